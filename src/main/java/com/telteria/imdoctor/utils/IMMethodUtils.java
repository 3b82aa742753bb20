/*
 * Static helper that maps a conversation bean to text; it returns an empty string for any input.
 */
package com.telteria.imdoctor.utils;

import com.telteria.imdoctor.entity.ConversationBean;

public class IMMethodUtils {

    public static String getConversationContent(ConversationBean conversationBean) {
        return "";
    }

}
