/*
 * Asks for the runtime permissions that are still missing in one request, and reports success
 * through the PermissionGrant callback. The callback runs at once when all are already held, or
 * later from requestPermissionsResult once every answer is a grant. The caller must pass its
 * onRequestPermissionsResult arguments to requestPermissionsResult for that path to finish.
 */
package com.raldavex.aid.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions, asked all at once with request code 100. A permission refused for good
 * opens the app's settings page for result 100, on whose return BaseActivity asks again.
 */
public class PermissionUtils {
    public static final int CODE_MULTI_PERMISSION = 100;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestMultiPermissions(Activity activity, String[] permissions, PermissionGrant grant) {
        // Only ungranted permissions are requested; with none missing, the callback runs
        // synchronously with code 100.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionGrant grant) {
        // The first refusal ends the loop, so the callback runs only when no result is a refusal;
        // an empty results array also reaches it.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // A refusal with no rationale to show means the system will not ask again, so the
                // user is sent to settings; otherwise the refusal just ends the flow.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, CODE_MULTI_PERMISSION);
                }
                return;
            }
        }
        grant.onPermissionGranted(requestCode);
    }
}
