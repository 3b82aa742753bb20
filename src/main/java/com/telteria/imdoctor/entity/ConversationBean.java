/*
 * Carries a server reply as a result flag, a message and a data page, where the page holds counts,
 * a next-page flag and a list of conversation entries. Each entry holds patient details, an update
 * time kept as text and one nested message record. Every class is a plain holder whose accessors
 * read or write a single field, so a value is null, zero or false until its setter runs. The only
 * logic is the entries' natural ordering, which parses each entry's update time and puts later
 * times first.
 */
package com.telteria.imdoctor.entity;

import com.telteria.servicemanager.utils.DataUtils;

import java.text.ParseException;
import java.util.List;

/**
 * Outer envelope read through its accessors; nothing here ties result to data, so data stays null
 * whenever it was never set, even when result is true.
 */
public class ConversationBean {

    /**
     * Null until setData is called, so a reader must check it before calling getDoctorImMsgList.
     */
    private DataBean data;
    private String msg;
    /**
     * Defaults to false when never set.
     */
    private boolean result;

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
     * One page of conversation entries; the counts, the next-page flag and the list are stored
     * independently and nothing here computes one from another.
     */
    public static class DataBean {

        private int totalCount;
        private int totalPageCount;
        private boolean hasNextPage;
        /**
         * Its elements implement Comparable, so Collections.sort on this list orders them with
         * compareTo, later update times first; the list is null until set.
         */
        private List<DoctorImMsgListBean> doctorImMsgList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<DoctorImMsgListBean> getDoctorImMsgList() {
            return doctorImMsgList;
        }

        public void setDoctorImMsgList(List<DoctorImMsgListBean> doctorImMsgList) {
            this.doctorImMsgList = doctorImMsgList;
        }

        /**
         * Its natural ordering looks only at updateTime and equals is not overridden, so two
         * distinct entries with the same time compare as 0, and a sorted set or map keyed on
         * entries keeps just one of them.
         */
        public static class DoctorImMsgListBean implements Comparable<DoctorImMsgListBean>{

            private String gender;
            private int chargesListId;
            private int inquiringPatientId;
            private long patientId;
            private String name;
            /**
             * Kept as text and parsed only inside compareTo with the pattern yyyy-MM-dd HH:mm:ss,
             * so a value in any other layout makes that comparison come out as equal.
             */
            private String updateTime;
            private int age;
            private String patientImAccount;
            /**
             * Its own patientId, inquiringPatientId and chargesListId are separate copies of this
             * entry's fields, and nothing keeps the two sets in step.
             */
            private ImRecordHbaseDTOBean imRecordHbaseDTO;
            private int chargesListStatus;
            /**
             * Capitalised field name; the getter and setter pair getUnReadCount and setUnReadCount
             * still map to it by name.
             */
            private int UnReadCount;
            private String patientAgeStr;

            public int getUnReadCount() {
                return UnReadCount;
            }

            public void setUnReadCount(int unReadCount) {
                // Assigned without this because the parameter name differs from the field only in
                // the case of its first letter.
                UnReadCount = unReadCount;
            }

            public int getChargesListId() {
                return chargesListId;
            }

            public void setChargesListId(int chargesListId) {
                this.chargesListId = chargesListId;
            }

            public int getInquiringPatientId() {
                return inquiringPatientId;
            }

            public void setInquiringPatientId(int inquiringPatientId) {
                this.inquiringPatientId = inquiringPatientId;
            }

            public int getChargesListStatus() {
                return chargesListStatus;
            }

            public void setChargesListStatus(int chargesListStatus) {
                this.chargesListStatus = chargesListStatus;
            }

            public long getPatientId() {
                return patientId;
            }

