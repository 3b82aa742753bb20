package com.ixdavo.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavo.alerts.adapter.AdapterBottom;
import com.ixdavo.alerts.callback.AlertDialogCallback;

import java.util.Arrays;

/**
 * 弹框管理：type 1 为底部列表
 */
public class AlertDialogManager {
    public static final int TYPE_BOTTOM_LIST = 1;

    private static Dialog dialog;

    public static AlertDialogBuilder builder() {
        return new AlertDialogBuilder();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public static class AlertDialogBuilder {
        private Activity context;
        private int type = TYPE_BOTTOM_LIST;
        private String negativeButton;
        private String[] bottomLists = new String[0];
        private AlertDialogCallback bottomItemCallback;

        public AlertDialogBuilder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public AlertDialogBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public AlertDialogBuilder setNegativeButton(String negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public AlertDialogBuilder setBottomLists(String[] bottomLists) {
            this.bottomLists = bottomLists;
            return this;
        }

        public AlertDialogBuilder setBottomItemCallback(AlertDialogCallback bottomItemCallback) {
            this.bottomItemCallback = bottomItemCallback;
            return this;
        }

        public void show() {
            if (context == null || context.isFinishing() || type != TYPE_BOTTOM_LIST) {
                return;
            }
            AlertDialogManager.dismiss();
            Dialog bottomDialog = new Dialog(context);
            View layout = View.inflate(context, R.layout.alerts_dialog_bottom, null);
            RecyclerView list = layout.findViewById(R.id.alerts_bottom_list);
            list.setLayoutManager(new LinearLayoutManager(context));
            AdapterBottom adapter = new AdapterBottom(R.layout.alerts_item_bottom, Arrays.asList(bottomLists));
            adapter.setOnItemClickListener((a, view, position) -> {
                if (bottomItemCallback != null) {
                    bottomItemCallback.Success(position, bottomLists[position]);
                }
            });
            list.setAdapter(adapter);
            TextView negative = layout.findViewById(R.id.alerts_bottom_negative);
            negative.setText(negativeButton);
            negative.setVisibility(negativeButton == null ? View.GONE : View.VISIBLE);
            negative.setOnClickListener(v -> {
                AlertDialogManager.dismiss();
                if (bottomItemCallback != null) {
                    bottomItemCallback.ERROR();
                }
            });
            bottomDialog.setContentView(layout);
            Window window = bottomDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            bottomDialog.setOnDismissListener(d -> {
                if (dialog == bottomDialog) {
                    dialog = null;
                }
            });
            dialog = bottomDialog;
            bottomDialog.show();
        }
    }
}
