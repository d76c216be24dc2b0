/*
 * Standard piano keyboard of six octaves from note 36, with white keys spanning the full height.
 * createKeys loads one drawable pair per white note name and builds the keys. onMeasure lays the
 * white keys edge to edge and places each black key at a per-octave offset from its white key,
 * scaling offsets and touch edges when narrow keys are chosen. It then adds each black key's hit
 * rectangle to the white keys on either side.
 */
package com.sec.musicstudio.instrument.keyboard;

import com.sec.musicstudio.instrument.keyboard.element.multitouch.PointerState;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.keyboard.element.KeyboardView;

public class StandardKeyboard extends AbstractKeyboard {
    /**
     * Seven entries indexed by white key position in the octave; only positions 0, 1, 3, 4 and 5
     * are read, since E and B have no black key after them.
     */
    protected int []blackKeyPositions = new int[] { R.dimen.keyboard_black_key_position_1, R.dimen.keyboard_black_key_position_2,
                                                  R.dimen.keyboard_black_key_position_3, R.dimen.keyboard_black_key_position_4,
                                                  R.dimen.keyboard_black_key_position_5, R.dimen.keyboard_black_key_position_6,
                                                  R.dimen.keyboard_black_key_position_7 };

    //The black key next to these white keys
    private int[] blackIndexByWhiteKey = new int[]{0,1,-1,2,3,4,-1};

    StandardKeyboard(KeyboardView view) {
        super(view);
    }

    @Override
    protected void createKeys() {

        // The widths must be set before updateKeyWidths, which copies one pair into the current
        // widths.
        whiteKeyWidth = view.getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_w);
        blackKeyWidth = view.getResources().getDimensionPixelSize(R.dimen.keyboard_black_key_w);
        narrowWhiteKeyWidth = view.getResources().getDimensionPixelSize(R.dimen.keyboard_narrow_white_key_w);
        narrowBlackKeyWidth = view.getResources().getDimensionPixelSize(R.dimen.keyboard_narrow_black_key_w);

        updateKeyWidths();

        Drawable whiteKeyNormalC = view.getContext().getDrawable(R.drawable.sc_btn_w_key_c_off);
        Drawable whiteKeyNormalD = view.getContext().getDrawable(R.drawable.sc_btn_w_key_d_off);
        Drawable whiteKeyNormalE = view.getContext().getDrawable(R.drawable.sc_btn_w_key_b_off);
        Drawable whiteKeyNormalF = view.getContext().getDrawable(R.drawable.sc_btn_w_key_c_off);
        Drawable whiteKeyNormalG = view.getContext().getDrawable(R.drawable.sc_btn_w_key_g_off);
        Drawable whiteKeyNormalA = view.getContext().getDrawable(R.drawable.sc_btn_w_key_a_off);
        Drawable whiteKeyNormalB = view.getContext().getDrawable(R.drawable.sc_btn_w_key_b_off);
        Drawable whiteKeySelectedC = view.getContext().getDrawable(R.drawable.sc_btn_w_key_c_on);
        Drawable whiteKeySelectedD = view.getContext().getDrawable(R.drawable.sc_btn_w_key_d_on);
        Drawable whiteKeySelectedE = view.getContext().getDrawable(R.drawable.sc_btn_w_key_b_on);
        Drawable whiteKeySelectedF = view.getContext().getDrawable(R.drawable.sc_btn_w_key_c_on);
        Drawable whiteKeySelectedG = view.getContext().getDrawable(R.drawable.sc_btn_w_key_g_on);
        Drawable whiteKeySelectedA = view.getContext().getDrawable(R.drawable.sc_btn_w_key_a_on);
        Drawable whiteKeySelectedB = view.getContext().getDrawable(R.drawable.sc_btn_w_key_b_on);

        Drawable blackKeyNormal = view.getContext().getDrawable(R.drawable.sc_btn_b_key_off);
        Drawable blackKeySelected = view.getContext().getDrawable(R.drawable.sc_btn_b_key_on);

        // Indexed by position within the octave, C through B.
        Drawable[] whiteKeyNormal = new Drawable[]{whiteKeyNormalC, whiteKeyNormalD, whiteKeyNormalE, whiteKeyNormalF, whiteKeyNormalG, whiteKeyNormalA, whiteKeyNormalB};
        Drawable[] whiteKeySelected = new Drawable[]{whiteKeySelectedC, whiteKeySelectedD, whiteKeySelectedE, whiteKeySelectedF, whiteKeySelectedG, whiteKeySelectedA, whiteKeySelectedB};

