/*
 * Callback that receives a seek bar's new progress each time its seeker is dragged.
 */
package com.sec.soloist.suf.view3;

import com.sec.soloist.suf.view3.SolDraggableGroupObject.OnMoveListener;

public interface SolSeekBarObject$OnSeekBarChangeListener {
	public void onProgressChanged(OnMoveListener seeker, long progress);
}
