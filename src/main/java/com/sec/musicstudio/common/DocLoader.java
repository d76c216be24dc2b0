/*
 * Loads a project document, then upgrades it in place according to its stored document version so
 * that older projects gain the structures and preset data newer code reads. load runs the document
 * load with a listener that applies pack and font presets once objects are read, then chains
 * version-gated migration steps; each step walks doc.getSheets and reports whether it changed
 * anything. The OR of those reports decides whether the document is written back through
 * ProjectSaver. The public preset-map helpers recognise a project by which named MIDI sheets exist
 * and how their first channel's program id compares to -1.
 */
package com.sec.musicstudio.common;

import com.sec.soloist.doc.iface.ISolDoc$OnLoadListener;
import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.activation.AppRecord;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.SlotType;
import com.sec.musicstudio.common.image.ProjectSaver;
import com.sec.musicstudio.composer.model.MusicPackManager;
import com.sec.musicstudio.instrument.looper.action.SettingsCodec;
import com.sec.musicstudio.instrument.looper.effects2.LooperPattern;
import com.sec.musicstudio.instrument.looper.effects2.PatternCodec;
import com.sec.musicstudio.resource.DrawingResource;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.musicstudio.kit.KitManager;
import com.sec.soloist.doc.EffectorInfo;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.suf.MarshallUtil;
import com.sec.soloist.suf.SerialBundleUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DocLoader {
    /**
     * Returns the raw result of doc.load; the migrations, the optional save and the temp-file
     * cleanup below run whether it is true or false, and path is both the source and the save
     * target.
     */
    public static boolean load(ISolDoc doc, String path) {

        boolean ret = doc.load(path, new ISolDoc$OnLoadListener() {
            @Override
            public void onLoadHeader(ISolDoc xdoc) {
            }

            @Override
            public void onLoadObject(ISolDoc xdoc) {
                // Called during the load once objects are read, so pack presets and font links are
                // in place before any migration below looks at the sheets.
                MusicPackManager.applyPresetsToDoc(xdoc);
                FontManager.relinkSheetPresets(xdoc);
            }
        });

        Log.d("DocLoaderWrapper", "docLoad result :" + ret);

        // Version gates are cumulative and checked in ascending order: a 1.0 document runs every
        // step from top to bottom, while a 1.6 document runs only the 1.7 and 1.8 steps.
        float ver = doc.getDocVersion();
        boolean suspend = false;

        if (ver < 1.1F) {
            // The |= operator always evaluates its right side, so each step runs even after
            // suspend is true; writing suspend = suspend || step() instead would skip later
            // migrations.
            suspend |= convertSheetMarshalling(doc);
        }
        if (ver < 1.2F) {
            suspend |= createEventSheets(doc);
            suspend |= attachControlTracks(doc);
        }
        if (ver < 1.3F) {
            suspend |= convertLooperPatterns(doc);
        }
        if (ver < 1.5F) {
            suspend |= loadDefaultPresets(doc);
            suspend |= fixMidiEventTypes(doc);
            suspend |= applyChannelPresets(doc);
        }
        if (ver < 1.7F) {
            suspend |= applyProjectPresetMap(doc);
            MusicPackManager.applyPresetsToDoc(doc);
        }

        if (ver < 1.8F) {
            suspend |= prepareChunks(doc);
        }

        // prepareChunks returns true unconditionally, so every document older than 1.8 arrives
        // here with suspend set and is written back to path, unless GlobalResources.isHdmeExists()
        // is true, in which case the upgrades stay in memory only.
        if (suspend) {
            if (!GlobalResources.isHdmeExists()) {
                ProjectSaver.saveDoc(doc, path);
            }
        }

        // Temp files are deleted after every load attempt, including a failed one and one whose
        // upgrade was not saved.
        AutoSaveManager.getInstance().deleteTempFiles();

        return ret;
    }

    /**
     * Copies stored kit parameters onto each channel of every tagged MIDI sheet, finding the kit
     * through FontManager by the channel's preset file path; channels with no matching kit keep
     * their values. Returns true unconditionally.
     */
    private static boolean applyChannelPresets(ISolDoc doc) {
        for (ISheet sheet : doc.getSheets()) {
            if (sheet instanceof IMidiSheet && sheet.getTag() != null) {
                for (IChannel ch : ((IMidiSheet) sheet).getChannels()) {
                    KitItemInfo fi = FontManager.getInstance().findFontByPath(ch.getPresetFile());
                    if (fi != null) {
                        ch.setParamValues(fi.getParams());
                    }
                }
            }
        }

        return true;
    }

    /**
     * Rewrites the stored type codes of note events in every chunk of each tagged MIDI sheet; each
     * chunk's source is cast to IMidiChunkInfo, so these sheets must hold only MIDI chunks. Codes
     * not listed and outside 0 to 127 stay as they are. Returns true unconditionally.
     */
    private static boolean fixMidiEventTypes(ISolDoc doc) {
        for (ISheet sheet : doc.getSheets()) {
            if (sheet == null || sheet.getTag() == null) {
                continue;
            }
            if (sheet instanceof IMidiSheet) {
                IChunk[] chunks = sheet.getChunks();
                for (IChunk chunk : chunks) {
                    IMidiChunkInfo midiChunk = (IMidiChunkInfo) chunk.getSource();

                    for (NoteEvent event : (List<NoteEvent>) midiChunk.getNotes()) {
                        switch (event.getType()) {
                            case 0x80:
                                event.setType(0xa0);
                                break;
                            case 0x81:
                                event.setType(0xb0);
                                break;
                            case 0x82:
                                event.setType(0xc0);
                                break;
                            case 0x83:
                                event.setType(0xd0);
                                break;
                            case 0x84:
                                event.setType(0xe0);
                                break;
                            // These two codes also shift the old first value into val2 and put a
                            // fixed number in val1: type 0x96 with val1 = 100 becomes type 0xb0,
                            // val1 64, val2 100.
                            case 0x96:
                                event.setType(0xb0);
                                event.setVal2(event.getVal1());
                                event.setVal1(64);
                                break;
                            case 0x97:
                                event.setType(0xb0);
                                event.setVal2(event.getVal1());
                                event.setVal1(1);
                                break;
                            default:
                                // A code from 0 to 127 is moved into val1 and the type becomes
                                // 0x90, so type 60 ends as val1 60, type 0x90; changeVariable is
                                // then called on the event.
                                if (event.getType() >= 0 && event.getType() <= 127) {
                                    event.setVal1(event.getType());
                                    event.setType(0x90);
                                    event.changeVariable();
                                }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * For each sheet with a PackageName extra, re-encodes the sheet's raw data and its first two
     * effector entries from a marshalled SapaAppInfo into the serialized Bundle of that info's
     * configuration. Returns true when at least one conversion succeeded.
     */
    private static boolean convertSheetMarshalling(ISolDoc doc) {
        boolean saveProject = false;

        for (ISheet sheet : doc.getSheets()) {
            if (sheet.getExtra("PackageName") == null) {
                // plain sheet, do nothing
                continue;
            }

            // look up the apps placed in the effect slots
            AppRecord appRecord = null;
            String eff1AppId = null;
            String eff2AppId = null;

            // Eff1 and Eff2 correspond to effector indexes 0 and 1; a slot's conversion below runs
            // only when an app record exists for it.
            appRecord = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Eff1);
            eff1AppId = appRecord != null ? appRecord.getInfo().getApp().getInstanceId() : null;

            appRecord = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Eff2);
            eff2AppId = appRecord != null ? appRecord.getInfo().getApp().getInstanceId() : null;

            if (sheet.getRawData() != null) {
                try {
                    // A RuntimeException while unmarshalling or converting is caught and logged,
                    // leaving this raw data as it was and letting the other slots and sheets
                    // continue; a null configuration also leaves it unchanged.
                    SapaAppInfo sapaAppInfo = (SapaAppInfo) MarshallUtil.unmarshall(sheet.getRawData(), SapaAppInfo.CREATOR);
                    if (sapaAppInfo.getConfiguration() != null) {

                        // In-place conversion of raw data from SapaAppInfo to Bundle
                        sheet.setRawData(SerialBundleUtil.getSerialByteFromBundle(sapaAppInfo.getConfiguration()));

                        saveProject = true;
                        Log.e("DocLoaderWrapper", "Sheet marshall converting succeed.");
                    }
                } catch (RuntimeException e) {
                    Log.e("DocLoaderWrapper", "Sheet marshall converting failed.");
                }
            }

            boolean saveEffect = false;
            EffectorInfo[] effectInfo = sheet.getTrack().getEffector();
            if (eff1AppId != null && effectInfo != null) {
                try {
                    SapaAppInfo sapaAppInfo = (SapaAppInfo) MarshallUtil.unmarshall(effectInfo[0].getRawData(), SapaAppInfo.CREATOR);
                    if (sapaAppInfo.getConfiguration() != null) {
                        byte[] rawData = SerialBundleUtil.getSerialByteFromBundle(sapaAppInfo.getConfiguration());
                        effectInfo[0].setRawData(rawData);

                        saveProject = true;
                        saveEffect = true;
                        Log.e("DocLoaderWrapper", "Effect1 marshall converting succeed.");
                    }
                } catch (RuntimeException e) {
                    Log.e("DocLoaderWrapper", "Effect1 marshall converting failed.");
                }
            }

            if (eff2AppId != null && effectInfo != null) {
                try {
                    SapaAppInfo sapaAppInfo = (SapaAppInfo) MarshallUtil.unmarshall(effectInfo[1].getRawData(), SapaAppInfo.CREATOR);
                    if (sapaAppInfo.getConfiguration() != null) {
                        byte[] rawData = SerialBundleUtil.getSerialByteFromBundle(sapaAppInfo.getConfiguration());
                        effectInfo[1].setRawData(rawData);

                        saveProject = true;
                        saveEffect = true;
                        Log.e("DocLoaderWrapper", "Effect2 marshall converting succeed.");
                    }
                } catch (RuntimeException e) {
                    Log.e("DocLoaderWrapper", "Effect2 marshall converting failed.");
                }
            }

            // The array is set back on the track only when an entry changed, so tracks whose
            // effects were not converted are left untouched.
            if (saveEffect) {
                sheet.getTrack().setEffector(effectInfo);
            }
        }

        return saveProject;
    }

    /**
     * Gives each tagged sheet that is neither an EVENT nor a CTRL sheet a companion event sheet
     * tagged EVENT plus its own tag, and points each CTRL sheet's event sheet at that CTRL sheet's
     * first channel. Returns true only when a sheet was created.
     */
    private static boolean createEventSheets(ISolDoc doc) {
        boolean dirty = false;
        final String PREFIX_EVENT = "EVENT";
        final String PREFIX_CTRL = "CTRL";

        ISheet[] sheets = doc.getSheets();

        for (ISheet sheet : sheets) {
            if (sheet == null || sheet.getTag() == null) {
                continue;
            }

            if (sheet.getTag().contains(PREFIX_EVENT)) {
                continue;
            }

            //if userSheet doesn't has corresponding X_EVENT_sheet, make that..
            if (doc.findSheetFromTag(PREFIX_EVENT + sheet.getTag()) == null && !sheet.getTag().contains(PREFIX_CTRL)) {
                // make event sheet
                IEventSheet eventSheet = (IEventSheet) doc.createSheet(2);
                // A sheet tagged T gets an event sheet tagged EVENTT; the lookup above means a tag
                // that already has one gets no duplicate.
                eventSheet.setTag(PREFIX_EVENT + sheet.getTag());
                dirty = true;
                Log.d("DocLoaderWrapper", "make event sheet in docLaoder");
            } else if (sheet.getTag().contains(PREFIX_CTRL)) {
                // control sheet -> set proper channel on its event sheet
                IEventSheet eventSheet = (IEventSheet) doc.findSheetFromTag(PREFIX_EVENT + sheet.getTag().replace(PREFIX_CTRL, ""));
                // Every occurrence of CTRL is removed to build the event tag, so a control sheet
                // tagged CTRLT links to EVENTT; it must have at least one channel, since index 0
                // is read.
                IMidiSheet midiSheet = (IMidiSheet) doc.findSheetFromTag(sheet.getTag());
                if (eventSheet != null && midiSheet != null) {
                    eventSheet.setChannel(midiSheet.getChannels()[0]);
                }
            }
        }

        // The sheets array was read before any sheet was created, so a CTRL sheet met before its
        // event sheet was made could not be linked in the first pass; this second pass links it.
        if (dirty) {
            for (ISheet sheet : sheets) {
                if (sheet == null || sheet.getTag() == null || !sheet.getTag().contains(PREFIX_CTRL) || sheet.getTag().contains(PREFIX_EVENT)) {
                    continue;
                }

                IEventSheet eventSheet = (IEventSheet) doc.findSheetFromTag(PREFIX_EVENT + sheet.getTag().replace(PREFIX_CTRL, ""));
                IMidiSheet midiSheet = (IMidiSheet) doc.findSheetFromTag(sheet.getTag());
                if (eventSheet != null && midiSheet != null) {
                    eventSheet.setChannel(midiSheet.getChannels()[0]);
                }
            }
        }

        return dirty;
    }

    /**
     * Attaches every channel of each CTRL MIDI sheet to the track of the sheet whose tag is the
     * same with CTRL removed; control sheets without such a parent are left alone. Returns true
     * unconditionally.
     */
    private static boolean attachControlTracks(ISolDoc doc) {
        final String TOKEN_CTRL = "CTRL";

        for (ISheet sheet : doc.getSheets()) {
            if (sheet == null || sheet.getTag() == null) {
                continue;
            }

            String sheetName = sheet.getTag();

            if (sheetName.contains(TOKEN_CTRL) && sheet instanceof IMidiSheet) {
                String parentSheetName = sheetName.replace(TOKEN_CTRL, "");
                ISheet parentSheet = doc.findSheetFromTag(parentSheetName);
                if (parentSheet != null) {
                    ITrack trk = parentSheet.getTrack();
                    IChannel[] chArray = ((IMidiSheet) sheet).getChannels();
                    for (IChannel ch : chArray) {
                        ch.attachTrack(trk, null);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Loads a preset file into every channel of every MIDI sheet, picking the file under the font
     * directory from the low byte of the channel's program id. Returns true unconditionally.
     */
    private static boolean loadDefaultPresets(ISolDoc doc) {
        for (ISheet sheet : doc.getSheets()) {
            if (sheet instanceof IMidiSheet) {
                IChannel[] chArray = ((IMidiSheet) sheet).getChannels();
                for (IChannel ch : chArray) {
                    int progID = ch.getProgramId();
                    // The program id packs three bytes: for 0x0102000A, msb is 1, lsb is 2 and
                    // prog is 10, which selects DRUM_ACU_LM below.
                    int msb = ((progID >> 24) & 0xff);
                    int lsb = ((progID >> 16) & 0xff);
                    int prog = progID & 0xff;

                    String presetFile = "";
                    String fontDir = FontManager.getFontDirectory();

                    switch (prog) {
                        case 121:
                            presetFile = fontDir + DrawingResource.GUITAR_ACOUSTIC;
                            break;

                        case 122:
                            presetFile = fontDir + DrawingResource.GUITAR_ELECT;
                            break;

                        case 131:
                            presetFile = fontDir + DrawingResource.BASS_FINGER;
                            break;

                        case 132:
                            presetFile = fontDir + DrawingResource.BASS_PICKED;
                            break;

                        case 10:
                            presetFile = fontDir + DrawingResource.DRUM_ACU_LM;
                            break;

                        case 11:
                            presetFile = fontDir + DrawingResource.DRUM_ACU_ACOUSTIC;
                            break;

                        case 12:
                            presetFile = fontDir + DrawingResource.DRUM_ACU_JAZZ;
                            break;

                        case 13:
                            presetFile = fontDir + DrawingResource.DRUM_ACU_ROCK;
                            break;

                        case 14:
                            presetFile = fontDir + DrawingResource.DRUM_ELE_HIPHOP;
                            break;

                        case 15:
                            presetFile = fontDir + DrawingResource.DRUM_ELE_CLUB;
                            break;

                        case 17:
                            presetFile = fontDir + DrawingResource.DRUM_ELE_LM;
                            break;

                        case 16:
                            presetFile = fontDir + DrawingResource.DRUM_ELE_PERCUSSION;
                            break;

                        case 3:
                            presetFile = fontDir + DrawingResource.PIANO_ELECT;
                            break;

                        case 1:
                            presetFile = fontDir + DrawingResource.PIANO_GRAND;
                            break;

                        case 5:
                            presetFile = fontDir + DrawingResource.PIANO_ORGAN;
                            break;

                        default:
                            break;
                    }

                    // Every channel is reloaded, including those whose prog matched no case and so
                    // keep the initial presetFile value.
                    ch.loadPresetFile(prog, presetFile, null, msb, 0, lsb);
                }

            }
        }

        return true;
    }

    /**
     * For each Looper sheet, rewrites the legacy pattern extras as JSON and turns a preview path
     * inside the kit directory into a kit name and file name pair.
     */
    private static boolean convertLooperPatterns(ISolDoc doc) {
        boolean converted = false;

        for (ISheet sheet : doc.getSheets()) {
            if (sheet == null) {
                continue;
            }

            if ("Looper".equals(sheet.getExtra("PackageName"))) {
                // Slots 1 to 64 are tried for both the current and the original pattern; a slot
                // whose legacy parse gives null keeps its stored value.
                for (int i = 1; i <= 64; i++) {
                    String key = "looper_pattern" + i;
                    String raw = sheet.getExtra(key);

                    LooperPattern p = PatternCodec.parseLegacy(raw);
                    if (p != null) {
                        sheet.setExtra(key, PatternCodec.toJson(p));
                    }
                    key = "looper_original_pattern" + i;
                    raw = sheet.getExtra(key);

                    p = PatternCodec.parseLegacy(raw);
                    if (p != null) {
                        sheet.setExtra(key, PatternCodec.toJson(p));
                    }
                }

                // convert preview path
                String raw = sheet.getExtra("looper_preview");
                // A preview at the kit directory plus Rock/kick.wav is stored as kit name Rock and
                // file name kick.wav; previews outside the kit directory are kept as they are.
                if (raw != null && raw.startsWith(KitManager.getKitDirectory())) {
                    File kitFile = new File(raw);
                    File kitDir = kitFile.getParentFile();
                    if (kitDir != null) {
                        String kitName = kitDir.getName();
                        String fileName = kitFile.getName();
                        sheet.setExtra("looper_preview", SettingsCodec.toJsonPaths(kitName, fileName));
                    }
                }
            }
            // Set for each non-null sheet, Looper or not, so the method returns true whenever the
            // document has any non-null sheet.
            converted = true;
        }

        return converted;
    }

    /**
     * Identifies the project by its sheet layout, trying Maze, Dynamite and CityLights in that
     * order with the first match winning, and loads that project's drum kit from its music pack.
     * Returns true only when a layout matched.
     */
    private static boolean applyProjectPresetMap(ISolDoc doc) {
        HashMap<String, Object> presetMap = null;
        String packageName = null;
        boolean updated = false;

        // Each check gets a fresh map from its factory method, since filterPresetMap removes
        // entries from the map it is given.
        if (filterPresetMap(doc, mazePresetMap())) {
            presetMap = new HashMap<String, Object>() {
                {
                    put("Drum", "DRUMKIT.sf2");
                }
            };
            packageName = "com.samsung.smartcomposer.maze";
            Log.i("DocLoaderWrapper", "Maze project detected.");
        } else if (filterPresetMap(doc, dynamitePresetMap())) {
            presetMap = new HashMap<String, Object>() {
                {
                    put("Drum", "Kpop Drumkit final_1.sf2");
                }
            };
            packageName = "com.samsung.smartcomposer.dynamite";
            Log.i("DocLoaderWrapper", "Dynamite project detected.");
        } else if (filterPresetMap(doc, citylightsPresetMap())) {
            presetMap = new HashMap<String, Object>() {
                {
                    put("Drum", "Pop Kit V2.1 Level.sf2");
                }
            };
            packageName = "com.samsung.smartcomposer.citylights";
            Log.i("DocLoaderWrapper", "CityLights project detected.");
        }

        if (presetMap != null) {
            loadProjectPresets(doc, packageName, presetMap);
            updated = true;
        }

        return updated;
    }

    /**
     * For each MIDI sheet whose custom_name extra is a key in presetMap, loads the named file from
     * the package's pack directory into the first channel; sheets without channels are skipped.
     * With the maps built above only a sheet named Drum is affected.
     */
    private static void loadProjectPresets(ISolDoc xdoc, String packageName, HashMap<String, Object> presetMap) {
        for (ISheet sheet : xdoc.getSheets()) {
            if (sheet instanceof IMidiSheet) {
                String tag = sheet.getExtra("custom_name");
                if (tag != null && presetMap.containsKey(tag)) {
                    String presetName = (String) presetMap.get(tag);
                    IChannel[] chArray = ((IMidiSheet) sheet).getChannels();
                    if (chArray != null && chArray.length > 0) {
                        chArray[0].loadPresetFile(0, MusicPackManager.getInstance().getPackDirectory(packageName) + presetName, null, 0,
                                0, 0);
                    }
                }
            }
        }
    }

    /**
     * Returns true when every key names some MIDI sheet's custom_name and that sheet's first
     * channel has program id -1 exactly when the key's value is true. Matching keys are removed as
     * found, consuming the map. With mazePresetMap, a Drum channel at -1 keeps Drum in the map, so
     * the result is false.
     */
    public static boolean filterPresetMap(ISolDoc xdoc, HashMap<String, Object> presetMap) {
        for (ISheet sheet : xdoc.getSheets()) {
            if (sheet instanceof IMidiSheet) {
                String tag = sheet.getExtra("custom_name");
                if (tag != null && presetMap.containsKey(tag)) {
                    // Values must be Boolean; a String-valued map such as those in
                    // applyProjectPresetMap would throw ClassCastException here for any matching
                    // key.
                    Boolean xtranPres = (Boolean) presetMap.get(tag);
                    IChannel[] chArray = ((IMidiSheet) sheet).getChannels();
                    if (chArray != null && chArray.length > 0) {
                        boolean curPres = (chArray[0].getProgramId() == -1);
                        if (curPres == xtranPres.booleanValue()) {
                            presetMap.remove(tag);
                        }
                    }
                }
            }
        }

        return presetMap.size() == 0;
    }

    /**
     * Each entry gives the state expected for one sheet name: true requires the first channel's
     * program id to be -1, false requires any other id.
     */
    public static HashMap<String, Object> mazePresetMap() {
        return new HashMap<String, Object>() {
            {
                put("Melody", true);
                put("Lead1", true);
                put("Lead2", true);
                put("Bass", true);
                put("Synth", true);
                put("RiseFX", true);
                put("Drum", false);
            }
        };
    }

    public static HashMap<String, Object> dynamitePresetMap() {
        return new HashMap<String, Object>() {
            {
                put("Melody", false);
                put("Drum", false);
                put("Bass", true);
                put("Piano", true);
                put("Synth1", true);
                put("Synth2", true);
                put("Synth3", true);
            }
        };
    }

    public static HashMap<String, Object> citylightsPresetMap() {
        return new HashMap<String, Object>() {
            {
                put("Melody", false);
                put("Drum", false);
                put("Bass", true);
                put("Piano", false);
                put("EP", false);
                put("Synth1", true);
                put("Synth2", true);
            }
        };
    }

    /**
     * Passes each chunk of every sheet, tagged or not, to ChunkUtil.prepareChunkInfoForLoop.
     * Returns true unconditionally.
     */
    private static boolean prepareChunks(ISolDoc doc) {
        ISheet[] sheets = doc.getSheets();
        for (ISheet sheet : sheets) {
            IChunk[] chunks = sheet.getChunks();
            for (IChunk chunk : chunks) {
                ChunkUtil.prepareChunkInfoForLoop(chunk);
            }
        }

        return true;
    }
}
