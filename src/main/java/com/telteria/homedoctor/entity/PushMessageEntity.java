package com.telteria.homedoctor.entity;

import java.util.List;

/**
 * One page of push messages. isRead is "0" for unread; rowKey is the paging cursor and scheme what
 * a tap hands on.
 */
public class PushMessageEntity {

    private String code;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String isRead;
        private String content;
        private String createTime;
        private String rowKey;
        private String scheme;

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRowKey() {
            return rowKey;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
