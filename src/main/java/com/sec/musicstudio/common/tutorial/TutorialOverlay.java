/*
 * A full-screen tutorial step drawn as a tinted layer with a transparent rounded hole over a
 * target view, plus text, an optional button and an optional image. attachToView finds the target
 * inside the container and stores its rectangle. onDraw cuts the hole there, and onTouchEvent lets
 * touches inside it reach the views below. The overlay's own handler runs the step's timeout
 * action 300 ms after scheduleTimeout.
 */
package com.sec.musicstudio.common.tutorial;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;

public class TutorialOverlay extends FrameLayout
{
    /**
     * Runs the Runnable carried in a message's obj; a message with no obj does nothing.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.obj != null)
                ((Runnable) msg.obj).run();
        }
    };
    /**
     * 1 turns on the highlight and the touch pass-through. Any other value, such as the builder's
     * default -1, leaves the whole overlay tinted and consuming touches.
     */
    private int mode;
    /**
     * Highlight rectangle in the overlay's coordinates; the -1 defaults mean no highlight until
     * attachToView sets them.
     */
    private float rectLeft;
    private float rectTop;
    private float rectWidth;
    private float rectHeight;
    private Runnable timeoutAction;
    /**
     * Milliseconds before TutorialManager advances on its own; -1 means never.
     */
    private long timeOut;
    private String content;
    private String subtitle;
    private Bitmap image;
    private float imageX;
    private float imageY;
    private float imageWidth;
    private float imageHeight;
    private int targetResId;
    private int insetX;
    private int insetY;
    private int offsetX;
    private int offsetY;
    private int[] targetIndexes;
    private boolean runActionOnTap = false;
    private Runnable onTapAction = null;
    private Paint fillPaint;
    private Paint strokePaint;
    private int backgroundColor = GlobalResources.getResources().getColor(R.color.looper_tutorial_bg_color);

    public TutorialOverlay(Context context)
    {
        super(context);
    }

    public TutorialOverlay(Context context, int layoutId, String title,
            String content, String subtitle, String buttonText, Runnable buttonAction, int mode,
            float rectLeft, float rectTop, float rectWidth, float rectHeight,
            Runnable timeoutAction, long timeOut, Bitmap image, float imageX, float imageY,
            float imageWidth, float imageHeight, int resId, int insetX, int insetY, int offsetX,
            int offsetY, int[] targetIndexes, boolean runActionOnTap, Runnable onTapAction)
    {
        // Views are inflated first because setTitle, setContent and setButton look up their text
        // views in that layout.
        this(context);
        initViews(context, layoutId);
        this.mode = mode;
        this.rectLeft = rectLeft;
        this.rectTop = rectTop;
        this.rectWidth = rectWidth;
        this.rectHeight = rectHeight;
        this.timeoutAction = timeoutAction;
        this.timeOut = timeOut;
        this.content = content;
        this.subtitle = subtitle;
        this.image = image;
        this.imageX = imageX;
        this.imageY = imageY;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.targetResId = resId;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.insetX = insetX;
        this.insetY = insetY;
        this.targetIndexes = targetIndexes;
        this.runActionOnTap = runActionOnTap;
        this.onTapAction = onTapAction;
        setTitle(title);
        setContent(content);
        setButton(buttonText, buttonAction);
    }

