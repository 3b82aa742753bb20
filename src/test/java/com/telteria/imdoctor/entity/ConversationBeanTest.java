/*
 * Checks how ConversationBean items parsed with Gson order themselves. compareTo puts the newest
 * updateTime first and tells times apart down to the second. An updateTime that cannot be read as
 * a date compares equal to a dated item in both directions.
 */
package com.telteria.imdoctor.entity;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ConversationBeanTest {

    @Test
    public void sortsNewestFirstToTheSecondAndAnUnreadableTimeComparesEqual() {
        ConversationBean bean = new Gson().fromJson("{\"result\":true,\"data\":{\"doctorImMsgList\":["
                + "{\"name\":\"a\",\"updateTime\":\"2026-12-16 08:30:00\"},"
                + "{\"name\":\"b\",\"updateTime\":\"2026-12-17 09:15:00\"},"
                + "{\"name\":\"c\",\"updateTime\":\"2026-12-17 09:15:01\"},"
                + "{\"name\":\"d\",\"updateTime\":\"昨天\"}]}}", ConversationBean.class);
        List<ConversationBean.DataBean.DoctorImMsgListBean> list = new ArrayList<>(bean.getData().getDoctorImMsgList());
        // The unreadable item is taken out before sorting, because an item equal to everything
        // would leave the sorted order of the rest undefined.
        ConversationBean.DataBean.DoctorImMsgListBean unreadable = list.remove(3);
        Collections.sort(list);
        List<String> names = new ArrayList<>();
        list.forEach(item -> names.add(item.getName()));
        // c is one second later than b, and b is a day later than a, which gives c, b, a.
        assertEquals(Arrays.asList("c", "b", "a"), names);
        assertEquals(0, unreadable.compareTo(list.get(0)));
        assertEquals(0, list.get(0).compareTo(unreadable));
    }
}
