/*
 * Lays out and draws one column of index labels along a side edge of the owning view, and maps
 * touch coordinates to a label. It can also nest a deeper column for a grouped entry. setItems
 * stores the labels and marks the handle ready and dirty; resize then subtracts margins and
 * derives the per-slot height. When the labels do not fit, layoutGroups folds runs of them into
 * '.' placeholder slots, whose hidden items are kept in groupItems. getLabelAt records
 * selectedIndex and subIndex, which expandGroup, draw and drawPreview read afterwards. expandGroup
 * builds a child handle one level deeper, the collapse calls discard it, and draw, getLabelAt and
 * getLevel recurse into an open child.
 */
package com.sec.musicstudio.common.index;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.sec.musicstudio.R;

import java.util.HashMap;

class IndexScrollHandle {

    final IndexView owner;

    private final boolean locked;
    /**
     * Length along the column in pixels; resize reduces it by twice topOffset and by both margins.
     */
    private int length;
    /**
     * Size of the owning view across the column, used to place and mirror the bar when side is 1.
     */
    private int extent;
    /**
     * length divided evenly among all items, before the minimum slot size is applied.
     */
    private float sectionHeight;
    /**
     * Height of each displayed slot: sectionHeight, but never below minItemSize.
     */
    private float itemHeight;
    private int marginTop;
    private int marginBottom;
    private float minItemSize;
    private Paint paint;
    private Rect bounds;
    private int handleWidth;
    private int separatorWidth;
    private int textSize;
    private int secondHandleGap;
    private int separatorColor;
    private int separatorThickness;
    private float lineWidth;
    private int lineX;
    private int barWidth;
    /**
     * Extra pixels around bounds that still count as a touch on the bar.
     */
    private int hitSlop;
    private String bigText;
    private String currentLabel;
    private int dimmedColor;
    private int pressedColor;
    private int pressedColor2;
    private String[] items;
    /**
     * Labels actually drawn: either items itself or the grouped labels array with '.'
     * placeholders.
     */
    private String[] displayLabels;
    private int itemCount;
    /**
     * Number of slots in displayLabels; getLabelAtY clamps selections to it.
     */
    private int labelCount;
    /**
     * Number of slots that fit at itemHeight when grouping is needed.
     */
    private int visibleCount;
    private int groupLimit;
    /**
     * Both come from setItems, and -1 means unset; firstIndex controls how many top slots stay
     * plain.
     */
    private int firstIndex;
    private boolean grouped;
    /**
     * For each slot, the index into items of the first item it stands for.
     */
    private int[] groupStarts;
    private String[] labels;
    /**
     * Maps a placeholder slot index to the String array of items folded into it.
     */
    private HashMap groupItems;
    /**
     * Forces the next resize to lay out again even when the dimensions are unchanged.
     */
    private boolean dirty;
    /**
     * Slot last hit by a touch, or -1 for none.
     */
    private int selectedIndex;
    private int subIndex;
    /**
     * subIndex is a position inside a grouped slot, and cachedGroup is the slot it belongs to;
     * both reset to -1 on collapse.
     */
    private int cachedGroup;
    /**
     * 0 places the bar at the left edge (from marginSide), 1 at the right edge (up to extent -
     * marginSide).
     */
    private int side;

    private int theme;
    private Drawable background;
    private Drawable selectedBackground;
    private int tintColor;
    private Drawable focusDrawable;
    /**
     * Slack in the fit test so float rounding from adjustItemSize still counts as a fit.
     */
    private float tolerance;
    private Drawable idleDrawable;
    private Drawable activeDrawable;
    /**
     * Set by setItems; draw, resize, layoutGroups and touch lookup return early until then.
     */
    private boolean ready;

    /**
     * Child column for an expanded group, non-null only while expanded is true.
     */
    private IndexScrollHandle subHandle;
    private boolean expanded;
    /**
     * level is 1 for the top column and grows by one per nested child; expandGroup stops at
     * maxLevel.
     */
    private int level;
    private int maxLevel;
    private Context context;
    private int marginSide;
    private int topOffset;
    private Rect textBounds;
    /**
     * drawBackground applies bounds to the drawables once, on the first draw.
     */
    private boolean initialized;
    /**
     * Raw length before margins, used to clamp the size and position of a child column.
     */
    private int totalLength;
    private int fluidPadding;
    private int fluidTextColor;

    /**
     * Builds a top-level handle with no labels; it stays not ready until setItems is called.
     */
    public IndexScrollHandle(IndexView owner, Context context, int length, int extent,
            int side, int theme) {
        this.owner = owner;
        locked = false;
        items = null;
        groupLimit = -1;
        firstIndex = -1;
        groupItems = null;
        dirty = false;
        selectedIndex = -1;
        subIndex = -1;
        cachedGroup = -1;
        this.side = 0;
        this.theme = 1;
        background = null;
        selectedBackground = null;
        tolerance = 0.001f;
        lineX = 1;
        idleDrawable = null;
        activeDrawable = null;
        ready = false;

        this.length = length;
        this.extent = extent;
        this.side = side;
        this.theme = theme;
        expanded = false;
        level = 1;
        maxLevel = 1;
        marginSide = 0;
        topOffset = 0;
        textBounds = new Rect();
        initialized = false;
        this.context = context;

        initResources();
    }

