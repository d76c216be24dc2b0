/*
 * Static helpers used by the connectivity states: reading the MIDI channels of the selected sheet,
 * deciding whether a network MIDI port belongs to the local Wi-Fi or Wi-Fi Direct subnet, showing
 * and removing the ongoing network MIDI notification, and opening system settings screens.
 * isPortValid parses the port's unique name as a dotted IPv4 address and passes it to
 * isOnSameNetwork, which compares it with the matching local interface. The notification helpers
 * share one notification id and one channel id, so a new notification replaces the previous one
 * and cancel removes both.
 */
package com.sec.musicstudio.common.connectivity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.MusicStudioService;
import com.sec.musicstudio.common.image.NotificationChannelUtil;
import com.sec.musicstudio.multitrackrecorder.SettingActivity;
import com.sec.soloist.doc.device.externalmidi.ExtMidiPort;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;
import java.net.Inet6Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.regex.Pattern;

public class NetworkHelper {

    public static final String TAG = "sc:j:" + NetworkHelper.class.getSimpleName();

    /**
     * Returns null whenever the document, the sheet reference or its target is missing, or when
     * the selected sheet is not a MIDI sheet.
     */
    static IChannel[] getMidiChannels(ISolDoc doc) {
        if (doc != null) {
            WeakReference<ISheet> sheet = doc.getSelectedSheet();
            if (sheet != null) {
                ISheet s = sheet.get();
                if (s != null && s instanceof IMidiSheet)
                    return ((IMidiSheet) s).getChannels();
            }
        }
        return null;
    }

    /**
     * Checks if a remote IP address is on the same network as the local interface of the given connection type.
     * 
     * @param type
     *            connection type whose interface is checked
     * @param hostIP
     *            remote IP address
     * @return true if the remote ip network is same as the local one
     */
    static boolean isOnSameNetwork(ConnectionType type, byte[] hostIP) {
        try {
            // Each enum value other than NONE selects an interface name; NONE answers false at
            // once.
            String wlanName = "";
            switch (type) {
                case NONE:
                    return false;
                case WIFI:
                    wlanName = "wlan0";
                    break;
                case WIFIDIRECT:
                    wlanName = "p2p-wlan0-0";
                    break;
            }
            // ByteBuffer reads big-endian by default, so the first byte of the address becomes the
            // top byte of the int; fewer than four bytes throws and ends up as false in the catch
            // below.
            int hostIPaddr = ByteBuffer.wrap(hostIP).asIntBuffer().get(0);

            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // Only the interface whose display name matches is examined; the break below stops
                // the search after it, even if none of its addresses matched.
                if (!networkInterface.getDisplayName().equals(wlanName)) {
                    continue;
                }

                Log.d(TAG, "Found network interface " + wlanName);

                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    if (interfaceAddress.getAddress() instanceof Inet6Address) {
                        // ignore IPv6
                        Log.d(TAG, "Inet6Address - ignore");
                        continue;
                    }
                    int localIpAddr = ByteBuffer.wrap(interfaceAddress.getAddress().getAddress()).asIntBuffer().get(0);
                    // Despite its name this is the number of host bits: a /24 prefix gives 8.
                    int networkPrefixLength = 32 - interfaceAddress.getNetworkPrefixLength();
                    Log.d(TAG, "Comparing local IP " + localIpAddr + " with remote IP " + hostIPaddr
                            + " while network prefix lenght is " + networkPrefixLength);

                    // Unsigned shifts drop the host bits from both addresses, so with a /24 prefix
                    // only the first three octets are compared and a.b.c.5 matches a.b.c.77 but
                    // not a.b.d.5.
                    if ((localIpAddr >>> networkPrefixLength) == (hostIPaddr >>> networkPrefixLength)) {
                        return true;
                    }
                }
                break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Checks if external ports's network is same as host.
     * 
     * @param port
     *            port to check
     * @param type
     *            connection type to check
     * @param direction
     *            connection direction to check
     * @return true if port is allowed to connect with host
     */
    static boolean isPortValid(ExtMidiPort port, ConnectionType type, Direction direction) {
        // A port name that is not a dotted IPv4 address is still accepted for INPUT and rejected
        // for other directions; a parsed address must share the subnet of the interface for the
        // given type.
        boolean check = true;

        byte[] portIP = parseIpAddress(port.getDeviceUniqueName());
        if (portIP == null) {
            if (direction != Direction.INPUT) {
                Log.d(TAG, "Invalid port IP " + port.getDeviceUniqueName() + " - could not parse InetAddress");
                check = false;
            }
        } else if (!isOnSameNetwork(type, portIP)) {
            Log.d(TAG, "Invalid port IP " + port.getDeviceUniqueName());
            check = false;
        } else {
            Log.d(TAG, "Port " + port.getDeviceName() + " is valid");
        }

        return check;
    }

    /**
     * Gives four bytes only for exactly four dot-separated decimal pieces; any other count or a
     * non-numeric piece yields null. Each value is narrowed to a byte, so 200 is stored as -56
     * with the same bit pattern that isOnSameNetwork reads back.
     */
    private static byte[] parseIpAddress(String ip) {
        // The dot is quoted because split takes a regular expression, where an unquoted dot
        // matches any character.
        String[] pieces = ip.split(Pattern.quote("."));
        byte[] parsedIpAddress = null;
        try {
            if (pieces.length == 4) {
                parsedIpAddress = new byte[4];
                parsedIpAddress[0] = (byte) Integer.parseInt(pieces[0]);
                parsedIpAddress[1] = (byte) Integer.parseInt(pieces[1]);
                parsedIpAddress[2] = (byte) Integer.parseInt(pieces[2]);
                parsedIpAddress[3] = (byte) Integer.parseInt(pieces[3]);
            }
        } catch (NumberFormatException e) {
            parsedIpAddress = null;
            Log.e(TAG, "Cannot parse string IP: " + ip);
            e.printStackTrace();
        } finally {
            return parsedIpAddress;
        }
    }

    static void cancelNetworkNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same id as showNetworkNotification, so it removes that notification.
        mNotificationManager.cancel(MusicStudioService.defaultState);
        NotificationChannelUtil.deleteNotificationChannel(context, "com.sec.musicstudio.network_midi_channel_id");
    }

