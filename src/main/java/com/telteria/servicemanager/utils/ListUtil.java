/*
 * Returns a list's size, treating a null list as empty (size 0).
 */
package com.telteria.servicemanager.utils;

import java.util.List;

public class ListUtil {
    private ListUtil() {
    }

    public static int getSize(List list) {
        return list == null ? 0 : list.size();
    }
}
