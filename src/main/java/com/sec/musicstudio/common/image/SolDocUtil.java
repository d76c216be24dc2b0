/*
 * Links a loaded document to the audio apps and presets that are currently available.
 * connectDocument copies the active app ids once and hands that list first to assignPackages,
 * which gives MIDI sheets their device info. After the document connects, the same list goes to
 * updateEffectors, which rewires track effectors. Each match removes the id it uses, so an active
 * app is matched at most once across sheets and effector slots. The other methods reload presets
 * from a named folder, map driver latency to an offset, and find a sheet's position.
 */
package com.sec.musicstudio.common.image;

import android.util.Log;

import com.sec.musicstudio.activation.ActivationDialog;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.BaseAppConnector;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.composer.model.MusicPackManager;
import com.sec.musicstudio.resource2.FontManager;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.soloist.doc.EffectorInfo;
import com.sec.soloist.doc.MidiDeviceInfo;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SolDocUtil {
    /**
     * Only sheets whose PackageName is Audio get an offset: driver latency 5, 10 or 20 maps to 15,
     * 20 or 40, and any other latency or sheet gives 0.
     */
    public static int getLatencyCompensation(ISheet iSheet) {
        if (iSheet != null && "Audio".equals(iSheet.getExtra("PackageName"))) {
            switch (SolDriver.getInst().getLatency()) {
                case 5:
                    return 15;

                case 10:
                    return 20;

                case 20:
                    return 40;
            }
        }
        return 0;
    }

    public static void connectDocument(final ISolDoc iSolDoc) {
        // A copy, so the ids removed during matching leave the collection returned by the registry
        // untouched.
        final ArrayList<String> activeApp = new ArrayList<>(AppRegistry.getInstance().getActiveAppIds());

        assignPackages(iSolDoc, activeApp);

        // MIDI devices are assigned before connect; effector ports are set after it, from the ids
        // the sheets did not consume.
        iSolDoc.connect();

        updateEffectors(iSolDoc, activeApp);
    }

    // Consume a package name. Return the corresponding complete package name.
    private static String removeMatchingPackage(String partialPackageName, ArrayList<String> packages) {
        // A candidate matches if it starts with the partial name but not with the partial name
        // plus a dot: for a.b, both a.b and a.b2 match while a.b.c does not. Only the first match
        // is removed, so two sheets with the same partial name take different entries; null or
        // empty input returns null.
        String removed = null;
        int index = -1;

        if (partialPackageName != null && !partialPackageName.isEmpty()) {
            for (int i = 0; i < packages.size(); ++i) {
                String complete = packages.get(i);

                if (complete.startsWith(partialPackageName) &&
                        !complete.startsWith(partialPackageName + ".")) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            removed = packages.remove(index);
        }

        return removed;
    }

    // Match each sheet that has a track with an active app and set its MIDI device.
    public static void assignPackages(final ISolDoc iSolDoc, ArrayList<String> packages) {
        for (ISheet sheet : iSolDoc.getSheets()) {
            // Sheets with no track are skipped before matching, so they consume no app id.
            if (sheet.getTrack() == null) {
                continue;
            }

            String partialPackageName = sheet.getExtra("PackageName");
            // The id is consumed here even when setMidiDeviceInfo then returns early for a
            // non-MIDI sheet or a registered instrument name.
            final String complete = removeMatchingPackage(partialPackageName, packages);

            setMidiDeviceInfo(sheet, partialPackageName, complete);
        }
    }

    public static void setMidiDeviceInfo(ISheet sheet, String partialPackageName, final String complete) {
        if (sheet.getMode() != ISheet.MODE_MIDI || complete == null) {
            return;
        }

        // Names in the instrument registry are built in and get no external MIDI device.
        if (InstrumentRegistry.isNameRegistered(partialPackageName)) {
            return;
        }

        IMidiSheet midi = (IMidiSheet)sheet;
        SapaAppInfo info = AppRegistry.getInstance().getAppInfo(complete);

        if (info != null) {
            String portMode = BaseAppConnector.getPortMode(info);
            String portIn = BaseAppConnector.getInputPortName(info);
            String portOut = BaseAppConnector.getLocalOutPortName(info);
            String[] audioInPorts = BaseAppConnector.getAudioInPortNames(info);
            // Expects at least two audio input names: index 0 is used as the format and index 1 as
            // the left input.
            String audioInFormat = audioInPorts[0];
            String audioInLeft = audioInPorts[1];

            // The device is keyed by the partial name stored on the sheet, not by the complete id.
            MidiDeviceInfo device = MidiDeviceInfo.createInfo(
                    partialPackageName, portMode, portIn, portOut, audioInFormat, audioInLeft);

            // Only the first channel gets the device, so the sheet needs at least one channel.
            IChannel channel = midi.getChannels()[0];

            channel.setMidiDevice(device);
        }
    }

    private static void updateEffectors(final ISolDoc iSolDoc, ArrayList<String> activeApp) {
        final ISheet[] allSheets = iSolDoc.getSheets();

        // Used as a set, so each track is handled once, by the first sheet that refers to it.
        HashMap<ITrack, Object> allTracks = new HashMap<>();

        for (ISheet sheet : allSheets) {
            ITrack track = sheet.getTrack();

            if (track == null || allTracks.containsKey(track)) {
                continue;
            }

            // The track is marked before the tag check, so a shared track whose first sheet has no
            // tag is skipped for every sheet.
            allTracks.put(track, null);

            if (sheet.getTag() == null) {
                continue;
            }

            EffectorInfo[] effectorInfos = track.getEffector();
            // Frozen sheets use their saved effectors, and their changes are not written back with
            // setEffector below.
            if (sheet.isFrozen())
                effectorInfos = sheet.getOldEffectors();
            if (effectorInfos == null)
                continue;

            boolean isChanged = false;

            // Exactly two slots are examined, so the array needs at least two entries; null slots
            // are left alone.
            for (int i = 0; i < 2; ++i) {
                EffectorInfo info = effectorInfos[i];
                if (info == null)
                    continue;

                // Reconnect; or, disable broken connection.
                String pkg = removeMatchingPackage(info.getPkg(), activeApp);
                if (pkg != null) {
                    isChanged |= setEffectorPorts(info, pkg);
                } else if (info.isEnabled()) {
                    info.setEnabled(false);
                    isChanged = true;
                }
            }

            if (isChanged && (sheet.isFrozen() == false)) {
                track.setEffector(effectorInfos);
            }
        }
    }

    /**
     * Returns true only when the app reports exactly two input and two output port names, which
     * are copied in order. Null lists give false without a log, and wrong counts log an error.
     */
    private static boolean setEffectorPorts(EffectorInfo info, String activeApp) {
        SapaAppInfo appInfo = AppRegistry.getInstance().getAppInfo(activeApp);

        List<String> portInNames = ActivationDialog.getInputPortNames(appInfo);
        List<String> portOutNames = ActivationDialog.getOutputPortNames(appInfo);

        if (portInNames == null || portOutNames == null) {
            return false;
        }

        if (portInNames.size() != 2 || portOutNames.size() != 2) {
            Log.e("SolDocUtil", activeApp + " doesn't have proper port info.");
            return false;
        }

        info.setPortIn1(portInNames.get(0));
        info.setPortIn2(portInNames.get(1));

        info.setPortOut1(portOutNames.get(0));
        info.setPortOut2(portOutNames.get(1));

        return true;
    }

    public static void reloadPresets(ISolDoc iSolDoc, String newName) {
        // Preset links are refreshed and music pack presets are applied first, so the checks below
        // see the paths those steps leave on each channel.
        FontManager.relinkSheetPresets(iSolDoc);

        MusicPackManager.applyPresetsToDoc(iSolDoc);

        for (ISheet sheet : iSolDoc.getSheets()) {
            if (sheet instanceof IMidiSheet) {
                IMidiSheet midiSheet = (IMidiSheet)sheet;

                IChannel[] channels = midiSheet.getChannels();

                for (IChannel channel : channels) {
                    String presetFile = channel.getPresetFile();

                    if (presetFile == null || presetFile.isEmpty()) {
                        continue;
                    }

                    File oldPreset = new File(presetFile);

                    if (!oldPreset.exists()) {
                        continue;
                    }

                    File parentDir = oldPreset.getParentFile();

                    if (parentDir == null) {
                        continue;
                    }

                    // A channel reloads only if its preset file exists and sits directly in a
                    // folder named newName: /packs/Piano/a.preset reloads for Piano, not for
                    // Piano2.
                    String expectedPath = parentDir.getName();

                    if (!newName.equals(expectedPath)) {
                        continue;
                    }

                    // Reloads with the channel's own current program, path, parameters, bank,
                    // preset and router type.
                    channel.loadPresetFile(channel.getProgramId(),
                            channel.getPresetFile(),
                            channel.getParamValues(),
                            channel.getBank(),
                            channel.getPreset(),
                            channel.getRouterType());
                }
            }
        }
    }

    /**
     * Returns a 1-based position that counts only tagged sheets whose tag starts with neither CTRL
     * nor EVENT: for tags CTRL1, A, EVENT2 and B, a query tagged B gives 2. A null document gives
     * 0, and a query that is not found gives the count of all such sheets.
     */
    public static int getSheetIndex(ISolDoc solDoc, ISheet query) {
        int count = 0;

        if (solDoc != null) {
            for (ISheet sheet : solDoc.getSheets()) {
                String tag = sheet.getTag();
                if (tag != null && !tag.startsWith("CTRL") && !tag.startsWith("EVENT")) {
                    ++count;
                    if (query.getTag().equals(tag)) {
                        break;
                    }
                }
            }
        }

        return count;
    }
}