            public void setPatientId(long patientId) {
                this.patientId = patientId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getPatientImAccount() {
                return patientImAccount;
            }

            public void setPatientImAccount(String patientImAccount) {
                this.patientImAccount = patientImAccount;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public ImRecordHbaseDTOBean getImRecordHbaseDTO() {
                return imRecordHbaseDTO;
            }

            public void setImRecordHbaseDTO(ImRecordHbaseDTOBean imRecordHbaseDTO) {
                this.imRecordHbaseDTO = imRecordHbaseDTO;
            }

            // Orders by update time, most recent first
            @Override
            public int compareTo(DoctorImMsgListBean o) {
                // Starts at 0 and is only changed after both times parse, so any parse failure
                // leaves the two entries ranked as equal.
                int result = 0;
                try {
                    // Both times go through DataUtils.stringToLong with the same pattern, so the
                    // sign of their difference gives the order.
                    long b1 = DataUtils.stringToLong(getUpdateTime(),"yyyy-MM-dd HH:mm:ss");
                    // Worked case: if this entry parses to 1000 and o to 4000, sub is 3000, result
                    // becomes 1, and this entry sorts after o, so the later o comes first.
                    long sub = DataUtils.stringToLong(o.getUpdateTime(),"yyyy-MM-dd HH:mm:ss") - b1;

                    // Only the sign of sub is kept, as 1, -1 or 0, which avoids casting a long
                    // difference to int, where a large gap could lose its sign.
                    if (sub>0){
                        result = 1;
                    }
                    if (sub<0){
                        result = -1;
                    }

                    if (sub==0){
                        result = 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
            }

            public String getPatientAgeStr() {
                return patientAgeStr;
            }

            public void setPatientAgeStr(String patientAgeStr) {
                this.patientAgeStr = patientAgeStr;
            }

            /**
             * Flat record of a single message with no behaviour of its own; each field keeps its
             * Java default until its setter runs.
             */
            public static class ImRecordHbaseDTOBean {

                private String fromUserId;
                private String sourceFileUrl;
                private String fromAccountId;
                private int msgType;
                /**
                 * createTime and msgTimeStamp are two separate numeric times, set independently of
                 * each other and of the enclosing entry's text updateTime.
                 */
                private long createTime;
                private String attach;
                private String content;
                private String toUserId;
                /**
                 * This id, patientId and chargesListId repeat fields of the enclosing entry, but
                 * setting one here does not change the other.
                 */
                private int inquiringPatientId;
                private String msgIdClient;
                private long patientId;
                private int chargesListId;
                private String fileName;
                private String toAccountId;
                private long msgTimeStamp;
                private int convType;
                private String sourceFileExt;
                private String fileUrl;
                private String customExt;
                private int doctorId;
                private String ext;
                private String msgIdServer;
                private String customEvent;
                /**
                 * Defaults to false, so a record built without setDel reads as not deleted through
                 * isDel.
                 */
                private boolean del;
                public int getChargesListId() {
                    return chargesListId;
                }

                public void setChargesListId(int chargesListId) {
                    this.chargesListId = chargesListId;
                }

                public String getFromAccountId() {
                    return fromAccountId;
                }

                public void setFromAccountId(String fromAccountId) {
                    this.fromAccountId = fromAccountId;
                }

                public String getFromUserId() {
                    return fromUserId;
                }

                public void setFromUserId(String fromUserId) {
                    this.fromUserId = fromUserId;
                }

                public String getToAccountId() {
                    return toAccountId;
                }

                public void setToAccountId(String toAccountId) {
                    this.toAccountId = toAccountId;
                }

                public String getToUserId() {
                    return toUserId;
                }

                public void setToUserId(String toUserId) {
                    this.toUserId = toUserId;
                }

                public int getDoctorId() {
                    return doctorId;
                }

                public void setDoctorId(int doctorId) {
                    this.doctorId = doctorId;
                }

                public long getPatientId() {
                    return patientId;
                }

                public void setPatientId(long patientId) {
                    this.patientId = patientId;
                }

                public int getInquiringPatientId() {
                    return inquiringPatientId;
                }

                public void setInquiringPatientId(int inquiringPatientId) {
                    this.inquiringPatientId = inquiringPatientId;
                }

                public int getConvType() {
                    return convType;
                }

                public void setConvType(int convType) {
                    this.convType = convType;
                }

                public int getMsgType() {
                    return msgType;
                }

                public void setMsgType(int msgType) {
                    this.msgType = msgType;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public long getMsgTimeStamp() {
                    return msgTimeStamp;
                }

                public void setMsgTimeStamp(long msgTimeStamp) {
                    this.msgTimeStamp = msgTimeStamp;
                }

                public String getMsgIdClient() {
                    return msgIdClient;
                }

                public void setMsgIdClient(String msgIdClient) {
                    this.msgIdClient = msgIdClient;
                }

                public String getMsgIdServer() {
                    return msgIdServer;
                }

                public void setMsgIdServer(String msgIdServer) {
                    this.msgIdServer = msgIdServer;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public String getSourceFileUrl() {
                    return sourceFileUrl;
                }

                public void setSourceFileUrl(String sourceFileUrl) {
                    this.sourceFileUrl = sourceFileUrl;
                }

                public String getSourceFileExt() {
                    return sourceFileExt;
                }

                public void setSourceFileExt(String sourceFileExt) {
                    this.sourceFileExt = sourceFileExt;
                }

                public String getExt() {
                    return ext;
                }

                public void setExt(String ext) {
                    this.ext = ext;
                }

                public String getAttach() {
                    return attach;
                }

                public void setAttach(String attach) {
                    this.attach = attach;
                }

                public String getFileUrl() {
                    return fileUrl;
                }

                public void setFileUrl(String fileUrl) {
                    this.fileUrl = fileUrl;
                }

                public String getCustomEvent() {
                    return customEvent;
                }

                public void setCustomEvent(String customEvent) {
                    this.customEvent = customEvent;
                }

                public String getCustomExt() {
                    return customExt;
                }

                public void setCustomExt(String customExt) {
                    this.customExt = customExt;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public boolean isDel() {
                    return del;
                }

                public void setDel(boolean del) {
                    this.del = del;
                }
            }
        }
    }
}
