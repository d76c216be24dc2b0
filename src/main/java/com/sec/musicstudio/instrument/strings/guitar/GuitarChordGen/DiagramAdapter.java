/*
 * A RecyclerView adapter that shows candidate fingerings as chord diagrams inside
 * ChordSelectionActivity and tracks at most one selected row. Tapping a diagram toggles the
 * selection through notifyItemChanged. The rebind of the selected row then marks it and passes its
 * fingering to the activity with applyFingering. The expand button opens an AlertDialog with a
 * larger diagram: Play sends the fingering to setChordFromFingering, and Close clears the
 * selection. The context is cast to ChordSelectionActivity in several places.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;

import java.util.ArrayList;

public class DiagramAdapter extends RecyclerView.Adapter {
	/**
	 * Both builder and dialog are replaced on each showChordDialog call, so they refer to the most
	 * recent dialog.
	 */
	private AlertDialog.Builder dialogBuilder;
	private AlertDialog dialog;
    /**
     * Adapter position of the selected row, or NO_POSITION when none is selected; the click
     * listeners and the dialog's Close button all share it.
     */
    int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Holds ChordFingering items by reference to the caller's list, so clear() empties that list
     * too.
     */
    ArrayList chords;
    Context context;
    
    @Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		bindViewHolder((DiagramViewHolder)holder,position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
		return newViewHolder(parent, viewType);
	}

    /**
     * Both fields are assigned only when list is non-null.
     */
    public DiagramAdapter(Context context,ArrayList list) {
    	if(list !=null){
    	this.chords = list;
    	this.context = context;
    	}
    }
    
    public DiagramViewHolder newViewHolder(ViewGroup viewGroup, int position) {
    	// Inflates with a null parent, so the layout parameters of the item's root element are not
    	// applied against the RecyclerView.
    	View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chord_dialog_view, null);
        return new DiagramViewHolder(v);
    }


    /**
     * Picks the background by base fret, with base fret 0 getting the fret background. It resets
     * the selection look, draws the diagram, and sets new click listeners on every bind so they
     * capture the current position.
     */
    public void bindViewHolder(DiagramViewHolder vh, final int position) {
        if (((ChordFingering) chords.get(position)).baseFret == 0) {
            vh.baseImage.setImageResource(R.drawable.chord_dialog_fret_background);
        } else {
            vh.baseImage.setImageResource(R.drawable.chord_dialog_background);
        }
        // Reset here because holders are recycled; a view last used for the selected row would
        // otherwise keep its selected look.
        vh.baseImage.setSelected(false);

        vh.chordDiagram.drawDiagram(((ChordFingering) chords.get(position)).baseFret, ((ChordFingering) chords.get(position)).fretNumbers, ((ChordFingering) chords.get(position)).fretNames, ((ChordFingering) chords.get(position)).fingerNames, ((ChordFingering) chords.get(position)).fingerNumbers);
        vh.chordDiagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping another row refreshes the previously selected row and the new one.
                // Tapping the selected row refreshes it and clears the selection. The rebind that
                // follows applies or removes the selected look.
                if(position != selectedPosition){
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    notifyItemChanged(selectedPosition);
                } else {
                    notifyItemChanged(selectedPosition);
                    selectedPosition = RecyclerView.NO_POSITION;
                }
            }
        });
        // Recover selection state
        if (position == selectedPosition) {
            vh.baseImage.setSelected(true);

            // Notify the diagram
            ChordFingering newFingering = new ChordFingering(
                    ((ChordFingering) chords.get(position)).baseFret,
                    ((ChordFingering) chords.get(position)).fretNumbers
            );


            ((ChordSelectionActivity) context).applyFingering(newFingering);
            // Force redraw diagram
            vh.chordDiagram.invalidate();
        }

        vh.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChordDialog(
                        ((ChordFingering) chords.get(position)).baseFret,
                        ((ChordFingering) chords.get(position)).fretNumbers,
                        ((ChordFingering) chords.get(position)).fretNames,
                        ((ChordFingering) chords.get(position)).fingerNames,
                        ((ChordFingering) chords.get(position)).fingerNumbers
                );
            }
        });

        // On large screens the holder shows a text label instead of the expand button, and it is
        // filled with the activity's display chord.
        if (GlobalResources.isLargeScreen()) {
            vh.chordText.setText(((ChordSelectionActivity) context).getDisplayChord());
        }
    }

    // Number of fingerings in the list
    @Override
    public int getItemCount() {
        return chords.size();
    }
    

	/**
	 * Builds a new dialog on every call. It picks the detail background and its top margin by base
	 * fret, adjusts margins for right-to-left layout, draws the diagram and then shows the dialog.
	 */
	public void showChordDialog(int baseFret,int[] fingerFret,String[] fretPoint,String[] fingerPoint,int[] fingerNum ) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams chordlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogBuilder = new AlertDialog.Builder(this.context);
		dialogBuilder.setTitle(((ChordSelectionActivity)this.context).getDisplayChord());
        View view = View.inflate(this.context, R.layout.chord_select_dialog, null);
        final ChordDiagramView cdv = (ChordDiagramView) view.findViewById(R.id.cdv);
        ImageView bg = (ImageView) view.findViewById(R.id.dialogbase);

        boolean isRTL = ScreenDpiScaler.isRtl();


        if (baseFret == 0) {
			bg.setImageResource(R.drawable.sc_chord_fret_details_bg_2);
            lp.setMargins(
                    this.context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_expand_dialog_bg_margin_l),
                    this.context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_bg2_margin_t),
                    0,
                    0
            );
			bg.setLayoutParams(lp);
        } else {
			bg.setImageResource(R.drawable.sc_chord_fret_details_bg_1);
            lp.setMargins(
                    this.context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_expand_dialog_bg_margin_l),
                    this.context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_bg1_margin_t),
                    0,
                    0
            );
			bg.setLayoutParams(lp);
        }

        // In right-to-left layout the background's side margin moves from the left to the right,
        // and the top margin becomes the bg2 value for either base fret. lp is the same object
        // already set on bg, so this changes bg's parameters before the dialog is shown. The
        // diagram view gets a left margin.
        if (isRTL) {
            lp.setMargins(
                    0,
                    this.context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_bg2_margin_t),
                    this.context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_expand_dialog_bg_margin_l),
                    0
            );
            chordlp.setMargins(
                    this.context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_expand_dialog_bg_margin_r),
                    0,
                    0,
                    0
            );
            cdv.setLayoutParams(chordlp);
        }

		cdv.drawDialogDiagram(baseFret, fingerFret, fretPoint, fingerPoint, fingerNum);
		dialogBuilder.setView(view);
        // Kept in a local because inside the anonymous listener this refers to the listener, not
        // the adapter.
        DiagramAdapter adapter = this;
        dialogBuilder.setNegativeButton(this.context.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
                // The refresh is queued before selectedPosition is cleared, so the row's rebind no
                // longer finds it selected and removes the selected look.
                adapter.notifyItemChanged(selectedPosition);
				selectedPosition = RecyclerView.NO_POSITION;
				dialog.dismiss();
			}
		});

		// getButton returns the button only after show(). Replacing the button's own click handler
		// with the listener below keeps the dialog open when Play is pressed.
		dialogBuilder.setNeutralButton(this.context.getResources().getString(R.string.tts_play), null); //Set to null. We override the onclick
        dialog = dialogBuilder.create();
		dialog.show();
		Button playButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Play is disabled while the chord is handed to the activity and enabled again
				// afterwards so that the chord can be played again.
				dialog.getButton(Dialog.BUTTON_NEUTRAL).setEnabled(false);
				((ChordSelectionActivity) context).setChordFromFingering(new ChordFingering(baseFret, fingerFret));
				dialog.getButton(Dialog.BUTTON_NEUTRAL).setEnabled(true);
			}

		});
		
	}
	/**
	 * No notify call is made here, so the RecyclerView is not told that the items are gone.
	 */
	public void clear() {
		chords.clear();		
	}

}
