/*
 * Models a paged list response for votes or questionnaires. The top-level bean holds Data, which
 * carries the list of VoteListItem plus total and pages counts. VoteListItem nests ConfigData,
 * which nests PopupLimit, which nests LimitConfig. Those four classes are Parcelable and form a
 * chain: each one writes its own fields and then hands the next nested object to writeParcelable,
 * and reading walks the same chain through each class's CREATOR. Within each class, writeToParcel,
 * readFromParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back strictly in the order it was written.
 */
package com.easefun.polyv.livecommon.module.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.telteria.mcbase.bean.BaseBean;

import java.util.List;

public class LiveVoteListRespBean extends BaseBean {

    private Data data;
    private double elapsed;
    private String req_sn;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public double getElapsed() {
        return elapsed;
    }

    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    public String getReq_sn() {
        return req_sn;
    }

    public void setReq_sn(String req_sn) {
        this.req_sn = req_sn;
    }

    /**
     * Plain holder for one page of results; unlike the nested item classes it is not Parcelable,
     * so it cannot be put into a Parcel as it stands. Its list stays null until setList is called.
     */
    public static class Data {

        private List<VoteListItem> list;
        private int total;
        private int pages;
        private Object model_title;

        public List<VoteListItem> getList() {
            return list;
        }

        public void setList(List<VoteListItem> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public Object getModel_title() {
            return model_title;
        }

        public void setModel_title(Object model_title) {
            this.model_title = model_title;
        }
    }

    /**
     * One entry of the list. It writes its primitive and string fields first and the nested
     * ConfigData last, and every reader must follow that same sequence.
     */
    public static class VoteListItem implements Parcelable {

        private int id;
        private int questionnaire_id;
        private String created_at;
        private String title;
        private int status;
        private String status_text;
        private int is_answer;
        private ConfigData config_data;



        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getQuestionnaire_id() {
            return questionnaire_id;
        }

        public void setQuestionnaire_id(int questionnaire_id) {
            this.questionnaire_id = questionnaire_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public int getIs_answer() {
            return is_answer;
        }

        public void setIs_answer(int is_answer) {
            this.is_answer = is_answer;
        }

        /**
         * Zero means the flattened form contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here is the contract that readFromParcel and the Parcel constructor
         * below must mirror; adding a field means adding it at the same position in all three.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.questionnaire_id);
            dest.writeString(this.created_at);
            dest.writeString(this.title);
            dest.writeInt(this.status);
            dest.writeString(this.status_text);
            dest.writeInt(this.is_answer);
            // A null config_data is allowed: writeParcelable records a null marker, and
            // readParcelable then returns null on the other side.
            dest.writeParcelable(this.config_data, flags);
        }

        /**
         * Refills an existing instance in place instead of creating a new one; it is the same
         * sequence as the Parcel constructor, so the two must be changed together.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.questionnaire_id = source.readInt();
            this.created_at = source.readString();
            this.title = source.readString();
            this.status = source.readInt();
            this.status_text = source.readString();
            this.is_answer = source.readInt();
            // The ConfigData class loader is passed so that Parcel can locate ConfigData's CREATOR
            // when it rebuilds the nested object.
            this.config_data = source.readParcelable(ConfigData.class.getClassLoader());
        }

        public ConfigData getConfig_data() {
            return config_data;
        }

        public void setConfig_data(ConfigData config_data) {
            this.config_data = config_data;
        }

        /**
         * No-argument constructor for callers that fill the item through its setters.
         */
        public VoteListItem() {
        }

        /**
         * Used by CREATOR.createFromParcel; it reads the fields in exactly the order writeToParcel
         * wrote them.
         */
        protected VoteListItem(Parcel in) {
            this.id = in.readInt();
            this.questionnaire_id = in.readInt();
            this.created_at = in.readString();
            this.title = in.readString();
            this.status = in.readInt();
            this.status_text = in.readString();
            this.is_answer = in.readInt();
            this.config_data = in.readParcelable(ConfigData.class.getClassLoader());
        }

        /**
         * Parcel looks up this static field by name to rebuild items and to allocate typed arrays
         * of them; it must stay public static final and be named CREATOR.
         */
        public static final Creator<LiveVoteListRespBean.VoteListItem> CREATOR = new Creator<LiveVoteListRespBean.VoteListItem>() {
            @Override
            public LiveVoteListRespBean.VoteListItem createFromParcel(Parcel source) {
                return new LiveVoteListRespBean.VoteListItem(source);
            }

            @Override
            public LiveVoteListRespBean.VoteListItem[] newArray(int size) {
                return new LiveVoteListRespBean.VoteListItem[size];
            }
        };
    }

