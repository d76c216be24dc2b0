/*
 * Sampler keyboard of six octaves from note 36, laid out as a fixed-height row below a top margin.
 * createKeys reads the key sizes, loads wide and narrow drawables, and builds the keys, sharing
 * each black key's hit rectangle with the two white keys it sits between. onMeasure then places
 * the white keys side by side from a start margin and chains each black key from the end of the
 * previous one. It also swaps in the wide or narrow drawables to match the chosen widths.
 */
package com.sec.musicstudio.instrument.keyboard;

import com.sec.musicstudio.instrument.keyboard.element.multitouch.PointerState;
import android.graphics.drawable.Drawable;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.keyboard.element.KeyboardView;

public class SamplerKeyboard extends AbstractKeyboard {
    /**
     * These fields have no initializers, so the values createKeys assigns during the superclass
     * constructor are kept.
     */
    Drawable whiteKeyNormal;
    Drawable whiteKeySelected;
    Drawable blackKeyNormal;
    Drawable blackKeySelected;

    Drawable narrowWhiteKeyNormal;
    Drawable narrowWhiteKeySelected;
    Drawable narrowBlackKeyNormal;
    Drawable narrowBlackKeySelected;

    private int whiteKeyHeight;
    private int whiteKeyMarginTop;
    private int blackKeyHeight;
    private int blackKeyMarginTop;

    /**
     * One position dimension per black key in an octave, indexed by black key number modulo 5.
     */
    private int[] blackKeyPositions = new int[] { R.dimen.sampler_black_key_position_1, R.dimen.sampler_black_key_position_2, R.dimen.sampler_black_key_position_3, R.dimen.sampler_black_key_position_4, R.dimen.sampler_black_key_position_5 };
    private int[] narrowBlackKeyPositions = new int[] { R.dimen.sampler_black_key_narrow_position_1, R.dimen.sampler_black_key_narrow_position_2, R.dimen.sampler_black_key_narrow_position_3, R.dimen.sampler_black_key_narrow_position_4, R.dimen.sampler_black_key_narrow_position_5 };

    SamplerKeyboard(KeyboardView view) {
        super(view);
    }

    @Override
    protected void createKeys() {
        whiteKeyWidth = view.getResources().getDimensionPixelSize(R.dimen.sampler_white_key_w);
        blackKeyWidth = view.getResources().getDimensionPixelSize(R.dimen.sampler_black_key_w);
        narrowWhiteKeyWidth = view.getResources().getDimensionPixelSize(R.dimen.sampler_narrow_white_key_w);
        narrowBlackKeyWidth = view.getResources().getDimensionPixelSize(R.dimen.sampler_narrow_black_key_w);
        whiteKeyHeight = view.getResources().getDimensionPixelSize(R.dimen.sampler_white_key_h);
        whiteKeyMarginTop = view.getResources().getDimensionPixelOffset(R.dimen.sampler_white_key_margin_t);
        blackKeyHeight = view.getResources().getDimensionPixelSize(R.dimen.sampler_black_key_h);
        blackKeyMarginTop = view.getResources().getDimensionPixelSize(R.dimen.sampler_black_key_margin_t);

        // Must come after the widths are read above, since it copies them into the current widths.
        updateKeyWidths();

        whiteKeyNormal   = ImageUtil.loadDrawableResource(view.getContext(), R.drawable.sc_sampler_btn_w_key_normal);
        whiteKeySelected = ImageUtil.loadDrawableResource(view.getContext(), R.drawable.sc_sampler_btn_w_key_normal_selected);
        blackKeyNormal   = ImageUtil.loadDrawableResource(view.getContext(), R.drawable.sc_sampler_btn_b_key_normal);
        blackKeySelected = ImageUtil.loadDrawableResource(view.getContext(), R.drawable.sc_sampler_btn_b_key_normal_selected);

        narrowWhiteKeyNormal   = ImageUtil.loadDrawableResource(view.getContext(), R.drawable.sc_sampler_btn_w_key_narrow);
        narrowWhiteKeySelected = ImageUtil.loadDrawableResource(view.getContext(), R.drawable.sc_sampler_btn_w_key_narrow_selected);
        narrowBlackKeyNormal   = ImageUtil.loadDrawableResource(view.getContext(), R.drawable.sc_sampler_btn_b_key_narrow);
        narrowBlackKeySelected = ImageUtil.loadDrawableResource(view.getContext(), R.drawable.sc_sampler_btn_b_key_narrow_selected);

        // Six octaves of twelve notes starting at 36 cover notes 36 to 107, giving 42 white keys
        // and 30 black keys.
        for (int i = 0; i < 6; i++) {
            int base = i * 12 + 36;

            // An octave's white keys are added before its black keys, so the black key loop below
            // finds them at the end of whiteKeys.
            for (int j = 0; j < whiteKeyOffsets.length; j++) {
                WhiteKey key = new WhiteKey(view, base + whiteKeyOffsets[j], whiteKeyNormal, whiteKeySelected);
                key.setPointerListener(this);
                key.setMoveListener(this);
                key.addChild((PointerState) this);

                whiteKeys.add(key);
                addChild(key);
            }

            for (int j = 0; j < blackKeyOffsets.length; j++) {
                BlackKey key = new BlackKey(view, base + blackKeyOffsets[j], blackKeyNormal, blackKeySelected);
                key.setPointerListener(this);
                key.setMoveListener(this);
                key.addChild((PointerState) this);

                // whiteKeys.size() - 7 is this octave's C. Black keys 0 and 1 sit after white keys
                // 0 and 1, while black keys 2 to 4 sit after white keys 3 to 5, hence j + 1 from j
                // = 2; for j = 2 this picks white keys 3 and 4.
                blackKeys.add(key);
                addChild(key);
                // The white keys either side of it lose its touch area, so a touch there sounds it alone.
                int below = whiteKeys.size() - 7 + (j < 2 ? j : j + 1);
                ((WhiteKey) whiteKeys.get(below)).addHitRect(key.getHitRect());
                ((WhiteKey) whiteKeys.get(below + 1)).addHitRect(key.getHitRect());
            }
        }
    }

