/*
 * Hosts the piano roll's note grid. It draws chunks through a renderer that can be swapped, and
 * routes touch and generic motion through a gesture dispatcher into a chain of recording, select,
 * erase and draw handlers. It keeps its scroll in step with the viewport controller. bind must run
 * after the view is in its window hierarchy, because it looks up the ruler scroller and layout
 * from the root view; it then subscribes to model, selection, grid, loop and viewport events, and
 * unbind undoes the subscriptions. Horizontal flings go to the ruler scroller and vertical flings
 * to an OverScroller drained in computeScroll. Contraction mode swaps the renderer and supplies
 * the content's start and end points.
 */
package com.sec.musicstudio.pianoroll.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.common.view.loop.LoopListener;
import com.sec.musicstudio.common.view.loop.LoopListenerAdapter;
import com.sec.musicstudio.multitrackrecorder.ContractionListener;
import com.sec.musicstudio.multitrackrecorder.ContractionModeProvider;
import com.sec.musicstudio.pianoroll.PianoRollActivity;
import com.sec.musicstudio.pianoroll.PianoRollListener;
import com.sec.musicstudio.pianoroll.PianoRollController;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;
import com.sec.musicstudio.pianoroll.action.SelectionController;
import com.sec.musicstudio.pianoroll.action.SelectionListener;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkListener;
import com.sec.musicstudio.pianoroll.model.ChunkListener2;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.GridListener;
import com.sec.musicstudio.pianoroll.model.ModeListener;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.ResolutionListener;
import com.sec.musicstudio.pianoroll.model.Rhythm;
import com.sec.musicstudio.pianoroll.views.b.GestureHandler;
import com.sec.musicstudio.pianoroll.views.gesture.GestureHost;
import com.sec.musicstudio.pianoroll.views.gesture2.MultiSelectGesture;
import com.sec.musicstudio.pianoroll.views.gestures.CompositeGestureHandler;
import com.sec.musicstudio.pianoroll.views.gestures.DrawGestureHandler;
import com.sec.musicstudio.pianoroll.views.gestures.EraseGestureHandler;
import com.sec.musicstudio.pianoroll.views.gestures.RecordingGestureHandler;
import com.sec.musicstudio.pianoroll.views.gestures.ScrollScaleHandler;
import com.sec.musicstudio.pianoroll.views.gestures.SelectGestureHandler;
import com.sec.musicstudio.pianoroll.views.render.BaseChunkRenderer;
import com.sec.musicstudio.pianoroll.views.render.BasicChunkRenderer;
import com.sec.musicstudio.pianoroll.views.render.SelectionChunkRenderer;
import com.sec.soloist.doc.iface.ISolDoc;

public class NotesContainerView extends View implements ContractionModeProvider, ContractionListener, SelectionListener, ResolutionListener, GridListener, ModeListener, PianoRollListener, GestureHost {
	private static final String TAG = "sc:j:" + NotesContainerView.class.getSimpleName();
	/**
	 * Focus of the last horizontal pinch, exposed through getFocusX.
	 */
	private float focusX;
	private CompositeGestureHandler gestureRouter;
	GestureHandler gestureDispatcher;
	private PianoRollController viewport;
	private PianoRollModel chunkModel;
	private PianoRollPresenter controller;
	private BaseChunkRenderer noteRenderer;
	private HorizontalScrollView rulerScroller;

	/**
	 * True between bind and unbind. While false, onTouchEvent returns false and onDraw draws
	 * nothing.
	 */
	private boolean attached;

	/**
	 * Scroll X requested by a contraction change; set to -1 once the view reaches it.
	 */
	private int pendingScrollX;

	MultiSelectGesture selectionWidget;

	/**
	 * Keeps noteChunkListener on chunks added after bind and moves it across on replacement, so
	 * position and active changes of every chunk cause a redraw.
	 */
	private ChunkListener2 chunkSelectionListener = new ChunkListener2() {
		@Override
		public void onChunkAdded(Chunk note) {
			note.addListener(noteChunkListener);
			postInvalidate();
		}

		@Override
		public void onChunkRemoved(Chunk note) {
			note.removeListener(noteChunkListener);
			postInvalidate();
		}

		@Override
		public void onChunkReplaced(Chunk oldChunk, Chunk newChunk) {
			oldChunk.removeListener(noteChunkListener);
			newChunk.addListener(noteChunkListener);
			postInvalidate();
		}
	};