    /**
     * Builds an ongoing, non-auto-cancelling notification at minimum priority; tapping it opens
     * SettingActivity.
     */
    static void showNetworkNotification(Context context, String text, String message) {
        Bitmap largeIcon = ((BitmapDrawable) context.getDrawable(R.drawable.quickpanel_midi)).getBitmap();
        Notification.Builder mBuilder = new Notification.Builder(context).setSmallIcon(R.drawable.stat_notify_soundcamp)
                .setColor(context.getResources().getColor(R.color.color_primary)).setLargeIcon(largeIcon).setContentTitle(text)
                .setContentText(message).setAutoCancel(false).setOngoing(true).setPriority(Notification.PRIORITY_MIN);

        // From API 26 a notification needs a channel, so the channel that
        // cancelNetworkNotification deletes is created here.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannelUtil.createNotificationChannel(context, "com.sec.musicstudio.network_midi_channel_id",
                    "SOUNDCAMP NETWORK MIDI CHANNEL", NotificationManager.IMPORTANCE_MIN);
            mBuilder.setChannelId("com.sec.musicstudio.network_midi_channel_id");
        }
        Intent notificationIntent = new Intent(context, SettingActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, notificationIntent, 0);
        mBuilder.setContentIntent(contentIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(MusicStudioService.defaultState, mBuilder.build());
    }

    static void openWifiSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // NEW_TASK lets the settings screen start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Tries two Wi-Fi Direct settings components in turn and falls back to the general Wi-Fi
     * settings when neither can be started.
     */
    static void openWifiDirectSettings(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.p2p.WifiP2pSettings"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$WifiP2pSettingsActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                openWifiSettings(context);
            }
        }
    }
}
