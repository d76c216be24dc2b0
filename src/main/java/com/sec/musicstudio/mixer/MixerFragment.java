/*
 * Drives the mixer screen: it loads the knob bitmaps, inflates the mixer layout, works out how
 * many track columns to show and maps track numbers to document sheets. onCreate loads the bitmaps
 * once, and onCreateView then inflates the layout and calls computeLayout. computeLayout sets the
 * track width and the visible column count from the screen size, then raises columnCount to at
 * least the number of sheets tagged CTRL. findSheet numbers only the sheets whose tags do not
 * start with CTRL or EVENT, and getSheetName turns that numbering into titles.
 */
package com.sec.musicstudio.mixer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.soloist.doc.iface.ISheet;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class MixerFragment extends BaseMixerFragment {
    protected int columnCount;
    protected int ctrlSheetCount;
    protected int scrollPosition = 0;
    protected int visibleColumns = 4;
    protected int trackWidth = 0;
    protected Bitmap[] blueTrackBitmaps;
    protected Bitmap[] balanceBitmaps;
    protected Bitmap[] redTrackBitmaps;
    protected HorizontalScrollViewLayout scrollView;
    protected List<MixerTrackBase> items = new LinkedList<>();
    protected View rootView;
    public LinearLayout mixContainer;
    /**
     * Three groups of three ids: indexes 0–2 are blue, 3–5 are red and 6–8 are balance.
     * loadBitmaps reads them with the offsets i, i+3 and i+6, so reordering this array changes
     * which image each set gets.
     */
    protected static final int[] trackDrawableIds = {R.drawable.sc_ic_track_blue_outside_1, R.drawable.sc_ic_track_blue_outside_2, R.drawable.sc_ic_track_blue_circle, R.drawable.icon_track_red_outside_1, R.drawable.icon_track_red_outside_2, R.drawable.icon_track_red_circle, R.drawable.sc_btn_balance_circle, R.drawable.sc_btn_balance_outside, R.drawable.sc_ic_track_circle};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the blue and red arrays are checked, and each needs at least three entries; if
        // either is missing or short, all three sets are reloaded.
        if (!(this.blueTrackBitmaps != null && this.redTrackBitmaps != null && this.blueTrackBitmaps.length >= 3 && this.redTrackBitmaps.length >= 3)) {
            loadBitmaps();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = layoutInflater.inflate(R.layout.mixlayout, container, false);
        this.mixContainer = (LinearLayout) this.rootView.findViewById(R.id.mix_container);
        // The scroll view is looked up in the activity's layout, not in rootView, so the activity
        // must already contain mixer_scrollView when this runs.
        this.scrollView = (HorizontalScrollViewLayout) getActivity().findViewById(R.id.mixer_scrollView);
        computeLayout();
        return this.rootView;
    }

    private void computeLayout() {
        this.trackWidth = GlobalResources.getResources().getDimensionPixelSize(R.dimen.track_mix_w);
        PointF screenSize = ScreenDpiScaler.getDesignSize();
        if (GlobalResources.isLargeScreen()) {
            this.visibleColumns = 8;
            // On large screens eight columns must fill the design width, so the track is widened
            // when needed: with width 100 and screen 1000, 800 < 1000 gives 1000/8 = 125.
            if (this.trackWidth * this.visibleColumns < screenSize.x) {
                this.trackWidth = (int) (screenSize.x / ((float) this.visibleColumns));
            }
        } else {
            // On other screens, the width left after the master strip is divided by the track
            // width and rounded up, so a part column counts: (720 − 120) / 100 = 6, but (770 −
            // 120) / 100 = 6.5 becomes 7.
            this.visibleColumns = (int) Math.ceil((float) (((int) screenSize.x) - GlobalResources.getResources().getDimensionPixelSize(R.dimen.mix_master_real_w)) / ((float) this.trackWidth));
        }
        this.ctrlSheetCount = 0;
        // With no document or no sheets the CTRL count stays 0, so columnCount equals
        // visibleColumns.
        if (getSolDoc() != null) {
            ISheet[] sheets = getSolDoc().getSheets();
            if (sheets != null) {
                for (ISheet sheet : sheets) {
                    if (sheet.getTag() != null && sheet.getTag().startsWith("CTRL")) {
                        this.ctrlSheetCount++;
                    }
                }
            }
        }
        // columnCount is the larger of the two, e.g. 6 visible columns and 9 CTRL sheets give 9.
        this.columnCount = this.visibleColumns;
        if (this.columnCount < this.ctrlSheetCount) {
            this.columnCount = this.ctrlSheetCount;
        }
    }

    public List getItems() {
        return this.items;
    }

    protected void loadBitmaps() {
        this.blueTrackBitmaps = new Bitmap[3];
        this.redTrackBitmaps = new Bitmap[3];
        this.balanceBitmaps = new Bitmap[3];
        for (int i = 0; i < 3; i++) {
            this.blueTrackBitmaps[i] = ImageUtil.loadBitmapResource(getActivity(), trackDrawableIds[i]);
            this.redTrackBitmaps[i] = ImageUtil.loadBitmapResource(getActivity(), trackDrawableIds[i + 3]);
            this.balanceBitmaps[i] = ImageUtil.loadBitmapResource(getActivity(), trackDrawableIds[i + 6]);
        }
    }

    protected ISheet getSelectedSheet() {
        // The selected sheet is held weakly; this returns null when none is set or it has been
        // collected.
        WeakReference ref = getSolDoc().getSelectedSheet();
        return ref != null ? (ISheet) ref.get() : null;
    }

    // Finds the index-th normal track sheet, or its CTRL/EVENT companion sheet when asked for.
    protected ISheet findSheet(String name, int index) {
        ISheet s;
        ISheet[] sheets = getSolDoc().getSheets();
        // Unlike computeLayout, this assumes getSolDoc() and its sheet array are non-null.
        int count = sheets.length;
        int idx = 0;
        int trackIndex = 0;
        while (true) {
            if (idx >= count) {
                s = null;
                break;
            }
            ISheet c = sheets[idx];
            String tag = c.getTag();
            // Sheets with a null tag or a CTRL/EVENT prefix are skipped and not counted, e.g. tags
            // [A, CTRLA, B] with index 1 give B.
            if (tag != null && !tag.startsWith("CTRL") && !tag.startsWith("EVENT")) {
                if (index == trackIndex) {
                    s = c;
                    break;
                }
                trackIndex++;
            }
            idx++;
        }
        // For "CTRL" or "EVENT" the companion is found by prefixing the track's tag, e.g. B gives
        // CTRLB. Any other name, such as "NORMAL", returns the track sheet itself.
        if (name.equals("CTRL") || name.equals("EVENT")) {
            if (s != null) {
                if (!name.equals("EVENT")) {
                    s = getSolDoc().findSheetFromTag("CTRL" + s.getTag());
                } else {
                    s = getSolDoc().findSheetFromTag("EVENT" + s.getTag());
                }
            } else {
                s = null;
            }
        }
        return s;
    }

    protected String getSheetName(int index) {
        ISheet sheet = findSheet("NORMAL", index);
        if (sheet == null) {
            return null;
        }
        // Returns null when index is past the last track sheet.
        return SheetDisplayUtil.getSheetDisplay(getActivity(), sheet).getTitle();
    }

    // Keeps the view unchanged while the parent fragment is being removed.
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Fragment parentFragment = getParentFragment();
        if (!enter && parentFragment != null && parentFragment.isRemoving()) {
            // Alpha goes from 1 to 1, so nothing visibly changes, but the exit lasts
            // multitrack_slide_duration instead of the default transition.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f);
            objectAnimator.setDuration((long) getResources().getInteger(R.integer.multitrack_slide_duration));
            return objectAnimator;
        }
        return super.onCreateAnimator(transit, enter, nextAnim);
    }
}
