/*
 * Checks the storage and audio-recording permissions the app needs. When any of them is missing,
 * it starts PermissionCheckActivity in a fresh task with the list of the missing ones.
 */
package com.sec.musicstudio.common.image;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.sec.musicstudio.R;
import com.sec.musicstudio.launcher.PermissionCheckActivity;
import com.sec.soloist.doc.Config;

import java.util.ArrayList;

public class PermissionHelper {
    /**
     * Every entry is checked on each call, and adding a permission here also adds it to the list
     * sent to PermissionCheckActivity whenever it is not granted.
     */
    private static String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * check required permissions.
     *
     * @param context
     * @return true if all requires permissions were granted.
     */
    public static boolean checkPermissions(Context context) {
        boolean result;
        ArrayList<String> reqList = new ArrayList<>();
        for (String p : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                reqList.add(p);
            }
        }

        // A false result means the request screen has been started; the result is true only when
        // all three permissions are already granted.
        if (reqList.size() > 0) {
            Intent intent = new Intent(context, PermissionCheckActivity.class);
            intent.putExtra("req_permission", reqList);
            intent.putExtra("req_package_name", Config.PACKAGE_NAME);
            intent.putExtra("req_app_name", context.getResources().getString(R.string.app_name));
            // NEW_TASK allows a non-Activity context to start the screen, and CLEAR_TASK clears
            // any existing task it is launched into.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            result = false;
        } else {
            result = true;
        }
        return result;
    }

}
