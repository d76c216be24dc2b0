package com.sec.musicstudio.instrument.sampler;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.musicstudio.resource2.FontManager;
import com.sec.soloist.doc.Config;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

/**
 * The sample list on the sampler LCD. Station 1 lists the built-in samples, station 2 the samples
 * saved in the sampler folder and station 3 every audio file on the device. Tapping a row loads it
 * into the selected slot and plays it.
 */
public class StationView extends ListView {

    /**
     * Gives the preview player and takes the chosen sample; set by setIStationViewSupporter.
     */
    SamplerUiCallback playerHolder;

    /**
     * Tasks run one per StationHandler message, so a tap returns before the sample loads.
     */
    final Queue taskQueue = new LinkedList();

    private final StationHandler handler = new StationHandler(this);

    private int stationMode = 1;

    public StationView(Context context) {
        super(context);
    }

    public StationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIStationViewSupporter(SamplerUiCallback supporter) {
        playerHolder = supporter;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = ((CursorAdapter) getAdapter()).getCursor();
                if (cursor == null || !cursor.moveToPosition(position)) {
                    return;
                }
                final String path;
                final String name;
                if (stationMode == 1) {
                    path = cursor.getString(cursor.getColumnIndex("_font_file"));
                    name = cursor.getString(cursor.getColumnIndex("_font_name"));
                } else {
                    path = cursor.getString(cursor.getColumnIndex("_data"));
                    name = getFileNameFromFilePath(path);
                }
                taskQueue.add(new Runnable() {
                    @Override
                    public void run() {
                        if (playerHolder != null) {
                            playerHolder.onSlotSaved(SampleSlotRegistry.getInstance().getSelectedSlot(), path, name, path, true, false);
                        }
                    }
                });
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Shows the list of the given station.
     */
    public void setStation(int mode, Activity activity) {
        stationMode = mode;
        if (getAdapter() instanceof FolderListAdapter) {
            ((FolderListAdapter) getAdapter()).changeCursor(null);
        }
        if (mode == 1) {
            setAdapter(new StationListAdapter(this, activity, FontManager.getInstance().getFontCursor(5000)));
            return;
        }
        Cursor cursor;
        if (mode == 2) {
            cursor = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[] { "_id", "_data" }, "_data LIKE ?", new String[] { Config.getSamplerSavePath() + "%" }, "_data");
        } else {
            cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[] { "_id", "_data" }, null, null, "_data");
        }
        // A file deleted from the list (or saved) changes the media store: the shown list is read again.
        FolderListAdapter adapter = new FolderListAdapter(this, activity) {
            @Override
            protected void onContentChanged() {
                if (getAdapter() == this) {
                    setStation(mode, activity);
                }
            }
        };
        adapter.changeCursor(cursor);
        setAdapter(adapter);
    }

    /**
     * Stops the preview and drops the taps not yet handled.
     */
    public void stop() {
        handler.removeMessages(0);
        taskQueue.clear();
        SamplerPlayer player = playerHolder != null ? playerHolder.getPlayer() : null;
        if (player != null && player.isPlaying()) {
            player.stopSamples(false);
        }
    }

    public void reset() {
        stop();
        invalidateViews();
    }

    public void onPlayStateChanged() {
        invalidateViews();
    }

    /**
     * "/sdcard/Samples/Kick.wav" gives "Kick".
     */
    public String getFileNameFromFilePath(String filePath) {
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private boolean isCurrent(String filename, String path) {
        return filename.equals(path) || filename.equals(getFileNameFromFilePath(path));
    }

    /**
     * The row of the sample the player holds takes its slot's colour.
     */
    public void updateLabelColor(TextView label, String filename, String path, int colorRes) {
        label.setTextColor(isCurrent(filename, path) ? getResources().getColor(colorRes) : Color.WHITE);
    }

    public void updatePlayIcon(ImageView playIcon, String filename, String path, int colorRes) {
        SamplerPlayer player = playerHolder.getPlayer();
        if (isCurrent(filename, path) && player != null && player.isPlaying()) {
            playIcon.setColorFilter(getResources().getColor(colorRes));
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The sample in use cannot be deleted.
     */
    public void updateDeleteButton(ImageView deleteButton, String filename, String path) {
        deleteButton.setVisibility(isCurrent(filename, path) ? View.INVISIBLE : View.VISIBLE);
    }
}
