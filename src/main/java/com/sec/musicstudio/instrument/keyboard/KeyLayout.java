/*
 * Builds six octaves of piano keys starting at note 36 and lays them out. createKeys creates the
 * white and black keys of each octave, registers this layout for their pointer and move callbacks,
 * and stores them in the whiteKeys and blackKeys lists it shares with AbstractKeyboard. onMeasure
 * reads those lists, so createKeys must run first. It places the white keys side by side at full
 * height and puts each black key at a per-octave offset. Each white key also gets the hit rects of
 * its neighbouring black keys. The index arithmetic in onMeasure assumes seven white and five
 * black keys per octave.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.keyboard.element.KeyboardView;
import com.sec.musicstudio.instrument.keyboard.element.multitouch.PointerListener;
import com.sec.musicstudio.instrument.keyboard.element.multitouch.PointerMoveListener;
import com.sec.musicstudio.instrument.keyboard.element.multitouch.PointerState;

/**
 * GUI Key layout
 */
public class KeyLayout extends AbstractKeyboard {
    /**
     * dimension resources of the black key offsets, one per white key of an octave
     */
    protected int[] blackKeyPositions = new int[]{R.dimen.keyboard_black_key_position_1, R.dimen
            .keyboard_black_key_position_2, R.dimen.keyboard_black_key_position_3, R.dimen
            .keyboard_black_key_position_4, R.dimen.keyboard_black_key_position_5,
            R.dimen.keyboard_black_key_position_6, R.dimen.keyboard_black_key_position_7};

    // index of the black key following each white key within an octave, -1 if none
    private int[] keyIndexMap = new int[]{0, 1, -1, 2, 3, 4, -1};

    KeyLayout(KeyboardView parent) {
        super(parent);
    }

    @Override
    protected void createKeys() {
        whiteKeyWidth = view.getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_w);
        blackKeyWidth = view.getResources().getDimensionPixelSize(R.dimen.keyboard_black_key_w);
        narrowWhiteKeyWidth = view.getResources().getDimensionPixelSize(R.dimen
                .keyboard_narrow_white_key_w);
        narrowBlackKeyWidth = view.getResources().getDimensionPixelSize(R.dimen
                .keyboard_narrow_black_key_w);
        // Runs after all four widths above are loaded, so it sees the values set by this call.
        updateKeyWidths();

