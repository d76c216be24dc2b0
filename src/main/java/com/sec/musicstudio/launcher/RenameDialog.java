/*
 * Input dialog that renames a project file within its own directory, always appending ".la".
 * validate rejects a name whose target file already exists. On confirm it renames through
 * DocumentFile when the path is on SD storage, and through File.renameTo otherwise. On success it
 * media-scans both the old and new paths and refreshes the list; on failure it shows a toast.
 * CopyTask subclasses it and replaces the buttons, title, default text and confirm action.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.support.v4.provider.DocumentFile;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.FileUtils;

import java.io.File;

class RenameDialog extends SimpleInputDialog {

    final MyProjectsActivity activity;
    protected String projectPath;
    protected String projectName;


    public RenameDialog(MyProjectsActivity activity, Context context, String path, String name) {
        super(context);
        this.activity = activity;
        this.projectPath = path;
        this.projectName = name;
    }

    @Override
    public int getPositiveButtonTextId() {
        return R.string.rename;
    }

    @Override
    public String getTitle() {
        return context.getResources().getString(R.string.rename);
    }

    @Override
    public int getPositiveButtonId() {
        return R.id.project_rename_btn;
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.project_rename_cancel_btn;
    }

    @Override
    public String getDefaultInput() {
        return projectName;
    }

    @Override
    public boolean onInputConfirmed(String value) {
        // A null or empty value skips the rename, yet the method still returns true.
        if (value != null && !value.equals("")) {
            File f = new File(projectPath);
            // Example: path "/x/Song.la" with value "New" gives "/x/New.la".
            File newFile = new File(f.getParent() + "/" + value + ".la");
            boolean result = false;

            if (StudioSettings.getInstance().isInSdStorage(projectPath)) {
                DocumentFile sourceFile = DocumentUtils.createDocumentFile(Config.getRelativePath(projectPath));
                // The document rename takes only the new display name, not a path.
                result = DocumentUtils.renameTo(sourceFile, value + ".la");
            } else {
                result = f.renameTo(newFile);
            }
            if (result) {
                // Scanning both paths lets the media store drop the old entry and pick up the new
                // one.
                FileUtils.mediaScanFile(f.toString());
                FileUtils.mediaScanFile(newFile.toString());
                activity.refreshProjectList();
            } else {
                Toast.makeText(activity.getApplicationContext(), R.string.unable_to_rename, Toast.LENGTH_SHORT).show();
            }
        }
        // Returns true whether or not the rename worked; failure is reported only by the toast.
        return true;
    }

    @Override
    public boolean validate(final String value) {

        File f = new File(projectPath);
        // The existence check uses java.io.File for both storage kinds.
        File newFile = new File(f.getParent() + "/" + value + ".la");

        if (newFile.exists()) {
            return false;
        }
        return true;
    }

    @Override
    public String getValidationErrorMessage() {
    	return getContext().getString(R.string.project_name_aleady_exist);
    }

	@Override	
    public void onDialogClosed(){
		super.onDialogClosed();
        activity.setEditing(true);
    }
}
