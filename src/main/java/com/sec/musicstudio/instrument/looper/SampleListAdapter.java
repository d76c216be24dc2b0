/*
 * Lists sample files from a MediaStore cursor for the cell editor, one row per file with its name,
 * an equalizer icon and a delete button. newView builds each row once and caches its views in an
 * ItemViewHolder. bindView then fills a row for the cursor's current position and asks the
 * fragment to style the row that matches the loop being edited. Delete stops any preview and asks
 * for confirmation; if confirmed, the file is deleted first and its MediaStore row is removed only
 * after that succeeds.
 */
package com.sec.musicstudio.instrument.looper;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

import java.io.File;

class SampleListAdapter extends CursorAdapter {
    final LooperEditCellFragment fragment;

    public SampleListAdapter(LooperEditCellFragment looperEditCellFragment, Context context) {
        // The adapter starts without a cursor; the flag registers a content observer on each
        // cursor it is given later, so provider changes reach the list.
        super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);
        fragment = looperEditCellFragment;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View rootView = View.inflate(context, R.layout.simple_expandable_list_item_1, null);
        ItemViewHolder holder = new ItemViewHolder();
        holder.title = (TextView)rootView.findViewById(R.id.list_item_text1);
        holder.deleteButton = (ImageView)rootView.findViewById(R.id.list_item_delete);
        holder.equalizerIcon = (ImageView)rootView.findViewById(R.id.list_item_equalizer);
        // The equalizer tint is set once per created row, since rebinding a reused row does not
        // change it.
        holder.equalizerIcon.setColorFilter(fragment.getResources().getColor(R.color.looper_equalizer_color));
        rootView.setTag(holder);
        return rootView;
    }

    @Override
    public void bindView(View view, Context context, final Cursor cursor) {
        ItemViewHolder holder = (ItemViewHolder)view.getTag();
        // The "_data" column holds the full path, and the name shown is the text after the last
        // slash: "/a/b/kick.wav" becomes "kick.wav", and a path with no slash is kept whole.
        final String path = cursor.getString(cursor.getColumnIndex("_data"));
        String fileName = path.substring(path.lastIndexOf("/")+1);
        holder.title.setText(fileName);
        // The edited loop's full path is its directory and file name joined; these three fragment
        // updates run only when both parts are set.
        if(fragment.editLoop.getPath() != null && fragment.editLoop.getFileName() != null){
            fragment.updateTextColor(holder.title, path,fragment.editLoop.getPath() + fragment.editLoop.getFileName());
            fragment.updateAnimation(holder.equalizerIcon, path,fragment.editLoop.getPath() + fragment.editLoop.getFileName());
            fragment.updateEnabledState(holder.deleteButton, path,fragment.editLoop.getPath() + fragment.editLoop.getFileName());
        }
        // The cursor is shared and moves as other rows bind, so this row's position is captured
        // now and restored before the dialog reads from the cursor.
        final int position = cursor.getPosition();
        holder.deleteButton.setColorFilter(GlobalResources.getResources().getColor(R.color.looper_edit_list_text_color));
        holder.deleteButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                if (fragment.getPreviewController() != null && fragment.getPreviewController().isPlaying()) {
                    fragment.getPreviewController().stopSamples(false);
                }

                cursor.moveToPosition(position);
                showDeleteConfirmation(cursor);
            }
        });
        // Dims the button while it is pressed and restores full opacity on release or cancel;
        // returning false lets the click listener still fire.
        holder.deleteButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.setAlpha(1);
                } else {
                    view.setAlpha(0.6f);
                }
                return false;
            }
        });

        view.setTag(holder);
    }

    final void showDeleteConfirmation(final Cursor cursor) {
        // Path and id are read when the dialog is built, so later cursor moves cannot change which
        // file is deleted.
        final String path = cursor.getString(cursor.getColumnIndex("_data"));
        final int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String fileName = path.substring(path.lastIndexOf("/")+1);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootView.getContext());
        builder.setMessage(String.format(fragment.getResources().getString(R.string.looper_sample_deleted), fileName));

        builder.setPositiveButton(R.string.delete, new AbstractDialogClickListener() {
            @Override
            public void onAction(DialogInterface dialog, int which) {
                if (fragment.getPreviewController() != null && fragment.getPreviewController().isPlaying()) {
                    fragment.getPreviewController().stopSamples(true);
                }
                // If the cursor was closed while the dialog was open, deletion is skipped and only
                // logged.
                if (cursor.isClosed()) {
                    Log.e(LooperEditCellFragment.TAG, "cursor closed, fail to delete");
                } else {
                    File file = new File(path);
                    if (file != null) {

                        // The MediaStore row, the external files uri plus "_id", is removed only
                        // when the file deletion succeeds; a failed deletion leaves both and shows
                        // a toast.
                        boolean result = file.delete();
                        if (result) {
                            Uri BASEURI = MediaStore.Files.getContentUri("external");
                            Uri rowUri = ContentUris.withAppendedId(BASEURI, id);
                            if (rowUri != null) {
                                fragment.getActivity().getContentResolver().delete(rowUri, null, null);
                            }
                        } else {
                            Toast.makeText(fragment.rootView.getContext(), R.string.unable_to_remove, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.dialog_positive_btn;
            }
        });

        builder.setNegativeButton(R.string.cancel, new AbstractDialogClickListener() {
            @Override
            public void onAction(DialogInterface dialog, int which) {
                dialog.cancel();
            }

            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.dialog_negative_btn;
            }
        });

        AlertDialog dialog = builder.create();
        // Tapping outside cancels the dialog, the same as the Cancel button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
