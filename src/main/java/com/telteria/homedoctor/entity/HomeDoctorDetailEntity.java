/*
 * Models the JSON body of the home detail reply as private fields with getters and no setters, so
 * values arrive only by reflective parsing that matches field names to keys. The outer object
 * carries result and msg beside a data block. DataBean holds the doctor's profile strings, an id,
 * int counters, int status codes, boolean switches and three lists whose element types are nested
 * beside it. The nested bean classes are static, so a parser can create them without an outer
 * instance.
 */
package com.telteria.homedoctor.entity;

import java.util.List;

/**
 * Reply of the home detail request: the doctor's card, counts, statuses, feature flags and the
 * banner lists of the home tab.
 */
public class HomeDoctorDetailEntity {

    private boolean result;
    private String msg;
    /**
     * data is null when the reply has no data key, so check isResult and test for null before
     * reading any of its fields.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each field name matches a reply key exactly, spelling included, so renaming a field silently
     * drops that value during parsing.
     */
    public static class DataBean {

        private String name;
        private String avatar;
        private String titleName;
        private String mobile;
        private String clientId;
        private String auditRemark;
        private String workWebHospitalCode;
        private String ywqOpenId;
        /**
         * This id is a long, unlike the counters, so a value beyond the int limit of about 2.1
         * billion still parses.
         */
        private long doctorPassportId;
        /**
         * A counter reads 0 both when the server sends zero and when the key is missing, so
         * callers cannot tell the two cases apart.
         */
        private int patientCount;
        private int confimCount;
        private int chargesCount;
        private int inquiryCount;
        private int prescriptionCount;
        /**
         * Status codes stay raw ints; a missing key gives 0, which callers see as just another
         * code.
         */
        private int preliminaryStatus;
        private int practiceStatus;
        private int platformAuditStatus;
        /**
         * Each switch defaults to false when its key is absent, so a reply without a switch turns
         * that feature off.
         */
        private boolean prescriptionSupport;
        private boolean strongChannel;
        private boolean azUseNew;
        private boolean azShowScan;
        private boolean newQrCode;
        private boolean newPracticeStatus;
        private boolean newHasCharges;
        private boolean newHasPrescribing;
        private boolean newPatientEducation;
        private boolean homePageCharges;
        private boolean tumorHasCharging;
        /**
         * The lists are null rather than empty when their keys are missing, so callers must check
         * before iterating over them or sizing them.
         */
        private List<NoticeListBean> noticeList;
        private List<BannerListBean> bannerList;
        private List<ActivityResultListBean> activityResultList;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getClientId() {
            return clientId;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public String getWorkWebHospitalCode() {
            return workWebHospitalCode;
        }

        public String getYwqOpenId() {
            return ywqOpenId;
        }

        public long getDoctorPassportId() {
            return doctorPassportId;
        }

        public int getPatientCount() {
            return patientCount;
        }

        public int getConfimCount() {
            return confimCount;
        }

        public int getChargesCount() {
            return chargesCount;
        }

        public int getInquiryCount() {
            return inquiryCount;
        }

        public int getPrescriptionCount() {
            return prescriptionCount;
        }

        public int getPreliminaryStatus() {
            return preliminaryStatus;
        }

        public int getPracticeStatus() {
            return practiceStatus;
        }

        public int getPlatformAuditStatus() {
            return platformAuditStatus;
        }

        public boolean isPrescriptionSupport() {
            return prescriptionSupport;
        }

        public boolean isStrongChannel() {
            return strongChannel;
        }

        public boolean isAzUseNew() {
            return azUseNew;
        }

        public boolean isAzShowScan() {
            return azShowScan;
        }

        public boolean isNewQrCode() {
            return newQrCode;
        }

        public boolean isNewPracticeStatus() {
            return newPracticeStatus;
        }

        public boolean isNewHasCharges() {
            return newHasCharges;
        }

        public boolean isNewHasPrescribing() {
            return newHasPrescribing;
        }

        public boolean isNewPatientEducation() {
            return newPatientEducation;
        }

        public boolean isHomePageCharges() {
            return homePageCharges;
        }

        public boolean getTumorHasCharging() {
            return tumorHasCharging;
        }

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<ActivityResultListBean> getActivityResultList() {
            return activityResultList;
        }

        /**
         * A notice of the home tab; the notices are only kept.
         */
        public static class NoticeListBean {
        }

        /**
         * imageUrl is the picture and url the target address, both kept as the strings received.
         */
        public static class BannerListBean {

            private String imageUrl;
            private String url;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * An activity shown in the banner after the banners, with its own image.
         */
        public static class ActivityResultListBean {

            /**
             * bannerImage plays the part that imageUrl plays in BannerListBean, so code that
             * merges both lists into one banner must read a different getter for each type.
             */
            private String bannerImage;
            private String url;

            public String getBannerImage() {
                return bannerImage;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class DoctorPacketSetsListBean {

            private String name;
            private String imageUrl;

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        public static class DocumentListBean {

            public static class ListBean {

                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
