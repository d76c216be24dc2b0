/*
 * Serves as the base activity for screens that work on the open project. It starts one loader per
 * id that the subclass lists, and AppBadgeLoaderCallbacks hands each resulting cursor back through
 * onCursorLoaded. On resume it ends any playback or recording left running.
 */
package com.sec.musicstudio.common;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SolDocUtil;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.ArrayList;

public abstract class ProjectActivity extends ActionBarActivity {
    
    public LoaderManager.LoaderCallbacks loaderCallbacks = new AppBadgeLoaderCallbacks(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The for-each casts each element to Integer, so getLoaderIds must return only Integers.
        for (Integer id : (ArrayList<Integer>) getLoaderIds()) {
            getLoaderManager().initLoader(id, null, loaderCallbacks);
        }
    }

    @Override
    protected void onResume() {
        // Transport is stopped before super.onResume, so the screen resumes with the document
        // idle.
        ISolDoc solDoc = getSolDoc();
        if (null != solDoc) {
            if (solDoc.isPlaying()) {
                solDoc.stop();
                solDoc.stopMetronome();
            }
            if (solDoc.isRecording()) {
                ISheet sheet = getCurrentSheet();
                // Recording is ended only when there is a current sheet, since that sheet's
                // latency compensation is passed along with the snap unit.
                if (null != sheet) {
                    solDoc.stopRec(
                            ZoomController.getInstance().getSnapUnit(),
                            SolDocUtil.getLatencyCompensation(sheet));
                }
            }
        }
        super.onResume();
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The download_more item is hidden where StoreUtils reports support.
        if (StoreUtils.isSupported()) {
            MenuItem item = menu.findItem(R.id.download_more);
            if (item != null) {
                item.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }    
    
    /**
     * Leaves the current project: the document is emptied for the next one.
     */
    protected void clearProjectInfo(View anchorView) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            solDoc.clear();
        }
    }

    protected abstract ArrayList getLoaderIds();

    protected abstract void onCursorLoaded(Loader loader, Cursor cursor);
}
