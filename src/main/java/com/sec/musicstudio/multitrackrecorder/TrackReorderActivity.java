/*
 * Shows the document's tracks as a drag-and-drop list and edits the document's sheets when tracks
 * are removed or reordered. onCreate inflates the layout and finds the list. onSolDocLoaded builds
 * one TrackItem per track sheet, attaches region views from the incoming "track_change_order"
 * extra, and then calls setupListView to connect the adapter, drag listener and animator.
 * removeTrack and reorderSheets treat a track as a group of sheets that share a tag: the main
 * sheet, "CTRL"+tag, "EVENT"+tag and the main sheet's frozen sheet. Instruments found on removed
 * tracks build up in trackOrder, which is returned as the result when leaving through Up or Back.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaConnectionNotSetException;
import com.sec.android.touchwiz.animator.TwAddDeleteListAnimator;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.InstrumentLibrary;
import com.sec.musicstudio.common.BaseActivity;
import com.sec.musicstudio.common.ConfigManager;
import com.sec.musicstudio.common.skin.InstrumentSkin;
import com.sec.musicstudio.common.skin.InstrumentSkinRegistry;
import com.sec.musicstudio.common.touchwizWidget.TwDndListView;
import com.sec.musicstudio.common.view.RegionImages;
import com.sec.musicstudio.multitrackrecorder.region.RegionView;
import com.sec.musicstudio.multitrackrecorder.region.TrackOrderEntry;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TrackReorderActivity    extends BaseActivity {

    private ConfigManager configManager = ConfigManager.getInstance();
    /**
     * One TrackItem per track sheet, in document order, each with its position as index; handed to
     * the TrackAdapter in setupListView.
     */
    private ArrayList trackItems = new ArrayList();
    /**
     * Filled only by removeTrack, with the instrument looked up for each Instrument, Effector1 and
     * Effector2 extra of a removed track; the local of the same name in onSolDocLoaded is the
     * incoming extra, not this field.
     */
    private ArrayList trackOrder = new ArrayList();
    /**
     * Stays null until onSolDocLoaded creates it, which happens just before setupListView passes
     * it to the adapter.
     */
    private TwAddDeleteListAnimator addDeleteAnimator;

    // UI
    TwDndListView dragListView;
    private TrackAdapter trackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar();

        setContentView(LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.track_reorder_main, (ViewGroup) null));
        dragListView = (TwDndListView)findViewById(R.id.track_reorder_listView);

        trackOrder.clear();

    }

    /**
     * Sets the title to the edit-track string and shows the Up arrow without the home icon; Up is
     * handled in onOptionsItemSelected. Does nothing when the activity has no action bar.
     */
    private void initActionBar() {
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.edit_track);
            actionBar.setDisplayShowTitleEnabled(true);

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);

            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.show();
        }
    }

    /**
     * Deletes every sheet belonging to the track with this tag and records that track's
     * instruments in trackOrder. Returns without change if the document or tag is null. If the
     * main sheet is missing, the CTRL and EVENT sheets are still deleted, but no instruments are
     * recorded.
     */
    public void removeTrack(String tag) {
        ISolDoc solDoc = this.getSolDoc();
        if (solDoc == null || tag == null) {
            return;
        }
        ISheet sheet = solDoc.findSheetFromTag(tag);
        ISheet ctrlSheet = solDoc.findSheetFromTag("CTRL" + tag);
        ISheet eventSheet = solDoc.findSheetFromTag("EVENT" + tag);
        String instrumentPlayer = null;
        String effector1Player = null;
        String effector2Player = null;
        if (sheet != null) {
            // The player extras are read here, before the sheet is deleted, so they can still be
            // looked up afterwards.
            instrumentPlayer = sheet.getExtra("Instrument");
            effector1Player = sheet.getExtra("Effector1");
            effector2Player = sheet.getExtra("Effector2");

            ISheet frzSheet = sheet.getFrozenSheet();
            SheetHelper.getInstance().removeSheet(false, solDoc, sheet);
            if (frzSheet != null) {
                solDoc.deleteSheet(frzSheet);
            }
            solDoc.deleteSheet(sheet);
            // Clears the current sheet because it may be the sheet that was just deleted.
            this.setCurrentSheet((ISheet) null);
            solDoc.clearHistory();
        }
        if (ctrlSheet != null) {
            solDoc.deleteSheet(ctrlSheet);
        }
        if (eventSheet != null) {
            solDoc.deleteSheet(eventSheet);
        }
        if (instrumentPlayer != null) {
            trackOrder.add(InstrumentLibrary.getInstance().getInstrument(instrumentPlayer));
        }
        if (effector1Player != null) {
            trackOrder.add(InstrumentLibrary.getInstance().getInstrument(effector1Player));
        }
        if (effector2Player != null) {
            trackOrder.add(InstrumentLibrary.getInstance().getInstrument(effector2Player));
        }
    }

    /**
     * Writes the document's sheets back in the order of tagList. For each tag, the main and CTRL
     * lookups are appended as returned, and the EVENT and frozen sheets are appended only when
     * present. Example: tags ["A","B"], each with an EVENT sheet and no frozen sheet, give A,
     * CTRLA, EVENTA, B, CTRLB, EVENTB at positions 0 to 5.
     */
    public void reorderSheets(ArrayList tagList) {
        ISolDoc solDoc = this.getSolDoc();
        List sheetList = new LinkedList();
        for (Object o : tagList) {
            String tag = (String) o;
            sheetList.add(solDoc.findSheetFromTag(tag));
            sheetList.add(solDoc.findSheetFromTag("CTRL" + tag));
            ISheet eventSheet = solDoc.findSheetFromTag("EVENT" + tag);
            if (eventSheet != null) {
                sheetList.add(eventSheet);
            } else {
                Log.i("TrackReorderActivity", "reorderSheets event sheet " + "EVENT" + tag + " is null");
            }
            if (solDoc.findSheetFromTag(tag) != null) {
                ISheet frzSheet = solDoc.findSheetFromTag(tag).getFrozenSheet();
                if (frzSheet != null) {
                    sheetList.add(frzSheet);
                }
            }
        }
        // i is the target position in the document's sheet sequence, so the groups end up packed
        // from position 0 onward.
        int i = 0;
        for (Object aSheetList : sheetList) {
            ISheet sheet = (ISheet) aSheetList;
            solDoc.replaceSheet(i, sheet);
            i++;
        }
        solDoc.clearHistory();
    }


    /**
     * Up returns the same result as Back: trackOrder under "track_change_order" with RESULT_OK.
     * The incoming intent is reused, so its other extras go back too, and the incoming list under
     * that key is replaced.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home: {//UP
                Intent intent = getIntent();
                intent.putExtra("track_change_order", trackOrder);
                setResult(RESULT_OK, intent);
                finish();
                // Called after finish so the activity closes without an exit animation.
                overridePendingTransition(0, 0);
            }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Builds the list data once the document is available; with no document, the activity just
     * finishes.
     */
    @Override
    public void onSolDocLoaded() {
        super.onSolDocLoaded();

        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            int index = 0;
            ISheet[] sheetList;
            sheetList = solDoc.getSheets();
            if (sheetList != null && sheetList.length > 0) {
                for (ISheet sheet : sheetList) {
                    // Skips untagged sheets and any tag containing "CTRL" or "EVENT" anywhere, so
                    // only main track sheets become items.
                    if ((sheet.getTag() == null)
                            || (sheet.getTag() != null && sheet.getTag().contains("CTRL"))
                            || (sheet.getTag() != null && sheet.getTag().contains("EVENT"))) {
                        continue;
                    }
                    TrackItem item = createTrackItem(sheet);
                    // index counts only the sheets that were kept, so it matches the position in
                    // trackItems that TrackOrderEntry.getTrackIndex refers to.
                    item.setIndex(index);
                    trackItems.add(item);
                    index++;
                }
            }
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                ArrayList trackOrder = (ArrayList) bundle.getSerializable("track_change_order");
                if (trackOrder != null) {
                    for (Object aTrackOrder : trackOrder) {
                        TrackOrderEntry trackOrderEntry = (TrackOrderEntry) aTrackOrder;
                        // Rebuilds a region view for each entry from its stored image index, name,
                        // start and length, horizontal offset and tag.
                        RegionView view = new RegionView(this);
                        view.setImageResource(RegionImages.getImageResource(trackOrderEntry.getTrackIndex()));
                        view.setRegionName(trackOrderEntry.getRegionName());
                        view.setRegionRange(trackOrderEntry.getRegionStart(), trackOrderEntry.getRegionLength());
                        view.setTranslationX(trackOrderEntry.getOffsetX());
                        view.setTag(trackOrderEntry.getTag());

                        // Entries whose track index is past the end of the list are dropped.
                        if (trackOrderEntry.getTrackIndex() < trackItems.size()) {
                            ((TrackItem) trackItems.get(trackOrderEntry.getTrackIndex())).setRegionView(view);
                        }
                    }
                }
            }

            // Must exist before setupListView, which hands it to the adapter.
            addDeleteAnimator = new TwAddDeleteListAnimator(getBaseContext(), dragListView);
            setupListView();
        } else {
            this.finish();
        }
    }


    /**
     * The result is set before super.onBackPressed finishes the activity, because a result set
     * after finishing is not delivered.
     */
    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putExtra("track_change_order", trackOrder);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Sets up the drag list: grab handle on the right, centered vertically; the adapter serves as
     * both data source and drag controller; the drag listener receives this activity. Does nothing
     * without a document.
     */
    public void setupListView() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            dragListView.setDragGrabHandleDrawable(R.drawable.edit_reorder_handler);
            dragListView.setDragGrabHandlePositionGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            dragListView.setDragGrabHandlePadding(0, 0, (int) getResources().getDimension(R.dimen.multitrack_change_order_handler_padding_right), 0);

            trackAdapter = new TrackAdapter(this, this.getSolDoc(), trackItems);
            dragListView.setAdapter(trackAdapter);
            // Turns the saved scroll offset in pixels into a first visible row. Example: 450 px
            // with 150 px items selects row 3, aligned to the top.
            dragListView.setSelectionFromTop(configManager.getTrackSettings().getScrollPosition() / getResources().getDimensionPixelSize(R.dimen.multitrack_instrument_item_height), 0);

            TrackDndListener dndListener = new TrackDndListener(this);
            dragListView.setDndListener(dndListener);
            dragListView.setDndController(trackAdapter);
            dragListView.setDndMode(true);

            trackAdapter.setAddDeleteAnimator(addDeleteAnimator);

        }

    }

    /**
     * Creates the list item data for a track.
     *
     * @param item the track's sheet
     */
    public TrackItem createTrackItem(ISheet item) {
        // Gets the display name and icon for a track from its "PackageName" and "Timber" extras.
        // The name falls back to the package name. Keyboard and Drum pick a skin name from string
        // arrays; other players use the skin registry, and failing that the installed Sapa app.
        TrackItem trackItem = new TrackItem();
        String player = item.getExtra("PackageName");
        String skincode = item.getExtra("Timber");
        Drawable icon = null;
        int skinCode = 0;

        // falls back to the player name when no better name is found
        String skinName = player;

        // A missing or non-numeric Timber leaves skinCode at 0, so the first skin is used.
        try {
            skinCode = Integer.parseInt(skincode);
        } catch (NumberFormatException e) {
        }
        if (player.equals("Keyboard")) {
            icon = getResources().getDrawable(R.drawable.sc_ic_grand_piano_69x69);
            // A code outside the piano skin array keeps the package name and the grand piano icon.
            // In-range codes above 2 get a skin name but keep the grand piano icon.
            if (skinCode >= 0 && skinCode < getResources().getStringArray(R.array.piano_skin).length) {
                skinName = getResources().getStringArray(R.array.piano_skin)[skinCode];
                InstrumentSkin skin = InstrumentSkinRegistry.getSkin("Keyboard");
                if (skinCode == 0) {
                    icon = (Drawable) skin.getDrawables(this).get(0);
                } else if (skinCode == 1) {
                    icon = (Drawable) skin.getDrawables(this).get(1);
                } else if (skinCode == 2) {
                    icon = (Drawable) skin.getDrawables(this).get(2);
                }
            }
        } else if (player.equals("Drum")) {
            // Drum codes index acoustic skins first, then electronic ones. Example: with 3
            // acoustic and 2 electronic names, code 4 gives electronic[1] and drawable 1. Codes
            // past both arrays leave the name as the package name and the icon null.
            if (skinCode >= 0) {
                int acustic = getResources().getStringArray(
                        R.array.acustic_drum_skin).length;
                int electronic = getResources().getStringArray(
                        R.array.electronic_drum_skin).length;
                InstrumentSkin skin = InstrumentSkinRegistry.getSkin("Drum");
                if (skinCode < acustic) {
                    skinName = getResources().getStringArray(
                            R.array.acustic_drum_skin)[skinCode];
                    icon = (Drawable) skin.getDrawables(this).get(0);
                } else if (skinCode < (acustic + electronic)) {
                    skinName = getResources().getStringArray(
                            R.array.electronic_drum_skin)[skinCode - acustic];
                    icon = (Drawable) skin.getDrawables(this).get(1);
                }
            }
        } else {
            if (InstrumentSkinRegistry.hasSkin(player)) {
                InstrumentSkin skin = InstrumentSkinRegistry.getSkin(player);
                skinName = skin.getName(this);
                icon = skin.getIcon(this);
            } else {
                // Connects on demand. If the connection is still not set, the exception is
                // printed, appInfo stays null and the icon stays null.
                if (getSapaConnection() == null) {
                    connectSapa(false);
                }
                SapaAppInfo appInfo = null;
                try {
                    appInfo = getSapaConnection().getAppManager().getInstalledApp(item.getExtra("PackageName"));
                } catch (SapaConnectionNotSetException e) {
                    e.printStackTrace();
                }
                if (appInfo != null) {
                    try {
                        icon = appInfo.getIcon(this);
                        skinName = appInfo.getName();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        // Used when the app is known but its icon can't be loaded; the name then
                        // stays the package name, because getName comes after getIcon.
                        icon = getResources().getDrawable(R.drawable.sc_ic_soundcamp);
                    }
                } else {
                    icon = null;
                }
            }
        }
        trackItem.setPackageName(item.getExtra("PackageName"));
        trackItem.setMode(item.getMode());
        trackItem.setTag(item.getTag());
        trackItem.setName(skinName);
        // Only bitmap-backed icons are stored; a null icon or other drawable types leave the item
        // without an icon.
        if (icon instanceof BitmapDrawable) {
            trackItem.setIcon((((BitmapDrawable) icon).getBitmap()));
        }
        return trackItem;
    }

}
