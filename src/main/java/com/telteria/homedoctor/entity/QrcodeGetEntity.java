/*
 * Holds the reply of a scanned QR code lookup: a status string and a message, plus a data block
 * with the channel, the sales rep's name and id, and the named doctor's name, title, hospital and
 * department. All fields are strings with getters only, and data is null when the reply has no
 * data key.
 */
package com.telteria.homedoctor.entity;

/**
 * Reply of the scanned sales QR code: its channel, the sales representative and the doctor it
 * names.
 */
public class QrcodeGetEntity {

    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Channel is kept as the raw string from the reply and is not interpreted here.
         */
        private String channel;
        private String salesRepName;
        private String salesRepId;
        private String doctorName;
        private String doctorTitle;
        private String doctorHospitalName;
        private String doctorDepartment;

        public String getChannel() {
            return channel;
        }

        public String getSalesRepName() {
            return salesRepName;
        }

        public String getSalesRepId() {
            return salesRepId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public String getDoctorHospitalName() {
            return doctorHospitalName;
        }

        public String getDoctorDepartment() {
            return doctorDepartment;
        }
    }
}
