/*
 * Reads the request from the launching intent and takes one of two paths: for its own package it
 * asks the system and handles the answer in onRequestPermissionsResult, and for any other package
 * it goes straight to the settings dialog. Both paths close the screen, either through onGranted
 * or when the dialog is dismissed. The permissions field must be filled before the result callback
 * runs, because that callback falls back to it.
 */
package com.sec.musicstudio.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.sec.musicstudio.R;

import java.util.ArrayList;

/**
 * Asks for the permissions named in "req_permission" on behalf of the package in
 * "req_package_name" ("req_app_name" is its label). The studio's own permissions are requested
 * from the system; when they are granted, a screen that asked for a result gets RESULT_OK and a
 * start from the launcher goes back to the launcher. Permissions still missing, or those of
 * another app, are listed with a button to that app's settings.
 */
public class PermissionCheckActivity extends Activity {
    private static final int REQUEST_PERMISSIONS = 1;

    private ArrayList<String> permissions;
    private String packageName;
    private String appName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permissions = intent.getStringArrayListExtra("req_permission");
        packageName = intent.getStringExtra("req_package_name");
        appName = intent.getStringExtra("req_app_name");
        // A missing or empty list finishes at once without setting a result, so a caller waiting
        // for one gets the default canceled result.
        if (permissions == null || permissions.isEmpty()) {
            finish();
            return;
        }
        // getPackageName() is on the left, so a missing req_package_name compares unequal and
        // leads to the settings dialog instead of throwing.
        if (getPackageName().equals(packageName)) {
            requestPermissions(permissions.toArray(new String[0]), REQUEST_PERMISSIONS);
        } else {
            showSettingsDialog(permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        // An empty requested array, which the platform passes when the request is interrupted, is
        // replaced by the full list; grantResults is then empty too, so every permission counts as
        // denied.
        if (requested.length == 0) {
            requested = permissions.toArray(new String[0]);
        }
        for (int i = 0; i < requested.length; i++) {
            // A permission without a matching grant entry is treated as denied, e.g. three
            // requested and two results marks the third denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(requested[i]);
            }
        }
        if (denied.isEmpty()) {
            onGranted();
        } else {
            showSettingsDialog(denied);
        }
    }

    private void onGranted() {
        // finish runs on both branches, so this screen never stays open after a grant.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, LauncherActivity.class));
        }
        finish();
    }

    /**
     * One row per permission group, with the group's label and icon.
     */
    private void showSettingsDialog(ArrayList<String> missing) {
        PackageManager pm = getPackageManager();
        ArrayList<CharSequence> labels = new ArrayList<>();
        ArrayList<Drawable> icons = new ArrayList<>();
        // Rows are merged by label, so two permissions that share a group label produce one row;
        // labels and icons are added together, which keeps them index-aligned for the adapter.
        for (String permission : missing) {
            CharSequence label = permission;
            Drawable icon = null;
            // If the group lookup fails after the permission lookup succeeded, the permission's
            // own label and icon stay in place.
            try {
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                label = info.loadLabel(pm);
                icon = info.loadIcon(pm);
                if (info.group != null) {
                    PermissionGroupInfo group = pm.getPermissionGroupInfo(info.group, 0);
                    label = group.loadLabel(pm);
                    icon = group.loadIcon(pm);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The permission's own name is shown.
            }
            if (!labels.contains(label)) {
                labels.add(label);
                icons.add(icon);
            }
        }
        // The adapter gets a null click listener, so the rows only display and tapping one does
        // nothing.
        new AlertDialog.Builder(this)
                .setTitle(String.format(getString(R.string.permission_check_title), appName))
                .setAdapter(new PermissionItemAdapter(this, R.layout.permission_item, labels, icons), null)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.permission_check_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the details page of the package that was asked about, which need
                        // not be this app.
                        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null));
                        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(settings);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismiss also fires after Cancel, Settings or back, so every way out of
                        // the dialog reports RESULT_CANCELED and closes this screen.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .show();
    }
}
