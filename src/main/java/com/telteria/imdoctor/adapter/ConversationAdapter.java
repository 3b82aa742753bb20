/*
 * Binds each conversation entry to a list row: convert() fills name, gender, age, update time and
 * an unread badge, then builds a one-line preview of the latest message record. The preview
 * depends on the message type, and custom events are turned into fixed text by
 * selectCustomeContent, which for the time-extension event reads a duration out of a JSON array.
 */
package com.telteria.imdoctor.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.imdoctor.R;
import com.telteria.imdoctor.entity.ConversationBean;
import com.telteria.servicemanager.utils.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationAdapter extends BaseQuickAdapter<ConversationBean.DataBean.DoctorImMsgListBean, BaseViewHolder> {


    /**
     * Rows use the conversationitem layout, and the given list becomes the base adapter's data.
     */
    public ConversationAdapter(List<ConversationBean.DataBean.DoctorImMsgListBean> conversationAdapterList) {
        super(R.layout.conversationitem, conversationAdapterList);
    }


    @Override
    protected void convert(BaseViewHolder helper, ConversationBean.DataBean.DoctorImMsgListBean item) {
            helper.setText(R.id.conversationName, item.getName());
            helper.setText(R.id.conversationSex, item.getGender() );
        // A non-empty preformatted age string wins; otherwise the numeric age gets a unit suffix,
        // so age 35 gives "35岁".
        if (!TextUtils.isEmpty(item.getPatientAgeStr())){
            helper.setText(R.id.conversationAge, item.getPatientAgeStr());
        }else {
            helper.setText(R.id.conversationAge, item.getAge() + "岁");
        }
        helper.setText(R.id.conversationTime, item.getUpdateTime());
        // The badge is visible only for a positive unread count; zero hides it.
        helper.setVisible(R.id.conversationUnread, item.getUnReadCount() > 0);
        if (item.getImRecordHbaseDTO() != null) {
            ConversationBean.DataBean.DoctorImMsgListBean.ImRecordHbaseDTOBean imbean = item.getImRecordHbaseDTO();
            // Type 100 is a custom event shown through selectCustomeContent; 0 shows the text
            // itself; 1, 2, 3 and 6 show fixed labels. Other types, and type 0 with null content,
            // show an empty preview.
            helper.setText(R.id.conversationContent, "");
            // Because the preview was just cleared, a branch that sets nothing leaves it empty
            // instead of keeping text from a recycled row.
            if (imbean.getMsgType() == 100) {
                LogUtils.Log_i("aaaa", "convert: "+imbean.getCustomEvent());
                helper.setText(R.id.conversationContent,
                        selectCustomeContent(imbean.getCustomEvent(),imbean.getCustomExt()) );
            } else if (imbean.getMsgType() == 0) {
                if (imbean.getContent() != null) {
                    helper.setText(R.id.conversationContent, imbean.getContent());
                }
            } else if (imbean.getMsgType() == 1) {
                helper.setText(R.id.conversationContent, "[图片消息]");
            } else if (imbean.getMsgType() == 2) {
                helper.setText(R.id.conversationContent, "[语音消息]");
            } else if (imbean.getMsgType() == 3) {
                helper.setText(R.id.conversationContent, "[视频消息]");
            } else if (imbean.getMsgType() == 6) {
                helper.setText(R.id.conversationContent, "[文件]");
            }
        } else {
            // Clears the preview when there is no latest record, for the same recycled-row reason.
            helper.setText(R.id.conversationContent, "");
        }
    }

    /**
     * Maps a custom event name to preview text by exact, case-sensitive match; unlisted names
     * return an empty string, and a null customOrder throws NullPointerException at the first
     * equals call.
     */
    String selectCustomeContent(String customOrder, String customExt) {
        String str="";
        if (customOrder.equals("chargesList")) {

            str= "[问诊单]";
        } else if (customOrder.equals("delay_charges")) {
            // Every object in the array is scanned and the text for the last one with a duration
            // key wins, so [{"duration":"10"},{"duration":"15"}] gives the 15-minute text.
            try {
                JSONArray array = new JSONArray(customExt);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    if(obj.has("duration")){
                        str= "您为患者延长" + obj.getString("duration") +  "分钟问诊时间" ;
                    }
                }
            }catch (JSONException e){
                // A parse error is only printed, so the result is an empty string or the text from
                // an object matched before the error.
                e.printStackTrace();
            }
        } else if (customOrder.equals("patient_update_charges")) {
            str= "患者已修改病情信息,请点击详情查看";
        } else if (customOrder.equals("finish")) {
            str= "[结束问诊]";
        } else if (customOrder.equals("pharmacist_audit")) {
            str= "[系统消息]处方审核通过";
        } else if (customOrder.equals("sf_submit")) {
            str= "[随访开始]";
        } else if (customOrder.equals("sf_finish")) {
            str= "[随访结束]";
        } else if (customOrder.equals("setting_phone_time")) {
            str= "[系统消息]医生已设置通话时间";
        } else if (customOrder.equals("miss_phone_call")) {
            str= "[系统消息]未接电话";
        } else if (customOrder.equals("phone_call_end")) {
            str= "[系统消息]结束通话";
        } else if (customOrder.equals("pharmacist_audit_fail")) {
            str= "[系统消息]处方审核不通过请重新编辑";
        } else if (customOrder.equals("last_charges_template")) {
            str= "[问诊模版结束]";
        } else if (customOrder.equals("cancel")) {
            str= "[问诊已取消]";
        } else if (customOrder.equals("refund")) {
            str= "[已退诊]";
        } else if (customOrder.equals("received")) {
            str= "[已接诊]";
        } else if (customOrder.equals("to_evaluate")) {
            str= "患者您好，请您对我的问诊服务作出评价";
        } else if (customOrder.equals("patient_evaluate_finish")) {
            str= "医生您好，我已对您的服务作出评价了哦...";
        } else if (customOrder.equals("doctor_evaluate_thanks")) {
            str= "感谢您对我的评价和感谢";
        } else if (customOrder.equals("doctor_prescribing")) {
            str= "[系统消息]医生开方";
        } else if (customOrder.equals("doctor_edit_prescribing")) {
            str= "[系统消息]医生编辑处方";
        } else if (customOrder.equals("finish")) {
        } else if (customOrder.equals("doctor_prescribing")) {
            str= "[系统消息]处方已开具,药师正在审核中";
        } else if (customOrder.equals("start_video")) {
            str= "医生发起了视频问诊";
        } else if (customOrder.equals("patient_reject_video")) {
            str= "患者拒绝视频通话";
        } else if (customOrder.equals("patient_missed_video")) {
            str= "患者未接视频通话";
        } else if (customOrder.equals("video_hang_up")) {
            str= "挂断视频问诊";
        }
        return str;
    }
}
