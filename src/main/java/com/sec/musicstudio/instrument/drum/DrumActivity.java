/*
 * Hosts the drum instrument screen and switches it between an acoustic fragment and an electronic
 * kit fragment. applyTimbre takes the UI type from a value stored on the drum sheet, or else from
 * the kit kind, then swaps in or refreshes the matching fragment. It runs at creation, after a
 * font selection, after a pad reorder and on UI visibility changes. USB notes and the touch-view
 * menu toggle go to whichever fragment the current type names, and the electronic pad order is
 * kept per kit in private preferences.
 */
package com.sec.musicstudio.instrument.drum;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.UiVisibilityObserver;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.instrument.AbstractInstrumentActivity;
import com.sec.musicstudio.instrument.DrumElecChangeOrderActivity;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

public class DrumActivity extends AbstractInstrumentActivity
    implements UiVisibilityObserver {

    private static String TAG = DrumActivity.class.getSimpleName();
    /**
     * Request code shared by the change-order launch and the result check in onActivityResult.
     */
    private final int REQUEST_CHANGE_ORDER = 151;
    /**
     * Order entries are stored under kit font path + this key + slot index, so each kit keeps its
     * own order.
     */
    private static String PREF_ORDER_KEY = "elec_drum_order";
    private SharedPreferences prefs;
    private ProgressDialog progressDialog3;
    /**
     * 100 selects the acoustic fragment and 200 the electronic kit; the value also decides menu
     * visibility and where USB notes are sent.
     */
    private int drumUiType;
    /**
     * Slot order for the electronic kit, in identity order by default; drum_patch_count must not
     * exceed its 12 entries.
     */
    private int[] patchOrder = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11 };

    public DrumActivity() {
        this.drumUiType = 100;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        this.prefs = this.getSharedPreferences(TAG, Context.MODE_PRIVATE);

        this.setContentView(R.layout.drum_main);
        SurveyLogger.insertUsageLog(this, "SCDR", null,
                -1L);
        super.onCreate(savedInstanceState);

        // Skipped when the activity is already finishing after base setup.
        if (!this.isFinishing()) {
            this.applyInitialTimbre();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        
        ISolDoc doc = this.getSolDoc();
        if (doc != null) {
            ISheet sheet = doc.findSheetFromTag(this.sheetTag);
            // The sheet may have been removed from the document, in which case the screen closes
            // instead of showing it. With no document the screen stays open.
            if (sheet == null) {
                this.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (this.progressDialog3 != null) {
            this.progressDialog3.dismiss();
            this.progressDialog3 = null;
        }
        super.onDestroy();
    }

    public void applyInitialTimbre() {
        this.applyTimbre(false, false);
        this.invalidateOptionsMenu();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public boolean startPlaybackCheck() {
        return super.startPlaybackCheck();
    }

    @Override
    protected void connectUsb() {
        super.connectUsb();
    }

    @Override
    protected void disconnectUsb() {
        super.disconnectUsb();
    }

    /**
     * dirty marks the sheet changed after the fragment switch has been committed.
     */
    private void applyTimbre(boolean dirty, boolean resetSequence) {
        Log.d(TAG, "changeTimbre");
        // Nothing happens without a document or when the tagged sheet is not a MIDI sheet.
        if (this.getSolDoc() == null) {
            return;
        }

        ISheet sheet = this.getSolDoc().findSheetFromTag(this.sheetTag);
        if (!(sheet instanceof IMidiSheet)) {
            return;
        }

        IMidiSheet drumSheet = (IMidiSheet) sheet;
        KitItemInfo kit = FontManager.getInstance().findFontById(
                this.fontId);
        String extra = drumSheet.getExtra("drumUiType");
        int kind;

        // A type stored on the sheet wins. Otherwise kit kind 3000 selects the electronic UI and
        // any other kind the acoustic one, and the choice is written back so later calls reuse it.
        // With no stored type and no kit, the previous drumUiType stays and nothing is stored.
        if (extra == null) {
            if (kit != null) {
                kind = kit.getKind();
                switch (kind) {
                case 3000:
                    this.drumUiType = 200;
                    break;
                default:
                    this.drumUiType = 100;
                }
                drumSheet.setExtra("drumUiType",
                        String.valueOf(this.drumUiType));
            }
        } else {
            this.drumUiType = Integer.parseInt(extra);
        }

        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch (this.drumUiType) {
        case 100:
            this.getController().setMixerContainerVisible(false);
            this.setSessionCode("130");
            Fragment aFragment = fm
                    .findFragmentByTag("Fragment_Acustic_Drum");
            // An existing fragment is refreshed rather than replaced, so it is kept across a font
            // or order change.
            if (aFragment == null) {
                ft.replace(R.id.drum_fragment, new AcusticDrumFragment(),
                        "Fragment_Acustic_Drum");
            } else {
                ((AcusticDrumFragment) aFragment).refresh();
            }
            break;

        case 200:
            this.getController().setMixerContainerVisible(false);
            this.setSessionCode("131");
            for (int i = 0; i < this.getResources().getInteger(
                    R.integer.drum_patch_count); i++) {
                if (kit != null) {
                    // Each slot falls back to its own index, so a kit with nothing saved gets the
                    // identity order.
                    this.patchOrder[i] = this.prefs.getInt(
                            kit.getFontPath() + DrumActivity.PREF_ORDER_KEY
                                    + i, i);
                }
            }

            Fragment drumFragment = fm.findFragmentByTag("Fragment_Elec_drum");
            if (drumFragment == null) {
                ft.replace(R.id.drum_fragment, new DrumKit(),
                        "Fragment_Elec_drum");
            } else {
                ((DrumKit) drumFragment).refresh();
            }
            break;

        default:
            break;
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, for
        // example when called from onActivityResult.
        ft.commitAllowingStateLoss();

        if (dirty) {
            drumSheet.setDirty();
        }
    }

    /**
     * Returns the array itself, so callers see later reorders and this activity sees any changes
     * they make.
     */
    public int[] getPatchOrder() {
        return this.patchOrder;
    }

    public int getFontId() {
        return this.fontId;
    }

    @Override
    protected void onSessionReady() {
        this.findViewById(R.id.menu_kitedit).setVisibility(View.GONE);
        this.findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
        this.findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
        this.findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
        this.findViewById(R.id.menu_redo).setVisibility(View.GONE);
        this.findViewById(R.id.menu_undo).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHANGE_ORDER
                && data != null) {
            // The reordered slots come back under the same extra key they were sent with.
            this.patchOrder = data.getIntArrayExtra("CHANGE_ORDER");
            if (this.patchOrder != null) {
                KitItemInfo kit = FontManager.getInstance().findFontById(
                        this.fontId);
                
                if (kit != null) {
                    for (int i = 0; i < this
                            .getResources().getInteger(
                                    R.integer.drum_patch_count); i++) {
                        // Each slot is saved under the kit's key, so the order is read back the
                        // next time this kit is applied.
                        this.prefs.edit()
                                .putInt(kit.getFontPath()
                                        + DrumActivity.PREF_ORDER_KEY + i,
                                        this.patchOrder[i]).apply();
                    }
                }

                Bundle bundle = this.getIntent().getExtras();
                // The sheet is marked dirty only when the screen was opened with from set to mtr.
                this.applyTimbre(bundle != null
                        && "mtr".equals(bundle.getString("from")) ? true : false, true);
            }
        }
    }

    @Override
    protected void applyFontSelection(int requestCode, Intent data) {
        super.applyFontSelection(requestCode, data);
        if (data != null) {
            Bundle bundle = this.getIntent().getExtras();
            this.applyTimbre(bundle != null
                    && "mtr".equals(bundle.getString("from")), true);
            this.invalidateOptionsMenu();
        }
    }

    @Override
    protected int getDefaultFontId() {
        // 2000 is the same instrument id that getInstrumentId returns.
        return FontManager.getInstance().getDefaultFontId(2000);
    }

    @Override
    protected int getInstrumentId() {
        return 2000;
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        int id = item.getItemId();
        boolean ret = true;
        switch (id) {
        case android.R.id.home:
            this.finish();
            break;

        case R.id.menu_change_order:
            Intent changeOrderIntent = new Intent(this,
                    DrumElecChangeOrderActivity.class);
            changeOrderIntent.putExtra("CHANGE_ORDER", this.patchOrder);
            changeOrderIntent.putExtra("ElEC_TIMBRE", this.fontId);
            // The change-order screen gets the current order and the font id, and its result comes
            // back to onActivityResult under REQUEST_CHANGE_ORDER. overridePendingTransition(0, 0)
            // turns off the switch animation.
            this.startActivityForResult(changeOrderIntent,
                    REQUEST_CHANGE_ORDER);
            this.overridePendingTransition(0, 0);
            break;

        case R.id.menu_help:
            // Help from the menu takes the same path as the function key, which opens
            // HelpActivity.
            this.isFunctionKeyHandled();
            break;
        case R.id.menu_drum_touch_view_enable:
            FragmentManager fm = this.getFragmentManager();
            IndexView indexView;
            // Both drum fragments are cast to IndexView, and the tag looked up follows the current
            // UI type.
            if (this.drumUiType == 200) {
                indexView = (IndexView) fm .findFragmentByTag("Fragment_Elec_drum");
            } else {
                indexView = (IndexView) fm.findFragmentByTag("Fragment_Acustic_Drum");
            }

            indexView.toggleTouchView();
            break;
        default:
            ret = super.handleMenuItem(item);
        }
        return ret;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Reordering is offered only for the electronic kit.
        if (this.drumUiType == 200) {
            menu.findItem(R.id.menu_change_order).setVisible(true);
        } else {
            menu.findItem(R.id.menu_change_order).setVisible(false);
        }

        if (this.getSolDoc() != null) {
            menu.findItem(R.id.menu_export).setVisible(false);
        }
        // The touch-view toggle appears only when GlobalResources reports isHdmeExists.
        menu.findItem(R.id.menu_drum_touch_view_enable).setVisible(GlobalResources.isHdmeExists());
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_instrument, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    @Override
    public void onUsbInputNoteOn(int note, int vel) {
        FragmentManager fm = this.getFragmentManager();
        IndexView indexView = this.drumUiType == 200 ? (IndexView) fm
                .findFragmentByTag("Fragment_Elec_drum") : (IndexView) fm
                .findFragmentByTag("Fragment_Acustic_Drum");
        // Notes are dropped when no fragment with that tag exists.
        if (indexView != null) {
            indexView.noteOn(note, vel);
        }
    }

    @Override
    public void onUsbInputNoteOff(int note, int vel) {
        FragmentManager fm = this.getFragmentManager();
        IndexView indexView = this.drumUiType == 200 ? (IndexView) fm
                .findFragmentByTag("Fragment_Elec_drum") : (IndexView) fm
                .findFragmentByTag("Fragment_Acustic_Drum");
        if (indexView != null) {
            indexView.noteOff(note, vel);
        }
    }

    @Override
    public void onUiVisibilityChanged(int flags) {
        // Any visibility change, whatever its flags, reapplies the timbre without marking the
        // sheet dirty.
        this.applyTimbre(false, true);
    }

    @Override
    public boolean isFunctionKeyHandled() {
        Intent i = new Intent(this, HelpActivity.class);
        i.putExtra("FROM", 116);
        this.startMusicianActivity(i);
        return true;
    }
}
