/*
 * Backs a RecyclerView of numbered toggle buttons, one per model channel, shown in a dialog for
 * choosing the active channel. It registers with the model as a ResolutionListener when built and
 * refreshes the affected rows when the active channel changes; detachFromModel removes that
 * registration. Each row's check state is set under the binding flag during bind. A user tap
 * either activates that row's channel or keeps the active one checked, then dismisses the dialog.
 */
package com.sec.musicstudio.pianoroll.menu;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sec.musicstudio.R;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.ResolutionListener;

public class ChannelMenuAdapter extends RecyclerView.Adapter implements ResolutionListener {

    final Dialog dialog;
    final PianoRollPresenter presenter;
    /**
     * True only while bindChannelItem calls setChecked, so the check listener can tell a bind from
     * a user tap.
     */
    private boolean binding;

    public ChannelMenuAdapter(PianoRollPresenter presenter, Dialog owner) {
        super();
        this.presenter = presenter;
        this.presenter.getModel().addResolutionListener(this);
        this.dialog = owner;
        // Stable ids fit because an item's id is its position.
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
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChannelItem(parent, viewType);
    }

    public ChannelViewHolder createChannelItem(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pianoroll_menu_select_channel_item,
                parent,
                false);
        final ChannelViewHolder holder = new ChannelViewHolder(view);
        holder.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the callback that setChecked fires during binding.
                if(binding) {
                    return;
                }
                // The item id equals the position, so row 0 is channel 0.
                int channel = (int) holder.getItemId();
                boolean on = presenter.getModel().getActiveChannel() == channel;
                if(isChecked && !on) {
                    presenter.getActiveChannelController().setActiveChannel(channel);
                }
                // Tapping the already active row unchecks it, so it is checked again; the nested
                // callback finds the channel active and changes nothing more. Every tap ends by
                // dismissing the dialog.
                if(on) {
                    buttonView.setChecked(true);
                }
                ChannelMenuAdapter.this.dialog.dismiss();
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChannelItem((ChannelViewHolder) holder, position);
    }

    public void bindChannelItem(ChannelViewHolder holder, int position) {
        // Labels are one-based, e.g. position 0 shows 1.
        holder.setLabel(Integer.toString(position + 1));
        binding = true;
        try {
            // The try/finally clears the flag even if setChecked throws.
            holder.setChecked(position == presenter.getModel().getActiveChannel());
        } finally {
            binding = false;
        }
    }

    @Override
    public long getItemId(int position) {
        // The channel id is the position itself
        return position;
    }

    @Override
    public int getItemCount() {
        // One row per channel, read from the model on each call.
        return presenter.getModel().getChannelCount();
    }

    @Override
    public void onActiveChannelChanged(int prevChannel, int channel) {
        // Notify changed for the old and new positions, since the active item has changed
        if(prevChannel != -1) {
            notifyItemChanged(prevChannel);
        }
        // -1 means no channel: an old -1 needs no row refresh, while a new -1 refreshes the whole
        // list, e.g. 3 then -1 refreshes row 3 and then all rows.
        if(channel != -1) {
            notifyItemChanged(channel);
        } else {
            notifyDataSetChanged();
        }
    }
}
