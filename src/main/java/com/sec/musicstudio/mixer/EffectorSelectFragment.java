/*
 * Shows one insert view per track column and handles their effector-slot events: open a picker,
 * open or activate the slot's effector, or remove it. The picker lists effector apps and checks
 * the client and port budget across all sheets before activating. It hands activation to an
 * EffectorActivationCallback, which later refreshes views through RefreshTask on the UI thread.
 * Slot events read and write the track's two-entry effector array and the app registry.
 * refreshTrackView, notifyAppChanged and computeLayout all work over the items that addTrackViews
 * fills.
 */
package com.sec.musicstudio.mixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.ActivationDialog;
import com.sec.musicstudio.activation.ActivationManager;
import com.sec.musicstudio.activation.AppRecord;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.SlotType;
import com.sec.musicstudio.common.SapaAppListAdapter;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.StoreUtils;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.common.image.AppLauncher;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.launcher.ExpandableGridView;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.EffectorInfo;
import com.sec.soloist.doc.iface.ICustomInstrument;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.suf.MusicianBaseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class EffectorSelectFragment extends MixerFragment {

    static final String TAG = EffectorSelectFragment.class.getSimpleName();

    /**
     * Maps slot index 0 to Eff1 and 1 to Eff2 when looking up a sheet's effector record in the
     * registry.
     */
    SlotType[] effectSlots = new SlotType[]{SlotType.Eff1, SlotType.Eff2};

    /**
     * The picker popup; showEffectorPopup builds a new one only when this is null or not showing,
     * and addEffectorItem and removeEffectorItem do nothing while it is null.
     */
    AlertDialog dialog;

    /**
     * Backs the picker grid; it is rebuilt on each new popup and reloaded by addEffectorItem and
     * removeEffectorItem.
     */
    SapaAppListAdapter adapter;

    /**
     * tag is a sheet tag and index is an Integer slot index that is expected to be 0 or 1. Event
     * 10 opens the picker, 11 opens the slot's effector and 12 removes it. The handler always
     * returns null.
     */
    protected TrackEventListener actionHandler = new TrackEventListener() {

        @Override
        public Object onEvent(int what, Object tag, Object index) {
            ISolDoc solDoc = getSolDoc();
            if (null == tag || null == index || null == solDoc)
                return null;
            // The listener must pass an Integer here, or the cast throws before any case runs.
            int sheetIndex = (Integer) index;
            String sheetTag = (String)tag;
            // A control-sheet tag has its four-character "CTRL" prefix dropped, so the lookup
            // finds the main sheet that uses the remaining tag.
            if (sheetTag.startsWith("CTRL")) {
                sheetTag = sheetTag.substring(4);
            }
            ISheet sheet = solDoc.findSheetFromTag(sheetTag);
            ITrack track = null;
            if (null != sheet) {
                track  = sheet.getTrack();
            }
            switch (what) {

            case 11: {

                if (track == null)
                    break;

                EffectorInfo[] infoList = track.getEffector();
                // The slot must hold an effector, and the array must have exactly two entries, for
                // there to be anything to open.
                if (infoList == null || infoList.length != 2 || infoList[sheetIndex] == null)
                    break;

                String instanceId = null;
                // instanceId stays null when the registry has no record for this sheet and slot;
                // that null is then passed to the badge check and the app lookup.
                AppRecord rec = AppRegistry.getInstance().findAppRecord(sheet, effectSlots[sheetIndex]);
                if (rec != null) {
                    instanceId = rec.getInfo().getApp().getInstanceId();
                }

                // Three outcomes: an uninstalled package opens its store page; an installed one
                // with no running app info is activated; a running one is launched through the app
                // service.
                if (!SheetDisplayUtil.getAppBadgeDisplay(
                        getActivity(), infoList[sheetIndex].getPkg(), instanceId).isInstalled()) {
                    StoreLauncher.openAppPage(infoList[sheetIndex].getPkg());
                } else {
                    SapaAppInfo appInfo = AppRegistry.getInstance().getAppInfo(instanceId);
                    if (appInfo == null) {
                        // Not running yet: activate the effector with its saved data
                        final ActivationManager am = getActivationManager();
                        if (am != null) {
                            // clearTag is true here, so the callback refreshes every track view
                            // once activation finishes.
                            am.activate(infoList[sheetIndex].getPkg(), infoList[sheetIndex].getRawData(),
                                    new EffectorActivationCallback(EffectorSelectFragment.this,
                                            (MultiTrackActivity) getActivity(), solDoc, sheetTag, sheetIndex, true));
                        } else
                            Log.i(TAG, "Activation Manager is not prepared from launch");
                    } else {
                        MultiTrackActivity act = (MultiTrackActivity) getActivity();
                        WeakReference<SapaAppService> conn = act.getMusicianAppContext().getConnectionBridge();
                        // If there is no connection bridge, nothing is launched.
                        if (conn != null) {
                            SapaAppService appService = conn.get();
                            AppLauncher.launchAppFromService((MusicianBaseActivity) getActivity(), appService, instanceId);
                        }
                    }
                }
                break;
            }

            case 10: {

                // The tag is passed as received, including any CTRL prefix, along with the slot
                // index.
                showEffectorPopup((String) tag, sheetIndex);
                break;
                }

            case 12: {

                if (track == null)
                    break;

                EffectorInfo[] infoList = track.getEffector();

                if (infoList == null || infoList.length != 2)
                    break;

                // The slot is cleared in the track's effector array and written back before the
                // sheet drops the effect; removeEffect's returned instance id decides whether a
                // running app must be deactivated.
                infoList[sheetIndex] = null;
                track.setEffector(infoList);
                String instanceId = sheet.removeEffect(sheetIndex);
                // The refresh is queued on the UI thread for this sheet only, before any
                // deactivation runs.
                getActivity().runOnUiThread(new RefreshTask(EffectorSelectFragment.this, sheetTag));
                if (instanceId != null) {
                    MultiTrackActivity act = (MultiTrackActivity) getActivity();
                    WeakReference<SapaAppService> conn = act.getMusicianAppContext().getConnectionBridge();
                    if (conn != null)  {
                        SapaAppService appService = conn.get();
                        SapaAppInfo app = AppRegistry.getInstance().getAppInfo(instanceId);
                        if (appService != null && app != null) {
                            // Deactivation runs only when both the service and the registry entry
                            // exist; a NullPointerException during it leaves removal of the
                            // instance to the registry's deferRemove.
                            try {
                                ActivationManager am = getActivationManager();
                                if (am != null)
                                    am.deactivate(app.getApp().getInstanceId());
                                ((MultiTrackActivity) getActivity()).refreshForSheet(sheet);

                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                AppRegistry.getInstance().deferRemove(app.getApp().getInstanceId());
                            }
                        }
                    }
                }
                break;
                }
            }

            return null;
        }
    };

    /**
     * Returns null when the fragment is detached or its activity is not a MultiTrackActivity;
     * every caller checks for null.
     */
    final ActivationManager getActivationManager() {
        Activity a = getActivity();
        return (a instanceof MultiTrackActivity) ? ((MultiTrackActivity) a).getActivationManager() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The track views are added after the base call, and rootView is returned as this
        // fragment's view.
        addTrackViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void addTrackViews() {
        // Clearing items first keeps repeated calls from piling up views; one view is added for
        // each column 0 to columnCount - 1.
        items.clear();
        Activity act = getActivity();
        ISheet selectedSheet = getSelectedSheet();
        for (int i = 0; i < columnCount; i++) {
            TrackInsertView trackView;
            boolean isSelected = false;
            ISheet sheet = findSheet("NORMAL", i);
            if (sheet != null && selectedSheet == sheet)
                isSelected = true;
            // A column gets a real track view only when it is below ctrlSheetCount and has a
            // NORMAL sheet; it then also gets the CTRL and EVENT sheets for that column. Any other
            // column gets an empty placeholder.
            if (i < ctrlSheetCount && null != sheet) {
                ITrack track = sheet.getTrack();
                IMidiSheet ctrlSheet = (IMidiSheet) findSheet("CTRL", i);
                IEventSheet eventSheet = (IEventSheet) findSheet("EVENT", i);

                trackView = new TrackInsertView(act, this, track, ctrlSheet, eventSheet,
                        sheet, null, i, getSheetName(i), false, isSelected, scrollView, redTrackBitmaps);

                trackView.setLayoutParams(new FrameLayout.LayoutParams(trackWidth, FrameLayout.LayoutParams.MATCH_PARENT));
                trackView.setContentDescription(getSheetName(i));
            } else {
                // Placeholders are numbered from one, so column 2 is labelled with 3.
                String s = act.getResources().getString(R.string.track_num, i + 1);
                trackView = new TrackInsertView(act, this, null, null, null,
                        null, null, i, s, true, isSelected, scrollView, redTrackBitmaps);
                trackView.setLayoutParams(new FrameLayout.LayoutParams(trackWidth, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            final View v = trackView;
            // Each view starts transparent and fades to full opacity over 200 ms on a hardware
            // layer.
            v.setAlpha(0);
            mixContainer.addView(v);
            v.animate()
                    .withLayer()
                    .alpha(1)
                    .setDuration(200)
                    .setListener(null)
                    .start();
            items.add(trackView);
            // Registering actionHandler is what routes this view's slot events to the switch
            // above.
            trackView.setListener(actionHandler);
        }
    }

    /**
     * Rebuilt on each new popup; it carries the sheet tag and slot the picker was opened for, with
     * clearTag false so only that sheet refreshes.
     */
    ActivationDialog effectorCallback;
    private static final String EFFECTOR_STORE_CATEGORY_ID = "0000005066";
    private ExpandableGridView gridView;
    private View popupView;

    public void showEffectorPopup(String sheetTag, int effectorIndex) {
        MultiTrackActivity act = (MultiTrackActivity) getActivity();
        ISolDoc solDoc = getSolDoc();
        if (act == null || solDoc == null) {
            return;
        }
        // A second call while the popup is showing does nothing; without a connection bridge no
        // popup is built at all.
        if (dialog == null || dialog.isShowing() == false) {
            WeakReference<SapaAppService> conn = act.getMusicianAppContext().getConnectionBridge();
            if (conn != null) {
                SapaAppService appService = conn.get();
                adapter = new SapaAppListAdapter(act, appService, 2);
                effectorCallback = new EffectorActivationCallback(EffectorSelectFragment.this, act,
                        solDoc, sheetTag, effectorIndex, false);
                popupView = getActivity().getLayoutInflater()
                        .inflate(R.layout.popup_applist, null);
                gridView = (ExpandableGridView) popupView.findViewById(R.id.gridView1);
                gridView.setExpanded(true);

                Button moreButton = (Button) popupView.findViewById(R.id.btn_more);
                // When store support is reported, the More button is hidden. Otherwise it opens
                // the effector store category if a network is connected and shows a toast if not.
                if (StoreUtils.isSupported()) {
                    moreButton.setVisibility(View.GONE);
                } else {
                    moreButton.setText(R.string.download_more_effecors);
                    moreButton.setOnClickListener(new AbstractClickListener() {
                        @Override
                        public void onAction(View v) {
                            Context c = EffectorSelectFragment.this.getActivity();
                            if (c == null)
                                return;
                            if (StoreUtils.isNetworkConnected(c)) {
                                StoreLauncher.openGalaxyAppsCategory(EFFECTOR_STORE_CATEGORY_ID);
                            } else {
                                Toast.makeText(c.getApplicationContext(),
                                               c.getResources().getString(R.string.no_network_connection),
                                               Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                TextView noEffectors = (TextView) popupView.findViewById(R.id.no_effectors);
                // The empty label tracks whether the adapter found any effector apps.
                if (adapter.isEmpty()) {
                    noEffectors.setVisibility(View.VISIBLE);
                } else {
                    noEffectors.setVisibility(View.GONE);
                }
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AbstractItemClickListener() {
                    @Override
                    public void onAction(AdapterView<?> parent, View view, int position, long id) {
                        final ActivationManager am = getActivationManager();
                        if (am != null) {

                            // The budget starts from the activation manager's counts, then adds
                            // each main sheet's usage, skipping CTRL, EVENT and untagged sheets.
                            int NUM_CLIENTS_USED = am.getOtherActiveAppCount();

                            int NUM_PORT_USED = am.getTotalPortCount();

                            for (ISheet sheet: getSolDoc().getSheets()) {
                                String name = sheet.getExtra("PackageName");
                                String tag = sheet.getTag();
                                if (tag == null || tag.startsWith("CTRL") || tag.startsWith("EVENT"))
                                    continue;
                                // A registry instrument counts as one client plus 6 ports for a
                                // MIDI sampler, 3 for other MIDI, 4 for a wave looper and none
                                // otherwise. Any other sheet counts one client and 4 ports only if
                                // activated.
                                if (InstrumentRegistry.hasName(name)) {
                                    NUM_CLIENTS_USED++;
                                    if (sheet.getMode() == ISheet.MODE_MIDI) {
                                        if (sheet.getCustomInstrumentType() == ICustomInstrument.INSTRUMENT_TYPE_SAMPLER)
                                            NUM_PORT_USED += 6;
                                        else
                                            NUM_PORT_USED += 3;
                                    }
                                    else if (sheet.getMode() == ISheet.MODE_WAVE && sheet.getCustomInstrumentType() == ICustomInstrument.INSTRUMENT_TYPE_LOOPER)
                                        NUM_PORT_USED += 4;
                                } else {
                                    if (SheetDisplayUtil.getSheetDisplay(getActivity(), sheet).isActivated()) {
                                        NUM_CLIENTS_USED++;
                                        NUM_PORT_USED += 4;
                                    }
                                }
                                // Each activated effector in either slot adds one client and 4
                                // ports; for example, a MIDI sampler sheet with one active
                                // effector adds 2 clients and 10 ports.
                                EffectorInfo[] infoList = sheet.getTrack().getEffector();
                                if (infoList == null) {
                                    continue;
                                }
                                for (int i = 0; i < 2; i++) {
                                    if (infoList[i] != null) {
                                        String instanceId = null;

                                        AppRecord nameRec = AppRegistry.getInstance().findAppRecord(sheet, effectSlots[i]);
                                        if (nameRec != null)
                                            instanceId = nameRec.getInfo().getApp().getInstanceId();

                                        if (SheetDisplayUtil.getAppBadgeDisplay(
                                                getActivity(), infoList[i].getPkg(), instanceId).isActivated()) {
                                            NUM_CLIENTS_USED++;
                                            NUM_PORT_USED += 4;
                                        }
                                    }
                                }
                            }

                            GlobalResources.refreshHdmeExists();
                            // With NUM_AVAILABLE_PORTS at 32 and 30 ports used, 2 remain, so a
                            // package needing 4 ports is refused. Reaching MAX_NUM_OF_CLIENTS is
                            // also refused.
                            int NUM_PORT_REMAINED = Config.NUM_AVAILABLE_PORTS - NUM_PORT_USED;

                            if (NUM_PORT_REMAINED < am.getPortCount(adapter.getPackageNameAt(position))
                                    || NUM_CLIENTS_USED >= Config.MAX_NUM_OF_CLIENTS) {
                                Log.i(TAG, "showSelectDialog NUM_CLIENTS_USED = "
                                        + NUM_CLIENTS_USED + ", NUM_PORT_REMAINED = "
                                        + NUM_PORT_REMAINED);
                                Toast.makeText(
                                        EffectorSelectFragment.this.getActivity(),
                                        String.format(getResources().getString(R.string.client_number_limit),
                                                Config.MAX_NUM_OF_CLIENTS), Toast.LENGTH_SHORT).show();
                                // Returning before dismiss keeps the picker open after the limit
                                // toast.
                                return;
                            }
                            // Activation goes through effectorCallback, which refreshes the sheet
                            // once ready or deactivates the package on error.
                            am.activate(adapter.getPackageNameAt(position),
                                    effectorCallback);
                        }
                        // The popup closes after an allowed selection, and also when no activation
                        // manager is available.
                        dialog.dismiss();
                    }
                });

                dialog = new AlertDialog.Builder(getActivity())
                        .setView(popupView)
                        .setTitle(getString(R.string.add_new_effector))
                        .create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    }

    public void refreshTrackView(String sheetTag) {
        MixerTrackBase[] views = null;

        // A null tag refreshes every item; otherwise only the item whose position matches the
        // sheet's rank among main sheets is refreshed.
        if (null != sheetTag) {
            ISolDoc sol = getSolDoc();
            int index = 0;
            for (ISheet sheet: sol.getSheets()) {
                if (sheet == null)
                    continue;

                String tag = sheet.getTag();

                // Skipping null, untagged, CTRL and EVENT sheets makes the count match the column
                // order of items; for example, with sheets A, CTRLA, B, tag B gives index 1.
                if (tag == null || tag.startsWith("CTRL") || tag.startsWith("EVENT"))
                    continue;

                if (sheetTag.equals(tag))
                    break;
                else
                    index++;
            }

            // If no sheet matches, index equals the number of main sheets counted.
            views = new MixerTrackBase[] { items.get(index) };
        }

        if (views == null)
            views = items.toArray(new MixerTrackBase[0]);

        for (MixerTrackBase v: views) {
            // Only insert views have effector slots to update; other items are skipped.
            if (v != null && v instanceof TrackInsertView)
                ((TrackInsertView) v).updateEffectors();
        }

    }

    public void notifyAppChanged(SapaApp app, boolean isActivated) {
        for (MixerTrackBase v: items) {
            // Every track view is told about the app change, whether or not the app belongs to it.
            v.onAppChanged(app, isActivated);
        }
    }

    public void computeLayout() {
        for (MixerTrackBase v: items)
            v.onUpdate();
    }

    /**
     * Runs only once a picker has been built; the override map holds just this package with a null
     * value.
     */
    public void addEffectorItem(String packageName) {
        if (dialog != null) {
        HashMap<String, String> apps = new HashMap<String, String>();
            if (packageName != null) {
                // Adding an entry means the list is no longer empty, so the label is hidden before
                // the reload.
                TextView noEffectors = (TextView) popupView.findViewById(R.id.no_effectors);
                noEffectors.setVisibility(View.GONE);
                apps.put(packageName, null);
                adapter.reloadWithOverrides(apps);

                // The adapter is set again so the grid redraws from the reloaded data.
                gridView.setAdapter(adapter);
            }
        }
     }

    public void removeEffectorItem(String packageName) {
        if (dialog != null) {
            // The map is new, so removing the package leaves it empty, and the adapter reloads
            // with no overrides.
            HashMap<String, String> apps = new HashMap<String, String>();
            if (packageName != null) {
                TextView noEffectors = (TextView) popupView.findViewById(R.id.no_effectors);

                apps.remove(packageName);
                adapter.reloadWithOverrides(apps);

                gridView.setAdapter(adapter);
                // The empty label is rechecked after the reload, since the removed package may
                // have been the last entry.
                if (adapter.isEmpty()) {
                    noEffectors.setVisibility(View.VISIBLE);
                } else {
                    noEffectors.setVisibility(View.GONE);
                }
            }
        }
    }
}
