/*
 * Creates and deletes notification channels, doing nothing below API 26, where channels do not
 * exist.
 */
package com.sec.musicstudio.common.image;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * NotificationChannel Util for Android Oreo
 *
 */
public class NotificationChannelUtil {
    /**
     * Registers a channel with vibration and launcher badges turned off. On API 26 and higher the
     * system service is assumed to be present.
     */
    public static void createNotificationChannel(Context context, String channelId, String channelName, int channelImportance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, channelImportance);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Deletes the channel with this id on API 26 and higher.
     */
    public static void deleteNotificationChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.deleteNotificationChannel(channelId);
        }
    }
}
