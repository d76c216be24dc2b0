/*
 * Static helpers that build new bitmaps by drawing on a Canvas with Porter-Duff transfer modes,
 * mask and colour filters, and that load or encode bitmaps from resources, cursors and streams.
 * Most methods allocate a fresh destination bitmap and leave their input untouched. clearRectArea
 * and clearCircle instead punch transparent holes into the bitmap they are given and return that
 * same object. Resource-based entry points decode first and then delegate: applyMaskResource calls
 * applyMaskBitmap, and createTiledFromResource calls tileBitmap. No state is kept between calls.
 */
package com.sec.musicstudio.common.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class for generating drawable such as Bitmap and Drawable.
 */
public class ImageUtil {

    /**
     * Returns a width×height ARGB bitmap with the source fitted and centred, plus a blurred
     * coloured sliver where a copy shifted by the offsets sticks out from behind it. Note that
     * height comes before width in the parameter list.
     */
    public static Bitmap createBlurShadow(Bitmap source, int height, int width, int shadowColor,
            int blurRadius, float shadowOffsetLeft, float shadowOffsetTop) {

        // Only coverage is needed here; the shadow colour comes from shadowPaint when this alpha
        // bitmap is drawn later.
        Bitmap shadowDest = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

        Matrix scaleMatrix = new Matrix();
        RectF src = new RectF(0, 0, source.getWidth(), source.getHeight());
        // The fit box is shrunk by the offsets so the shifted copy still fits. For example, with a
        // 100x100 source, a 110x110 target and offsets of 10, the scale is 1 and the shifted copy
        // ends exactly at 110.
        RectF dst = new RectF(0, 0, width - shadowOffsetLeft, height - shadowOffsetTop);
        scaleMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        Matrix shadowOffsetMatrix = new Matrix(scaleMatrix);
        shadowOffsetMatrix.postTranslate(shadowOffsetLeft, shadowOffsetTop);

        Canvas shadowCanvas = new Canvas(shadowDest);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowCanvas.drawBitmap(source, scaleMatrix, shadowPaint);
        // SRC_OUT keeps the shifted copy only where the unshifted draw left no coverage, and it
        // wipes the overlap. What remains is the part of the silhouette that peeks out from behind
        // the original.
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        shadowCanvas.drawBitmap(source, shadowOffsetMatrix, shadowPaint);
        BlurMaskFilter maskFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        // The reset drops SRC_OUT. Otherwise the final shadow draw would still use that transfer
        // mode.
        shadowPaint.reset();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setMaskFilter(maskFilter);
        shadowPaint.setFilterBitmap(true);

        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        // Drawing an ALPHA_8 bitmap fills its coverage with the paint colour, and the mask filter
        // blurs the edges by blurRadius.
        canvas.drawBitmap(shadowDest, 0, 0, shadowPaint);
        // The source is drawn last with the same fit matrix so it sits on top of its shadow.
        canvas.drawBitmap(source, scaleMatrix, null);
        shadowDest.recycle();
        return dest;
    }

    /**
     * Decodes the mask resource and passes the masking_image_cut_lr dimension as edgePadding. If
     * the mask cannot be decoded, the result is null.
     */
    public static Bitmap applyMaskResource(Context context, Bitmap src, int resId, float scale,
            boolean isWidget, boolean bgColor) {
        return applyMaskBitmap(context, src, loadBitmapResource(context, resId), scale, isWidget, bgColor, context
                .getResources().getDimension(R.dimen.masking_image_cut_lr));
    }

    /**
     * Produces a bitmap the size of the mask: src is scaled, optionally dimmed, then kept only
     * where the mask is opaque. It returns null when either bitmap is null.
     */
    public static Bitmap applyMaskBitmap(Context context, Bitmap src, Bitmap mask, float scale, boolean isWidget,
            boolean bgColor, float edgePadding) {
        Bitmap masked = null;
        Canvas canvas;

        if (mask == null || src == null) {
            return null;
        }
        // For example, a 100x100 mask with scale 1.2 gives a 120x120 copy; the int casts truncate
        // fractional sizes.
        Bitmap bmp = Bitmap.createScaledBitmap(src, (int) (mask.getWidth() * scale), (int) (mask.getHeight() * scale),
                true);
        if (bgColor) {
            // createScaledBitmap may hand back src itself when the size already matches. Copying
            // then keeps the caller's bitmap unpainted and gives the Canvas a mutable target.
            if (bmp == src || !bmp.isMutable()) {
                bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
            }
            canvas = new Canvas(bmp);
            Paint paintBg = new Paint();
            paintBg.setColor(context.getResources().getColor(R.color.launcher_dim_view_color));
            // Overlays the dim colour across the whole scaled image before masking.
            canvas.drawRect(0, 0, bmp.getWidth(), bmp.getHeight(), paintBg);
        }
        masked = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(masked);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (isWidget) {
            // The ratio is about 1 because bmp was scaled to mask width times scale. The image is
            // therefore shifted up and left by roughly edgePadding pixels, which crops that much
            // from its left and top edges. For example, with mask 100, scale 1.2 and width 120:
            // 100*1.2/120*edgePadding = edgePadding.
            float inset = -(mask.getWidth() * scale / bmp.getWidth() * edgePadding);
            canvas.drawBitmap(bmp, inset, inset, paint);

        } else {
            // For non-widget images, the scaled image is squeezed back into exactly the mask's
            // bounds.
            canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new RectF(0, 0, canvas.getWidth(),
                    canvas.getHeight()), paint);
        }
        // DST_IN keeps the drawn image only where the mask has alpha, weighted by that alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);

