/*
 * Shows the app's settings as preferences and keeps several of them in step with the running
 * MusicStudioService. The constructor builds four listeners that call back into this activity.
 * onResume registers the headset receiver and the connection, UI and record listeners and brings
 * each related preference up to date; onPause removes them again, so they act only while the
 * screen is in front. onActivityResult handles a document tree grant for request code 42: it
 * persists the grant for a matching SD or USB storage, or else resets the export storage choice to
 * the device.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.ActionBar;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.MenuItem;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.BasePreferenceActivity;
import com.sec.musicstudio.common.MusicStudioService;
import com.sec.musicstudio.common.ScreenRecordListener;
import com.sec.musicstudio.common.StoreUtils;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.UpdateListener;
import com.sec.musicstudio.common.connectivity.ConnectionSelection;
import com.sec.musicstudio.common.connectivity.ConnectionState;
import com.sec.musicstudio.common.connectivity.SelectionListener;
import com.sec.musicstudio.common.preference.SpinnerPreference;
import com.sec.musicstudio.common.preference.StorageSpinnerPreference;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.file.StorageInfo;
import com.sec.soloist.doc.file.StorageUtil;

import java.util.Iterator;
import java.util.List;

public class SettingActivity extends BasePreferenceActivity {
    private ActionBar actionBar;
    /**
     * Added to the channel manager in onResume and removed in onPause.
     */
    private SelectionListener connectionListener;
    private final ScreenRecordListener bluetoothStateListener;
    private final UpdateListener externalDirListener;
    /**
     * Registered in onResume and unregistered in onPause, so the two calls must stay paired.
     */
    private final BroadcastReceiver headsetReceiver;


    /**
     * Each listener is created once per activity, so the same instance that onResume adds is the
     * one onPause removes.
     */
    public SettingActivity() {
        this.connectionListener = new SettingActivity$ConnectionSelectionListener(this);
        this.bluetoothStateListener = new SettingActivity$BluetoothStateListener(this);
        this.externalDirListener = new SettingActivity$ExternalDirListener(this);
        this.headsetReceiver = new SettingActivity$HeadsetPlugReceiver(this);
    }

    // Lets the selection listener reach the private state updater.
    static void notifyConnectionChanged(SettingActivity activity, ConnectionSelection selection) {
        activity.updateNetworkMidiState(selection);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setCurrentId("058");

        MusicStudioService service = MusicStudioService.getInstance();
        // With no service the pending notification is cancelled and the activity closes without
        // loading any preferences.
        if (service == null) {
            ((NotificationManager) this.getSystemService(NOTIFICATION_SERVICE)).cancel(MusicStudioService.defaultState);
            this.finish();
        } else {
            this.addPreferencesFromResource(R.xml.setting_preference);
            this.setupActionBar();
        }

    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    /**
     * Re-applies the export storage choice to the SD state, for example after the external directory changes.
     */
    final void refreshStorageInfo() {
        Log.d("sc:j:SettingActivity", "updateStorageInfo()");

        StorageSpinnerPreference storagePreference = (StorageSpinnerPreference) this.findPreference("exportstorage");
        if (storagePreference != null) {
            storagePreference.updateStorageState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter headsetReceiverFilter = new IntentFilter();
        headsetReceiverFilter.addAction("android.intent.action.HEADSET_PLUG");
        this.registerReceiver(this.headsetReceiver, headsetReceiverFilter);

        MusicStudioService service = MusicStudioService.getInstance();
        // The channel manager is resumed before the listener is added, and the current selection
        // is applied right after, so the connectivity preference shows the present state without
        // waiting for a change.
        service.getChannelManager().resume();
        service.getChannelManager().addListener(this.connectionListener);
        this.updateNetworkMidiState(service.getChannelManager().getSelection());

        // The Bluetooth and USB MIDI preferences are set from the service's current state before
        // its UI and record listeners are attached.
        this.updateBluetoothState(service.isBluetoothA2dp());
        this.updateUsbMidiState();
        service.setUiListener(this.bluetoothStateListener);
        service.setRecordCallback(this.externalDirListener);
        // Applies the export storage state now; the record callback set above refreshes it again
        // whenever the service fires it.
        this.refreshStorageInfo();

        // The persisted URI grants are only logged here; nothing is changed.
        List uriPermissions = this.getContentResolver().getPersistedUriPermissions();
        Iterator permissionIterator = uriPermissions.iterator();
        while (permissionIterator.hasNext()) {
            UriPermission uriPermission = (UriPermission) permissionIterator.next();
            Log.d("sc:j:SettingActivity", "uriPermission : " + uriPermission.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        switch (requestCode) {
            case 42:
                // The grant counts only if the picked tree converts to the path of an SD or USB
                // storage and also has that storage's UUID in its URI path. A canceled pick, a
                // null URI or no such storage leaves success false.
                boolean success = false;
                if (resultCode == RESULT_OK) {
                    // Keeps only the read and write grant flags, the ones
                    // takePersistableUriPermission accepts.
                    int takeFlags = resultData.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri treeUri = resultData.getData();
                    if (treeUri != null) {
                        Iterator storageIterator = StorageUtil.getStorageInfo().iterator();
                        while (storageIterator.hasNext()) {
                            StorageInfo sInfo = (StorageInfo) storageIterator.next();
                            if (sInfo != null && ((sInfo.getSubsystem().equals(StorageInfo.Subsytem.SD))
                                    || (sInfo.getSubsystem().equals(StorageInfo.Subsytem.USB)))) {
                                String path = DocumentUtils.convertTreeUriToPath(treeUri);
                                if (path != null && path.equals(sInfo.getPath())) {
                                    if (treeUri.getPath().contains(sInfo.getUuid())) {
                                        Log.d("sc:j:SettingActivity", "SD permission has been granted. " + sInfo.getUuid() + "->" + treeUri);
                                        // The grant is made persistable so access to the tree
                                        // outlives this process, and the tree with its storage is
                                        // saved in StudioSettings; if several storages match, the
                                        // last one saved stays.
                                        this.getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                                        DocumentUtils.DocumentInfo docInfo = new DocumentUtils.DocumentInfo(treeUri, sInfo);
                                        StudioSettings.getInstance().setDocumentInfo(docInfo);
                                        success = true;
                                    }
                                }
                            }
                        }
                    }

                }
                // On failure the export storage choice is forced back to device and its summary
                // redrawn, so the screen no longer shows the storage whose grant was not taken.
                if (!success) {
                    StorageSpinnerPreference exportStorage = (StorageSpinnerPreference) this.findPreference("exportstorage");
                    SharedPreferences.Editor editor = exportStorage.getEditor();
                    editor.putString(exportStorage.getKey(), "device");
                    editor.apply();
                    exportStorage.updateSummary();
                    return;
                }
                break;
            default:
                // Other request codes need nothing beyond the base class call above.
                return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        MusicStudioService service = MusicStudioService.getInstance();
        // Unregistering has no condition because onResume registers the receiver on every resume.
        this.unregisterReceiver(this.headsetReceiver);
        if (service != null) {
            // The channel manager is paused and this listener removed, mirroring onResume.
            if (service.getChannelManager() != null) {
                service.getChannelManager().pause();
                service.getChannelManager().removeListener(this.connectionListener);
            }

            // Clearing both service callbacks keeps them from reaching this activity while it is
            // paused.
            service.setUiListener(null);
            service.setRecordCallback(null);
        }
    }

    private void updateUsbMidiState() {
        boolean enableGoogleMidi = Config.enableGoogleMidi();
        Log.d("sc:j:SettingActivity", "updateUSBMidiState enableGoogleMidi = " + enableGoogleMidi);
        // When Config.enableGoogleMidi() is false the usbmidi preference is removed from the
        // screen; later calls then find nothing and skip.
        if (!enableGoogleMidi) {
            Preference usbMidi = this.getPreferenceManager().findPreference("usbmidi");
            if (usbMidi != null) {
                this.getPreferenceScreen().removePreference(usbMidi);
            }

        }
    }

    final void updateBluetoothState(boolean onoff) {
        Log.d("sc:j:SettingActivity", "BTA: updateBluetoothState: onoff=" + onoff);

        SwitchPreference btAudio = (SwitchPreference) this.findPreference("bt_audio");
        if (btAudio != null) {
            // The switch is unchecked before it is disabled, so it does not stay on while
            // unavailable.
            if (!onoff) {
                btAudio.setChecked(false);
            }

            btAudio.setEnabled(onoff);
            // Below the IS_ABOVE_N level the preference is removed after being updated, so later
            // calls find nothing and return.
            if (!StoreUtils.IS_ABOVE_N) {
                this.getPreferenceScreen().removePreference(btAudio);
            }
        }
    }

    private void setupActionBar() {
        this.actionBar = this.getActionBar();

        if (this.actionBar != null) {
            this.actionBar.setTitle(R.string.soundcamp_settings);
            this.actionBar.setDisplayShowTitleEnabled(true);
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setDisplayShowHomeEnabled(false);
            this.actionBar.setDisplayUseLogoEnabled(false);
            this.actionBar.setDisplayShowCustomEnabled(true);
            Drawable up = getDrawable(R.drawable.app_default_actionbar_navigateup);
            if (up != null) {
                // Auto-mirroring flips the up arrow in right-to-left layouts.
                up.setAutoMirrored(true);
            }
            this.actionBar.setHomeAsUpIndicator(up);
            this.actionBar.show();

        }
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Home closes the screen and reports the item as handled without asking the base
            // class.
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.handleMenuItem(item);
                break;
        }
        return result;
    }

    private void updateNetworkMidiState(ConnectionSelection selection) {
        Preference preference = getPreferenceManager().findPreference(getString(R.string.network_midi_connectivity_preference_key));

        // The spinner shows progress only while the selection's state is ENABLING; selection must
        // not be null because its state is read.
        if (preference != null && preference instanceof SpinnerPreference) {
            ((SpinnerPreference) preference).updateProgressVisibility(selection.state == ConnectionState.ENABLING);
            ((SpinnerPreference) preference).updateSummary();
        }
    }

    /**
     * Called by the connection listener after every selection change to redraw the input and
     * output summary.
     */
    final void refreshNetworkMidiInput() {
        Preference preference = getPreferenceManager().findPreference(getString(R.string.network_midi_input_output_preference_key));
        if (preference != null && preference instanceof SpinnerPreference) {
            ((SpinnerPreference) preference).updateSummary();
        }
    }
}
