// Stand-in for blankj utilcode's AppUtils, written from this app's callers, on the platform API.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class AppUtils {

    /** Opens the system settings page of this app. */
    public static void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", Utils.getApp().getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /** Closes the app: finishes every open activity. */
    public static void exitApp() {
        try {
            for (Activity activity : Utils.getActivities()) {
                activity.finish();
            }
        } catch (Exception e) {
            ActivityManager manager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.AppTask task : manager.getAppTasks()) {
                task.finishAndRemoveTask();
            }
        }
    }
}
