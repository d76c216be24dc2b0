/*
 * Decodes a video thumbnail off the main thread and shows it in a grid cell. doInBackground
 * extracts a frame from the path given as the first parameter. onPostExecute runs on the main
 * thread: it rounds the frame's corners and adds a shadow, caches the result unless the path
 * already has an entry, and sets it on the ImageView only if that view still shows the same path.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.sec.musicstudio.common.image.ImageUtil;

import java.lang.ref.WeakReference;

class ThumbnailLoadTask extends AsyncTask
{
   final VideoGridAdapter adapter;
   /**
    * Held weakly so a pending task does not keep a discarded cell view alive.
    */
   private final WeakReference imageRef;
   private String imagePath;
   private Bitmap thumbnail;

   protected Object doInBackground(Object[] params)
   {
      return this.decodeVideoThumbnail((String[]) params);
   }

   protected void onPostExecute(Object result)
   {
      this.showThumbnail((Bitmap) result);
   }

   public ThumbnailLoadTask(VideoGridAdapter adapter, ImageView imageView)
   {
      super();
      this.adapter = adapter;
      this.imageRef = new WeakReference(imageView);
   }

   protected Bitmap decodeVideoThumbnail(String... params)
   {
      this.thumbnail = ThumbnailUtils.createVideoThumbnail(params[0], 1);
      // Kept for the tag check and as the cache key in showThumbnail.
      this.imagePath = params[0];

      return this.thumbnail;
   }

   protected void showThumbnail(Bitmap bm)
   {
      ImageView imageView = (ImageView) this.imageRef.get();

      // Skip views that have been recycled for another video
      if (imageView != null && imageView.getTag().toString().equals(this.imagePath) && bm != null)
      {
         Bitmap decorated = ImageUtil.createBlurShadow(ImageUtil.roundedCorners(bm, 5.0F), bm.getHeight(), bm.getWidth(),
               1073741824, 2, 0.0F, 2.0F);

         // When two tasks decode the same path, the first to finish fills the cache; later ones
         // still set their own bitmap on their view.
         if (this.adapter.thumbnailCache.get(this.imagePath) == null)
         {
            this.adapter.thumbnailCache.put(this.imagePath, decorated);
         }

         imageView.setImageBitmap(decorated);
      }
   }
}
