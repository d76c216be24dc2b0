/*
 * Turns a script's steps into an animation effect (AE) placed at a touch point and slot on the
 * looper grid, then draws that effect frame by frame. buildAE makes one FrameState per step,
 * holding screen centers, grid cells, bitmap origins, and alpha and scale curves scaled by speed.
 * drawFrame later reads those states, evaluates the curves at the elapsed time, records the grid
 * slots it covers and draws each icon bitmap. Scripts come either from a subclass through
 * reflection or from a parsed MIDI stream, and both ways set the layer on every step before the
 * script is returned.
 */
package com.sec.musicstudio.instrument.looper.vi.scripts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.SparseBooleanArray;

import com.sec.musicstudio.instrument.looper.LooperConst;
import com.sec.musicstudio.instrument.looper.LooperGrid;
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

/**
 * Subclasses supply the step table and wrap flags, while the static helpers create scripts and
 * render the built effects.
 */
public abstract class AbsAEScript {
    protected abstract Step[] getSteps();    // This method will return an array of step .
    protected abstract boolean isWrapX();     //Positions wrap within one cell in X direction, if true.
    protected abstract boolean isWrapY();     //Positions wrap within one cell in Y direction, if true.
    protected abstract int getOffset();
    protected abstract int getDuration();     //Scaled by speed, gives the offset time of the effect.

    public AbsAEScript() {
    }

    // Build an animation effect from the steps of this script.
    // time - start time
    // x,y - offset
    // slot - slot index
    // GRID_W,GRID_H - cell size in pixel.
    // factory - creates the frame states
    // icons - Bitmaps
    // speed
    // filter - LightingColorFilter
    // type - LooperConst.PLAY_TYPE
    public AE buildAE(int id, long time, int x, int y, int slot, final int GRID_W, final int GRID_H, FrameFactory factory, Bitmap[] icons, float speed,
                      LightingColorFilter[] filter, LooperConst.PLAY_TYPE type, boolean randomized) {

        AE ae = new AE(id);     // Ani Effect.
        Step[] steps = getSteps();  //Get Steps definition of the effect.
        int i,j;

        i = LooperGrid.getSlotRow(slot);  //Row of the slot.
        j = LooperGrid.getSlotColumn(slot); //Column of the slot.

        float max = 0.0F;

        // Only a randomized shot-type play marks the effect as one-shot; this flag changes the X
        // wrap offset and also which grid indices drawFrame records and draws.
        if (type == LooperConst.PLAY_TYPE.TYPE_SHOT && randomized) {
            ae.oneShot = true;
        }

        // Wrapping keeps only the position inside one cell and sets the base column to 0, so cells
        // record relative columns; e.g. x=250 with GRID_W=100 becomes 50, or 150 when one-shot.
        if (isWrapX()) {
            x = x % GRID_W;
            j = 0;
            x = ae.oneShot ? x + GRID_W : x;
        }
        // Same reduction for Y, but without the one-shot shift; the base row becomes 0.
        if (isWrapY()) {
            y = y % GRID_H;
            i = 0;
        }

        // Each step gets a FrameState from the factory, and its lists are cleared first so a
        // reused state cannot keep points from an earlier build.
        for(Step step : steps) {    //for each action
            FrameState frame = factory.create( );  //create a framestate.

            frame.startTime = time;
            frame.bitmaps = icons;
            frame.centers.clear();
            frame.origins.clear();
            frame.areas.clear();
            frame.cells.clear();

            // Build dst spot and pit spot
            // p[0] is the cell column, p[1] is the cell row
            for(int[] p : step.cells) {

                // Screen position of the cell, e.g. x=50, GRID_W=100 and p[0]=2 give sx=250; the
                // origin below subtracts half the first icon's size so that icon is centred on
                // this point, which needs icons to hold at least one bitmap.
                int sx = x + p[0] * GRID_W;
                int sy = y + p[1] * GRID_H;

                /*
                 * dst coordinate (coordinate in screen)
                 */
                frame.centers.add(new int[]{sx, sy});
                /*
                 * grid coordinate
                 */
                frame.cells.add(new int[]{p[0] + j, p[1] + i});
                /*
                 * reference area
                 */
                frame.areas.add(new Rect(p[0] - GRID_W, p[1] - GRID_H, p[0] - GRID_W + (GRID_W << 1),
                                     p[1] - GRID_H + (GRID_H << 1)));

                /*
                 * pit spot (pivot point of bitmap)
                 */
                frame.origins.add(new int[]{sx - (frame.bitmaps[0].getWidth( ) >> 1), sy - (frame.bitmaps[0].getHeight( ) >> 1)});

            }

            // Fade in or out the scene.
            frame.alphaCurve = step.createAlphaCurve(speed);
            // scaling
            frame.scaleCurve = step.createScaleCurve(speed);
            // The effect duration is the longest curve over all steps and both curves, e.g. alpha
            // 400 and scale 600 in one step and 300 in another give 600.
            max = (max < frame.alphaCurve.getLength( )) ? frame.alphaCurve.getLength( ) : max;
            max = max < frame.scaleCurve.getLength( ) ? frame.scaleCurve.getLength( ) : max;

            if(frame.period > 1)
                frame.period = (int)(step.period * speed);

            // A filter array passed by the caller overrides each step's own filters.
            if(filter != null)
                frame.filters = filter;
            else
                frame.filters = step.filters;

            frame.alphaFactor = step.alphaFactor;

            {
                // Each FrameState owns the Paint that drawFrame uses, so the flags are set on
                // every frame.
                Paint pt = frame.paint;
                pt.setAntiAlias(true);
                pt.setFilterBitmap(true);
                pt.setDither(true);
            }
            // drawFrame skips frames that are not active.
            frame.active = true;
            ae.frames.add(frame);
        }

        // drawFrame compares elapsed time against this value to decide whether the animation is
        // still running.
        ae.duration = (int)max;
        // In sync mode drawFrame uses this value as the time whenever it is non-negative.
        ae.offsetTime = (int)(getDuration( ) * speed);

        return ae;
    }

