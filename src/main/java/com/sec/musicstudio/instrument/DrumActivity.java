/*
 * Hosts the drum instrument screen: it binds a drum view to the document sheet named by sheetTag
 * and switches between acoustic and electric drum skins. The chosen skin is stored in the sheet as
 * an extra on pause and read back once the document has loaded. It is then applied through
 * applySkin, which also sets the sheet's drum type, its timbre extra and the first channel's
 * program id. Skins 3 to 5 use a patch order kept in per-skin preferences and edited in
 * DrumElecChangeOrderActivity, while the skin itself is picked in TimberActivity; both return
 * through onActivityResult.
 */
package com.sec.musicstudio.instrument;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.ConfigManager;
import com.sec.musicstudio.instrument.drum.DrumView;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

public class DrumActivity extends BaseInstrumentActivity {

    private static String TAG = DrumActivity.class.getSimpleName();

    /**
     * Per-skin preference keys are built as skin number + this prefix + patch index; for example,
     * skin 3 and patch 0 give "3elec_drum_order0".
     */
    private static String orderPrefixKey = "elec_drum_order";

    /**
     * These request codes are matched in onActivityResult, for the skin picker and the patch
     * reorder screen respectively.
     */
    private final int requestInstrument = 152;
    private final int requestChangeOrder = 151;

    private SharedPreferences preferences;

    private DrumView drumView;
    private ProgressDialog progressDialog;
    private int skinNum = 0;

    /**
     * Starts as the identity order for twelve patches; the loops that fill it run up to the
     * drum_patch_count resource, which must not exceed this length.
     */
    private int[] patchOrder = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    private View rootView;
    private ConfigManager manager = ConfigManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preferences file is named after this class's simple name and opened in private mode.
        preferences = getSharedPreferences(TAG, MODE_PRIVATE);

        rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.drum_main, null);
        setContentView(rootView);
        drumView = (DrumView) findViewById(R.id.drumView);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ISolDoc solDoc = getSolDoc();
        // If the document has not loaded yet, the check is left to onSolDocLoaded; once it has
        // loaded, a missing sheet closes the screen.
        if(solDoc != null){
            ISheet sheet = solDoc.findSheetFromTag(sheetTag);
            if (sheet == null) {
                finish();
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSolDocLoaded() {
        super.onSolDocLoaded();

        ISheet sheet = getSolDoc().findSheetFromTag(sheetTag);
        if (sheet == null) {
            finish();
        } else {
            setSheet(sheet);
            // The saved skin is read before it is applied, and setDirty is false so that restoring
            // it leaves the sheet's dirty flag untouched.
            loadSkinMode();
            applySkin(skinNum, false);
            invalidateOptionsMenu();
        }

    }

    @Override
    public void onHidden() {
        super.onHidden();
        // The drum view refreshes itself only while this screen is shown.
        drumView.setSelfRefresh(false);
    }

    @Override
    public void onShown() {
        super.onShown();
        drumView.setSelfRefresh(true);
    }

    @Override
    protected void connectUsb() {
        doConnectUsb();
    }

    @Override
    protected void disconnectUsb() {
        doDisconnectUsb();
    }

    /**
     * Skins 0-2 use drum layout 0 with no patch order and the scale from dimension resources;
     * skins 3-5 use layout 1 with the per-skin order at scale 1. Any other value leaves skinNum
     * and the view setup unchanged but still labels the sheet acoustic and sets the program id.
     */
    private void applySkin(int skin, boolean setDirty) {
        ISolDoc solDoc = getSolDoc();
        invalidateOptionsMenu();
        if (solDoc != null) {
            IMidiSheet midiSheet = (IMidiSheet) (getSolDoc().findSheetFromTag(sheetTag));
            if (midiSheet != null) {
                midiSheet.setExtra("Timber", Integer.toString(skin));

                for (int i = 0; i < getResources().getInteger(R.integer.drum_patch_count); i++) {
                    // A missing key falls back to the index itself, so an electric skin with no
                    // saved order gets the identity order.
                    patchOrder[i] = preferences.getInt(skin + orderPrefixKey + i, i);
                }

                String type;

                switch (skin) {
                    case 0:
                    case 1:
                    case 2:
                    	drumView.setup(midiSheet, 0, null);
		                skinNum = skin;
		                type = "Acoustic_drum";
		                // Putting the pivot at the origin keeps the scaled view anchored to its
		                // top-left corner.
		                drumView.setPivotX(0.0f);
		                drumView.setPivotY(0.0f);
		                TypedValue typedValueDrumScaleX = new TypedValue();
		                getResources().getValue(R.dimen.drum_scale_x, typedValueDrumScaleX, true);
		                drumView.setScaleX(typedValueDrumScaleX.getFloat());
		                TypedValue typedValueDrumScaleY = new TypedValue();
		                getResources().getValue(R.dimen.drum_scale_y, typedValueDrumScaleY, true);
		                drumView.setScaleY(typedValueDrumScaleY.getFloat());
                        break;
                    case 3:
                    case 4:
                    case 5:
                    	drumView.setup(midiSheet, 1, patchOrder);
                    	skinNum = skin;
                    	type = "Electri_drum";
                    	drumView.setPivotX(0.0f);
                        drumView.setPivotY(0.0f);
                        drumView.setScaleX(1.0f);
                        drumView.setScaleY(1.0f);
                        break;
                    default:
                        type = "Acoustic_drum";
                        break;
                }
                
                IChannel[] iChannels = midiSheet.getChannels();
                // Change the MIDI program id to match the drum skin
                if(iChannels != null && iChannels.length > 0) {
                    // The program id is skin + 11; for example, skin 4 sets program 15.
                    midiSheet.getChannels()[0].changeProgramId(skin + 11);
                }

                midiSheet.setExtra("DrumType", type);

                // The sheet is marked dirty only when the caller asks, and onActivityResult asks
                // only when this screen was opened with a "from" extra of "mtr".
                if (setDirty) {
                    midiSheet.setDirty(true);
                }
            }
        }
    }

    @Override
    protected void hideUnusedMenuItems() {
        findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
        findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
        findViewById(R.id.menu_redo).setVisibility(View.GONE);
        findViewById(R.id.menu_undo).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == requestInstrument) {
            if (data != null) {
                // If the picker returns no SKIN_NUM extra, the current skin is kept.
                skinNum = data.getIntExtra("SKIN_NUM", skinNum);

                Bundle extras = getIntent().getExtras();
                boolean isFromMetronome = false;
                if (extras != null && extras.getString("from").equals("mtr")) {
                    isFromMetronome = true;
                }
                applySkin(skinNum, isFromMetronome);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == requestChangeOrder) {
            if (data == null) {
                return;
            }
            // The returned order replaces the current one and is written under the current skin's
            // keys, committing once per patch, before the skin is applied again.
            patchOrder = data.getIntArrayExtra("CHANGE_ORDER");
            if (patchOrder != null) {
                for (int i = 0; i < getResources().getInteger(R.integer.drum_patch_count); i++) {
                    preferences.edit().putInt(skinNum + orderPrefixKey + i, patchOrder[i]).commit();
                }

                Bundle extras = getIntent().getExtras();
                boolean isFromMetronome = false;
                if (extras != null && extras.getString("from").equals("mtr")) {
                    isFromMetronome = true;
                }

                applySkin(skinNum, isFromMetronome);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOptionSelected = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_change_order:
                // The current order and skin are passed so that the reorder screen starts from
                // what is on screen.
                Intent changeIntent = new Intent(this, DrumElecChangeOrderActivity.class);
                changeIntent.putExtra("CHANGE_ORDER", patchOrder);
                changeIntent.putExtra("ElEC_TIMBRE", skinNum);
                startActivityForResult(changeIntent, requestChangeOrder);
                break;
		case R.id.menu_help:
			Intent helpIntent = new Intent(this, HelpActivity.class);
			helpIntent.putExtra("FROM", 116);
			startMusicianActivity(helpIntent);
			break;
            default:
                isOptionSelected = super.onOptionsItemSelected(item);
                break;
        }
        return isOptionSelected;

    }

    @Override
    public void onActionMenuSelected(View v) {
        switch (v.getId()) {
            case R.id.menu_instrument:
                // Opens the skin picker with the current skin selected; its choice comes back
                // under requestInstrument.
                Intent i = new Intent(this, TimberActivity.class);
                i.putExtra("ID_INSTRUMENT", 1);
                i.putExtra("SKIN_NUM", skinNum);
                startMusicianActivityForResult(i, requestInstrument);
                break;
            default:
                super.onActionMenuSelected(v);
                break;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Reorder is offered only for skins 3-5, the ones that applySkin sets up with a patch
        // order.
        if (skinNum == 3 || skinNum == 4 || skinNum == 5) {
            menu.findItem(R.id.menu_change_order).setVisible(true);
        } else {
            menu.findItem(R.id.menu_change_order).setVisible(false);
        }
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            // Once the document is loaded, export is hidden and the metronome checkbox mirrors the
            // document's metronome setting.
            menu.findItem(R.id.menu_export).setVisible(false);

            menu.findItem(R.id.menu_metronome_check).setVisible(true)
                .setChecked(solDoc.isMetronomeEnabled());
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_instrument, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        // The skin is saved before super.onPause so that loadSkinMode can restore it the next time
        // the document loads.
        saveSkinMode();
        super.onPause();
    }

    private void loadSkinMode() {
        ISheet sheet = getSolDoc().findSheetFromTag(sheetTag);
        if (sheet != null) {
            String mode = sheet.getExtra("user.cmd.skin_mode");
            if (mode != null) {
                // If the stored value is not numeric, parseInt throws NumberFormatException.
                skinNum = Integer.parseInt(mode);
            }
        }

    }

    private void saveSkinMode() {
        ISolDoc solDoc = getSolDoc();

        if (solDoc != null) {
            ISheet sheet = solDoc.findSheetFromTag(sheetTag);
            if (sheet != null) {
                sheet.setExtra("user.cmd.skin_mode", String.valueOf(skinNum));
            }
        }
    }

    @Override
    public boolean shouldShowMetronome() {
        return true;
    }

    @Override
    protected int getInstrumentType() {
        return 1;
    }

    /**
     * USB MIDI notes go to the drum view keyed by note number, as true for note on and false for
     * note off.
     */
    @Override
    public void onUsbInputNoteOn(int note) {
        drumView.setValue(note, true);
    }

    @Override
    public void onUsbInputNoteOff(int note) {
        drumView.setValue(note, false);
    }


}
