/*
 * Input dialog that renames a recorded video file inside its own folder, always using the ".mp4"
 * extension. validate rejects a name whose target file already exists. applyInput performs the
 * rename, passes both the new and the old path to a media scan, moves the cached thumbnail to the
 * new path key and ends the activity's selection mode.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;
import com.sec.soloist.doc.FileUtils;

import java.io.File;

class RenameVideoDialog extends SimpleInputDialog
{
   /**
    * Absolute path of the file being renamed; it is also the thumbnail cache key.
    */
   protected String filePath;
   protected String initialName;
   final SelectRecordedVideoActivity activity;

   public RenameVideoDialog(SelectRecordedVideoActivity act, Context context, String filePath, String name)
   {
      super(context);
      this.activity = act;
      this.filePath = filePath;
      this.initialName = name;
   }

   @Override
   public int getPositiveTextId()
   {
      return R.string.rename;
   }

   @Override
   public String getErrorMessage()
   {
      return getContext().getString(R.string.file_name_already_in_use);
   }

   @Override
   public int getPositiveButtonId()
   {
      return R.id.screen_video_selection_rename_rename;
   }

   @Override
   public int getNegativeButtonId()
   {
      return R.id.screen_video_selection_rename_cancel;
   }

   @Override
   public boolean applyInput(String name)
   {
      // A null or empty name skips the rename, yet the method still returns true, as it does when
      // renameTo fails.
      if ((name != null) && (!name.equals("")))
      {
         File source = new File(filePath);
         // The target is built in the source's folder: "/x/Videos/a.mp4" renamed to "b" gives
         // "/x/Videos/b.mp4".
         String fullName = source.getParent() + "/" + name + ".mp4";
         File destination = new File(fullName);

         if (source.renameTo(destination))
         {
            FileUtils.mediaScanFile(new String[] { destination.toString(), source.toString() });

            // Move the cached thumbnail to the new path
            if (activity.adapter.getThumbnailCache() != null)
            {
               activity.adapter.getThumbnailCache().put(fullName, activity.adapter.getThumbnailCache()
                     .get(filePath));
               activity.adapter.getThumbnailCache().remove(filePath);
            }

            // Selection mode ends only after a successful rename.
            activity.endSelectionMode();
         }
      }
      return true;
   }

   @Override
   public boolean validate(String name)
   {
      // Builds the same target path as applyInput, so a name is accepted exactly when no file
      // exists at folder/name.mp4; renaming to the current name is therefore rejected.
      File source = new File(filePath);
      String fullName = source.getParent() + "/" + name + ".mp4";
      File dest = new File(fullName);

      return !dest.exists();
   }

   @Override
   public String getTitle()
   {
      return context.getResources().getString(R.string.rename);
   }

   @Override
   public String getInitialText()
   {
      return this.initialName;
   }

   @Override
   public void onDismissed()
   {
      super.onDismissed();
   }
}
