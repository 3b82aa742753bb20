/*
 * Every class here is read-only, with getters only. Any object or list missing from the reply
 * stays null, a missing number reads 0 and a missing flag reads false.
 */
package com.telteria.servicemanager.base;

import java.util.List;

/**
 * Reply of the account request: the doctor's profile, certification and audit statuses, counts
 * and feature flags. Statuses come as {key, desc} pairs, such as key "passed".
 */
public class AccountBean {

    /**
     * Status comes as text; data is null whenever the reply carries none.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a long, so ids past the int range still fit.
         */
        private long doctorId;
        private String name;
        private String mobile;
        private String avatar;
        private GenderBean gender;
        private JobTitleBean jobTitle;
        private DepartmentBean department;
        private HospitalBean hospital;
        private CertifyStatusBean certifyStatus;
        private FiveAuditStatusBean fiveAuditStatus;
        /**
         * These two audit states come as plain numbers, while certifyStatus and fiveAuditStatus
         * come as objects with a key; the numbers are not decoded here.
         */
        private int platformAuditStatus;
        private int preliminaryAuditStatus;
        /**
         * Title status comes as a bare string, not a key object.
         */
        private String doctorTitleStatus;
        /**
         * One entry per channel; the list is null, not empty, when the reply has none.
         */
        private List<ChannelListBean> channelList;
        private int patientCount;
        private int commodityCount;
        /**
         * Points can be fractional, so they are kept as a double.
         */
        private double point;
        private boolean prescriptionSupport;
        private boolean strongChannel;
        private boolean beta;
        private boolean doctorInsurance;
        private boolean tumorHasCharging;
        private boolean hasETP;
        private boolean openTumor;

        public long getDoctorId() {
            return doctorId;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public GenderBean getGender() {
            return gender;
        }

        public JobTitleBean getJobTitle() {
            return jobTitle;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public HospitalBean getHospital() {
            return hospital;
        }

        public CertifyStatusBean getCertifyStatus() {
            return certifyStatus;
        }

        public FiveAuditStatusBean getFiveAuditStatus() {
            return fiveAuditStatus;
        }

        public int getPlatformAuditStatus() {
            return platformAuditStatus;
        }

        public int getPreliminaryAuditStatus() {
            return preliminaryAuditStatus;
        }

        public String getDoctorTitleStatus() {
            return doctorTitleStatus;
        }

        public List<ChannelListBean> getChannelList() {
            return channelList;
        }

        public int getPatientCount() {
            return patientCount;
        }

        public int getCommodityCount() {
            return commodityCount;
        }

        public double getPoint() {
            return point;
        }

        public boolean isPrescriptionSupport() {
            return prescriptionSupport;
        }

        public boolean isStrongChannel() {
            return strongChannel;
        }

        public boolean isBeta() {
            return beta;
        }

        public boolean isDoctorInsurance() {
            return doctorInsurance;
        }

        /**
         * A boolean getter named with "get", unlike the "is" getters around it.
         */
        public boolean getTumorHasCharging() {
            return tumorHasCharging;
        }

        public boolean isHasETP() {
            return hasETP;
        }

        public boolean isOpenTumor() {
            return openTumor;
        }

        /**
         * Only the gender's key is kept.
         */
        public static class GenderBean {

            private String key;

            public String getKey() {
                return key;
            }
        }

        /**
         * For the job title only the readable desc is kept, not a key.
         */
        public static class JobTitleBean {

            private String desc;

            public String getDesc() {
                return desc;
            }
        }

        /**
         * Department and hospital carry just a display name.
         */
        public static class DepartmentBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class HospitalBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * CertifyStatusBean and FiveAuditStatusBean keep only the key, so checks compare key
         * strings rather than display text.
         */
        public static class CertifyStatusBean {

            private String key;

            public String getKey() {
                return key;
            }
        }

        public static class FiveAuditStatusBean {

            private String key;

            public String getKey() {
                return key;
            }
        }

        /**
         * Channel entries likewise hold only a key.
         */
        public static class ChannelListBean {

            private String key;

            public String getKey() {
                return key;
            }
        }
    }
}