    /**
     * Builds a nested handle for an expanded group; labels are applied and laid out here, so the
     * child is ready without a resize, with sectionHeight based on the given length.
     */
    public IndexScrollHandle(IndexView owner, Context context, int theme, int side, String[] items, int topMargin, int fullLength, int length, int extent,
            int side_margin, int maxLevel, int level) {
        this.owner = owner;
        locked = false;
        this.items = null;
        groupLimit = -1;
        firstIndex = -1;
        groupItems = null;
        dirty = false;
        selectedIndex = -1;
        subIndex = -1;
        cachedGroup = -1;
        this.side = 0;
        this.theme = 1;
        background = null;
        selectedBackground = null;
        tolerance = 0.001f;
        lineX = 1;
        idleDrawable = null;
        activeDrawable = null;
        ready = false;

        totalLength = fullLength;
        this.length = length;
        this.extent = extent;
        marginSide = side_margin;

        this.theme = theme;
        this.side = side;
        initialized = false;

        this.maxLevel = maxLevel;
        this.level = level;

        topOffset = topMargin;
        expanded = false;
        textBounds = new Rect();
        this.context = context;
        // initResources runs after topOffset and marginSide are set, so in overlay mode it
        // replaces both with the fluid dimensions.
        initResources();
        setItems(items, -1, -1);
        layoutGroups();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Converts an offset across the view into a 1-based column level. With a span of, say, 40 px,
     * offsets 0-39 give 1 and 40-79 give 2; side 1 measures from the far edge.
     */
    public int indexAt(int primaryOffset) {
        return (side == 0 ? primaryOffset : extent - primaryOffset) /
                (handleWidth + secondHandleGap) + 1;
    }

    public int getSpan() {
        return handleWidth + secondHandleGap;
    }

    public int getHandleWidth() {
        return handleWidth;
    }

    public int getSide() {
        return side;
    }

    /**
     * Depth of the deepest open column, found by following expanded children down.
     */
    public int getLevel() {
        if (!expanded) {
            return level;
        }

        return subHandle.getLevel();
    }

    /**
     * Maps the selected slot back to an index into items. Without grouping the slot is the item;
     * with grouping, groupStarts gives the slot's first item and subIndex adds the offset inside a
     * group. Example: slot 3 starting at item 5 with subIndex 2 gives 7.
     */
    public int getSelectedPosition() {
        if (!grouped) {
            return selectedIndex;
        }

        if (groupStarts == null || selectedIndex < 0 || selectedIndex >= groupStarts.length) {
            return -1;
        }

        if (isGroupedAt(selectedIndex) && subIndex != -1) {
            return groupStarts[selectedIndex] + subIndex;
        }

        return groupStarts[selectedIndex];
    }

    public float getSectionHeight() {
        return sectionHeight;
    }

    public int getLength() {
        return length;
    }

    /**
     * Zero or negative widths are ignored. Separator and bar widths follow the handle width, and
     * only the bounds rectangle is recomputed here, not the drawables' bounds.
     */
    public void setHandleWidth(int width) {
        if (width > 0) {
            handleWidth = width;
            separatorWidth = handleWidth;
            barWidth = handleWidth;
            updateBounds();
        }
    }

    public void setMaxLevel(int level) {
        maxLevel = level;
    }

    /**
     * Ignored while a child column is open. setTheme already re-bounds the drawables, and
     * applyBounds runs again after lineX is set.
     */
    public void setSide(int s) {
        if (expanded) {
            return;
        }

        side = s;
        setTheme(theme);
        if (side == 1) {
            lineX = extent - marginSide - separatorWidth - 1;
        } else {
            lineX = marginSide + 1;
        }
        applyBounds();
    }

    /**
     * Relayout happens only after setItems, and only when the size changed or setItems marked the
     * handle dirty. Example: length 1000 with topOffset 0 and both margins 20 leaves 960; with 24
     * items sectionHeight is 40.
     */
    public void resize(int extent, int length) {
        if (!ready) {
            return;
        }

        if (this.extent != extent || this.length != length || dirty) {
            dirty = false;

            this.extent = extent;
            this.length = length;

            this.length = this.length - (topOffset * 2) - this.marginTop - this.marginBottom;
            // totalLength keeps the raw length passed in, before the margins are subtracted.
            totalLength = length;
            sectionHeight = (float) this.length / itemCount;
            itemHeight = Math.max(sectionHeight, minItemSize);

            // Order matters: adjustItemSize needs the new itemHeight, applyBounds needs the new
            // length, and layoutGroups reads both.
            adjustItemSize();
            applyBounds();
            layoutGroups();
        }
    }

    /**
     * Loads the paint, sizes and colors from resources. In overlay mode it also loads the fluid
     * margins and sets the overlay's colors and text sizes. It ends by recomputing bounds from the
     * values read.
     */
    private void initResources() {
        Resources resources = context.getResources();
        paint = new Paint();
        paint.setAntiAlias(true);

        // The typeface is cached in a static field of IndexView and reused by every handle created
        // afterwards.
        if (IndexView.typeface == null) {
            IndexView.typeface = Typeface.create("sec-roboto-light", Typeface.NORMAL);
        }
        paint.setTypeface(IndexView.typeface);

        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true);
        // Stores the dark primary color on the owner, where setTheme reads it as the pressed color
        // for themes other than 0.
        owner.touchEndIndex = context.getResources().getColor(R.color.color_primary_dark);

        handleWidth = (int) resources.getDimension(R.dimen.tw_indexview_first_handle_width);
        secondHandleGap = (int)
                resources.getDimension(R.dimen.tw_indexview_second_handle_gap);
        textSize = (int)
                resources.getDimension(R.dimen.tw_indexview_first_handle_textsize);
        minItemSize = resources.getDimension(R.dimen.tw_separator_min_height);
        separatorWidth = (int) resources.getDimension(R.dimen.tw_separator_width);
        separatorThickness = (int)
                resources.getDimension(R.dimen.tw_separator_thickness);
        lineWidth = (int) resources.getDimension(R.dimen.tw_indexview_bg_line_width);
        barWidth = (int)
                resources.getDimension(R.dimen.tw_indexview_first_handle_width);
        hitSlop = (int)
                resources.getDimension(R.dimen.tw_indexview_first_handle_additional_width);

        // setTheme needs touchEndIndex from above; the drawables it bounds here are bounded again
        // on the first draw through drawBackground.
        setTheme(theme);
        marginTop = (int) resources.getDimension(R.dimen.list_index_view_margin_tb);
        marginBottom = (int) resources.getDimension(R.dimen.list_index_view_margin_tb);
        if (owner.useOverlay) {
            marginSide = (int) resources.getDimension(R.dimen.tw_fluid_indexview_side_margin);
            topOffset = (int)
                    resources.getDimension(R.dimen.tw_fluid_indexview_top_margin);
            fluidPadding = (int)
                    resources.getDimension(R.dimen.tw_fluid_indexview_content_padding);
            minItemSize = resources.getDimension(R.dimen.tw_fluid_content_min_height);
            fluidTextColor = resources.getColor(R.color.tw_visual_effect_text_color);

            context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
            owner.touchStartIndex = context.getResources().getColor(R.color.color_primary);
            // The overlay fill uses the primary color at 80 percent of its alpha.
            owner.overlay.setColor(withAlpha(owner.touchStartIndex, 0.8f));
            owner.overlay.setSmallTextSize(textSize);
            owner.overlay.setBigTextSize((int)
                    resources.getDimension(R.dimen.tw_fluid_big_text_size));
            owner.overlay.setSmallTextColor(fluidTextColor);
            owner.overlay.setBigTextColor(fluidTextColor);

            // With a custom theme the owner's values replace these defaults; handleHeight of -1
            // keeps the primary color.
            if (owner.customTheme) {
                owner.touchStartIndex = (owner.handleHeight != -1) ? owner.handleHeight
                        : owner.touchStartIndex;
                owner.overlay.setColor(withAlpha(owner.touchStartIndex, 0.8f));
                owner.overlay.setSmallTextColor(owner.textWidth);
                owner.overlay.setBigTextColor(owner.fontSize);
            }
        }

        updateBounds();
    }

