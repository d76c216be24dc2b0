/*
 * Draws the popup bubble of an index scroller: a background drawable sized to the current label,
 * with the label drawn inside it. setText stores the label, swaps a star-prefixed label for a
 * favorites string in a smaller size, and recomputes the bubble width. onDraw then anchors the
 * rectangle to the left or right edge according to the owning IndexView's handlePosition, paints
 * the background and draws the text. Colors and background come from applyTheme and setHighlight,
 * and the static typeface is shared with IndexView.
 */
package com.sec.musicstudio.common.index;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.sec.musicstudio.R;

class IndexPopupView extends View {
    private Drawable background;

    private Rect bounds;

    private int dimmedTextColor;
    private final boolean enabled;
    private boolean isFavorite;
    private Paint paint;
    private Resources r;
    private int rectHeight;
    private int rectWidth;
    private boolean scrolling;
    private int smallTextSize;
    private String text;
    private float textWidth;
    private float textX;
    private float textY;

    /**
     * Owner whose handlePosition, theme flags, background drawable and RTL check steer layout and
     * drawing; init also writes its touchStartIndex.
     */
    final IndexView indexView;
    private int textColor;
    private int textSize;
    /**
     * Zero selects the dark background and dark-theme colors; any other value selects the material
     * background and uses indexView.touchStartIndex as text color.
     */
    private int theme = 0;

    private int xOffset;

    public IndexPopupView(IndexView indexView, Context context, int theme) {
        super(context);
        this.indexView = indexView;
        this.enabled = false;
        this.theme = theme;
        init(context);
    }

    private void init(Context c) {
        r = c.getResources();
        applyTheme(this.theme);

        TypedValue typedValue = new TypedValue();
        c.getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true);
        // The light-theme text color below is read from this field, so it must be set before the
        // colors are chosen again here, after applyTheme has already run once.
        indexView.touchStartIndex = c.getResources().getColor(R.color.color_primary);
        if (theme == 0) {
            textColor = r.getColor(R.color.tw_index_scroll_popup_text_color);
            dimmedTextColor = r.getColor(R.color.tw_index_scroll_popup_text_color_dimmed);
        } else {
            textColor = indexView.touchStartIndex;
            dimmedTextColor = r.getColor(R.color.tw_index_scroll_popup_text_color_dimmed_light);
        }
        textSize = (int) r.getDimension(R.dimen.tw_indexview_index_textsize);
        // Used for the favorites label, for example 20 px becomes 16 px.
        smallTextSize = (int) (textSize * 0.8);
        updateHeight();

