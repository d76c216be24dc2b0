/*
 * Draws one chunk of a sheet as a block in the multitrack timeline and turns touch and handle
 * input into moves, clones and trims of it. Its horizontal place and width come from
 * ZoomController's conversion of the chunk's start and length into pixels, and its row from
 * sheetIndex times itemHeight. The handle view and info wrapper sit beside it in the host's region
 * container and are kept in line with it by layoutHandles. During a drag or trim, dragState holds
 * the working start and length; captureDragStart loads it, and trimStart, trimEnd and onDragMove
 * change it and re-lay out the views. Results are handed to the region manager through
 * recordOperation. setSheetInfo has to run before setRegionInfo, and the first attach to a window
 * places the view.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.support.util.ImageSaver;
import com.sec.musicstudio.support.util.PianoRollEditMarker;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.image.SolDocUtil;
import com.sec.musicstudio.common.view.RegionColors;
import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.MultiTrackFragment;
import com.sec.musicstudio.multitrackrecorder.SyncedScrollView;
import com.sec.musicstudio.multitrackrecorder.ZoomChangeListener;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.multitrackrecorder.ZoomListener;
import com.sec.musicstudio.multitrackrecorder.region.renderer.ChunkRenderer;
import com.sec.musicstudio.multitrackrecorder.region.renderer.MidiChunkRenderer;
import com.sec.musicstudio.multitrackrecorder.region.renderer.PcmChunkRenderer;
import com.sec.musicstudio.pianoroll.PianoRollActivity;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;

/**
 * Implements RegionHandleListener so its handle view reports trim presses, moves and releases
 * here, and ZoomListener so zoom changes re-place the region.
 */
public class RegionView extends View implements RegionHandleListener, ZoomListener {
    public static final String TAG = RegionView.class.getSimpleName();

    /**
     * Pixel height of one track row. It is the view's height and also the row pitch for
     * translationY, so row index = translationY / itemHeight.
     */
    private final int itemHeight;
    /**
     * Extra width added to the handle view so that its ends stick out by half this size past each
     * edge of the region.
     */
    private int handleSize;

    RegionHost host;
    ISheet sheet;
    RegionHandleView handleView;

    private RegionWrapperView infoWrapper;
    private RegionCloneView cloneView;

    private IChunk chunk;
    /**
     * Set after the first attach has applied the chunk position, and cleared in unbind so a
     * recycled view is placed again. Touches and scale changes are ignored while it is false.
     */
    boolean positioned = false;

    /**
     * Row of the owning sheet. It stays -1 until setSheetInfo sets it.
     */
    int sheetIndex = -1;

    /**
     * Chosen by sheet mode in setRegionInfo. It stays null for any mode other than wave or MIDI,
     * and then onDraw draws nothing.
     */
    private ChunkRenderer painter = null;

    /**
     * Working copy of the chunk's bounds during a drag or trim, filled by captureDragStart.
     */
    private RegionTrimmer dragState = new RegionTrimmer();
    /**
     * True between onRefresh and onScaleCommitted. While it is set, onTouchEvent consumes events
     * and does nothing with them.
     */
    private boolean scrolling = false;
    /**
     * Set when beginDrag selects the region, so the up event that ends that touch skips
     * notifyStateListener(false).
     */
    private boolean touchSelecting = false;
    boolean cloning = false;
    /**
     * Raw screen position of the last handled move. A value of -1 means no drag origin is
     * recorded, and then move events are ignored.
     */
    private float lastRawX = -1;
    private float lastRawY = -1;
    private GestureDetector gestureDetector;
    /**
     * Divisors from ScreenDpiScaler that turn raw screen deltas into view deltas. They are reset
     * to 1 when a drag ends.
     */
    private float dragScaleX = 1.0f;
    private float dragScaleY = 1.0f;
    /**
     * Vertical drag state: translation when the drag began, accumulated vertical movement, and the
     * horizontal shift passed to the painter while trimming the start.
     */
    private float startTranslationY = -1;
    private float dragOffsetY = -1;
    private float paintOffset = -1;
    private boolean focused = false;

    /**
     * Handles message 1 and message 2. beginDrag posts message 2, and unbind removes both kinds so
     * none reach a view that is no longer bound.
     */
    Handler handler = new RegionHandler(this);

