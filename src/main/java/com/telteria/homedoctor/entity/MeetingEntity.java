/*
 * Holds a response with a String code, a message, an elapsed-time number, a request identifier and
 * a DataBean. That DataBean has two sections, meeting and play. Each section has a title, a key
 * and a list of content records, and the two sections use different record classes that share the
 * simple name ContentBean. Getters and setters give plain field access with no checks, so lists
 * come back as the same objects that were set. Field and accessor names keep their snake_case
 * form, such as getReq_sn.
 */
package com.telteria.homedoctor.entity;

import java.util.List;

public class MeetingEntity {

    /**
     * The code is a String, so callers comparing it should use equals, since == tests object
     * identity.
     */
    private String code;
    private String msg;
    private DataBean data;
    /**
     * A double that is only stored and returned; nothing here computes it.
     */
    private double elapsed;
    /**
     * The snake_case name carries through to getReq_sn and setReq_sn.
     */
    private String req_sn;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
     * Groups the two sections. Both are null until set, so reading getMeeting().getTitle() on an
     * unfilled instance throws NullPointerException.
     */
    public static class DataBean {

        private MeetingBean meeting;
        private PlayBean play;

        public MeetingBean getMeeting() {
            return meeting;
        }

        public void setMeeting(MeetingBean meeting) {
            this.meeting = meeting;
        }

        public PlayBean getPlay() {
            return play;
        }

        public void setPlay(PlayBean play) {
            this.play = play;
        }

        /**
         * A section with its own title and key, plus a list of MeetingBean.ContentBean records
         * that is null until setContent is called.
         */
        public static class MeetingBean {

            private String title;
            private String key;
            private List<ContentBean> content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            /**
             * Returns the stored list itself, so edits by the caller show up in this object.
             */
            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * Shares the simple name ContentBean with the record class inside PlayBean, but the
             * two are unrelated types with different fields. Code outside the class must qualify
             * them as MeetingBean.ContentBean or PlayBean.ContentBean.
             */
            public static class ContentBean {

                private int id;
                private String title;
                /**
                 * An int category with no check on its range here.
                 */
                private int scene_type;
                /**
                 * Start and end each have two String fields, an _at and a _date form. All four are
                 * stored as given, and nothing here keeps an _at value consistent with its _date
                 * value.
                 */
                private String started_at;
                private String started_date;
                private String ended_at;
                private String ended_date;
                /**
                 * Stored, not derived: nothing here computes diffTime from the start and end
                 * fields.
                 */
                private int diffTime;
                /**
                 * live_status and live_status_text are independent fields, so setting one does not
                 * update the other.
                 */
                private int live_status;
                private String live_status_text;
                private String meeting_url;
                /**
                 * The is_* fields are ints, not booleans, so callers test them numerically.
                 */
                private int is_compere;
                private int is_main_speaker;
                private int is_sign;
                private int is_need_sign;
                /**
                 * The qrcode_url, remind_url and meeting_url fields are plain Strings with no URL
                 * validation.
                 */
                private String qrcode_url;
                private String remind_url;
                private String remarks;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getScene_type() {
                    return scene_type;
                }

                public void setScene_type(int scene_type) {
                    this.scene_type = scene_type;
                }

                public String getStarted_at() {
                    return started_at;
                }

                public void setStarted_at(String started_at) {
                    this.started_at = started_at;
                }

                public String getStarted_date() {
                    return started_date;
                }

                public void setStarted_date(String started_date) {
                    this.started_date = started_date;
                }

                public String getEnded_at() {
                    return ended_at;
                }

                public void setEnded_at(String ended_at) {
                    this.ended_at = ended_at;
                }

                public String getEnded_date() {
                    return ended_date;
                }

                public void setEnded_date(String ended_date) {
                    this.ended_date = ended_date;
                }

                public int getDiffTime() {
                    return diffTime;
                }

                public void setDiffTime(int diffTime) {
                    this.diffTime = diffTime;
                }

                public int getLive_status() {
                    return live_status;
                }

                public void setLive_status(int live_status) {
                    this.live_status = live_status;
                }

                public String getLive_status_text() {
                    return live_status_text;
                }

                public void setLive_status_text(String live_status_text) {
                    this.live_status_text = live_status_text;
                }

                public String getMeeting_url() {
                    return meeting_url;
                }

                public void setMeeting_url(String meeting_url) {
                    this.meeting_url = meeting_url;
                }

                public int getIs_compere() {
                    return is_compere;
                }

                public void setIs_compere(int is_compere) {
                    this.is_compere = is_compere;
                }

                public int getIs_main_speaker() {
                    return is_main_speaker;
                }

                public void setIs_main_speaker(int is_main_speaker) {
                    this.is_main_speaker = is_main_speaker;
                }

                public int getIs_sign() {
                    return is_sign;
                }

                public void setIs_sign(int is_sign) {
                    this.is_sign = is_sign;
                }

                public int getIs_need_sign() {
                    return is_need_sign;
                }

                public void setIs_need_sign(int is_need_sign) {
                    this.is_need_sign = is_need_sign;
                }

                public String getQrcode_url() {
                    return qrcode_url;
                }

                public void setQrcode_url(String qrcode_url) {
                    this.qrcode_url = qrcode_url;
                }

                public String getRemind_url() {
                    return remind_url;
                }

                public void setRemind_url(String remind_url) {
                    this.remind_url = remind_url;
                }

                public String getRemarks() {
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }
            }
        }

        /**
         * Same outer shape as MeetingBean, with title, key and content, but its list holds
         * PlayBean.ContentBean records. Code that reads either section must use the matching
         * record type.
         */
        public static class PlayBean {
            private String title;
            private String key;
            private List<ContentBean> content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * A record type that differs from MeetingBean.ContentBean. It adds image fields,
             * live_client, introduction, is_subscribes, viewer_count and remaind_time, and lacks
             * the meeting URL and sign fields.
             */
            public static class ContentBean {

                private int id;
                private int scene_type;
                private String title;
                /**
                 * The cover, share and background images are held as Strings with no check on
                 * content.
                 */
                private String cover_image;
                private String share_image;
                private String bg_image;
                /**
                 * An int code with a separate text field beside it; the two are set independently.
                 */
                private int live_client;
                private String live_client_text;
                private String introduction;
                private int live_status;
                private String live_status_text;
                private String started_at;
                private String ended_at;
                /**
                 * An int, not a boolean, like the other is_* fields.
                 */
                private int is_subscribes;
                /**
                 * A String, unlike the int counts elsewhere, so numeric use such as sorting or
                 * adding needs parsing by the caller.
                 */
                private String viewer_count;
                /**
                 * An int stored as given; its name is kept as it stands.
                 */
                private int remaind_time;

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

                public int getLive_status() {
                    return live_status;
                }

                public void setLive_status(int live_status) {
                    this.live_status = live_status;
                }

                public String getLive_status_text() {
                    return live_status_text;
                }

                public void setLive_status_text(String live_status_text) {
                    this.live_status_text = live_status_text;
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
            }
        }
    }
}
