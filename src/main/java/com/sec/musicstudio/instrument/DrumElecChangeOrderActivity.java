/*
 * Lets the user rearrange the electric drum patches by drag and drop and hands the new order back
 * to the caller. The order array and timbre arrive as intent extras. When an order is present,
 * setupDrumView builds a reorderable grid whose adapter also acts as the drag controller, and this
 * activity listens for drag start and end. Leaving by the home button or by back returns RESULT_OK
 * with the launching intent, its CHANGE_ORDER replaced by the adapter's current order when the
 * grid was built.
 */
package com.sec.musicstudio.instrument;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.StudioChangeOrderGridView;
import com.sec.musicstudio.common.view.dnd.DndDragListener;
import com.sec.musicstudio.instrument.drum.DrumChangeOrderAdapter;

public class DrumElecChangeOrderActivity extends Activity implements DndDragListener {

    private StudioChangeOrderGridView gridView;
    private DrumChangeOrderAdapter adapter;
    private int[] order;
    /**
     * Timbre used when the launching intent carries no ElEC_TIMBRE extra.
     */
    private int timbre = 3;
    private boolean isOrderChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drum_elec_change_order_main);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            order = extras.getIntArray("CHANGE_ORDER");
            timbre = extras.getInt("ElEC_TIMBRE", 3);
        }

        GridView slot = (GridView) findViewById(R.id.slotView);
        slot.setAdapter(new DrumSlotAdapter(this, this));

        setupDrumView();
        setupActionBar();

    }

    private void setupDrumView() {
        // Without an order nothing is set up, so adapter and gridView stay null and the result
        // carries the launching intent unchanged.
        if (order != null) {
            findViewById(R.id.drumView).setBackgroundResource(R.drawable.sc_bg_drum);
            gridView = (StudioChangeOrderGridView) findViewById(R.id.patchView);
            // The adapter receives the grid's touch listener, and further down it is also
            // installed as the grid's drag controller.
            adapter = new DrumChangeOrderAdapter(this, gridView.getTouchListener(), order, timbre);
            gridView.setDragGrabHandleDrawable(R.drawable.edit_reorder_handler);
            gridView.setDragGrabHandlePositionGravity(Gravity.BOTTOM | Gravity.RIGHT);
            // The handle sits at the bottom-right of each item, inset by the right and bottom
            // margins taken from resources.
            gridView.setDragGrabHandlePadding(0, 0, getResources().getDimensionPixelSize(
                R.dimen.drum_reorder_elec_patch_handler_margin_right),
                getResources().getDimensionPixelSize(
                    R.dimen.drum_reorder_elec_patch_handler_margin_bottom));

            gridView.setAdapter(adapter);

            gridView.setDndListener(this);
            gridView.setDndController(adapter);
            // Drag mode is switched on last, after the adapter, listener and controller are in
            // place.
            gridView.setDndMode(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (gridView != null) {
            gridView.removeAllViewsInLayout();
        }

        super.onDestroy();
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.change_order);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = getIntent();
                if (adapter != null) {
                    intent.putExtra("CHANGE_ORDER", adapter.getOrder());
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.menu_redo:
                // Redo discards the current views, rebuilds the grid and adapter from the order
                // field, and then hides itself again.
                if (gridView != null) {
                    gridView.removeAllViewsInLayout();
                }
                setupDrumView();
                isOrderChanged = false;
                invalidateOptionsMenu();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
            break;
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK just like the home button, so the adapter's order is sent back
        // whichever way the user leaves.
        Intent intent = getIntent();
        if (adapter != null) {
            intent.putExtra("CHANGE_ORDER", adapter.getOrder());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDragStarted() {

        View dragView = gridView.getDragView();
        if (dragView != null) {
            // The floating drag copy is made partly transparent during the drag; onDragEnded
            // restores full opacity on each child.
            dragView.setAlpha(0.7f);
        }
    }


    @Override
    public void onDragEnded() {
        for (int i = 0; i < gridView.getChildCount(); i++) {
            gridView.getChildAt(i).setAlpha(1.0f);
            // Because the flag is set inside the loop, it is raised only when the grid has at
            // least one child.
            isOrderChanged = true;
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_change_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Redo is visible only after a drag has ended since the last rebuild.
        if (isOrderChanged) {
            menu.findItem(R.id.menu_redo).setVisible(true);
        } else {
            menu.findItem(R.id.menu_redo).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

}