    public RegionView(Context context) {
        super(context);
        // Read before initViews, since the value is final and later layout code depends on it.
        itemHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_instrument_item_height);
        initViews(context);
    }

    public void resetState() {
        scrolling = false;
        cloning = false;
    }

    private void initViews(Context context) {
        handleSize = this.getContext().getResources()
                .getDimensionPixelSize(R.dimen.chunk_holder_handle_size);
        // Registers with the ZoomController singleton so onRefresh, onScaleChanged and
        // onScaleCommitted reach this view.
        ZoomController.getInstance().addListener(this);

        gestureDetector = new GestureDetector(context, new RegionGestureListener(this));
        if (handleView == null) {
            handleView = RegionHandleView.create(this.getContext(), this);
        }

        if (infoWrapper == null) {
            infoWrapper = RegionWrapperView.inflateView(this.getContext());
        }
    }

    /**
     * Starts a touch-driven drag from raw screen coordinates. It drops any pending message 1
     * first, then refuses and returns false when there is no host or activity, the sheet is
     * frozen, or the document is playing. sheet must already be set by setSheetInfo.
     */
    public boolean beginDrag(float rawX, float rawY) {
        handler.removeMessages(1);

        if (host == null) {
            return false;
        }

        MultiTrackActivity activity = host.getMultiTrackActivity();

        if (activity == null) {
            return false;
        }

        ISolDoc solDoc = activity.getSolDoc();

        if (sheet.isFrozen() || solDoc.isPlaying()) {
            return false;
        }

        // Selecting the region first means the handler's message 2 finds it selected.
        setRegionSelection(true);

        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = new PointF(rawX, rawY);

        handler.sendMessage(msg);

        touchSelecting = true;

        return true;
    }

    /**
     * Writes the selection flag into the chunk model, then refreshes the fade view, the floating
     * button, the handle and the background. The region manager's listeners are told, with
     * sheetIndex, only when isFirst is true. Nothing happens for a frozen sheet or while the view
     * is unbound.
     */
    public void setChunkSelected(boolean selected, boolean isFirst) {
        if (host == null) {
            return;
        }

        MultiTrackActivity activity = host.getMultiTrackActivity();

        if (activity == null) {
            return;
        }

        if (sheet.isFrozen()) {
            return;
        }

        // The model is changed first because animateHandle and updateBackground read it back
        // through isRegionSelected.
        ChunkUtil.setChunkSelected(chunk, selected);

        if (isFirst){
            host.getRegionManager().notifyListeners(sheetIndex, selected);
        }

        infoWrapper.setFadingViewVisible(selected);

        Fragment fragment = activity.getFragmentManager().findFragmentByTag("Fragment_Multitrack");

        // instanceof also covers a missing fragment, since findFragmentByTag returns null then.
        if (fragment instanceof MultiTrackFragment) {
            ((MultiTrackFragment) fragment).updateFloatingButton();
        }

        // Without animation, so the handle is shown at full alpha or hidden with GONE right away.
        animateHandle(false);

        updateBackground();
    }

    public void setRegionSelection(boolean selected) {
        setChunkSelected(selected, true);
    }

    /**
     * Opens the piano roll for this chunk, for MIDI sheets only. It turns touchPt from this view's
     * coordinates into those of the MTCS view and changes the caller's PointF in place. Example:
     * view at screen x 300 and touch at x 40 gives 340; with the MTCS view at screen x 100, the
     * result is 240.
     */
    void openPianoRoll(PointF touchPt) {
        if (host == null) {
            return;
        }

        MultiTrackActivity activity = host.getMultiTrackActivity();

        if (activity == null) {
            return;
        }

        ISolDoc solDoc = activity.getSolDoc();

        if (sheet.getMode() != ISheet.MODE_MIDI)
            return;

        MultiTrackFragment mtFragment =
                (MultiTrackFragment) activity.getFragmentManager().findFragmentByTag("Fragment_Multitrack");

        String virtualInstName = getRegionName();

        int indexSheet = SolDocUtil.getSheetIndex(solDoc, sheet);

        // Only a sheet index above 0 swaps the region name for a numbered label; index 0 keeps the
        // chunk's name.
        if (indexSheet > 0) {
            virtualInstName = this.getContext().getResources().getString(R.string.track_num, indexSheet);
        }

        PianoRollEditMarker.markAllEdited(chunk, solDoc);

        Intent intent = new Intent(activity.getApplicationContext(), PianoRollActivity.class);

        int[] location = new int[2];

        this.getLocationOnScreen(location);

        touchPt.x = (float) location[0] + touchPt.x;
        touchPt.y = (float) location[1] + touchPt.y;

        mtFragment.getTrackListView().getMTCSView().getLocationOnScreen(location);

        touchPt.x = touchPt.x - (float) location[0];
        touchPt.y = touchPt.y - (float) location[1];

        intent.putExtra("EditedSheet", sheet.getTag());
        intent.putExtra("sheetTag", sheet.getTag());
        intent.putExtra("EditedChunk", chunk.getTag());
        intent.putExtra("RegionName", virtualInstName);
        intent.putExtra("ChunkTouchPoint", touchPt);
        intent.putExtra("first_run", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Snapshot images and the region's bounds are stored before launch, so the new activity
        // can read both.
        captureFakeImages();
        putChunkBounds(intent);

        mtFragment.launchMusicianActivity(intent);
    }

    /**
     * Renders the visible part of the region scroll view, the action bar, the bottom panel and the
     * track list into bitmaps and saves each as a JPEG under a fixed name. It returns early when
     * unbound, and the fragment lookup result is used without a null check.
     */
    private void captureFakeImages() {
        if (host == null) {
            return;
        }

        MultiTrackActivity activity = host.getMultiTrackActivity();

        if (activity == null) {
            return;
        }

        MultiTrackFragment fragment =
                (MultiTrackFragment) activity.getFragmentManager().findFragmentByTag("Fragment_Multitrack");

        Rect rect = new Rect();

        SyncedScrollView scrollView = fragment.getTrackListView().getMTCSView().getRegionContainerScroll();

        scrollView.getLocalVisibleRect(rect);

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;

        Bitmap sourceImage = Bitmap.createBitmap(rect.width(), rect.height(), conf); // this creates a MUTABLE bitmap

        Canvas canvas = new Canvas(sourceImage);

        // Shifts drawing left by the current scroll offset and up by the piano-roll name height,
        // so the bitmap holds the scrolled content starting below that strip.
        canvas.translate(-ZoomController.getInstance().getScrollOffset(),
                -getResources().getDimensionPixelSize(R.dimen.pianoroll_region_name_height));

        scrollView.draw(canvas);

        ImageSaver.saveBitmapAsJpeg(activity, sourceImage, "tmpTracksFakeImage");

        View actionBar = activity.findViewById(R.id.actionbar);

        actionBar.setDrawingCacheEnabled(true);

        Bitmap actionBarImage = actionBar.getDrawingCache();

        // getDrawingCache may give null, for example for an unmeasured view, so each cached image
        // is saved only when present.
        if (actionBarImage != null) {
            ImageSaver.saveBitmapAsJpeg(activity, actionBarImage, "tmpActionBarFakeImage");
        }

        View bottomPanel = activity.findViewById(R.id.bottom_panel_layout);

        bottomPanel.setDrawingCacheEnabled(true);

        Bitmap bottomPanelImage = bottomPanel.getDrawingCache();

        if (bottomPanelImage != null) {
            ImageSaver.saveBitmapAsJpeg(activity, bottomPanelImage, "tmpBottomPanelFakeImage");
        }


        View trackList = fragment.getTrackListView();

        Rect rect2 = new Rect();

        trackList.getLocalVisibleRect(rect2);

        Bitmap.Config conf2 = Bitmap.Config.ARGB_8888;
        Bitmap sourceImage2 = Bitmap.createBitmap(rect2.width(), rect2.height(), conf2); // this creates a MUTABLE bitmap
        Canvas canvas2 = new Canvas(sourceImage2);
        // Only a vertical shift here; the track list is not scrolled horizontally with the
        // timeline.
        canvas2.translate(0, -getResources().getDimensionPixelSize(R.dimen.pianoroll_region_name_height));

        trackList.draw(canvas2);
        ImageSaver.saveBitmapAsJpeg(activity, sourceImage2, "tmpIntrumentsFakeImage");
    }

    public void hideHandle() {
        // Fades the handle to alpha 0 over 100 ms but leaves it VISIBLE, unlike
        // animateHandle(false), which also sets GONE.
        handleView.animate().alpha(0f).setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator()).setDuration(100);
    }

    public void showHandle() {
        handleView.setAlpha(1f);
        bringHandleToFront();
    }

    public void showInfo() {
        infoWrapper.showName();
    }

    public void hideInfo() {
        infoWrapper.fadeOutName();
    }

    /**
     * Bounds are in the parent container's coordinates, because getX and getY include translation.
     * Example: x 120 and width 80 give right 200.
     */
    private void putChunkBounds(Intent intent) {
        float x = this.getX();
        float y = this.getY() ;
        float right = this.getWidth() + x;
        float bottom = this.getHeight() + y;

        intent.putExtra("chunk_left_position", x);
        intent.putExtra("chunk_top_position", y);
        intent.putExtra("chunk_right_position", right);
        intent.putExtra("chunk_bottom_position", bottom);
    }

    public String getRegionName() {
        // Empty string when no chunk is bound, for example after unbind.
        return chunk != null ? chunk.getExtra("name") : "";
    }

    public boolean getIsFocused() {
        return focused;
    }

    public RegionHandleView getRegionHandleView() {
        return handleView;
    }

    /**
     * Must come before setRegionInfo, which reads sheet, host and sheetIndex.
     */
    public void setSheetInfo(ISheet sheet, int sheetIndex, RegionHost host) {
        this.sheet = sheet;
        this.sheetIndex = sheetIndex;
        this.host = host;
    }

    /**
     * Detaches the view from its model so it can be reused. With host null, the guarded entry
     * points return early until the view is bound again.
     */
    void unbind() {
        host = null;
        chunk = null;
        positioned = false;
        infoWrapper.unregisterListener();

        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    boolean isRegionSelected() {
        return chunk != null && ChunkUtil.isChunkSelected(chunk);
    }

    void setMoveError(boolean isError) {
        handleView.setRegionMoveError(isError);
    }

    public void setHandleSelected(boolean selected) {
        handleView.setTouchEnabled(selected);
    }

    /**
     * Runs on touch down on a selected region. It records the raw origin for move deltas, ends any
     * earlier drag in the region manager, and installs moveListener so auto-scroll deltas also
     * move the regions.
     */
    private void recordTouchStart(MotionEvent event) {
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();

        host.getRegionManager().finishDrag();

        host.applyRegionState(false, moveListener);

        // A scale of 0 falls back to 1, so the divisions in ACTION_MOVE never divide by zero.
        dragScaleX = ScreenDpiScaler.getScaleX() != 0.0 ? ScreenDpiScaler.getScaleX() : 1.0f;
        dragScaleY = ScreenDpiScaler.getScaleY() != 0.0 ? ScreenDpiScaler.getScaleY() : 1.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ContractionModeManager cntMgr = ContractionModeManager.peekInstance();
        if (cntMgr != null && cntMgr.isContracted()) {
            focused = false;
            return false;
        }

        if (host == null) {
            return false;
        }

        MultiTrackActivity activity = host.getMultiTrackActivity();
        if (activity == null) {
            return false;
        }

        if (!focused && host.getRegionManager().hasFocusedRegion()) {
            return false;
        }

        if (host.getRegionManager().hasActiveHandle()) {
            return false;
        }

        if (!positioned || scrolling)
            return true;

        // The gesture detector sees each event that passes the guards, before this view's own
        // handling of it.
        gestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                focused = true;

                host.getRegionManager().setDraggable(false);

                if (isRegionSelected()) {
                    recordTouchStart(event);
                }

                handleView.setRegionPressed(true);
                host.getRegionManager().notifyStateListener(true);

                break;

            case MotionEvent.ACTION_MOVE:
                if (isRegionSelected()) {
                    if (lastRawX != -1 && lastRawY != -1) {
                        // Deltas are in view units. Example: raw x from 500 to 530 with scale 1.5
                        // gives a delta of 20. The origin is then moved forward, so each move
                        // sends only its step.
                        host.getRegionManager().handleTouch(
                                ((event.getRawX() - lastRawX)) / dragScaleX,
                                (((event.getRawY() - lastRawY)) / dragScaleY));
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                    }
                }

                break;

            // Covers up, cancel, second-pointer down and any other action, and ends the touch.
            default:
                focused = false;

                host.getRegionManager().setDraggable(true);

                // A drag is finished only if recordTouchStart set an origin during this touch.
                if (isRegionSelected()
                        && lastRawX != -1 && lastRawY != -1) {
                    lastRawX = -1;
                    lastRawY = -1;

                    dragScaleX = 1.0f;
                    dragScaleY = 1.0f;

                    // A cancel or a second finger ends the move as a cancel.
                    if ((event.getActionMasked() == MotionEvent.ACTION_CANCEL) || (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)) {
                        host.getRegionManager().commitMove(0, MotionEvent.ACTION_CANCEL);
                    } else if ((sheetIndex != getCurrentSheetPosition())
                            && handleView.getRegionMoveError() == false) {
                        Fragment fragment = (activity.getFragmentManager().findFragmentByTag("Fragment_Multitrack"));

                        if (fragment instanceof MultiTrackFragment) {
                            ((MultiTrackFragment) fragment).setEditPopupPosition(
                                    0x03, (int) event.getRawX(), (int) event.getRawY(), dragState.startDragOffset >= 0 ? 1 : 0);
                        }
                    } else {
                        host.getRegionManager().commitMove(dragState.startDragOffset >= 0 ? 1 : 0);
                    }
                }

                // Puts the region state back with no scroll listener, undoing recordTouchStart.
                host.applyRegionState(true, null);

                handleView.setRegionPressed(false);

                if (!touchSelecting) {
                    host.getRegionManager().notifyStateListener(false);
                }

                touchSelecting = false;

                break;
        }

        return true;
    }

    /**
     * Binds a chunk: picks the renderer, joins the container, sizes the view and binds the info
     * wrapper. addToContainer runs before getLayoutParams because addView gives the view layout
     * params, and before that they may be null.
     */
    public void setRegionInfo(IChunk chunk) {
        this.chunk = chunk;

        if (sheet.getMode() == ISheet.MODE_WAVE) {
            painter = new PcmChunkRenderer(this.chunk);
        } else if(sheet.getMode() == ISheet.MODE_MIDI) {
            painter = new MidiChunkRenderer(this.chunk);
        }

        addToContainer();

        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = itemHeight;
        // Width is the chunk length in pixels at the current zoom.
        params.width = (int) ZoomController.getInstance().toPixels((float) (this.chunk.getLength()));
        setLayoutParams(params);
        infoWrapper.bind(sheet, this.chunk, host, sheetIndex);
        infoWrapper.setRegionName(getRegionName(), sheet);


        updateBackground();
        animateHandle(false);
    }

    /**
     * Places the view from the model. x comes from the chunk start in pixels, and y = itemHeight *
     * sheetIndex, for example 120 * 3 = 360. It then resizes and re-places the handle and info
     * views.
     */
    private void applyChunkPosition() {
        float posX = ZoomController.getInstance().toPixels((float) chunk.getStartPos());
        float posY = itemHeight * sheetIndex;

        this.setTranslationX(posX);
        this.setTranslationY(posY);

        Log.d(TAG, "invalidPosition: scale from view:" + getScaleX());

        int width = (int) ZoomController.getInstance().toPixels((float) chunk.getLength());

        this.getLayoutParams().width = width;

        layoutHandles(posX, width);
    }

    public void updateBackground() {
        // Background choice is normal first, then dim for a frozen sheet, an inaudible track or a
        // muted chunk, which wins over pressed for a selected region. chunk is read whenever sheet
        // is set.
        setBackground(RegionColors.getNormalRegionDrawable(sheetIndex));

        if (sheet != null) {
            ITrack track = sheet.getTrack();

            if (sheet.isFrozen() || (track != null && !track.isAudible()) || chunk.isMute()) {
                setBackground(RegionColors.getDimRegionDrawable());
            } else {
                if (isRegionSelected()) {
                    setBackground(RegionColors.getPressRegionDrawable(sheetIndex));
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach adds the handle and info views, but the chunk position is applied only on
        // the first attach after binding.
        if (infoWrapper != null) {
            attachHandles();

            if (!positioned) {
                applyChunkPosition();
                positioned = true;
            }

            infoWrapper.registerListener();

        }
    }

    public void addToContainer() {
        host.getRegionContainerView().addView(this);
    }

    /**
     * Takes the clone, info wrapper, handle and this view out of the container, then gives this
     * view back to the region manager for reuse.
     */
    public void removeFromContainer() {
        setCloneVisible(false);
        setCloneView(false);

        host.getRegionContainerView().removeView(infoWrapper);
        host.getRegionContainerView().removeView(handleView);
        host.getRegionContainerView().removeView(this);

        host.getRegionManager().recycleRegionView(this);
    }

    /**
     * The handle and info wrapper are siblings of this view in the same container, so they follow
     * it through translations set in layoutHandles. The handle is added first, so the info wrapper
     * sits above it until bringHandleToFront.
     */
    private void attachHandles() {
        animateHandle(false);

        infoWrapper.bind(sheet, chunk, host, sheetIndex);
        updateFading();
        host.getRegionContainerView().addView(handleView);
        host.getRegionContainerView().addView(infoWrapper);
    }

    /**
     * Example: handleSize 40, posX 200 and width 300 give a handle 340 wide at x 180, with its top
     * at the region's bottom edge minus 20, so it straddles that edge. The info wrapper matches
     * the region exactly.
     */
    private void layoutHandles(float posX, int width) {
        if (handleView != null) {
            ViewGroup.LayoutParams params = handleView.getLayoutParams();
            params.width = handleSize + width;
            handleView.setLayoutParams(params);
            handleView.setTranslationX(posX - handleSize / 2f);
            handleView.setTranslationY(getTranslationY() + itemHeight - handleSize / 2f);
        }

        if (infoWrapper != null) {
            ViewGroup.LayoutParams params = infoWrapper.getLayoutParams();
            params.width = width;
            infoWrapper.setLayoutParams(params);
            infoWrapper.setTranslationX(posX);
            infoWrapper.setTranslationY(getTranslationY());
        }
    }

    /**
     * Shows the handle when the region is selected and hides it otherwise. With animate, alpha
     * runs for 100 ms and the listeners finish the change; without it, alpha is set at once and a
     * hidden handle becomes GONE.
     */
    private void animateHandle(boolean animate) {
        if (isRegionSelected()) {
            handleView.setVisibility(VISIBLE);
            if (animate){
                ObjectAnimator animator = ObjectAnimator.ofFloat(handleView, "alpha", 0, 1);
                AnimatorSet set = new AnimatorSet();
                set.play(animator);
                set.setDuration(100);
                // Ease-in-out cubic curve with control points (0.33, 0) and (0.67, 1).
                set.setInterpolator(PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f));
                set.addListener(new HandleShowAnimatorListener(this));
                set.start();
            }else{
                handleView.setAlpha(1.0f);
            }
            bringHandleToFront();
        } else {
            if (animate){
                ObjectAnimator animator = ObjectAnimator.ofFloat(handleView, "alpha", 1, 0);
                AnimatorSet set = new AnimatorSet();
                set.play(animator);
                set.setDuration(100);
                set.setInterpolator(PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f));
                set.addListener(new HandleHideAnimatorListener(this));
                set.start();
            }else{
                handleView.setAlpha(0f);
                handleView.setVisibility(View.GONE);
            }
        }
    }

    void bringHandleToFront() {
        handleView.bringToFront();
    }

    private void updateFading() {
        if (isRegionSelected()) {
            infoWrapper.setFadingViewVisible(true);
        } else {
            infoWrapper.setFadingViewVisible(false);
        }
    }


    /**
     * Passed to applyRegionState during a touch move, so scroll deltas are forwarded to the region
     * manager as extra touch movement.
     */
    private ZoomChangeListener moveListener = new ZoomChangeListener() {

        @Override
        public void onScrolledBy(float x, float y) {
            if (host != null && host.getRegionManager() != null) {
                host.getRegionManager().handleTouch(x, y);
            }
        }
    };

    @Override
    public void onStartHandlePressed() {
        host.applyRegionState(false, rightTrimListener);

        host.getRegionManager().beginDrag();
    }

    @Override
    public void onEndHandlePressed() {
        host.applyRegionState(false, leftTrimListener);

        host.getRegionManager().beginDrag();
    }

    @Override
    public void onStartHandleReleased() {
        host.applyRegionState(true, null);

        host.getRegionManager().beginMove(dragState.startDragOffset >= 0 ? 1 : 0);
    }

    @Override
    public void onStartHandleMoved(float offset) {
        host.getRegionManager().dragRegionsBy(offset);
    }

    @Override
    public void onEndHandleReleased() {
        host.applyRegionState(true, null);

        host.getRegionManager().commitTrimEnd(dragState.endDragOffset >= 0 ? 1 : 0);
    }

    @Override
    public void onEndHandleMoved(float offset) {
        host.getRegionManager().resizeRegionsBy(offset);
    }

    private ZoomChangeListener leftTrimListener = new ZoomChangeListener() {
        @Override
        public void onScrolledBy(float offset, float y) {
            if (host != null && host.getRegionManager() != null) {
                host.getRegionManager().resizeRegionsBy(offset);
            }
        }
    };

    private ZoomChangeListener rightTrimListener = new ZoomChangeListener() {
        @Override
        public void onScrolledBy(float offset, float y) {
            if (host != null && host.getRegionManager() != null) {
                host.getRegionManager().dragRegionsBy(offset);
            }
        }
    };

    /**
     * Must run before onDragMove, trimStart or trimEnd. It zeroes the vertical and paint offsets,
     * saves the current row translation, and loads the chunk into dragState at the document's BPM.
     */
    private void captureDragStart() {
        dragOffsetY = 0;
        paintOffset = 0;
        startTranslationY = this.getTranslationY();

        int bpm = host.getMultiTrackActivity().getSolDoc().getBPM();
        dragState.load(chunk, bpm);
    }

    // Rounds the offset to the nearest multiple of the item height.
    private float snapToSheet(float startOffset) {
        // Example with itemHeight 120: 250 leaves 10 and snaps to 240, while 310 leaves 70, which
        // is over 60, and snaps to 360. In Java the remainder takes the dividend's sign, so -50
        // snaps to 0.
        int division = itemHeight;
        float offset = startOffset % division;

        if (offset > division / 2f) {
            return division + (startOffset - offset);
        } else {
            return startOffset - offset;
        }
    }

    /**
     * The clone marks the original place while this view moves. cloning stays true until endDrag.
     */
    void startClone() {
        captureDragStart();
        setCloneView(true);
        cloning = true;
    }

    void prepareDrag() {
        captureDragStart();
    }

    /**
     * Records the moved start and length from dragState on the current sheet, and marks this row
     * pending.
     */
    void commitMove() {
        paintOffset = 0;

        host.getRegionManager().recordOperation(sheet, chunk,
                dragState.viewStart, dragState.viewLength, null);
        host.addPendingIndex(sheetIndex);

        infoWrapper.saveFadeOffsets();
    }

    /**
     * Keeps the model's start and records only the new length.
     */
    void commitTrimEnd() {
        host.getRegionManager().recordOperation(sheet, chunk,
                chunk.getStartPos(), dragState.viewLength, null);

        host.addPendingIndex(sheetIndex);

        infoWrapper.saveFadeOffsets();
    }

    /**
     * Pixel delta is turned into model units and cut to a long. paintOffset becomes the trimmed
     * start delta in pixels, which onDraw passes to the painter.
     */
    void trimStart(float deltaPixels) {
        float deltaUnits = ZoomController.getInstance().toUnits(deltaPixels);

        boolean isPCM = sheet.getMode() == ISheet.MODE_WAVE;
        dragState.trimStart((long) deltaUnits, isPCM);

        paintOffset = ZoomController.getInstance().toPixels((float) dragState.startDelta);

        infoWrapper.updateFadeTimes(dragState.viewLength, true);

        applyModelBounds();
    }

    /**
     * Same as trimStart for the end edge, without a paint offset. The false flag tells the fade
     * update it is the end edge.
     */
    void trimEnd(float deltaPixels) {
        float deltaUnits = ZoomController.getInstance().toUnits(deltaPixels);

        boolean isPCM = sheet.getMode() == ISheet.MODE_WAVE;
        dragState.trimEnd((long) deltaUnits, isPCM);

        infoWrapper.updateFadeTimes(dragState.viewLength, false);

        applyModelBounds();
    }

    /**
     * On cancel, or when hasChanged is false, the view goes back to its saved start and row.
     * Otherwise the move is recorded with the target sheet when the row changed, and both rows are
     * marked pending. The clone is removed in both cases.
     */
    void endDrag(boolean cancelled) {
        cloning = false;

        if (cancelled || !hasChanged()) {
            float posX = ZoomController.getInstance().toPixels((float) (dragState.startPos));
            this.setTranslationX(posX);
            this.setTranslationY(startTranslationY);
            setMoveError(false);

            int width = (int) ZoomController.getInstance().toPixels((float) chunk.getLength());
            layoutHandles(posX, width);
        } else {
            int dragSheetIndex = getCurrentSheetPosition();
            ISheet dragSheet = null;

            if (dragSheetIndex != sheetIndex) {
                dragSheet = host.getSheetAt(dragSheetIndex);
                host.addPendingIndex(dragSheetIndex);
            }

            host.getRegionManager().recordOperation(sheet, chunk,
                    dragState.viewStart, chunk.getLength(), dragSheet);

            host.addPendingIndex(sheetIndex);
        }

        setCloneVisible(false);
        setCloneView(false);
    }

    /**
     * Moves of 10 units or less count as no change unless the row changed. Example: start 1000 and
     * view start 1008 is unchanged.
     */
    boolean hasChanged() {
        return Math.abs(dragState.viewStart - dragState.startPos) > 10
                || getCurrentSheetPosition() != sheetIndex;
    }

    /**
     * Adds to the vertical offset and moves the model start only when not cloning. It snaps the
     * row, shows the clone while over another row, and returns whether the target sheet accepts
     * this chunk.
     */
    boolean onDragMove(float deltaX, float deltaY, boolean isCloning) {
        dragOffsetY += deltaY;

        if (!isCloning) {
            float deltaUnits = ZoomController.getInstance().toUnits(deltaX);
            dragState.moveStart((long) deltaUnits);
        }

        this.setTranslationY(snapToSheet(startTranslationY + dragOffsetY));
        applyModelBounds();

        if (sheetIndex != getCurrentSheetPosition()) {
            setCloneVisible(true);
        } else {
            setCloneVisible(false);
        }

        boolean same = isSameKind();
        return same;
    }

    private void applyModelBounds() {
        float posX = ZoomController.getInstance().toPixels((float) dragState.viewStart);
        this.setTranslationX(posX);

        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = (int) ZoomController.getInstance().toPixels((float) (dragState.viewLength));
        this.setLayoutParams(params);

        layoutHandles(posX, params.width);
    }

    @Override
    public void onRefresh() {
        scrolling = true;
    }

    @Override
    public void onScaleChanged(float scale) {
        if (positioned) {
            applyChunkPosition();
            this.setPivotX(0f);
        }
    }

    @Override
    public void onScaleCommitted() {
        scrolling = false;
    }

    boolean canDrag(float deltaX, float deltaY) {
        return canStartAt(deltaX) && canMoveTo(deltaY);
    }

    /**
     * Checked in model units, with the same truncation used by onDragMove.
     */
    boolean canStartAt(float deltaX) {
        float deltaUnits = ZoomController.getInstance().toUnits(deltaX);
        return dragState.canMove((long) deltaUnits);
    }

    boolean canMoveTo(float deltaY) {
        // Stops the region going above row 0. Example: start 120, offset -100 and delta -30 give
        // -10, so the move is refused.
        return (startTranslationY + dragOffsetY + deltaY) >= 0;
    }

    /**
     * Unusable targets are a missing or frozen sheet. Otherwise the same PackageName extra is
     * enough, or else both sheets must be wave or both MIDI.
     */
    private boolean isSameKind() {
        int currentPosition = getCurrentSheetPosition();
        ISheet dragSheet = host.getSheetAt(currentPosition);
        if (dragSheet == null || dragSheet.isFrozen()) {
            return false;
        }

        String destPackage = dragSheet.getExtra("PackageName");
        String sourcePackage = sheet.getExtra("PackageName");
        if (sourcePackage.equals(destPackage)) {
            return true;
        } else if (dragSheet.getMode() == ISheet.MODE_WAVE
                && sheet.getMode() == ISheet.MODE_WAVE) {
            return true;
        } else if (dragSheet.getMode() == ISheet.MODE_MIDI
                && sheet.getMode() == ISheet.MODE_MIDI) {
            return true;
        }

        return false;
    }

    private int getCurrentSheetPosition() {
        // The cast applies to the snapped value before division. Example: translationY 250 with
        // itemHeight 120 snaps to 240, giving row 2.
        return (int) snapToSheet(this.getTranslationY()) / itemHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn in contraction mode or before a renderer is set.
        if (painter == null || isEditLocked()) {
            return;
        }

        painter.draw(canvas, paintOffset);
    }

    private boolean isEditLocked() {
        ContractionModeManager manager = ContractionModeManager.peekInstance();

        return manager != null && manager.isContracted();
    }

    public long getStartPos() {
        return chunk.getStartPos();
    }

    public long getEndPos() {
        return chunk.getStartPos() + chunk.getLength();
    }

    public RegionWrapperView getInfoWrapperView() {
        return infoWrapper;
    }

    /**
     * A new clone copies this view's row background, name, translation and size, and attaches to
     * the same container. Passing false detaches any clone and drops the reference.
     */
    private void setCloneView(boolean setClone) {
        if (setClone) {
            cloneView = new RegionCloneView(this.getContext());

            cloneView.setBackground(RegionColors.getNormalRegionDrawable(sheetIndex));
            cloneView.setRegionName(getRegionName());
            float transX = this.getTranslationX();
            float transY = this.getTranslationY();

            cloneView.setTranslationX(transX);
            cloneView.setTranslationY(transY);
            cloneView.setNameTranslation(transX, transY);

            cloneView.attachTo(host.getRegionContainerView());

            ViewGroup.LayoutParams params1 = this.getLayoutParams();
            ViewGroup.LayoutParams params2 = cloneView.getLayoutParams();

            params2.width = params1.width;
            params2.height = params1.height;

            cloneView.setLayoutParams(params2);
            cloneView.setLayoutParamsForNameView(params1.width);

            cloneView.setPivotX(0f);
        } else {
            if (cloneView != null) {
                cloneView.detach();
                cloneView = null;
            }
        }
    }

    /**
     * No effect when no clone exists.
     */
    public void setCloneVisible(boolean cloneVisible) {
        if (cloneView != null) {
            if (cloneVisible) {
                cloneView.setVisibility(VISIBLE);
            } else {
                cloneView.setVisibility(GONE);
            }
        }
    }
}
