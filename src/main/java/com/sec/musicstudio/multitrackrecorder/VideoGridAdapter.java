/*
 * Binds a cursor of videos to grid cells, each showing a title, a thumbnail, a play button and a
 * selection checkbox. newView inflates a cell and sizes its thumbnail. bindView fills the cell
 * from the "title", "_data" and "_id" columns, taking the thumbnail from an LRU cache keyed by
 * file path or starting a ThumbnailLoadTask that fills the cache later. ThumbnailLoadTask and
 * RenameVideoDialog share this cache; the dialog re-keys an entry on rename. Selection mode is a
 * flag read at bind time, so a change appears only on cells bound afterwards.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.launcher.CheckableLinearLayout;

public class VideoGridAdapter extends CursorAdapter
{
   Context context;
   /**
    * With no sizeOf override, LruCache counts entries, so at most 50 thumbnails are kept and the
    * least recently used is evicted first.
    */
   LruCache thumbnailCache = new LruCache(50);
   private LayoutInflater layoutInflater;
   private boolean selectionMode = false;

   public VideoGridAdapter(Context context, Cursor c)
   {
      super(context, c);
      this.context = context;
      this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   @Override
   public boolean hasStableIds()
   {
      return false;
   }

   public LruCache getThumbnailCache()
   {
      return this.thumbnailCache;
   }

   @Override
   public void bindView(View view, Context context, final Cursor cursor)
   {
      VideoItemHolder holder = (VideoItemHolder) view.getTag();
      final String title = cursor.getString(cursor.getColumnIndex("title"));
      final String videoPath = cursor.getString(cursor.getColumnIndex("_data"));
      final int id = cursor.getInt(cursor.getColumnIndex("_id"));
      Bitmap soloistBitmap = (Bitmap) this.thumbnailCache.get(videoPath);
      holder.titleView.setText(title);
      // The tag is set before any load starts, so a finished task can tell whether this cell still
      // shows the same video.
      holder.thumbView.setTag(videoPath);
      // On a cache miss this sets null, clearing any bitmap left over from a recycled cell until
      // the load finishes.
      holder.thumbView.setImageBitmap(soloistBitmap);

      // Every bind of an uncached video starts a new task, so repeated binds can queue several
      // tasks for one path.
      if (soloistBitmap == null)
      {
         String[] paths = new String[] { videoPath };
         ThumbnailLoadTask victim = new ThumbnailLoadTask(this, holder.thumbView);
         victim.execute(paths);
      }

      // Reset to full opacity because a recycled cell may still carry a dimmed button.
      holder.playButton.getBackground().setAlpha(255);
      holder.playButton.setOnClickListener(new AbstractClickListener()
      {
         public void onAction(View botao)
         {
            // Opens the player with the file path under the "fileName" extra.
            Intent intent = new Intent(VideoGridAdapter.this.context, ScreenVideoPlayActivity.class).putExtra("fileName", videoPath);
            VideoGridAdapter.this.context.startActivity(intent);
         }
      });
      holder.playButton.setOnTouchListener(new View.OnTouchListener()
      {
         // Actions other than ACTION_UP and ACTION_CANCEL set alpha 102 of 255,
         // about 40%. Returning false lets the click listener still fire.
         public boolean onTouch(View v, MotionEvent event)
         {
            // Dim the button while it is pressed
            if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL)
            {
               v.getBackground().setAlpha(102);
            }
            else
            {
               v.getBackground().setAlpha(255);
            }

            return false;
         }
      });

      // The checkbox background is replaced only above API level 23; lower levels keep the
      // layout's background.
      if (Build.VERSION.SDK_INT > 23)
      {
         holder.checkBox.setBackground(this.context.getResources().getDrawable(
               R.drawable.thumbnail_checkbox_background, null));
      }

      // Visibility changes only for rows inflated as CheckableLinearLayout; leaving selection mode
      // also unchecks the box, so a recycled cell carries no old check.
      if (view instanceof CheckableLinearLayout)
      {
         if (this.selectionMode)
         {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.VISIBLE);
         }
         else
         {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
            holder.playButton.setVisibility(View.GONE);
         }
      }
   }

   @Override
   public View newView(Context context, Cursor cursor, ViewGroup parent)
   {
      // The parent must be a GridView, since its column width is used to scale the thumbnail.
      int noColumn = ((GridView) parent).getColumnWidth();
      View view = this.layoutInflater.inflate(R.layout.screen_video_item, null);
      VideoItemHolder holder = new VideoItemHolder();
      holder.checkBox = (CheckBox) view.findViewById(R.id.btcheck);
      holder.thumbView = (ImageView) view.findViewById(R.id.video_image);
      holder.playButton = (Button) view.findViewById(R.id.btn_video_play);
      holder.titleView = (TextView) view.findViewById(R.id.video_title);
      DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
      int width = metrics.widthPixels;
      int height = metrics.heightPixels;

      // Thumbnail keeps the screen's aspect ratio at the column width
      int heightPx = (height * noColumn) / width;

      // On a 1080 x 1920 screen with a 300 px column, the height is 1920 * 300 / 1080 = 533 px.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightPx);
      holder.thumbView.setLayoutParams(params);

      // On large screens with a density of at least 2.625, the computed height is replaced by a
      // fixed 490 px.
      if (GlobalResources.isLargeScreen()
            && this.context.getResources().getDisplayMetrics().density >= 2.625F)
      {
         params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 490);
         holder.thumbView.setLayoutParams(params);
      }

      view.setTag(holder);

      return view;
   }

   /**
    * Only stores the flag; cells pick it up when next bound.
    */
   public void setSelectionMode(boolean mode)
   {
      this.selectionMode = mode;
   }

   protected void onContentChanged()
   {
      super.onContentChanged();
   }
}
