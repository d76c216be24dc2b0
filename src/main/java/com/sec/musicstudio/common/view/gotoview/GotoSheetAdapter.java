/*
 * Feeds GotoActivity's grid with the document's track sheets, skipping control and event sheets.
 * Each sheet is drawn as a numbered row with an icon, a title, a selection mark and a dim layer
 * for inactive sheets. The sheet list is read once, at construction, so a fresh adapter is needed
 * to see later changes. getView also records the first view built for each position, and
 * getCachedViews hands these to the activity for its entrance animation.
 */
package com.sec.musicstudio.common.view.gotoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.image.ActivationResult;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GotoSheetAdapter extends BaseAdapter {
	/**
	 * Holds the kept sheets in document order.
	 */
	ArrayList sheets;
	/**
	 * Maps each Integer position to the first view returned for it. Later views for the same
	 * position are not recorded.
	 */
	HashMap viewCache;
	Context context;
	
	public GotoSheetAdapter(Context context) {
		super();
		this.context = context;
		this.sheets = new ArrayList();
		this.viewCache = new HashMap();
		
		loadSheets();
	}
	
	private void loadSheets() {
		// The context must be a StudioBaseActivity, or this cast fails.
		StudioBaseActivity activity = (StudioBaseActivity) context;
		ISolDoc doc = activity.getSolDoc();
		if (doc != null ) {
			Iterator iter = java.util.Arrays.asList(doc.getSheets()).iterator();
			while (iter.hasNext()){
				ISheet sheet = (ISheet)iter.next();
				// Sheets with no tag, or with a tag containing CTRL or EVENT, are left out of the
				// grid.
				if (sheet.getTag() != null) {
					if( !sheet.getTag().contains("CTRL") && !sheet.getTag().contains("EVENT") ) {
						sheets.add(sheet);
					}
				}
			}
		}
	}
	
	@Override
	public int getCount() {
		return sheets.size();
	}

	@Override
	public Object getItem(int position) {
		return sheets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public ArrayList getCachedViews(){
		ArrayList views = new ArrayList();
		
		// Looks up keys 0 to size-1, which autobox to the Integer keys that getView stores. With
		// positions 0, 1 and 2 cached, the list holds those three views in order.
		for(int i = 0; i < viewCache.size(); i++) {
			views.add(viewCache.get(i));
		}
		
		return views;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.goto_instrument_layout, null);
		}
		if ( !viewCache.containsKey(position) ) {
			viewCache.put(position, view);
		}
		
		StudioBaseActivity activity = (StudioBaseActivity)context;
		ISolDoc doc = activity.getSolDoc();
		
		ImageView ivInstrument = (ImageView)view.findViewById(R.id.goto_icon);
		ImageView ivChecked = (ImageView)view.findViewById(R.id.goto_selected);
		TextView tvTrack = (TextView)view.findViewById(R.id.goto_instrument_track_text);
		TextView tvInstrument = (TextView)view.findViewById(R.id.goto_instrument_timbre_text);
		
		ISheet sheet = (ISheet) sheets.get(position);
		
		// The selected sheet is held weakly. A missing or cleared reference leaves every row
		// unmarked.
		WeakReference<ISheet> wrSheet = doc.getSelectedSheet();
		if(wrSheet != null && wrSheet.get() != null) {
			if(wrSheet.get().equals(sheet)) {
				ivChecked.setVisibility(View.VISIBLE);
				tvTrack.setTextColor(0xFF7F5EFF);
				tvInstrument.setTextColor(0xFF7F5EFF);
			}else{
				ivChecked.setVisibility(View.GONE);
				tvTrack.setTextColor(0xFFFAFAFA);
				tvInstrument.setTextColor(0xFFFAFAFA);
			}
		}else{
			ivChecked.setVisibility(View.GONE);
			tvTrack.setTextColor(0xFFFAFAFA);
			tvInstrument.setTextColor(0xFFFAFAFA);
		}

		ActivationResult result = SheetDisplayUtil.getSheetDisplay(context, sheet);

        final BitmapDrawable drawable = (BitmapDrawable)result.getIcon();
        // The icon is masked with the goto background shape. Sheets without an icon get an empty
        // image, so a recycled view drops its old icon.
        if (drawable != null) {
            final Bitmap result1 = drawable.getBitmap();
            ivInstrument.setImageBitmap(ImageUtil.applyMaskResource(context, result1, R.drawable.sc_ic_goto_bg, 1.0f, false, false));
            ivInstrument.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            ivInstrument.setImageDrawable(null);
        }


		// Row numbers are 1-based: position 0 shows as track 1.
		tvTrack.setText(context.getResources().getString(R.string.track_num, position + 1));
		tvInstrument.setText(result.getTitle());
		view.setContentDescription(result.getTitle());

        RelativeLayout dimLayout = (RelativeLayout) view.findViewById(R.id.dim_layout);
        // Inactive sheets show the dim layer over their row.
        if (result.isActivated()) {
            dimLayout.setVisibility(View.GONE);
        } else {
            dimLayout.setVisibility(View.VISIBLE);
        }
		
		return view;
	}

}
