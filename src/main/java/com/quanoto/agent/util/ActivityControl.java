/*
 * Keeps a static list so a multi-screen flow can be closed at once. add registers each activity
 * only once. finishAll finishes those not already finishing, then empties the list for the next
 * flow.
 */
package com.quanoto.agent.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理一组界面 (实名认证、商户进件)，流程完成后一起关闭
 */
public class ActivityControl {

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityControl() {
    }

    public static void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 关闭所有已添加且未关闭的界面，并清空列表
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
