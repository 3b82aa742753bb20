/*
 * Shows one video's details: it reads a serialized VideoEntity from the launching intent, fills
 * the hospital, doctor, department, title and avatar views from it, and starts playing the
 * entity's frequency URL in the embedded player. Playback is released whenever the screen pauses.
 * Back presses go to the player library first, so it can consume them before the activity closes.
 */
package com.telteria.homedoctor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import com.telteria.homedoctor.widget.MyJzvdStd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.entity.VideoEntity;
import com.telteria.servicemanager.base.ModuleBaseActivity;
import com.telteria.servicemanager.utils.LogUtils;

@Route(path = "/VideoInfoActivity/VideoInfoActivity")
public class VideoInfoActivity extends ModuleBaseActivity {

    private MyJzvdStd videoPlayer;
    private ImageView backIv;
    private TextView hospitalname;
    private TextView doctorname;
    private TextView departmentname;
    private TextView title;
    private ImageView headImg;
    public VideoEntity videoEntity;


    @Override
    public int bondLayout() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        videoPlayer = findViewById(R.id.video_player);
        backIv = (ImageView)findViewById(R.id.back_iv);
        hospitalname = (TextView)findViewById(R.id.hospitalname);
        doctorname = (TextView)findViewById(R.id.doctorname);
        departmentname = (TextView)findViewById(R.id.departmentname);
        title = (TextView)findViewById(R.id.videotitle);
        headImg = (ImageView) findViewById(R.id.headImg);
        // Reads the extra stored under the key "videoEntity"; when it is absent, the views keep
        // their layout defaults and no playback starts.
        videoEntity = (VideoEntity) getIntent().getSerializableExtra("videoEntity");
        if (videoEntity != null){
            hospitalname.setText(videoEntity.getHospitalName());
            doctorname.setText(videoEntity.getDoctorName());
            // Joins job title and department with two spaces, so "Chief" and "Cardiology" give
            // "Chief  Cardiology"; a null part appears as the text "null".
            departmentname.setText(videoEntity.getDoctorJobTitle() + "  " + videoEntity.getDoctorDepartmentName());
            title.setText(videoEntity.getTitle());
            Glide.with(this).load(videoEntity.getDoctorAvatar()).into(headImg);
            String frequencyUrl = videoEntity.getFrequencyUrl();
            videoPlayer.setUp(frequencyUrl, "");
            LogUtils.Log_e("videoActivity", frequencyUrl);
            videoPlayer.startVideo();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

        // Uses backIv, so initView must have run before this or the call throws
        // NullPointerException.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jzvd.releaseAllVideos();
                if (Jzvd.backPress()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases the player so that playback does not continue after the screen leaves
        // the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player library reports that it handled the press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
