/*
 * Binds the widgets of one pack row in a RecyclerView list and wires their taps to the owning
 * PackAdapter. The play button starts or stops preview playback through the adapter. The select
 * label hands this row's pack id to a hosting HashActivity so it can load a sheet. A tap on the
 * whole row either opens the store page for a pack that is not installed or marks an installed
 * pack as selected. The listeners read and write adapter fields (packs, selectedPosition,
 * playingIndex, lastClickTime), so selection and playback state live in the adapter and the holder
 * keeps none of its own.
 */
package com.sec.musicstudio.composer.hashtag;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.view.NewIconView;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;

/**
 * Every widget is looked up once in the constructor, and the play button, select label, download
 * icon and whole row are used right away, so the inflated row must contain each of those ids.
 */
class PackViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout wholePackView;
    public RelativeLayout packInfoContainer;
    PackView pack;
    TextView detailName;
    TextView detailProducer;
    TextView detailBpm;
    LinearLayout instrumentLayout;
    TextView detailSelect;
    ProgressBar detailProgress;
    PackView selectedPack;
    ImageView playButton;
    ImageView download;
    public NewIconView newBadge;
    /**
     * Owner adapter; all listeners below go through it for pack data and shared state.
     */
    private PackAdapter adapter;

    public PackViewHolder(PackAdapter _adapter, View view) {
        super(view);

        adapter = _adapter;
        wholePackView = (RelativeLayout) view.findViewById(R.id.whole_pack_view);
        packInfoContainer = (RelativeLayout) view.findViewById(R.id.pack_info_container);
        pack = (PackView) view.findViewById(R.id.pack);
        selectedPack = (PackView) view.findViewById(R.id.selected_pack);
        detailName  = (TextView) view.findViewById(R.id.pack_detail_name);
        detailProducer  = (TextView) view.findViewById(R.id.pack_detail_producer);
        detailBpm = (TextView) view.findViewById(R.id.pack_detail_bpm);
        instrumentLayout = (LinearLayout) view.findViewById(R.id.pack_ins_layout);
        detailSelect  = (TextView) view.findViewById(R.id.pack_detail_select);
        detailProgress = (ProgressBar) view.findViewById(R.id.detail_progress);
        playButton = (ImageView) view.findViewById(R.id.pack_play_btn);
        newBadge = (NewIconView) view.findViewById(R.id.new_badge);

        playButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View view) {
                // A tap on the row that is already playing stops playback. Any other tap,
                // including one made while nothing is playing, passes getAdapterPosition() to playPack.
                if (adapter.isPlaying() && (adapter.playingIndex == getAdapterPosition())) {
                    adapter.stopPlayback();
                } else {
                    adapter.playPack(getAdapterPosition());
                }
                // Runs after both the stop branch and the play branch.
                adapter.updateSelection();
            }

            @Override
            protected EventData getEventData(View view) {
                long status = 0;
                // Status is 1 when getAdapterPosition() differs from playingIndex and 0 when it matches. It does
                // not check whether playback is actually running.
                if (adapter.playingIndex != getAdapterPosition()) {
                    status = 1;
                }

                return new EventData(status);
            }
        });

        detailSelect.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View view) {
                // The position is stored before the activity check, so it changes even when the
                // context is not a HashActivity.
                adapter.selectedPosition = getAdapterPosition();
                if (adapter.context instanceof HashActivity) {
                    SurveyLogger.insertUsageLog(((HashActivity) adapter.context), "SCST", null, -1L);
                    ((HashActivity) adapter.context).startLoadingSheet(adapter.packs[getAdapterPosition()].getId());
                }
            }
        });

        download = (ImageView) view.findViewById(R.id.pack_download);
        download.setBackground(ResourceManager.getDrawable(ImageResource.composer_download));

        wholePackView.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View view) {
                // An getAdapterPosition() of -1 ignores the tap, and the event name and data below return null for
                // it.
                if (getAdapterPosition() != -1) {
                    // The installed check and the package name both use packs[selectedPosition],
                    // not packs[getAdapterPosition()]. getEventData below stores getAdapterPosition() into that field.
                    if (!adapter.packs[adapter.selectedPosition].isInstalled()) {
                        long SystemUptime = SystemClock.elapsedRealtime();
                        // Taps within 300 ms of the last store launch are dropped. lastClickTime
                        // is set only after a launch, so a launch at 10000 ms blocks taps until
                        // 10300 ms.
                        if (SystemUptime - adapter.lastClickTime < 300) {
                            return;
                        } else if (!((StudioBaseActivity) adapter.context).hasNetworkConnection()) {
                            return;
                        }
                        StoreLauncher.openAppPage(adapter.packs[adapter.selectedPosition].getPackageName());
                        adapter.lastClickTime = SystemClock.elapsedRealtime();
                    } else {
                        // For an installed pack the selection moves to this row, and the adapter
                        // is told which item was picked before the selection is refreshed.
                        adapter.selectedPosition = getAdapterPosition();
                        adapter.notifyItemSelected(adapter.selectedPosition);
                        adapter.updateSelection();
                    }
                }
            }

            @Override
            protected String getEventName(View view) {
                if (getAdapterPosition() != -1) {
                    // The name depends on whether the pack at selectedPosition is installed:
                    // "0032" when it is, "0033" when it is not.
                    return adapter.packs[adapter.selectedPosition].isInstalled()
                            ? "0032"
                            : "0033";
                } else {
                    return null;
                }
            }

            @Override
            protected EventData getEventData(View view) {
                if (getAdapterPosition() != -1) {
                    // As a side effect of building the event data, this also writes getAdapterPosition() into
                    // selectedPosition.
                    adapter.selectedPosition = getAdapterPosition();
                    return new EventData(adapter.packs[adapter.selectedPosition].getLogValue());
                }

                return null;
            }
        });

        // The same hover popup type is applied to the row, the play button and the select label;
        // the download icon and the badge are not given one.
        SamsungApiDelegate.getInstance().setHoverPopupType(wholePackView, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(playButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(detailSelect, 1);
    }
}
