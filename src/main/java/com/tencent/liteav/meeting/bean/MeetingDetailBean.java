/*
 * Holds one meeting as the server describes it: schedule strings, status and scene codes, sign-in
 * flags, a QR code URL, and lists of speakers, files, patients and members, each in its own nested
 * class. Fields are read only through getters, and no setters are present. Patients carry their
 * own file list. Only FileData is Serializable.
 */
package com.tencent.liteav.meeting.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One meeting, as the list and the detail return it. live_status is the server's code (see
 * MCCommon.LiveCreatedStatus); scene_type 202 and 203 are web meetings with a meeting_url.
 */
public class MeetingDetailBean {

    /**
     * Unset primitives stay 0, so a missing id, status or scene reads as 0.
     */
    private int id;
    private String title;
    /**
     * Dates and times arrive as separate unparsed strings; DataUtils.stringToLong can turn one
     * into milliseconds given a pattern.
     */
    private String started_date;
    private String started_at;
    private String ended_date;
    private String ended_at;
    private int diffTime;
    private int live_status;
    private String live_status_text;
    private String cancel_reason;
    private int scene_type;
    private String meeting_url;
    /**
     * is_need_sign and is_sign are ints rather than booleans and hold whatever code the server
     * sends.
     */
    private int is_need_sign;
    private int is_sign;
    private String qrcode_url;
    /**
     * Nothing initialises these lists, so each one is null when the payload omits it.
     */
    private List<SpeakerData> speaker_data;
    private List<FileData> file_data;
    private List<PatientData> patient_data;
    private List<MemberData> member_data;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStarted_date() {
        return started_date;
    }

    public String getStarted_at() {
        return started_at;
    }

    public String getEnded_date() {
        return ended_date;
    }

    public String getEnded_at() {
        return ended_at;
    }

    public int getDiffTime() {
        return diffTime;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getLive_status_text() {
        return live_status_text;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public int getScene_type() {
        return scene_type;
    }

    public String getMeeting_url() {
        return meeting_url;
    }

    public int getIs_need_sign() {
        return is_need_sign;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public List<SpeakerData> getSpeaker_data() {
        return speaker_data;
    }

    public List<FileData> getFile_data() {
        return file_data;
    }

    public List<PatientData> getPatient_data() {
        return patient_data;
    }

    public List<MemberData> getMember_data() {
        return member_data;
    }

    /**
     * A speaker carries only a name and a hospital.
     */
    public static class SpeakerData {
        private String name;
        private String hospital_name;

        public String getName() {
            return name;
        }

        public String getHospital_name() {
            return hospital_name;
        }
    }

    /**
     * Serializable, so a list of documents can travel in an intent extra.
     */
    public static class FileData implements Serializable {
        private String file_name;
        private String file_type;
        private String file_url;

        public String getFile_name() {
            return file_name;
        }

        public String getFile_type() {
            return file_type;
        }

        public String getFile_url() {
            return file_url;
        }
    }

    public static class PatientData {
        private String name;
        private String gender_text;
        private int age;
        /**
         * Each patient has a separate file list with preview URLs, distinct from the meeting's
         * file_data.
         */
        private List<PatientFileData> patient_file_data;

        public String getName() {
            return name;
        }

        public String getGender_text() {
            return gender_text;
        }

        public int getAge() {
            return age;
        }

        public List<PatientFileData> getPatient_file_data() {
            return patient_file_data;
        }
    }

    /**
     * Unlike FileData, this class is not Serializable, so a list of it cannot be put in an intent
     * extra as a Serializable.
     */
    public static class PatientFileData {
        private String file_name;
        private String preview_url;

        public String getFile_name() {
            return file_name;
        }

        public String getPreview_url() {
            return preview_url;
        }
    }

    /**
     * A member adds a title name to the name and hospital that a speaker has.
     */
    public static class MemberData {
        private String name;
        private String title_name;
        private String hospital_name;

        public String getName() {
            return name;
        }

        public String getTitle_name() {
            return title_name;
        }

        public String getHospital_name() {
            return hospital_name;
        }
    }
}
