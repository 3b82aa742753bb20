/*
 * Lists the meeting documents held in the list field, one row each, under a 文档 toolbar. The rows
 * are built in onCreate, so list must be non-null by the time the loop runs. Image files open in
 * the image previewer, and other types go straight to the X5OpenFileActivity route without the
 * storage-permission step used on the detail screen. An empty list shows the empty-state view
 * instead of rows.
 */
package com.telteria.meeting.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.utils.ImagePreviewUtil;
import com.telteria.meeting.R;
import com.telteria.meeting.databinding.McActivityMeetingDetailItemDocBinding;
import com.telteria.meeting.databinding.McActivityMeetingDocListBinding;

import java.util.ArrayList;
import java.util.Arrays;

public class MeetingDocListActivity extends BaseActivity {
    public ArrayList<MeetingDetailBean.FileData> list;
    private McActivityMeetingDocListBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = McActivityMeetingDocListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setToolbar("文档");

        for (MeetingDetailBean.FileData fileData : list) {
            addDocItem(fileData.getFile_name(), v -> {
                String fileType = fileData.getFile_type();
                String[] images = {"jpg", "png", "jpeg", "gif", "bmp", "webp"};
                //图片类型
                if (fileType!=null&&Arrays.asList(images).contains(fileType)){
                    ImagePreviewUtil.readImg(fileData.getFile_url());
                }else{
                    ARouter.getInstance().build("/base/X5OpenFileActivity")
                            .withString("url", fileData.getFile_url())
                            .withString("title", fileData.getFile_name())
                            .withString("fileType", fileData.getFile_type())
                            .navigation();
                }

            });
        }

        // Checked after the loop, so an empty list adds no rows and only the empty-state view
        // appears.
        if (list.size() == 0) {
            showErrorView(R.mipmap.mc_bg_empty, "暂无文档", null, null);
        }
    }


    /**
     * Inflates each row straight into clContent; the binding is not kept after the listener is
     * set.
     */
    private void addDocItem(String title, View.OnClickListener rightListener) {
        McActivityMeetingDetailItemDocBinding docBinding = McActivityMeetingDetailItemDocBinding.inflate(getLayoutInflater(),mBinding.clContent,true);
        docBinding.tvTitle.setText(title);
        docBinding.tvRight.setOnClickListener(rightListener);
    }
}
