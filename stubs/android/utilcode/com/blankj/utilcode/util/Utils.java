// Part of a stand-in for blankj utilcode, written from this app's callers: the static helpers take
// no Context, so they reach the application and its activities through the platform's
// ActivityThread (by reflection, as the app holds no such reference to hand in).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Utils {

    static Application getApp() {
        try {
            Method current = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Application) current.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    /** The activities that the process holds now. */
    static List<Activity> getActivities() throws Exception {
        Class<?> threadClass = Class.forName("android.app.ActivityThread");
        Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
        Field recordsField = threadClass.getDeclaredField("mActivities");
        recordsField.setAccessible(true);
        List<Activity> activities = new ArrayList<>();
        for (Object record : ((Map<?, ?>) recordsField.get(thread)).values()) {
            Field activityField = record.getClass().getDeclaredField("activity");
            activityField.setAccessible(true);
            activities.add((Activity) activityField.get(record));
        }
        return activities;
    }
}
