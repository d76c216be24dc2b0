/*
 * Progress bar drawn as a row or column of fixed-size bitmap cells. Consecutive runs of cells use
 * different segment bitmaps, and cells past the progress may show a tail bitmap. One of the two
 * setters loads the bitmaps, the cell size and the segment weights. onDraw then derives the cell
 * count from the view size, builds cumulative segment offsets and draws the lit cells. The
 * setters, onDraw and setProgress share the object's lock, so a segment change never interleaves
 * with a draw.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.sec.musicstudio.common.image.ImageUtil;

public class VolumeProgressBar extends ProgressBar
{
   private int bitmapHeight;
   private int bitmapWidth;
   /**
    * One bitmap per segment; the first one's scaled size sets the cell size for all of them.
    */
   private Bitmap[] segmentBitmaps;
   private int scaledHeight;
   /**
    * Fraction of the cells given to each segment; only the first n-1 weights are read, and the
    * last segment takes whatever cells remain.
    */
   private float[] segmentWeights;
   private int scaledWidth;
   private boolean vertical = false;
   private int[] segmentOffsets;
   /**
    * Number of cells that fit along the bar; 0 means not yet computed.
    */
   private int segmentCount;
   private Bitmap tailBitmap = null;
   private int progress = 0;
   private boolean reverse = false;

   public VolumeProgressBar(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

   /**
    * Decodes the segment bitmaps and the optional tail and sets the cell size, leaving reverse as
    * it was; a null or empty id array keeps the previous setup.
    */
   public synchronized void setSegments(boolean vertical, int[] segmentResourceIds, float unitFactor, float[] segmentWeights, int tailResourceId)
   {
      if (segmentResourceIds == null || segmentResourceIds.length <= 0)
      {
         return;
      }

      this.vertical = vertical;
      this.segmentBitmaps = new Bitmap[segmentResourceIds.length];

      for (int i = 0; i < segmentResourceIds.length; i++)
      {
         segmentBitmaps[i] = BitmapFactory.decodeResource(getResources(), segmentResourceIds[i]);
      }

      bitmapWidth = segmentBitmaps[0].getWidth();
      bitmapHeight = segmentBitmaps[0].getHeight();
      // A 10 x 20 px bitmap with a unitFactor of 1.5 gives 15 x 30 px cells.
      scaledWidth = (int) ((float) bitmapWidth * unitFactor);
      scaledHeight = (int) ((float) bitmapHeight * unitFactor);

      segmentOffsets = new int[segmentResourceIds.length];
      this.segmentWeights = segmentWeights;

      if (tailResourceId > 0)
         tailBitmap = BitmapFactory.decodeResource(getResources(), tailResourceId);
   }

   /**
    * Same setup as setSegments, but it converts resources through ImageUtil.drawableToBitmap and
    * also sets reverse.
    */
   public synchronized void setSegmentsAndReverse(boolean vertical, int[] segmentResourceIds, float unitFactor, float[] segmentWeights, int tailResourceId, boolean reverse)
   {
      if (segmentResourceIds == null || segmentResourceIds.length <= 0)
      {
         return;
      }

      this.reverse = reverse;
      this.vertical = vertical;
      this.segmentBitmaps = new Bitmap[segmentResourceIds.length];

      for (int i = 0; i < segmentResourceIds.length; i++)
      {
         segmentBitmaps[i] = ImageUtil.drawableToBitmap(this.getContext(), segmentResourceIds[i]);
      }

      bitmapWidth = segmentBitmaps[0].getWidth();
      bitmapHeight = segmentBitmaps[0].getHeight();
      scaledWidth = (int) ((float) bitmapWidth * unitFactor);
      scaledHeight = (int) ((float) bitmapHeight * unitFactor);

      segmentOffsets = new int[segmentResourceIds.length];
      this.segmentWeights = segmentWeights;

      if (tailResourceId > 0)
      {
         tailBitmap = ImageUtil.drawableToBitmap(this.getContext(), tailResourceId);
      }
   }

   @Override
   protected synchronized void onDraw(Canvas canvas)
   {
      if (segmentBitmaps == null || segmentBitmaps.length <= 0 || segmentBitmaps[0] == null)
      {
         return;
      }

      int width = getWidth();
      int height = getHeight();

      // Recomputes when no count exists yet or the last offset is not positive; with a single
      // segment that offset is always 0, so this runs on every draw.
      if (segmentCount == 0 || (segmentOffsets != null && segmentOffsets.length > 0 && segmentOffsets[segmentOffsets.length - 1] <= 0))
      {
         if (!vertical)
         {
            segmentCount = width / scaledWidth;
         }
         else
         {
            segmentCount = height / scaledHeight;
         }

         // Each offset is the cumulative cell index at which the next segment bitmap starts
         segmentOffsets[0] = 0;
         int sum = 0;

         // A 300 px bar with 15 px cells holds 20 cells; weights {0.6, 0.3} for three segments
         // give offsets {0, 12, 18}, so cells 0-11 use bitmap 0, cells 12-17 bitmap 1 and cells
         // 18-19 bitmap 2.
         for (int i = 1; i < segmentOffsets.length; i++)
         {
            segmentOffsets[i] = (int) (segmentCount * segmentWeights[i - 1]);
            sum += segmentOffsets[i];
            segmentOffsets[i] = sum;
         }
      }

      if (!vertical)
      {
         // Lit cells, rounded down: 20 cells at progress 50 of 100 gives 10.
         int upto = segmentCount * progress / getMax();

         for (int i = 0; i < upto; i++)
         {
            if (segmentOffsets != null)
            {
               // Scanning down from the last segment picks the highest segment whose start offset
               // is at or below this cell.
               for (int j = segmentOffsets.length - 1; j >= 0; j--)
               {
                  if (i >= segmentOffsets[j])
                  {
                     canvas.drawBitmap(segmentBitmaps[j], scaledWidth * i, 0, null);
                     break;
                  }
               }
            }
         }

         // Unlit cells get the tail bitmap, when one is set.
         if (tailBitmap != null && upto < segmentCount)
         {
            for (int i = upto; i < segmentCount; i++)
               canvas.drawBitmap(tailBitmap, scaledWidth * i, 0, null);
         }
      }
      else
      {
         int upto = segmentCount * progress / getMax();

         // Vertical cells sit at scaledHeight * (segmentCount - i) from the top, so higher indexes
         // lie higher up and the lit run fills from the bottom.
         if (reverse)
         {
            for (int i = upto; i >= 0; i--)
            {
               if (segmentOffsets != null)
               {
                  for (int j = segmentOffsets.length - 1; j >= 0; j--)
                  {
                     if (i >= segmentOffsets[j])
                     {
                        canvas.drawBitmap(segmentBitmaps[j], 0, scaledHeight * (segmentCount - i), null);
                        break;
                     }
                  }
               }
            }

            if (tailBitmap != null && upto < segmentCount)
            {
               for (int i = upto; i <= segmentCount; i++)
                  canvas.drawBitmap(tailBitmap, 0, scaledHeight * (segmentCount - i), null);
            }
         }
         else
         {
            // Without reverse, cells upto down to 1 are drawn and no tail is drawn: 20 cells of 10
            // px at 25% gives cells 5 to 1, at y 150 to 190.
            for (int i = upto; i > 0; i--)
            {
               if (segmentOffsets != null)
               {
                  for (int j = segmentOffsets.length - 1; j >= 0; j--)
                  {
                     if (i >= segmentOffsets[j])
                     {
                        canvas.drawBitmap(segmentBitmaps[j], 0, scaledHeight * (segmentCount - i), null);
                        break;
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public synchronized void setProgress(int progress)
   {
      // Stored here for onDraw before the superclass updates its own value.
      this.progress = progress;
      super.setProgress(progress);
   }
}
