/*
 * Starts the content loaders behind one tab of the kit edit screen and wires each resulting
 * section into that tab's cursor adapter. Tab type 0 uses loader IDs 1 to 3 on the standard
 * adapter, tab type 1 uses IDs 4 to 6 on the advanced adapter, and any other value sets up
 * nothing. In both tabs every section gets the activity's shared item factory, while only the
 * first and third get a title factory: a library heading and a custom-kit heading. All the work
 * happens in the constructor, so building an instance is what starts or restarts the loaders.
 */
package com.sec.musicstudio.instrument.looper;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StoreUtils;

// Sets up the loaders and section titles for one tab of the kit edit screen

class KitLoaderSetup {

  /**
   * Source of the loader manager, both adapters, the shared factories and listeners used below,
   * and the context for inflating titles.
   */
  final KitEditActivity activity;

  int tabType;

  String title;
  View view;

  public KitLoaderSetup(KitEditActivity activity, int tabType, String title) {
    this.activity = activity;
    this.tabType = tabType;
    this.title = title;

    if (this.tabType == 0) {

      // Destroying before initLoader matters: initLoader hands back an existing loader with the
      // same ID without reloading, so this forces a fresh query each time a tab is set up.
      activity.getLoaderManager().destroyLoader(1);
      activity.getLoaderManager().initLoader(1, null, activity.loaderCallbacks);

      activity.standardCursorAdapter.setItemFactory(1, activity.cursorAdapterFactory);

      // Title for the first section, built fresh on every bind: the recycled view argument is
      // ignored and a new layout is inflated each time.
      activity.standardCursorAdapter.setHeaderFactory(1, new CursorViewFactory() {
        @Override
        public View bindView(Cursor cursor, View view, int position) {
          View titleView = View.inflate(KitLoaderSetup.this.activity, R.layout.looper_kit_type_title, null);
          TextView textview = (TextView) titleView.findViewById(R.id.kit_type_title);
          textview.setText(KitLoaderSetup.this.activity.getResources().getString(R.string.library));

          LinearLayout layoutMoreSamples = (LinearLayout) titleView.findViewById(R.id.layout_more_samples);
          // When StoreUtils.isSupported() is true the more-samples link is hidden; otherwise
          // tapping it goes to the activity's tab click listener.
          if (StoreUtils.isSupported()) {
            layoutMoreSamples.setVisibility(View.GONE);
          } else {
            layoutMoreSamples.setOnClickListener(KitLoaderSetup.this.activity.onTabClickListener);
          }
          // Every title view gets the activity's blockingTouchListener, so touches on a heading go
          // through that listener.
          titleView.setOnTouchListener(KitLoaderSetup.this.activity.blockingTouchListener);
          return titleView;
        }
      });

      // The second section gets items but no title factory, so its rows follow the library section
      // with no heading of their own.
      activity.getLoaderManager().destroyLoader(2);
      activity.getLoaderManager().initLoader(2, null, activity.loaderCallbacks);

      activity.standardCursorAdapter.setItemFactory(2, activity.cursorAdapterFactory);

      activity.getLoaderManager().destroyLoader(3);
      activity.getLoaderManager().initLoader(3, null, activity.loaderCallbacks);

      activity.standardCursorAdapter.setItemFactory(3, activity.cursorAdapterFactory);

      activity.standardCursorAdapter.setHeaderFactory(3, new CursorViewFactory() {
        @Override
        public View bindView(Cursor cursor, View view, int position) {
          View titleView = View.inflate(KitLoaderSetup.this.activity, R.layout.looper_kit_type_title, null);
          TextView textview = (TextView) titleView.findViewById(R.id.kit_type_title);
          textview.setText(KitLoaderSetup.this.activity.getResources().getString(R.string.kit_custom));

          LinearLayout layoutMoreSamples = (LinearLayout) titleView.findViewById(R.id.layout_more_samples);
          // The custom-kit heading always hides the more-samples link, whatever the store support.
          layoutMoreSamples.setVisibility(View.GONE);
          titleView.setOnTouchListener(KitLoaderSetup.this.activity.blockingTouchListener);
          return titleView;
        }
      });

    } else if (this.tabType == 1) {

      // Same layout as tab 0, shifted to loader IDs 4 to 6 and the advanced adapter; the two
      // branches must stay in step if a heading changes.
      activity.getLoaderManager().destroyLoader(4);
      activity.getLoaderManager().initLoader(4, null, activity.loaderCallbacks);

      activity.advancedCursorAdapter.setItemFactory(4, activity.cursorAdapterFactory);

      activity.advancedCursorAdapter.setHeaderFactory(4, new CursorViewFactory() {
        @Override
        public View bindView(Cursor cursor, View view, int position) {
          View titleView = View.inflate(KitLoaderSetup.this.activity, R.layout.looper_kit_type_title, null);
          TextView textview = (TextView) titleView.findViewById(R.id.kit_type_title);
          textview.setText(KitLoaderSetup.this.activity.getResources().getString(R.string.library));

          LinearLayout layoutMoreSamples = (LinearLayout) titleView.findViewById(R.id.layout_more_samples);
          if (StoreUtils.isSupported()) {
            layoutMoreSamples.setVisibility(View.GONE);
          } else {
            layoutMoreSamples.setOnClickListener(KitLoaderSetup.this.activity.onTabClickListener);
          }

          titleView.setOnTouchListener(KitLoaderSetup.this.activity.blockingTouchListener);

          return titleView;
        }
      });

      activity.getLoaderManager().destroyLoader(5);
      activity.getLoaderManager().initLoader(5, null, activity.loaderCallbacks);

      activity.advancedCursorAdapter.setItemFactory(5, activity.cursorAdapterFactory);

      activity.getLoaderManager().destroyLoader(6);
      activity.getLoaderManager().initLoader(6, null, activity.loaderCallbacks);

      activity.advancedCursorAdapter.setItemFactory(6, activity.cursorAdapterFactory);

      activity.advancedCursorAdapter.setHeaderFactory(6, new CursorViewFactory() {
        @Override
        public View bindView(Cursor cursor, View view, int position) {
          View titleView = View.inflate(KitLoaderSetup.this.activity, R.layout.looper_kit_type_title, null);
          TextView textview = (TextView) titleView.findViewById(R.id.kit_type_title);
          textview.setText(KitLoaderSetup.this.activity.getResources().getString(R.string.kit_custom));

          LinearLayout layoutMoreSamples = (LinearLayout) titleView.findViewById(R.id.layout_more_samples);
          layoutMoreSamples.setVisibility(View.GONE);
          titleView.setOnTouchListener(KitLoaderSetup.this.activity.blockingTouchListener);
          return titleView;
        }
      });
    }
  }
}