    /**
     * Second level of the nested chain; its only state is the PopupLimit, which may be null.
     */
    public static class ConfigData  implements Parcelable {

        private PopupLimit popup_limit;

        public PopupLimit getPopup_limit() {
            return popup_limit;
        }

        public void setPopup_limit(PopupLimit popup_limit) {
            this.popup_limit = popup_limit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Delegates to PopupLimit's own writeToParcel; a null popup_limit round-trips as null.
            dest.writeParcelable(this.popup_limit, flags);
        }

        /**
         * Mirrors writeToParcel, using the PopupLimit class loader so the nested CREATOR can be
         * found.
         */
        public void readFromParcel(Parcel source) {
            this.popup_limit = source.readParcelable(PopupLimit.class.getClassLoader());
        }

        public ConfigData() {
        }

        protected ConfigData(Parcel in) {
            this.popup_limit = in.readParcelable(PopupLimit.class.getClassLoader());
        }

        /**
         * Called by VoteListItem's readParcelable when it rebuilds its config_data.
         */
        public static final Creator<LiveVoteListRespBean.ConfigData> CREATOR = new Creator<LiveVoteListRespBean.ConfigData>() {
            @Override
            public LiveVoteListRespBean.ConfigData createFromParcel(Parcel source) {
                return new LiveVoteListRespBean.ConfigData(source);
            }

            @Override
            public LiveVoteListRespBean.ConfigData[] newArray(int size) {
                return new LiveVoteListRespBean.ConfigData[size];
            }
        };
    }

    /**
     * Third level of the chain: an int written first, followed by the nested LimitConfig.
     */
    public static class PopupLimit  implements Parcelable {

        private int limit_type;
        private LimitConfig limit_config;

        public int getLimit_type() {
            return limit_type;
        }

        public void setLimit_type(int limit_type) {
            this.limit_type = limit_type;
        }

        public LimitConfig getLimit_config() {
            return limit_config;
        }

        public void setLimit_config(LimitConfig limit_config) {
            this.limit_config = limit_config;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.limit_type);
            // limit_config goes after limit_type, so both readers must take the int first and the
            // object second.
            dest.writeParcelable(this.limit_config, flags);
        }

        public void readFromParcel(Parcel source) {
            this.limit_type = source.readInt();
            this.limit_config = source.readParcelable(LimitConfig.class.getClassLoader());
        }

        public PopupLimit() {
        }

        /**
         * Same order as writeToParcel: the int first, then the possibly null LimitConfig.
         */
        protected PopupLimit(Parcel in) {
            this.limit_type = in.readInt();
            this.limit_config = in.readParcelable(LimitConfig.class.getClassLoader());
        }

        public static final Creator<LiveVoteListRespBean.PopupLimit> CREATOR = new Creator<LiveVoteListRespBean.PopupLimit>() {
            @Override
            public LiveVoteListRespBean.PopupLimit createFromParcel(Parcel source) {
                return new LiveVoteListRespBean.PopupLimit(source);
            }

            @Override
            public LiveVoteListRespBean.PopupLimit[] newArray(int size) {
                return new LiveVoteListRespBean.PopupLimit[size];
            }
        };
    }

    /**
     * Leaf of the chain: two strings and no nested Parcelable objects.
     */
    public static class LimitConfig implements  Parcelable{

        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Either string may be null; writeString and readString carry a null across unchanged.
            dest.writeString(this.value);
            dest.writeString(this.unit);
        }

        /**
         * Reads value and then unit, matching the order in writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.value = source.readString();
            this.unit = source.readString();
        }

        public LimitConfig() {
        }

        protected LimitConfig(Parcel in) {
            this.value = in.readString();
            this.unit = in.readString();
        }

        /**
         * Called by PopupLimit's readParcelable when it rebuilds its limit_config.
         */
        public static final Creator<LiveVoteListRespBean.LimitConfig> CREATOR = new Creator<LiveVoteListRespBean.LimitConfig>() {
            @Override
            public LiveVoteListRespBean.LimitConfig createFromParcel(Parcel source) {
                return new LiveVoteListRespBean.LimitConfig(source);
            }

            @Override
            public LiveVoteListRespBean.LimitConfig[] newArray(int size) {
                return new LiveVoteListRespBean.LimitConfig[size];
            }
        };
    }
}