    @Override
    public void onMeasure(float parentW, float parentH) {
        // White keys are laid out left to right from this margin, each currentWhiteWidth wide, so
        // narrow widths shrink the whole row.
        float x = view.getResources().getDimensionPixelOffset(R.dimen.sampler_white_key_start_margin_l);
        for (int i = 0; i < whiteKeys.size(); i++) {
            WhiteKey whiteKey = (WhiteKey) whiteKeys.get(i);

            if (wideLayout) {
                whiteKey.setNormalDrawable(whiteKeyNormal);
                whiteKey.setPressedDrawable(whiteKeySelected);
            } else {
                whiteKey.setNormalDrawable(narrowWhiteKeyNormal);
                whiteKey.setPressedDrawable(narrowWhiteKeySelected);
            }

            whiteKey.getBounds().set(x, whiteKeyMarginTop, x + currentWhiteWidth, whiteKeyMarginTop + whiteKeyHeight);
            x += currentWhiteWidth;
        }

        int blackKeyStartMargin;
        if(wideLayout){
            // The start is negative, so the first black key's position dimension is measured from
            // a point left of zero.
            blackKeyStartMargin = -view.getResources().getDimensionPixelSize(R.dimen.sampler_black_key_margin_l);
        } else {
            blackKeyStartMargin = -view.getResources().getDimensionPixelSize(R.dimen.sampler_black_key_narrow_margin_l);
        }
        x = blackKeyStartMargin;
        for (int i = 0; i < blackKeys.size(); i++) {
            float dx;
            BlackKey blackKey = (BlackKey) blackKeys.get(i);

            if (wideLayout) {
                blackKey.setNormalDrawable(blackKeyNormal);
                blackKey.setPressedDrawable(blackKeySelected);
                // Each position dimension is the gap from the right edge of the previous black
                // key, or from the start margin for the first key, so the black keys are chained;
                // i % 5 repeats the pattern in each octave.
                dx = x + view.getResources().getDimensionPixelSize(blackKeyPositions[i%blackKeyPositions.length]);
            } else {
                blackKey.setNormalDrawable(narrowBlackKeyNormal);
                blackKey.setPressedDrawable(narrowBlackKeySelected);
                dx = x + view.getResources().getDimensionPixelSize(narrowBlackKeyPositions[i%narrowBlackKeyPositions.length]);
            }

            blackKey.getBounds().set(dx, blackKeyMarginTop, dx + currentBlackWidth, blackKeyMarginTop + blackKeyHeight);
            // Sets the shared rectangle in place, so the white keys that were given it in
            // createKeys see the new area without being re-linked.
            blackKey.getHitRect().set(dx, blackKeyMarginTop, dx + currentBlackWidth, blackKeyMarginTop + blackKeyHeight);
            // the next key position is kept on whole pixels
            x = (int) (dx + currentBlackWidth);
        }
        super.onMeasure(parentW, parentH);
    }

    @Override
    public int getLayoutType(){
        return 1;
    }

    @Override
    public float getNarrowRatio() {
        return (view.getContext().getResources().getDimensionPixelSize(R.dimen.sampler_narrow_white_key_w) / (float) view.getContext().getResources().getDimensionPixelSize(R.dimen.sampler_white_key_w));
    }

    @Override
    public float getWideRatio() {
        return (view.getContext().getResources().getDimensionPixelSize(R.dimen.sampler_white_key_w) / (float) view.getContext().getResources().getDimensionPixelSize(R.dimen.sampler_narrow_white_key_w));
    }
}
