/*
 * Base for light-effect layouts. A subclass supplies its steps as NoteSprite objects, wrap flags
 * for each axis, a group count and an extent. createRenderState turns the steps into a LoopAction
 * whose children are EffectState objects from an ActionEffectManager, one per step, with screen
 * points, grid cells and curves filled in. drawWithOffsets reads that LoopAction on each frame and
 * picks alpha and scale from the curves by comparing the uptime clock with each child's start
 * time. The static factories build a layout either by reflection from a class or from a MIDI
 * stream or file.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.SparseBooleanArray;

import com.sec.musicstudio.instrument.looper.CellLocator;
import com.sec.musicstudio.instrument.looper.ShotType;
import com.sec.soloist.doc.file.midi.MidiFile;
import com.sec.soloist.doc.file.midi.MidiParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public abstract class AbstractLayout {

    protected abstract NoteSprite[] getSteps();

    protected abstract boolean isHorizontalWrap();

    protected abstract boolean isVerticalWrap();

    protected abstract int getGroupCount();

    protected abstract int getExtent();


    /**
     * x and y are the pixel point where the animation starts, cellIndex is its grid cell, and
     * divWidth and divHeight are the pixel size of one grid step. scale stretches the curves and
     * the repeat count. frames must hold at least one bitmap, because the size of the first one
     * centres every sprite.
     */
    public LoopAction createRenderState(int laneId, long startTime,
                                        int x, int y, int cellIndex, int divWidth, int divHeight,
                                        ActionEffectManager renderPool,
                                        Bitmap[] frames, float scale, LightingColorFilter[] filters,
                                        ShotType shotType, boolean drawOnShot) {

        LoopAction loopAction = new LoopAction(laneId);

        NoteSprite[] notes = getSteps();

        float time = 0;

        int oY = CellLocator.getRow(cellIndex);
        int oX = CellLocator.getColumn(cellIndex);

        // Only a shot with drawOnShot marks the action active. An active action is shifted one
        // cell right under horizontal wrap, and drawWithOffsets refuses its negative cell indices.
        if ((shotType == ShotType.TYPE_SHOT) && drawOnShot) {
            loopAction.active = true;
        }

        // Wrapping folds the point into the first cell and counts columns from 0: x 250 with
        // divWidth 100 becomes 50, or 150 when the action is active.
        if (isHorizontalWrap()) {
            x = x % divWidth;
            oX = 0;
            if (loopAction.active) {
                x += divWidth;
            }
        }

        if (isVerticalWrap()) {
            y = y % divHeight;
            oY = 0;
        }


        for (NoteSprite step : notes) {

            // The lists are cleared so that the state holds only this step's points, even if
            // obtainState hands back an object that was used before.
            EffectState effectState = renderPool.obtainState();

            effectState.startTime = startTime;
            effectState.frames = frames;
            effectState.effects.clear();
            effectState.sprites.clear();
            effectState.cells.clear();
            effectState.recycled.clear();

            for (int[] offset : step.offsets) {

                // x,y = location form where it must start animation
                // location of the visible layer which is nearest this point

                int x_effect = x + (offset[0] * divWidth);
                // Offsets are in grid steps: with offset {2,0}, x 300 and divWidth 100, the effect
                // point is at x 500 on the same row.
                int y_effect = y + (offset[1] * divHeight);

                effectState.effects.add(new int[]{x_effect, y_effect});
                // recycled holds the grid column and row of the lit cell, which drawWithOffsets
                // turns into a cell index.
                effectState.recycled.add(new int[]{oX + offset[0], oY + offset[1]});
                effectState.cells.add(new Rect(offset[0] - divWidth, offset[1] - divHeight,
                        offset[0] - divWidth + (divWidth << 1), offset[1] - divHeight + (divHeight << 1)));
                // This is the top-left corner that centres frames[0] on the effect point: a
                // 64-pixel-wide frame at x 500 starts at x 468.
                effectState.sprites.add(new int[]{x_effect - (effectState.frames[0].getWidth() >> 1), y_effect - (effectState.frames[0].getHeight() >> 1)});

            }

            effectState.alphaCurve = step.downCurveAt(scale);
            effectState.timeCurve = step.upCurveAt(scale);

            // time ends as the longest curve duration across all steps. It becomes
            // loopAction.duration, the elapsed cutoff used in drawWithOffsets.
            float timeCurveDuration = effectState.timeCurve.getDuration();
            float alphaCurveDuration = effectState.alphaCurve.getDuration();
            if (time < timeCurveDuration)
                time = timeCurveDuration;
            if (time < alphaCurveDuration)
                time = alphaCurveDuration;
            if (effectState.duration > 1) {
                effectState.duration = (int) (step.size * scale);
            }

            // Caller filters, when given, replace the step's own palette for every step.
            if (filters != null) {
                effectState.filters = filters;
            } else {
                effectState.filters = step.palette;
            }

            // The step's alpha is stored in scale, and drawWithOffsets uses it as a multiplier on
            // the curve alpha, not as a size.
            effectState.scale = step.alpha;

            effectState.paint.setAntiAlias(true);
            effectState.paint.setFilterBitmap(true);
            effectState.paint.setDither(true);

            // drawWithOffsets skips any child whose looping flag is not set.
            effectState.looping = true;

            loopAction.children.add(effectState);

        }

        loopAction.duration = (int) time;
        // The extent is scaled and truncated: an extent of 94 at scale 0.5 gives 47.
        loopAction.repeatCount = (int) (getExtent() * scale);
        return loopAction;
    }


    /**
     * Requires a public no-argument constructor. A null class returns null, and any reflection
     * failure is rethrown as a RuntimeException that names the class. Every step of the new layout
     * gets the given height before it is returned.
     */
    public static AbstractLayout createScript(Class scriptClasss, int height) {

        AbstractLayout pattern = null;
        if (scriptClasss != null) {

            try {

                Constructor constructor = scriptClasss.getConstructor();
                pattern = (AbstractLayout) constructor.newInstance();

                NoteSprite[] notes = pattern.getSteps();
                for (NoteSprite noteSprite : notes) {
                    noteSprite.setHeight(height);
                }


            } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
                throw new RuntimeException("Fail to generator script : " + scriptClasss.getName());
            }
        }

        return pattern;
    }


    /**
     * Returns null when the stream does not parse as MIDI. Otherwise it returns a MidiPattern
     * whose sprites are all resized to w by h. The stream is left open for the caller to close.
     */
    public static AbstractLayout fromMidi(InputStream inputStream, int w, int h) {

        MidiParser parser = new MidiParser();
        MidiFile file = new MidiFile();
        AbstractLayout pattern = null;
        if (parser.parseMidiFile(file, inputStream)) {
            pattern = new MidiPattern(file, w);

            NoteSprite[] sprites = pattern.getSteps();

            for (NoteSprite sprite : sprites) {
                sprite.resize(w, h);
            }

        }
        return pattern;
    }

    /**
     * A missing file is logged and gives null; the stream is closed in finally whether or not
     * parsing succeeded.
     */
    public static AbstractLayout fromFile(File file, int w, int h) {
        AbstractLayout pattern = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            pattern = fromMidi(inputStream, w, h);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return pattern;
    }


    /**
     * Plain drawing with no forced time, alpha or color: all three overrides are -1.
     */
    public static boolean draw(Canvas canvas, LoopAction loopAction, SparseBooleanArray cells) {

        return drawWithOffsets(canvas, loopAction, cells, -1, -1, -1);
    }

    /**
     * Returns true while the action plays and every looping child is still within
     * loopAction.duration. It also returns true when the action is paused, though nothing is drawn
     * then. A null action or any other state returns false. A def of 0 or more forces drawing even
     * when not playing and freezes each child at a fixed elapsed value. An _alpha above 0 fixes
     * the scale, and a colorIndex above 0 picks one filter for all frames. When cells is not null,
     * the index of each grid cell that gets drawn is appended to it.
     */
    public static boolean drawWithOffsets(Canvas canvas, LoopAction loopAction,
                                          SparseBooleanArray cells, int def, int _alpha, int colorIndex) {

        boolean drawIt = false;

        long currentTime = SystemClock.uptimeMillis();

        if (loopAction != null) {
            if ((loopAction.state == PlayState.PLAY) || (def >= 0)) {

                drawIt = true;

                for (EffectState effectState : loopAction.children) {

                    if (effectState.looping) {

                        // shift everything to same start
                        int elapsed = (int) (currentTime - effectState.startTime);

                        // normalize by repeat cycle
                        if (effectState.duration > 1) {
                            // For example, with a duration of 250, an elapsed time of 600 becomes
                            // 100.
                            elapsed %= effectState.duration;
                        }

                        // When a time is forced, repeatCount takes precedence over def whenever it
                        // is 0 or more.
                        if (def >= 0) {
                            if (loopAction.repeatCount >= 0) {
                                elapsed = loopAction.repeatCount;
                            } else {
                                elapsed = def;
                            }
                        }

                        // A single child past loopAction.duration makes the result false for the
                        // whole action.
                        drawIt = elapsed <= loopAction.duration && drawIt;

                        // extract scale value
                        float scale;
                        // An _alpha of 50 gives half size; otherwise a time-curve value of 105
                        // gives 1.05 times the bitmap size.
                        if (_alpha > 0) {
                            scale = _alpha / 100f;
                        } else {
                            scale = effectState.timeCurve.valueAt(elapsed) / 100f;
                        }
                        // extract alpha value
                        int alpha = (int) effectState.alphaCurve.valueAt(elapsed);

                        // A child whose curve alpha is outside 1 to 255 draws nothing this frame,
                        // but it has already counted toward the returned result.
                        if ((alpha <= 0) || (alpha > 255)) {
                            continue;
                        }

                        effectState.paint.setAlpha(alpha);

                        for (int sprite = 0; sprite < effectState.sprites.size(); sprite++) {

                            // skip points outside the canvas
                            if ((((int[]) effectState.effects.get(sprite))[0] <= 0) || (((int[]) effectState.effects.get(sprite))[1] <= 0)) {
                                continue;
                            }

                            if ((((int[]) effectState.effects.get(sprite))[0] >= canvas.getWidth()) || (((int[]) effectState.effects.get(sprite))[1] >= canvas.getHeight())) {
                                continue;
                            }

                            int[] trueCell = (int[]) effectState.recycled.get(sprite);
                            int cellId = CellLocator.getCellCount();
                            // getCellIndex takes the row first, so the column and row are passed
                            // in the reverse of their order in recycled.
                            int actualCellPos = CellLocator.getCellIndex(trueCell[1], trueCell[0]);
                            if (cells != null) {
                                // An index at or past the cell count is never recorded, and a
                                // negative one is recorded only for an inactive action. The same
                                // test skips the bitmap draw below.
                                if ((actualCellPos < cellId) && (!loopAction.active || (actualCellPos >= 0))) {
                                    cells.append(actualCellPos, true);
                                }
                            }

                            effectState.matrix.reset();
                            // Translating to the sprite corner and then scaling about the effect
                            // point keeps the bitmap centred as it grows or shrinks.
                            effectState.matrix.setTranslate(((int[]) effectState.sprites.get(sprite))[0], ((int[]) effectState.sprites.get(sprite))[1]);
                            // resize from center point of the bitmap
                            effectState.matrix.postScale(scale, scale, ((int[]) effectState.effects.get(sprite))[0], ((int[]) effectState.effects.get(sprite))[1]);

                            for (int i = 0; i < effectState.frames.length; i++) {
                                float alpha_ = effectState.scale;
                                // This scales the curve alpha for each frame. With alpha 200 and
                                // scale 0.5, every frame gets 100.
                                effectState.paint.setAlpha((int) (alpha_ * alpha));
                                // Without a colorIndex, frame i uses filter i, so filters needs at
                                // least as many entries as frames.
                                effectState.paint.setColorFilter((colorIndex > 0) ? effectState.filters[colorIndex] : effectState.filters[i]);
                                if ((actualCellPos >= cellId) || (loopAction.active && !((actualCellPos >= 0)))) {
                                    continue;
                                }
                                canvas.drawBitmap(effectState.frames[i], effectState.matrix, effectState.paint);
                            }
                        }

                    }

                }
            } else if (loopAction.state == PlayState.PAUSE) {
                drawIt = true;
            }
        }
        return drawIt;
    }

}
