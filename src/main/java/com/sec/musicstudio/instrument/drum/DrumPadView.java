/*
 * A frame layout that turns raw touches into pad note events. Once setDrumAssist supplies the pad
 * list, each touch event is passed to a PatchTouchHandler once per pad. The handler reports hits
 * back through this view's NoteSink methods, which relay them to the OnNoteListener if one is set.
 * Until setDrumAssist is called, touches are consumed but ignored. addPatchImage overlays a
 * translucent colored rectangle sized from a hotspot.
 */
package com.sec.musicstudio.instrument.drum;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sec.musicstudio.R;

import java.util.ArrayList;

public class DrumPadView extends FrameLayout implements NoteSink {
    private static String tag = DrumPadView.class.getSimpleName();

    /**
     * Null until setDrumAssist; while null, onTouchEvent does nothing with input.
     */
    protected PatchProvider assist;

    protected PatchTouchHandler touchHandler;

    protected OnNoteListener noteListener;

    /**
     * Untyped list whose elements onTouchEvent casts to DrumPad.
     */
    protected ArrayList patches;

    /**
     * colorIndex in addPatchImage picks from these 19 entries, so valid indexes are 0 to 18;
     * entries 16 to 18 repeat the colors of 0 to 2.
     */
    protected final int[] velocityColors = new int[] { R.color.velocity1, R.color.velocity2,
            R.color.velocity3, R.color.velocity4, R.color.velocity5, R.color.velocity6,
            R.color.velocity7, R.color.velocity8, R.color.velocity9, R.color.velocity10,
            R.color.velocity11, R.color.velocity12, R.color.velocity13, R.color.velocity14,
            R.color.velocity15, R.color.velocity16, R.color.velocity1, R.color.velocity2,
            R.color.velocity3
    };

    public DrumPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrumPadView(Context context) {
        super(context);
    }

    /**
     * Reads the patch list once, then builds a new touch handler whose sink is this view, so a
     * provider must be set before touches have any effect.
     */
    public void setDrumAssist(PatchProvider drumAssist) {
        assist = drumAssist;
        patches = assist.getPatches();
        initTouchHandler();
    }

    public void initTouchHandler() {
        touchHandler = new PatchTouchHandler();
        touchHandler.setNoteSink(this);
    }
    
    /**
     * Every pad sees every event and does its own hit testing; returning true even without a
     * provider keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
        if (assist != null) {
            for (DrumPad pad : (ArrayList<DrumPad>) patches) {
                touchHandler.handleTouch(this, pad, event, false);
            }
            invalidate();
        }
        return true;
    }

    public void setOnNoteListener(OnNoteListener listener) {
        noteListener = listener;
    }    
    
    /**
     * Called by the touch handler; the note is dropped if no listener has been set.
     */
    @Override
	public void playNote(DrumPad pad, int velocity) {
		if (noteListener != null)
			noteListener.playNote(pad, velocity);
	}
	
    @Override
	public void stopNote(DrumPad pad) {
		if (noteListener != null)
			noteListener.stopNote(pad);
	}

    /**
     * The overlay size is the hotspot extent times the scale, for example left 10, right 60 and
     * scaleX 2 give a width of 100. A zero or negative size returns early because
     * Bitmap.createBitmap rejects such sizes.
     */
    protected void addPatchImage(float scaleX, float scaleY, DrumHotspot hotspot, float x, float y,
            int colorIndex) {
        final ImageView imageView;
        final ViewGroup.LayoutParams params;

        imageView = new ImageView(getContext());
        int width = (int) ((hotspot.getRight() - hotspot.getLeft()) * scaleX);
        int height = (int) ((hotspot.getBottom() - hotspot.getTop()) * scaleY);

        if (width <= 0) {
            return;
        }

        if (height <= 0) {
            return;
        }

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        Resources resources = getResources();
        paint.setColor(resources.getColor(velocityColors[colorIndex++]));

        // Alpha 120 of 255 leaves the pad beneath partly visible.
        paint.setAlpha(120);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

        params = new ViewGroup.LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);

        addView(imageView);

        // Translation places the overlay at x and y from the layout's top-left corner.
        imageView.setTranslationX(x);
        imageView.setTranslationY(y);
    }

    public void reset() {
    }
}
