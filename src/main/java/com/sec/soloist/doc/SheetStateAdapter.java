/*
 * Bridges one sheet's state events to the document's sheet change listener, which is looked up
 * through doc.mSheetListener.get() on every event. Freeze events are passed on as onSheetFreeze.
 * Unfreeze, instrument attach and detach, and effect attach and detach are all reported as
 * onSheetStateChange. Each callback does nothing when get() returns null.
 */
package com.sec.soloist.doc;

import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISheet$SheetStateListener;
import com.sec.soloist.doc.iface.ISolDoc$OnSheetChangeListener;

class SheetStateAdapter implements ISheet$SheetStateListener {
	
	/**
	 * This sheet is reported for instrument and effect events, which carry no sheet of their own.
	 * The freeze and unfreeze callbacks pass their own sheet argument instead, which shadows this
	 * field.
	 */
	final ISheet sheet;
	private final SolDoc doc;
	
	
	SheetStateAdapter(SolDoc doc, ISheet sheet) {
		
		this.doc = doc;
		this.sheet = sheet;
	}

	@Override
	public void onSheetFreeze(ISheet sheet) {
		
		ISolDoc$OnSheetChangeListener listener = (ISolDoc$OnSheetChangeListener)doc.mSheetListener.get();
		Log.d(SolDoc.TAG, "listeners:"+listener);
		if(listener != null) listener.onSheetFreeze(sheet);
	}
	
	@Override
	public void onSheetUnfreeze(ISheet sheet) {
		
		ISolDoc$OnSheetChangeListener listener = (ISolDoc$OnSheetChangeListener)doc.mSheetListener.get();
		if(listener != null) listener.onSheetStateChange(sheet);
	}

	@Override
	public void onInstrumentAttached(SapaAppInfo info) {
		
		// Only the sheet is passed on; the instrument info, names and effect types are dropped.
		ISolDoc$OnSheetChangeListener listener = (ISolDoc$OnSheetChangeListener)doc.mSheetListener.get();
		if(listener != null) listener.onSheetStateChange(sheet);
	}

	@Override
	public void onInstrumentDetached(String appName) {
		
		ISolDoc$OnSheetChangeListener listener = (ISolDoc$OnSheetChangeListener)doc.mSheetListener.get();
		if(listener != null) listener.onSheetStateChange(sheet);
	}

	@Override
	public void onEffectAttached(String name, int type) {
		
		ISolDoc$OnSheetChangeListener listener = (ISolDoc$OnSheetChangeListener)doc.mSheetListener.get();
		if(listener != null) listener.onSheetStateChange(sheet);
	}

	@Override
	public void onEffectDetached(String name, int type) {
		
		ISolDoc$OnSheetChangeListener listener = (ISolDoc$OnSheetChangeListener)doc.mSheetListener.get();
		if(listener != null) listener.onSheetStateChange(sheet);
	}
}