    // Create a AE scipt
    public static AbsAEScript createScript(Class clazz, int layer) {
        // Returns null when clazz is null; otherwise the class needs a public no-argument
        // constructor, and any reflection failure is printed and rethrown as a RuntimeException
        // naming the class.
        AbsAEScript script = null;
        if(null !=  clazz) {
            try {
                Constructor constructor = clazz.getConstructor();
                script = (AbsAEScript)constructor.newInstance();
                Step[] steps = script.getSteps( );
                // Sets the layer on every step returned by the new instance.
                for(Step step : steps) {
                    step.setLayer(layer);
                }
            } catch(IllegalAccessException e) {
                e.printStackTrace( );
                throw new RuntimeException("Fail to generator script : " + clazz.getName( ));
            } catch(InvocationTargetException e) {
                e.printStackTrace( );
                throw new RuntimeException("Fail to generator script : " + clazz.getName( ));
            } catch(InstantiationException e) {
                e.printStackTrace( );
                throw new RuntimeException("Fail to generator script : " + clazz.getName( ));
            } catch(NoSuchMethodException e) {
                e.printStackTrace( );
                throw new RuntimeException("Fail to generator script : " + clazz.getName( ));
            }
        }
        return script;
    }

    // make a AE script created by midi signal logic
    public static AbsAEScript fromMidiStream(InputStream is, int layer, int PPQ) {
        // Returns null when the parser reports failure; the stream is not closed here, so the
        // caller still owns it.
        AbsAEScript script = null;
        MidiParser parser = new MidiParser( );
        MidiFile file = new MidiFile( );
        if(parser.parseMidiFile(file, is)) {
            script = new MidiScript(file, layer);
            Step[] steps = script.getSteps( );
            // Each step gets the layer and the PPQ resolution.
            for(Step step : steps)
                step.setLayerAndResolution(layer, PPQ);
        }
        return script;
    }

    // Construct AE
    public static AbsAEScript fromMidiFile(File f, int layer, int PPQ) {
        // Returns null when the file cannot be opened; I/O errors are printed, not thrown.
        AbsAEScript script = null;
        try {
            InputStream is = new FileInputStream(f);
            // The finally closes the stream even when parsing throws, and an IOException from
            // close is caught below while any script already assigned is still returned.
            try {
                script = fromMidiStream(is, layer, PPQ);
            } finally {
                is.close( );
            }
        } catch(FileNotFoundException e) {
            e.printStackTrace( );
        } catch(IOException e) {
            e.printStackTrace( );
        }
        return script;
    }

    /**
     * Draws with no sync, no scale override and no filter index, so each frame uses its own curves
     * and per-bitmap filters.
     */
    public static boolean drawFrame(Canvas canvas, AE ae, SparseBooleanArray slots) {
        return drawFrame(canvas, ae, slots, -1, -1, -1);
    }

