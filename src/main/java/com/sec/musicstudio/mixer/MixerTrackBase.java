/*
 * Base for one mixer column view. It holds the track and its sheets, creates an event sheet when
 * one is missing, and keeps a color index that persists on the sheet. It also drives selection
 * highlighting across every column the fragment lists. Subclasses supply the name and background
 * views that setSelectedState and updateBackground tint. Clicks reach TrackClickListener, which
 * calls selectTrack and reads lastClickTime.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.view.RegionColors;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ITrack;

import java.lang.ref.WeakReference;
import java.util.List;

abstract class MixerTrackBase extends FrameLayout {

    protected final int trackIndex;
    protected final MixerFragment fragment;
    protected final ITrack track;
    protected final IMidiSheet midiSheet;
    protected IEventSheet eventSheet;
    protected final ISheet sheet;
    protected final IMixer mixer;
    protected final boolean selectable;
    protected final HorizontalScrollViewLayout scrollLayout;
    protected boolean selectedFlag;
    protected final String trackName;
    private int colorIndex = 0;
    /**
     * Time of the previous click, read and updated by TrackClickListener to detect a double click.
     */
    long lastClickTime = 0l;

    View.OnClickListener clickListener = new TrackClickListener(this);

    MixerTrackBase(Context context, MixerFragment f, ITrack track, IMidiSheet midiSheet, IEventSheet eventSheet,
                   ISheet sheet, IMixer mixer, int trackIndex, String trackName, boolean selectable, boolean selectedFlag,
                   HorizontalScrollViewLayout scrollLayout) {
        super(context);
        setSaveFromParentEnabled(false);
        fragment = f;
        this.track = track;
        this.midiSheet = midiSheet;
        this.eventSheet = eventSheet;
        // An event sheet is created from the fragment's document only when a track exists but none
        // was passed in.
        if (this.eventSheet == null && this.track != null) {
            this.eventSheet = (IEventSheet) this.fragment.getSolDoc().createSheet(ISheet.MODE_EVENT);
        }
        this.sheet = sheet;
        this.mixer = mixer;
        this.trackIndex = trackIndex;
        this.trackName = trackName;
        this.selectable = selectable;
        this.scrollLayout = scrollLayout;
        this.selectedFlag = selectedFlag;
        this.setSoundEffectsEnabled(false);
        if (sheet != null) {
            // The color index is stored as a string extra on the sheet. If it is missing, the
            // first free index is chosen and written back, so later views for the same sheet reuse
            // it. A non-numeric extra makes parseInt throw.
            String tagColorIndex = sheet.getExtra("user.cmd.sheet_color");
            if (tagColorIndex == null) {
                tagColorIndex = RegionColors.findFirstFreeTrackIndex();
                sheet.setExtra("user.cmd.sheet_color", tagColorIndex);
            }
            // Marks this color index as used in the shared settings flags.
            StudioSettings.getInstance().setFlag(Integer.parseInt(tagColorIndex), true);
            colorIndex = Integer.parseInt(tagColorIndex);
        }
    }

    @Override
    protected void dispatchSetPressed(boolean pressed){
        // Pressed state is never passed on to children.
        super.dispatchSetPressed(false);
    }


    /**
     * Does nothing without a MIDI sheet. Otherwise it walks every column the fragment lists,
     * selects this column, clears all others, and sends event 112 with this column's index and
     * MIDI sheet tag to the activity.
     */
    protected void selectTrack(){
        if(midiSheet != null){
            List<MixerTrackBase> items = (List<MixerTrackBase>) fragment.getItems();
            for(MixerTrackBase trackBase : items){
                if(trackBase == this){
                    trackBase.setSelectedState(true);
                    MultiTrackActivity activity = (MultiTrackActivity) fragment.getActivity();
                    if (activity != null) {
                        activity.onReceiveEvent(null, 112, trackIndex, midiSheet.getTag());
                    }
                } else {
                    trackBase.setSelectedState(false);
                }
            }
        }
    }

    /**
     * Re-derives selection from the document. If the document has no selected-sheet reference, the
     * current state is left as it is.
     */
    protected void refreshSelection() {
        ISheet selectedSheet = null;

        if (midiSheet != null) {
            WeakReference<ISheet> selectedSheetRef = (fragment.getSolDoc().getSelectedSheet());
            if (selectedSheetRef != null) {
                selectedSheet = selectedSheetRef.get();
            }
            else return;

            String sheetTag = midiSheet.getTag();
            if (sheetTag.contains("CTRL")) {
                // Keeps only the text after the last CTRL or EVENT marker. For example, a tag
                // ending in CTRL2 yields 2, which is then looked up as a sheet tag.
                sheetTag = sheetTag.substring(sheetTag.lastIndexOf("CTRL") + "CTRL".length());
            }
            else if(sheetTag.contains("EVENT")){
                sheetTag = sheetTag.substring(sheetTag.lastIndexOf("EVENT") + "EVENT".length());
            }

            // If the reference has been cleared, selectedSheet is null, so the column shows as
            // selected only when the lookup also returns null.
            if (fragment.getSolDoc().findSheetFromTag(sheetTag) != selectedSheet) {
                setSelectedState(false);
            } else {
                setSelectedState(true);
            }
        }
    }

    abstract TextView getNameView();

    abstract ImageView getBackgroundView();


    protected void setSelectedState(boolean selected){
        TextView trackNameText = getNameView();
        ImageView backgroundImage = getBackgroundView();
        // Subclasses that have not built their views yet return null, and the state change is then
        // skipped.
        if (trackNameText == null || backgroundImage == null)
            return;
        trackNameText.setSelected(selected);
        backgroundImage.setSelected(selected);
        if(backgroundImage.isSelected()) {
            int color = RegionColors.getTrackColor(colorIndex);
            trackNameText.setTextColor(getResources().getColor(color));
            updateBackground(true);
        } else {
            trackNameText.setTextColor(getResources().getColor(R.color.mixer_track_name_text_color));
            updateBackground(false);
        }
    }

    protected void updateBackground(boolean selected){
        ImageView backgroundImage = getBackgroundView();
        if (backgroundImage != null){
            Drawable bg = getResources().getDrawable(R.drawable.sc_ic_track_selected, getContext().getTheme());
            if (selected) {
                int color = RegionColors.getTrackColor(colorIndex);
                // mutate gives this view its own drawable state, so the color filter does not tint
                // other users of the same resource.
                bg.mutate().setColorFilter(getResources().getColor(color), PorterDuff.Mode.SRC_IN);
            } else {
                bg.mutate().setColorFilter(getResources().getColor(R.color.mixer_track_name_bg_tint_color), PorterDuff.Mode.SRC_IN);
            }
            backgroundImage.setBackground(bg);
        }
    }

    /**
     * Empty hooks that subclasses may override.
     */
    public void onAppChanged(SapaApp app, boolean activated){
        //do nothing
    }

    public void onUpdate(){
        //do nothing
    }

}