        bounds = new Rect();
        scrolling = false;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        if (IndexView.typeface == null) {
            IndexView.typeface = Typeface.create("sec-roboto-light", Typeface.NORMAL);
        }
        paint.setTypeface(IndexView.typeface);
    }

    /**
     * Must run after the paint's text size is set, since measureText depends on it; null text
     * leaves rectWidth unchanged. One letter uses the one-letter width, widened to text plus
     * padding when half the padding plus the text exceeds it: with width 40, padding 20 and text
     * 35, 10+35 > 40 gives 55. Two letters always use the fixed two-letter width. Longer labels
     * take the larger of text plus padding and that two-letter width.
     */
    private void updateWidth() {
        if (text != null) {
            int numLetters = text.length();
            int strWidth = (int) paint.measureText(text);
            int width = 0;
            int widthPadding = (int) r.getDimension(R.dimen.tw_indexview_rectangle_characters_width_padding);
            switch (numLetters) {
                case 1:
                    width = (int) r.getDimension(R.dimen.tw_indexview_rectangle_width_one_letter);
                    if (widthPadding / 2 + strWidth > width) {
                        width = strWidth + widthPadding;
                    }
                    break;
                case 2:
                    width = (int) r.getDimension(R.dimen.tw_indexview_rectangle_width_two_letter);
                    break;
                default:
                    int minWidth = (int) r.getDimension(R.dimen.tw_indexview_rectangle_width_two_letter);
                    if (strWidth + widthPadding >= minWidth) {
                        width = strWidth + widthPadding;
                    } else {
                        width = minWidth;
                    }
                    break;
            }
            rectWidth = width;
        }
    }

    private void updateHeight() {
        rectHeight = (int) r.getDimension(R.dimen.tw_indexview_rectangle_height);
    }

    /**
     * With handlePosition 1 the box hugs the right edge: w 300, xOffset 16 and width 60 give right
     * 284 and left 224. Vertically it is centered: h 500 and height 80 give top 210 and bottom
     * 290.
     */
    private void layoutRect(int w, int h) {

        int h0 = rectHeight;
        int w0 = rectWidth;
        int left, right;
        xOffset = (int) r.getDimension(R.dimen.tw_indexview_rectangle_xpos_offset);
        if (indexView.handlePosition != 1) {
            left = xOffset;
            right = w0 + left;
        } else {
            right = w - xOffset;
            left = right - w0;
        }
        int top = h / 2 - h0 / 2;
        int bottom = top + h0;
        bounds.set(left, top, right, bottom);
    }

    public void applyTheme(int theme) {
        if (this.theme != theme) {
            this.theme = theme;
        }

        if (this.theme == 0) {
            background = r.getDrawable(R.drawable.tw_scroll_popup_bg_holo_dark);
            textColor = r.getColor(R.color.tw_index_scroll_popup_text_color);
            dimmedTextColor = r.getColor(R.color.tw_index_scroll_popup_text_color_dimmed);
        } else {
            background = r.getDrawable(R.drawable.tw_scroll_popup_bg_mtrl);
            textColor = indexView.touchStartIndex;
            dimmedTextColor = r.getColor(R.color.tw_index_scroll_popup_text_color_dimmed_light);
        }

        // A custom theme keeps the themed drawable when IndexView supplies no background of its
        // own.
        if (indexView.customTheme) {
            background = indexView.backgroundDrawable != null ? indexView.backgroundDrawable : background;
        }
    }

    /**
     * The text must be non-empty because charAt(0) is read. The size is set before updateWidth so
     * the width is measured with the font that will be drawn.
     */
    public void setText(String text) {
        this.text = text;
        if (text.charAt(0) == '\u2606') {
            isFavorite = true;
            this.text = r.getString(R.string.tw_index_scroll_favorites);
            paint.setTextSize(smallTextSize);
        } else {
            isFavorite = false;
            paint.setTextSize(textSize);
        }
        updateWidth();
    }

    /**
     * color is a color resource id. The tinted circle replaces the themed background until
     * applyTheme runs again, and the text color is switched to contrast with the tint.
     */
    public void setHighlight(int color, boolean hl) {
        Drawable drawable = getContext().getDrawable(R.drawable.index_text_circle_bg);
        if (hl) {
            drawable.setColorFilter(getResources().getColor(color), PorterDuff.Mode.MULTIPLY);
            this.textColor = r.getColor(R.color.tw_index_scroll_popup_text_color);
        } else {
            drawable.setColorFilter(getResources().getColor(R.color.tw_index_scroll_popup_text_color), PorterDuff.Mode.MULTIPLY);
            this.textColor = r.getColor(R.color.tw_index_scroll_popup_text_inverse_color);
        }
        background = drawable;
    }

    public void setScrolling(boolean isScrolling) {
        scrolling = isScrolling;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        // Nothing is drawn until a label exists or when the bubble would be wider than the view.
        if (rectWidth > w || text == null) {
            return;
        }
        layoutRect(w, h);
        drawBackground(canvas);

        int numberOfLetters = text.length();
        Rect textRect = new Rect();
        boolean emptySpace = false;

        // Bounds of every character but the last are measured apart from bounds of the last; for a
        // single letter the first range is empty and adds zero.
        paint.getTextBounds(text, 0, numberOfLetters - 1, textRect);
        float firstLetterWidth = textRect.width();
        paint.getTextBounds(text, numberOfLetters - 1, numberOfLetters, textRect);
        textWidth = textRect.width() + firstLetterWidth;
        paint.getTextBounds(text, 0, numberOfLetters, textRect);
        // When the whole string's ink is narrower than the two parts added together, the last
        // letter is given a fixed 10 px gap. Otherwise advance widths replace ink widths so the
        // two parts line up as the font spaces them.
        if (textRect.width() < textWidth) {
            emptySpace = true;
            textWidth += 10f;
        } else {
            firstLetterWidth = paint.measureText(text, 0, numberOfLetters - 1);
            textWidth = paint.measureText(text, numberOfLetters - 1, numberOfLetters) + firstLetterWidth;
        }
        int centerX = bounds.centerX();
        int centerY = bounds.centerY();

        Paint.FontMetrics fm = new Paint.FontMetrics();
        paint.getFontMetrics(fm);
        // Ascent is negative and descent positive, so ascent -30 and descent 8 put the baseline 11
        // px below the center, which centers the glyphs vertically.
        textY = centerY -
                (fm.ascent + fm.descent) / 2;

        // A dimmed prefix with a highlighted last letter is drawn only for labels longer than one
        // character while not scrolling; otherwise the whole label is centered in one color.
        if (numberOfLetters > 1 && scrolling == false) {
            if (indexView.isRtlText(text)) {
                drawTextRight(canvas, firstLetterWidth, emptySpace);
            } else {
                drawTextLeft(canvas, firstLetterWidth, emptySpace);
            }
        } else {
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            if (bounds.right - bounds.left < paint.measureText(text)) {
                float fontSize = getResources().getDimension(R.dimen.tw_indexview_index_textsize);

                // Steps down 1 px at a time from the full index size until the label fits with 10
                // px to spare inside the box.
                while (true) {
                    paint.setTextSize(--fontSize);
                    if (paint.measureText(text) <= bounds.right - bounds.left - 10) {
                        break;
                    }
                }
                canvas.drawText(text, 0, text.length(), centerX, textY, paint);

                // restore original textSize
                paint.setTextSize(isFavorite ? smallTextSize : textSize);
            } else {
                canvas.drawText(text, 0, text.length(), centerX, textY, paint);
            }
        }
    }

    /**
     * Stretches the drawable to the rectangle computed by layoutRect.
     */
    private void drawBackground(Canvas canvas) {
        background.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        background.draw(canvas);
    }

    /**
     * Favorites are centered whole in the normal color. Other labels start at center minus half of
     * textWidth, with the prefix dimmed and the last letter placed firstLetterWidth to its right,
     * plus the 10 px gap when emptySpace is set.
     */
    private void drawTextLeft(Canvas canvas, float firstLetterWidth, boolean emptySpace) {
        paint.setTextAlign(Paint.Align.LEFT);
        if (isFavorite) {
            textX = bounds.centerX() - paint.measureText(text) / 2;
            paint.setColor(textColor);
            canvas.drawText(text, 0, text.length(), textX, textY, paint);
        } else {
            textX = bounds.centerX() - textWidth / 2;
            paint.setColor(dimmedTextColor);
            canvas.drawText(text, 0, text.length() - 1, textX, textY, paint);

            paint.setColor(textColor);
            textX = textX + firstLetterWidth;
            if (emptySpace) {
                textX += 10;
            }
            canvas.drawText(text, text.length() - 1, text.length(), textX, textY, paint);
        }
    }

    /**
     * Right-aligned mirror of drawTextLeft for RTL text: the prefix ends at center plus half of
     * textWidth, and the last letter is placed firstLetterWidth further left, minus another 10 px
     * when emptySpace is set.
     */
    private void drawTextRight(Canvas canvas, float firstLetterWidth, boolean emptySpace) {
        paint.setTextAlign(Paint.Align.RIGHT);
        if (isFavorite) {
            textX = bounds.centerX() + paint.measureText(text) / 2;
            paint.setColor(textColor);
            canvas.drawText(text, 0, text.length(), textX, textY, paint);
        } else {
            textX = bounds.centerX() + textWidth / 2;
            paint.setColor(dimmedTextColor);
            canvas.drawText(text, 0, text.length() - 1, textX, textY, paint);

            paint.setColor(textColor);
            textX = textX - firstLetterWidth;
            if (emptySpace) {
                textX -= 10;
            }
            canvas.drawText(text, text.length() - 1, text.length(), textX, textY, paint);
        }
    }
}
