/*
 * Base activity for instrument screens with a time ruler in a horizontal scroller. onCreate finds
 * the sheet by sheetTag and finishes when none matches; onPostCreate links RulerView to the
 * scroller through a ScrollCallback, binds the snap toggle to StudioSettings and pushes the
 * document position into LoopController. The lifecycle methods register and unregister the ruler,
 * setAudioMuted drives periodic redraws, and the mixer and multitrack actions replace this screen
 * with MultiTrackActivity.
 */
package com.sec.musicstudio.instrument;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.BaseSheetActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractCheckedChangeListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.view.RulerView;
import com.sec.musicstudio.common.view.ScrollCallback;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.ZoomChangeListener;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

public abstract class RulerActivity extends BaseSheetActivity {

    private String logTag = "sc:j:" + RulerActivity.class.getSimpleName();

    protected RulerView rulerView;
    protected RulerContainerHorizontalScrollView rulerScroller;
    protected ToggleButton snapButton;

    public int rulerOffset = 0;
    public int playbackState = 0;
    /**
     * Share of the scroller width that scrollToTime counts as visible; at 0.9 a target in the last
     * tenth of the view already triggers a scroll.
     */
    protected float zoomFactor = 0.9f;

    @Override
    protected boolean isReady() {
        return false;
    }

    /**
     * Created with the activity, so this Handler uses the looper of the thread that constructs it.
     */
    protected final RulerRefreshHandler refreshHandler = new RulerRefreshHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing is looked up when the screen is already finishing or no document is loaded; a
        // sheetTag without a matching sheet finishes the screen.
        if (!isFinishing() && getSolDoc() != null) {
            ISheet sheet = getSolDoc().findSheetFromTag(sheetTag);
            if (sheet == null) {
                finish();
            } else {
                onSheetSelected(sheet);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final View rulerContainer = findViewById(R.id.ruler_container);
        // All ruler setup depends on the layout having ruler_container; without it rulerView,
        // rulerScroller and snapButton stay null, which the null checks elsewhere in this class
        // rely on.
        if (rulerContainer != null) {
            rulerContainer.setVisibility(View.VISIBLE);
            rulerScroller = (RulerContainerHorizontalScrollView) findViewById(R.id.ruler_scroller);
            rulerScroller.setVisibility(View.VISIBLE);

            rulerView = (RulerView) findViewById(R.id.ruler);
            rulerView.attach(getWindow().getDecorView(), new ScrollCallback() {
                @Override
                public BaseSheetActivity getActionbarActivity() {
                    return RulerActivity.this;
                }

                @Override
                public float getScrollPosition() {
                    return rulerScroller.getScrollX();
                }

                @Override
                public void scrollToTime(long positionInMillis) {
                    // Scrolls only when the target pixel lies left of the view or past zoomFactor
                    // of its width: with scrollX 2000 and width 1000 (900 usable), pixel 2950
                    // becomes the new left edge while pixel 2500 changes nothing.
                    float scrollPos = ZoomController.getInstance().toPixels((float) positionInMillis);
                    float viewStartPos = rulerScroller.getScrollX();
                    float viewWidth = rulerScroller.getWidth() * zoomFactor;
                    if ((scrollPos - viewStartPos < 0.0f) || (scrollPos - viewStartPos > viewWidth)) {
                        rulerScroller.smoothScrollTo((int)scrollPos, rulerScroller.getScrollY());
                    }
                }

                @Override
                public void setPrepareScrollPosition(float posInPixels) {
                    rulerScroller.setPrepareScrollPosition(posInPixels);
                }

                @Override
                public void setAutoScroll(boolean activate, ZoomChangeListener listener) {
                    rulerScroller.setAutoScroll(activate, listener);
                }
            });

            snapButton = (ToggleButton) findViewById(R.id.snap_button);
            // tint the snap button
            reportMenuAction(getController().colorFor(getActivityMode()));
            if (snapButton != null) {
                snapButton.setChecked(StudioSettings.getInstance().isEnabled());
                snapButton.setOnCheckedChangeListener(new AbstractCheckedChangeListener() {
                    @Override
                    public void onCheckedAction(CompoundButton button, boolean isChecked) {
                        StudioSettings.getInstance().setEnabled(isChecked);
                        // Re-reading makes the toggle show the value StudioSettings holds rather
                        // than the tapped state.
                        snapButton.setChecked(StudioSettings.getInstance().isEnabled());
                    }

                    @Override
                    protected EventData getEventData(CompoundButton button, boolean isChecked) {
                        return isChecked ? new EventData(1L) : new EventData(0L);
                    }
                });
            }

            if (getSolDoc() != null) {
                // Re-applies the document's stored position so LoopController matches it once the
                // ruler exists.
                seekTo(getSolDoc().getPos());
            }
        }
    }

    /**
     * Sets the position on the document and LoopController only; unlike the public float seekTo it
     * neither calls the base class nor scrolls the ruler.
     */
    private void seekTo(long position) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            solDoc.setPos(position);
            LoopController.getInstance().setPosition(position);
        }
    }

    @Override
    protected void onResume() {
        // The ruler's layout is refreshed and registered before the base onResume runs; onPause
        // unregisters it after the base onPause.
        if (rulerView != null) {
            rulerView.updateLayout();
            rulerView.register();
        }

        if (snapButton != null) {
            snapButton.setChecked(StudioSettings.getInstance().isEnabled());
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (rulerView != null){
            rulerView.unregister();
        }
    }

    @Override
    public void seekTo(float posInMillis) {
        super.seekTo(posInMillis);
        if (rulerScroller != null) {
            // The playhead pixel comes from LoopController's position, not posInMillis: with
            // scrollX 3000 and playhead pixel 1200 the view scrolls back to 1200, while a playhead
            // right of scrollX leaves it alone.
            float rulerPos = ZoomController.getInstance().toPixels((float) LoopController.getInstance().getPosition());
            if (rulerPos < rulerScroller.getScrollX()) {    // When user seek, the scroll view should be updated
                rulerScroller.smoothScrollTo((int)rulerPos, rulerScroller.getScrollY());
            }
        }
    }

    @Override
    public void onActionMenuSelected(View v) {
        super.onActionMenuSelected(v);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void openMixer() {
        startMultiTrack(2);
    }

    @Override
    protected void openMultitrack() {
        startMultiTrack(1);
    }

    /**
     * Edit_mode carries 2 for the mixer and 1 for multitrack; this screen finishes itself before
     * the new one starts, so Back does not return here.
     */
    private void startMultiTrack(int editMode){
        Intent intent = new Intent(this, MultiTrackActivity.class);
        intent.putExtra("Edit_mode", editMode);

        finish();
        startMusicianActivity(intent);
    }

    /**
     * The argument is used as a colour, not a layout id: SRC_IN paints the selector drawable's
     * visible pixels in it before it becomes the snap button background.
     */
    public void reportMenuAction(int menuLayoutId) {
        if (snapButton != null) {
            Drawable draw = getResources().getDrawable(R.drawable.snap_button_selector, null);
            draw.setColorFilter(menuLayoutId, PorterDuff.Mode.SRC_IN);
            snapButton.setBackground(draw);
        }
    }

    /**
     * Muting starts a loop in refreshHandler that invalidates rulerView every 50 ms; unmuting
     * removes the pending message, which ends the loop.
     */
    protected void setAudioMuted(boolean mute) {
        if (mute) {
            refreshHandler.sendEmptyMessage(0);
        } else {
            refreshHandler.removeMessages(0);
        }
    }
}
