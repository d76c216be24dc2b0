/*
 * Draws an ADSR envelope editor: a start dot, three draggable handles for attack, decay-sustain
 * and release, and the lines joining their centres. Handle positions, held as view translations,
 * are the only state. Drags arrive through the SampleSlotListener callbacks, which clamp and move
 * the handles, push dependent handles along, and report values with indices 0 to 3 (attack, decay,
 * sustain, release) to the SamplerHost. Decay and sustain are reported during the drag, attack and
 * release when it ends. updateHandlerPositions runs the same formulas backwards to place the
 * handles from given values.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;

public class ADSRView extends RelativeLayout implements SampleSlotListener {

    private ImageView startPointView;
    private SamplerHost supporter;
    private Paint linePaint = new Paint();
    private ADSRHandlerView attackHandler;
    private ADSRHandlerView decaySustainHandler;
    private ADSRHandlerView releaseHandler;
    private int lineWidth;
    private int sustainLineWidth;
    private int startPositionWidth;
    private int handlerWidth;
    private int attackMaxWidth;
    private int decayMaxWidth;
    private int sustainMaxHeight;
    private int sustainMarginTop;
    private int releaseMaxWidth;
    private int halfStartWidth;
    private int halfHandlerWidth;
    private int releaseHandlerOffsetX;

    public ADSRView(Context context) {
        super(context);
        initView(context);
    }

    public ADSRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View handlerContainerView = inflate(context,
                R.layout.sampler_adsr_handler_container, null);

        // the handlers move over the whole view: their container fills it
        addView(handlerContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A ViewGroup skips onDraw by default; without this call the envelope lines would never be
        // painted.
        setWillNotDraw(false);

        lineWidth = getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_line_width);
        linePaint.setAntiAlias(false);
        linePaint.setStrokeWidth(lineWidth);

        startPointView = (ImageView) findViewById(R.id.adsr_start);
        startPointView.setTranslationX(getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_start_point_margin_l));
        startPointView.setTranslationY(getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_start_point_margin_t));

        attackHandler = (ADSRHandlerView) findViewById(R.id.adsr_attack);
        attackHandler.setADSRHandlerViewListener(this);
        // Type 1 handles are dragged only horizontally; the decay-sustain handle (type 0) also
        // moves vertically to set sustain.
        attackHandler.setType(1);
        attackHandler.setTranslationY(getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_attack_handler_margin_t));

        decaySustainHandler = (ADSRHandlerView) findViewById(R.id.adsr_decay_sustain);
        decaySustainHandler.setADSRHandlerViewListener(this);
        decaySustainHandler.setType(0);

        releaseHandler = (ADSRHandlerView) findViewById(R.id.adsr_release);
        releaseHandler.setADSRHandlerViewListener(this);
        releaseHandler.setType(1);
        releaseHandler.setTranslationY(getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_release_handler_margin_t));

        startPositionWidth = getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_start_position_width);
        handlerWidth = getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_handler_width);
        // Centre offsets from a view's left and top edges; these are integer halves, so a 25 px
        // handle gives 12.
        halfStartWidth = startPositionWidth / 2;
        halfHandlerWidth = handlerWidth / 2;
        releaseHandlerOffsetX = getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_release_handler_offset_x);
        attackMaxWidth = getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_attack_max_width);
        decayMaxWidth = getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_decay_max_width);
        sustainMaxHeight = getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_sustain_max_height);
        releaseMaxWidth = getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_release_max_width);
        sustainMarginTop = getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_sustain_margin_t);
        sustainLineWidth = getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_sustain_line_width);
        updateColors();
    }

    /**
     * Tints the start dot, the handles and the line paint with the selected slot's colour; does
     * nothing when no slot is selected (-1).
     */
    public void updateColors() {
        int selectedSlot = SampleSlotRegistry.getInstance().getSelectedSlot();
        if (selectedSlot != -1) {
            int color = getResources().getColor(
                    SampleSlotRegistry.slotColors[selectedSlot]);
            Drawable startDrawable = getContext().getDrawable(
                    R.drawable.sc_sampler_adsr_smalldot);
            startDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            startPointView.setBackground(startDrawable);
            // One drawable instance backs all three handles, so they share one colour filter.
            Drawable handlerDrawable = getContext().getDrawable(
                    R.drawable.sc_sampler_adsr_dot);
            handlerDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            attackHandler.setHandlerBackground(handlerDrawable);
            decaySustainHandler.setHandlerBackground(handlerDrawable);
            releaseHandler.setHandlerBackground(handlerDrawable);
            linePaint.setColor(color);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /**
         * draw the attack line.
         */
        float sx, sy, ex, ey, deltaX;
        // Each line runs between centres, where a centre is a view's X or Y plus half its width.
        sx = startPointView.getX() + halfStartWidth;
        sy = startPointView.getY() + halfStartWidth;
        ex = attackHandler.getX() + halfHandlerWidth;
        ey = attackHandler.getY() + halfHandlerWidth;
        FloatRange delta = computeLineOffset(sx, sy, ex, ey, true);
        // Only the end is trimmed: it is pulled back toward the start so the line stops about half
        // a handle short of the attack centre.
        canvas.drawLine(sx, sy, ex - delta.minValue, ey + delta.maxValue, linePaint);
        /**
         * draw the decay line
         */
        sx = attackHandler.getX() + halfHandlerWidth;
        sy = attackHandler.getY() + halfHandlerWidth;
        ex = decaySustainHandler.getX() + halfHandlerWidth;
        ey = decaySustainHandler.getY() + halfHandlerWidth;
        delta = computeLineOffset(sx, sy, ex, ey, true);
        // Both ends are trimmed here. When the handles are too close for a trim on either axis,
        // both offsets are zero and the decay line is skipped.
        if (delta.minValue != 0 || delta.maxValue != 0) {
            canvas.drawLine(sx + delta.minValue, sy + delta.maxValue, ex
                    - delta.minValue, ey - delta.maxValue, linePaint);
        }
        /**
         * draw the sustain and release lines
         */
        sx = decaySustainHandler.getX() + halfHandlerWidth - lineWidth
                / 2.0f + sustainLineWidth;
        sy = decaySustainHandler.getY() + halfHandlerWidth;
        ex = releaseHandler.getX() + halfHandlerWidth;
        ey = releaseHandler.getY() + halfHandlerWidth;
        delta = computeLineOffset(sx, sy, ex, ey, false);
        // The sustain segment is horizontal at the decay-sustain handle's height, running from its
        // right side (x + 2·half) to deltaX.
        deltaX = decaySustainHandler.getX() + halfHandlerWidth + sustainLineWidth;
        // When the release handle sits less than half a handle to the right and less than half -
        // lineWidth lower, deltaX is pulled left by the overlap: with half 20 and a gap of 8, by
        // 12.
        if (ey - sy < halfHandlerWidth - lineWidth && ex - sx < halfHandlerWidth) {
            deltaX = decaySustainHandler.getX() + halfHandlerWidth
                    + sustainLineWidth - (halfHandlerWidth - (ex - sx));
        }
        canvas.drawLine(decaySustainHandler.getX() + halfHandlerWidth * 2,
                decaySustainHandler.getY() + halfHandlerWidth,
                deltaX,
                decaySustainHandler.getY() + halfHandlerWidth, linePaint);
        // The release line is skipped only when the release handle lies within both small
        // distances of the sustain end.
        if (!(ey - sy < halfHandlerWidth - lineWidth  && ex - sx < halfHandlerWidth - lineWidth)) {
                canvas.drawLine(sx, sy, ex - delta.minValue, ey
                        - delta.maxValue, linePaint);
        }

        // Children paint after onDraw, so the handle dots cover the line ends.
        super.onDraw(canvas);
    }

    /**
     * Returns trim offsets for a line, x in minValue and y in maxValue. The axis with the larger
     * span gets half - lineWidth/2, and the other is scaled by the slope: half 20 and lineWidth 4
     * give 18, so spans of 60 by 30 yield x 18 and y 9. deltaX keeps its sign, while deltaY is
     * absolute.
     */
    private FloatRange computeLineOffset(float sx, float sy, float ex,
                                         float ey, boolean bothDirection) {
        FloatRange delta = new FloatRange();
        float deltaX, deltaY;
        deltaX = ex - sx;
        if (sy > ey) {
            deltaY = sy - ey;
        } else {
            deltaY = ey - sy;
        }
        float offsetX, offsetY;
        if (deltaY > deltaX) {
            offsetY = halfHandlerWidth - lineWidth / 2;
            offsetX = deltaX * offsetY / deltaY;
        } else {
            offsetX = halfHandlerWidth - lineWidth / 2;
            offsetY = deltaY * offsetX / deltaX;
        }
        // For lines trimmed at both ends, an axis whose span is under twice its offset gets 0, so
        // the trims never cross: a span of 30 against an offset of 18 gives 0.
        if (bothDirection) {
            offsetX = deltaX < offsetX * 2 ? 0 : offsetX;
            offsetY = deltaY < offsetY * 2 ? 0 : offsetY;
        }
        delta.minValue = offsetX;
        delta.maxValue = offsetY;
        return delta;
    }

    @Override
    public void onGainChanged(int id, float delta, boolean horizontal) {
        // Runs before the clamps, so any drag event marks the sheet changed even if the handle
        // cannot move.
        supporter.getActivity().markSheetDirty();
        switch (id) {
            case R.id.adsr_attack:
                // Attack stays between the start dot's translation minus the attack offset and
                // attackMaxWidth: at 100 with a max of 150, a delta of 70 becomes 50.
                if (attackHandler.getTranslationX() + delta > attackMaxWidth) {
                    delta = attackMaxWidth - attackHandler.getTranslationX();
                }

                if (attackHandler.getTranslationX() + delta < startPointView
                        .getTranslationX()
                        - getResources()
                        .getDimensionPixelSize(
                                R.dimen.sampler_adsr_attack_handler_offset_x)) {
                    delta = startPointView.getTranslationX()
                            - getResources()
                            .getDimensionPixelSize(
                                    R.dimen.sampler_adsr_attack_handler_offset_x)
                            - attackHandler.getTranslationX();
                }
                attackHandler.setTranslationX(attackHandler.getTranslationX()
                        + delta);
                // Decay-sustain and release move by the same clamped delta, keeping their spacing
                // from attack.
                decaySustainHandler
                        .setTranslationX(decaySustainHandler.getTranslationX()
                                + delta);
                releaseHandler.setTranslationX(releaseHandler.getTranslationX()
                        + delta);
                break;
            case R.id.adsr_decay_sustain:
                if (horizontal) {
                    // Decay stays between attack's translation and decayMaxWidth beyond it, and
                    // release follows it.
                    if (decaySustainHandler.getTranslationX() + delta > attackHandler
                            .getTranslationX() + decayMaxWidth) {
                        delta = attackHandler.getTranslationX()
                                + decayMaxWidth
                                - decaySustainHandler.getTranslationX();
                    }
                    if (decaySustainHandler.getTranslationX() + delta < attackHandler
                            .getTranslationX()) {
                        delta = attackHandler.getTranslationX()
                                - decaySustainHandler.getTranslationX();
                    }
                    decaySustainHandler
                            .setTranslationX(decaySustainHandler.getTranslationX()
                                    + delta);
                    releaseHandler
                            .setTranslationX(releaseHandler.getTranslationX()
                                    + delta);
                    // Index 1 is decay's distance from attack over decayMaxWidth; for example, 45
                    // of 90 gives 0.5.
                    supporter.setSlotGain(1,
                            (decaySustainHandler.getX() - attackHandler.getX())
                                    / decayMaxWidth
                    );
                } else {
                    // Sustain's translationY is held between sustainMarginTop and
                    // sustainMaxHeight.
                    if (decaySustainHandler.getTranslationY() + delta > sustainMaxHeight) {
                        delta = sustainMaxHeight
                                - decaySustainHandler.getTranslationY();
                    }
                    if (decaySustainHandler.getTranslationY() + delta < sustainMarginTop) {
                        delta = sustainMarginTop
                                - decaySustainHandler.getTranslationY();
                    }
                    decaySustainHandler
                            .setTranslationY(decaySustainHandler.getTranslationY()
                                    + delta);
                    // Index 2 falls as the handle moves down. With a max of 200, half 20 and
                    // lineWidth 4, the span is 184, so y 108 gives (200 - 108) / 184 = 0.5.
                    supporter.setSlotGain(
                            2,
                            (sustainMaxHeight - decaySustainHandler
                                    .getY())
                                    / (sustainMaxHeight - (halfHandlerWidth - lineWidth)));
                }
                break;
            case R.id.adsr_release:
                // Release is kept within releaseMaxWidth to the right of the sustain end; its
                // value is reported only when the drag ends.
                if (releaseHandler.getX() + delta > decaySustainHandler.getX()
                        + sustainLineWidth - lineWidth / 2.0f + releaseMaxWidth) {
                    delta = decaySustainHandler.getX()
                            + sustainLineWidth - lineWidth / 2.0f
                            + releaseMaxWidth
                            - releaseHandler.getX();
                }
                if (releaseHandler.getX() + delta < decaySustainHandler.getX()
                        + sustainLineWidth - lineWidth / 2.0f) {
                    delta = decaySustainHandler.getX()
                            + sustainLineWidth - lineWidth / 2.0f
                            - releaseHandler.getX();
                }
                releaseHandler.setTranslationX(releaseHandler.getX() + delta);
                break;
            default:
                break;
        }
        // Redraws the lines for the new handle positions.
        invalidate();
    }

    /**
     * Called when a drag ends. Decay and sustain were already reported while moving, so only
     * attack and release are sent here.
     */
    @Override
    public void onSlotChanged(int id) {
        switch (id) {
            case R.id.adsr_attack:
                // Index 0 is the centre-to-centre distance from the start dot over attackMaxWidth
                // - half.
                supporter
                        .setSlotGain(0,
                                (attackHandler.getX() + halfHandlerWidth
                                        - (startPointView.getX() + halfStartWidth))
                                        / (attackMaxWidth - halfHandlerWidth));
                break;
            case R.id.adsr_release:
                supporter
                        .setSlotGain(
                                3,
                                (releaseHandler.getX() + (lineWidth / 2 + releaseHandlerOffsetX)
                                        - (decaySustainHandler.getX() + sustainLineWidth))
                                        / releaseMaxWidth);
                break;
            default:
                break;
        }
    }

    /**
     * Inverts the reporting formulas. Order matters: decay is placed from attack's new X, and
     * release from decay's, so each must be set before the next is read.
     */
    public void updateHandlerPositions(float attackGain, float decayGain,
                                       float sustainGain, float releaseGain) {
        float attackX, decayX, sustainY, releaseX;
        attackX = startPointView.getX() + halfStartWidth - halfHandlerWidth
                + (attackMaxWidth - halfHandlerWidth) * attackGain;
        attackHandler.setTranslationX(attackX);
        decayX = attackHandler.getX() + decayMaxWidth * decayGain;
        decaySustainHandler.setTranslationX(decayX);
        // Uses the same sustain span as onGainChanged: gain 0.5 with a max of 200 and a span of
        // 184 gives y 108.
        sustainY = sustainMaxHeight
                - (sustainMaxHeight - (halfHandlerWidth - lineWidth))
                * sustainGain;
        decaySustainHandler.setTranslationY(sustainY);
        releaseX = decaySustainHandler.getX() + sustainLineWidth
                - (lineWidth / 2 + releaseHandlerOffsetX) + releaseMaxWidth * releaseGain;
        releaseHandler.setTranslationX(releaseX);
        invalidate();
    }

    /**
     * Must be set before any handle is dragged, because onGainChanged calls it on every move.
     */
    public void setIADSRViewSupporter(SamplerHost supporter) {
        this.supporter = supporter;
    }

}