    /**
     * Scales only the alpha channel: an opaque color (alpha 255) at 0.8 becomes alpha 204, with
     * RGB unchanged.
     */
    private int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha),
                Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * A null array is ignored and leaves the previous labels. Otherwise the handle becomes ready
     * and dirty, so the next resize lays it out again.
     */
    public void setItems(String[] strings, int groupLimit, int firstIndex) {
        if (strings == null) {
            return;
        }

        items = strings;
        itemCount = items.length;
        this.groupLimit = groupLimit;
        this.firstIndex = firstIndex;
        sectionHeight = (float) length / itemCount;
        itemHeight = Math.max(sectionHeight, minItemSize);

        ready = true;
        dirty = true;
    }

    /**
     * When the minimum height was used, stretches it so a whole number of slots fills length
     * exactly. Example: length 950 and minimum 40 give 23 slots of about 41.3 px. The exact float
     * compare works because itemHeight was copied from minItemSize by Math.max.
     */
    private void adjustItemSize() {
        if (length == 0) {
            return;
        }

        if (Float.compare(itemHeight, minItemSize) == 0) {
            int amount = (int) (length / itemHeight);
            itemHeight = (float) length / amount;
        }
    }

    /**
     * If every item fits at itemHeight, each gets its own slot. Otherwise it sizes visibleCount
     * slots and picks a group size, breadth, from the square root of the overflow, then adjusts it
     * so enough plain slots remain. Finally it walks the slots, giving each one either the next
     * item or a '.' placeholder whose hidden run of items goes into groupItems.
     */
    private void layoutGroups() {
        if (!ready) {
            return;
        }

        grouped = false;
        if (itemHeight * itemCount <= length + tolerance) {
            displayLabels = items;
            labelCount = itemCount;
            return;
        }

        groupItems = new HashMap();

        visibleCount = (int) (length / itemHeight);
        if (visibleCount < 0) {
            return;
        }

        groupStarts = new int[visibleCount];

        int currentItem = 0;
        int currentLabel = 0;
        labels = new String[visibleCount];

        // Example: 40 items into 24 slots give delta 16 and a starting breadth of sqrt(16) + 1 =
        // 5.
        int delta = itemCount - visibleCount;
        int breadth = (int) Math.sqrt(delta) + 1;
        // Slots reserved at the top: one by default, or firstIndex + 1 when it is set.
        int skipGroups = firstIndex == -1 ? 1 : firstIndex + 1;

        // If at most one group of this size fits below the reserved slots, use half of those slots
        // as the group size, at least 1.
        if ((visibleCount - skipGroups) / breadth <= 1) {
            breadth = (int) ((visibleCount - skipGroups) / 2);
            if (breadth == 0) {
                breadth = 1;
            }
        }

        // If exactly two groups fit, use a third of those slots instead, at least 1.
        if ((visibleCount - skipGroups) / breadth == 2) {
            breadth = (int) ((visibleCount - skipGroups) / 3);
            if (breadth == 0) {
                breadth = 1;
            }
        }

        // With a groupLimit set and enough slots, shrink breadth so at least groupLimit + 2 groups
        // fit; the slot check keeps the result at 1 or more.
        if (groupLimit != -1 && ((visibleCount - skipGroups) / breadth <
                (groupLimit + 2)) && (visibleCount - skipGroups > groupLimit + 1)) {
            breadth = (int) ((visibleCount - skipGroups) / (groupLimit + 2));
        }

        // This local shadows the field and holds the number of items per group: (delta + breadth)
        // / breadth rounded up, so 21 / 5 gives 5 in the example.
        int labelCount = (delta + breadth) / breadth;
        ++labelCount;
        while (((labelCount - 1) * breadth) >= (delta + breadth)) {
            --labelCount;
        }

        // Remainder of delta + breadth over the group size; a remainder of 1 selects the breadth -
        // 1 variants below. In the example 21 % 5 = 1.
        int otherLabelCount = (delta + breadth) % labelCount;
        boolean isGrouped = (otherLabelCount == 1) ? canGroup(breadth - 1, skipGroups) : canGroup(
                breadth, skipGroups);
        int indexOffset = 0;
        int flaggedGroupIndex = 0;
        int stepSize;
        // Evenly spaced mode: every stepSize-th slot becomes a placeholder. The example gives 25 /
        // 5 = 5, so the placeholders are slots 4, 9, 14 and 19.
        if (isGrouped) {
            stepSize = (visibleCount + 1) / (otherLabelCount == 1 ? breadth : (breadth + 1));
        } else {
            stepSize = (visibleCount - skipGroups) / breadth;
            if (stepSize == 0) {
                stepSize = 1;
            }
            flaggedGroupIndex = stepSize - 1;

            if (otherLabelCount == 1) {
                indexOffset = (breadth - 1) * stepSize - 1;
            } else {
                indexOffset = stepSize * breadth - 1;
            }

            indexOffset = computeGroupOffset(skipGroups, flaggedGroupIndex, indexOffset);
        }

        // Continuing the example: slots 0-3 get items 0-3, slot 4 becomes '.' holding items 4-8,
        // and slots 5-8 get items 9-12. This continues until slots 20-23 take items 36-39, using
        // all 40 items.
        while ((currentItem < visibleCount) && (currentLabel < itemCount)) {
            // groupStarts records the slot's first item before the slot consumes one item or a
            // whole run.
            groupStarts[currentItem] = currentLabel;
            if (isGrouped && ((currentItem + 1) % stepSize > 0)) {
                labels[currentItem] = items[currentLabel];
                currentLabel++;
            } else if (!isGrouped && (((indexOffset > 0) && (currentItem <= flaggedGroupIndex))
                    || ((currentItem + 1 - indexOffset) % stepSize) > 0
                    || (breadth == 0) || (breadth == 1 && otherLabelCount == 1))) {
                labels[currentItem] = items[currentLabel];
                currentLabel++;
            } else {
                labels[currentItem] = ".";
                // A group normally takes labelCount items. Once breadth is down to 1, it takes
                // just enough that each slot after this one still gets exactly one item.
                int n = breadth > 1 ? currentLabel + labelCount :
                        itemCount - ((visibleCount - 1) - currentItem);
                String[] currentLabels = new String[n - currentLabel];
                for (int i = currentLabel; i < n; i++) {
                    currentLabels[i - currentLabel] = items[i];
                }

                groupItems.put(currentItem, currentLabels);
                currentLabel = n;
                // breadth counts the remaining groups, so the last group switches to the
                // fill-to-end rule above.
                breadth--;
            }
            currentItem++;
        }

        grouped = true;
        displayLabels = labels;
        this.labelCount = displayLabels.length;
    }


    /**
     * Returns a shift for the placeholder pattern based on gap, the slots left after currentItem.
     * If gap and groupCount differ by at most 1, there is no shift. A larger gap gives half the
     * difference, capped by the slots after the reserved ones. A smaller gap gives half the
     * negative difference, but not below the field groupLimit - groupCount + 1; the parameter
     * named groupLimit receives skipGroups and shadows that field.
     */
    private int computeGroupOffset(int groupLimit, int groupCount, int currentItem) {
        int gap = (visibleCount - 1) - currentItem;
        if (Math.abs(groupCount - gap) > 1) {
            if (gap > groupCount) {
                return Math.min((gap - groupCount) / 2, ((visibleCount - groupLimit) - currentItem - 1));
            }

            return Math.max((gap - groupCount) / 2, ((this.groupLimit - groupCount) + 1));
        }

        return 0;
    }

    /**
     * Even spacing works only when visibleCount + 1 is divisible by breadth + 1. It is then
     * accepted if the spacing minus 1 exceeds groupLimit and the spacing exceeds skipCount.
     * Example: 24 slots and breadth 4 give 25 / 5 = 5, accepted with groupLimit -1 and skipCount
     * 1.
     */
    private boolean canGroup(int breadth, int skipCount) {
        if ((visibleCount + 1) % (breadth + 1) > 0) {
            return false;
        }

        int ratio = (visibleCount + 1) / (breadth + 1);
        if ((ratio - 1) > groupLimit && ((visibleCount - ratio) < (visibleCount - skipCount))) {
            return true;
        }

        return false;
    }

    /**
     * Opens a child column for the given items next to the selected slot, or passes the call to an
     * open child so only the deepest level grows. Nothing happens before setItems, at maxLevel,
     * with no items, or with no selection.
     */
    public void expandGroup(String[] items) {
        if (!ready) {
            return;
        }

        if (level == maxLevel) {
            return;
        }

        if (items == null || items.length == 0) {
            return;
        }

        if (expanded) {
            subHandle.expandGroup(items);
            return;
        }

        if (selectedIndex == -1) {
            return;
        }

        expanded = true;

        // Child height is one itemHeight per item plus a pixel, capped at totalLength. Example: 6
        // items at 40 px give 241.
        int height = Math.min((int) ((items.length * itemHeight) + 1.0f), totalLength);

        // Top starts at the middle of the selected slot and is clamped so the child stays inside
        // totalLength. Example: slot 10 at 40 px gives 420, which stays with topOffset 0,
        // totalLength 1000 and height 241.
        int top = (int) (itemHeight * (selectedIndex + 0.5));
        top = Math.max(0, Math.min(topOffset + top, totalLength - height));

        IndexView indexView = owner;
        int _side = side;
        int _totalLength = totalLength;
        int _extent = extent;
        // The child bar sits one handle width plus the gap further in from the edge.
        int _marginSide = marginSide + handleWidth;
        subHandle = new IndexScrollHandle(indexView, context, theme, _side, items, top,
                _totalLength, height, _extent, _marginSide + secondHandleGap, maxLevel, level + 1);
    }

    /**
     * Closes only the deepest open child. The parent of a leaf child drops it and clears its own
     * group cache; higher levels just pass the call down.
     */
    public void collapseLevel() {
        if (!expanded) {
            return;
        }

        if (!subHandle.isExpanded()) {
            cachedGroup = -1;
            subIndex = -1;
            expanded = false;
            subHandle = null;
            return;
        }

        subHandle.collapseLevel();
    }

    /**
     * Closes every open level from the bottom up, clearing each parent's group cache on the way
     * back.
     */
    public void collapseAll() {
        if (!expanded) {
            return;
        }

        if (!subHandle.isExpanded()) {
            cachedGroup = -1;
            subIndex = -1;
            expanded = false;
            this.subHandle = null;
            return;
        }

        subHandle.collapseAll();

        cachedGroup = -1;
        subIndex = -1;
        expanded = false;
        subHandle = null;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Returns the label under a touch, '' when it misses, or null when it falls between this
     * column and a deeper one. Touches beyond the outer side of the bar miss. Touches inward of
     * the bar go to an open child, whose label is appended to this level's selected label; a null
     * from the child is passed on.
     */
    public String getLabelAt(int x, int y) {
        if (bounds == null || !ready) {
            return "";
        } else if ((side == 0 && x < bounds.left - hitSlop)
                || (side == 1 && x > bounds.right + hitSlop)) {
            return "";
        } else if (x < bounds.left - hitSlop || x > bounds.right + hitSlop) {
            if (expanded) {
                String label = "";
                if (selectedIndex == -1) {
                    label = "";
                } else if (isGroupedAt(selectedIndex)) {
                    label = getGroupLabel(y);
                } else {
                    try {
                        if (displayLabels == null || selectedIndex < 0 || selectedIndex >= displayLabels.length) {
                            return "";
                        }
                        label = displayLabels[selectedIndex];
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        // keep the empty prefix and continue with the sub handle
                    }
                }

                String subLabel = subHandle.getLabelAt(x, y);
                if (subLabel == null) {
                    return null;
                }

                label += subLabel;
                return label;
            }

            // With no child open, a touch more than one handle span inward returns null; closer
            // touches are still read by y.
            if (level <= maxLevel) {
                if (side == 1) {
                    if (x <= extent - marginSide - (handleWidth + secondHandleGap)) {
                        return null;
                    }
                } else if (side == 0 && x >= marginSide + handleWidth + secondHandleGap) {
                    return null;
                }
            }

            // At level 1, a touch still within the selected slot's band keeps that selection
            // instead of recomputing it. A grouped slot then reads the item under y.
            if (level == 1 && isNearSelected(y)) {
                if (isGroupedAt(selectedIndex)) {
                    return getGroupLabel(y);
                }
                if (displayLabels == null || selectedIndex < 0 || selectedIndex >= displayLabels.length) {
                    return "";
                }

                return displayLabels[selectedIndex];
            } else {
                return getLabelAtY(y);
            }
        } else {
            if (level == 1 && isNearSelected(y)) {
                if (isGroupedAt(selectedIndex)) {
                    return getGroupLabel(y);
                }
                if (displayLabels == null || selectedIndex < 0
                        || selectedIndex >= displayLabels.length) {
                    return "";
                }

                return displayLabels[selectedIndex];
            } else {
                return getLabelAtY(y);
            }
        }
    }

    private boolean isGroupedAt(int index) {
        return grouped && groupItems.containsKey(index);
    }

    /**
     * Sets selectedIndex from y and returns its label. Touches within hitSlop above or below the
     * bar snap to the first or last slot; farther ones return ''. Example: topOffset 0, marginTop
     * 20 and itemHeight 40 put y 105 in slot 2.
     */
    private String getLabelAtY(int y) {
        if (y <= bounds.top - hitSlop || y >= bounds.bottom + hitSlop) {
            return "";
        } else if (y < bounds.top) {
            selectedIndex = 0;
        } else if (y > bounds.bottom) {
            selectedIndex = labelCount - 1;
        } else {
            selectedIndex = (int)
                    (((y - topOffset) - this.marginTop) / itemHeight);
            if (selectedIndex == labelCount) {
                selectedIndex--;
            }
        }

        // Keeps a y at the very bottom edge from selecting one slot past the end.
        if (selectedIndex == labelCount || selectedIndex == labelCount + 1) {
            selectedIndex = labelCount - 1;
        }

        // A grouped slot resolves to one of its hidden items by y.
        if (!isGroupedAt(selectedIndex)) {
            if (displayLabels == null || selectedIndex <= -1 || selectedIndex > labelCount) {
                return "";
            }
            return displayLabels[selectedIndex];
        }

        return getGroupLabel(y);
    }

    /**
     * Picks an item inside the selected group by where y falls in the slot's band, and records it
     * in subIndex and cachedGroup. While a child is open for the same group, the stored choice is
     * returned unchanged.
     */
    private String getGroupLabel(int y) {
        int itemCount = ((String[]) groupItems.get(selectedIndex)).length;
        if (expanded && selectedIndex == cachedGroup && subIndex != -1) {
            if (subIndex < ((String[]) groupItems.get(selectedIndex)).length) {
                return ((String[]) groupItems.get(selectedIndex))[subIndex];
            }
        }

        int top;
        float height;

        // At level 1, a group of at least handleWidthDefault items is spread over a band two slots
        // tall, centered on the slot. owner.scrollPosition records which band rule applies, and
        // isNearSelected reads it back.
        if (level == 1 && itemCount >= owner.handleWidthDefault) {
            owner.scrollPosition = owner.subscrollStep;
            top = (int)
                    (topOffset + this.marginTop + (itemHeight * (selectedIndex - 0.5)));
            height = itemHeight * 2.0f;
        } else {
            owner.scrollPosition = owner.minIndex;
            top = (int)
                    (topOffset + this.marginTop + (itemHeight * selectedIndex));
            height = itemHeight;
        }
        // Example: 5 items in a 40 px band starting at y 200 put y 230 at floor(30 * 5 / 40) = 3.
        int index = (int) Math.floor(((float) y - top) * itemCount / height);
        if (index >= itemCount) {
            index = itemCount - 1;
        } else if (index < 0) {
            index = 0;
        }

        subIndex = index;
        cachedGroup = selectedIndex;
        return ((String[]) groupItems.get(selectedIndex))[index];
    }

    /**
     * Tests whether y lies in the selected slot's band. When scrollPosition equals minIndex the
     * band is the slot itself; otherwise it runs from half a slot above to half a slot below,
     * matching getGroupLabel.
     */
    private boolean isNearSelected(int y) {
        if (selectedIndex == -1 || selectedIndex >= labelCount) {
            return false;
        }

        if (owner.scrollPosition == owner.minIndex) {
            return y >= ((int) (topOffset + this.marginTop + itemHeight * selectedIndex)) &&
                    y <= (int) (topOffset + this.marginTop + itemHeight * (selectedIndex + 1));
        }

        return y >= ((int) (topOffset + this.marginTop + (itemHeight * (selectedIndex - 0.5)))) &&
                y <= (int) (topOffset + this.marginTop + (itemHeight * (selectedIndex + 1.5)));
    }

    /**
     * Chooses the separator color, text colors and drawables. Theme 0 uses resource colors, and
     * other themes take the pressed color from owner.touchEndIndex; overlay mode and a custom
     * theme then override parts of this. Without a custom theme the background is tinted in
     * multiply mode. The call is ignored while a child is open.
     */
    public void setTheme(int t) {
        if (expanded) {
            return;
        }

        theme = t;

        Resources resources = context.getResources();
        if (theme == 0) {
            separatorColor = resources.getColor(R.color.color_transparent);
            dimmedColor = resources.getColor(R.color.tw_index_scroll_index_text_color_dimmed);
            pressedColor = resources.getColor(R.color.tw_index_scroll_index_text_color_pressed);
            pressedColor2 = resources.getColor(R.color.tw_index_scroll_index_text_color_pressed_2nd_act);
            background = resources.getDrawable(R.drawable.transparent_drawable);
            selectedBackground = resources.getDrawable(R.drawable.transparent_drawable);
            focusDrawable = resources.getDrawable(R.drawable.transparent_drawable);
            activeDrawable = resources.getDrawable(R.drawable.transparent_drawable);
            idleDrawable = resources.getDrawable(R.drawable.transparent_drawable);

            if (level > 1) {
                background = resources.getDrawable(R.drawable.transparent_drawable);
            }
        } else {
            separatorColor = resources.getColor(R.color.color_transparent);
            dimmedColor = resources.getColor(R.color.tw_index_scroll_index_text_color_dimmed_light);
            pressedColor = owner.touchEndIndex;
            pressedColor2 = owner.touchEndIndex;
            background = resources.getDrawable(R.drawable.transparent_drawable);
            selectedBackground = resources.getDrawable(R.drawable.transparent_drawable);
            focusDrawable = resources.getDrawable(R.drawable.transparent_drawable);
            activeDrawable = null;
            idleDrawable = null;

            if (level > 1) {
                background = resources.getDrawable(R.drawable.transparent_drawable);
            }
        }

        if (owner.useOverlay) {
            background = resources.getDrawable(R.drawable.tw_fluid_scrollbar_handle_right_bg_mtrl);
            dimmedColor = resources.getColor(R.color.tw_index_scroll_index_text_color_dimmed_fluid);
        }

        if (owner.customTheme) {
            background = (owner.handleDrawable != null) ? owner.handleDrawable : background;
            // The owner's drawable is drawn with its tint list cleared.
            background.setTintList(null);
            selectedBackground = null;
            focusDrawable = (owner.pressedDrawable != null) ? owner.pressedDrawable
                    : focusDrawable;
            separatorColor = (owner.themeColor != -1) ? owner.themeColor
                    : separatorColor;
            dimmedColor = (owner.handleWidth != -1) ? owner.handleWidth
                    : dimmedColor;
            pressedColor = (owner.overlayColor != -1) ? owner.overlayColor
                    : pressedColor;
            activeDrawable = null;
            idleDrawable = null;

            if (level > 1) {
                background = (owner.focusDrawable != null) ? owner.focusDrawable :
                        background;
            }
        } else {
            tintColor = resources.getColor(R.color.tw_index_scroll_bg_tint_color);
            background.setTintMode(PorterDuff.Mode.MULTIPLY);
            background.setTint(tintColor);
        }

        // Re-bounds the newly chosen drawables to the current rectangle.
        applyBounds();
    }

    /**
     * The arguments are color resource ids, resolved here; a later setTheme call replaces both
     * colors.
     */
    public void setTextColors(int dimmed, int pressed) {
        dimmedColor = context.getResources().getColor(dimmed);
        pressedColor = context.getResources().getColor(pressed);
    }

    public void clearSelection() {
        selectedIndex = -1;
    }

    /**
     * Draws this column, then the open child on top of it.
     */
    public void draw(Canvas canvas) {
        if (!ready) {
            return;
        }

        drawContents(canvas);

        if (expanded) {
            subHandle.draw(canvas);
        }
    }

    /**
     * Without the overlay, draws the background, the focus (level 1 only), the separators and the
     * labels. With the overlay, draws only the background and labels, and when nothing is selected
     * it updates the overlay width and sends listeners (0, 0).
     */
    public void drawContents(Canvas canvas) {
        drawBackground(canvas);

        if (!owner.useOverlay) {
            if (level == 1) {
                drawFocus(canvas);
            }
            drawSeparators(canvas);
            drawLabels(canvas);
        } else {
            drawLabels(canvas);

            if (selectedIndex < 0 || selectedIndex >= itemCount) {
                owner.overlay.updateWidth();

                if (owner.indexScrollEffectListener != null) {
                    owner.indexScrollEffectListener.onParamChanged(0, 0);
                }
            }
        }
    }

    public void setBigText(String text) {
        bigText = text;
    }

    /**
     * Shows the overlay for the selected label at the touch position, limited to the centers of
     * the first and last slots. Touches up to one slot beyond either end snap to that end's
     * center, and touches farther out show nothing. Side 1 mirrors x across extent, and listeners
     * get (1, position) for the shown position.
     */
    public void drawPreview(float touchStartIndex) {
        float startIndex;
        float endIndex;
        float lastEndIndex;
        float initialEndIndex;
        if (selectedIndex == -1) {
            return;
        }

        // Requires a selection from getLabelAt that lies within displayLabels.
        currentLabel = displayLabels[selectedIndex];
        paint.getTextBounds(currentLabel, 0, currentLabel.length(), textBounds);
        float bigTextSize = paint.measureText(currentLabel);

        float x = bounds.centerX() - bigTextSize * 0.5f;
        float initialTextY = (float) topOffset + marginTop +
                (float) (itemHeight * (selectedIndex + 0.5) - textBounds.top * 0.5f);
        // The label baseline sits at the slot's vertical center, shifted by half of descent plus
        // ascent.
        float bigTextY = initialTextY + (paint.descent() + paint.ascent()) / 2.0f;

        startIndex = topOffset + marginTop;
        initialEndIndex = startIndex + (float) (itemHeight * (0.5));
        // Half a slot above the top; a touch between here and the first center snaps to that
        // center.
        lastEndIndex = initialEndIndex - itemHeight;
        endIndex = (float) topOffset + marginTop
                + (float) (itemHeight * ((float) (displayLabels.length - 1) + 0.5));
        float finalEailendIndex = (float) topOffset + marginTop
                + itemHeight * (float) (displayLabels.length + 0.5);

        if (side == 0) {
            if ((touchStartIndex >= initialEndIndex) && (touchStartIndex <= endIndex)) {
                owner.overlay.show(touchStartIndex, bigTextY, x, bigText, currentLabel);
                if (owner.indexScrollEffectListener != null) {
                    owner.indexScrollEffectListener.onParamChanged(1, touchStartIndex);
                }
            } else if ((touchStartIndex >= lastEndIndex) && (touchStartIndex < initialEndIndex)) {
                owner.overlay.show(initialEndIndex, bigTextY, x, bigText,
                        currentLabel);
                if (owner.indexScrollEffectListener != null) {
                    owner.indexScrollEffectListener.onParamChanged(1, initialEndIndex);
                }
            } else if ((touchStartIndex > endIndex) && (touchStartIndex <= finalEailendIndex)) {
                owner.overlay.show(endIndex, bigTextY, x, bigText, currentLabel);
                if (owner.indexScrollEffectListener != null) {
                    owner.indexScrollEffectListener.onParamChanged(1, endIndex);
                }
            }
        } else if ((touchStartIndex >= initialEndIndex) && (touchStartIndex <= endIndex)) {
            owner.overlay.show(touchStartIndex, bigTextY, extent - x, bigText,
                    currentLabel);
            if (owner.indexScrollEffectListener != null) {
                owner.indexScrollEffectListener.onParamChanged(1, touchStartIndex);
            }
        } else if ((touchStartIndex >= lastEndIndex) && (touchStartIndex < initialEndIndex)) {
            owner.overlay.show(initialEndIndex, bigTextY, extent - x, bigText,
                    currentLabel);
            if (owner.indexScrollEffectListener != null) {
                owner.indexScrollEffectListener.onParamChanged(1, initialEndIndex);
            }
        } else if ((touchStartIndex > endIndex) && (touchStartIndex <= finalEailendIndex)) {
            owner.overlay.show(endIndex, bigTextY, extent - x, bigText, currentLabel);
            if (owner.indexScrollEffectListener != null) {
                owner.indexScrollEffectListener.onParamChanged(1, endIndex);
            }
        }
    }

    /**
     * Computes the bar rectangle from side, marginSide and barWidth; overlay mode adds marginTop
     * and fluidPadding around the length. Example: extent 1080, marginSide 0 and barWidth 60 on
     * side 1 give left 1020 and right 1080.
     */
    private void updateBounds() {
        int end;
        int start;

        if (side == 1) {
            end = extent - marginSide;
            start = end - barWidth;
        } else {
            start = marginSide;
            end = start + barWidth;
        }
        if (owner.useOverlay) {
            bounds = new Rect(start, topOffset + marginTop - fluidPadding, end, length + topOffset + marginTop + fluidPadding);
        } else {
            bounds = new Rect(start, topOffset, end, length + topOffset);
        }

        // The separator x starts at the bar's left edge, moved in by lineWidth on side 1.
        lineX = bounds.left;
        if (side == 1) {
            lineX = (int) (lineX + lineWidth);
        }
    }

    /**
     * The first draw applies bounds to the current drawables before anything is drawn.
     */
    private void drawBackground(Canvas canvas) {
        if (!initialized) {
            applyBounds();
            initialized = true;
        }

        if (owner.useOverlay) {
            background.draw(canvas);
            return;
        }

        // mirror horizontally for the left side
        if (side == 0) {
            canvas.translate(bounds.right - bounds.left, 0);
            canvas.scale(-1, 1);
        }

        // At level 1, selectedBackground is used while this is the deepest open level with a valid
        // selection, and activeDrawable while a child is open; otherwise the plain background is
        // drawn.
        if (selectedBackground != null && level == 1 && getLevel() == 1 &&
                (selectedIndex >= 0 && selectedIndex < itemCount)) {
            selectedBackground.draw(canvas);
        } else if (activeDrawable != null && level == 1 && getLevel() > 1 &&
                (selectedIndex >= 0 && selectedIndex < itemCount)) {
            activeDrawable.draw(canvas);
        } else {
            background.draw(canvas);
        }
    }

    /**
     * Recomputes bounds and copies them to each background drawable that exists.
     */
    private void applyBounds() {
        updateBounds();

        background.setBounds(bounds);
        if (selectedBackground != null) {
            selectedBackground.setBounds(bounds);
        }
        if (activeDrawable != null) {
            activeDrawable.setBounds(bounds);
        }
    }

    /**
     * Draws a line at each slot boundary at topOffset + itemHeight * i. At level 1 it skips the
     * lines directly above and below the selected slot.
     */
    private void drawSeparators(Canvas canvas) {
        // mirror horizontally for the left side
        if (side == 0) {
            canvas.translate(bounds.right - bounds.left, 0);
            canvas.scale(-1, 1);
        }

        paint.setColor(separatorColor);
        paint.setStrokeWidth(separatorThickness);
        // Anti-aliasing is off for the lines and is restored afterwards, because the same paint
        // draws the labels.
        paint.setAntiAlias(false);

        for (int i = 1; i <= labelCount; i++) {
            if (level == 1 && (i == selectedIndex || i == selectedIndex + 1)) {
                continue;
            }
            canvas.drawLine(lineX, (int) (topOffset + itemHeight * i),
                    lineX + barWidth - lineWidth, (int) (topOffset + itemHeight * i), paint);
        }

        paint.setAntiAlias(true);
    }

    /**
     * Centers each label horizontally in the bar and vertically in its slot. Outside overlay mode,
     * the selected label is drawn bold in the pressed color, or in pressedColor2 while a child is
     * open at level 1.
     */
    private void drawLabels(Canvas canvas) {
        paint.setColor(dimmedColor);
        paint.setTextSize(textSize);

        if (displayLabels != null) {
            for (int i = 0; i < displayLabels.length; i++) {
                String label = displayLabels[i];
                paint.getTextBounds(label, 0, label.length(), textBounds);
                float labelWidth = paint.measureText(label);
                float x = bounds.centerX() - labelWidth * 0.5f;
                // Example: topOffset 0, marginTop 20, itemHeight 40, slot 2 and textBounds.top -30
                // give y = 20 + 100 + 15 = 135.
                float y = (float) (topOffset + marginTop) +
                        (float) (itemHeight * (i + 0.5) - textBounds.top * 0.5f);
                if (i == selectedIndex && !owner.useOverlay) {
                    if (level == 1 && getLevel() > 1) {
                        paint.setColor(pressedColor2);
                    } else {
                        paint.setColor(pressedColor);
                    }

                    paint.setFakeBoldText(true);
                    canvas.drawText(displayLabels[i], x, y, paint);
                    paint.setFakeBoldText(false);

                    // Restores the dimmed color so the following labels are not drawn in the
                    // pressed color.
                    paint.setColor(dimmedColor);
                } else {
                    canvas.drawText(displayLabels[i], x, y, paint);
                }
            }
        }
    }

    /**
     * Places the focus drawable over a band two slots tall, centered on the selected slot; with
     * itemHeight 40 and slot 3 the band runs from y 100 to 180. Nothing is drawn without a valid
     * selection.
     */
    private void drawFocus(Canvas canvas) {
        if ((selectedIndex < 0) || (selectedIndex >= itemCount)) {
            return;
        }

        focusDrawable.setBounds(bounds.left, (int) (itemHeight * (selectedIndex - 0.5)),
                bounds.right, (int) (itemHeight * (selectedIndex + 1.5)));
        focusDrawable.draw(canvas);
    }


}
