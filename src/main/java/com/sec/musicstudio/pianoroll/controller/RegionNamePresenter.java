/*
 * Keeps a horizontal strip of toggle buttons, one per chunk of the piano-roll model, plus a
 * playhead line, placed to match the note grid's zoom, scroll and playback position. The host
 * presenter supplies the model, the ticks-to-x mapping and the chunk selection controller.
 * attach() builds the buttons and registers for mode and loop callbacks, and detach() drops those
 * two registrations. Each button also registers this presenter on its chunk. Chunk, zoom and
 * scroll callbacks are applied on the main thread: inline when already on it, otherwise posted to
 * the container.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractCheckedChangeListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.view.RegionColors;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.common.view.loop.LoopListener;
import com.sec.musicstudio.common.view.loop.LoopListenerAdapter;
import com.sec.musicstudio.multitrackrecorder.ScrollListener2;
import com.sec.musicstudio.multitrackrecorder.ZoomListener;
import com.sec.musicstudio.pianoroll.PianoRollListener;
import com.sec.musicstudio.pianoroll.ResourceCache;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkListener2;
import com.sec.musicstudio.pianoroll.model.ChunkListenerAdapter;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.ModeListener;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.util.TimeConverter;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;
import com.sec.musicstudio.pianoroll.views.RegionNameButton;

import java.util.Collection;
import java.util.Collections;

public class RegionNamePresenter extends ChunkListenerAdapter implements ZoomListener, ScrollListener2, ChunkListener2, ModeListener, PianoRollListener {
    /**
     * Used only for its context and resources when styling buttons.
     */
    private NotesContainerView notesContainer;
    /**
     * Holds the region buttons and the playhead line. Button lookups scan its children, so it is
     * the only record of which chunk has a button.
     */
    ViewGroup container;
    PianoRollPresenter host;
    /**
     * Taken from the host once at construction, so later chunk and mode queries all go to this
     * same model.
     */
    private final PianoRollModel regionModel;
    private View playhead;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Pixel inset applied on each side of every button, so neighbouring regions show a gap. It is
     * read in the constructor, before any button is laid out.
     */
    private final int margin;

    public RegionNamePresenter(PianoRollPresenter host, NotesContainerView notesContainer, ViewGroup container) {
        this.host = host;
        this.regionModel = host.getModel();
        this.notesContainer = notesContainer;
        this.container = container;
        // One-shot listener: it removes itself on the first layout pass, then places all buttons
        // and sets the playhead from the loop's current position.
        this.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                RegionNamePresenter.this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RegionNamePresenter.this.refreshButtons();
                long position = LoopController.getInstance().getPosition();
                RegionNamePresenter.this.updatePlayhead(TimeConverter.toMicros(position));
            }
        });
        // Empties the container before the playhead is inflated. The playhead is added only later,
        // in attach().
        this.container.removeAllViews();
        this.playhead = createPlayhead();
        this.margin = notesContainer.getResources().getDimensionPixelSize(R.dimen.half_dimen_value);
    }

    /**
     * Order matters here: old buttons are cleared, one button per model chunk is added, and the
     * playhead is appended last, so it stays a child even though it is drawn behind the buttons.
     */
    public void attach() {
        regionModel.addModeListener(this);
        clearButtons();
        addButtons(regionModel.getChunks());
        container.addView(playhead);
        LoopController.getInstance().addListener(this.playbackListener);
    }

    public void detach() {
        LoopController.getInstance().removeListener(this.playbackListener);
        regionModel.removeModeListener(this);
    }

    /**
     * The offset moves both the buttons and the playhead, so both are recomputed before the
     * horizontal scroll is applied. offsetY is not used.
     */
    public void onOffsetChanged(final float offsetX, final float offsetY) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            refreshButtons();
            updatePlayhead(TimeConverter.toMicros(LoopController.getInstance().getPosition()));
            applyScrollX(offsetX);
        } else {
            container.post(new Runnable() {
                @Override
                public void run() {
                    refreshButtons();
                    updatePlayhead(TimeConverter.toMicros(LoopController.getInstance().getPosition()));
                    applyScrollX(offsetX);
                }
            });
        }
    }

    /**
     * Only restyles. The checked state and alpha come from chunk.isActive(), not from the isActive
     * argument, and the button's position is left unchanged.
     */
    public void onActiveChanged(final Chunk chunk, boolean isActive) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            RegionNameButton button = findButton(chunk);
            if (button != null) {
                styleButton(button, chunk);
            }
        } else {
            container.post(new Runnable() {
                public void run() {
                    RegionNameButton button = findButton(chunk);
                    if (button != null) {
                        styleButton(button, chunk);
                    }
                }
            });
        }
    }

    /**
     * Restyles and relays out just the moved chunk's button. If the chunk has no button, nothing
     * happens.
     */
    public void onPositionChanged(final Chunk chunk, long oldPosition, long newPosition) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            RegionNameButton button = findButton(chunk);
            if (button != null) {
                styleButton(button, chunk);
                layoutButton(button, chunk);
            }
        } else {
            container.post(new Runnable() {
                public void run() {
                    RegionNameButton button = findButton(chunk);
                    if (button != null) {
                        styleButton(button, chunk);
                        layoutButton(button, chunk);
                    }
                }
            });
        }
    }

    /**
     * Only the x scroll is mirrored, since the strip moves horizontally with the grid. The
     * playhead is a child of the container, so it scrolls along without being updated.
     */
    public void onScrollPositionChanged(final int scrollX, final int scrollY) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            refreshButtons();
            applyScrollX((float) scrollX);
        } else {
            container.post(new Runnable() {
                public void run() {
                    refreshButtons();
                    applyScrollX((float) scrollX);
                }
            });
        }
    }

    /**
     * Both the main-thread branch and the posted branch relay out the buttons, reapply scroll and
     * move the playhead.
     */
    public void onZoomXChanged(float oldX, float newX) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            refreshButtons();
            // The scroll value is read back from the grid host rather than passed in.
            applyScrollX(this.host.getHost().getScrollX());
            updatePlayhead(TimeConverter.toMicros(LoopController.getInstance().getPosition()));
            return;
        }
        container.post(new Runnable() {
            public void run() {
                refreshButtons();
                applyScrollX(host.getHost().getScrollX());
                updatePlayhead(TimeConverter.toMicros(LoopController.getInstance().getPosition()));
            }
        });
    }

    /**
     * Buttons are placed by x position and width only, so a vertical zoom leaves the strip
     * unchanged.
     */
    public void onZoomYChanged(float oldY, float newY) {
    }

    /**
     * Removes every child, including the playhead.
     */
    private void clearButtons() {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            this.container.removeAllViews();
        } else {
            container.post(new Runnable() {
                public void run() {
                    container.removeAllViews();
                }
            });
        }
    }

    /**
     * Truncates toward zero, for example 120.9 becomes 120.
     */
    private void applyScrollX(float scrollX) {
        this.container.setScrollX((int) scrollX);
    }

    public void onRefresh() {
        refreshButtons();
    }

    public void onScaleChanged(float scale) {
        refreshButtons();
    }

    public void onScaleCommitted() {
        refreshButtons();
    }

    /**
     * After the new button is added, every button is relaid out, not just the new one.
     */
    @Override
    public void onChunkAdded(final Chunk chunk) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            addButtons(Collections.singletonList(chunk));
            refreshButtons();
        } else {
            container.post(new Runnable() {
                public void run() {
                    addButtons(Collections.singletonList(chunk));
                    refreshButtons();
                }
            });
        }
    }

    @Override
    public void onChunkRemoved(final Chunk chunk) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            removeButtons(Collections.singletonList(chunk));
            refreshButtons();
        } else {
            container.post(new Runnable() {
                public void run() {
                    removeButtons(Collections.singletonList(chunk));
                    refreshButtons();
                }
            });
        }
    }

    /**
     * The old chunk's listener and button are removed before the new chunk's are added. A replaced
     * chunk therefore never keeps calling back into this presenter.
     */
    @Override
    public void onChunkReplaced(final Chunk oldChunk, final Chunk newChunk) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            removeButtons(Collections.singletonList(oldChunk));
            addButtons(Collections.singletonList(newChunk));
            refreshButtons();
        } else {
            container.post(new Runnable() {
                public void run() {
                    removeButtons(Collections.singletonList(oldChunk));
                    addButtons(Collections.singletonList(newChunk));
                    refreshButtons();
                }
            });
        }
    }

    /**
     * One inflater is shared across the whole batch.
     */
    private void addButtons(Collection<Chunk> chunks) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (Chunk chunk : chunks) {
            addButton(chunk, inflater);
        }
    }

    /**
     * Nothing prevents duplicates: adding the same chunk twice creates two buttons and two
     * listener registrations. findButton would then see only the first button.
     */
    private void addButton(Chunk chunk, LayoutInflater inflater) {
        RegionNameButton button = createButton(chunk, inflater);
        container.addView(button);
        chunk.addListener(this);
    }

    /**
     * The chunk listener is dropped even when no button is found. If duplicates exist, only the
     * first matching button is removed.
     */
    private void removeButton(Chunk chunk) {
        chunk.removeListener(this);
        RegionNameButton button = findButton(chunk);
        if (button != null) {
            container.removeView(button);
        }
    }

    private void removeButtons(Collection<Chunk> chunks) {
        for (Chunk chunk : chunks) {
            removeButton(chunk);
        }
    }

    private View createPlayhead() {
        // Inflated with attachToRoot false, so it receives the container's layout params but is
        // not added until attach().
        View playhead = LayoutInflater.from(container.getContext()).inflate(R.layout.pianoroll_region_name_playhead_line, this.container, false);
        // Keep the playhead line behind the region buttons
        playhead.setZ(-1.0f);
        return playhead;
    }

    /**
     * Always posts, even on the main thread, so the playhead moves after the loop callback
     * returns. The frame is converted to micros on the calling thread.
     */
    private final LoopListener playbackListener = new LoopListenerAdapter() {
        public void onPositionChanged(long newFrame, long oldFrame) {
            final long micros = TimeConverter.toMicros((double) newFrame);
            container.post(new Runnable() {
                public void run() {
                    updatePlayhead(micros);
                    container.invalidate();
                }
            });
        }
    };

    private void updatePlayhead(long micros) {
        // The x position comes from the grid host's mapping. The line is then drawn one pixel left
        // of it, for example x = 100 gives a translation of 99.
        int x = (int) this.host.getHost().ticksToX(micros);
        this.playhead.setTranslationX((float) (x - 1));
        this.playhead.invalidate();
    }

    private RegionNameButton createButton(final Chunk chunk, LayoutInflater inflater) {
        // Inflating with the container as root but not attached gives the button the container's
        // generated layout params. layoutButton casts those to FrameLayout.LayoutParams.
        RegionNameButton button = (RegionNameButton) inflater.inflate(R.layout.pianoroll_region_name_toggle_button_new, container, false);
        button.setChunkModel(chunk);
        // Styling runs before the checked listener is set, so the initial setChecked does not
        // reach the selection controller.
        styleButton(button, chunk);
        layoutButton(button, chunk);
        button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so the button cannot toggle while the host
                // runs an action other than drawing or its selection tool is suspended.
                return host.isBusy();
            }
        });
        // After creation, styleButton's setChecked fires this only when the checked state actually
        // changes, since CompoundButton notifies only on a change. A user toggle makes the chunk
        // active or inactive through the selection controller.
        button.setOnCheckedChangeListener(new AbstractCheckedChangeListener() {
            @Override
            public void onCheckedAction(CompoundButton compoundButton, boolean checked) {
                host.getChunkSelectionController().setChunkActive(chunk, checked);
            }

            @Override
            protected EventData getEventData(CompoundButton compoundButton, boolean checked) {
                return checked ? new EventData(1L) : new EventData(0L);
            }
        });
        return button;
    }

    private void styleButton(RegionNameButton button, Chunk chunk) {
        // The same label is used in both states, so toggling changes only the check and the alpha.
        button.setTextOn(chunk.getLabel());
        button.setTextOff(chunk.getLabel());
        button.setChecked(chunk.isActive());
        GradientDrawable background = (GradientDrawable) button.getBackground();
        TypedValue value = new TypedValue();
        // The alpha is a float dimen chosen by the active state and scaled to 0–255 with
        // truncation, for example 0.5 gives 127. Every button gets the same colour, taken from the
        // model's sheet colour.
        notesContainer.getContext().getResources().getValue(chunk.isActive() ? R.dimen.pianoroll_region_name_button_active_alpha : R.dimen.pianoroll_region_name_button_inactive_alpha, value, true);
        background.setColor(ResourceCache.getColor(notesContainer.getContext(), RegionColors.getTrackColor(regionModel.getSheetColor())));
        background.setAlpha((int) (value.getFloat() * 255.0f));
    }

    private void layoutButton(RegionNameButton button, Chunk chunk) {
        // Worked example: with margin 4, start x 100 and end x 300, leftMargin is 104 and the
        // width is ceil(200 - 8) = 192.
        float startOffset = this.host.getHost().ticksToX(chunk.getStartNs());
        // The visible end is clipped to the model's duration
        float endOffset = this.host.getHost().ticksToX(Math.min(chunk.getEndNs(), this.host.getModel().getDuration()));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        params.leftMargin = (int) (((float) this.margin) + startOffset);
        int width = (int) Math.ceil((double) ((endOffset - startOffset) - ((float) (this.margin * 2))));
        // The width becomes 0 when the clipped end leaves less than two margins of room, or when
        // the chunk is fixed.
        if (width < 0 || chunk.isFixed()) {
            width = 0;
        }
        params.width = width;
        params.gravity = 16;
        button.setLayoutParams(params);
    }

    /**
     * Only buttons whose chunk is still in the model are relaid out; others keep their last
     * layout. Labels and colours are not refreshed here.
     */
    final void refreshButtons() {
        for (int i = 0; i < this.container.getChildCount(); i++) {
            if (this.container.getChildAt(i) instanceof RegionNameButton) {
                RegionNameButton button = (RegionNameButton) this.container.getChildAt(i);
                if (regionModel.getChunks().contains(button.getChunkModel())) {
                    layoutButton(button, button.getChunkModel());
                }
            }
        }
    }

    /**
     * Matches by reference, not equals(), and returns the first match. Returns null when the chunk
     * has no button.
     */
    final RegionNameButton findButton(Chunk chunk) {
        for (int i = 0; i < this.container.getChildCount(); i++) {
            if (this.container.getChildAt(i) instanceof RegionNameButton) {
                RegionNameButton button = (RegionNameButton) this.container.getChildAt(i);
                if (button.getChunkModel() == chunk) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Walks the model's chunks, so a button whose chunk is no longer in the model keeps its
     * enabled state.
     */
    final void disableButtons() {
        for (Chunk chunk : regionModel.getChunks()) {
            RegionNameButton button = findButton(chunk);
            if (button != null) {
                button.setEnabled(false);
            }
        }
    }

    final void enableButtons() {
        for (Chunk chunk : regionModel.getChunks()) {
            RegionNameButton button = findButton(chunk);
            if (button != null) {
                button.setEnabled(true);
            }
        }
    }

    @Override
    public void onModeChanged(final EditMode oldMode, final EditMode newMode) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (newMode.usesTransport()) {
                    disableButtons();
                } else {
                    enableButtons();
                }
            }
        });
    }
}
