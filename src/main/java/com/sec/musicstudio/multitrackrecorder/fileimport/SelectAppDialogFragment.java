/*
 * Shows a chooser of apps or instruments from a ChooserAdapter for an audio or MIDI file type. A
 * factory builds it either from a type or from a track, whose name is added to the title. The host
 * must implement SelectAppDialogListener. The outcome is reported once, in onDismiss, as either
 * the chosen index or a cancellation. When no entries exist, or the only entry is refused by
 * canHandle, the fragment returns a bare dialog and sets the dismissed flag. onActivityCreated
 * then closes that dialog, and the flag keeps onDismiss silent.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.common.image.ClassScopeKeys;
import com.sec.musicstudio.launcher.ExpandableGridView;
import com.sec.musicstudio.multitrackrecorder.ChooserAdapter;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.model.TrackModel;

import java.security.InvalidParameterException;

public class SelectAppDialogFragment extends DialogFragment {
    public static final String TAG = SelectAppDialogFragment.class.getSimpleName();
    private static final String LOG_TAG = ClassScopeKeys.scopeTag(SelectAppDialogFragment.class);
    private SelectAppDialogListener listener;
    private ChooserAdapter adapter;
    private FileType fileType;
    private String name;
    private int titleResId;
    /**
     * Passed to ChooserAdapter. The type factory sets it to true and the track factory sets it to
     * false.
     */
    private boolean existing;
    /**
     * True when the fragment closes itself without a user choice. It suppresses both onAppSelected
     * and onSelectionCancelled in onDismiss.
     */
    private boolean dismissed;
    /**
     * Position of the tapped entry. -1 means none was tapped, which onDismiss reports as a
     * cancellation.
     */
    int selectedIndex;

    /**
     * No name is stored, so the title is the resource string alone.
     */
    public static SelectAppDialogFragment newInstanceForType(FileType fileType, int titleResId) {
        Bundle args = new Bundle();
        args.putBoolean("existing", true);
        args.putInt("titleResId", titleResId);
        args.putInt("type", fileType.getCode());

        SelectAppDialogFragment fragment = new SelectAppDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SelectAppDialogFragment newInstanceForTrack(TrackModel trackModel, int titleResId) {
        // Audio tracks map to AUDIO, and every other content type maps to MIDI.
        FileType fileType = trackModel.contentType == TrackModel.ContentType.AUDIO ? FileType.AUDIO : FileType.MIDI;
        Bundle args = new Bundle();
        args.putBoolean("existing", false);
        args.putString("name", trackModel.name);
        args.putInt("titleResId", titleResId);
        args.putInt("type", fileType.getCode());

        SelectAppDialogFragment fragment = new SelectAppDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a host that lacks the listener interface fails at once rather than later in
        // onCreateDialog or onDismiss.
        if (context instanceof SelectAppDialogListener) {
            listener = (SelectAppDialogListener) context;
        } else {
            throw new InvalidParameterException("Context must implement OnSelectAppDialogListener interface");
        }

        // Reset on each attach so a choice from an earlier attachment is not reported again.
        selectedIndex = -1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof SelectAppDialogListener) {
            listener = (SelectAppDialogListener) activity;
        } else {
            throw new InvalidParameterException("Activity must implement OnSelectAppDialogListener interface");
        }

        selectedIndex = -1;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener cleared, a dismissal after detach reports nothing.
        listener = null;
        adapter = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);

        Bundle args = getArguments();
        existing = args.getBoolean("existing");
        name = args.getString("name");
        // Only MIDI and AUDIO pass the check below. newInstanceForTrack always yields one of them,
        // but newInstanceForType passes its type through unchecked.
        fileType = FileType.fromCode(args.getInt("type"));
        titleResId = args.getInt("titleResId");
        dismissed = false;

        selectedIndex = -1;

        if (!isSupportedType(fileType)) {
            throw new InvalidParameterException("FileType " + fileType.name() + " is not supported");
        }
    }

    private boolean isSupportedType(FileType type) {
        return type == FileType.MIDI || type == FileType.AUDIO;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        Activity activity = getActivity();

        // ChooserAdapter is built with the activity as a StudioBaseActivity, so any other host is
        // rejected here.
        if (!(activity instanceof StudioBaseActivity)) {
            throw new IllegalStateException("Fragment needs to be attached to MusicStudioBaseActivity");
        }

        View v = View.inflate(new ContextThemeWrapper(activity, R.style.AppTheme), R.layout.popup_applist, null);

        TextView noEffectorsText = (TextView) v.findViewById(R.id.no_effectors);
        noEffectorsText.setVisibility(View.GONE);

        Button moreBtn = (Button) v.findViewById(R.id.btn_more);
        moreBtn.setVisibility(View.GONE);

        // The adapter is kept so onDismiss can hand it to onAppSelected along with the chosen
        // index.
        adapter = new ChooserAdapter((StudioBaseActivity) activity, fileType.getCode(), existing);

        // With zero entries, the host is told, and an empty Dialog is returned that
        // onActivityCreated dismisses right away.
        if (adapter.getCount() == 0) {
            Log.d(LOG_TAG, "No items available!");
            listener.onNoAppsAvailable();
            dismissed = true;
            dialog = new Dialog(activity);
        } else {
            // With exactly one entry, the host decides. A false result closes the dialog with no
            // further callback, while true shows the one-entry chooser as usual.
            if (adapter.getCount() == 1) {
                Log.d(LOG_TAG, "Single application available! Asking what to do next.");

                boolean canHandle = listener.canHandle(adapter.getInstrumentAt(0));

                if (!canHandle) {
                    dismissed = true;
                    return new Dialog(activity);
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(v);

            // With a track name, the title reads as the resource text, then " : ", then the name.
            // For example, a resource text "Import" and a track "Drums" give "Import : Drums".
            if (name != null) {
                String labelString = this.getResources().getString(titleResId)
                        + " : "
                        + name;

               builder.setTitle(labelString);
            } else {
                builder.setTitle(titleResId);
            }
            builder.setCancelable(true);

            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);

            ExpandableGridView gridview = (ExpandableGridView) v.findViewById(R.id.gridView1);
            gridview.setExpanded(true);
            gridview.setAdapter(adapter);
            // A tap records the position and dismisses the dialog. onDismiss then reports that
            // position to the listener.
            gridview.setOnItemClickListener(new AbstractItemClickListener() {
                @Override
                public void onAction(AdapterView<?> parent, View view, int position, long id) {
                    selectedIndex = position;
                    dismiss();
                }

                @Override
                protected String getEventName(AdapterView<?> parent, View view, int position, long id) {
                    // The analytics event name differs between the audio and MIDI choosers.
                    return fileType.equals(FileType.AUDIO) ? "0318" : "0319";
                }
            });

            dialog = alertDialog;
        }
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A dialog cannot be dismissed while it is still being created, so self-closing is
        // deferred to this point.
        if (dismissed) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Back presses and outside taps leave selectedIndex at -1, so they arrive as
        // onSelectionCancelled.
        if (!dismissed && listener != null) {
            if (selectedIndex >= 0) {
                Log.d(LOG_TAG, "Instrument selected, notifying listener");

                listener.onAppSelected(adapter, selectedIndex);
            } else {
                Log.d(LOG_TAG, "Instrument not selected, cancel requested");

                listener.onSelectionCancelled();
            }
        }
    }
}
