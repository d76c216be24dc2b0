/*
 * Base activity for instrument screens that keeps the current sheet's font id and loads sound
 * fonts or MIDI data into that sheet's channels. Menu actions start the timbre picker (request
 * 152), MIDI import (144) or SoundFont import (153). onActivityResult sends each result on: timbre
 * picks go through applyFontSelection to reloadFontIntoChannels, a MIDI file goes to
 * importMidiTrack, and a SoundFont goes to loadFileIntoAllChannels or to showSoundFontList and
 * then loadExternalFont. The load paths work in an AsyncTask behind a non-cancelable progress
 * dialog, which they share through loadingController, and record the loaded path with
 * setCurrentFontFile.
 */
package com.sec.musicstudio.instrument;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.DimlessDialog;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.soundfontParser.ImportSoundFontActivity;
import com.sec.musicstudio.common.soundfontParser.PresetListAdapter;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.instrument.strings.BassActivity;
import com.sec.musicstudio.instrument.strings.GuitarActivity;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.multitrackrecorder.fileimport.FileType;
import com.sec.musicstudio.multitrackrecorder.fileimport.ImportActivity;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.file.midi.ConvertMidiToDoc;
import com.sec.soloist.doc.file.midi.MidiFile;
import com.sec.soloist.doc.file.midi.MidiParser;
import com.sec.soloist.doc.file.midi.MidiTrack;
import com.sec.soloist.doc.file.soundfont.ISoundFont;
import com.sec.soloist.doc.file.soundfont.SoundFontParser;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianAppContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public abstract class AbstractInstrumentActivity extends RulerActivity {

    /**
     * Path of the font file loaded most recently. It is returned by getCurrentFontFile and stays null
     * until a font is loaded.
     */
    private String currentFontFile;
    private final static String TAG = AbstractInstrumentActivity.class.getSimpleName();
    protected int fontId;
    /**
     * Progress dialog of the latest load; each load method creates a new one here, and its task
     * dismisses whatever this field holds when it finishes.
     */
    DimlessDialog loadingController;
    /**
     * Preset picker built by showSoundFontList; the item click and the Cancel button both dismiss
     * it through this field.
     */
    AlertDialog fontDialog;

    /**
     * Used by applyFontSelection whenever the requested font id is negative.
     */
    protected abstract  int getDefaultFontId();
    /**
     * Sent to TimbreActivity as the ID_INSTRUMENT extra.
     */
    protected abstract  int getInstrumentId();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sheet's font is looked up only if the activity is not already finishing after
        // super.onCreate.
        if (!isFinishing()) {
            ISheet sheet = getSolDoc().findSheetFromTag(sheetTag);
            fontId = FontManager.getInstance().getFontIdForSheet(sheet);
        }
    }

    @Override
    public void onActionMenuSelected(View view) {
        super.onActionMenuSelected(view);

        switch (view.getId()) {
            case R.id.menu_instrument:
                ISolDoc solDoc = getSolDoc();
                ISheet sheet;
                // Without a document the sheet stays null and is passed to getFontIdForSheet as it
                // is.
                if (solDoc != null) {
                    sheet = solDoc.findSheetFromTag(sheetTag);
                } else {
                    sheet = null;
                }

                Intent intern = new Intent(this, TimbreActivity.class);
                intern.putExtra("ID_INSTRUMENT", getInstrumentId());
                intern.putExtra("ID_FONT", FontManager.getInstance().getFontIdForSheet(sheet));
                // Request code 152 routes the picked font back to the first case of
                // onActivityResult.
                startMusicianActivityForResult(intern, 152);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 152:
                if (data != null) {
                    // A missing ID_FONT extra gives -1, which applyFontSelection replaces with
                    // getDefaultFontId; resultCode is not checked in this case.
                    int instrumentId = data.getIntExtra("ID_FONT", -1);
                    applyFontSelection(instrumentId, data);
                }
                break;
            case 144:
                if (data != null) {
                    String filePath = data.getStringExtra("FILE");
                    if (filePath != null) {
                        // Takes the text between the last '/' and the last '.', so
                        // "/music/song.mid" gives "song"; the path must have a '.' after its last
                        // '/'.
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1,
                                filePath.lastIndexOf("."));
                        MidiParser parser = new MidiParser();
                        MidiFile midiDocument = new MidiFile();
                        File midiFile = new File(filePath);
                        parser.parseMidiFile(midiDocument, midiFile);
                        ArrayList<MidiTrack> midiTrackList = midiDocument.getMidiTracks();
                        // Only tracks with at least one note event are kept, and the count of kept
                        // tracks decides which toast importMidiTrack shows.
                        ArrayList<MidiTrack> trackList = new ArrayList<MidiTrack>();
                        for (MidiTrack midiTrack : midiTrackList) {
                            if (midiTrack.getNoteEventCount() > 0) {
                                trackList.add(midiTrack);
                            }
                        }

                        ISheet dstSheet = getCurrentSheet();
                        // A single playable track is imported directly. Otherwise the track index
                        // comes from StudioSettings.getSelectedMidiTrack, and -1 or an index out
                        // of range imports nothing.
                        if (trackList.size() == 1) {
                            importMidiTrack(trackList.get(0), dstSheet, fileName, trackList.size());
                        } else {
                            int track = StudioSettings.getInstance().getSelectedMidiTrack();
                            if (track >= 0 && track < trackList.size()) {
                                importMidiTrack(trackList.get(track), dstSheet, fileName, trackList.size());
                            }
                        }
                    } else {
                        // Returning here skips super.onActivityResult when no FILE extra came
                        // back.
                        return;
                    }
                }
                break;

            case 153:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String filePath = data.getStringExtra("FILE");
                    if (filePath != null) {
                        // Guitar and bass screens load the whole file into every channel; other
                        // instruments let the user pick one preset first.
                        if (this instanceof GuitarActivity || this instanceof BassActivity) {
                            loadFileIntoAllChannels(filePath);
                        } else {
                            showSoundFontList(filePath);
                        }
                    } else {
                        // As in the MIDI case, a missing FILE extra returns without calling super.
                        return;
                    }
                }
                break;

            default:
                break;
        }
        // Reached after each handled case except the two early returns, and for every request code
        // not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Names the track after its own track name, or else the file name, then imports it on a
     * background thread at the loop position aligned to the snap unit; size only picks the toast
     * text.
     */
    private void importMidiTrack(final MidiTrack midiTrack, final ISheet sheet, final String fileName, final int size){
        loadingController = new DimlessDialog(this, new ProgressDialog(this), null);
        loadingController.setMessage(getString(R.string.loading));
        loadingController.setCancelable(false);
        loadingController.showWithoutDimming();

        String name = "";
        if (midiTrack.getTrackName() != null) {
            name = midiTrack.getTrackName();
        } else {
            name = FileUtils.removeExtension(fileName);
        }

        final String trackName = name;
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                // Returns false when there is no document or the sheet is not a MIDI sheet, which
                // leads to the unsupported-content toast.
                if (getSolDoc() != null && sheet instanceof IMidiSheet) {
                    IChannel[] channels = ((IMidiSheet) sheet).getChannels();

                    ((IMidiSheet) sheet).importFromMidiFile(ConvertMidiToDoc.getChunkInfo(midiTrack, channels, 120),
                            LoopController.getInstance().getPosition(),
                            trackName, ZoomController.getInstance().getSnapUnit());
                    loadingController.dismiss();
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            protected void onPostExecute(Boolean status) {
                super.onPostExecute(status);
                if (!status) {
                    loadingController.dismiss();
                    Toast.makeText(AbstractInstrumentActivity.this, getApplicationContext().getString(R.string.unsupported_content_type), Toast.LENGTH_SHORT).show();
                } else {
                    loadingController.dismiss();
                    String message = null;
                    // With several playable tracks, the toast shows the getSelectedMidiTrack index
                    // one-based, so index 2 appears as track 3.
                    if (size > 1) {
                        message = String.format(getString(R.string.midi_track_imported),
                                StudioSettings.getInstance().getSelectedMidiTrack() + 1, fileName);
                    } else {
                        message = String.format(getString(R.string.imported),
                                fileName);
                    }

                    if (message != null) {
                        Toast.makeText(AbstractInstrumentActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }.execute();

    }

    @Override
    public boolean onReceiveContextEvent(String senderTag, MusicianAppContext.Command command,
                                         Object param1, Object param2) {
        switch (command) {
            case CMD_FONT_REMOVED:
                ISheet sheet = getCurrentSheet();
                int id = FontManager.getInstance().getFontIdForSheet(sheet);
                // param2 must be an Integer holding the removed font's id; only a match with the
                // current sheet's font makes it fall back to the default.
                if (id == ((Integer) param2).intValue()) {
                    applyFontSelection(-1, null); // Default font will be applied
                }
                break;
        }
        // The event is always passed on to super, whatever the command.
        return super.onReceiveContextEvent(senderTag, command, param1, param2);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_import_soundfont:
                startSoundFontImport();
                return true;
            case R.id.menu_import_midi:
                // Once the flag is set the import starts at once; otherwise showDisclaimer is
                // given startMidiImport as its Runnable, along with the same flag key.
                if (isVersionFlagSet("do_not_show_again_disclaimer_for_import")) {
                    startMidiImport();
                } else {
                    showDisclaimer(getString(R.string.disclaimer_body_for_import),
                            "do_not_show_again_disclaimer_for_import",
                            new Runnable() {
                                @Override
                                public void run() {
                                    startMidiImport();
                                }
                            });
                }
                return true;
            default:
                handled = super.handleMenuItem(item);
        }
        return handled;
    }

    private void startMidiImport() {
        Intent intent = new Intent(this, ImportActivity.class);
        intent.putExtra("TYPE", FileType.MIDI.getCode());
        intent.putExtra("use_file_filter", true);
        // Request code 144 leads to the MIDI branch of onActivityResult.
        startActivityForResult(intent, 144);
    }

    private void startSoundFontImport() {
        Intent intent = new Intent(this, ImportSoundFontActivity.class);
        // Request code 153 leads to the SoundFont branch of onActivityResult.
        startActivityForResult(intent, 153);
    }

    private void showSoundFontList(final String fontPath) {
        if (fontPath != null) {
            ListView presetList = new ListView(this);
            SoundFontParser parser = null;
            try {
                parser = new SoundFontParser(new File(fontPath));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // "phdr" is the SoundFont preset-header chunk, so the list holds one entry per preset.
            final ArrayList<ISoundFont.SfPresetHeader> parseResult = parser.getParseResult("phdr");

            // The adapter receives this sorted list, so click positions index the same order the
            // user sees.
            Collections.sort(parseResult, new PresetHeaderComparator());

            PresetListAdapter adapter = new PresetListAdapter(parseResult, this);
            presetList.setAdapter(adapter);

            presetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    FontSelection font = new FontSelection();
                    font.fontPath = fontPath;
                    // position indexes the sorted list, which is the same list the adapter shows.
                    font.presetName = parseResult.get(position).achPresetName;
                    font.bank = parseResult.get(position).wBank;
                    font.presetNumber = parseResult.get(position).wPreset;
                    // The picker closes before loading starts, so only the progress dialog stays
                    // on screen.
                    fontDialog.dismiss();
                    loadExternalFont(font);
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(presetList)
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fontDialog.dismiss();
                        }
                    });
            fontDialog = builder.create();
            fontDialog.show();
        }
    }


    /**
     * For each channel i, reloads the file with that channel's program id and passes i + 1 as the
     * fourth argument, so channel 0 gets 1 and channel 2 gets 3.
     */
    protected void loadFileIntoAllChannels(final String fileName){

        if (fileName != null) {

            final ISheet currentSheet = getCurrentSheet();

            loadingController = new DimlessDialog(this, new ProgressDialog(this), null);
            loadingController.setMessage(getString(R.string.loading));
            loadingController.setCancelable(false);
            loadingController.showWithoutDimming();

            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... voids) {
                    if (currentSheet instanceof IMidiSheet) {
                        for (int i = 0; i < ((IMidiSheet) currentSheet).getChannels().length; i++) {
                            ((IMidiSheet) currentSheet).getChannels()[i].loadPresetFile(
                                    ((IMidiSheet) currentSheet).getChannels()[i].getProgramId(),
                                    fileName,
                                    null,
                                    i + 1,
                                    0, 1);

                            // Called once per channel with the same path, from the background
                            // thread.
                            setCurrentFontFile(fileName);
                        }

                    }
                    // Reports true even for a non-MIDI sheet, so the dialog simply closes.
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    loadingController.dismiss();
                }

            }.execute();

        }
    }

    /**
     * Loads the chosen bank and preset into channel 0 only and leaves the other channels as they
     * are.
     */
    protected void loadExternalFont(final FontSelection font) {
        Log.d(TAG, "loadExternalFont()");
        if (font != null) {

            final ISheet currentSheet = getCurrentSheet();


            loadingController = new DimlessDialog(this, new ProgressDialog(this), null);
            loadingController.setMessage(getString(R.string.loading));
            loadingController.setCancelable(false);
            loadingController.showWithoutDimming();

            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... voids) {
                    if (currentSheet instanceof IMidiSheet) {
                        ((IMidiSheet) currentSheet).getChannels()[0].loadPresetFile(
                                ((IMidiSheet) currentSheet).getChannels()[0].getProgramId(),
                                font.fontPath,
                                null,
                                font.bank,
                                font.presetNumber,
                                0);

                        setCurrentFontFile(font.fontPath);
                    }
                    // As in loadFileIntoAllChannels, the result is always true and onPostExecute
                    // only dismisses the dialog.
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);


                        loadingController.dismiss();

                }

            }.execute();


        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This is the MIDI import item, made visible on each menu preparation; the menu must
        // contain menu_import_midi or the next line gets null.
        MenuItem soundfont_import = menu.findItem(R.id.menu_import_midi);
        soundfont_import.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shows no dialog; returns the current sheet's channels when it is a MIDI sheet, otherwise
     * null.
     */
    public IChannel[] openOptionsDialog() {
        ISheet currentSheet = getCurrentSheet();

        if (currentSheet instanceof IMidiSheet) {
            return ((IMidiSheet) currentSheet).getChannels();
        } else {
            return null;
        }

    }

    /**
     * A negative id, as in the -1 sent by the font-removed event, is replaced by getDefaultFontId
     * before the reload.
     */
    protected void applyFontSelection(int fontId, Intent data) {
        this.fontId = fontId;

        if (this.fontId < 0) {
            this.fontId = getDefaultFontId();
        }

        reloadFontIntoChannels();

    }

    /**
     * Reloads the font for fontId into every channel. An unknown id or a
     * non-MIDI sheet leaves the channels unchanged. getSolDoc must not return null here.
     */
    private void reloadFontIntoChannels() {
        ISheet sheet = getSolDoc().findSheetFromTag(sheetTag);
        KitItemInfo font = FontManager.getInstance().findFontById(fontId);
        if (font != null && sheet instanceof IMidiSheet) {
            for (IChannel track : ((IMidiSheet) sheet).getChannels()){
                // For router type 0 the font's sort order and group id are used as group and
                // position; other router types keep the channel's own bank and preset.
                int group = track.getRouterType() == 0 ? font.getSortOrder() : track.getBank();
                int position = track.getRouterType() == 0 ? font.getGroupId() : track.getPreset();
                track.loadPresetFile(font.getPosition(), font.getFontPath(), font.getParams(), group,
                        position, track.getRouterType());
                // Runs per channel, so the recorded path is the same font path each time.
                setCurrentFontFile(font.getFontPath());
            }
        }
    }

    /**
     * Also called from the AsyncTask background threads of the load methods.
     */
    protected void setCurrentFontFile(String font) {
        Log.d(TAG, "setCurrentFontFile(" + font + ")");
        this.currentFontFile = font;
    }

    protected String getCurrentFontFile() {
        return this.currentFontFile;
    }

    public int getFontId() {
        return this.fontId;
    }

}
