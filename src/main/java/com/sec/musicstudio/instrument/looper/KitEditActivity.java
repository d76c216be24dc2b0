/*
 * Lets the user browse looper kits on two pages, standard and advanced, preview a kit by playing
 * some of its samples, choose a tempo, and apply the kit to the current sheet's looper instrument.
 * Six cursor loaders feed two LooperCursorAdapter instances: ids 1 to 3 feed the standard page and
 * ids 4 to 6 the advanced one. cursorAdapterFactory binds each row and sends play taps through
 * loadLoopsById, startPreviewPlayback and bindCursorItem. The choice is kept in loopSelection, and
 * saveAndFinish writes it and the kit's extras into the sheet. A multi-choice action mode shares
 * or deletes custom kits; entering it saves loopSelection into savedLoopSelection, and leaving it
 * restores that copy.
 */
package com.sec.musicstudio.instrument.looper;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.ListSwipeAnimator;
import com.sec.musicstudio.common.RecordingControls;
import com.sec.musicstudio.common.SelectionActionbarLayout;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractPageChangeListener;
import com.sec.musicstudio.common.analytics.AbstractSeekBarListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.MediaStoreUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.data.kit.KitCursorLoader;
import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.kit.KitResult;
import com.sec.musicstudio.instrument.PositionListener;
import com.sec.musicstudio.instrument.looper.action.SettingsCodec;
import com.sec.musicstudio.instrument.looper.effects2.PatternCodec;
import com.sec.musicstudio.launcher.TitledView;
import com.sec.musicstudio.launcher.ViewPagerTabLayout;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ICustomInstrument;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.IPreviewListener;
import com.sec.soloist.doc.iface.IPreviewListener$PreviewParams;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.instruments.looper.data.arrange;
import com.sec.soloist.doc.instruments.looper.data.arranges;
import com.sec.soloist.doc.instruments.looper.data.extras;
import com.sec.soloist.doc.instruments.looper.data.link;
import com.sec.soloist.doc.instruments.looper.data.links;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;
import com.sec.soloist.doc.instruments.looper.data.pattern;
import com.sec.soloist.doc.instruments.looper.data.patterns;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements PositionListener so that player position callbacks redraw both lists (see
 * onPositionChanged), which keeps the equalizer and play icons in step with playback.
 */
