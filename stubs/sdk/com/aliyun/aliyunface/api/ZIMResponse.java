/*
 * Stand-in for Aliyun face verification's ZIMResponse (com.aliyun.aliyunface.api): the result of
 * a verification (code 1000 is a pass).
 */
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;
}
