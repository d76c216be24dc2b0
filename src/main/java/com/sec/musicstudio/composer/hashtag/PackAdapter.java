package com.sec.musicstudio.composer.hashtag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.composer.model.MusicPackManager;
import com.sec.musicstudio.composer.model.PackInfo;
import com.sec.musicstudio.provider.AppBadgeCache;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.InstrumentCategory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Pack list of the hashtag screen. The selected row opens its detail (icon, name, producer, bpm,
 * instruments and the select button); the play button previews a pack with a MediaPlayer.
 * PackViewHolder reads and writes selectedPosition, playingIndex and lastClickTime directly.
 */
public class PackAdapter extends RecyclerView.Adapter<PackViewHolder> {
    Context context;
    PackInfo[] packs;
    /**
     * -1 while no row is open.
     */
    int selectedPosition = -1;
    /**
     * Row of the running preview, -1 while nothing plays.
     */
    int playingIndex = -1;
    long lastClickTime = 0;

    private int colorId = 0;
    /**
     * True while the selected pack is being loaded; its row then shows the progress bar in place
     * of the select button.
     */
    private boolean loading = false;
    private MediaPlayer mediaPlayer;
    private ItemSelectionListener listener;
    private int[] genreBgColors;
    private HashMap iconCache = new HashMap(); // pack id -> icon

    public PackAdapter(Context context, PackInfo[] packs) {
        this.context = context;
        this.packs = packs;
        genreBgColors = context.getResources().getIntArray(R.array.composer_genre_bg_array);
    }

    /**
     * colorId indexes composer_genre_bg_array and colors the open row. A new list stops the
     * preview and closes the open row.
     */
    public void setPacks(PackInfo[] packs, int colorId) {
        stopPlayback();
        this.packs = packs;
        this.colorId = colorId;
        this.selectedPosition = -1;
    }

    @Override
    public PackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hash_pack_cell, parent, false);
        return new PackViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(PackViewHolder holder, int position) {
        PackInfo pack = packs[position];
        Drawable icon = getIcon(pack);
        holder.pack.setPack(pack, icon);
        holder.download.setVisibility(pack.isInstalled() ? View.GONE : View.VISIBLE);
        holder.newBadge.setPkgName(pack.getPackageName());
        AppBadgeCache.getInstance().applyNewState(holder.newBadge);

        if (position != selectedPosition) {
            holder.pack.setVisibility(View.VISIBLE);
            holder.packInfoContainer.setVisibility(View.GONE);
            return;
        }
        holder.pack.setVisibility(View.GONE);
        holder.packInfoContainer.setVisibility(View.VISIBLE);
        holder.packInfoContainer.setBackgroundColor(genreBgColors[colorId]);
        holder.selectedPack.setPack(pack, icon);
        holder.detailName.setText(pack.getName());
        holder.detailProducer.setText(pack.getProducer());
        holder.detailBpm.setText(pack.getBpm() + " BPM");
        showInstruments(holder.instrumentLayout, pack.getInstruments());
        holder.playButton.setBackground(ResourceManager.getDrawable(
                position == playingIndex ? ImageResource.composer_pause : ImageResource.composer_play));
        // The progress bar takes the select button's place while the pack loads.
        holder.detailProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        holder.detailSelect.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return packs == null ? 0 : packs.length;
    }

    private Drawable getIcon(PackInfo pack) {
        Integer key = Integer.valueOf(pack.getId());
        if (!iconCache.containsKey(key)) {
            iconCache.put(key, MusicPackManager.getInstance().loadPackIcon(pack));
        }
        return (Drawable) iconCache.get(key);
    }

    private void showInstruments(LinearLayout layout, Integer[] instruments) {
        layout.removeAllViews();
        if (instruments == null) {
            return;
        }
        for (Integer id : instruments) {
            // The pack's instruments are font categories (1000 keys, 3000 electric drums, 6000 bass, ...).
            InstrumentCategory category = FontManager.getInstance().getCategory(id);
            if (category == null) {
                continue;
            }
            Drawable drawable = context.getDrawable(category.getIconResId());
            ImageView thumbnail = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    context.getResources().getDimensionPixelSize(R.dimen.hash_detailview_instrument_w),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.hash_detailview_instrument_margin_r), 0);
            drawable = drawable.mutate();
            drawable.setColorFilter(Color.parseColor("#fafafa"), PorterDuff.Mode.SRC_IN);
            thumbnail.setBackground(drawable);
            layout.addView(thumbnail, params);
        }
    }

    /**
     * Plays the preview of the pack at position, stopping any running one first. Nothing plays
     * when the pack has no preview.
     */
    void playPack(int position) {
        stopPlayback();
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        File preview = MusicPackManager.getInstance().extractPreview(packs[position]);
        if (preview == null || !preview.exists()) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(preview.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            playingIndex = position;
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                    notifyDataSetChanged();
                }
            });
        } catch (IOException e) {
            mediaPlayer.release();
            mediaPlayer = null;
            stopPlayback();
        }
    }

    public boolean isPlaying() {
        return playingIndex != -1;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingIndex = -1;
    }

    /**
     * Redraws the rows after the open row or the playing row changed.
     */
    void updateSelection() {
        notifyDataSetChanged();
    }

    void notifyItemSelected(int position) {
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public void clearSelection() {
        stopPlayback();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void showDetail() {
        loading = true;
        notifyDataSetChanged();
    }

    public void hideDetail() {
        loading = false;
        notifyDataSetChanged();
    }

    public void setListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    /**
     * Drops the cached icons, so installed or removed packs show their new icons.
     */
    public void clearCache() {
        iconCache.clear();
    }
}
