/*
 * Plain RecyclerView adapter showing one card per prescription. Each card holds patient details,
 * diagnoses, a status label, up to two drugs and a limit-score notice. Binding goes through
 * PrescriptionVh.setData, which reads the item at the given position from the held list. Every
 * view whose state depends on the item is set in each branch, so recycled cards carry nothing
 * over. Tapping a card passes the prescription id, its list index and the adapter's type to
 * HomeUtils.push with the target names shown.
 */
package com.telteria.homedoctor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telteria.homedoctor.HomeUtils;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.entity.PrescriptionEntity;
import com.telteria.servicemanager.utils.ListUtil;
import com.telteria.servicemanager.utils.LogUtils;

import java.util.List;

public class PrescriptionAdapter extends RecyclerView.Adapter {

    private List<PrescriptionEntity.DataList> prescriptions;
    private Context context;
    /**
     * Not used for display; it is only forwarded in the click bundle so the opened screen knows
     * which list the card came from.
     */
    private int type;

    public PrescriptionAdapter(Context context, List<PrescriptionEntity.DataList> dataLists, int type) {
        this.context = context;
        this.prescriptions = dataLists;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrescriptionVh(LayoutInflater.from(context).inflate(R.layout.adapter_prescription, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PrescriptionVh) {
            ((PrescriptionVh) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return prescriptions != null ? prescriptions.size() : 0;
    }

    private class PrescriptionVh extends RecyclerView.ViewHolder {
        private TextView
                nameTv,
                genderTv,
                timeTv,
                diagnosisDTOSTv,
                statusTv,
                infoTv,
                gotoCheckTv;
        private LinearLayout druLl, moreDrugLl;
        private ImageView infoIconIv;

        public PrescriptionVh(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.nameTv);
            genderTv = itemView.findViewById(R.id.genderTv);
            timeTv = itemView.findViewById(R.id.timeTv);
            diagnosisDTOSTv = itemView.findViewById(R.id.diagnosisDTOSTv);
            statusTv = itemView.findViewById(R.id.statusTv);
            druLl = itemView.findViewById(R.id.druLl);
            infoIconIv = itemView.findViewById(R.id.infoIconIv);
            infoTv = itemView.findViewById(R.id.infoTv);
            moreDrugLl = itemView.findViewById(R.id.moreDrugLl);
            gotoCheckTv = itemView.findViewById(R.id.gotoCheckTv);
        }

        public void setData(final int position) {
            PrescriptionEntity.DataList item = prescriptions.get(position);
            nameTv.setText(item.getPatientName());
            // A non-empty age string is preferred. Otherwise the numeric age is shown with a
            // suffix, e.g. gender plus 35 becomes the gender, a space, then 35 and the suffix.
            if (!TextUtils.isEmpty(item.getPatientAgeStr())) {
                genderTv.setText(item.getGender() + " " + item.getPatientAgeStr());
            } else {
                genderTv.setText(item.getGender() + " " + item.getPatientAge() + "岁");
            }
            timeTv.setText(item.getCreateTime());
            // Diagnoses are joined with a space after each one, so two entries A and B show as "A
            // B " with a trailing space. An empty or missing list clears the text.
            if (ListUtil.getSize(item.getDiagnosisDTOS()) > 0) {
                StringBuilder sb = new StringBuilder("");
                for (String s : item.getDiagnosisDTOS()) {
                    sb.append(s);
                    sb.append(" ");
                }
                diagnosisDTOSTv.setText(sb.toString());
            } else {
                diagnosisDTOSTv.setText("");
            }
            // The check button appears only for status "1". Status "7" shares the same label below
            // but has no button.
            if ("1".equals(item.getPrescriptionStatus())) {
                gotoCheckTv.setVisibility(View.VISIBLE);
            } else {
                gotoCheckTv.setVisibility(View.GONE);
            }
            // Statuses "0" and "10" share one label, as do "1" and "7". Each other listed code has
            // its own label, and any unlisted code shows empty text.
            switch (item.getPrescriptionStatus()) {
                case "0":
                case "10":
                    statusTv.setText("待签名");
                    break;
                case "1":
                case "7":
                    statusTv.setText("待审核");
                    break;
                case "5":
                    statusTv.setText("已通过");
                    break;
                case "6":
                    statusTv.setText("审核不通过");
                    break;
                case "11":
                    statusTv.setText("拒绝开方");
                    break;
                case "12":
                    statusTv.setText("超时撤销");
                    break;
                case "13":
                    statusTv.setText("已失效");
                    break;
                default:
                    statusTv.setText("");
                    break;
            }
            // The drug container is cleared and the more-drugs indicator reset on every bind.
            // Without this, a recycled card would keep the previous prescription's drug rows and
            // indicator.
            druLl.removeAllViews();
            moreDrugLl.setVisibility(View.GONE);
            List<PrescriptionEntity.DrugList> drugLists = item.getDrugList();
            if (ListUtil.getSize(drugLists) > 0) {
                // More than two drugs shows only the first two plus the indicator. For example,
                // five drugs give two rows and a visible indicator. subList returns a view over
                // the item's list rather than a copy.
                if (ListUtil.getSize(drugLists) > 2) {
                    drugLists = drugLists.subList(0, 2);
                    moreDrugLl.setVisibility(View.VISIBLE);
                }
                for (PrescriptionEntity.DrugList drugList : drugLists) {
                    // Inflated against druLl for its layout params but not attached until addView
                    // below. Children 0, 1 and 2 must be TextViews for name, specification and
                    // usage, in that order.
                    LinearLayout drugLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_drug, druLl, false);
                    ((TextView) drugLayout.getChildAt(0)).setText(drugList.getCommonName());
                    ((TextView) drugLayout.getChildAt(1)).setText("规格：" + drugList.getNorms());
                    ((TextView) drugLayout.getChildAt(2)).setText("用法：" + drugList.getUsageName() + "  一次" + drugList.getNumber() + drugList.getUnit() + "  " + drugList.getFrequencyName());
                    druLl.addView(drugLayout);
                }
            }
            // The listener captures this bind's item and position. The index in the bundle is
            // therefore the card's position at the time it was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    LogUtils.Log_e("oakkk", "push: " + position + " " + type);
                    bundle.putString("id", item.getPrescriptionId());
                    bundle.putInt("index", position);
                    bundle.putInt("type", type);
                    HomeUtils.push(context, "IMDoctorBundle", "Pharmacist", bundle);
                }
            });
            // No safety notice appears for statuses "0" and "10" or for an empty limit score.
            // Otherwise scores "0" to "4" each pick their own text, color and icon. Score "0" uses
            // the green color, while "1" to "4" share the red color with different icons.
            if ("0".equals(item.getPrescriptionStatus()) || "10".equals(item.getPrescriptionStatus()) || TextUtils.isEmpty(item.getLimitScore())) {
                infoIconIv.setVisibility(View.GONE);
                infoTv.setVisibility(View.GONE);
                infoTv.setText("");
            } else {
                infoIconIv.setVisibility(View.VISIBLE);
                infoTv.setVisibility(View.VISIBLE);
                switch (item.getLimitScore()) {
                    case "0":
                        infoTv.setText("安全处方");
                        infoTv.setTextColor(context.getResources().getColor(R.color.color_44CB59));
                        infoIconIv.setImageResource(R.drawable.reasonable_green);
                        break;
                    case "1":
                        infoTv.setText("处方不通过，请修改");
                        infoTv.setTextColor(context.getResources().getColor(R.color.color_FF6C61));
                        infoIconIv.setImageResource(R.drawable.reasonable_black);
                        break;
                    case "2":
                        infoTv.setText("不推荐使用，建议修改");
                        infoTv.setTextColor(context.getResources().getColor(R.color.color_FF6C61));
                        infoIconIv.setImageResource(R.drawable.reasonable_red);
                        break;
                    case "3":
                        infoTv.setText("存在用药风险");
                        infoTv.setTextColor(context.getResources().getColor(R.color.color_FF6C61));
                        infoIconIv.setImageResource(R.drawable.reasonable_orange);
                        break;
                    case "4":
                        infoTv.setText("需要关注，风险较低");
                        infoTv.setTextColor(context.getResources().getColor(R.color.color_FF6C61));
                        infoIconIv.setImageResource(R.drawable.reasonable_yellow);
                        break;
                    // An unknown score hides the notice just like the first branch, so a recycled
                    // card never shows a stale notice.
                    default:
                        infoIconIv.setVisibility(View.GONE);
                        infoTv.setVisibility(View.GONE);
                        infoTv.setText("");
                        break;
                }
            }
        }
    }
}
