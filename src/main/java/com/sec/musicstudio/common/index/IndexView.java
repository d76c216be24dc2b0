/*
 * Implements a fast-scroll index strip that sits over a list, follows the list's scroll position
 * and turns touches on the strip into list positions. An AbstractIndexer supplies the labels,
 * sections and positions, and an IndexScrollHandle draws and hit-tests the labels. A touch is
 * mapped by handleTouch to a label, then by findPositionForText to a position, which
 * notifySelected passes to the IndexListener. Dragging sideways expands label groups into deeper
 * columns and dragging back collapses them. Section ranges are computed lazily on the first scroll
 * after they are cleared. The indexer's current section is shared state that several methods
 * switch and then restore.
 */
package com.sec.musicstudio.common.index;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroupOverlay;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class IndexView extends FrameLayout implements AbsListView.OnScrollListener {
	private Context context;
	private String selectedText;
	private AbstractIndexer indexer;
	private View hostView;
	private final boolean reversed;
	private boolean favoriteContactMode;
	private int sectionCount;
	/**
	 * sectionStart and sectionEnd hold, per section, the inclusive list-position range that
	 * updateSection matches scrolls against; -1 marks a section hidden by a later one that starts
	 * at the same place.
	 */
	private int[] sectionStart;
	private int[] sectionEnd;
	/**
	 * sectionLength holds each section's raw selected position from the indexer, and sectionBase
	 * holds its limit from computeSectionLimit; indexForPosition matches positions against this
	 * pair.
	 */
	private int[] sectionLength;
	private int[] sectionBase;
	/**
	 * Stays unsetValue until the first updateSection derives it from the visible item count;
	 * computeSections applies it only when it is between 0 and 5.
	 */
	private int sectionOffset;
	/**
	 * Indexer section whose characters the handle currently shows; it is also the fallback when a
	 * position falls in no section.
	 */
	private int currentSection;
	private int startOffset;
	/**
	 * Registered with the indexer only while observerAttached is true, so attach, detach and
	 * setIndexer never add or remove it twice.
	 */
	private final DataChangeObserver indexObserver;
	/**
	 * When true, the handle shows fixed labels, positions come from the handle's own selection and
	 * section tracking is skipped.
	 */
	private boolean simpleMode;
	private IndexListener indexSelectedListener;
	private boolean observerAttached;
	private boolean sizeInitialized;
	IndexScrollHandle handleView;
	private IndexPopupView popupView;
	private ViewGroupOverlay viewOverlay;
	com.samsung.android.b.a.a_2 overlay;
	private boolean overlayAdded;
	int minIndex;
	int scrollPosition;
	int handlePosition;
	int subscrollStep;
	int handleHeight;
	int handleWidth;
	int handleWidthDefault;
	int textWidth;
	int fontSize;
	int touchStartIndex;
	int touchEndIndex;
	boolean touchEnabled;
	boolean useOverlay;
	boolean customTheme;
	private boolean animating;
	/**
	 * Set when a drag past the current label finds no group to expand; it then blocks moves into
	 * deeper columns until the finger returns or lifts.
	 */
	private boolean exhausted;
	int themeColor;
	int overlayColor;
	Drawable backgroundDrawable;
	Drawable handleDrawable;
	Drawable focusDrawable;
	Drawable pressedDrawable;
	private String pendingText;
	static Typeface typeface;
	ParamChangeListener indexScrollEffectListener;
	/**
	 * Sentinel that tells updateSection that sectionOffset has not been computed yet.
	 */
	private static int unsetValue = -1;

	/**
	 * Fields must all be set before initViews, because initViews reads useOverlay and the handle
	 * position and offset; getWidth and getHeight are still 0 before layout, so dispatchDraw
	 * resizes the handle.
	 */
	public IndexView(Context context) {
		super(context);
		this.reversed = false;
		this.favoriteContactMode = false;
		this.sectionOffset = unsetValue;
		this.currentSection = 0;
		this.startOffset = 0;
		this.handlePosition = 1;
		this.sectionStart = null;
		this.sectionEnd = null;
		this.sectionLength = null;
		this.sectionBase = null;
		this.indexObserver = new DataChangeObserver(this);
		this.simpleMode = false;
		this.indexSelectedListener = null;
		this.observerAttached = false;
		this.overlayAdded = false;
		this.minIndex = 0;
		this.subscrollStep = 1;
		this.handleHeight = -1;
		this.handleWidth = -1;
		this.handleWidthDefault = 8;
		this.textWidth = -1;
		this.fontSize = -1;
		this.scrollPosition = this.minIndex;
		this.touchEnabled = true;
		this.animating = false;
		this.touchStartIndex = -1;
		this.touchEndIndex = -1;
		this.useOverlay = false;
		this.sizeInitialized = false;
		this.customTheme = false;
		this.backgroundDrawable = null;
		this.handleDrawable = null;
		this.focusDrawable = null;
		this.pressedDrawable = null;
		this.themeColor = -1;
		this.overlayColor = -1;
		this.context = context;
		this.selectedText = null;
		initViews(context, this.handlePosition, this.startOffset);
	}

	/**
	 * With keepDefaults false, the theme's handle drawable and sizes replace the -1 and null
	 * defaults before the handle is built; with keepDefaults true they are ignored.
	 */
	public IndexView(Context context, IndexViewTheme theme) {
		super(context);
		this.reversed = false;
		this.favoriteContactMode = false;
		this.sectionOffset = unsetValue;
		this.currentSection = 0;
		this.startOffset = 0;
		this.handlePosition = 1;
		this.sectionStart = null;
		this.sectionEnd = null;
		this.sectionLength = null;
		this.sectionBase = null;
		this.indexObserver = new DataChangeObserver(this);
		this.simpleMode = false;
		this.indexSelectedListener = null;
		this.observerAttached = false;
		this.overlayAdded = false;
		this.minIndex = 0;
		this.subscrollStep = 1;
		this.handleHeight = -1;
		this.handleWidth = -1;
		this.handleWidthDefault = 8;
		this.textWidth = -1;
		this.fontSize = -1;
		this.scrollPosition = this.minIndex;
		this.touchEnabled = true;
		this.animating = false;
		this.touchStartIndex = -1;
		this.touchEndIndex = -1;
		this.useOverlay = false;
		this.sizeInitialized = false;
		this.customTheme = false;
		this.backgroundDrawable = null;
		this.handleDrawable = null;
		this.focusDrawable = null;
		this.pressedDrawable = null;
		this.themeColor = -1;
		this.overlayColor = -1;
		this.context = context;
		this.selectedText = null;
		this.useOverlay = false;
		if (theme.keepDefaults != true) {
			this.customTheme = true;

			this.handleDrawable = theme.handleDrawable;
			this.handleWidth = theme.handleWidth;
			this.textWidth = theme.textWidth;
			this.fontSize = theme.fontSize;
			this.handleHeight = theme.handleHeight;
		}

		initViews(context, this.handlePosition, this.startOffset);
	}

	public void setmIsFavoriteContactMode(boolean mIsFavoriteContactMode) {
		favoriteContactMode = mIsFavoriteContactMode;
	}

	/**
	 * Builds the handle and either the overlay or the popup child; an existing popup is removed
	 * before it is added again, since a view that already has a parent cannot be added a second
	 * time.
	 */
	private void initViews(Context viewContext, int side, int offset) {
		if (this.useOverlay) {
			if (this.overlay == null)
				this.overlay = new com.samsung.android.b.a.a_2(this.context);
			this.handleView = new IndexScrollHandle(this, this.context,
					getHeight(), getWidth(), side, offset);
			this.handleView.setMaxLevel(1);
			this.overlay.a(0, 0, getWidth(), getHeight());
			this.viewOverlay = getOverlay();
			this.viewOverlay.add(this.overlay);
			this.overlayAdded = true;
		} else {
			this.handleView = new IndexScrollHandle(this, this.context,
					getHeight(), getWidth(), side, offset);
			this.handleView.setMaxLevel(1);
			if (this.popupView == null) {
				this.popupView = new IndexPopupView(this, viewContext,
						offset);
			}else{
				this.removeView(this.popupView);
			}
			this.popupView.setVisibility(View.INVISIBLE);
			this.addView(this.popupView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		this.hostView = this;
	}

	/**
	 * Nulling the arrays makes the next updateSection call computeSections again.
	 */
	final void clearSections() {
		this.sectionStart = null;
		this.sectionEnd = null;
		this.sectionLength = null;
		this.sectionBase = null;
	}

	/**
	 * Returns false without indexer items or in simple mode; otherwise it switches the indexer to
	 * each section in turn to read where that section starts, hides duplicates, and then derives
	 * each section's end.
	 */
	private boolean computeSections() {
		if ((this.indexer == null) || (this.simpleMode)) {
			return false;
		}
		if (this.indexer.getItems() == null) {
			return false;
		}

		this.sectionCount = this.indexer.getItems().length;

		this.sectionStart = new int[this.sectionCount];
		this.sectionEnd = new int[this.sectionCount];
		this.sectionLength = new int[this.sectionCount];
		this.sectionBase = new int[this.sectionCount];

		int skipSection = 0;
		// Tracks the largest selected position; computeSectionLimit gives that section the last
		// item as its end.
		int limit = -1;
		for (int i = 0; i < this.sectionCount; i++) {

			this.indexer.buildIndexString(i);
			this.indexer.searchAll();
			int selectedPosition = this.indexer.getSelectedPosition();
			int sectionIndex = 0;
			// The offset shifts every section but the first, and only while the shifted start
			// stays inside the item range.
			if ((i > 0)
					&& (sectionOffset >= 0)
					&& (sectionOffset <= 5)
					&& (selectedPosition + sectionOffset <= this.indexer
							.getItemCount() - 1)) {
				// Records that section 1 was shifted, so the duplicate test below also compares
				// its unshifted start against section 0.
				if (i == 1) {
					skipSection = 1;
				}
				sectionIndex = selectedPosition + sectionOffset;
			} else {
				sectionIndex = selectedPosition;
			}

			this.sectionLength[i] = selectedPosition;

			if (this.sectionLength[i] > limit) {
				limit = this.sectionLength[i];
			}

			this.sectionStart[i] = sectionIndex;
			int currentSection = this.sectionStart[i];

			// a section starting where the previous one starts hides the previous one
			if (((i > 0) && (currentSection == this.sectionStart[(i - 1)]))
					|| ((i == 1) && (skipSection == 1) && (currentSection
							- sectionOffset == this.sectionStart[(i - 1)]))) {
				this.sectionLength[(i - 1)] = -1;
				this.sectionStart[(i - 1)] = -1;
			}
		}

		// The loop leaves the indexer on the last section, so it is switched back to the current
		// one before ends are computed.
		this.indexer.buildIndexString(this.currentSection);
		this.indexer.searchAll();
		for (int i = 0; i < this.sectionCount; i++) {
			if (this.sectionStart[i] == -1) {
				this.sectionEnd[i] = -1;
				this.sectionBase[i] = -1;
			} else {
				// This reads the current section's selected position, which is the same for every
				// i, so the offset test gives one answer for all sections.
				int selectedPosition = this.indexer.getSelectedPosition();
				this.sectionBase[i] = computeSectionLimit(this.sectionLength[i],
						limit);

				this.sectionEnd[i] = this.sectionBase[i];

				if ((this.sectionOffset >= 0)
						&& (this.sectionOffset <= 5)
						&& (selectedPosition + this.sectionOffset <= this.indexer
								.getItemCount() - 1))
					this.sectionEnd[i] += this.sectionOffset;
			}
		}
		return true;
	}

	/**
	 * Returns the last item index when index is the largest start; otherwise it returns the
	 * smallest other section start minus one that is at least index. With starts 0, 10 and 25 and
	 * 40 items, index 0 gives 9, index 10 gives 24 and index 25 gives 39.
	 */
	private int computeSectionLimit(int index, int baseIndex) {
		int finalIndex = this.indexer.getItemCount() - 1;
		if (index == baseIndex) {
			return finalIndex;
		}

		for (int i = 0; i < this.sectionCount; i++) {
			int candidate = this.sectionLength[i] - 1;
			if ((candidate < finalIndex) && (candidate >= index)) {
				finalIndex = candidate;
			}
		}

		return finalIndex;
	}

	/**
	 * Children such as the popup are drawn first so the handle paints on top; while a label is
	 * selected the popup text is refreshed and the popup is shown on the first frame.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (this.handleView == null) {
			return;
		}

		if (!this.sizeInitialized) {
			this.handleView.resize(getWidth(), getHeight());
		}
		if ((this.selectedText != null) && (this.selectedText.length() != 0)) {
			if (this.useOverlay) {
				if (this.overlay != null)
					this.overlay.a(0, 0, getWidth(), getHeight());
			} else {
				this.popupView.setText(this.selectedText);
				if (this.popupView.getVisibility() != View.VISIBLE) {
					this.popupView.setVisibility(View.VISIBLE);
				} else {
					this.popupView.invalidate();
				}
			}
		}
		if ((this.handleView != null) && (this.handleView.isReady()))
			this.handleView.draw(canvas);
	}

	/**
	 * Moves the observer from the old indexer to the new one and leaves simple mode. A non-zero
	 * current section is reselected in the new indexer, and the sections are cleared so the next
	 * scroll recomputes them.
	 */
	public void setIndexer(AbstractIndexer indexer) {
		if (indexer == null) {
			throw new IllegalArgumentException(
					"TwIndexView.setIndexer(indexer) : indexer=null.");
		}
		if ((this.indexer != null) && (this.observerAttached)) {
			this.indexer.removeObserver(this.indexObserver);
			this.observerAttached = false;
		}
		this.simpleMode = false;
		if (!this.useOverlay)
			this.popupView.setScrolling(this.simpleMode);
		this.indexer = indexer;
		this.indexer.addObserver(this.indexObserver);
		this.observerAttached = true;
		if (this.currentSection != 0) {
			this.indexer.buildIndexString(this.currentSection);
			this.indexer.search(this.indexer.getChars()[this.indexer
					.getSelectedStart()]);
			this.handleView.collapseAll();
			this.handleView.clearSelection();
		}
		this.handleView.setItems(this.indexer.getChars(),
				getFirstAlphabetCharacterIndex(),
				getLastAlphabetCharacterIndex());
		clearSections();
	}

	/**
	 * The -1 bounds tell the handle that the fixed labels have no alphabetic range; the width
	 * comes from a dimension resource.
	 */
	public void setSimpleIndexHandleChar(String[] indexHandleChar) {
		if (indexHandleChar == null) {
			throw new IllegalArgumentException(
					"TwIndexView.setIndexHandleChar(handleChar) ");
		}
		// Has no effect.
		if (this.indexer != null)
			;
		this.simpleMode = true;
		if (!this.useOverlay)
			this.popupView.setScrolling(this.simpleMode);
		this.handleView.setItems(indexHandleChar, -1, -1);
		setSimpleIndexWidth((int) this.context.getResources().getDimension(
				com.sec.musicstudio.R.dimen.tw_indexview_first_handle_width_clock));
	}

	public void setSimpleIndexWidth(int width) {
		if (this.handleView != null)
			this.handleView.setHandleWidth(width);
	}

	public void setSimpleIndexHandleCharForContact(String[] indexHandleChar) {
		setSimpleIndexHandleChar(indexHandleChar);
	}

	/**
	 * Calls the base setter first, which applies its own width, and then overrides that width with
	 * a different resource.
	 */
	public void setSimpleIndexHandleCharForContact_HK(String[] indexHandleChar) {
		setSimpleIndexHandleChar(indexHandleChar);
		setSimpleIndexWidth((int) this.context.getResources().getDimension(
				com.sec.musicstudio.R.dimen.tw_indexview_first_handle_width));
	}

	/**
	 * Mirrors onAttachedToWindow; the flags make repeated detach calls harmless.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if ((this.useOverlay) && (this.overlayAdded)) {
			this.viewOverlay.remove(this.overlay);
			this.overlayAdded = false;
		}
		if ((this.indexer != null) && (this.observerAttached)) {
			this.indexer.removeObserver(this.indexObserver);
			this.observerAttached = false;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if ((this.useOverlay) && (!this.overlayAdded)) {
			this.viewOverlay.add(this.overlay);
			this.overlayAdded = true;
		}
		if ((this.indexer != null) && (!this.observerAttached)) {
			this.indexer.addObserver(this.indexObserver);
			this.observerAttached = true;
		}
	}

	public void setIndexScrollViewTheme(int theme) {
		this.handleView.setTheme(theme);
		if (!this.useOverlay)
			this.popupView.applyTheme(theme);
	}

	/**
	 * Sets the handle's text color at the given position and the popup highlight.
	 */
	public void setIndexColor(int position, int color, boolean hasIcon) {
		this.handleView.setTextColors(position, color);
		this.popupView.setHighlight(color, hasIcon);
	}

	/**
	 * Only stores the values and sets customTheme; nothing is pushed to the handle or the popup
	 * here.
	 */
	public void setCustomThemeSet(IndexViewTheme customTheme) {
		this.backgroundDrawable = customTheme.background;
		this.handleDrawable = customTheme.handleDrawable;
		this.focusDrawable = customTheme.focusDrawable;
		this.pressedDrawable = customTheme.pressedDrawable;
		this.themeColor = customTheme.themeColor;
		this.handleWidth = customTheme.handleWidth;
		this.overlayColor = customTheme.overlayColor;
		this.customTheme = true;
	}

	public void setHandlePosition(int position) {
		this.handlePosition = position;
		this.handleView.setSide(position);
	}

	/**
	 * The result has one slot per match, but slots whose result does not exist stay null; null is
	 * returned when there are no matches.
	 */
	private String[] findMatchingChars(String mText) {
		String[] result = null;
		ArrayList matches = this.indexer.searchMatches(mText, true);
		if ((matches != null)
				&& ((matches == null) || (matches.size() != 0))) {
			result = new String[matches.size()];
			for (int i = 0; i < matches.size(); i++) {
				if (((IndexResult) matches.get(i)).exists) {
					result[i] = new String(((IndexResult) matches.get(i)).text);
				}
			}
		}
		return result;
	}

	/**
	 * Returns -1 for null text or no indexer. For a label such as "Ab", it searches matches of "A"
	 * and picks the result whose text is "b". For a single character, it searches the current
	 * section first.
	 */
	private int findPositionForText(String mText) {
		int position = -1;
		if ((mText == null) || (this.indexer == null)) {
			return position;
		}

		int selectedIndex = this.indexer.getSelectedIndex();
		ArrayList results = null;
		boolean restoreSection = false;
		String keyText;
		if (mText.length() > 1) {
			keyText = mText.substring(0, mText.length() - 1);
			mText = mText.substring(mText.length() - 1);

			results = this.indexer.searchMatches(keyText, true);
		} else if (mText.length() == 1) {
			int selected = this.handleView.getSelectedPosition();
			int index = this.indexer.getIndexForPosition(selected);

			ArrayList singleResults = this.indexer.searchAll();
			if ((singleResults != null) && (singleResults.size() > 0)) {
				for (int r = 0; r < singleResults.size(); r++) {
					if (((IndexResult) singleResults.get(r)).text.equals(mText))
						position = ((IndexResult) singleResults.get(r)).position;
				}
			} else {
				return position;
			}

			// If the handle's selected character belongs to the indexer's selected section, the
			// position just found is used directly.
			int section = indexForPosition(position);
			if ((section == -1) || (index == selectedIndex)) {
				return position;
			}

			// look the character up in its own section, then switch back
			this.indexer.buildIndexString(section);
			results = this.indexer.searchAll();
			restoreSection = true;
		}
		if ((results != null) && (results.size() > 0)) {
			// The loop does not stop at the first hit, so the last matching result decides the
			// position.
			for (int r = 0; r < results.size(); r++) {
				if (((IndexResult) results.get(r)).text.equals(mText))
					position = ((IndexResult) results.get(r)).position;
			}
			if (restoreSection) {
				this.indexer.buildIndexString(selectedIndex);
				this.indexer.searchAll();
			}
		}

		return position;
	}

	/**
	 * Returns -1 until sections are computed; a position outside every range falls back to
	 * currentSection.
	 */
	private int indexForPosition(int position) {
		int index = -1;
		if ((this.sectionLength != null) && (this.sectionBase != null)) {
			int section = 0;
			for (section = 0; section < this.sectionCount; section++) {
				if ((position >= this.sectionLength[section])
						&& (position <= this.sectionBase[section])) {
					break;
				}

			}

			if (section == this.sectionCount)
				section = this.currentSection;
			index = section;
		}

		return index;
	}

	/**
	 * Levels of 1 or less are ignored, so the limit of 1 set in initViews stays.
	 */
	public void setSubscrollLimit(int level) {
		if (level > 1)
			this.handleView.setMaxLevel(level);
	}

	public int getHandlePosition() {
		return this.handlePosition;
	}

	public int getFirstHandleWidth() {
		return this.handleView.getHandleWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return handleTouch(event);
	}

	/**
	 * Actions 0, 2, 1 and 3 are MotionEvent DOWN, MOVE, UP and CANCEL; returning false on DOWN
	 * when no label is hit stops the rest of that gesture from being delivered here.
	 */
	private boolean handleTouch(MotionEvent event) {
		int action = event.getAction();
		String[] group = null;
		float y = event.getY();
		float x = event.getX();
		int position = -1;
		int groupIndex = -1;
		switch (action) {
		case 0:
			this.selectedText = this.handleView.getLabelAt((int) x, (int) y);
			if (this.selectedText == null) {
				return false;
			}
			if (!this.simpleMode) {
				position = findPositionForText(this.selectedText);
			} else
				position = this.handleView.getSelectedPosition();
			if (position != -1)
				notifySelected(position);
			break;

		case 2:

			// A value above 0 means the finger has moved past the column next to the current
			// expansion level.
			groupIndex = positionToIndex((int) x);
			// Moves are swallowed while a section animation has disabled touch, or when no deeper
			// group exists and the finger is in a deeper column.
			if (((this.exhausted) && (groupIndex >= 1)) || (!this.touchEnabled))
				return true;
			this.pendingText = this.handleView.getLabelAt((int) x, (int) y);

			if ((this.selectedText != null) && (this.pendingText == null)
					&& (!this.simpleMode)) {

				// When the finger skipped columns, each skipped level is expanded first so the
				// label under it exists.
				if (groupIndex > 0) {
					appendHandles((int) x, (int) y, groupIndex);
					this.pendingText = this.handleView.getLabelAt((int) x, (int) y);
				}

				group = findMatchingChars(this.selectedText);
				if ((group != null) && (group.length > 0)) {
					this.handleView.expandGroup(group);
					this.selectedText = this.handleView.getLabelAt((int) x, (int) y);

					position = findPositionForText(this.selectedText);
					if (position != -1)
						notifySelected(position);
				} else {

					this.exhausted = true;
				}

			} else if ((this.selectedText != null) && (this.pendingText != null)
					&& (this.pendingText.length() < this.selectedText.length())) {
				this.exhausted = false;
				// This assumes one character per level; going from "Abc" back to "A" collapses 2
				// levels.
				int diff = this.selectedText.length() - this.pendingText.length();
				for (int i = 0; i < diff; i++) {
					this.handleView.collapseLevel();
				}

				this.selectedText = this.handleView.getLabelAt((int) x, (int) y);

				if (!this.simpleMode) {
					position = findPositionForText(this.selectedText);
				} else
					position = this.handleView.getSelectedPosition();
				if (position != -1)
					notifySelected(position);
			} else {
				this.exhausted = false;
				this.selectedText = this.handleView.getLabelAt((int) x, (int) y);

				// In overlay mode, the handle draws the enlarged preview of the label at the
				// finger's height.
				if ((this.useOverlay == true)
						&& (this.handleView.isReady() == true)
						&& (this.selectedText != null)
						&& (this.selectedText.length() != 0)) {
					this.handleView.setBigText(this.selectedText);
					this.handleView.drawPreview(y);
				}
				if (!this.simpleMode) {
					position = findPositionForText(this.selectedText);
				} else
					position = this.handleView.getSelectedPosition();
				if (position != -1)
					notifySelected(position);
			}
			break;

		// Up and cancel reset every bit of drag state, so the next gesture starts from the
		// collapsed handle.
		case 1:
		case 3:
			this.selectedText = null;
			this.exhausted = false;
			this.handleView.collapseAll();
			this.handleView.clearSelection();
			if (!this.useOverlay)
				this.popupView.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}

		// The redraw lets dispatchDraw show or update the popup for the new selection.
		invalidate();

		return true;
	}

	/**
	 * The first time, sectionOffset is count minus item count plus one; with 12 visible items and
	 * 10 indexer items, it becomes 1. The first visible position then picks the section, and a
	 * change rebuilds the handle and animates the slide.
	 */
	private void updateSection(IndexView field, int position, int count) {
		if ((this.indexer == null) || (this.simpleMode)) {
			return;
		}

		boolean reDraw = false;

		if ((this.sectionStart == null) || (this.sectionEnd == null)) {
			if (this.sectionOffset == unsetValue) {
				this.sectionOffset = (count - (this.indexer.getItemCount() + 1));
			}

			if (!computeSections()) {
				return;
			}

		}

		int index = 0;
		for (index = 0; index < this.sectionCount; index++) {
			// Cannot trigger after computeSections succeeded, but it keeps a null array from being
			// read.
			if ((this.sectionStart == null) || (this.sectionEnd == null))
				continue;
			if ((position >= this.sectionStart[index])
					&& (position <= this.sectionEnd[index])) {
				break;
			}

		}

		if (index == this.sectionCount) {
			index = this.currentSection;
		}

		if (index != this.currentSection) {
			this.indexer.buildIndexString(index);

			this.handleView.collapseAll();
			this.handleView.clearSelection();

			this.handleView.setItems(this.indexer.getChars(),
					getFirstAlphabetCharacterIndex(),
					getLastAlphabetCharacterIndex());
			// A NoClassDefFoundError from the animation is swallowed, so the section still
			// switches without the slide.
			try {
				animateTo(this, this.currentSection, index, 0.0F);
			} catch (NoClassDefFoundError e) {
			}

			this.currentSection = index;
			reDraw = true;
		}

		if (reDraw)
			invalidate();
	}

	/**
	 * Returns the first handle character whose indexer section equals the selected one, or -1 when
	 * none does.
	 */
	private int getFirstAlphabetCharacterIndex() {
		int selectedIndex = this.indexer.getSelectedIndex();
		int length = this.indexer.getChars().length;
		int index = 0;
		while (index < length) {
			if (selectedIndex == this.indexer.getIndexForPosition(index))
				break;
			index++;
		}
		if (index >= length) {
			return -1;
		}
		return index;
	}

	/**
	 * Scans from the end and returns how many characters follow the last match; with 30 characters
	 * and the last match at 25, it returns 4. It returns -1 when that match is at index 0 or there
	 * is none.
	 */
	private int getLastAlphabetCharacterIndex() {
		int selectedIndex = -1;
		if (this.indexer != null) {
			selectedIndex = this.indexer.getSelectedIndex();
			int length = this.indexer.getChars().length;
			int index = length - 1;
			while ((index >= 0)
					&& (this.indexer != null)
					&& (selectedIndex != this.indexer.getIndexForPosition(index))) {
				index--;
			}
			if (index <= 0) {
				selectedIndex = -1;
			} else {
				selectedIndex = length - 1 - index;
			}
		}
		return selectedIndex;
	}

	/**
	 * Slides the view's y from one handle length minus a section height away back to its top, from
	 * below when moving forward and from above when moving back.
	 */
	private void animateTo(Object target, int start, int end, float offset) {
		int position = getTop();
		int length = this.handleView.getLength();
		int sectionHeight = (int) this.handleView.getSectionHeight();

		try {
			ObjectAnimator forwardTween = ObjectAnimator.ofFloat(target, "y",
					new float[] { length - sectionHeight, position });
			ObjectAnimator backwardTween = ObjectAnimator.ofFloat(target, "y",
					new float[] { sectionHeight - length, position });
			final AnimatorSet set = new AnimatorSet();
			if (start < end)
				set.play(forwardTween);
			else {
				set.play(backwardTween);
			}
			set.setDuration(300L);

			set.addListener(new Animator.AnimatorListener() {
				public void onAnimationStart(Animator animation) {
					if (IndexView.this.useOverlay) {
						IndexView.this.overlay.b();
					}
					// Touch stays off for the 300 ms slide, and onAnimationEnd turns it back on.
					IndexView.this.touchEnabled = false;
				}

				public void onAnimationRepeat(Animator animation) {
				}

				public void onAnimationEnd(Animator animation) {
					set.removeAllListeners();
					set.cancel();
					IndexView.this.touchEnabled = true;
				}

				public void onAnimationCancel(Animator animation) {
				}
			});
			set.start();
		} catch (NoClassDefFoundError e) {
			// Rethrown so that updateSection's catch handles it.
			throw e;
		}
	}

	/**
	 * Column under x relative to the current expansion level; with a child index of 3 at level 1,
	 * it gives 1.
	 */
	private int positionToIndex(int position) {
		int childIndex = this.handleView.indexAt(position);
		int indexLevel = this.handleView.getLevel();
		return childIndex - indexLevel - 1;
	}

	/**
	 * Expands up to count levels, reading the label at a fixed x in each new column, measured from
	 * the left edge when side is 0 and from the right edge otherwise. It reports each position it
	 * reaches and stops early when no group remains.
	 */
	private void appendHandles(int x, int y, int count) {
		String[] group = null;
		boolean finished = false;
		int span = this.handleView.getSpan();
		int offset = span * this.handleView.getLevel();
		int side = this.handleView.getSide();
		int width = getWidth();
		int position = -1;
		int index = 0;
		while ((index < count) && (!finished)) {
			group = findMatchingChars(this.selectedText);
			if ((group == null) || (group.length == 0)) {
				finished = true;
			} else {
				this.handleView.expandGroup(group);

				if (side == 0) {
					this.pendingText = this.handleView.getLabelAt(offset, y);
				} else {
					this.pendingText = this.handleView
							.getLabelAt(width - offset, y);
				}
				offset += span;
				index++;

				position = findPositionForText(this.pendingText);
				if (position != -1)
					notifySelected(position);

				this.selectedText = this.pendingText;
			}
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

	}

	/**
	 * A listener exception is printed and swallowed, so touch handling continues.
	 */
	private void notifySelected(int position) {
		try {
			if (this.indexSelectedListener != null)
				this.indexSelectedListener.onIndexChanged(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOnIndexSelectedListener(IndexListener listener) {
		this.indexSelectedListener = listener;
	}

	/**
	 * False for null or empty text. The scan keeps the direction of the latest character that is
	 * not whitespace (12) or other-neutral (13), and stops at such a character once one has been
	 * seen. It returns true for the Java right-to-left classes 1, 2, 16 and 17.
	 */
	boolean isRtlText(CharSequence text) {
		boolean result = false;
		if (TextUtils.isEmpty(text)) {
			return result;
		}

		int cp = 0;
		int index = 0;
		int length = text.length();
		cp = Character.codePointAt(text, 0);
		byte cdir = Character.getDirectionality(cp);

		while ((cdir == 13) || (cdir == Character.getDirectionality(cp))) {
			index++;

			if (index < length) {
				cp = Character.codePointAt(text, index);
			} else {
				break;
			}
			if ((13 == Character.getDirectionality(cp))
					|| (12 == Character.getDirectionality(cp)))
				continue;
			cdir = Character.getDirectionality(cp);
		}

		if ((cdir == 1) || (cdir == 2) || (cdir == 16) || (cdir == 17))
			result = true;
		return result;
	}

	@Override
	public void onScroll(AbsListView view, int position, int count,
			int totalCount) {
		// Scrolls are ignored while the view is hidden or detached.
		if ((getVisibility() != View.VISIBLE) || (getParent() == null))
			return;

		// The visible item count is used only the first time, to derive sectionOffset.
		updateSection(this, position, count);

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void setOnIndexScrollEffectListener(ParamChangeListener listener) {
		this.indexScrollEffectListener = listener;
	}
}