        return masked;
    }

    /**
     * Copies bmp into a new ARGB bitmap and multiplies each RGB channel by the tint. For example,
     * 0xFF808080 roughly halves every channel. A tint of -1 means no filter is applied.
     */
    public static Bitmap applyColorFilter(Bitmap bmp, int selectTint) {
        Bitmap dest = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();

        if (selectTint != -1) {
            paint.setColorFilter(new LightingColorFilter(selectTint, 0));
        }
        canvas.drawBitmap(bmp, 0, 0, paint);
        return dest;
    }

    /**
     * Clears a rounded rectangle to full transparency in place. The bitmap must be mutable for the
     * Canvas to accept it. The corner radius is the help-overlay dimension plus one pixel on both
     * axes.
     */
    public static Bitmap clearRectArea(Bitmap bitmap, Rect rect) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(rect.left, rect.top,
                             rect.right, rect.bottom,
                             GlobalResources.getResources().getDimensionPixelSize(R.dimen.help_overlay_rectangle_radius) + 1,
                             GlobalResources.getResources().getDimensionPixelSize(R.dimen.help_overlay_rectangle_radius) + 1,
                             paint);
        return bitmap;
    }

    /**
     * Clears a circle to transparency in place; the bitmap must be mutable.
     */
    public static Bitmap clearCircle(Bitmap bitmap, float cx, float cy, float radius) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(cx, cy, radius, paint);
        return bitmap;
    }

    /**
     * Returns null for a null bitmap and the input itself for a non-positive size. Mode 0 stacks
     * copies downward and mode 1 places them side by side. Any other mode yields a blank bitmap of
     * the requested size.
     */
    public static Bitmap tileBitmap(Bitmap bmp, int width, int height, int tileMode) {
        Bitmap srcImg = bmp;
        Bitmap dstImg = null;

        Rect srcBound = new Rect();
        Rect dstBound = new Rect();

        if (bmp == null) {
            return null;
        }

        int bWidth = srcImg.getWidth();
        int bHeight = srcImg.getHeight();

        if (width <= 0 || height <= 0) {
            return bmp;
        }

        // tileMode 0 tiles vertically, tileMode 1 tiles horizontally
        if (tileMode == 0 && bWidth < width) {
            // The factor uses integer division, so the aspect ratio is only roughly kept. For
            // example, width 100 over bWidth 40 gives 2: the height doubles while the width grows
            // 2.5 times.
            bHeight *= (width / bWidth);
            bWidth = width;
            srcImg = Bitmap.createScaledBitmap(srcImg, bWidth, bHeight, true);
        } else if (1 == tileMode && height > bHeight) {
            // The same integer-factor scaling is applied to height for horizontal tiling.
            bWidth *= (height / bHeight);
            bHeight = height;
            srcImg = Bitmap.createScaledBitmap(srcImg, bWidth, bHeight, true);
        }

        Canvas canvas = new Canvas();
        // The output keeps the original bitmap's pixel config.
        dstImg = Bitmap.createBitmap(width, height, bmp.getConfig());
        canvas.setBitmap(dstImg);

        srcBound.set(0, 0, bWidth, bHeight);

        int l = 0;
        int t = 0;
        if (1 == tileMode) {
            // do-while always draws at least one tile. Each tile is stretched to the full height,
            // and the last one is clipped at the right edge.
            do {
                dstBound.set(l, t, l + bWidth, t + height);
                canvas.drawBitmap(srcImg, srcBound, dstBound, null);
                l = l + bWidth;
            } while (l < width);
        } else if (tileMode == 0) {
            // For example, with height 250 and bHeight 100, tiles start at 0, 100 and 200, and the
            // last shows only 50 rows. Each tile is stretched to the full width even when the
            // source was wider.
            do {
                dstBound.set(l, t, l + width, t + bHeight);
                canvas.drawBitmap(srcImg, srcBound, dstBound, null);
                t = t + bHeight;
            } while (t < height);
        }

        return dstImg;
    }

    /**
     * The drawable must be a BitmapDrawable, or the cast throws.
     */
    public static Bitmap createTiledFromResource(Context context, int bmpId, int width, int height, int tileMode) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable)context.getDrawable(bmpId);
        if (bitmapDrawable != null) {
            Bitmap src = bitmapDrawable.getBitmap();
            return tileBitmap(src, width, height, tileMode);
        } else {
            return null;
        }
    }

    /**
     * Returns null for a null context, or when the resource cannot be decoded. Default options let
     * the decoder apply density scaling.
     */
    public static Bitmap loadBitmapResource(Context context, int resId) {
        Bitmap bitmap;
        if (context == null) {
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        bitmap =  BitmapFactory.decodeResource(context.getResources(), resId, opts);

        return bitmap;
    }

    /**
     * Wraps the decoded bitmap, which may be null, in a BitmapDrawable.
     */
    public static Drawable loadDrawableResource(Context context, int resId) {
        if (context == null) {
            return null;
        }

        Bitmap bitmap = loadBitmapResource(context, resId);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Reads the cursor's current row, so the caller must position it first. If the installed flag
     * is non-zero, it prefers the live app icon, but only when that icon is a BitmapDrawable.
     * Otherwise it decodes the stored blob. It returns null for a null or empty cursor, or when no
     * blob is stored.
     */
    public static Bitmap bitmapFromCursor(Cursor cursor, String blobColumnName, String pkgnameColumnName) {
        if (cursor != null && cursor.getCount() > 0) {
            try {
                boolean installed = cursor.getInt(cursor.getColumnIndexOrThrow("installed")) != 0;
                if (installed) {
                    String pkgNm = cursor.getString(cursor.getColumnIndexOrThrow(pkgnameColumnName));
                    Drawable d = PackageUtil.getAppIcon(GlobalResources.getContext(), pkgNm);
                    if (d instanceof BitmapDrawable) {
                        return ((BitmapDrawable) d).getBitmap();
                    }
                }
            } catch (IllegalArgumentException e) {
                // A missing installed or package column lands here, and the blob path is still
                // tried.
                Log.e("ImageUtil", "Error occurred from column index...");
            }
            // getColumnIndex returns -1 for a missing blob column instead of throwing.
            byte[] blob = cursor.getBlob(cursor.getColumnIndex(blobColumnName));
            if (blob != null) {
                return BitmapFactory.decodeByteArray(blob, 0, blob.length);
            }
        }
        return null;
    }

    /**
     * Encodes to PNG in memory; PNG is lossless, so the quality argument has no effect.
     */
    public static byte[] compressToPng(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public static Drawable drawableFromStream(InputStream is) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();

            // These settings turn off density scaling so the drawable keeps the stream's pixel
            // size.
            opts.inScaled = false;
            opts.inDensity = TypedValue.DENSITY_NONE;

            return Drawable.createFromResourceStream(GlobalResources.getContext().getResources(), null, is, null, opts);

        } catch (RuntimeException e) {
            // The stream is closed only on failure; after success the caller still owns it.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Renders the drawable at its intrinsic size. That size must be positive, or createBitmap
     * throws.
     */
    public static Bitmap drawableToBitmap(Context context, int drawableID) {
        Drawable drawable = context.getDrawable(drawableID);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Draws a rounded rectangle as an alpha shape, then uses SRC_IN to paint the bitmap only
     * inside it, so the corners are transparent.
     */
    public static Bitmap roundedCorners(Bitmap bitmap, float edgeRadius) {
        Bitmap dest = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, edgeRadius, edgeRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return dest;
    }

    /**
     * The foreground rect is given as fractions of the background size. For example, with a
     * 200x100 background, (0.25, 0.5, 0.75, 1) maps to pixels (50, 50, 150, 100). The foreground
     * is stretched to fill that region.
     */
    public static Bitmap drawBitmapInRect(Bitmap fg, RectF fgRelativeRect, Bitmap bg) {
        int bgWidth = bg.getWidth();
        int bgHeight = bg.getHeight();

        Bitmap dest = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bgWidth, bgHeight);
        canvas.drawBitmap(bg, rect, rect, paint);

        canvas.save();
        RectF fgRegion = new RectF(
                fgRelativeRect.left * bgWidth,
                fgRelativeRect.top * bgHeight,
                fgRelativeRect.right * bgWidth,
                fgRelativeRect.bottom * bgHeight);
        rect.set(0, 0, fg.getWidth(), fg.getHeight());
        canvas.drawBitmap(fg, rect, fgRegion, paint);
        canvas.restore();

        return dest;
    }

    public static Bitmap createNinePatchBitmap(int ninePatchResId, int width, int height, Context context) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), ninePatchResId);
        // getNinePatchChunk is non-null only for a compiled nine-patch resource, which is what
        // lets the patch stretch correctly.
        NinePatch patch = new NinePatch(bmp, bmp.getNinePatchChunk(), "");

        Paint patchPaint = new Paint();
        patchPaint.setAntiAlias(true);
        patchPaint.setFilterBitmap(true);
        patchPaint.setDither(true);

        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        patch.draw(canvas, new Rect(0, 0, width, height), patchPaint);

        return dest;
    }
}
