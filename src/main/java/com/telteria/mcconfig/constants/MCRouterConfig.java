/*
 * Route path strings used to open screens by path instead of by class.
 */
package com.telteria.mcconfig.constants;

/**
 * 路由地址
 */
public interface MCRouterConfig {
    String MEETING_MEETING_QRCODE = "/meeting/MeetingQRCodeActivity";
}
