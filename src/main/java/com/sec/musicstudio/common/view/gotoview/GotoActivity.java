/*
 * Shows the document's tracks in a grid, plus tuner and metronome buttons, and reports which track
 * the user picked. Each resume builds a fresh GotoSheetAdapter and slides the panel in. Track
 * taps, background taps and back press slide it out through hideViews, and the end of that
 * animation finishes the activity. Track taps and cancels set a result on the launching intent
 * before hiding, so the caller reads curr_pos and selected_pos or a cancel. The tool buttons also
 * start the slide-out but launch their activity after a short delay.
 */
package com.sec.musicstudio.common.view.gotoview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.MetronomeActivity;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.extension.tuner.TunerActivity;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;

public class GotoActivity extends StudioBaseActivity {
    public static final String TAG = GotoActivity.class.getSimpleName();

    RelativeLayout emptyLayout;
    LinearLayout contentLayout;
    private RelativeLayout tunerButton;
    private RelativeLayout metronomeButton;
    GridView gridView;
    boolean isFromInstrument = false;
    GotoSheetAdapter adapter;
    boolean isClosing = false;
    private RelativeLayout bgLayout;
    private int activityTheme = 1;
    /**
     * Dims a pressed tool button to quarter opacity for every action except ACTION_UP, which
     * restores full opacity. Returning false leaves the event to the click listener.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                v.setAlpha(1.f);
            }else{
                v.setAlpha(0.25f);
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setSessionCode("042");
        setContentView(R.layout.goto_layout );

        // Check Theme
        Bundle bundle = getIntent().getExtras();
        // Without extras the defaults stay false and theme 1. With extras that lack a key, Bundle
        // returns false or 0, so the theme becomes 0.
        if (bundle != null) {
            isFromInstrument = bundle.getBoolean("is_from_instrument");
            activityTheme = bundle.getInt("activity_theme");
        }

        bgLayout = (RelativeLayout) findViewById(R.id.goto_bg);
        bgLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The flag keeps repeated background taps from restarting the slide-out and
                // resetting the result while the activity is closing.
                if(!isClosing) {
                    cancelAndClose();
                    isClosing = true;
                }
            }
        });
        contentLayout = (LinearLayout) findViewById(R.id.goto_view);
        gridView = (GridView) findViewById(R.id.goto_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.goto_empty);
        tunerButton = (RelativeLayout)findViewById(R.id.goto_tuner);
        tunerButton.setSelected(true);
        tunerButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                startTargetActivity(TunerActivity.class);
                // hideViews finishes this activity when its slide-out ends, while the launch
                // posted just above fires 300 ms after the tap.
                hideViews(true);
            }
        });
        tunerButton.setOnTouchListener(touchListener);
        metronomeButton = (RelativeLayout)findViewById(R.id.goto_metronome);
        metronomeButton.setSelected(true);
        metronomeButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                startTargetActivity(MetronomeActivity.class);
                hideViews(true);
            }
        });
        metronomeButton.setOnTouchListener(touchListener);
    }

    /**
     * Posts the launch on a Handler bound to the calling thread's looper and runs it 300 ms later,
     * after the slide-out that callers start right after this call has begun.
     */
    private void startTargetActivity(final Class destActivity){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                Intent intent = new Intent(GotoActivity.this, destActivity);
                startMusicianActivity(intent);
            }
        }, 300);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        // A new adapter on every resume reloads the sheet list from the document, so track changes
        // made elsewhere appear on return.
        adapter = new GotoSheetAdapter(this);
        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        showViews(true);
        SamsungApiDelegate.getInstance().setNavigationBarTheme(activityTheme, getWindow());

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Shows the track list, sliding it and its items in before the first draw.
     */
    private void showViews(boolean withAni) {
        bgLayout.setVisibility(View.VISIBLE);
        if (withAni) {
            // The pre-draw callback runs after layout, so by then the adapter's view cache holds
            // the item views the grid built.
            contentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.live_left_in);
                    ani.setStartOffset(200);
                    // An empty cache means the grid built no items, so the grid is hidden and the
                    // empty message slides in instead.
                    if (adapter.getCachedViews().size() == 0) {
                        gridView.setVisibility(View.GONE);
                        contentLayout.startAnimation(ani);
                        emptyLayout.startAnimation(ani);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        contentLayout.startAnimation(ani);
                        gridView.startAnimation(ani);

                        for (int i = 0; i < adapter.getCachedViews().size(); i++) {
                            Animation subAni = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.live_left_in);
                            // Items stagger 50 ms apart after the panel: item 0 starts at 250 ms,
                            // item 1 at 300 ms and item 2 at 350 ms.
                            subAni.setStartOffset(200 + ((i + 1) * 50));
                            ((View) adapter.getCachedViews().get(i)).startAnimation(subAni);
                        }
                    }

                    gridView.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Returning false cancels this draw pass, so no frame is drawn before the
                    // started animations.
                    return false;
                }

            });
        }
        // These run before the pre-draw callback, which can still switch the grid to GONE when
        // there are no items.
        contentLayout.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
    }

    /**
     * With animation, the three views slide out together, and the activity finishes at the
     * animation's end with the window transition turned off. Without animation, the views are only
     * hidden and the activity keeps running.
     */
    private void hideViews(boolean withAni) {
        if (withAni) {
            Animation ani = AnimationUtils.loadAnimation(this, R.anim.live_left_out);
            ani.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    gridView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(0, 0);
                }
            });

            gridView.startAnimation(ani);
            contentLayout.startAnimation(ani);
            emptyLayout.startAnimation(ani);
        } else {
            gridView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Tapping a track selects its sheet in the document unless it is already the selected one. It
     * then returns both the previously selected index and the tapped index.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AbstractItemClickListener() {

        @Override
        public void onAction(AdapterView parent, View view, int position, long id) {
            ISolDoc doc = getSolDoc();
            if (doc != null) {
                ISheet selItem = (ISheet) adapter.getItem(position);

                // Stays -1 when the selected sheet is not in the filtered list or no sheet is
                // selected. The last match wins.
                int curSel = -1;
                WeakReference<ISheet> wrSheet = doc.getSelectedSheet();
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (wrSheet != null && wrSheet.get() != null) {
                        if (wrSheet.get().equals(adapter.getItem(i))) {
                            curSel = i;
                        }
                    }
                }

                // Example: the selected sheet is at index 2. Tapping 2 skips selectSheet and, when
                // opened from an instrument, returns with no result and the panel left open.
                // Tapping 4 selects that sheet and reports curr_pos 2 and selected_pos 4.
                if (curSel == position) {
                    if (isFromInstrument) {
                        return;
                    }
                } else {
                    doc.selectSheet(selItem);
                }

                // The result reuses the launching intent, so its original extras travel back with
                // the two positions.
                Intent intent = getIntent();
                intent.putExtra("curr_pos", curSel);
                intent.putExtra("selected_pos", position);

                setResult(RESULT_OK, intent);
                hideViews(true);
            }
        }

    };

    @Override
    public void onBackPressed() {
        // Not calling super keeps the default immediate finish from running, so the activity
        // closes at the end of the slide-out instead.
        cancelAndClose();
    }

    /**
     * Marks the launching intent as cancelled and slides the panel out. Back press and background
     * taps both end here.
     */
    final void cancelAndClose() {
        setResult(RESULT_CANCELED, getIntent());
        hideViews(true);
    }

}
