/*
 * Parcelable live-item bean that adds images, client type, introduction, a subscription switch,
 * viewer count and remaind_time on top of LiveBaseNewBean. writeToParcel, readFromParcel and the
 * Parcel constructor must all use the same field order and types: three strings, an int, two
 * strings, an int, a string and an int. Any field added to one of them must be added to all three
 * in the same position, or every later read gets shifted values. Only fields declared here go
 * through the parcel; inherited fields are not written.
 */
package com.telteria.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telteria.mcbase.bean.LiveBaseNewBean;

public class LiveItemNewBean extends LiveBaseNewBean implements Parcelable {

    /**
     * 直播封面图
     */
    private String cover_image;
    /**
     * 分享图
     */
    private String share_image;


    /**
     * 背景图
     */
    private String bg_image;
    /**
     * 直播类型
     */
    private int live_client;
    /**
     * 直播类型
     */
    private String live_client_text;
    /**
     * 直播简介
     */
    private String introduction;
    /**
     * 预约开关
     */
    private int is_subscribes;
    /**
     * 观看人数
     */
    private String viewer_count;
    /**
     * Integer written last in the parcel, after viewer_count, so it is also read last.
     */
    private int remaind_time;

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public int getLive_client() {
        return live_client;
    }

    public void setLive_client(int live_client) {
        this.live_client = live_client;
    }

    public String getLive_client_text() {
        return live_client_text;
    }

    public void setLive_client_text(String live_client_text) {
        this.live_client_text = live_client_text;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIs_subscribes() {
        return is_subscribes;
    }

    public void setIs_subscribes(int is_subscribes) {
        this.is_subscribes = is_subscribes;
    }

    public String getViewer_count() {
        return viewer_count;
    }

    public void setViewer_count(String viewer_count) {
        this.viewer_count = viewer_count;
    }

    public int getRemaind_time() {
        return remaind_time;
    }

    public void setRemaind_time(int remaind_time) {
        this.remaind_time = remaind_time;
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order that both readFromParcel and the Parcel constructor expect.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover_image);
        dest.writeString(this.share_image);
        dest.writeString(this.bg_image);
        dest.writeInt(this.live_client);
        dest.writeString(this.live_client_text);
        dest.writeString(this.introduction);
        dest.writeInt(this.is_subscribes);
        dest.writeString(this.viewer_count);
        dest.writeInt(this.remaind_time);
    }

    /**
     * Fills an existing instance from a parcel in the same order as the constructor; CREATOR does
     * not call it, it is only for callers that already hold an object.
     */
    public void readFromParcel(Parcel source) {
        this.cover_image = source.readString();
        this.share_image = source.readString();
        this.bg_image = source.readString();
        this.live_client = source.readInt();
        this.live_client_text = source.readString();
        this.introduction = source.readString();
        this.is_subscribes = source.readInt();
        this.viewer_count = source.readString();
        this.remaind_time = source.readInt();
    }

    public LiveItemNewBean() {
    }

    /**
     * Used by CREATOR; inherited fields stay as the superclass no-argument constructor leaves
     * them, because nothing for them is read here.
     */
    protected LiveItemNewBean(Parcel in) {
        this.cover_image = in.readString();
        this.share_image = in.readString();
        this.bg_image = in.readString();
        this.live_client = in.readInt();
        this.live_client_text = in.readString();
        this.introduction = in.readString();
        this.is_subscribes = in.readInt();
        this.viewer_count = in.readString();
        this.remaind_time = in.readInt();
    }

    /**
     * Parcelable requires this public static field to rebuild instances and typed arrays.
     */
    public static final Parcelable.Creator<LiveItemNewBean> CREATOR = new Parcelable.Creator<LiveItemNewBean>() {
        @Override
        public LiveItemNewBean createFromParcel(Parcel source) {
            return new LiveItemNewBean(source);
        }

        @Override
        public LiveItemNewBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new LiveItemNewBean[size];
        }
    };
}
