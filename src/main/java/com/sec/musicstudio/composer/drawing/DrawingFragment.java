/*
 * Runs the melody drawing screen: it wires a DrawingView, reset, erase and recorder buttons and
 * two tuning seek bars, and turns the drawn shape into note events for ComposerManager. The
 * drawing is read back as raw notes, randomized by recognitionRatio, scaled by pitchLevel and
 * built into events. Those events are committed to the whole arrangement in Normal mode or to the
 * selected chunk in AdvanceDrawing. The current mode and selected chunk are shared state that
 * decide the grid scale, editability, the blocking overlay and the hint text. Position callbacks
 * move the view's playhead, and playbackSuspended, set by onPlaybackStopped and cleared by
 * onPlayRange, gates the reset and erase buttons.
 */
package com.sec.musicstudio.composer.drawing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.composer.ChordSettingsTarget;
import com.sec.musicstudio.composer.ComposeMode;
import com.sec.musicstudio.composer.ComposerManager;
import com.sec.musicstudio.composer.DrawingComposeActivity;
import com.sec.musicstudio.composer.ModeListener;
import com.sec.musicstudio.composer.NoteCell;
import com.sec.musicstudio.composer.PositionListener;
import com.sec.musicstudio.composer.arrangement.Arrangement;
import com.sec.musicstudio.composer.chord.ChordFitter;
import com.sec.musicstudio.composer.state.ComposeContext;
import com.sec.musicstudio.composer.util.SequenceUtils;
import com.sec.musicstudio.composer.util.VerticalSeekBar;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class DrawingFragment extends MusicianBaseFragment implements ModeListener, PositionListener, ChordSettingsTarget, PlaybackListener {
    /**
     * Pitch range handed to SequenceUtils.scaleNoteValues; starts at 16 to match the pitch seek
     * bar's initial progress and follows that bar afterwards.
     */
    int pitchLevel;

    private VerticalSeekBar recogRatioSeekBar;
    /**
     * Percentage passed to SequenceUtils.randomizeNotes when the drawing is turned into notes;
     * starts at 50 and follows the recognition seek bar.
     */
    int recognitionRatio;

    /**
     * Chunk set by onChunkSelected; when null, Normal mode still commits to the whole arrangement
     * but AdvanceDrawing commits nothing.
     */
    private ComposeContext selectedChunk;
    private ComposeMode composeMode;
    private Button recorderButton;
    private RelativeLayout unsupportedOverlay;
    private ImageView unsupportedMelodyImage;
    private ImageView resetButton;
    private ImageView eraseButton;
    /**
     * True from onPlaybackStopped until the next onPlayRange; while set, reset and erase clicks do
     * nothing.
     */
    boolean playbackSuspended;
    private VerticalSeekBar pitchRangeSeekBar;
    DrawingView drawingView;
    /**
     * Dims a pressed button to 60% opacity and restores it on release or cancel; returning false
     * lets the click listener still receive the touch.
     */
    View.OnTouchListener touchAlphaListener;

    public DrawingFragment(){
        touchAlphaListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_UP) {
                    v.setAlpha(0.6f);
                } else {
                    v.setAlpha(1);
                }
                return false;
            }
        };
        this.recognitionRatio = 50;
        this.pitchLevel = 0x10;
        this.playbackSuspended = false;
        this.composeMode = ComposeMode.Normal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.drawing_compose_fragment_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here because initViews reads them through getView(), which returns
        // the layout only after onCreateView has returned it.
        this.initViews();
    }

    private void initViews() {
        this.drawingView = (DrawingView) this.getView().findViewById(R.id.smart_composer_drawingview);
        this.drawingView.setOnMelodyDrawListener(this);
        // The drawing colours come from the manager's current bar and track values; the same bar
        // value tints the eraser in erase mode.
        this.drawingView.setDrawingColors(ComposerManager.getInstance().getCurrentBar(), ComposerManager.getInstance().getCurrentTrack());
        this.resetButton = (ImageView) this.getView().findViewById(R.id.smart_composer_reset);
        this.resetButton.setBackground(ResourceManager.getDrawable(ImageResource.composer_drawing_reset));
        this.resetButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // While playback is suspended the click is ignored; otherwise the drawing is
                // cleared and re-applied, then the eraser is switched off.
                if (playbackSuspended) {
                } else {
                    applyDrawing();
                    setEraseMode(false);
                }
            }
        });
        this.resetButton.setOnTouchListener(this.touchAlphaListener);
        this.resetButton.setContentDescription(this.getResources().getString(R.string.reset));
        SamsungApiDelegate.getInstance().setHoverPopupType(this.resetButton, 1);
        this.eraseButton = (ImageView) this.getView().findViewById(R.id.smart_composer_erase);
        this.eraseButton.setBackground(ResourceManager.getDrawable(ImageResource.composer_drawing_eraser));
        this.eraseButton.setOnClickListener(new AbstractClickListener() {

            @Override
            protected EventData getEventData(View view) {
                // Reports 1 when the click is about to switch the eraser on, and 0 when it will
                // switch it off or the view is missing.
                EventData ed = new EventData(0);
                if (drawingView != null && !drawingView.getErase()) {
                    ed = new EventData(1);
                }
                return ed;
            }

            @Override
            public void onAction(View v) {
                if (!playbackSuspended && drawingView != null) {
                    setEraseMode(!drawingView.getErase());
                }
            }
        });
        this.eraseButton.setContentDescription(this.getResources().getString(R.string.erase));
        SamsungApiDelegate.getInstance().setHoverPopupType(this.eraseButton, 1);
        this.unsupportedOverlay = (RelativeLayout) this.getView().findViewById(R.id.not_support_drawing);
        // Swallow all touches while the overlay is shown
        this.unsupportedOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        this.unsupportedMelodyImage = (ImageView) this.getView().findViewById(R.id.not_support_melody);
        Drawable background = ResourceManager.getDrawable(ImageResource.composer_nomelody);
        if (background != null) {
            background.setColorFilter(Color.parseColor("#66fafafa"), PorterDuff.Mode.SRC_IN);
            this.unsupportedMelodyImage.setBackground(background);
        }
        this.recogRatioSeekBar = (VerticalSeekBar) this.getView().findViewById(R.id.smart_composer_recogratio_seekbar);
        if (GlobalResources.isHdmeExists()) {
            // The bar is made visible only when isHdmeExists().
            this.recogRatioSeekBar.setVisibility(View.VISIBLE);
        }
        // Progress is set before the listener is attached, so the initial value posts no status
        // text.
        this.recogRatioSeekBar.setProgress(this.recognitionRatio);
        // Both onProgressChanged and onStopTrackingTouch copy the bar into recognitionRatio and
        // echo it, so the value is live while dragging.
        this.recogRatioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar != null) {
                    recognitionRatio = seekBar.getProgress();
                    showStatus("Recognition ratio : " + String.valueOf(seekBar.getProgress()) + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {	}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar != null) {
                    recognitionRatio = progress;
                    showStatus("Recognition ratio : " + String.valueOf(progress) + "%");
                }
            }
        });
        this.pitchRangeSeekBar = (VerticalSeekBar) this.getView().findViewById(R.id.smart_composer_pitch_range_seekbar);
        if (GlobalResources.isHdmeExists()) {
            this.pitchRangeSeekBar.setVisibility(View.VISIBLE);
        }
        // 16 matches pitchLevel's constructor value, so the bar and the field agree before any
        // drag.
        this.pitchRangeSeekBar.setProgress(0x10);
        // Same pattern as the recognition bar, feeding pitchLevel instead.
        this.pitchRangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar != null) {
                    pitchLevel = seekBar.getProgress();
                    showStatus("Pitch levels : " + String.valueOf(seekBar.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar != null) {
                    pitchLevel = progress;
                    showStatus("Pitch levels : " + String.valueOf(progress));
                }
            }
        });
        this.recorderButton = (Button) this.getView().findViewById(R.id.smart_composer_drawing_recorder);
        if (GlobalResources.isHdmeExists()) {
        }
        this.recorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawingView != null) {
                    // Appending the current time in milliseconds gives clicks in different
                    // milliseconds distinct tags.
                    drawingView.onTag("helpRec" + System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Pauses playback and wipes the view, then clears stored state: in Normal mode every segment
     * is unflagged and loses its properties, in other modes only the selected chunk's properties
     * are cleared. applyRawNotes(true) then commits whatever the view still reports, but only if
     * isDrawingActive() holds after the reset.
     */
    final void applyDrawing() {
        if (this.drawingView != null) {
            if (this.getComposeActivity() != null) {
                this.getComposeActivity().pauseIfPlaying();
            }
            this.drawingView.resetDrawing();
            if (this.getMode() == ComposeMode.Normal) {
                this.resetChunks();
                this.clearAllChunks();
            } else {
                this.clearChunk(this.getSelectedChunk());
            }
            this.applyRawNotes(true);
        }
    }

    /**
     * Does nothing when the view is missing or already in the requested state. Otherwise it pauses
     * playback, tints the eraser icon, switches the view and refreshes the hint, which shows the
     * eraser prompt only in cases that allow it.
     */
    private void setEraseMode(boolean erase) {
        if (this.drawingView != null && this.drawingView.getErase() != erase) {
            if (this.getComposeActivity() != null) {
                this.getComposeActivity().pauseIfPlaying();
            }
            if (this.eraseButton != null) {
                Drawable bg = this.eraseButton.getBackground();
                if (bg != null) {
                    if (erase) {
                        // OR-ing 0xFF000000 forces the alpha byte to opaque, e.g. a value 0x3366CC
                        // becomes the tint 0xFF3366CC.
                        bg.setTint((ComposerManager.getInstance().getCurrentBar() | 0xFF000000));
                    } else {
                        bg.setTint(Color.WHITE);
                    }
                }
                this.eraseButton.setBackground(bg);
            }
            this.drawingView.setErase(erase);
            this.drawingView.invalidate();
            this.showModeHint(this.composeMode);
        }
    }

    /**
     * Unflagged chunks are the ones saveModeState writes Normal state into, and Normal editability
     * needs an unflagged selection.
     */
    private void resetChunks() {
        for (ComposeContext chunk : ComposerManager.getInstance().getTrackList().getSegments()) {
            if (chunk != null) {
                chunk.setFlagged(false);
            }
        }
    }

    /**
     * Recomputes without forcing a commit, so in erase mode the last applied notes are reused
     * instead of being randomized again.
     */
    private void refreshRhythm() {
        this.applyRawNotes(false);
    }

    /**
     * Does nothing unless the view exists and isDrawingActive() is true. A forced commit, or any
     * call outside erase mode, takes a fresh randomized read of the drawing; erase mode without a
     * forced commit reuses the last applied notes. Either way the notes are stored back as the
     * last applied ones. Modes other than Normal and AdvanceDrawing, or AdvanceDrawing with no
     * selection, commit nothing.
     */
    private void applyRawNotes(boolean triggerCommit) {
        if (this.drawingView != null && this.drawingView.isDrawingActive()) {
            NoteCell[] existingNotes;
            if (triggerCommit || !this.drawingView.getErase()) {
                existingNotes = SequenceUtils.randomizeNotes(this.drawingView.getCurrntRhythmDrawingAsRawNote(), this.recognitionRatio);
            } else {
                existingNotes = this.drawingView.getLastAppliedNote();
            }
            this.drawingView.setLastAppliedNote(existingNotes);
            if (this.composeMode == ComposeMode.Normal) {
                // Normal mode always builds events with a fixed length of 125.
                float baseLength = 125.0f;
                ArrayList result = SequenceUtils.buildNoteEvents(SequenceUtils.scaleNoteValues(existingNotes, this.pitchLevel), baseLength);
                this.commitNotes(result);
            } else if (this.composeMode == ComposeMode.AdvanceDrawing && this.getSelectedChunk() != null) {
                // The width shrinks as the song position grows: position 4 gives 500 / 1 = 500,
                // position 8 gives 250, and position 0 yields an infinite float.
                float noteWidth = 500.0f / (this.getSelectedChunk().getSong().getPosition() / 4.0f);
                ArrayList result = SequenceUtils.buildNoteEvents(SequenceUtils.scaleNoteValues(existingNotes, this.pitchLevel), noteWidth);
                this.commitNotes(result);
            }
        }
    }

    /**
     * A null list is ignored. Normal mode applies the events across the whole arrangement;
     * AdvanceDrawing applies them only to the selected chunk, passing its song position and
     * length, and is skipped without a selection. Both paths refresh the manager afterwards.
     */
    public void commitNotes( ArrayList withTypes) {
        if (withTypes != null) {
            if (GlobalResources.isHdmeExists()) {
                // The ChordFitter log is reset before each commit only when
                // GlobalResources.isHdmeExists() is true.
                ChordFitter.getInstance().clearLog();
            }
            if (this.composeMode == ComposeMode.Normal) {
                ComposerManager.getInstance().attach(this.getSolDoc(), (IMidiSheet) this.getComposeActivity().getCurrentSheet()).applyMode(this.getMode(), withTypes).refresh();
            } else if (this.composeMode == ComposeMode.AdvanceDrawing && this.getSelectedChunk() != null) {
                ComposerManager.getInstance().attach(this.getSolDoc(), (IMidiSheet) this.getComposeActivity().getCurrentSheet()).applyModeAt(this.getMode(), withTypes, this.getSelectedChunk(), true, 0x10, this.getSelectedChunk().getSong().getPosition(), this.getSelectedChunk().getSong().getLength()).refresh();
            }
        }
    }


    private ComposeContext getSelectedChunk() {
        return this.selectedChunk;
    }

    /**
     * Playback ticks are offset by this value: the selected chunk's start, or the manager's
     * selected time when nothing is selected.
     */
    private long getStartTick() {
        return this.getSelectedChunk() == null ? ComposerManager.getInstance().getSelectedTime() : this.getChunkStart(this.getSelectedChunk());
    }

    private long getChunkStart(ComposeContext chunk) {
        return ComposerManager.getInstance().startTimeOf(chunk);
    }

    private long getSongEnd() {
        return ComposerManager.getInstance().getEndTime();
    }

    private long getChunkEnd(ComposeContext chunk) {
        return ComposerManager.getInstance().endTimeOf(chunk);
    }

    private DrawingComposeActivity getComposeActivity() {
        return (DrawingComposeActivity) this.getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Commits the drawing and saves it for the current mode before playing, so playback hears the
     * latest notes. Both ends are shifted by getStartTick() into absolute ticks; playback starts
     * only when the eraser is off, yet the suspension flag is cleared either way.
     */
    @Override
    public void onPlayRange(long startTick, long endTick) {
        this.refreshRhythm();
        this.saveModeState(this.getMode());
        // Start playback one step (125) before the drawn range
        long delayedStart = (long) ((float) startTick - 500.0f / (4.0f / 4.0f) * 0.25f);
        // A start of 100 gives 100 - 125 = -25, which is clamped to 0.
        if (delayedStart < 0) {
            delayedStart = 0;
        }
        this.getComposeActivity().setStopAtEnd(true);
        if (!this.drawingView.getErase()) {
            this.getComposeActivity().playFrom(delayedStart + this.getStartTick(), this.getStartTick() + endTick, false);
        }
        this.playbackSuspended = false;
    }

    private void clearAllChunks() {
        for (ComposeContext chunk : ComposerManager.getInstance().getTrackList().getSegments()) {
            this.clearChunk(chunk);
        }
    }

    private void clearChunk(ComposeContext chunk) {
        if (chunk != null) {
            chunk.getProperties().clear();
        }
    }

    /**
     * Keys are suffixed with the mode name, so Normal and AdvanceDrawing snapshots on one chunk do
     * not overwrite each other. AdvanceDrawing writes only the selected chunk, using the song
     * length as the bar count; Normal writes every unflagged chunk with a bar count of 2, the same
     * 2 passed to setGridScale in Normal mode.
     */
    private void saveModeState(ComposeMode mode) {
        if (this.drawingView != null) {
            if (mode == ComposeMode.AdvanceDrawing && this.getSelectedChunk() != null) {
                this.getSelectedChunk().setProperty("type_motive_bars" + mode.name(), Integer.valueOf(this.getSelectedChunk().getSong().getLength()));
                this.getSelectedChunk().setProperty("type_bitmap" + mode.name(), this.drawingView.getDrawingBitmap());
                this.getSelectedChunk().setProperty("type_noteevents" + mode.name(), this.drawingView.getRawNoteList());
                this.getSelectedChunk().setProperty("type_chunks" + mode.name(), this.getSelectedChunk().getChunk());
                this.getSelectedChunk().setProperty("type_melodyrawnoteevents" + mode.name(), this.getSelectedChunk().getTracks());
            } else if (mode == ComposeMode.Normal) {
                Arrangement arrangement = ComposerManager.getInstance().getTrackList();
                if (arrangement != null) {
                    List<ComposeContext> chunks = arrangement.getSegments();
                    for (ComposeContext chunk : chunks) {
                        if (chunk != null && !chunk.isFlagged()) {
                            chunk.setProperty("type_motive_bars" + mode.name(), Integer.valueOf(2));
                            chunk.setProperty("type_bitmap" + mode.name(), Bitmap.createBitmap(this.drawingView.getDrawingBitmap()));
                            // ArrayUtils.clone gives each chunk its own array holding the same
                            // elements, and a null list stays null.
                            chunk.setProperty("type_noteevents" + mode.name(), ArrayUtils.clone(this.drawingView.getRawNoteList()));
                            chunk.setProperty("type_chunks" + mode.name(), chunk.getChunk());
                            chunk.setProperty("type_melodyrawnoteevents" + mode.name(), chunk.getTracks());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPlaybackStopped() {
        this.playbackSuspended = true;
        if (this.getComposeActivity() != null && this.getComposeActivity().isPlaying()) {
            this.getComposeActivity().pauseIfPlaying();
        }
    }

    @Override
    public void onStart(long startPosition) {
        if (this.drawingView != null) {
            this.drawingView.setCurrentPlayingPos(startPosition);
        }
    }

    @Override
    public void onMove(long movePosition) {
        if (this.drawingView != null) {
            this.drawingView.prepareChunks();
            this.drawingView.setPlaying(true);
        }
    }

    @Override
    public void onStop(long stopPosition) {
        if (this.drawingView != null) {
            // -1 is passed as the playing position while the view is marked as not playing.
            this.drawingView.setCurrentPlayingPos(-1);
            this.drawingView.setPlaying(false);
        }
    }

    /**
     * updateModeView sets editability per case; the Normal check afterwards overrides it, so
     * drawing is editable only with a selected, unflagged chunk, even while the overlay is shown.
     */
    @Override
    public void onModeChanged(ComposeMode mode) {
        if (this.composeMode != mode) {
            this.composeMode = mode;
        }
        this.updateModeView(mode);
        this.drawingView.setDrawingEditable(true);
        if (this.getMode() == ComposeMode.Normal) {
            this.drawingView.setDrawingEditable(!(this.getSelectedChunk() == null || this.getSelectedChunk().isFlagged()));
        }
    }

    private ComposeMode getMode() {
        return this.composeMode;
    }

    /**
     * Hides the view, then shows it again only for Normal mode or for AdvanceDrawing with a
     * selection; other cases leave it invisible. A selection whose song is not looping dims the
     * view to 30% and shows the touch-blocking overlay. Normal uses the fixed scale (16, 16, 2);
     * AdvanceDrawing takes its scale from the chunk's song position and length. Finally the hint
     * is refreshed and the view loads saved state for the mode, even with no selection.
     */
    private void updateModeView(ComposeMode mode) {
        if (this.drawingView != null) {
            this.drawingView.setVisibility(View.INVISIBLE);
            this.drawingView.setDrawingEditable(true);
            if (mode == ComposeMode.Normal) {
                this.drawingView.setGridScale(0x10, 0x10, 2);
                this.drawingView.setVisibility(View.VISIBLE);
                if (this.getSelectedChunk() == null || this.getSelectedChunk().getSong().isLooping()) {
                    this.drawingView.setAlpha(1.0f);
                    this.unsupportedOverlay.setVisibility(View.GONE);
                    boolean editable = this.getSelectedChunk() != null && !this.getSelectedChunk().isFlagged();
                    this.drawingView.setDrawingEditable(editable);
                } else {
                    this.drawingView.setAlpha(0.3f);
                    this.unsupportedOverlay.setVisibility(View.VISIBLE);
                }
            } else if (mode == ComposeMode.AdvanceDrawing) {
                if (this.getSelectedChunk() != null && this.getSelectedChunk().getSong().isLooping()) {
                    this.drawingView.setGridScale(0x10, this.getSelectedChunk().getSong().getPosition(), this.getSelectedChunk().getSong().getLength());
                    this.drawingView.setAlpha(1.0f);
                    this.unsupportedOverlay.setVisibility(View.GONE);
                    this.drawingView.setVisibility(View.VISIBLE);
                } else if (this.getSelectedChunk() != null && !this.getSelectedChunk().getSong().isLooping()) {
                    this.drawingView.setGridScale(0x10, this.getSelectedChunk().getSong().getPosition(), this.getSelectedChunk().getSong().getLength());
                    this.drawingView.setVisibility(View.VISIBLE);
                    this.drawingView.setAlpha(0.3f);
                    this.unsupportedOverlay.setVisibility(View.VISIBLE);
                }
            }
            this.showModeHint(mode);
            this.drawingView.loadState(this.getSelectedChunk(), mode);
        }
    }

    /**
     * Picks the status prompt from the mode and selection. The eraser prompt replaces it only
     * while erase is on, and only for Normal with no selection or a looping song, or
     * AdvanceDrawing with a looping selection. Unlisted modes, and AdvanceDrawing with no
     * selection, post an empty prompt.
     */
    private void showModeHint(ComposeMode mode) {
        boolean showEraseText = true;
        String prompt = "";
        if (mode == ComposeMode.Normal) {
            if (this.getSelectedChunk() != null && !this.getSelectedChunk().getSong().isLooping()) {
                showEraseText = false;
                prompt = this.getResources().getString(R.string.this_section_does_not_include_drawn_motive_melody);
            } else {
                prompt = this.getResources().getString(R.string.draw_your_melody_for_the_main_part);
            }
        } else if (mode == ComposeMode.Advance) {
            showEraseText = false;
            prompt = this.getResources().getString(R.string.set_sounds_for_each_section);
        } else if (mode == ComposeMode.Edit) {
            showEraseText = false;
            prompt = this.getResources().getString(R.string.edit_song_form_via_adding_reorder_remove);
        } else if (mode == ComposeMode.AdvanceDrawing) {
            if (this.getSelectedChunk() != null && this.getSelectedChunk().getSong().isLooping()) {
                // The selected chunk's name is substituted into the format string.
                prompt = String.format(this.getResources().getString(R.string.draw_melody_for_only), this.getSelectedChunk().getName());
            } else if (this.getSelectedChunk() != null && !this.getSelectedChunk().getSong().isLooping()) {
                prompt = this.getResources().getString(R.string.set_sounds_for_each_section);
                showEraseText = false;
            } else {
                showEraseText = false;
            }
        } else {
            showEraseText = false;
        }
        if (showEraseText && this.drawingView != null && this.drawingView.getErase())  {
            prompt = this.getResources().getString(R.string.use_the_eraser_to_erase_part_or_all_of_the_melody);
        }
        this.showStatus(prompt);
    }

    /**
     * The message is dropped when the activity is gone or the message is null.
     */
    private void showStatus(String message) {
        if (this.getComposeActivity() != null && message != null) {
            this.getComposeActivity().setChordText(message);
        }
    }

    /**
     * Pauses, then plays from the chunk's start: to the chunk's end when repeatMode % 3 is 2 (e.g.
     * 2 or 5), otherwise to the song end (e.g. 4 gives 1).
     */
    public void seekToChunk(ComposeContext chunk) {
        this.getComposeActivity().pauseIfPlaying();
        if (this.getComposeActivity() != null) {
            if (this.getComposeActivity().getRepeatMode() % 3 == 2) {
                this.getComposeActivity().playRange(this.getChunkStart(chunk), this.getChunkEnd(chunk));
            } else {
                this.getComposeActivity().playRange(this.getChunkStart(chunk), this.getSongEnd());
            }
        }
    }

    /**
     * Because && binds tighter than ||, the selection changes when chunk is null, or when a chunk
     * is already selected and differs from the new one; with no current selection and a non-null
     * chunk it stays as is. A change redraws the view for the current mode.
     */
    public void onChunkSelected(ComposeContext chunk, ComposeContext selectedChunk) {
        if (chunk == null || this.selectedChunk != null && !this.selectedChunk.equals(selectedChunk)) {
            this.selectedChunk = selectedChunk;
            this.updateModeView(this.getMode());
        }
    }
}
