/*
 * Backs a RecyclerView of toggle buttons labelled from the guitar_strings array, for choosing the
 * model's active channel. The first row stands for channel -1 and row n for channel n-1. The
 * adapter registers with the model at construction and refreshes the old and new rows when the
 * active channel changes; detachFromModel undoes that. Binding sets each toggle's checked state
 * under the binding flag. A user tap either makes the row's channel active or keeps the current
 * one checked, then closes the dialog.
 */
package com.sec.musicstudio.pianoroll.menu;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.sec.musicstudio.R;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.ResolutionListener;

import java.util.Arrays;
import java.util.List;

public class StringMenuAdapter extends RecyclerView.Adapter implements ResolutionListener {

    private static final String logTag;

    static {
        logTag = "sc:j:" + StringMenuAdapter.class.getSimpleName();
    }


    /**
     * Names indexed by position; the list size also caps the item count.
     */
    private final List strings;
    final PianoRollPresenter presenter;
    final Dialog dialog;
    /**
     * True only while bindStringItem sets a toggle, so the check listener can tell binding from a
     * user tap.
     */
    private boolean binding;

    public StringMenuAdapter(PianoRollPresenter presenter, Dialog dialog) {
        super();
        this.presenter = presenter;
        this.presenter.getModel().addResolutionListener(this);
        this.dialog = dialog;
        // The dialog's context supplies the resources, so the dialog must exist before the
        // adapter.
        this.strings = Arrays.asList(dialog.getContext().getResources().getStringArray(R.array.guitar_strings));
        // Stable ids are valid because getItemId depends only on position.
        setHasStableIds(true);
    }

    public void detachFromModel() {
        presenter.getModel().removeResolutionListener(this);
    }

    /**
     * Fallback that unregisters from the model when the adapter is collected; an exception from
     * that is printed and swallowed, and super.finalize always runs.
     */
    protected void finalize() throws Throwable {
        try {
            detachFromModel();
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStringItem(parent, viewType);
    }

    public StringViewHolder createStringItem(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ToggleButton view = (ToggleButton) inflater.inflate(R.layout.pianoroll_menu_select_string_item,
                parent,
                false);
        final StringViewHolder holder = new StringViewHolder(view);
        holder.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores the change that bindStringItem causes through setChecked.
                if(binding) {
                    return;
                }
                // The row's id is its channel, e.g. position 0 gives -1 and position 3 gives 2.
                int channel = (int) holder.getItemId();
                boolean on = presenter.getModel().getActiveChannel() == channel;
                // A tap on an inactive row makes its channel active, so the first row sets channel
                // -1.
                if(isChecked && !on) {
                    presenter.getActiveChannelController().setActiveChannel(channel);
                }
                // A tap on the row that is already active unchecks its toggle, so it is checked
                // again; the nested callback sees the channel active and changes nothing more. The
                // dialog closes in every case.
                if(on) {
                    buttonView.setChecked(true);
                }
                StringMenuAdapter.this.dialog.dismiss();
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStringItem((StringViewHolder) holder, position);
    }

    public void bindStringItem(StringViewHolder holder, int position) {
        // position must be below strings.size(), which getItemCount ensures.
        holder.setLabel((String) strings.get(position));
        binding = true;
        try {
            // Compares against the id, not the position, e.g. active channel 0 checks position 1;
            // the try/finally clears binding even if setChecked throws.
            holder.setChecked(presenter.getModel().getActiveChannel() == getItemId(position));
        } finally {
            binding = false;
        }
    }

    /**
     * Ids run from -1 upward, e.g. positions 0, 1, 2 give -1, 0, 1.
     */
    @Override
    public long getItemId(int position) {
        // Position 0 maps to id -1, later positions are shifted down by one
        return position == 0 ? -1 : position - 1;
    }

    /**
     * Inverse of getItemId: -1 goes to 0 and id 4 goes to 5.
     */
    public int toPosition(long stringId) {
        return stringId == -1 ? 0 : (int) stringId + 1;
    }

    /**
     * Name shown for a channel id, e.g. -1 gives the first entry of the array.
     */
    public String nameOf(long stringId) {
        return (String) strings.get(toPosition(stringId));
    }

    /**
     * For example, 4 channels and 7 names give 5 rows, while 10 channels and 7 names give 7.
     */
    @Override
    public int getItemCount() {
        // One item more than channels for id -1, limited by the available string names
        return Math.min(presenter.getModel().getChannelCount() + 1, strings.size());
    }

    @Override
    public void onActiveChannelChanged(int prevChannel, int channel) {
        Log.d(logTag, "onActiveChannelChanged: " + prevChannel + " " + channel);
        // No -1 check is needed since toPosition maps -1 to row 0, e.g. a change from 2 to -1
        // refreshes rows 3 and 0.
        notifyItemChanged(toPosition(prevChannel));
        // Notify changed for the old and new positions, since the active item has changed
        notifyItemChanged(toPosition(channel));
    }
}
