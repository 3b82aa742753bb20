/*
 * Collects string constants shared across modules of two kinds: request paths that start with a
 * slash, and short words used as keys or flags. Three nested classes group further paths by area.
 */
package com.telteria.servicemanager.constants;

public class AllStringConstants {
    /**
     * Neither the name nor the type tells whether a constant is a key or a path; only the value
     * does. token and tag simply hold their own names.
     */
    public static final String token = "token";
    public static final String tag = "tag";
    public static final String mine_lagout = "/passport/nsLoginApi/logout";
    /**
     * Has the same value as requestClientId_methodName below, so the two constants reach the same
     * path.
     */
    public static final String ywqInfo = "/apivbp/api/doctor/sign/get";
    public static final String getByDocumentNo = "/apivbp/api/document/getByDocumentNo";
    public static final String UserPhone = "UserPhone";
    /**
     * The name differs from its value; anything stored under this key uses the string userNo.
     */
    public static final String UserId = "userNo";
    public static final String mobile = "mobile";
    public static final String islogin = "islogin";
    /**
     * accountId and accountType hold the very short values id and type, so they match any other
     * key with the same text in a shared store.
     */
    public static final String accountId = "id";
    public static final String accountType = "type";
    public static final String openId = "openId";
    public static final String clientId = "clientId";
    public static final String passportId = "passportId";
    public static final String doctorId = "doctorId";
    public static final String BroadcastReceiver = "com.sample.broadcasereceiver.MYRECEIVER";
    public static final String DoctorGuideList = "/vbp-doctor/doctor/home/documentList";
    public static final String DoctorDetail = "/vbp-doctor/doctor/home/detail";
    public static final String JobtitleDesc = "JobtitleDesc";
    public static final String DoctorPacket = "/vbp-doctor/doctor/home/doctorPacket";
    public static final String UpdateState = "/vbp-doctor/doctor/home/updateState";
    public static final String recallMessage = "recallMessage";
    public static final String refreshHome = "refreshHome";
    /**
     * Despite its name, this holds a relative path like the others and not a full address.
     */
    public static final String OSSurl = "/ihospital-doctor/ihospital/oss/policy";
    public static final String SharePacket = "/ihospital-doctor/doctor/qr/sharelink";
    /**
     * A page route rather than an API path, and it ends in id=, so the caller appends the id;
     * appending 42 gives ...main?id=42.
     */
    public static final String downloadToWeb_methodName = "/material/index.html#/pages/download/main?id=";
    public static final String im_account = "/apivbp/api/doctor/im/getLoginAccount";
    public static final String imAccount = "imAccount";
    public static final String userName = "UserName";
    public static final String refreshHome_getChargeData = "refreshHome_getChargeData";
    public static final String imPassword = "imPassword";
    public static final String qualification = "qualification";
    public static final String departmentName = "departmentName";
    public static final String mobileAes = "mobileAes";
    public static final String checkPreserveAgreement = "/apivbp/api/document/checkPreserveAgreement";
    public static final String preserveAgreement = "/apivbp/api/document/preserveAgreement";
    public static final String customer = "/apivbp/api/doctor/moor/common";
    public static final String isFirstAzUseNew = "isFirstAzUseNew";
    public static final String isLogout = "isLogout";
    public static final String isAzUseNew = "isAzUseNew";
    public static final String queryDoctorMsgList = "/ihospital-doctor/ihospital/im/queryDoctorMsgList";
    public static final String receiverCMDMsg = "receiverCMDMsg";
    public static final String receiverMsg = "receiverMsg";
    public static final String receiverMsgType = "receiverMsgType";
    public static final String receiverUser = "receiverUser";
    public static final String refreshMain = "refreshMain";
    /**
     * Same value as ywqInfo above.
     */
    public static final String requestClientId_methodName = "/apivbp/api/doctor/sign/get";
    public static final String requestPersionCenterInfo_methodName = "/apivbp/api/doctor/account/get";
    /**
     * Sits under /passport/, unlike the message paths grouped in MessageUrl.
     */
    public static final String notReadCount = "/passport/pushApi/notReadCount";
    public static final String passport = "passport";
    public static final String zuulGetSalt = "/zuul/getSalt";
    public static final String refreshMy = "refreshMy";
    public static final String canOpenTumor = "/ihospital-doctor/ihospital/doctor/canOpenTumor";
    public static final String updateIsNoProcess = "/ihospital-doctor/ihospital/doctor/updateIsNoProcess";
    public static final String qrcodeBinding = "/apivbp/api/doctor/binding/qrcode/binding";
    public static final String qrcodeGet = "/ihospital/doctor/wechatScanCodeSale";
    /**
     * The name and the value are spelled differently; the value preliminrtStatus is the key that
     * is actually used.
     */
    public static final String preliminartStatus = "preliminrtStatus";
    public static final String practiceStatus = "practiceStatus";
    public static final String temporaryQrcode = "/vbp-doctor/doctor/home/temporaryQrcode";
    public static final String finishWel = "finishWel";
    public static final String savaBitmap = "savaBitmap";
    public static final String hasPhone = "hasPhone";
    public static final String imgUrl = "imgUrl";
    public static final String account = "account";
    public static final String accountChannel = "accountChannel";
    public static final String home_banner = "/vbp-doctor/doctor/activity/list";
    public static final String popUp = "/ihospital-doctor/ihospital/chargesList/popUp";
    public static final String nickName = "nickName";
    public static final String new_function = "/ihospital-doctor/ihospital/setting/checkHasChargesSetting";
    public static final String LiveList = "/media-county/api/livevideo/visitor-room";
    public static final String MeetingList = "/media-county/api/cms/cms";
    public static final String TerminalRemind = "/media-county/api/system/terminal-remind";
    /**
     * Has the same simple name as MessageUrl.queryPushMessage, which points to another path, so
     * callers must say which class they mean.
     */
    public static final String queryPushMessage = "/passport/pushApi/queryPushMessage";
    public static final String refreshRecall = "refreshRecall";
    public static final String prescriptionList = "/ihospital-doctor/ihospital/pharmacist/prescriptionList";
    /**
     * A type code kept as a String, so it must be compared with equals and not with an int.
     */
    public static final String TypePharmacist = "6";
    /**
     * The only constant here with a scheme and host, so it is used as it stands and not appended
     * to a base address like the relative paths.
     */
    public static final String downApk = "https://downloads.example/api/download/apk";
    public static final String cancel = "/ihospital-doctor/ihospital/im/cancel";
    public static final String openSellTumor = "/ihospital-doctor/ihospital/doctor/openSellTumor";
    public static final String querySignInfoNew = "/ihospital-doctor/ihospital/prescription/querySignInfoNew";
    public static final String deviceNo = "deviceNo";
    public static final String doctorConfirm = "/ihospital-doctor/ihospital/doctor/doctorConfirm";
    public static final String queryTumorPrescribeAuditInfo = "/ihospital-doctor/ihospital/doctor/queryTumorPrescribeAuditInfo";
    public static final String createTime = "createTime";
    public static final String ecgtask = "/vbp-patient/doctor/ecgtask/count";

    /**
     * A static nested class, so its paths are read as AllStringConstants.MessageUrl.name without
     * any instance.
     */
    public static class MessageUrl {
        public static final String queryPushMessage = "/vbp-message/messagePushApi/queryPushMessage";
        public static final String messageIsRead = "/vbp-message/messagePushApi/isRead";
        public static final String messageIsAllRead = "/vbp-message/messagePushApi/isAllRead";
    }

    /**
     * An inner class, but its fields are compile-time constants, which Java allows in inner
     * classes, so they are read statically without an outer instance.
     */
    public class HomeUrl {
        public static final String live_index = "/media-county/api/cms/index";
        public static final String live_list = "/media-county/api/live/live-home-list-examined";
    }

    /**
     * Works the same way as HomeUrl and currently holds a single path.
     */
    public class MineUrl {
        public static final String canShowCommonPrescription = "/ihospital-doctor/ihospital/doctor/canShowCommonPrescription";

    }
}