    /*
     * return 'true' if animation is not finished yet or is paused.
     */
    public static boolean drawFrame(Canvas canvas, AE ae, SparseBooleanArray slots, int sync, int alpha, int devider) {
        boolean hit = false;
        final long now = SystemClock.uptimeMillis( );
        // Frames are drawn while the effect plays or whenever a sync value is given, even if it is
        // paused or stopped; a paused effect with no sync draws nothing but still reports true.
        if(ae != null && (ae.state == AE.STATE.PLAY || sync >= 0)) {
            hit = true;
            for(FrameState current : ae.frames) {
                if(current.active) {
                    // Elapsed milliseconds since the frame started; with a period above 1 it
                    // loops, e.g. 1250 ms with period 500 gives 250.
                    int t = (int)(now - current.startTime);
                    if(current.period > 1)   //keep zero.
                        t = (int)(t % current.period);
                    // Sync mode pins the time to offsetTime when that is non-negative, else to the
                    // sync value.
                    if(sync >= 0) {
                        t = ae.offsetTime >= 0 ? ae.offsetTime : sync;
                    }

                    // Once any frame's time passes the duration, the result is false for the rest
                    // of the call.
                    hit = t > ae.duration ? false : hit;
                    // A positive alpha argument replaces the scale curve as a percent, e.g. 150
                    // gives 1.5.
                    float scale = (alpha > 0) ? ((float)alpha / 100.f) : (current.scaleCurve.getValue(t) / 100.f);
                    int ia = (int)current.alphaCurve.getValue(t);
                    // Frames whose curve alpha falls outside 1 to 255 are skipped, including slot
                    // marking.
                    if(ia <= 0 || ia > 0xff)
                        continue;

                    current.paint.setAlpha(ia);
                    for(int i = 0; i < current.origins.size( ); i++) {
                        // Points on or beyond any canvas edge, 0 included, are neither marked nor
                        // drawn.
                        if(current.centers.get(i)[0] <= 0 || current.centers.get(i)[1] <= 0)
                            continue;
                        if(current.centers.get(i)[0] >= canvas.getWidth( ) || current.centers.get(i)[1] >= canvas.getHeight( ))
                            continue;

                        int[] rc = current.cells.get(i);
                        int grid_max = LooperGrid.getGridCount( );
                        // Cells store column first, but getGridIndex takes the row first.
                        int idx = LooperGrid.getGridIndex(rc[1], rc[0]);

                        // Note the finger hit.
                        if(slots != null && idx < grid_max) {
                            // One-shot effects record only non-negative indices; others record any
                            // index below the grid count.
                            if(!ae.oneShot || idx >= 0)
                                slots.append(idx, true);
                        }

                        // The bitmap is moved to its origin and then scaled around its center, so
                        // it grows from its middle.
                        current.matrix.reset( );

                        current.matrix.setTranslate(current.origins.get(i)[0], current.origins.get(i)[1]);
                        current.matrix.postScale(scale, scale, current.centers.get(i)[0], current.centers.get(i)[1]);
                        for(int j = 0; j < current.bitmaps.length; j++) {
                            float m = current.alphaFactor;
                            // This scales the curve alpha for each bitmap, e.g. factor 0.5 from
                            // 200 gives 100 for every bitmap.
                            current.paint.setAlpha((int)(m * ia));
                            // A positive divider picks one filter for all bitmaps; otherwise
                            // bitmap j uses filter j, so filters must be at least as long as
                            // bitmaps.
                            current.paint.setColorFilter(devider > 0 ? current.filters[devider] : current.filters[j]);
                            // Drawing uses the same index rule as slot marking.
                            if(idx < grid_max && (!ae.oneShot || idx >= 0))
                                canvas.drawBitmap(current.bitmaps[j], current.matrix, current.paint);
                        }
                    }
                }
            }
        } else if(ae != null && ae.state == AE.STATE.PAUSE) {
            hit = true;
        }
        return hit;
    }

    /**
     * Holds the frames and timing that buildAE fills and drawFrame reads; state starts as PLAY, so
     * a new effect draws at once.
     */
    public static class AE {
        public enum STATE {
            PLAY, PAUSE, STOP
        }

        //Animation effect.
        final int id;
        STATE state = STATE.PLAY;
        long duration;
        int offsetTime;
        boolean oneShot = false;
        ArrayList<FrameState> frames = new ArrayList<>( );
        AE(int id) {
            this.id = id;
        }
    }
}