        // Load the key drawables once and share them between all keys
        Drawable wKeyC = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_c_off);
        Drawable wKeyD = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_d_off);
        Drawable wKeyE = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_b_off);
        Drawable wKeyF = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_c_off);
        Drawable wKeyG = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_g_off);
        Drawable wKeyA = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_a_off);
        Drawable wKeyB = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_b_off);
        Drawable wKeyC_On = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_c_on);
        Drawable wKeyD_On = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_d_on);
        Drawable wKeyE_On = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_b_on);
        Drawable wKeyF_On = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_c_on);
        Drawable wKeyG_On = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_g_on);
        Drawable wKeyA_On = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_a_on);
        Drawable wKeyB_On = view.getContext().getDrawable(R.drawable
                .sc_btn_w_key_b_on);
        Drawable bKeyOff = view.getContext().getDrawable(R.drawable
                .sc_btn_b_key_off);
        Drawable bKeyOn = view.getContext().getDrawable(R.drawable
                .sc_btn_b_key_on);
        // The E entry loads the same image as B, and the F entry the same image as C. The on-state
        // array repeats this pairing.
        Drawable[] wKeys = {wKeyC, wKeyD, wKeyE, wKeyF, wKeyG, wKeyA, wKeyB};
        Drawable[] wKeyOns = {wKeyC_On, wKeyD_On, wKeyE_On, wKeyF_On, wKeyG_On, wKeyA_On,
                wKeyB_On};

        for (int o = 0; o < 6; o++) { // octaves
            // Each octave spans 12 semitones: octave 0 starts at note 36 and octave 5 at note 96.
            int startNote = o * 12 + 36;
            for (int n = 0; n < whiteKeyOffsets.length; n++) { // white keys
                WhiteKey key = new WhiteKey(view, startNote + whiteKeyOffsets[n], wKeys[n % 7],
                        wKeyOns[n % 7]);
                // This layout receives every key's pointer and move callbacks and is added as the
                // key's PointerState child.
                key.setPointerListener((PointerListener) this);
                key.setMoveListener((PointerMoveListener) this);
                key.addChild((PointerState) this);
                whiteKeys.add(key);
                addChild(key);
            }
            for (int n = 0; n < blackKeyOffsets.length; n++) { // black keys
                BlackKey key = new BlackKey(view, startNote + blackKeyOffsets[n], bKeyOff,
                        bKeyOn);
                key.setPointerListener((PointerListener) this);
                key.setMoveListener((PointerMoveListener) this);
                key.addChild((PointerState) this);
                blackKeys.add(key);
                addChild(key);
            }
        }
    }

    @Override
    public void onMeasure(float parentWidth, float parentHeight) {
        float blackBoundsL, blackL, blackR;
        // Used as the bottom edge of each black key's bounds, which makes it the key's height
        // because the top is 0.
        float blackW = view.getResources().getDimensionPixelSize(R.dimen.analogkeyboard_black_key_h);
        float blackTouchL = view.getResources().getDimensionPixelSize(R.dimen.keyboard_black_touch_l);
        float blackTouchR = view.getResources().getDimensionPixelSize(R.dimen.keyboard_black_touch_r);
        float blackTouchT = view.getResources().getDimensionPixelSize(R.dimen.keyboard_black_touch_t);
        float blackTouchB = view.getResources().getDimensionPixelSize(R.dimen.analogkeyboard_black_key_h);
        float whiteKeyMargin = view.getResources().getDimensionPixelOffset(R.dimen.keyboard_white_key_margin);
        // Padding with the margin on the left and right and none on top or bottom. The same RectF
        // is passed to every white key.
        RectF rect = new RectF(whiteKeyMargin, 0, whiteKeyMargin, 0);

        float whiteKeyLeft, whiteKeyRight;
        for (int i = 0; i < whiteKeys.size(); i++) {
            whiteKeyLeft = i * currentWhiteWidth;
            whiteKeyRight = whiteKeyLeft + currentWhiteWidth;
            WhiteKey key = (WhiteKey) whiteKeys.get(i);
            // White key i spans [i * currentWhiteWidth, (i + 1) * currentWhiteWidth]. For example,
            // with width 80, key 3 spans 240 to 320.
            key.getBounds().set(whiteKeyLeft, 0, whiteKeyRight, parentHeight);
            key.setPadding(rect);
        }

        // Scale the black key touch offsets for the narrow layout
        if (!wideLayout) {
            // Touch offsets are given for the wide key width and are scaled proportionally. For
            // example, an offset of 20 with narrow width 60 and wide width 80 becomes 15.
            blackTouchL = narrowWhiteKeyWidth * blackTouchL / whiteKeyWidth;
            blackTouchR = narrowWhiteKeyWidth * blackTouchR / whiteKeyWidth;
        }

        int blackIndex = 0;
        for (int i = 0; i < whiteKeys.size(); i++) {
            // White keys 2 and 6 of each octave have no black key after them. blackIndex therefore
            // advances only five times per octave, matching the creation order of blackKeys.
            if (i % 7 == 2 || i % 7 == 6) {
                continue;
            }
            blackBoundsL = view.getResources().getDimensionPixelSize(blackKeyPositions[i % 7]);
            // Scale the offset for the narrow layout
            if (!wideLayout) {
                blackBoundsL = blackBoundsL * narrowWhiteKeyWidth / whiteKeyWidth;
            }
            // The offset is relative to the white key the black key follows. For example, white
            // key 8 (second in octave 1) uses position_2 plus 8 * currentWhiteWidth.
            blackL = blackBoundsL + i * currentWhiteWidth;
            blackR = blackL + currentBlackWidth;

            BlackKey key = (BlackKey) blackKeys.get(blackIndex);
            key.getBounds().set(blackL, 0, blackR, blackW);

            RectF touchRect = key.getHitRect();
            // The touch area is narrower than the drawn key horizontally (blackTouchL to
            // blackTouchR from its left edge) and runs from blackTouchT down to the black key
            // height.
            touchRect.set(blackL + blackTouchL, blackTouchT, blackL + blackTouchR,
                    blackTouchB);
            key.setHitRect(touchRect);
            blackIndex++;
        }

        int leftIndex;
        int rightIndex;
        for (int i = 0; i < whiteKeys.size(); i++) {
            // leftIndex is the black key after white key i, and rightIndex is the black key after
            // the previous white key. Because keyIndexMap[6] is -1, a key at octave position 0
            // never looks back into the previous octave. For example, i = 8 gets blackKeys 6 and
            // 5, while i = 7 gets only blackKeys 5.
            leftIndex = keyIndexMap[i % 7];
            rightIndex = keyIndexMap[(i + 6) % 7];

            if (leftIndex >= 0) {
                // (i / 7) * 5 converts the octave number into the first black key index of that
                // octave.
                RectF rectBlack =
                        ((BlackKey) blackKeys.get(leftIndex + (i / 7) * 5)).getHitRect();
                if (rectBlack != null) {
                    ((WhiteKey) whiteKeys.get(i)).addHitRect(rectBlack);
                }
            }

            if (rightIndex >= 0) {
                RectF rectBlack =
                        ((BlackKey) blackKeys.get(rightIndex + (i / 7) * 5)).getHitRect();
                if (rectBlack != null) {
                    ((WhiteKey) whiteKeys.get(i)).addHitRect(rectBlack);
                }
            }
        }

        // Called last so the base class sees the bounds set above.
        super.onMeasure(parentWidth, parentHeight);
    }

    @Override
    public int getLayoutType() {
        return 2;
    }
}
