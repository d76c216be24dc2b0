/*
 * Extends RelativeLayout, binds a text view and an item container once inflation finishes, and
 * lets callers set the chord caption, append item views and keep the chosen chord name.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class ChordSelectionView extends RelativeLayout {
    private final String tag = ChordSelectionView.class.getSimpleName();

    private LinearLayout itemLayout;
    private TextView chordTextView;
    private String selectedChord;

    public ChordSelectionView(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews(){
        chordTextView = (TextView) findViewById(R.id.chord_selection_text_view);
        itemLayout = (LinearLayout) findViewById(R.id.chord_selection_item_layout);
    }

    public void setText (String s) {
        // Calls made before inflation finishes are silently ignored, because the child views are
        // bound only in onFinishInflate.
        if(chordTextView!=null){
            chordTextView.setText(s);
        }
    }

    public void addItemView (View v) {
        if(itemLayout!=null){
            itemLayout.addView(v);
        }
    }

    public void setSelectedChord (String s) {
        // The selected chord is stored for callers to read back; this view does not display it.
        selectedChord = s;
    }

    public String getSelectedChord () {
        return selectedChord;
    }

}