    private void initViews(Context context, int layoutId)
    {
        addView(View.inflate(GlobalResources.getContext(), layoutId, null));
        // FrameLayout skips onDraw by default; without this call the tint and highlight would not
        // appear.
        setWillNotDraw(false);

        // Gives the overlay its own layer, so the CLEAR fill erases only the overlay's tint and
        // leaves a see-through hole.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // To draw only stroke around the highlighted rectangle
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4.0f);
        strokePaint.setColor(GlobalResources.getResources().getColor(R.color.looper_tutorial_stroke_color));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches are consumed by default, so the screen under the overlay stays blocked. The
        // bounds are strict: with rectLeft 100 and rectWidth 50, x 120 is inside, while x 100 and
        // x 150 are not.
        boolean consumed = true;
        // Mode 1 highlights a target rectangle; touches inside it are passed through
        if (mode == 1 &&
                event.getX() > rectLeft &&
                event.getX() < (rectLeft + rectWidth) &&
                event.getY() > rectTop &&
                event.getY() < (rectTop + rectHeight)) {
            // A set tap action runs for each touch event inside the box, and the event stays
            // consumed. Without one, returning false lets the container offer the event to the
            // views beneath.
            if (runActionOnTap)
                onTapAction.run();
            else
                consumed = false;
        }
        return consumed;
    }

    private int getResID()
    {
        return targetResId;
    }

    /**
     * Inside the scaled container, the horizontal scale divides all four values; with scale 2, a
     * left edge of 400 becomes 200. Elsewhere the divisor is 1, and a null rect keeps the old
     * values.
     */
    private void setHighlightRect(Rect r, boolean offsetForDpiScaling)
    {
        final float scaleDivisor = (offsetForDpiScaling) ? ScreenDpiScaler.getScaleX() : 1.0f;
        if (r != null) {
            rectLeft = r.left / scaleDivisor;
            rectTop = r.top / scaleDivisor;
            rectWidth = r.width() / scaleDivisor;
            rectHeight = r.height() / scaleDivisor;
        }
    }

    public void attachToView(View parentView)
    {
        // With no target id or no container, the rectangle keeps its -1 defaults, so nothing is
        // highlighted.
        if (getResID() < 0 || parentView == null)
            return;
        View view = parentView.findViewById(getResID());
        if (view == null)
            return;

        boolean offsetByContentView = false;

        Rect parentRect = new Rect();
        // With an index range, only children of the target's parent that carry the same id are
        // counted. The highlight runs from the top-left of the start child to the bottom-right of
        // the end child, and an index that is never reached leaves that rectangle at 0.
        if (targetIndexes != null) {
            // Dynamic rect. Use index to find target
            int index = 0;
            ViewGroup siblingParent = (ViewGroup) view.getParent();
            Rect startRect = new Rect();
            Rect endRect = new Rect();
            for (int i = 0; i < siblingParent.getChildCount(); ++i) {
                if (siblingParent.getChildAt(i).getId() == getResID()) {
                    if (targetIndexes[0] == index)
                        siblingParent.getChildAt(i).getGlobalVisibleRect(startRect);
                    if (targetIndexes[1] == index)
                        siblingParent.getChildAt(i).getGlobalVisibleRect(endRect);
                    ++index;
                }
            }
            parentRect.left = startRect.left;
            parentRect.top = startRect.top;
            parentRect.right = endRect.right;
            parentRect.bottom = endRect.bottom;
        }
        else {
            view.getGlobalVisibleRect(parentRect);
        }

        int[] coord = new int[] {
            0, 0
        };
        parentView.getLocationOnScreen(coord);
        offsetByContentView = (parentView.getId() == R.id.dpi_scale_container);
        // Converts from screen to container coordinates horizontally only: with the container at
        // screen x 40 and offsetX 0, a left edge of 140 becomes 100. Vertically, only offsetY is
        // added.
        parentRect.offset(coord[0] * -1 + offsetX, offsetY * 1 + 0);
        // Positive insets shrink each side; an insetX of 10 turns a width of 100 into 80.
        parentRect.inset(insetX, insetY);
        setHighlightRect(parentRect, offsetByContentView);
    }

    public void scheduleTimeout()
    {
        // Drops any timeout action still pending, so a restart reschedules it rather than running
        // it twice.
        handler.removeMessages(0);
        handler.sendMessageDelayed(handler.obtainMessage(0, timeoutAction), 300);
    }

    public void setTitle(String title)
    {
        if (title != null) {
            TextView titleView = (TextView) findViewById(R.id.tutorial_title);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    public void setContent(String content)
    {
        if (content != null) {
            TextView contentView = (TextView) findViewById(R.id.tutorial_content);
            if (contentView != null) {
                contentView.setText(content);
            }
        }
    }

    public void setButton(String label, final Runnable buttonAction)
    {
        if (label != null) {
            TextView buttonView = (TextView) findViewById(R.id.tutorial_button);
            if (buttonView != null) {
                buttonView.setText(label);
                buttonView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels the pending timeout action so a demonstration does not start
                        // after the button is pressed.
                        handler.removeMessages(0);
                        if (buttonAction != null)
                            buttonAction.run();
                    }
                });
            }
        }
    }

    public long getTimeOut()
    {
        return timeOut;
    }

    public String getContent()
    {
        return content;
    }

    private void drawHighlight(Canvas canvas)
    {
        // Negative values, such as the untouched -1 defaults, skip the highlight.
        if (rectLeft >= 0 && rectTop >= 0 && rectWidth >= 0 && rectHeight >= 0) {
            Resources r = GlobalResources.getResources();
            int halfRadius = r.getDimensionPixelOffset(R.dimen.looper_tutorial_rect_radius);
            // The stroke is drawn first, and the CLEAR fill of the same shape then erases
            // everything inside it. Only the outer half of the 4-pixel stroke, about 2 pixels,
            // stays as a ring.
            canvas.drawRoundRect(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight,
                halfRadius, halfRadius, strokePaint);
            canvas.drawRoundRect(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight,
                halfRadius, halfRadius, fillPaint);
        }
    }

    private void drawImage(Canvas canvas)
    {
        if (image != null && imageX >= 0 && imageY >= 0 && imageWidth >= 0 && imageHeight >= 0) {
            // Positions are truncated to whole pixels, and the whole bitmap is scaled into this
            // rectangle.
            Rect dstRect = new Rect((int) imageX, (int) imageY, (int) (imageX + imageWidth),
                (int) (imageY + imageHeight));
            canvas.drawBitmap(image, null, dstRect, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Tint first, then the hole, then the image, so the hole never erases the image.
        canvas.drawColor(backgroundColor);

        if (mode == 1)
            drawHighlight(canvas);

        drawImage(canvas);
    }
}