public class KitEditActivity extends ActionBarActivity implements RecordingControls, PositionListener, PatternConstants {
    public static final String TAG = KitEditActivity.class.getSimpleName();
    /**
     * Row types that bindView derives from the installed and is_custom columns: installed
     * non-custom, not-installed non-custom, installed custom, and not-installed custom. Only rows
     * of the last type get a checkbox in selection mode, and only they can be checked by
     * selectInstalledCustomItems and setButtonsEnabled.
     */
    public static int ITEM_TYPE_INSTALLED = 0;
    public static int ITEM_TYPE_DOWNLOADABLE = 1;
    public static int ITEM_TYPE_CUSTOM_INSTALLED = 2;
    public static int ITEM_TYPE_CUSTOM_DOWNLOADABLE = 3;
    /**
     * Set in setupPageItem and read by the seek bar listeners when they format the tempo message,
     * so setupPageItem must run before any tempo bar moves.
     */
    String tempoFormat;
    /**
     * A new controller is created on every onResume, so it is null until the first resume; the
     * pause, audio-focus and refresh handlers null-check it for that reason.
     */
    LooperPreviewController looperPlayer;
    KitEditViewPager viewPager;
    KitPagerAdapter pagerAdapter;
    LooperKitIconLoader artworkLoader;
    /**
     * Set by enterSelectionMode and cleared by exitSelectionMode. bindView, updateItemTextColor,
     * bindCursorItem, onPrepareOptionsMenu and dispatchKeyEvent branch on whether it is null.
     */
    ActionMode actionMode;
    SelectionActionbarLayout selectionActionBar;
    /**
     * Read from the launching intent's extras in onCreate; it stays null when the intent has no
     * extras.
     */
    protected String sheetTag;
    private ILooper looper;
    private ViewPagerTabLayout tabLayout;
    private View tabDisableView;
    /**
     * Attached to the current list with true when selection mode starts and with false when it
     * ends.
     */
    private ListSwipeAnimator clickGuard;
    /**
     * Set only when onPause stops a playing preview, which leaves the listener registered;
     * onPositionChanged then unregisters it. onResume clears the flag again.
     */
    private boolean resumeWasPlaying = false;
    /**
     * The current kit choice. Its pattern index holds the kit _id, its slot index holds the chosen
     * tempo in BPM, its kit path holds "standard" or "advanced", and its level holds the x offset
     * of the tempo bubble. The code treats -1 in the pattern and slot index as unset.
     */
    LoopSelection loopSelection = new LoopSelection();
    /**
     * Copy of loopSelection taken when selection mode starts and copied back when it ends. After a
     * delete, onLoaderFinishedChecks compares its kit id against the reloaded rows.
     */
    private LoopSelection savedLoopSelection = new LoopSelection();
    /**
     * Set when the delete dialog removes files. It is cleared by onLoaderFinishedChecks once the
     * reloaded cursor for the current page has been checked.
     */
    boolean pendingDelete = false;
    /**
     * One adapter per page: page 0 uses standardCursorAdapter and page 1 uses
     * advancedCursorAdapter. Each adapter receives cursors from three loaders, keyed by loader id.
     */
    final LooperCursorAdapter standardCursorAdapter = new LooperCursorAdapter();
    final LooperCursorAdapter advancedCursorAdapter = new LooperCursorAdapter();
    /**
     * Holds "mode_share" or "mode_delete" and is set by handleMenuItem just before
     * enterSelectionMode. enterSelectionMode calls equals on it, so it must not be null when
     * selection mode starts; updateSelectionMenu reads it to decide which action to show.
     */
    String pendingMode = null;
    /**
     * Kit counts taken from KitManager in onCreate and refreshed again in every onPause.
     */
    private int freeLooperKitCount = 0;
    private int freeSampleKitCount = 0;
    private int paidLooperKitCount = 0;
    private int paidSampleKitCount = 0;
    /**
     * Backs the action mode that enterSelectionMode starts from the current list. Share and delete
     * act on the list's checked positions, and the custom view routes selection-bar events back to
     * this activity.
     */
    private AbsListView.MultiChoiceModeListener multiChoiceListener = new AbsListView.MultiChoiceModeListener() {
        private MenuItem shareItem;
        private MenuItem deleteItem;

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Uses the same menu as the options menu. Both actions start hidden, and
            // updateSelectionMenu shows them once at least one row is checked.
            getMenuInflater().inflate(R.menu.menu_kit_edit, menu);
            shareItem = menu.findItem(R.id.kit_share).setVisible(false);
            menu.findItem(R.id.kit_share).setTitle(menu.findItem(R.id.kit_share).getTitle().toString().toUpperCase());
            deleteItem = menu.findItem(R.id.kit_delete).setVisible(false);
            menu.findItem(R.id.kit_delete).setTitle(menu.findItem(R.id.kit_delete).getTitle().toString().toUpperCase());
            // The custom view replaces the default action-mode title. Passing this activity lets
            // the bar query counts and toggle rows through getSelectableCount, getCheckedCount and
            // setButtonsEnabled.
            selectionActionBar = (SelectionActionbarLayout) View.inflate(KitEditActivity.this, R.layout.looper_kit_custom_action_mode_view, null);
            selectionActionBar.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            mode.setCustomView(selectionActionBar);
            selectionActionBar.setISelectionActionBar(KitEditActivity.this);
            selectionActionBar.refreshState();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.kit_share:
                    looperPlayer.stopSamples(false);
                    // Collects a URI for every checked row before exitSelectionMode clears the
                    // list's choices. Rows whose cursor is null, or whose path yields no URI, are
                    // skipped.
                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    for (int i = 0; i < currentAdapter().getCount(); i++) {
                        if (currentListView().getCheckedItemPositions() != null && currentListView().getCheckedItemPositions().get(i)) {
                            Cursor c = (Cursor) currentAdapter().getItem(i);
                            if (c != null) {
                                String s = c.getString(c.getColumnIndex("kit_path"));
                                Uri uri = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    uri = MediaStoreUtil.getFileUriByPath(s);
                                } else {
                                    uri = Uri.parse(new File(s).toURI().toString());
                                }
                                if (uri != null) {
                                    uris.add(uri);
                                }
                            }
                        }
                    }
                    // When no URI was collected, nothing is shared and selection mode stays open.
                    // Otherwise selection mode ends first and the share chooser opens after it.
                    if (uris.size() != 0) {
                        exitSelectionMode();
                        shareKits(uris);
                    }
                    break;
                case R.id.kit_delete:
                    // Preview stops and a confirmation dialog opens. Selection mode stays active
                    // until the dialog's delete button runs exitSelectionMode.
                    looperPlayer.stopSamples(false);
                    showDeleteConfirmDialog();
                    break;
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the subtitle that the selection bar set through setTimeText and puts the
            // plain action bar title back.
            setSubtitle("");
            addTitleView(getActionBar().getTitle().toString());
        }
    };
    LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public void onLoadFinished(Loader loader, Object data) {
            Cursor cursor = (Cursor) data;
            // Sends each cursor to its page's adapter under the loader's id, so loaders 1 to 3
            // fill the standard list and loaders 4 to 6 fill the advanced list. Other ids are
            // ignored.
            if (loader.getId() == 1 ||
                    loader.getId() == 2 ||
                    loader.getId() == 3) {
                standardCursorAdapter.setCursor(loader.getId(), cursor);
            } else if (loader.getId() == 4 ||
                    loader.getId() == 5 ||
                    loader.getId() == 6) {
                advancedCursorAdapter.setCursor(loader.getId(), cursor);
            }
            // Runs the check that follows a delete, then rebuilds the options menu, because
            // whether share and delete are shown depends on the current page's custom count.
            onLoaderFinishedChecks(loader.getId());
            invalidateOptionsMenu();
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // The loader id is passed straight to KitCursorLoader and also decides, in
            // onLoadFinished, which adapter gets the result.
            return new KitCursorLoader(getBaseContext(), id);
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };
    View.OnClickListener onTabClickListener = new AbstractClickListener() {
        @Override
        public void onAction(View v) {
            // Does nothing when there is no network. Otherwise page 0 and page 1 each open their
            // own store category id.
            if (hasNetworkConnection()) {
                if (viewPager.getCurrentItem() == 0) {
                    StoreLauncher.openGalaxyAppsCategory("0000005067");
                } else {
                    StoreLauncher.openGalaxyAppsCategory("0000005143");
                }
            }
        }
    };
    CursorViewFactory cursorAdapterFactory = new CursorViewFactory() {
        // Column indices are taken from the first cursor bound and reused for every later cursor,
        // so all kit cursors must expose dp_name, kit_path and tentative_name at the same indices.
        private int nameColumn = -1;
        private int pathColumn = -1;
        private int tentativeColumn = -1;

        @Override
        public View bindView(final Cursor cursor, View convertView, int position) {
            KitItemHolder holder = new KitItemHolder();
            // A row is reused only when its tag is a KitItemHolder. Otherwise a new row is
            // inflated and its views are stored in a new holder.
            if (convertView != null && (convertView.getTag() instanceof KitItemHolder)) {
                holder = (KitItemHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.looper_kit_list_item, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.kit_icon);
                holder.iconDimView = convertView.findViewById(R.id.kit_icon_dim_view);
                holder.titleView = (TextView) convertView.findViewById(R.id.kit_title);
                holder.downloadView = (ImageView) convertView.findViewById(R.id.list_item_download);

                // Set hover popup
                SamsungApiDelegate.getInstance().setHoverPopupType(holder.downloadView, 1);

                holder.equalizerView = (ImageView) convertView.findViewById(R.id.list_item_equalizer);
                holder.playView = (ImageView) convertView.findViewById(R.id.list_item_play);

                // Set hover popup
                SamsungApiDelegate.getInstance().setHoverPopupType(holder.playView, 1);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.btcheck);
                convertView.setTag(holder);
            }
            if (nameColumn < 0) {
                nameColumn = cursor.getColumnIndex("dp_name");
                pathColumn = cursor.getColumnIndex("kit_path");
                tentativeColumn = cursor.getColumnIndex("tentative_name");
            }
            // Classifies the row by its installed and is_custom values, each 0 or 1; for example
            // installed 0 with is_custom 1 gives ITEM_TYPE_CUSTOM_DOWNLOADABLE. The type drives
            // every visibility and color choice below.
            if (cursor.getInt(cursor.getColumnIndex("installed")) == 1 && cursor.getInt(cursor.getColumnIndex("is_custom")) == 0) {
                holder.itemType = ITEM_TYPE_INSTALLED;
            } else if (cursor.getInt(cursor.getColumnIndex("installed")) == 0 && cursor.getInt(cursor.getColumnIndex("is_custom")) == 0) {
                holder.itemType = ITEM_TYPE_DOWNLOADABLE;
            } else if (cursor.getInt(cursor.getColumnIndex("installed")) == 1 && cursor.getInt(cursor.getColumnIndex("is_custom")) == 1) {
                holder.itemType = ITEM_TYPE_CUSTOM_INSTALLED;
            } else if (cursor.getInt(cursor.getColumnIndex("installed")) == 0 && cursor.getInt(cursor.getColumnIndex("is_custom")) == 1) {
                holder.itemType = ITEM_TYPE_CUSTOM_DOWNLOADABLE;
            }
            // Controls are re-enabled on every bind because a recycled row may have been dimmed in
            // selection mode. Some branches below turn the dim view back on.
            setItemControlsVisible(holder, true);
            if (holder.itemType == ITEM_TYPE_DOWNLOADABLE) {
                holder.downloadView.setVisibility(View.VISIBLE);
                holder.playView.setVisibility(View.GONE);
                // Shows the tentative name up to its first hyphen; for example "Groove-Pack" is
                // shown as "Groove". The icon is dimmed and only the download button is offered.
                String name = cursor.getString(tentativeColumn);
                String[] parts = name.split("-");
                holder.titleView.setText(parts[0]);
                holder.iconDimView.setVisibility(View.VISIBLE);
            } else if (holder.itemType == ITEM_TYPE_CUSTOM_INSTALLED) {
                holder.downloadView.setVisibility(View.GONE);
                holder.playView.setVisibility(View.GONE);
                String customTitle = cursor.getString(nameColumn);
                holder.titleView.setText(customTitle);
                holder.iconDimView.setVisibility(View.GONE);
            } else {
                holder.playView.setVisibility(View.VISIBLE);
                holder.downloadView.setVisibility(View.GONE);
                holder.titleView.setText(cursor.getString(nameColumn));
                holder.iconDimView.setVisibility(View.GONE);
            }

            // Resets checkbox state that may have been changed on a recycled row before selection
            // mode applies its own rules.
            holder.checkBox.setEnabled(true);
            holder.checkBox.setAlpha(1.0f);
            holder.checkBox.setTranslationX(0);
            // In selection mode, rows that cannot be selected lose their checkbox and get dimmed
            // controls. Selectable rows show a checkbox that mirrors the list's checked state.
            if (actionMode != null) {
                if (holder.itemType != ITEM_TYPE_CUSTOM_DOWNLOADABLE) {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.checkBox.setEnabled(false);
                    setItemControlsVisible(holder, false);
                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    // Converts the cursor position to a list position: position + count -
                    // customCount (the custom kits' rows end the list). With count 10 and
                    // customCount 3, cursor position 0 checks list item 7.
                    if (currentListView().isItemChecked(position + currentAdapter().getCount() - currentAdapter().getCustomCount())) {
                        holder.checkBox.setSelected(true);
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setSelected(false);
                        holder.checkBox.setChecked(false);
                    }
                }
            } else {
                // Outside selection mode the checkbox is hidden, and non-selectable rows also get
                // it disabled.
                holder.checkBox.setVisibility(View.GONE);
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setSelected(false);
                }
                if (holder.itemType != ITEM_TYPE_CUSTOM_DOWNLOADABLE) {
                    holder.checkBox.setEnabled(false);
                }
            }
            // Captured as final for the download handler, which passes this column's value to
            // StoreLauncher.openAppPage together with a KitDownloadCallback.
            final String kitPath = cursor.getString(pathColumn);
            artworkLoader.bindKitIcon(holder.iconView, cursor);
            holder.downloadView.setOnTouchListener(touchFeedbackListener);
            // A new click handler is attached on every bind, so a recycled row always acts on the
            // kit it currently shows.
            holder.downloadView.setOnClickListener(new AbstractClickListener() {
                @Override
                public void onAction(View v) {
                    if (hasNetworkConnection()) {
                        String url = kitPath;
                        StoreLauncher.openAppPage(url,
                                new KitDownloadCallback(url));
                    }
                }
            });
            holder.playView.setOnTouchListener(touchFeedbackListener);
            holder.playView.setOnClickListener(new AbstractClickListener() {
                @Override
                public void onAction(View v) {
                    v.setSelected(true);
                    // The cursor is shared by all rows and may have moved during later binds. It
                    // is moved back to this row's position before _id is read, and bindCursorItem
                    // then reads dp_name from the same position.
                    cursor.moveToPosition(position);
                    int kitId = cursor.getInt(cursor.getColumnIndex("_id"));
                    // Tapping the kit that is already chosen loads its samples with autoplay when
                    // the player has nothing loaded; otherwise togglePlayback is called. Tapping
                    // another kit switches the selection to it.
                    if (loopSelection.getPatternIndex() == kitId) {
                        if (!looperPlayer.isLoaded()) {
                            startPreviewPlayback(loopSelection.getLoops(), true);
                        } else {
                            togglePlayback();
                        }
                    } else {
                        loops lp = KitManager.getInstance().getKitLoops(kitId);
                        // loadLoopsById must run before startPreviewPlayback. The preview reads
                        // the kit extras through loopSelection.getPatternIndex(), which this call sets.
                        loadLoopsById(kitId);
                        startPreviewPlayback(lp, true);
                        bindCursorItem(cursor);
                    }
                }

                @Override
                protected EventData getEventData(View v) {
                    return new EventData(1L);
                }
            });
            // While a kit plays, the equalizer image replaces its play button, so tapping the
            // equalizer stops the preview.
            holder.equalizerView.setOnClickListener(new AbstractClickListener() {
                @Override
                public void onAction(View v) {
                    looperPlayer.stopSamples(false);
                }

                @Override
                protected EventData getEventData(View v) {
                    return new EventData(0L);
                }
            });

            // Runs after the type-based visibility is set, because updatePlayState may hide the
            // play button again and resetPlayState may show it again.
            updateItemTextColor(holder, cursor.getInt(cursor.getColumnIndex("_id")));
            updatePlayState(cursor, holder);
            return convertView;
        }
    };
    /**
     * Dims the touched view to 0.6 alpha while pressed and restores full alpha on release or
     * cancel.
     */
    View.OnTouchListener touchFeedbackListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
                v.setAlpha(1.0f);
            } else {
                v.setAlpha(0.6f);
            }
            // Returns false so that the view's click listener still receives the click.
            return false;
        }
    };
    /**
     * Consumes every touch event it receives, so a view using it gets neither clicks nor scrolls.
     */
    View.OnTouchListener blockingTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session code is set before the finishing check; updateHelpTag later switches it to
        // match the visible page.
        setSessionCode("153");
        // All setup is skipped when the activity is already finishing after the superclass
        // onCreate.
        if (!isFinishing()) {
            Log.d(TAG, "onCreate");
            setContentView(R.layout.kit_edit_layout);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setHomeAsUpIndicator(R.drawable.looper_kit_actionbar_navigateup);
            }
            Bundle args = getIntent().getExtras();
            if (args != null) {
                sheetTag = args.getString("sheetTag");
            }
            ISheet sheet = getCurrentSheet();
            if (sheet != null) {
                ICustomInstrument ci = sheet.getCustomInstrument();
                // Only a custom instrument that is an ILooper is accepted. Any other instrument,
                // or none, finishes the activity before any view is wired.
                if (ci != null && ci instanceof ILooper) {
                    looper = (ILooper) sheet.getCustomInstrument();
                }
                if (looper == null) {
                    finish();
                } else {
                    // The sheet's saved kit type, defaulting to "standard", is stored in
                    // loopSelection so that selectInitialPage opens the matching page.
                    String kitType = sheet.getExtra("kit_type");
                    if (kitType == null) {
                        kitType = "standard";
                    }
                    loopSelection.setKitPath(kitType);
                    artworkLoader = new LooperKitIconLoader();
                    tabLayout = (ViewPagerTabLayout) findViewById(R.id.tabs);
                    tabLayout.addTab(new TitledView(getResources().getString(R.string.standard_mode).toUpperCase()), true);
                    tabLayout.addTab(new TitledView(getResources().getString(R.string.advanced_mode).toUpperCase()), true);
                    // An overlay shown during selection mode. Its empty click listener swallows
                    // taps so the tabs cannot switch pages.
                    tabDisableView = findViewById(R.id.pager_tab_disable_view);
                    tabDisableView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // do nothing
                        }
                    });
                    viewPager = (KitEditViewPager) findViewById(R.id.pager);
                    tabLayout.setPager(viewPager);
                    // Pages are added in fixed order: index 0 is standard and index 1 is advanced.
                    // currentAdapter, loadLoopsById and updateHelpTag all rely on that order.
                    pagerAdapter = new KitPagerAdapter(this);
                    pagerAdapter.addPage(new KitLoaderSetup(this,
                            0,
                            getResources().getString(R.string.standard_mode)));
                    pagerAdapter.addPage(new KitLoaderSetup(this,
                            1,
                            getResources().getString(R.string.advanced_mode)));
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.addOnPageChangeListener(new AbstractPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }

                        @Override
                        public void onPageAction(int position) {
                            // Any page action clears the choice on both pages and stops preview,
                            // then rebuilds the menu for the new page's custom count.
                            refreshAllPages();
                            invalidateOptionsMenu();
                            super.onPageAction(position);
                        }

                        @Override
                        public void onPageSelected(int position) {
                            updateHelpTag();
                        }
                    });
                    // Kit counts are taken once here and refreshed in onPause.
                    freeLooperKitCount = KitManager.getInstance().countFreeLooperKits();
                    freeSampleKitCount = KitManager.getInstance().countFreeSampleKits();
                    paidLooperKitCount = KitManager.getInstance().countPaidLooperKits();
                    paidSampleKitCount = KitManager.getInstance().countPaidSampleKits();
                    // Created here and attached to or detached from a list by enterSelectionMode
                    // and exitSelectionMode.
                    clickGuard = new ListSwipeAnimator(getBaseContext(), R.id.btcheck, 500);
                    // The page is selected before updateHelpTag runs, so the session code matches
                    // the page that opens first.
                    selectInitialPage();
                    updateHelpTag();
                }
            }
        }
    }

    /**
     * Page 0 and page 1 each set their own session code; any other index leaves the code
     * unchanged.
     */
    final void updateHelpTag() {
        if (viewPager.getCurrentItem() == 0) {
            setSessionCode("153");
        } else if (viewPager.getCurrentItem() == 1) {
            setSessionCode("154");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // The controller is created fresh on each resume for the current looper, and its listener
        // is registered here; onPause or onPositionChanged unregisters it.
        looperPlayer = new LooperPreviewController(looper, this);
        resumeWasPlaying = false;
        looperPlayer.registerListener();
        // When a kit was chosen before the pause, its samples are reloaded without starting
        // playback.
        loops lp = loopSelection.getLoops();
        if (lp != null) {
            startPreviewPlayback(lp, false);
        }
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    @Override
    protected void onAudioFocusChanged(int focusChange) {
        // Any kind of audio focus loss stops a playing preview; focus gains are only passed on to
        // the superclass.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (looperPlayer != null && looperPlayer.isPlaying()) {
                    looperPlayer.stopSamples(false);
                }
                break;
            default:
                break;
        }
        super.onAudioFocusChanged(focusChange);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        // The icon cache is cleared only when onCreate got far enough to create the loader.
        if (artworkLoader != null) {
            artworkLoader.clearCache();
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // A playing preview is stopped and resumeWasPlaying is set, which leaves the listener for
        // onPositionChanged to unregister. When nothing is playing, the listener is unregistered
        // at once.
        if (looperPlayer != null) {
            if (looperPlayer.isPlaying()) {
                looperPlayer.stopSamples(false);
                resumeWasPlaying = true;
            } else {
                looperPlayer.unregisterListener();
            }
        }
        freeLooperKitCount = KitManager.getInstance().countFreeLooperKits();
        freeSampleKitCount = KitManager.getInstance().countFreeSampleKits();
        paidLooperKitCount = KitManager.getInstance().countPaidLooperKits();
        paidSampleKitCount = KitManager.getInstance().countPaidSampleKits();
    }

    private void selectInitialPage() {
        // Opens page 1 only when the saved kit type equals "advanced"; any other value opens page
        // 0.
        int pageIndex = loopSelection.getKitPath().equals("advanced") ? 1 : 0;
        viewPager.setCurrentItem(pageIndex, true);
    }

    /**
     * Wires one page's select button and tempo bar. The seek bar maps progress 0 to 60 BPM, so a
     * tempo of 120 is shown as progress 60.
     */
    final void setupPageItem(int index) {
        final KitLoaderSetup loaderSetup = pagerAdapter.pages.get(index);
        final PageTagHolder tag = (PageTagHolder) loaderSetup.view.getTag();
        tag.bpmChangeText.setSelected(true);
        // Adds a space after the number placeholder; a format "Tempo %d" becomes "Tempo %d ", so
        // 120 is printed as "Tempo 120 ".
        tempoFormat = getResources().getString(R.string.project_tempo_will_be_set).replace("%d", "%d ");
        tag.selectButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                looperPlayer.stopSamples(true);
                saveAndFinish();
            }
        });
        // The select button stays hidden until bindCursorItem shows a chosen kit.
        tag.selectButton.setVisibility(View.INVISIBLE);
        tag.selectButton.setOnTouchListener(touchFeedbackListener);
        tag.selectButton.applyBackground();
        // With a kit chosen, the bar shows the chosen tempo if one is set and the kit's own tempo
        // otherwise. With no kit, it shows the project tempo and the highlighted message.
        final loops lp = loopSelection.getLoops();
        if (lp != null) {
            if (loopSelection.getSlotIndex() != -1) {
                tag.bpmBar.setProgress(loopSelection.getSlotIndex() - 60);
            } else {
                tag.bpmBar.setProgress(lp.getTempo() - 60);
            }
        } else {
            tag.bpmBar.setProgress(StudioSettings.getInstance().getBpm() - 60);
            tag.bpmChangeText.setText(String.format(tempoFormat,
                    Integer.parseInt(String.valueOf(StudioSettings.getInstance().getBpm()))));
            highlightMatch(tag.bpmChangeText, tag.bpmChangeText.getText().toString(), String.valueOf(StudioSettings.getInstance().getBpm()), 0xFF9478FF);
        }
        tag.bpmBar.setOnSeekBarChangeListener(new AbstractSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the message text changes; progress 45, for example, shows
                // and highlights 105.
                String tempo = String.format(tempoFormat, Integer.parseInt(String.valueOf(progress + 60)));
                highlightMatch(tag.bpmChangeText, tempo, String.valueOf(progress + 60), 0xFF9478FF);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onAction(SeekBar seekBar) {
                // The chosen tempo is stored as the selection's slot index, and saveAndFinish
                // later applies it to the project and the metronome. The value is also applied to
                // the bar of the page currently shown.
                int tempo = seekBar.getProgress() + 60;
                loopSelection.setSlotIndex(tempo);
                final KitLoaderSetup loaderSetup = pagerAdapter.pages.get(viewPager.getCurrentItem());
                PageTagHolder tag = (PageTagHolder) loaderSetup.view.getTag();
                tag.bpmBar.setProgress(tempo - 60);
            }

            @Override
            protected EventData getEventData(SeekBar seekBar) {
                // Logs the tempo in BPM, not the raw progress.
                return new EventData(seekBar.getProgress() + 60);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_kit_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (actionMode != null) {
            menu.findItem(R.id.kit_share).setVisible(false);
            menu.findItem(R.id.kit_delete).setVisible(false);
        }
        // Share and delete are shown only when the current page's adapter has custom kits. While
        // viewPager is still null, the advanced adapter's count is used.
        int customCount = viewPager != null && viewPager.getCurrentItem() == 0 ?
                standardCursorAdapter.getCustomCount() : advancedCursorAdapter.getCustomCount();
        if (customCount == 0) {
            menu.findItem(R.id.kit_share).setVisible(false);
            menu.findItem(R.id.kit_delete).setVisible(false);
        } else {
            menu.findItem(R.id.kit_share).setVisible(true);
            menu.findItem(R.id.kit_delete).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes without setting a result, while the back key sets RESULT_CANCELED
            // through cancelAndFinish.
            case android.R.id.home:
                finish();
                break;
            case R.id.kit_share:
                // The mode is stored before enterSelectionMode, which reads it to set the guide
                // text and later to pick the action to show.
                pendingMode = "mode_share";
                enterSelectionMode();
                break;
            case R.id.kit_delete:
                pendingMode = "mode_delete";
                enterSelectionMode();
                break;
            default:
                break;
        }
        return super.handleMenuItem(item);
    }

    /**
     * Page 0 maps to the standard adapter; every other page maps to the advanced adapter.
     */
    final LooperCursorAdapter currentAdapter() {
        return viewPager.getCurrentItem() == 0 ?
                standardCursorAdapter : advancedCursorAdapter;
    }

    /**
     * Returns null when the current page's view does not exist yet. Only refreshAllPages checks
     * for this, and the selection-mode callers assume the view is already there.
     */
    final ListView currentListView() {
        View view = pagerAdapter.pages.get(viewPager.getCurrentItem()).view;
        return view != null ? ((PageTagHolder) view.getTag()).kitList : null;
    }

    /**
     * With out true, the current choice is saved and the page shows its guide. With out false, the
     * saved choice comes back, its preview is reloaded without playing, and the kit name, tempo
     * bar and bubble are shown again.
     */
    private void swapLoopState(boolean out) {
        final KitLoaderSetup loaderSetup = pagerAdapter.pages.get(viewPager.getCurrentItem());
        final PageTagHolder tag = (PageTagHolder) loaderSetup.view.getTag();
        if (!out) {
            loopSelection.copyFrom(savedLoopSelection);
            setTagControlsVisible(tag, false);
            loops lp = loopSelection.getLoops();
            if (lp != null) {
                startPreviewPlayback(lp, false);
                tag.selectButton.setVisibility(View.VISIBLE);
                tag.kitNameView.setText(lp.getName());
                tag.kitNameView.setVisibility(View.VISIBLE);
                if (loopSelection.getSlotIndex() != -1) {
                    tag.bpmBar.setProgress(loopSelection.getSlotIndex() - 60);
                } else {
                    tag.bpmBar.setProgress(lp.getTempo() - 60);
                }
                // The tempo label uses the slot index, which loadLoopsById sets from the kit's
                // tempo.
                tag.bpmBarText.setText(String.format(getResources().getString(R.string.looper_bpm_project),
                        loopSelection.getSlotIndex()));
                // The bubble goes back to the offset that bindCursorItem stored in the selection's
                // level, so the bar does not need to be measured again.
                tag.bpmView.setTranslationX(loopSelection.getLevel());
            } else {
                setTagControlsVisible(tag, true);
            }
        } else {
            savedLoopSelection.copyFrom(loopSelection);
            setTagControlsVisible(tag, true);
        }
    }

    /**
     * Teardown runs in a fixed order: the saved choice is restored, paging and tabs come back,
     * preview stops, the action mode finishes, the list returns to no-choice mode with its checks
     * cleared, and the guide text is reset.
     */
    final void exitSelectionMode() {
        swapLoopState(false);
        tabDisableView.setVisibility(View.GONE);
        viewPager.setPagingEnabled(true);
        setTabsEnabled(true);
        SamsungApiDelegate.getInstance().twSetCustomMultiChoiceMode(currentListView(), false);
        SamsungApiDelegate.getInstance().setEnableDragBlock(currentListView(), true);
        if (looperPlayer != null && looperPlayer.isPlaying()) {
            looperPlayer.stopSamples(false);
        }
        // Finishing the action mode runs onDestroyActionMode, which restores the title before
        // actionMode is set to null.
        if (actionMode != null) {
            actionMode.finish();
        }
        actionMode = null;
        // Clearing choices after switching to no-choice mode means bindView sees no checked rows
        // once invalidateViews redraws the list.
        currentAdapter().setEnabled(false);
        ((CustomListView) currentListView()).setActionMode(false);
        currentListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
        currentListView().clearChoices();
        currentListView().invalidateViews();
        invalidateOptionsMenu();
        clickGuard.attachToListView(currentListView(), false);
        final KitLoaderSetup loaderSetup = pagerAdapter.pages.get(viewPager.getCurrentItem());
        ((PageTagHolder) loaderSetup.view.getTag()).guideText
                .setText(getResources().getString(R.string.select_a_sample_pack_to_play));
    }

    final void enterSelectionMode() {
        final KitLoaderSetup loaderSetup = pagerAdapter.pages.get(viewPager.getCurrentItem());
        final PageTagHolder tag = (PageTagHolder) loaderSetup.view.getTag();
        // Any pendingMode other than share or delete leaves the guide text unchanged.
        if (pendingMode.equals("mode_share")) {
            tag.guideText.setText(getResources().getString(R.string.select_sample_packs_to_share));
        } else if (pendingMode.equals("mode_delete")) {
            tag.guideText.setText(getResources().getString(R.string.select_sample_packs_to_delelte));
        }
        // Playback stops before swapLoopState saves the choice, so a kit is never playing while it
        // is hidden behind the guide.
        if (looperPlayer != null && looperPlayer.isPlaying()) {
            looperPlayer.stopSamples(false);
        }
        // Paging and tabs are turned off so the current page, and with it currentAdapter and
        // currentListView, cannot change while rows are checked.
        swapLoopState(true);
        tabDisableView.setVisibility(View.VISIBLE);
        viewPager.setPagingEnabled(false);
        setTabsEnabled(false);
        // The action mode is started from the list view, and the list is switched to multiple
        // choice right after, so later setItemChecked calls keep their state.
        actionMode = currentListView().startActionMode(multiChoiceListener);
        currentAdapter().setEnabled(true);
        ((CustomListView) currentListView()).setActionMode(true);
        currentListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        SamsungApiDelegate.getInstance().twSetCustomMultiChoiceMode(currentListView(), true);
        currentListView().invalidateViews();
        // For any mode other than mode_LongClick, the list scrolls toward the custom rows and,
        // when there is exactly one custom kit, checks it.
        if (!pendingMode.equals("mode_LongClick")) {
            scrollToCheckedItem();
            selectInstalledCustomItems();
        }
        invalidateOptionsMenu();
        clickGuard.attachToListView(currentListView(), true);
    }

    private void scrollToCheckedItem() {
        // Aims two rows above the first custom row; for example count 12 and custom count 4 give
        // target 6. Nothing happens unless the target is above 0.
        final int scrollTarget = currentAdapter().getCount() - currentAdapter().getCustomCount() - 2;
        if (scrollTarget > 0) {
            // Posted so the measurement runs after the list has redrawn in multiple-choice mode.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    int pos = currentListView().getFirstVisiblePosition();
                    if (pos < scrollTarget) {
                        int scrollHeight = 0;
                        View first = currentListView().getChildAt(0);
                        int typeHeight = getResources().getDimensionPixelSize(R.dimen.looper_kit_type_title_view_h) + getResources().getDimensionPixelSize(R.dimen.looper_kit_divider_h);
                        int listItemHeight = getResources().getDimensionPixelSize(R.dimen.looper_kit_list_h) + getResources().getDimensionPixelSize(R.dimen.looper_kit_divider_h);
                        // Estimates how far the list is scrolled, assuming one type header
                        // followed by fixed-height rows. With pos 2, first child top -10, header
                        // 50 and row 100, the estimate is 10 + 50 + 100 = 160.
                        if (pos > 1) {
                            scrollHeight = -first.getTop() + typeHeight + (pos - 1) * listItemHeight;
                        } else {
                            scrollHeight = -first.getTop() + pos * typeHeight;
                        }
                        // Continuing the example: target 5 × 100 + 50 = 550, so the list scrolls
                        // by 390 pixels over 200 ms. When the first visible row is already at or
                        // past the target, it does not scroll.
                        int target = (scrollTarget - 1) * listItemHeight + typeHeight;
                        int move = target - scrollHeight;
                        currentListView().smoothScrollBy(move, 200);
                    }
                }
            });
        }
    }

    private void setTabsEnabled(boolean enable) {
        // The selected tab stays enabled but its text color changes; every other tab is enabled or
        // disabled outright. The indicator drawable changes to match.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabLayout.getTab(i).view.isSelected()) {
                if (enable) {
                    ColorStateList colorStateList = getResources().getColorStateList(R.color.looper_tab_text_color);
                    ((TextView) tabLayout.getTab(i).view).setTextColor(colorStateList);
                } else {
                    int color = getResources().getColor(R.color.looper_kit_popup_dim_text_color);
                    ((TextView) tabLayout.getTab(i).view).setTextColor(color);
                }
            } else {
                tabLayout.getTab(i).view.setEnabled(enable);
            }
        }
        if (enable) {
            tabLayout.selectionIndicator.setBackground(getResources().getDrawable(R.drawable.looper_tab_indicator_selected, null));
        } else {
            tabLayout.selectionIndicator.setBackground(getResources().getDrawable(R.drawable.looper_tab_indicator_unselected, null));
        }
    }

    private void selectInstalledCustomItems() {
        // Runs only when the page has exactly one custom kit. It checks that kit's row, makes it
        // the current choice and shows it, then refreshes the selection bar and the menu.
        if (currentAdapter().getCustomCount() == 1) {
            int count = currentAdapter().getCount();
            for (int i = 0; i < count; i++) {

                Cursor c = (Cursor) currentAdapter().getItem(i);
                if (c != null && c.getInt(c.getColumnIndex("installed")) == 0
                        && c.getInt(c.getColumnIndex("is_custom")) == 1) {
                    // Checking must happen before updateSelectionMenu, which counts checked
                    // positions to decide which actions to show.
                    currentListView().setItemChecked(i, true);
                    loadLoopsById(c.getInt(c.getColumnIndex("_id")));
                    bindCursorItem(c);
                }
            }
            selectionActionBar.refreshState();
            updateSelectionMenu();
        }
    }

    /**
     * Called only with a non-empty list. One URI is sent with ACTION_SEND as a single stream
     * extra; two or more use ACTION_SEND_MULTIPLE with an array-list extra.
     */
    private void shareKits(ArrayList list) {
        Intent intent = new Intent();
        if (list.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) list.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
        }
        // Kits are shared as generic binary data through a chooser, so the user picks the target
        // app. The extra flag is passed along with the intent.
        intent.setType("application/octet-stream");
        intent.putExtra("simple_sharing_force_disable", 1);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.sharevia)));
    }

    /**
     * Counts checked positions within the adapter's range and shows only the action that matches
     * pendingMode. Other values show both actions, and zero checked rows hide both.
     */
    final void updateSelectionMenu() {
        int selectedCount = 0;
        for (int i = 0; i < currentAdapter().getCount(); i++) {
            SparseBooleanArray array = currentListView().getCheckedItemPositions();
            if (array != null && array.get(i)) {
                selectedCount++;
            }
        }
        if (actionMode != null && actionMode.getMenu() != null) {
            if (selectedCount > 0) {
                switch (pendingMode) {
                    case "mode_delete":
                        actionMode.getMenu().findItem(R.id.kit_delete).setVisible(true);
                        actionMode.getMenu().findItem(R.id.kit_share).setVisible(false);
                        break;
                    case "mode_share":
                        actionMode.getMenu().findItem(R.id.kit_delete).setVisible(false);
                        actionMode.getMenu().findItem(R.id.kit_share).setVisible(true);
                        break;
                   default:
                       actionMode.getMenu().findItem(R.id.kit_delete).setVisible(true);
                       actionMode.getMenu().findItem(R.id.kit_share).setVisible(true);
                       break;
                }
            } else {
                actionMode.getMenu().findItem(R.id.kit_share).setVisible(false);
                actionMode.getMenu().findItem(R.id.kit_delete).setVisible(false);
            }
        }
    }

    /**
     * Returns the launching intent unchanged as the data of a cancelled result.
     */
    private void cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED, getIntent());
        finish();
    }

    /**
     * Applies the chosen kit to the looper and the sheet and then returns RESULT_OK; with no kit
     * chosen it returns RESULT_CANCELED. In both cases the activity finishes.
     */
    final void saveAndFinish() {
        Intent intent = getIntent();
        loops lp = loopSelection.getLoops();
        if (lp != null) {
            looper.setLoops(lp);
            ISheet sheet = getCurrentSheet();
            if (sheet != null) {
                sheet.setExtra("kit_type", loopSelection.getKitPath());
                sheet.setExtra("is_game_mode", String.valueOf(false));
            }
            // A negative slot index leaves the project tempo and the metronome unchanged;
            // otherwise both are set to the chosen BPM.
            if (loopSelection.getSlotIndex() >= 0) {
                StudioSettings.getInstance().setBpm(loopSelection.getSlotIndex(), getSolDoc());
                looper.getMetronome().setBPM(loopSelection.getSlotIndex());
            }
            extras ex = KitManager.getInstance().getKitExtras(loopSelection.getPatternIndex());
            // The previous kit's looper extras are cleared before the new kit's are written.
            // Without this, a new kit with fewer patterns would leave the earlier kit's
            // higher-numbered pattern keys in the sheet.
            clearSheetExtras();
            if (ex != null) {
                saveLoopExtras(ex);
            }
            // Logs "song mode" for the advanced kit type and "pattern mode" for any other.
            if (loopSelection.getKitPath().equals("advanced")) {
                SurveyLogger.insertUsageLog(this, "SCLM", "song mode", -1L);
            } else {
                SurveyLogger.insertUsageLog(this, "SCLM", "pattern mode", -1L);
            }
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED, intent);
        }
        finish();
    }

    /**
     * Removes a fixed key range by setting each key to null: eight arrange keys, one preview key,
     * 64 pattern keys, 64 original-pattern keys and two link keys.
     */
    private void clearSheetExtras() {
        ISheet sheet = getCurrentSheet();
        if (sheet != null) {
            // These bounds must cover every id that saveLoopExtras may write, or stale keys would
            // survive a kit change.
            for (int i = 1; i <= 8; i++) {
                sheet.setExtra("looper_arrange" + i, null);
            }
            sheet.setExtra("looper_preview", null);
            for (int i = 1; i <= 64; i++) {
                sheet.setExtra("looper_pattern" + i, null);
                sheet.setExtra("looper_original_pattern" + i, null);
            }
            for (int i = 1; i <= 2; i++) {
                sheet.setExtra("looper_link" + i, null);
            }
        }
    }

    /**
     * Writes each arrange, pattern and link under a key made from its prefix plus its id; a
     * pattern with id 3, for example, goes to looper_pattern3. Null sections are skipped.
     */
    private void saveLoopExtras(extras ex) {
        ISheet sheet = getCurrentSheet();
        if (sheet != null) {
            arranges ars = ex.getArranges();
            if (ars != null) {
                for (arrange ar : ars.getArrangeList()) {
                    sheet.setExtra("looper_arrange" + ar.getId(), ar.getArrangeInfo());
                }
            }
            String preview = ex.getPreview();
            // The kit's path is resolved once and used both when encoding the preview setting and
            // when serializing each pattern.
            String kitPath = KitManager.getInstance().getKitPath(loopSelection.getPatternIndex());
            if (preview != null) {
                sheet.setExtra("looper_preview", SettingsCodec.toJsonPaths(kitPath, preview));
            }
            patterns patterns = ex.getPatterns();
            if (patterns != null) {
                for (pattern pt : patterns.getPatternList()) {
                    String pattern = PatternCodec.serializePattern(kitPath, pt);
                    sheet.setExtra("looper_pattern" + pt.getId(), pattern);
                    // The same serialized pattern is stored under the editable key and under the
                    // original key.
                    sheet.setExtra("looper_original_pattern" + pt.getId(), pattern);
                }
            }
            links links = ex.getLinks();
            if (links != null) {
                for (link l : links.getLinkList()) {
                    sheet.setExtra("looper_link" + l.getId(), l.getLinkAddr());
                }
            }
        }
    }

    private void onLoaderFinishedChecks(int loaderId) {
        // Acts only on the third loader of the current page, id 3 on the standard page or id 6 on
        // the advanced one, which is the loader restarted after a delete.
        if ((currentAdapter() == standardCursorAdapter && loaderId == 3) ||
                (currentAdapter() == advancedCursorAdapter && loaderId == 6)) {
            // After a delete, when the saved kit id is no longer among the reloaded rows, the page
            // goes back to its guide view. The pending flag is cleared either way.
            if (pendingDelete && savedLoopSelection.getPatternIndex() != -1) {
                int count = currentAdapter().getCount();
                boolean exists = false;
                for (int i = 0; i < count; i++) {
                    Cursor item = (Cursor) currentAdapter().getItem(i);
                    if (item != null && item.getInt(item.getColumnIndex("_id")) == savedLoopSelection.getPatternIndex()) {
                        exists = true;
                    }
                }
                if (!exists) {
                    setTagControlsVisible((PageTagHolder) pagerAdapter.pages.get(viewPager.getCurrentItem()).view.getTag(), true);
                }
                pendingDelete = false;
            }
        }
    }

    /**
     * The number of selectable rows is the current page's custom count.
     */
    @Override
    public int getSelectableCount() {
        return viewPager.getCurrentItem() == 0 ?
                standardCursorAdapter.getCustomCount() : advancedCursorAdapter.getCustomCount();
    }

    @Override
    public int getCheckedCount() {
        return currentListView().getCheckedItemCount();
    }

    /**
     * Checks or unchecks every not-installed custom row at once, then updates which actions are
     * visible.
     */
    @Override
    public void setButtonsEnabled(boolean buttonsEnabled) {
        int count = currentAdapter().getCount();
        for (int i = 0; i < count; i++) {
            Cursor c = (Cursor) currentAdapter().getItem(i);
            if (c != null && c.getInt(c.getColumnIndex("installed")) == 0
                    && c.getInt(c.getColumnIndex("is_custom")) == 1) {
                currentListView().setItemChecked(i, buttonsEnabled);
            }
        }
        updateSelectionMenu();
    }

    @Override
    public int getTimeLimit() {
        return R.string.select_sample_packs;
    }

    @Override
    public void setTimeText(String timeText) {
        setSubtitle(timeText + "_dummy");
        addTitleView(timeText + "_dummy");
    }

    /**
     * Passing false dims the icon and disables both the play and download buttons; passing true
     * reverses this.
     */
    private void setItemControlsVisible(KitItemHolder holder, boolean en) {
        if (en) {
            holder.iconDimView.setVisibility(View.GONE);
            holder.playView.setEnabled(true);
            holder.downloadView.setEnabled(true);
        } else {
            holder.iconDimView.setVisibility(View.VISIBLE);
            holder.playView.setEnabled(false);
            holder.downloadView.setEnabled(false);
        }
    }

    /**
     * Changes nothing when KitManager returns no loops for the id. Otherwise it stores the kit id,
     * takes the kit type from the current page, and resets the tempo to the kit's own tempo.
     */
    final void loadLoopsById(int loopId) {
        loops lp = KitManager.getInstance().getKitLoops(loopId);
        if (lp != null) {
            loopSelection.setPatternIndex(loopId);
            loopSelection.setKitPath(viewPager.getCurrentItem() == 0 ?
                    "standard" : "advanced");
            loopSelection.setSlotIndex(lp.getTempo());
        }
    }

    /**
     * Passing true shows the guide and hides the kit panel and the select button. Passing false
     * hides the guide and shows the panel, and leaves the select button for the caller to decide.
     */
    private void setTagControlsVisible(PageTagHolder page, boolean en) {
        if (en) {
            page.guideText.setVisibility(View.VISIBLE);
            page.rightView.setVisibility(View.INVISIBLE);
            page.selectButton.setVisibility(View.INVISIBLE);
        } else {
            page.guideText.setVisibility(View.INVISIBLE);
            page.rightView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the chosen kit on the current page's panel. The cursor must already be on that kit's
     * row, because dp_name is read from its current position.
     */
    final void bindCursorItem(Cursor cursor) {
        final KitLoaderSetup loaderSetup = pagerAdapter.pages.get(viewPager.getCurrentItem());
        PageTagHolder page = (PageTagHolder) loaderSetup.view.getTag();
        // Outside selection mode the select button becomes visible; inside it the button keeps its
        // current state.
        if (actionMode == null) page.selectButton.setVisibility(View.VISIBLE);
        setTagControlsVisible(page, false);
        page.bpmBar.setEnabled(true);
        page.bpmBar.setProgress(loopSelection.getSlotIndex() - 60);
        String kitName = cursor.getString(cursor.getColumnIndex("dp_name"));
        // Names longer than 25 characters are cut to 22 characters plus "...", so a 30-character
        // name is shown as exactly 25.
        if (kitName.length() > 25) {
            int nameEnd = 25 - "...".length();
            kitName = kitName.substring(0, nameEnd) + "...";
        }
        page.bpmBarText.setText(String.format(getResources().getString(R.string.looper_bpm_project), loopSelection.getSlotIndex()));
        page.kitNameView.setVisibility(View.VISIBLE);
        page.kitNameView.setText(kitName);
        // The bubble's x is the start of the bar's track plus the track width scaled by
        // progress/max. With x 0, paddings 16, width 532 and divider 4, the track is 504 wide, and
        // progress 60 of 120 gives 16 + 252 = 268.
        int progressWidth = page.bpmBar.getWidth()
                - page.bpmBar.getPaddingLeft()
                - page.bpmBar.getPaddingRight()
                + getResources().getDimensionPixelSize(R.dimen.looper_edit_kit_divier_w);
        float progressOffset = page.bpmBar.getX() + page.bpmBar.getPaddingLeft();
        // The bubble offset, bubblePos minus the divider width (264 in the example), is stored as
        // the selection's level so swapLoopState can restore it without measuring again.
        int bubblePos = (int) (progressOffset + progressWidth * (float) page.bpmBar.getProgress() / page.bpmBar.getMax());
        float offset = bubblePos - getResources().getDimensionPixelSize(R.dimen.looper_edit_kit_divier_w);
        page.bpmView.setTranslationX(offset);
        loopSelection.setLevel(offset);
        // The label is measured with WRAP_CONTENT in both directions, because its width is needed
        // before the next layout pass.
        page.bpmBarText.measure(-2, -2);
        int left = (int) page.bpmBar.getX();
        int right = (int) page.bpmBar.getX() + page.bpmBar.getMeasuredWidth();
        offset = bubblePos - page.bpmBarText.getMeasuredWidth() / 2;
        // Centers the label on the bubble and clamps it to the bar. For example, 268 - 40 = 228
        // fits an 80-pixel label, while a center at 20 would give -20 and is clamped to the bar's
        // left edge.
        if (offset >= left) {
            if (page.bpmBarText.getMeasuredWidth() + offset > right) {
                offset = right - page.bpmBarText.getMeasuredWidth();
            }
        } else {
            offset = left;
        }
        page.bpmBarText.setTranslationX(offset);
        page.bpmBarText.setVisibility(View.VISIBLE);
        page.bpmView.setVisibility(View.VISIBLE);
    }

    final void showDeleteConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String deleteMsg = null;
        // Counts checked positions within the adapter's range. With none checked the message stays
        // null and deleting changes nothing.
        int count = 0;
        for (int i = 0; i < currentAdapter().getCount(); i++) {
            SparseBooleanArray array = currentListView().getCheckedItemPositions();
            if (array != null && array.get(i)) {
                count++;
            }
        }
        // One checked kit uses its own singular string; any higher count is put into the plural
        // format.
        if (count == 1) {
            deleteMsg = getResources().getString(R.string.one_sample_pack_will_be_deleted);
        } else if (count > 1) {
            deleteMsg = String.format(getResources().getString(R.string.sample_packs_will_be_deleted), count);
        }
        final int checkedCount = count;
        builder.setMessage(deleteMsg);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (checkedCount > 0) {
                    pendingDelete = true;
                    // File paths are read from the checked rows before exitSelectionMode clears
                    // the list's choices.
                    for (int i = 0; i < currentAdapter().getCount(); i++) {
                        if (currentListView().getCheckedItemPositions().get(i)) {
                            Cursor c = (Cursor) currentAdapter().getItem(i);
                            if (c != null) {
                                String path = c.getString(c.getColumnIndex("kit_path"));
                                File f = new File(path);
                                KitManager.getInstance().deleteKitFile(f);
                            }
                        }
                    }
                    // Only the current page's third loader is restarted, so onLoaderFinishedChecks
                    // later sees id 3 or 6 with pendingDelete set.
                    if (viewPager.getCurrentItem() == 0) {
                        getLoaderManager().restartLoader(3, null, loaderCallbacks);
                    } else {
                        getLoaderManager().restartLoader(6, null, loaderCallbacks);
                    }
                }
                // Selection mode ends even when nothing was checked and no file was deleted.
                exitSelectionMode();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        // Touching outside the dialog cancels it, just like the cancel button, and leaves
        // selection mode open.
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    final void refreshAllPages() {
        // Both pages are reset; page views that have not been created yet are skipped.
        for (int i = 0; i < 2; i++) {
            View page = pagerAdapter.pages.get(i).view;
            if (page != null) {
                setTagControlsVisible((PageTagHolder) page.getTag(), true);
            }
        }
        // Clearing the choice and redrawing the list removes the highlight and equalizer from the
        // row that was chosen before.
        loopSelection.reset();
        if (currentListView() != null) {
            currentListView().invalidateViews();
        }
        if (looperPlayer != null) {
            looperPlayer.stopSamples(true);
        }
    }

    /**
     * When playback is allowed, playSamples is called on the loaded controller; otherwise the
     * in-call warning is shown.
     */
    final void togglePlayback() {
        if (isPlaybackAllowed()) {
            looperPlayer.playSamples();
        } else {
            showCallWarning();
        }
    }

    /**
     * Builds preview parameters for a kit's sample ids and hands them to the controller. Kit
     * extras are looked up by the kit id already stored in loopSelection.
     */
    private void startPreviewPlayback(loops lp, boolean playOnStart) {
        if (isPlaybackAllowed()) {
            ArrayList<IPreviewListener$PreviewParams> paramsList = new ArrayList<IPreviewListener$PreviewParams>();
            ArrayList<Integer> samples = new ArrayList<Integer>();
            extras ex = KitManager.getInstance().getKitExtras(loopSelection.getPatternIndex());
            if (ex != null) {
                String preview = ex.getSamples();
                if (preview != null) {
                    ISheet sheet = getCurrentSheet();
                    if (sheet != null) {
                        // As a side effect, the kit's sample list is also stored on the sheet
                        // under looper_samples.
                        sheet.setExtra("looper_samples", preview);
                    }
                    // Ids are separated by underscores and empty parts are skipped; "1_5_9" gives
                    // 1, 5 and 9, and "_3_" gives only 3.
                    for (String sample : preview.split("_")) {
                        if (!sample.equals("")) {
                            samples.add(Integer.parseInt(sample));
                        }
                    }
                }
            }
            // Fall back to the default sample set when the kit defines none
            if (samples.size() == 0) {
                samples.add(1);
                samples.add(5);
                samples.add(9);
                samples.add(13);
                samples.add(17);
            }
            // Each id, default or kit-defined, is looked up in the kit. Only samples whose file
            // resolves with status 0 are added to the preview.
            for (int sampleId : samples) {
                if (lp != null) {
                    loop sample = lp.findLoopById(sampleId);
                    IPreviewListener$PreviewParams preview = new IPreviewListener$PreviewParams();
                    KitResult result = KitManager.resolveKitFile(sample.getFileName(), sample.getPath());
                    if (result.status == 0) {
                        preview.inputFile = result.path;
                        preview.originalBpm = sample.getTempo();
                        // Each sample is stretched from its own tempo to the kit's tempo, not to
                        // the tempo chosen on the bar.
                        preview.desiredBpm = lp.getTempo();
                        preview.gain = Volume.getVr(sample.getVolGain());
                        paramsList.add(preview);
                    }
                }
            }
            // When no sample resolved, the controller is cleared instead of being loaded with an
            // empty list.
            if (paramsList.size() == 0) {
                looperPlayer.clearSamples();
            } else {
                looperPlayer.loadSamples(paramsList, playOnStart);
            }
        } else {
            showCallWarning();
        }
    }

    private void showCallWarning() {
        // The toast is created with empty text and then given the localized message before it is
        // shown.
        Toast toast = Toast.makeText(themeContext, "", Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.setText(getText(R.string.unable_to_play_during_call));
            toast.show();
        }
    }

    /**
     * Only the row of the chosen kit can show the running equalizer, and only while the controller
     * is playing; every other row falls back to resetPlayState.
     */
    private void updatePlayState(final Cursor c, KitItemHolder holder) {
        if (c.getInt(c.getColumnIndex("_id")) == loopSelection.getPatternIndex()) {
            final AnimationDrawable eqAnim = (AnimationDrawable) holder.equalizerView.getDrawable();
            // The equalizer is tinted with the selected-text color and replaces the play button.
            if (looperPlayer.isPlaying()) {
                holder.playView.setVisibility(View.GONE);
                holder.equalizerView.setColorFilter(getResources().getColor(R.color.looper_edit_list_text_selected_color), PorterDuff.Mode.MULTIPLY);
                holder.equalizerView.setVisibility(View.VISIBLE);
                // The animation is started from a posted runnable, so it begins after the current
                // bind pass.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        eqAnim.start();
                    }
                });
            } else {
                resetPlayState(holder);
            }
        } else {
            resetPlayState(holder);
        }
    }

    private void resetPlayState(KitItemHolder holder) {
        AnimationDrawable eqAnim = (AnimationDrawable) holder.equalizerView.getDrawable();
        // Only installed non-custom rows and not-installed custom rows get their play button back;
        // the other types keep it hidden.
        if (holder.itemType == ITEM_TYPE_INSTALLED || holder.itemType == ITEM_TYPE_CUSTOM_DOWNLOADABLE) {
            holder.playView.setVisibility(View.VISIBLE);
        } else {
            holder.playView.setVisibility(View.GONE);
        }
        holder.equalizerView.setVisibility(View.GONE);
        eqAnim.stop();
    }

    /**
     * In selection mode, rows that cannot be selected use the disabled color and selectable rows
     * use the normal color. Outside it, downloadable rows use the disabled color and the chosen
     * kit uses the selected color.
     */
    private void updateItemTextColor(KitItemHolder holder, int cursorId) {
        int pickedColor = R.color.looper_kit_list_text_color;
        int selectedEnabledColor = cursorId == loopSelection.getPatternIndex() ?
                R.color.looper_edit_list_text_selected_color : R.color.looper_kit_list_text_color;
        if (actionMode != null) {
            if (holder.itemType != ITEM_TYPE_CUSTOM_DOWNLOADABLE) {
                pickedColor = R.color.looper_kit_list_text_disable_color;
            }
        } else {
            pickedColor = holder.itemType == ITEM_TYPE_DOWNLOADABLE ?
                    R.color.looper_kit_list_text_disable_color : selectedEnabledColor;
        }
        int color = getResources().getColor(pickedColor);
        holder.titleView.setTextColor(color);
    }

    /**
     * Back leaves without applying anything and returns RESULT_CANCELED with the launching intent.
     */
    @Override
    public void onBackPressed() {
        cancelAndFinish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        // During selection mode, releasing the back key ends selection mode instead of leaving the
        // activity. A long-press release is reported as not handled, and every other event goes to
        // the superclass.
        if (actionMode != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            if (!event.isLongPress()) {
                exitSelectionMode();
            } else {
                handled = false;
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * Sets the text and colors only the first occurrence of match. For example, text "Tempo 120 "
     * with match "120" colors characters 6 to 9; when there is no match, the text is set with no
     * color span.
     */
    public static void highlightMatch(TextView view, String text, String match, int color) {
        view.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) view.getText();
        int startPos = text.indexOf(match);
        if (startPos >= 0) {
            ForegroundColorSpan fspan = new ForegroundColorSpan(color);
            spannable.setSpan(fspan, startPos, startPos + match.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onPositionChanged(int vel) {
        // After onPause stopped a playing preview, the next position callback unregisters the
        // listener that was left registered.
        if (resumeWasPlaying) {
            if (looperPlayer != null) {
                looperPlayer.unregisterListener();
            }
        }
        notifyAdapters();
    }

    /**
     * Redraws both lists, because play state and highlight depend on the player and the choice
     * rather than on cursor data.
     */
    final void notifyAdapters() {
        standardCursorAdapter.notifyDataSetChanged();
        advancedCursorAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSolDocRefreshed(final boolean metronomeSettingsChanged) {
        // A playing preview is stopped before the superclass handles the refreshed document.
        if (looperPlayer != null) {
            if (looperPlayer.isPlaying()) {
                looperPlayer.stopSamples(false);
            }
        }
        super.onSolDocRefreshed(metronomeSettingsChanged);
    }
}
