/*
 * Loads feature switches from the boolean meta-data of the com.samsung.sprofessionalaudioservice
 * package into a Vector indexed by the Sapa.SUPPORT_ constants, then answers isSupported lookups
 * from it. The constructor loads once. loadFeatureFlags replaces the list only after all twelve
 * entries are built, so a failed reload keeps the earlier flags. Until a load succeeds, every
 * query returns false.
 */
package com.samsung.android.sdk.professionalaudio;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Vector;

/**
 * Feature flags read from the meta-data of the professional audio service package.
 */
class SapaFeatureFlags implements FeatureSupportChecker {
    private Vector flags;

    public SapaFeatureFlags(Context context) {
        loadFeatureFlags(context);
    }

    @Override
    public boolean isSupported(int id) {
        // No load has succeeded yet, for example because the service package is not installed.
        if (flags == null)
            return false;

        try {
            Feature feature;
            feature = (Feature) flags.get(id);

            if (feature != null)
                return feature.enabled;
            else
                return false;
        } catch (IndexOutOfBoundsException e) {
            // A negative id, or one past the end, counts as unsupported.
            return false;
        }
    }

    public boolean loadFeatureFlags(Context context) {
        Bundle metaData;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = "com.samsung.sprofessionalaudioservice";
            ApplicationInfo app = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            // A package without meta-data leaves this null, and the first getBoolean below then
            // throws, so the load fails.
            metaData = app.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }

        Vector newFlags;
        try {
            newFlags = new Vector(20);
            // setSize(20) creates twenty null slots. add(index, element) then inserts rather than
            // overwrites, moving the entry at that index and all after it one place right. The
            // twelve adds therefore leave 32 elements, and an index above the current size throws
            // and fails the load.
            newFlags.setSize(20);
            // Bundle.getBoolean gives false for a missing key, so an absent switch reads as
            // disabled instead of failing the load.
            newFlags.add(Sapa.SUPPORT_LOW_LATENCY, new Feature("support_low_latency", metaData.getBoolean("support_low_latency")));
            newFlags.add(Sapa.SUPPORT_MID_LATENCY, new Feature("support_mid_latency", metaData.getBoolean("support_mid_latency")));
            newFlags.add(Sapa.SUPPORT_HIGH_LATENCY, new Feature("support_high_latency", metaData.getBoolean("support_high_latency")));
            newFlags.add(Sapa.SUPPORT_CAPTURE_DEVICE, new Feature("support_capture_device", metaData.getBoolean("support_capture_device")));
            newFlags.add(Sapa.SUPPORT_DUMMY, new Feature("support_dummy_mode", metaData.getBoolean("support_dummy_mode")));
            newFlags.add(Sapa.SUPPORT_PLAYBACK_DEVICE, new Feature("support_playback_device", metaData.getBoolean("support_playback_device")));
            newFlags.add(Sapa.SUPPORT_BOOST_MODE, new Feature("support_boost_mode", metaData.getBoolean("support_boost_mode")));
            newFlags.add(Sapa.SUPPORT_SAMPLE_RATE_48000, new Feature("support_samplerate_48000", metaData.getBoolean("support_samplerate_48000")));
            newFlags.add(Sapa.SUPPORT_SAMPLE_RATE_44100, new Feature("support_samplerate_44100", metaData.getBoolean("support_samplerate_44100")));
            newFlags.add(Sapa.SUPPORT_IN_OUT_PORTS, new Feature("support_in_out_ports", metaData.getBoolean("support_in_out_ports")));
            newFlags.add(Sapa.SUPPORT_IDLE_POWER_SAVING_MODE, new Feature("support_idle_power_saving_mode", metaData.getBoolean("support_idle_power_saving_mode")));
            newFlags.add(Sapa.SUPPORT_INTERNAL_CLIENT, new Feature("support_internal_client", metaData.getBoolean("support_internal_client")));

        } catch (Exception e) {
                return false;
            }
        flags = newFlags;

        return true;
    }
}
