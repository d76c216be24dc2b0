/*
 * Backs the import file list with two lists: entries, which holds the rows currently shown, and
 * allEntries, the larger set that the search filter scans. Each row is inflated for its entry kind
 * (directory, file or divider), and its view holder is cached in the view's tag. The filter's text
 * is also used to highlight matches in row names. A single selected position decides which file
 * row's radio button is checked, and replacing the shown entries resets it.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.image.HighlightUtil;

import java.util.ArrayList;
import java.util.List;

public class StorageFileAdapter extends BaseAdapter implements Filterable {
    /**
     * Rows currently displayed; setEntries replaces the whole list rather than editing it.
     */
    private List<ImportEntry> entries = new ArrayList<ImportEntry>();
    /**
     * Search set scanned by the filter, filled from the fragment's recursive background listing;
     * it is never shown directly.
     */
    List<ImportEntry> allEntries = new ArrayList<ImportEntry>();
    /**
     * Last search text. It is written on the filter's worker thread and read by getView to
     * highlight matches.
     */
    String filterText = "";
    /**
     * Position in entries of the checked file row, or -1 for none.
     */
    int selectedPosition = -1;
    private Filter filter;

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    /**
     * A new list makes the old selected position meaningless, so it is reset to -1 before the list
     * view is told to rebind.
     */
    public synchronized void setEntries(List<ImportEntry> entries) {
        this.entries = entries;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Stores the search set only; the visible rows stay as they are until a filter result is
     * published.
     */
    public void setAllEntries(List<ImportEntry> allEntries) {
        this.allEntries = allEntries;
    }

    public synchronized void clearEntries() {
        setEntries(new ArrayList<ImportEntry>());
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public synchronized int getCount() {
        return entries.size();
    }

    public synchronized ImportEntry getEntry(int position) {
        return entries.get(position);
    }

    /**
     * Every row reports id 0, so item clicks carry no useful id and listeners must rely on the
     * position.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returning the kind's ordinal means the list view only passes getView a recycled row of the
     * same kind. That keeps the tag casts below matching the holder that createView attached.
     */
    @Override
    public int getItemViewType(int position) {
        return getEntry(position).getKind().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return EntryKind.values().length;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ImportEntry entry = getEntry(position);
        View resultView = convertView;
        // Only fresh rows are inflated; a recycled row already carries the holder for its kind.
        if (convertView == null) {
            resultView = createView(entry, parent);
        }
        SpannableString basename = HighlightUtil.highlightMatch(entry.getBasename(), filterText);
        switch (entry.getKind()) {
            case DIRECTORY:
                DirectoryViewHolder directoryHolder = (DirectoryViewHolder) resultView.getTag();
                directoryHolder.name.setText(basename);
                directoryHolder.icon.setImageResource(R.drawable.myfiles_list_folder);
                Resources resources = parent.getContext().getResources();
                // The plural form is chosen by the folder's supported-entry count, and the same
                // count is the number formatted into the text.
                String entryCount = resources.getQuantityString(R.plurals.import_folder_items_count,
                        entry.getCount(), entry.getCount());
                directoryHolder.subtext.setText(entryCount);
                // The listener is replaced on every bind so it captures the current position, not
                // the one the recycled view was first built for.
                resultView.setOnClickListener(new AbstractClickListener() {
                    @Override
                    public void onAction(View v) {
                        ((ListView) parent).performItemClick(v, position, getItemId(position));
                        v.getBackground().setVisible(false, false);
                    }
                });
                break;
            case FILE:
                final FileViewHolder holder = (FileViewHolder) resultView.getTag();
                holder.name.setText(basename);
                // The checked state is taken from selectedPosition on every bind, so a reused row
                // cannot keep a stale check.
                holder.selectBox.setChecked(selectedPosition == position);
                int iconId = R.drawable.mtr_import_audio; // set default icon
                // Types other than the three listed keep the audio icon set above.
                switch (entry.getType()) {
                    case AUDIO:
                        iconId = R.drawable.mtr_import_audio;
                        break;
                    case MIDI:
                        iconId = R.drawable.mtr_import_midi;
                        break;
                    case DAW_PROJECT:
                        iconId = R.drawable.mtr_import_daw;
                        break;
                    default:
                        // use default icon
                }
                holder.icon.setImageResource(iconId);
                holder.subtext.setText(Formatter.formatShortFileSize(parent.getContext(), entry.getSize()));
                resultView.setOnClickListener(new AbstractClickListener() {
                    @Override
                    public void onAction(View v) {
                        // Checks this radio at once, records the position, and rebinds all rows so
                        // any previously checked row is cleared. Only then is the click passed on
                        // to the list's item listener.
                        holder.selectBox.toggle();
                        selectedPosition = position;
                        notifyDataSetChanged();
                        ((ListView) parent).performItemClick(v, position, getItemId(position));
                    }
                });
                break;
            // Dividers get no binding; their inflated layout is static.
            case DIVIDER:
                // not much to do with Divider's content
            default:
        }
        return resultView;
    }

    /**
     * Inflates the layout for the entry's kind and stores a holder with its child views in the
     * tag; dividers get no holder.
     */
    private View createView(ImportEntry entry, ViewGroup parent) {
        View resultView;
        switch (entry.getKind()) {
            case DIRECTORY:
                DirectoryViewHolder directoryHolder = new DirectoryViewHolder();
                resultView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.import_file_list_dir_item, parent, false);
                directoryHolder.icon = (ImageView) resultView.findViewById(R.id.import_file_item_icon);
                directoryHolder.name = (TextView) resultView.findViewById(R.id.import_file_item_name);
                directoryHolder.subtext =
                        (TextView) resultView.findViewById(R.id.import_file_item_subtext);
                resultView.setTag(directoryHolder);
                break;
            case FILE:
                FileViewHolder fileHolder = new FileViewHolder();
                resultView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.import_file_list_item, parent, false);
                fileHolder.selectBox =
                        (RadioButton) resultView.findViewById(R.id.import_file_item_select);
                fileHolder.icon = (ImageView) resultView.findViewById(R.id.import_file_item_icon);
                fileHolder.name = (TextView) resultView.findViewById(R.id.import_file_item_name);
                fileHolder.subtext =
                        (TextView) resultView.findViewById(R.id.import_file_item_subtext);
                resultView.setTag(fileHolder);
                break;
            case DIVIDER:
                resultView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.import_file_list_divider_item, parent, false);
                break;

            // Reached only for a kind value the cases above do not cover.
            default:
                throw new IllegalStateException("Storage entry type is not handled properly");
        }
        return resultView;
    }

    /**
     * Built lazily on first use and reused afterwards.
     */
    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();

                    // Null text counts as an empty search.
                    if (constraint == null)
                        filterText = "";
                    else
                        filterText = constraint.toString();

                    // Empty text leaves count 0 and values null, and publishResults then leaves
                    // the shown rows untouched. Restoring the unfiltered folder is left to the
                    // caller.
                    if (filterText.length() > 0) {
                        List<ImportEntry> filteredEntries = new ArrayList<ImportEntry>();
                        // Matching is a case-insensitive substring test on the base name. For
                        // example, the text "DR" keeps "Drums.wav" and "Hydrant.mid" but drops
                        // "bass.wav".
                        String searchText = filterText.toLowerCase();
                        for (ImportEntry entry : allEntries)
                            if (entry.getBasename().toLowerCase().contains(searchText))
                                filteredEntries.add(entry);
                        results.values = filteredEntries;
                        results.count = filteredEntries.size();
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Non-empty text with no matches empties the list. A zero count from empty
                    // text changes nothing, and any match replaces the rows and clears the
                    // selection.
                    if (results.count == 0 && constraint != null && constraint.length() > 0) {
                        notifyDataSetInvalidated();
                        clearEntries();
                    } else if (results.count > 0)
                        setEntries((List<ImportEntry>) results.values);
                }
            };
        return filter;
    }
}
