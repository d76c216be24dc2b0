/*
 * Copies the current configuration of each audio app attached to a document's sheets into the
 * document before it is saved. For every sheet with a non-null tag, it looks up the app records
 * registered for the two effect slots and the instrument slot. It asks the Sapa service for the
 * live app info, serializes that info's configuration bundle to bytes, and stores them on the
 * matching effector or on the sheet itself. A slot with no record, no info or no configuration
 * gets nothing written.
 */
package com.sec.musicstudio.common.image;

import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.samsung.android.sdk.professionalaudio.app.SapaConnectionNotSetException;
import com.sec.musicstudio.activation.AppRecord;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.SlotType;
import com.sec.soloist.doc.EffectorInfo;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.suf.SerialBundleUtil;

public class AppInfoSaver {

    private final static String logTag = AppInfoSaver.class.getSimpleName();

    /**
     * Changes solDoc in place, and ProjectSaver calls it under the clear lock just before saving.
     * sapaService must be non-null, because it is dereferenced for every slot that has app info.
     */
    public static void saveAppConfigs(ISolDoc solDoc, SapaAppService sapaService) {
        for (ISheet sheet : solDoc.getSheets()) {
            // A sheet without a tag is skipped entirely, including its instrument slot.
            if (sheet.getTag() == null) {
                continue;
            }
            ITrack track = sheet.getTrack();
            if (track != null) {
                EffectorInfo[] effectors = track.getEffector();
                // A frozen sheet keeps its pre-freeze effectors separately, so their raw data is
                // updated there instead of on the track's current effectors.
                if (sheet.isFrozen()) {
                    effectors = sheet.getOldEffectors();
                }
                // Only a two-entry array is handled: index 0 is the Eff1 slot and index 1 is the
                // Eff2 slot, and any other length saves no effector data.
                if (effectors != null && effectors.length == 2) {
                    // EFF 1 //
                    if (effectors[0] != null) {
                        AppRecord appRecord = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Eff1);
                        if (appRecord != null) {
                            SapaAppInfo appInfo = appRecord.getInfo();
                            if (appInfo != null) {
                                // Prefers the service's active copy of the app for its
                                // configuration. If the connection is not set, the exception is
                                // only printed and the info stored in the registry is used
                                // instead.
                                try {
                                    appInfo = sapaService.getActiveApp(appInfo.getApp());
                                } catch (SapaConnectionNotSetException e) {
                                    e.printStackTrace();
                                }
                            }
                            // When the info or its configuration is null, the effector's existing
                            // raw data is left as it was.
                            if (appInfo != null && appInfo.getConfiguration() != null) {
                                byte[] raw = SerialBundleUtil.getSerialByteFromBundle(appInfo.getConfiguration());
                                effectors[0].setRawData(raw);
                                Log.d(logTag, "save effecor1's AppInfo to LaDoc : " + raw.length);
                            }
                        }
                    }
                    // EFF 2 //
                    if (effectors[1] != null) {
                        AppRecord appRecord = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Eff2);
                        if (appRecord != null) {
                            SapaAppInfo appInfo = appRecord.getInfo();
                            if (appInfo != null) {
                                try {
                                    appInfo = sapaService.getActiveApp(appInfo.getApp());
                                } catch (SapaConnectionNotSetException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (appInfo != null && appInfo.getConfiguration() != null) {
                                byte[] raw = SerialBundleUtil.getSerialByteFromBundle(appInfo.getConfiguration());
                                effectors[1].setRawData(raw);
                                Log.d(logTag, "save effecor2's AppInfo to LaDoc : " + raw.length);
                            }
                        }
                    }
                    // For an unfrozen sheet, the array with its updated elements is handed back to
                    // the track; frozen sheets are not written back here.
                    if (!sheet.isFrozen()) {
                        track.setEffector(effectors);
                    }
                }
            }
            // INS //
            AppRecord appRecord = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Ins);
            // The instrument slot is saved whether or not the sheet has a track, and its bytes go
            // onto the sheet rather than onto an effector.
            if (appRecord != null) {
                SapaAppInfo appInfo = appRecord.getInfo();
                if (appInfo != null) {
                    try {
                        appInfo = sapaService.getActiveApp(appInfo.getApp());
                    } catch (SapaConnectionNotSetException e) {
                        e.printStackTrace();
                    }
                }
                if (appInfo != null && appInfo.getConfiguration() != null) {
                    byte[] raw = SerialBundleUtil.getSerialByteFromBundle(appInfo.getConfiguration());
                    sheet.setRawData(raw);
                    Log.d(logTag, "save instrument's AppInfo to LaDoc : " + raw.length);
                }
            }
        }
    }
}
