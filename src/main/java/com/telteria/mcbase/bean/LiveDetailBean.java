/*
 * Holds the details of one live room as a mutable bean that can travel through an Android Parcel,
 * together with three nested Parcelable types: an anchor (which carries its own nested Data
 * record), room styles, and stream info. writeToParcel writes every field in a fixed sequence.
 * Both the Parcel constructor and readFromParcel read them back in that same sequence. Nested
 * objects go through writeParcelable and come back through readParcelable with their own class
 * loader. Any field that is added, removed or moved must change all three lists together, or each
 * later value is read from the wrong bytes.
 */
package com.telteria.mcbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveDetailBean implements Parcelable {
    private int id; //直播间id
    private int scene_type; // 场景
    private String title;   //直播标题
    private int screen_type;    //直播间类型
    private String screen_type_text; // 直播间类型文本
    private String introduction;  //直播间简介
    private String content;    //直播间内容
    private int status; //直播状态
    private String created_at;  //直播创建时间
    private String started_at;  //预计开始直播时间
    private String ended_at;    //预计结束直播时间
    private String started_at_date_time;  //预计开始直播时间
    private String ended_at_date_time;    //预计结束直播时间
    private int remaind_time;   //倒计时
    private String remarks;    //备注
    private String audit_remarks;    //审核备注
    private String diff_time;    //直播总时长
    /**
     * Plain int with no unit stated in the code; it travels as an int right after diff_time.
     */
    private int minutes;
    /**
     * Nested stream record. It may be null: writeParcelable writes a null marker, and the read
     * side then restores null.
     */
    private Livevideo livevideo;
    private String status_text;    //直播状态文本描述
    private String cover_image;    //封面照片地址
    private RoomStyles room_styles; // 直播间样式
    private String viewer_count; // 观看人数文本
    private int cover_image_id;       //封面照片id
    private String share_image; // 分享卡片图片
    private String bg_image; // 背景图片
    private String anchor_introduction; // 主播简介
    private String creator_name;
    /**
     * Nested anchor record. It is written after creator_name and read back with Anchor's class
     * loader; null survives the round trip as null.
     */
    private Anchor anchor;
    private String updated_at;
    private int is_subscribes; // 是否订阅
    private String bulletin_title; // 公告标题
    private String bulletin_content; // 公告内容
    /**
     * String travelling between bulletin_content and duration_time in the parcel sequence.
     */
    private String remind_url;
    /**
     * Although declared last, it is also written and read last, so appending after it needs no
     * change to the earlier positions.
     */
    private String duration_time;//时长

    public String getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(String duration_time) {
        this.duration_time = duration_time;
    }

    /**
     * Leaves every field at its language default (0 for ints, null for strings and nested objects)
     * for callers that fill the bean through setters. Nothing here is read from a parcel.
     */
    public LiveDetailBean() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScene_type() {
        return scene_type;
    }

    public void setScene_type(int scene_type) {
        this.scene_type = scene_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public void setScreen_type(int screen_type) {
        this.screen_type = screen_type;
    }

    public String getScreen_type_text() {
        return screen_type_text;
    }

    public void setScreen_type_text(String screen_type_text) {
        this.screen_type_text = screen_type_text;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStarted_at() {
        return started_at;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public String getEnded_at() {
        return ended_at;
    }

    public void setEnded_at(String ended_at) {
        this.ended_at = ended_at;
    }

    public String getStarted_at_date_time() {
        return started_at_date_time;
    }

    public void setStarted_at_date_time(String started_at_date_time) {
        this.started_at_date_time = started_at_date_time;
    }

    public String getEnded_at_date_time() {
        return ended_at_date_time;
    }

    public void setEnded_at_date_time(String ended_at_date_time) {
        this.ended_at_date_time = ended_at_date_time;
    }

    public int getRemaind_time() {
        return remaind_time;
    }

    public void setRemaind_time(int remaind_time) {
        this.remaind_time = remaind_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAudit_remarks() {
        return audit_remarks;
    }

    public void setAudit_remarks(String audit_remarks) {
        this.audit_remarks = audit_remarks;
    }

    public String getDiff_time() {
        return diff_time;
    }

    public void setDiff_time(String diff_time) {
        this.diff_time = diff_time;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it show up in this bean;
     * it may be null.
     */
    public Livevideo getLivevideo() {
        return livevideo;
    }

    public void setLivevideo(Livevideo livevideo) {
        this.livevideo = livevideo;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public RoomStyles getRoom_styles() {
        return room_styles;
    }

    public void setRoom_styles(RoomStyles room_styles) {
        this.room_styles = room_styles;
    }

    public String getViewer_count() {
        return viewer_count;
    }

    public void setViewer_count(String viewer_count) {
        this.viewer_count = viewer_count;
    }

    public int getCover_image_id() {
        return cover_image_id;
    }

    public void setCover_image_id(int cover_image_id) {
        this.cover_image_id = cover_image_id;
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

    public String getAnchor_introduction() {
        return anchor_introduction;
    }

    public void setAnchor_introduction(String anchor_introduction) {
        this.anchor_introduction = anchor_introduction;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    /**
     * Returns the stored Anchor reference or null; callers must null-check before reaching its
     * Data.
     */
    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getIs_subscribes() {
        return is_subscribes;
    }

    public void setIs_subscribes(int is_subscribes) {
        this.is_subscribes = is_subscribes;
    }

    public String getBulletin_title() {
        return bulletin_title;
    }

    public void setBulletin_title(String bulletin_title) {
        this.bulletin_title = bulletin_title;
    }

    public String getBulletin_content() {
        return bulletin_content;
    }

    public void setBulletin_content(String bulletin_content) {
        this.bulletin_content = bulletin_content;
    }

    public String getRemind_url() {
        return remind_url;
    }

    public void setRemind_url(String remind_url) {
        this.remind_url = remind_url;
    }


    /**
     * Anchor record nested in the room. Its parcel sequence starts with id, then name, which
     * differs from the declaration order (name first). Every read path must follow writeToParcel,
     * not the field list.
     */
    public static class Anchor implements Parcelable {
        private String name;
        private int avatar_image_id;
        private String avatar_image_url;
        private int id;
        private String introduction;
        private int source_type;
        private String source_id;
        private Data data;
        private String deleted_at;
        private String created_at;
        private String updated_at;

        /**
         * Leaves ints at 0 and strings and data at null, for callers that fill the object through
         * setters.
         */
        public Anchor() {

        }


        /**
         * Reads id before name to match writeToParcel; following the declaration order instead
         * would read an int where a string was written.
         */
        protected Anchor(Parcel in) {
            id = in.readInt();
            name = in.readString();
            avatar_image_id = in.readInt();
            avatar_image_url = in.readString();
            introduction = in.readString();
            source_type = in.readInt();
            source_id = in.readString();
            // Data's class loader lets readParcelable find Data.CREATOR; a null written by
            // writeParcelable comes back as null.
            data = in.readParcelable(Data.class.getClassLoader());
            deleted_at = in.readString();
            created_at = in.readString();
            updated_at = in.readString();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAvatar_image_id() {
            return avatar_image_id;
        }

        public void setAvatar_image_id(int avatar_image_id) {
            this.avatar_image_id = avatar_image_id;
        }

        public String getAvatar_image_url() {
            return avatar_image_url;
        }

        public void setAvatar_image_url(String avatar_image_url) {
            this.avatar_image_url = avatar_image_url;
        }

        public int getSource_type() {
            return source_type;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        /**
         * Returns the nested record or null when none was set or parcelled.
         */
        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public String getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(String deleted_at) {
            this.deleted_at = deleted_at;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Returns 0 because only ints, longs, strings and nested Parcelables are written, with no
         * file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(avatar_image_id);
            dest.writeString(avatar_image_url);
            dest.writeString(introduction);
            dest.writeInt(source_type);
            dest.writeString(source_id);
            // Writes a null marker when data is null instead of failing, so the read side must
            // accept a null Data.
            dest.writeParcelable(data, flags);
            dest.writeString(deleted_at);
            dest.writeString(created_at);
            dest.writeString(updated_at);
        }

        /**
         * Refills this existing instance in place using the same eleven reads as the constructor.
         * The parcel must be positioned at the start of an Anchor written by writeToParcel.
         */
        public void readFromParcel(Parcel in) {
            id = in.readInt();
            name = in.readString();
            avatar_image_id = in.readInt();
            avatar_image_url = in.readString();
            introduction = in.readString();
            source_type = in.readInt();
            source_id = in.readString();
            data = in.readParcelable(Data.class.getClassLoader());
            deleted_at = in.readString();
            created_at = in.readString();
            updated_at = in.readString();
        }


        /**
         * Parcelable requires this static field. The outer bean's
         * readParcelable(Anchor.class.getClassLoader()) uses it to rebuild an Anchor.
         */
        public static final Parcelable.Creator<Anchor> CREATOR = new Parcelable.Creator<Anchor>() {
            @Override
            public Anchor createFromParcel(Parcel in) {
                return new Anchor(in);
            }

            @Override
            public Anchor[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new Anchor[size];
            }
        };

        /**
         * Record nested inside Anchor. passport_id is its only long and is written first with
         * writeLong, so reading it with readInt would shift every later string by four bytes.
         */
        public static class Data implements Parcelable {
            private long passport_id;
            private String avatar;
            private String description;
            private String hospital_name;
            private String name;
            private String title_id;
            private String title_name;
            private String mobile;

            /**
             * Leaves passport_id at 0 and every string at null.
             */
            public Data() {

            }

            /**
             * Reads eight values in writeToParcel's sequence: one long followed by seven strings.
             */
            protected Data(Parcel in) {
                passport_id = in.readLong();
                avatar = in.readString();
                description = in.readString();
                hospital_name = in.readString();
                name = in.readString();
                title_id = in.readString();
                title_name = in.readString();
                mobile = in.readString();
            }

            public long getPassport_id() {
                return passport_id;
            }

            public void setPassport_id(long passport_id) {
                this.passport_id = passport_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getHospital_name() {
                return hospital_name;
            }

            public void setHospital_name(String hospital_name) {
                this.hospital_name = hospital_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle_id() {
                return title_id;
            }

            public void setTitle_id(String title_id) {
                this.title_id = title_id;
            }

            public String getTitle_name() {
                return title_name;
            }

            public void setTitle_name(String title_name) {
                this.title_name = title_name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            /**
             * Returns 0 since nothing beyond primitives and strings is written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(passport_id);
                dest.writeString(avatar);
                dest.writeString(description);
                dest.writeString(hospital_name);
                dest.writeString(name);
                dest.writeString(title_id);
                dest.writeString(title_name);
                dest.writeString(mobile);
            }

            /**
             * Overwrites this instance from a parcel with the same long-then-seven-strings
             * sequence the constructor uses.
             */
            public void readFromParcel(Parcel in) {
                passport_id = in.readLong();
                avatar = in.readString();
                description = in.readString();
                hospital_name = in.readString();
                name = in.readString();
                title_id = in.readString();
                title_name = in.readString();
                mobile = in.readString();
            }

            /**
             * Lets readParcelable in Anchor rebuild Data instances through the class loader passed
             * there.
             */
            public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
                @Override
                public Data createFromParcel(Parcel in) {
                    return new Data(in);
                }

                @Override
                public Data[] newArray(int size) {
                    return new Data[size];
                }
            };
        }
    }


    /**
     * Styling record holding a single string. Its parcel form is just that string, so a null
     * page_skin round-trips as null.
     */
    public static class RoomStyles implements Parcelable {
        private String page_skin;

        public RoomStyles() {

        }

        /**
         * Reads the one string writeToParcel writes.
         */
        protected RoomStyles(Parcel in) {
            page_skin = in.readString();
        }

        public String getPage_skin() {
            return page_skin;
        }

        public void setPage_skin(String page_skin) {
            this.page_skin = page_skin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(page_skin);
        }

        /**
         * Overwrites page_skin in place from a parcel positioned at a RoomStyles entry.
         */
        public void readFromParcel(Parcel in) {
            page_skin = in.readString();
        }

        /**
         * Used by the outer bean's readParcelable to rebuild RoomStyles instances.
         */
        public static final Parcelable.Creator<RoomStyles> CREATOR = new Parcelable.Creator<RoomStyles>() {
            @Override
            public RoomStyles createFromParcel(Parcel in) {
                return new RoomStyles(in);
            }

            @Override
            public RoomStyles[] newArray(int size) {
                return new RoomStyles[size];
            }
        };
    }


    /**
     * Stream record. Its parcel sequence is id, password, page_push_url, play_url, playback_url,
     * third_room_id, vid, so vid and third_room_id come last even though their accessors come
     * first.
     */
    public static class Livevideo implements Parcelable {
        /**
         * Starts at -1, not 0, when built with the no-arg constructor; a parcelled copy instead
         * carries whatever id was written.
         */
        private int id=-1;
        private String password;
        private String page_push_url;
        private String play_url;
        private String playback_url;
        private String third_room_id;
        private String vid;

        public Livevideo() {

        }

        /**
         * Reads one int then six strings, matching writeToParcel. The -1 default is overwritten
         * here by the parcelled value.
         */
        protected Livevideo(Parcel in) {
            id = in.readInt();
            password = in.readString();
            page_push_url = in.readString();
            play_url = in.readString();
            playback_url = in.readString();
            third_room_id = in.readString();
            vid = in.readString();
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getThird_room_id() {
            return third_room_id;
        }

        public void setThird_room_id(String third_room_id) {
            this.third_room_id = third_room_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPage_push_url() {
            return page_push_url;
        }

        public void setPage_push_url(String page_push_url) {
            this.page_push_url = page_push_url;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getPlayback_url() {
            return playback_url;
        }

        public void setPlayback_url(String playback_url) {
            this.playback_url = playback_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(password);
            dest.writeString(page_push_url);
            dest.writeString(play_url);
            dest.writeString(playback_url);
            dest.writeString(third_room_id);
            dest.writeString(vid);
        }

        /**
         * Refills this instance in place with the same seven reads as the Parcel constructor.
         */
        public void readFromParcel(Parcel in) {
            id = in.readInt();
            password = in.readString();
            page_push_url = in.readString();
            play_url = in.readString();
            playback_url = in.readString();
            third_room_id = in.readString();
            vid = in.readString();
        }

        /**
         * Used by the outer bean's readParcelable(Livevideo.class.getClassLoader()) to rebuild the
         * stream record.
         */
        public static final Parcelable.Creator<Livevideo> CREATOR = new Parcelable.Creator<Livevideo>() {
            @Override
            public Livevideo createFromParcel(Parcel in) {
                return new Livevideo(in);
            }

            @Override
            public Livevideo[] newArray(int size) {
                return new Livevideo[size];
            }
        };
    }

    /**
     * Returns 0 since the parcel holds only primitives, strings and nested Parcelables with no
     * file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(scene_type);
        dest.writeString(title);
        dest.writeInt(screen_type);
        dest.writeString(screen_type_text);
        dest.writeString(introduction);
        dest.writeString(content);
        dest.writeInt(status);
        dest.writeString(created_at);
        dest.writeString(started_at);
        dest.writeString(ended_at);
        dest.writeString(started_at_date_time);
        dest.writeString(ended_at_date_time);
        dest.writeInt(remaind_time);
        dest.writeString(remarks);
        dest.writeString(audit_remarks);
        dest.writeString(diff_time);
        dest.writeInt(minutes);
        // First nested object, in slot 19. A null livevideo becomes a null marker, not an
        // exception.
        dest.writeParcelable(livevideo, flags);
        dest.writeString(status_text);
        dest.writeString(cover_image);
        // Second nested object. It sits between cover_image and viewer_count, and the readers
        // restore it at that same point.
        dest.writeParcelable(room_styles, flags);
        dest.writeString(viewer_count);
        dest.writeInt(cover_image_id);
        dest.writeString(share_image);
        dest.writeString(bg_image);
        dest.writeString(anchor_introduction);
        dest.writeString(creator_name);
        // Third nested object; Anchor's own writeToParcel in turn writes its Data in the middle of
        // this stream.
        dest.writeParcelable(anchor, flags);
        dest.writeString(updated_at);
        dest.writeInt(is_subscribes);
        dest.writeString(bulletin_title);
        dest.writeString(bulletin_content);
        dest.writeString(remind_url);
        dest.writeString(duration_time);
    }

    /**
     * Refills this existing bean in place using the same read sequence as the Parcel constructor.
     * It is meant for a parcel positioned at the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        scene_type = in.readInt();
        title = in.readString();
        screen_type = in.readInt();
        screen_type_text = in.readString();
        introduction = in.readString();
        content = in.readString();
        status = in.readInt();
        created_at = in.readString();
        started_at = in.readString();
        ended_at = in.readString();
        started_at_date_time = in.readString();
        ended_at_date_time = in.readString();
        remaind_time = in.readInt();
        remarks = in.readString();
        audit_remarks = in.readString();
        diff_time = in.readString();
        minutes = in.readInt();
        // Each nested read passes that class's loader so readParcelable can find the matching
        // CREATOR.
        livevideo = in.readParcelable(Livevideo.class.getClassLoader());
        status_text = in.readString();
        cover_image = in.readString();
        room_styles = in.readParcelable(RoomStyles.class.getClassLoader());
        viewer_count = in.readString();
        cover_image_id = in.readInt();
        share_image = in.readString();
        bg_image = in.readString();
        anchor_introduction = in.readString();
        creator_name = in.readString();
        // Reading Anchor also consumes its nested Data, so the next read starts at updated_at.
        anchor = in.readParcelable(Anchor.class.getClassLoader());
        updated_at = in.readString();
        is_subscribes = in.readInt();
        bulletin_title = in.readString();
        bulletin_content = in.readString();
        remind_url = in.readString();
        duration_time  = in.readString();
    }

    /**
     * Called by CREATOR.createFromParcel. It reads the thirty-five values in exactly
     * writeToParcel's sequence, and its list must change whenever readFromParcel's does.
     */
    protected LiveDetailBean(Parcel in) {

        id = in.readInt();
        scene_type = in.readInt();
        title = in.readString();
        screen_type = in.readInt();
        screen_type_text = in.readString();
        introduction = in.readString();
        content = in.readString();
        status = in.readInt();
        created_at = in.readString();
        started_at = in.readString();
        ended_at = in.readString();
        started_at_date_time = in.readString();
        ended_at_date_time = in.readString();
        remaind_time = in.readInt();
        remarks = in.readString();
        audit_remarks = in.readString();
        diff_time = in.readString();
        minutes = in.readInt();
        // A null written for livevideo is read back as null here, so code using getLivevideo after
        // unparcelling must check for null.
        livevideo = in.readParcelable(Livevideo.class.getClassLoader());
        status_text = in.readString();
        cover_image = in.readString();
        room_styles = in.readParcelable(RoomStyles.class.getClassLoader());
        viewer_count = in.readString();
        cover_image_id = in.readInt();
        share_image = in.readString();
        bg_image = in.readString();
        anchor_introduction = in.readString();
        creator_name = in.readString();
        anchor = in.readParcelable(Anchor.class.getClassLoader());
        updated_at = in.readString();
        is_subscribes = in.readInt();
        bulletin_title = in.readString();
        bulletin_content = in.readString();
        remind_url = in.readString();
        duration_time = in.readString();
    }

    /**
     * Static field that Parcelable requires, by which Android rebuilds a LiveDetailBean from a
     * parcel, for example from a Bundle or Intent extra.
     */
    public static final Parcelable.Creator<LiveDetailBean> CREATOR = new Parcelable.Creator<LiveDetailBean>() {
        @Override
        public LiveDetailBean createFromParcel(Parcel in) {
            return new LiveDetailBean(in);
        }

        @Override
        public LiveDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new LiveDetailBean[size];
        }
    };
}
