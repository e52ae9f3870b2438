/*
 * Static helpers that start activities from a given intent and show short toasts through the
 * application context saved by init; init must run before either showToast, or the toast gets a
 * null context.
 */
package com.quaritra.allbase.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Screen changes and toasts of the tools. The toasts use the application context kept by init.
 */
public class ActivityUtils {
    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context rather than the given one, so an activity passed in is not
        // held after it ends.
        sContext = context.getApplicationContext();
    }

    public static void gotoAct(Intent intent, Context context, Class<?> cls) {
        // setClass turns the caller's own intent into an explicit one for cls, keeping its extras;
        // that intent object is changed in place.
        context.startActivity(intent.setClass(context, cls));
    }

    public static void gotoActForResult(Intent intent, int requestCode, Activity activity, Class<?> cls) {
        activity.startActivityForResult(intent.setClass(activity, cls), requestCode);
    }

    public static void showToast(int resId) {
        Toast.makeText(sContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }
}