        for (int i = 0; i < 6; i++) {
            int base = i * 12 + 36;

            for (int j = 0; j < whiteKeyOffsets.length; j++) {
                // j % 7 equals j here, because j ranges over the seven white offsets.
                WhiteKey key = new WhiteKey(view, base + whiteKeyOffsets[j], whiteKeyNormal[j%7], whiteKeySelected[j%7]);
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

                blackKeys.add(key);
                addChild(key);
            }
        }
    }

    @Override
    public void onMeasure(float parentW, float parentH) {
        // For the hit rectangle, l and r are offsets from the black key's left edge, while t and b
        // are absolute top and bottom.
        float blackKeyHeight = view.getResources().getDimensionPixelSize(R.dimen.keyboard_black_key_h);
        float l = view.getResources().getDimensionPixelSize(R.dimen.keyboard_black_touch_l);
        float r = view.getResources().getDimensionPixelSize(R.dimen.keyboard_black_touch_r);
        float t = view.getResources().getDimensionPixelSize(R.dimen.keyboard_black_touch_t);
        float b = view.getResources().getDimensionPixelSize(R.dimen.keyboard_black_touch_b);
        float m = view.getResources().getDimensionPixelOffset(R.dimen.keyboard_white_key_margin);
        // Insets the white key's touch area by m on the left and right only.
        RectF whiteKeyTouchPadding = new RectF(m, 0, m, 0);

        for (int i = 0; i < whiteKeys.size(); i++) {
            float x = i * currentWhiteWidth;
            float wW = x + currentWhiteWidth;
            WhiteKey whiteKey = (WhiteKey) whiteKeys.get(i);
            // White keys span from the top to the full parent height, and black keys are placed
            // over their upper part.
            whiteKey.getBounds().set(x, 0, wW, parentH);
            whiteKey.setPadding(whiteKeyTouchPadding);
        }

        // In narrow mode the touch edges scale by narrow over wide white width, as the positions
        // do below.
        if (!wideLayout) {
            l = (l * narrowWhiteKeyWidth) / whiteKeyWidth;
            r = (r * narrowWhiteKeyWidth) / whiteKeyWidth;
        }

        // j counts black keys separately; white keys E (i % 7 == 2) and B (i % 7 == 6) have no
        // black key after them, so j advances five times per octave.
        for (int i = 0, j = 0; i < whiteKeys.size(); i++) {
            if (i % 7 != 2 && i % 7 != 6) {
                float dx = (float) view.getResources().getDimensionPixelSize(blackKeyPositions[i%7]);
                if (!wideLayout) {
                    // Example: a 30-pixel offset, with a 60-pixel wide width and a 45-pixel narrow
                    // width, becomes 30 * 45 / 60 = 22.5.
                    dx = (dx * narrowWhiteKeyWidth) / whiteKeyWidth;
                }

                float x = i * currentWhiteWidth + dx;
                float wW = x + currentBlackWidth;

                BlackKey blackKey = (BlackKey) blackKeys.get(j);
                blackKey.getBounds().set(x, 0, wW, blackKeyHeight);


                RectF hitRect = blackKey.getHitRect();
                // Updates the existing rectangle so the references already given to white keys
                // follow the new layout.
                hitRect.set(x + l, t, x + r, b);
                // hitRect is the key's own RectF. The white keys below keep references to this same
                // object.
                blackKey.setHitRect(hitRect);
                j++;
            }
        }

        for (int i = 0; i < whiteKeys.size(); i++) {

            // Entry i % 7 is the black key just after this white key; entry (i + 6) % 7 belongs to
            // the previous white key, so it is the black key just before. For D (i % 7 = 1) these
            // are 1 and 0.
            int leftBlack  = blackIndexByWhiteKey[i%7];
            int rightBlack = blackIndexByWhiteKey[(i+6)%7];

            //Add the hitrect of the adjacent black keys to the white key
            if (leftBlack >= 0) {
                // Adding (i / 7) * 5 turns the index within the octave into a blackKeys index; for
                // example, D in the second octave (i = 8) gets black keys 6 and 5.
                RectF hitRect = ((BlackKey) blackKeys.get(leftBlack + (i / 7) * 5)).getHitRect();
                if (hitRect != null)
                    ((WhiteKey) whiteKeys.get(i)).addHitRect(hitRect);
            }

            if (rightBlack >= 0) {
                RectF hitRect = ((BlackKey) blackKeys.get(rightBlack + (i / 7) * 5)).getHitRect();
                if (hitRect != null)
                    ((WhiteKey) whiteKeys.get(i)).addHitRect(hitRect);
            }
        }

        super.onMeasure(parentW, parentH);
    }

    @Override
    public int getLayoutType() {
        return 0;
    }


}
