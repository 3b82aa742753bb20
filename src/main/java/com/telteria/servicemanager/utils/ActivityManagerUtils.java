/*
 * Tracks activities in a static list, newest last, so all of them can be finished at once or the
 * most recent one fetched.
 */
package com.telteria.servicemanager.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in the order they were added.
 */
public class ActivityManagerUtils {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivities(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivities(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivity() {
        // Iterates over a copy so that removeActivities calls made while finishing cannot disturb
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static Activity getLastestActivity() {
        // Returns null when nothing has been added.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
