/*
 * Builds a confirmation dialog in a custom style. Its text is supplied through setters before the
 * dialog is shown, and its two buttons report back through OnDialogListener. onCreate inflates the
 * layout, then looks up views, wires click handling and fills in text, in that order, because each
 * step uses the views the previous one found. Text set after the dialog is first created is not
 * applied, because the views are filled only once in onCreate.
 */
package com.telteria.auditdoctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telteria.auditdoctor.R;

public class AlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Callback carrying a calendar date split into year, month and day.
     */
    public interface OnDateTimeSetListener {
        void onDateTimeSet(int year, int month, int day);
    }

    private Context mContext;
    private OnDialogListener mOnDialogListener;
    private OnOneButtonDialogListener mOneButtonListener;

    /**
     * Callback with only a positive action, stored by setOnOneButtonDialogListener.
     */
    public interface OnOneButtonDialogListener {
        void onPositiveButton();
    }

    public interface OnDialogListener {
        void onPositiveButton();

        void onNegativeButton();
    }

    public AlertDialog(Context context) {
        super(context, R.style.dialog);
    }

    public AlertDialog(Context context, int theme) {
        super(context, R.style.dialog);
        mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);

        findView();
        setListener();
        initView();

    }

    private TextView context_tv;
    private TextView mTitleTextView;
    private TextView mMessageTextView;
    private View mProgressLayout;
    private TextView mPositiveButton;
    private TextView mNegativeButton;

    private void findView() {
        mTitleTextView = (TextView) findViewById(R.id.dialog_title);
        mMessageTextView = (TextView) findViewById(R.id.dialog_content);
        mPositiveButton = (TextView) findViewById(R.id.positive_button);
        mNegativeButton = (TextView) findViewById(R.id.negative_button);
        mProgressLayout = findViewById(R.id.progress_layout);
        context_tv = findViewById(R.id.context_tv);
    }


    private String mTitle;
    private String mMessage;
    private String mPositive;
    private String mNegative;

    private void setListener() {
        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);
    }

    /**
     * Shows the message in both the content view and context_tv, hides the progress area and shows
     * the two-button row; a null mMessage or mNegative leaves that text empty.
     */
    private void initView() {
        View twoButton = findViewById(R.id.two_button);
        mMessageTextView.setText(mMessage);
        mMessageTextView.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);
        twoButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(mNegative);
        context_tv.setText(mMessage);
    }

    public void setTitleText(String messageT) {
        mTitle = messageT;
    }

    public void setMessageText(String messageT) {
        mMessage = messageT;
    }

    public void setPositiveText(String message) {
        mPositive = message;
    }

    public void setNegativeText(String message) {
        mNegative = message;
    }

    /**
     * Runs the listener callback for the tapped button and only then dismisses.
     * setOnDialogListener must be called before either button is tapped, since the listener is
     * called without a null check. Views with other ids fall through untouched.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive_button:
                mOnDialogListener.onPositiveButton();
                dismiss();
                break;
            case R.id.negative_button:
                mOnDialogListener.onNegativeButton();
                dismiss();
                break;
        }
    }

    public void setOnDialogListener(OnDialogListener listener) {
        mOnDialogListener = listener;
    }

    public void setOnOneButtonDialogListener(OnOneButtonDialogListener listener) {
        mOneButtonListener = listener;
    }
}
