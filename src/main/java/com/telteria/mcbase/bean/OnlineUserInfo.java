/*
 * Carries the doctor's account as the server returns it, with hospital, department, job title and
 * certify status as nested objects. Only some fields have setters; name and the nested objects are
 * read-only here. The transient isNull flag marks a placeholder built locally, and as a transient
 * field it is skipped by Java serialization and by serializers that honour the modifier.
 */
package com.telteria.mcbase.bean;

/**
 * 服务端的医生账号信息：GET /apivbp/api/doctor/account/get
 */
public class OnlineUserInfo {
    /**
     * A long that reads 0 when the reply has no doctorId.
     */
    private long doctorId;
    /**
     * contactMobile and mobile are held apart; nothing here copies one into the other.
     */
    private String contactMobile;
    private String mobile;
    private String avatar;
    private String name;
    private Hospital hospital;
    private Department department;
    /**
     * jobTitle and certifyStatus reuse Gender as a general code-and-text pair: compare on key,
     * show desc.
     */
    private Gender jobTitle;
    private Gender certifyStatus;
    /**
     * True for the placeholder built from local data before the server answered.
     */
    private transient boolean isNull;

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public Hospital getHospital() {
        return hospital;
    }

    public Department getDepartment() {
        return department;
    }

    public Gender getJobTitle() {
        return jobTitle;
    }

    public Gender getCertifyStatus() {
        return certifyStatus;
    }

    /**
     * Defaults to false; it becomes true only through setNull, so a freshly built object never
     * counts as a placeholder.
     */
    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean isNull) {
        this.isNull = isNull;
    }

    /**
     * 键值对：key 为代码，desc 为文字
     */
    public static class Gender {
        private String key;
        private String desc;

        public String getKey() {
            return key;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class Hospital {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Department {
        private String name;

        public String getName() {
            return name;
        }
    }
}
