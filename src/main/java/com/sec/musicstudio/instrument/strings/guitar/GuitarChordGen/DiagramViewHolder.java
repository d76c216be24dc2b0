/*
 * Holds the four views of one diagram row, looked up once per holder so that DiagramAdapter's
 * binds can reuse them.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

public class DiagramViewHolder  extends RecyclerView.ViewHolder {
    public ChordDiagramView chordDiagram;
    public ImageView baseImage;
    public ImageView expandButton;
    public TextView chordText;
    
    public DiagramViewHolder(View v) {
        super(v);
        chordDiagram = (ChordDiagramView) v.findViewById(R.id.chord_diagram_v);
        expandButton = (ImageView)v.findViewById(R.id.expand_btn);
        baseImage = (ImageView)v.findViewById(R.id.base);
        chordText = (TextView)v.findViewById(R.id.chord_diagram_text);

        // Do NOT show expand button on large screens or in desktop mode
        if (GlobalResources.isLargeScreen() || SamsungApiDelegate.getInstance().isDesktopMode(GlobalResources.getContext())) {
            expandButton.setVisibility(View.GONE);
            chordText.setVisibility(View.VISIBLE);
        }
    }
}
