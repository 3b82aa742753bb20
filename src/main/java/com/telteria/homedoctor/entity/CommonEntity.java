/*
 * Holds a response made of a boolean result flag, a message of any type and a list of DataBean
 * records, with a getter and setter for each field and no other logic. Data flows one way: a
 * caller fills an instance through the setters, and readers get the same values back. Accessors
 * neither check nor convert anything. Fields that are never set keep Java defaults: false or 0 for
 * primitives, and null for the message, the list and every reference field of a record.
 */
package com.telteria.homedoctor.entity;

import java.util.List;

public class CommonEntity {

    /**
     * Typed as Object rather than String, so it accepts any value. Readers must check its runtime
     * type before treating it as text, unlike the String msg in DoctorTirmEntity.
     */
    private Object msg;
    /**
     * A primitive boolean, so an instance whose result was never set reads as false.
     */
    private boolean result;
    /**
     * Stays null until setData is called, and a null list is distinct from an empty one. The
     * getter returns the very list the setter received, with no copy, so a caller that edits it
     * changes this entity's content.
     */
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be created without an outer CommonEntity. Each element of the
     * data list is one of these, with one field per value and plain accessors.
     */
    public static class DataBean {

        /**
         * Ids are long and read as 0 when unset. The class cannot tell an unset id from a real 0.
         */
        private long packetId;
        private long doctorId;
        private String name;
        private boolean system;
        /**
         * price, commissionRate and commission are separate doubles. Nothing here derives
         * commission from price and rate, so keeping the three consistent falls to whoever sets
         * them.
         */
        private double price;
        private int displayOrder;
        /**
         * name2 is an Object, unlike the String name, so its runtime type is whatever the setter
         * was given.
         */
        private Object name2;
        /**
         * validDay and the three inquiry quantities are plain ints with no range check, so
         * negative values are stored as given.
         */
        private int validDay;
        private int inquiryQuantity;
        private int videoInquiryQuantity;
        private int telephoneInquiryQuantity;
        private double commissionRate;
        private double commission;
        private boolean disabled;
        private long systemPacketId;
        /**
         * sortTime, expiryTime, posttime and lmodify are kept as raw Strings with no parsing or
         * format check. Ordering them as times needs parsing by the caller, because string order
         * matches time order only for fixed-width formats.
         */
        private String sortTime;
        private int articleQuantity;
        private boolean published;
        private String expiryTime;
        private long rightsTemplateId;
        private int rightsLastDay;
        /**
         * diseaseList, channelList and imageList are single Strings, not collections, so any
         * splitting into items is done outside this class.
         */
        private String diseaseList;
        private String channelList;
        /**
         * extraService, help, remark and content are Objects with no type enforced, so readers
         * must check the runtime type before use.
         */
        private Object extraService;
        private String imageUrl;
        private String imageList;
        private String preferentialImageUrl;
        private boolean soldOut;
        private Object help;
        private Object remark;
        private Object content;
        private String graphicDetails;
        private String posttime;
        private String lmodify;
        private int medicationTime;
        private int report;
        /**
         * An int rather than a boolean, so callers compare numbers. Its accessor pair
         * getIsSet/setIsSet keeps the field name, so the property is named isSet.
         */
        private int isSet;
        /**
         * An int, unlike the long packetId, doctorId, systemPacketId and rightsTemplateId.
         */
        private int merchantId;

        public long getPacketId() {
            return packetId;
        }

        public void setPacketId(long packetId) {
            this.packetId = packetId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSystem() {
            return system;
        }

        public void setSystem(boolean system) {
            this.system = system;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public Object getName2() {
            return name2;
        }

        public void setName2(Object name2) {
            this.name2 = name2;
        }

        public int getValidDay() {
            return validDay;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }

        public int getInquiryQuantity() {
            return inquiryQuantity;
        }

        public void setInquiryQuantity(int inquiryQuantity) {
            this.inquiryQuantity = inquiryQuantity;
        }

        public int getVideoInquiryQuantity() {
            return videoInquiryQuantity;
        }

        public void setVideoInquiryQuantity(int videoInquiryQuantity) {
            this.videoInquiryQuantity = videoInquiryQuantity;
        }

        public int getTelephoneInquiryQuantity() {
            return telephoneInquiryQuantity;
        }

        public void setTelephoneInquiryQuantity(int telephoneInquiryQuantity) {
            this.telephoneInquiryQuantity = telephoneInquiryQuantity;
        }

        public double getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(double commissionRate) {
            this.commissionRate = commissionRate;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public long getSystemPacketId() {
            return systemPacketId;
        }

        public void setSystemPacketId(long systemPacketId) {
            this.systemPacketId = systemPacketId;
        }

        public String getSortTime() {
            return sortTime;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public int getArticleQuantity() {
            return articleQuantity;
        }

        public void setArticleQuantity(int articleQuantity) {
            this.articleQuantity = articleQuantity;
        }

        public boolean isPublished() {
            return published;
        }

        public void setPublished(boolean published) {
            this.published = published;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public void setExpiryTime(String expiryTime) {
            this.expiryTime = expiryTime;
        }

        public long getRightsTemplateId() {
            return rightsTemplateId;
        }

        public void setRightsTemplateId(long rightsTemplateId) {
            this.rightsTemplateId = rightsTemplateId;
        }

        public int getRightsLastDay() {
            return rightsLastDay;
        }

        public void setRightsLastDay(int rightsLastDay) {
            this.rightsLastDay = rightsLastDay;
        }

        public String getDiseaseList() {
            return diseaseList;
        }

        public void setDiseaseList(String diseaseList) {
            this.diseaseList = diseaseList;
        }

        public String getChannelList() {
            return channelList;
        }

        public void setChannelList(String channelList) {
            this.channelList = channelList;
        }

        public Object getExtraService() {
            return extraService;
        }

        public void setExtraService(Object extraService) {
            this.extraService = extraService;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageList() {
            return imageList;
        }

        public void setImageList(String imageList) {
            this.imageList = imageList;
        }

        public String getPreferentialImageUrl() {
            return preferentialImageUrl;
        }

        public void setPreferentialImageUrl(String preferentialImageUrl) {
            this.preferentialImageUrl = preferentialImageUrl;
        }

        public boolean isSoldOut() {
            return soldOut;
        }

        public void setSoldOut(boolean soldOut) {
            this.soldOut = soldOut;
        }

        public Object getHelp() {
            return help;
        }

        public void setHelp(Object help) {
            this.help = help;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public String getGraphicDetails() {
            return graphicDetails;
        }

        public void setGraphicDetails(String graphicDetails) {
            this.graphicDetails = graphicDetails;
        }

        public String getPosttime() {
            return posttime;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public String getLmodify() {
            return lmodify;
        }

        public void setLmodify(String lmodify) {
            this.lmodify = lmodify;
        }

        public int getMedicationTime() {
            return medicationTime;
        }

        public void setMedicationTime(int medicationTime) {
            this.medicationTime = medicationTime;
        }

        public int getReport() {
            return report;
        }

        public void setReport(int report) {
            this.report = report;
        }

        public int getIsSet() {
            return isSet;
        }

        public void setIsSet(int isSet) {
            this.isSet = isSet;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }
    }
}
