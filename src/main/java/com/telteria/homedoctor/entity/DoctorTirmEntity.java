/*
 * Holds a response whose data part is a single DataBean with the fields of one doctor record, not
 * a list as in CommonEntity. It has a boolean result flag and a String message. Every field has a
 * plain getter and setter with no checks, so values come back exactly as set, and unset references
 * stay null.
 */
package com.telteria.homedoctor.entity;

public class DoctorTirmEntity {

    /**
     * A primitive boolean that reads false when never set.
     */
    private boolean result;
    private String msg;
    /**
     * A single record rather than a list. It is null until setData is called, so readers should
     * check it before calling getters on it.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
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

    /**
     * Static nested, so it can be built without an outer instance. Every field is a String except
     * isNoProcess, and no accessor checks or changes a value.
     */
    public static class DataBean {

        private String name;
        private String hospitalName;
        private String departmentName;
        private String advantage;
        private String genderName;
        /**
         * idCardNo and mobile are stored as given, with no format or length check.
         */
        private String idCardNo;
        private String mobile;
        private String practiceNo;
        /**
         * practiceReceiveDate and certReceiveDate are plain Strings, not parsed dates, so
         * comparing or formatting them needs parsing by the caller.
         */
        private String practiceReceiveDate;
        private String practiceType;
        private String pracScopeApproval;
        private String description;
        private String doctorNo;
        private String certReceiveDate;
        private String titleName;
        private String parentDepartmentName;
        /**
         * An int rather than a boolean. getIsNoProcess and setIsNoProcess keep the field name as
         * it stands.
         */
        private int isNoProcess;
        /**
         * processType and tips are free Strings with no set of allowed values enforced here.
         */
        private String processType;
        private String tips;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getAdvantage() {
            return advantage;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public String getGenderName() {
            return genderName;
        }

        public void setGenderName(String genderName) {
            this.genderName = genderName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPracticeNo() {
            return practiceNo;
        }

        public void setPracticeNo(String practiceNo) {
            this.practiceNo = practiceNo;
        }

        public String getPracticeReceiveDate() {
            return practiceReceiveDate;
        }

        public void setPracticeReceiveDate(String practiceReceiveDate) {
            this.practiceReceiveDate = practiceReceiveDate;
        }

        public String getPracticeType() {
            return practiceType;
        }

        public void setPracticeType(String practiceType) {
            this.practiceType = practiceType;
        }

        public String getPracScopeApproval() {
            return pracScopeApproval;
        }

        public void setPracScopeApproval(String pracScopeApproval) {
            this.pracScopeApproval = pracScopeApproval;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDoctorNo() {
            return doctorNo;
        }

        public void setDoctorNo(String doctorNo) {
            this.doctorNo = doctorNo;
        }

        public String getCertReceiveDate() {
            return certReceiveDate;
        }

        public void setCertReceiveDate(String certReceiveDate) {
            this.certReceiveDate = certReceiveDate;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getParentDepartmentName() {
            return parentDepartmentName;
        }

        public void setParentDepartmentName(String parentDepartmentName) {
            this.parentDepartmentName = parentDepartmentName;
        }

        public int getIsNoProcess() {
            return isNoProcess;
        }

        public void setIsNoProcess(int isNoProcess) {
            this.isNoProcess = isNoProcess;
        }

        public String getProcessType() {
            return processType;
        }

        public void setProcessType(String processType) {
            this.processType = processType;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