	ChunkListener noteChunkListener = new ChunkListener() {
		@Override
		public void onPositionChanged(Chunk note, long oldStart, long oldEnd) {
			postInvalidate();
		}

		public void onActiveChanged(Chunk note, boolean oldActive) {
			postInvalidate();
		}
	};
	private ScrollScaleHandler gestureHelper;
	/**
	 * Created in bind over this view and the viewport. Its events also feed the selection widget.
	 */
	EdgeScroller autoScroller;

	/**
	 * Installed on the piano roll layout in bind and removed in unbind.
	 */
	private OnGenericMotionListener genericMotionListener = new OnGenericMotionListener() {
		@Override
		public boolean onGenericMotion(View v, MotionEvent event) {
			return gestureDispatcher.onGenericMotionEvent(event);
		}
	};

	public NotesContainerView(Context context) {
		this(context, null);
	}

	public NotesContainerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NotesContainerView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		// The scroller exists from construction, so fling and computeScroll never see it null.
		scroller = new OverScroller(context);

		initStyle(attrs, defaultStyle);
	}

	private void initStyle(AttributeSet attrs, int defaultStyle) {
		// The renderer and the selection widget read the same styled attributes, so both must be
		// built before the array is recycled. The view starts with the selection renderer.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NotesContainerView, defaultStyle, 0);
		noteRenderer = new SelectionChunkRenderer(a);
		selectionWidget = new MultiSelectGesture(a);
		a.recycle();
	}

	public void bind(PianoRollPresenter controller) {
		View parent = this.getRootView();
		rulerScroller = (HorizontalScrollView) parent.findViewById(R.id.ruler_scroller);
		chunkModel = controller.getModel();
		this.controller = controller;
		this.viewport = controller.getHost();
		// The viewport must be set before this line, because the edge scroller takes it here.
		autoScroller = new EdgeScroller(this, viewport);
		noteRenderer.attach(this, controller);
		selectionWidget.attach(this);
		SelectionController selectController = controller.getSelectionTool();
		selectController.addListener(selectionWidget);
		selectController.addListener(this);
		autoScroller.addListener(selectionWidget);
		chunkModel.addModeListener(this);
		chunkModel.addChunkListener(chunkSelectionListener);
		// Chunks already in the model get the listener here; later ones get it through
		// chunkSelectionListener.
		for (Chunk note : chunkModel.getChunks()) {
			note.addListener(noteChunkListener);
		}
		controller.getModel().addGridListener(this);
		viewport.addListener(this);
		// The viewport listener only reports changes, so its current scroll and zoom are applied
		// once by hand.
		onScrollPositionChanged(viewport.getScrollX(), viewport.getScrollY());
		onZoomXChanged(viewport.getZoomX(), 1.f);
		onZoomYChanged(viewport.getZoomY(), 1.f);
		gestureHelper = new ScrollScaleHandler(this);
		// Handlers are added in this order; how the composite chooses between them is up to
		// CompositeGestureHandler.
		gestureRouter = new CompositeGestureHandler(this, gestureHelper);
		gestureRouter.addHandler(new RecordingGestureHandler(this));
		gestureRouter.addHandler(new SelectGestureHandler(this));
		gestureRouter.addHandler(new EraseGestureHandler(this));
		gestureRouter.addHandler(new DrawGestureHandler(this));
		gestureDispatcher = new GestureHandler(getContext(), gestureRouter);
		LoopController.getInstance().addListener(viewEventListener);
		parent.findViewById(R.id.pianoroll_rel_layout).setOnGenericMotionListener(genericMotionListener);
		// Set last, so touches and draws start only after every listener and handler is in place.
		attached = true;
	}

	public void unbind() {
		LoopController.getInstance().removeListener(viewEventListener);
		getRootView().findViewById(R.id.pianoroll_rel_layout).setOnGenericMotionListener(null);
		// An action still in progress is cancelled before the listeners it may rely on are
		// removed.
		PianoRollAction action = controller.getDispatcher().currentAction();
		if (action != null)
			action.cancel();

		chunkModel.removeModeListener(this);
		chunkModel.removeChunkListener(chunkSelectionListener);
		for (Chunk note : chunkModel.getChunks()) {
			note.removeListener(noteChunkListener);
		}
		SelectionController selectController = controller.getSelectionTool();
		selectController.removeListener(this);
		selectController.removeListener(selectionWidget);
		controller.getModel().removeGridListener(this);
		viewport.removeListener(this);
		selectionWidget.detach();
		noteRenderer.detach();
		autoScroller.removeListener(selectionWidget);
		autoScroller.stop();
		attached = false;
		// Clears the handler chain; a new bind builds a fresh router.
		gestureRouter.clear();
	}

	OverScroller scroller;

	public OverScroller getScroller() {
		return scroller;
	}

	@Override
	public EdgeScroller getAutoScroller() {
		return autoScroller;
	}

	@Override
	public void onGridChanged(Rhythm lastSelect, Rhythm newSelect) {
		postInvalidate();
	}

	@Override
	public void onScrollPositionChanged(int scrollX, int scrollY) {
		scrollTo(scrollX, scrollY);
	}

	/**
	 * Picks the dominant axis. For example, vx 300 and vy -1000 give a vertical fling at speed
	 * 1000, clamped to the viewport's scroll range, with no horizontal overscroll and vertical
	 * overscroll of half the sheet width. Velocities are negated so content moves with the finger.
	 */
	public void fling(float velocityX, float velocityY) {
		if (Math.abs(velocityX) > Math.abs(velocityY)) {
			rulerScroller.fling((int) -velocityX);
		} else {
			scroller.fling(getScrollX(), getScrollY(), 0, (int) -velocityY, viewport.getMinScrollX(), viewport.getMaxScrollX(), viewport.getMinScrollY(), viewport.getMaxScrollY(), 0,
					viewport.getSheetWidth() / 2);
		}
	}

	@Override
	public void onZoomXChanged(float zoom, float focus) {
		postInvalidate();
	}

	@Override
	public void onZoomYChanged(float zoom, float focus) {
		postInvalidate();
	}

	public float getFocusX() {
		return focusX;
	}

	public PianoRollPresenter getPresenter() {
		return controller;
	}

	@Override
	public void onSelectionChanged() {
		postInvalidate();
	}

	public void resetAutoScroll() {
		autoScroller.stopScroll();
	}

	@Override
	public void onModeChanged(final EditMode previous, final EditMode now) {
		// Posted, so the work runs on the UI thread whichever thread reports the mode change.
		post(new Runnable() {
			@Override
			public void run() {
				// Leaving a mode that allows edits stops edge scrolling; entering RECORDING also
				// stops any vertical fling.
				if (previous.allowsEdits()) {
					autoScroller.stopScroll();
				}
				selectionWidget.onPianoRollChanged(previous, now);
				if (now == EditMode.RECORDING) {
					scroller.forceFinished(true);
				}
				postInvalidate();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		if (attached) {
			// Cancelled or outside touches stop edge scrolling before the dispatcher sees them.
			if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				resetAutoScroll();
			}
			if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
				resetAutoScroll();
			}
			// Unless a view animation is running, a new touch ends any running ruler fling and
			// vertical fling.
			if (getAnimation() == null) {
				rulerScroller.smoothScrollBy(0, 0);
				scroller.forceFinished(true);
			}
			handled = gestureDispatcher.onTouchEvent(event);
		}
		return handled;
	}

	/**
	 * Advances a vertical fling. scrollTo only runs when the position changed; its invalidation
	 * brings another frame and another call until the fling ends.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int scrollX = getScrollX();
			int scrollY = getScrollY();
			int newX = scroller.getCurrX();
			int newY = scroller.getCurrY();
			if (scrollX != newX || scrollY != newY) {
				scrollTo(newX, newY);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (attached) {
			canvas.save();
			noteRenderer.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public void onScrollChanged(int left, int top, int oldl, int oldt) {
		super.onScrollChanged(left, top, oldl, oldt);
		// a pending contraction scroll position is reported until the view reaches it
		if (pendingScrollX == left) {
			pendingScrollX = -1;
		}
		if (pendingScrollX > 0) {
			viewport.setScroll(pendingScrollX, top);
		} else {
			viewport.setScroll(left, top);
		}
		postInvalidate();
	}

	@Override
	public void onActiveChannelChanged(int prevChannel, int channel) {
		postInvalidate();
	}

	public Note getNoteAt(long tick, int keyId) {
		// The dispatcher does the lookup by tick and key id.
		return controller.getDispatcher().findNoteAt(tick, keyId);
	}

	public void onHorizontalScale(ScaleGestureDetector detector) {
		// For example, zoom 2 and scale factor 1.1 request 2.2 around the pinch focus, which is
		// also stored for getFocusX.
		float zoom = viewport.getZoomX() * detector.getScaleFactor();
		focusX = detector.getFocusX();
		viewport.zoomXAround(zoom, focusX);
	}

	public void onVerticalScale(ScaleGestureDetector detector) {
		float zoom = viewport.getZoomY() * detector.getScaleFactor();
		float focusY = detector.getFocusY();

		viewport.zoomYAround(zoom, focusY);

	}

	@Override
	public float getStartPointForContractionMode() {
		// Document duration scaled by bpm relative to 120. For example, 60 bpm and a duration of
		// 1000 give 500. If no chunk starts at or before that value, the result is Long.MAX_VALUE.
		long duration = (long) (StudioSettings.getInstance().getBpm() / 120.0 * getSolDoc().getDuration());
		long min = Long.MAX_VALUE;
		for (Chunk chunk : chunkModel.getChunks()) {
			// ignore chunks starting after the duration
			if (chunk.getStartSeconds() > duration) {
				continue;
			}
			if (chunk.getStartSeconds() < min) {
				min = (long) chunk.getStartSeconds();
			}
			// A start of 0 ends the scan early.
			if (min == 0) {
				break;
			}
		}
		return min;
	}

	private ISolDoc getSolDoc() {
		// The view's context must be a PianoRollActivity, or the cast throws.
		return ((PianoRollActivity) getContext()).getSolDoc();
	}

	@Override
	public float getEndPointForContractionMode() {
		long duration = (long) (StudioSettings.getInstance().getBpm() / 120.0 * getSolDoc().getDuration());
		// Returns 0 when no chunk starts before the duration. A qualifying chunk that runs past the
		// duration caps the result at the duration and ends the scan.
		long max = 0;
		for (Chunk chunk : chunkModel.getChunks()) {
			// skip chunks starting at or after the duration.
			if (chunk.getStartSeconds() >= duration) {
				continue;
			}
			// limit the end to the doc duration;
			if (chunk.getEndSeconds() > duration) {
				max = duration;
				break;
			}
			// Otherwise keeps the largest end among chunks starting before the duration.
			max = (chunk.getEndSeconds() > max) ? (long) chunk.getEndSeconds() : max;
		}
		return max;
	}

	@Override
	public int getContainerWidth() {
		// Taken from the viewport.
		return viewport.getViewportWidth();
	}

	@Override
	public void onContractionChanged(boolean contract, float scrollX) {
		selectionWidget.onContractionChanged(contract, scrollX);
		// The controller stays locked for as long as contraction is on.
		controller.setLocked(contract);
		if (contract) {
			// Each new renderer is built from the previous one and then attached to this view.
			noteRenderer = new BasicChunkRenderer(noteRenderer);
			noteRenderer.attach(this,controller);
		} else {
			noteRenderer = new SelectionChunkRenderer(noteRenderer);
			noteRenderer.attach(this, controller);
		}
		gestureHelper.onContractionChanged(contract, scrollX);
		// Set before viewport.setScrollX, so any onScrollChanged that follows already sees the
		// target.
		pendingScrollX = (int) scrollX;
		viewport.setScrollX((int) scrollX);
	}

	@Override
	public void onPendingChanged(boolean pending) {
		selectionWidget.onPendingChanged(pending);
	}

	/**
	 * A loop position change redraws the grid.
	 */
	private final LoopListener viewEventListener = new LoopListenerAdapter() {
		@Override
		public void onPositionChanged(long startTime, long endTime) {
			invalidate();
		}
	};


	public MultiSelectGesture getSelectionWidget() {
		return selectionWidget;
	}
}
