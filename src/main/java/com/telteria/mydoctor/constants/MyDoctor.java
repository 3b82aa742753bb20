/*
 * Lists the doctor-side list item kinds twice: once as enum names and once as int ids from 3001 to
 * 3023.
 */
package com.telteria.mydoctor.constants;

/**
 * <b>@description</b><br>
 * <p>医生端常量</p><br>
 * */
public class MyDoctor {
    /**
     * The enum order does not follow the id order, so ordinal() cannot be turned into an id;
     * TOMOUR is ordinal 4 but its id is 3007.
     */
    public enum ListType{
        ADD_INFO, PROFESSIONAL, AUTONYM, BASEINFO, TOMOUR, INSURANCE, ACTIVITY, TASK, FUTURE, INQUIRY, INDIVIDUATION, CHANGE, COMMONL,
        EVALUATION,WALL, EPWD, DOWNLOAD, HELP, SAFE, LOGOUT, NOTIFICATION_SETTING, MY_PRESCRIPTION, MY_INQURIY
    }

    /**
     * Interface fields are implicitly public static final, and the 23 ids run without gaps.
     */
    public static interface ListItemId {
        int ADD_INFO = 3001;
        int PROFESSIONAL = 3002;
        int AUTONYM = 3003;
        int BASEINFO = 3004;
        int MY_INQURIY = 3005;
        int MY_PRESCRIPTION = 3006;
        int TOMOUR = 3007;
        int INSURANCE = 3008;
        int ACTIVITY = 3009;
        int TASK = 3010;
        int FUTURE = 3011;
        int INQUIRY = 3012;
        int COMMONL = 3013;
        int NOTIFICATION_SETTING= 3014;
        int INDIVIDUATION = 3015;
        int CHANGE = 3016;
        int EVALUATION = 3017;
        int WALL = 3018;
        int EPWD = 3019;
        int DOWNLOAD = 3020;
        int HELP = 3021;
        int SAFE = 3022;
        int LOGOUT = 3023;
    }
}
