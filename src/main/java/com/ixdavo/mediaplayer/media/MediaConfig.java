/*
 * Holds one playback's settings and state as public fields and can be written to and rebuilt from
 * an Android Parcel.
 */
package com.ixdavo.mediaplayer.media;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaConfig implements Parcelable {

    //    媒体播放的url
    public String url;
//    最大进度
    public int maxProgress;
//    当前进度
    public int currentProgress;
//    当前播放状态
    public int currentStatus;
//    是否开启debug模式
    public boolean isDebug=false;


    public MediaConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order in one
     * method but not the other scrambles every field after the change.
     */
    protected MediaConfig(Parcel in) {
        url = in.readString();
        maxProgress = in.readInt();
        currentProgress = in.readInt();
        currentStatus = in.readInt();
        // The boolean travels as one byte: true is written as 1 and false as 0, and any non-zero
        // byte reads back as true.
        isDebug = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild a MediaConfig from a Parcel, for example when one is passed in an
     * Intent or Bundle.
     */
    public static final Creator<MediaConfig> CREATOR = new Creator<MediaConfig>() {
        @Override
        public MediaConfig createFromParcel(Parcel in) {
            return new MediaConfig(in);
        }

        @Override
        public MediaConfig[] newArray(int size) {
            return new MediaConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(maxProgress);
        dest.writeInt(currentProgress);
        dest.writeInt(currentStatus);
        dest.writeByte((byte) (isDebug ? 1 : 0));
    }
}
