/*
 * Holds one record of a doctor and a video, with plain getters and setters and no other logic. It
 * implements Serializable, so instances can go through Java object serialization. Unset String
 * fields stay null, and unset numbers stay 0 or false.
 */
package com.telteria.homedoctor.entity;

import java.io.Serializable;

/**
 * Serializable works here because every field is a primitive or a String.
 */
public class VideoEntity implements Serializable {


    /**
     * id is an int, while doctorId and myVedioId are longs. An unset id reads 0.
     */
    private int id;
    private String doctorJobTitle;
    /**
     * isSend and status are Strings, not booleans or enums, so callers compare them as text with
     * equals.
     */
    private String isSend;
    private String doctorAvatar;
    private long doctorId;
    private String doctorDepartmentName;
    private String doctorName;
    private String hospitalName;
    private String frequencyUrl;
    private String imgUrl;
    /**
     * A raw String with no date parsing done here.
     */
    private String dueTime;
    private long myVedioId;
    private String title;
    /**
     * A primitive boolean that reads false when never set. Its getter is named isIsRead, and its
     * setter is setIsRead.
     */
    private boolean isRead;
    private String status;


    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public String getDoctorDepartmentName() {
        return doctorDepartmentName;
    }

    public void setDoctorDepartmentName(String doctorDepartmentName) {
        this.doctorDepartmentName = doctorDepartmentName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDoctorJobTitle() {
        return doctorJobTitle;
    }

    public void setDoctorJobTitle(String doctorJobTitle) {
        this.doctorJobTitle = doctorJobTitle;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrequencyUrl() {
        return frequencyUrl;
    }

    public void setFrequencyUrl(String frequencyUrl) {
        this.frequencyUrl = frequencyUrl;
    }

    public long getMyVedioId() {
        return myVedioId;
    }

    public void setMyVedioId(long myVedioId) {
        this.myVedioId = myVedioId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
