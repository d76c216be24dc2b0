/*
 * Fills project grid rows from a cursor whose TITLE and DATA columns give each project's name and
 * file path. newView inflates a row and keeps a ProjectViewHolder in its tag. bindView sets the
 * title with search highlighting, the date and time from the file's modification time, and
 * checkbox visibility, then asks the ArtworkLoader for the project info. The loader calls
 * loadListener at once on a cache hit, or later from its handler thread. The listener writes the
 * track count, document version and artwork into the holder.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.soloist.doc.ProjectInfo;
import com.sec.soloist.doc.iface.ISolDoc;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProjectGridAdapter extends android.support.v4.widget.CursorAdapter {

    private String searchText;
    private Bitmap defaultArtwork;
    private boolean selectionMode = false;
    private ArtworkLoader artworkLoader = new ArtworkLoader();
    /**
     * The same listener serves every row; the row to update arrives as the holder argument.
     */
    private ProjectLoadListener loadListener = new ProjectLoadListener() {
        @Override
        public void onProjectLoaded(String path, ProjectInfo info, ProjectViewHolder holder) {
            // Control tracks are excluded from the MIDI count. Example: MIDI tags [a, CTRL1, null]
            // and wave tags [w] give 1 + 1 = 2.
            int midiTracks = countMidiTracks(info);
            int waveTracks = countWaveTracks(info);
            int totalCount = midiTracks + waveTracks;

            // The holder is null when the weakly held holder was collected before the handler
            // delivered the result.
            if (holder == null) {
                // return if view was recycled
                return;
            }

            // A count of exactly 1 uses the singular string with no number. Any other count,
            // including 0, is formatted into the plural string.
            if (totalCount == 1) {
                holder.tracksView.setText(mContext.getResources().getString(R.string.track));
            } else {
                holder.tracksView.setText(String.format(mContext.getResources().getString(R.string.tracks), totalCount));
            }

            holder.trackCount = totalCount;
            holder.loaded = true;
            holder.version = info.getDocVersion();
            holder.titleView.setSelected(false);
            holder.titleView.setSelected(true);
            holder.titleView.setHorizontallyScrolling(true);

            if (GlobalResources.isHdmeExists()) {
                // The version is appended raw, so version 2.0 adds "(2.0)" directly after the
                // track text.
                holder.tracksView.setText(holder.tracksView.getText() + "(" + holder.version + ")");
            }
            holder.tracksView.setSelected(false);
            holder.tracksView.setSelected(true);
            holder.artworkLoadingView.setVisibility(View.GONE);
            // With no artwork, the ImageView keeps whatever it showed before.
            if (info.getArtwork() != null) {
                holder.artwork.setImageBitmap(info.getArtwork());
            }
        }
    };
    private ISolDoc doc;

    public ProjectGridAdapter(Context context, Cursor c, boolean autoRequery, ISolDoc doc) {
        super(context, c, autoRequery);
        this.doc = doc;
        // mContext is the CursorAdapter field used by the listener for string lookups.
        this.mContext = context;
        // Because this stays null, ArtworkLoader.load never shows the loading view on a cache
        // miss; it only shows it on a cache hit without artwork.
        defaultArtwork = null;
    }

    public void setSearchText(String text) {
        // Takes effect on the next bindView; nothing is refreshed here.
        this.searchText = text;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // This method binds the contents of a cursor to a
        // View to display the required data for that item.

        ProjectViewHolder holder = (ProjectViewHolder) view.getTag();
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        holder.path = path;

        if (searchText != null) {
            // Doubled single quotes collapse to one, e.g. it''s becomes it's. The field itself is
            // rewritten, so later rows see the collapsed text.
            searchText = searchText.replace("''", "'");
        }

        // A case-sensitive match is tried first, then a case-insensitive one, else position 0.
        // Example: title "My Song" with search "song" has no exact match; the lowercase search
        // finds index 3, so characters 3 to 7 are colored.
        if (searchText != null && searchText.length() > 0) {
            int startIndex = 0;
            if (title.contains(searchText)) {
                startIndex = title.indexOf(searchText);
            } else if (title.toLowerCase().contains(searchText.toLowerCase())) {
                startIndex = title.toLowerCase().indexOf(searchText.toLowerCase());
            }

            SpannableString spanString = new SpannableString(title);
            // If the span runs past the title, e.g. search text longer than the title, setSpan
            // throws. The exception is printed, and the title is shown without highlight.
            try {
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#1E90FF")), startIndex, startIndex + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.titleView.setText(spanString, BufferType.NORMAL);
        } else {
            holder.titleView.setText(title);
        }

        // Track text and the loaded flag are cleared before loading, so a recycled row does not
        // show the previous project's count. On a cache hit the listener refills them inside load.
        holder.tracksView.setText("");
        holder.loaded = false;
        artworkLoader.load(holder, path, loadListener, doc, defaultArtwork);

        // lastModified returns milliseconds since the epoch, or 0 when the file does not exist,
        // which shows the epoch date.
        File f = new File(path);
        long dateSeconds = f.lastModified();
        Date date = new Date(dateSeconds);
        java.text.DateFormat stringDate;
        // From API 22 the long date format is used; older releases use the short numeric one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            stringDate = android.text.format.DateFormat.getLongDateFormat(mContext);
        } else {
            stringDate = android.text.format.DateFormat.getDateFormat(mContext);
        }
        holder.dateView.setText(stringDate.format(date));

        int hour;
        int minute;
        // Example in 24-hour mode: 09:05 formats as "09:05", giving hour 9 and minute 5, shown as
        // "9:05". Pattern kk counts hours 1 to 24, so 00:30 shows as "24:30".
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            stringDate = new SimpleDateFormat("kk:mm", Locale.US);

            hour = Integer.parseInt(stringDate.format(date).substring(0, 2));
            minute = Integer.parseInt(stringDate.format(date).substring(3));
            holder.timeView.setText(String.format("%d", hour) + ":" + String.format("%02d", minute));
        } else {
            // Locale.US keeps ASCII digits and AM/PM so the fixed offsets hold. Example: "03:07
            // PM" gives hour 3 from 0-2, minute 7 from 3-5 and "PM" from 6, shown as "3:07 PM".
            stringDate = new SimpleDateFormat("hh:mm aa", Locale.US);

            hour = Integer.parseInt(stringDate.format(date).substring(0, 2));
            minute = Integer.parseInt(stringDate.format(date).substring(3, 5));
            holder.timeView.setText(String.format("%d", hour) + ":" + String.format("%02d", minute) + " " + stringDate.format(date).substring(6)); // AM or PM
        }

        // Checkboxes are handled only for checkable rows. Leaving selection mode also unchecks
        // them, so a recycled row does not keep an old check.
        if (view instanceof CheckableLinearLayout) {
            if (selectionMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBox.setChecked(false);
            }
        }

        // Clearing and then setting selection restarts scrolling of the title and tracks text on
        // the rebound row.
        holder.titleView.setSelected(false);
        holder.titleView.setSelected(true);
        holder.tracksView.setSelected(false);
        holder.tracksView.setSelected(true);
        holder.titleView.setHorizontallyScrolling(true);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // This method inflates a new View and returns it.
        View view = LayoutInflater.from(context).inflate(R.layout.projects_grid_item, null);
        // The holder is stored in the view's tag so bindView can fetch the child views without
        // looking them up again.
        ProjectViewHolder holder = new ProjectViewHolder();
        holder.artworkLoadingView = view.findViewById(R.id.artwork_loading);

        holder.titleView = (TextView) view.findViewById(R.id.textTitle);
        holder.dateView = (TextView) view.findViewById(R.id.textDate);
        holder.artwork = (ImageView) view.findViewById(R.id.artwork);
        holder.timeView = (TextView) view.findViewById(R.id.textTime);
        holder.tracksView = (TextView) view.findViewById(R.id.textTracks);
        holder.checkBox = (CheckBox) view.findViewById(R.id.btcheck);
        holder.progressView = view.findViewById(R.id.project_progress_view);

        view.setTag(holder);

        return view;

    }

    @Override
    protected void onContentChanged() {
        super.onContentChanged();
    }

    private int countMidiTracks(ProjectInfo info) {
        int count = 0;
        // The tag list must not be null, since iterating it would throw. Null tags are skipped.
        List<String> tags = info.getMidiSheetTagList();

        for (String tag : tags) {
            if (tag != null && !tag.contains("CTRL")) {
                count++;
            }
        }
        return count;
    }

    private int countWaveTracks(ProjectInfo info) {
        int count = 0;
        List<String> tags = info.getWaveSheetTagList();

        for (String tag : tags) {
            if (tag != null) {
                count++;
            }
        }
        return count;
    }

    public void setSelectionMode(boolean mode) {
        // Rows change only when they are next bound; this method does not notify the adapter.
        this.selectionMode = mode;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
