/*
 * Builds the import sidebar. There are fixed entries for device storage, audio, MIDI and DAW,
 * followed by one entry per mounted SD card, then one per mounted USB device. The "file_filter"
 * argument can remove some fixed entries and pick a first selection. Every selection is offered to
 * the host activity's SidebarItemFilter, which may refuse it. While the fragment is attached, a
 * media broadcast receiver rebuilds the SD and USB entries, and onResume does the same. If the
 * selected entry disappears, the selection falls back to the first entry.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.soloist.doc.file.StorageInfo;
import com.sec.soloist.doc.file.StorageUtil;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImportSidebarFragment extends MusicianBaseFragment {
    /**
     * Also used by MediaReceiver for its log output.
     */
    static final String TAG = "sc:j:" + ImportSidebarFragment.class.getSimpleName();
    /**
     * Media-state broadcasts carry a file URI. The filter therefore needs the "file" data scheme,
     * because a filter with no schemes only matches intents that carry no data.
     */
    private static final IntentFilter mediaFilter;
    private final BroadcastReceiver mediaReceiver = new MediaReceiver(this);
    private SidebarItemFilter listener;
    private SidebarAdapter adapter;
    /**
     * Order is device storage, then audio, MIDI and DAW (those not removed), then SD cards, then
     * USB devices. Device storage is never removed, so index 0 is always that entry once
     * onCreateView has run.
     */
    List<SidebarItem> sidebarItems = new ArrayList<>();
    /**
     * Null until the host first accepts a selection.
     */
    private SidebarItem selectedItem;

    static {
        mediaFilter = new IntentFilter();
        mediaFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        mediaFilter.addAction("android.intent.action.MEDIA_EJECT");
        mediaFilter.addAction("android.intent.action.MEDIA_REMOVED");
        mediaFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        mediaFilter.addAction("android.intent.action.MEDIA_NOFS");
        mediaFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        mediaFilter.addAction("android.intent.action.MEDIA_UNMOUNTABLE");
        mediaFilter.addDataScheme("file");
    }

    /**
     * Registered from either onAttach overload and unregistered in onDetach, so broadcasts arrive
     * only while the fragment has an activity.
     */
    private void registerMediaReceiver() {
        getActivity().registerReceiver(mediaReceiver, mediaFilter);
    }

    private void unregisterMediaReceiver() {
        getActivity().unregisterReceiver(mediaReceiver);
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException during the walk.
     * Fixed entries are left in place.
     */
    private void removeDeviceItems() {
        Iterator<SidebarItem> it = sidebarItems.iterator();
        while (it.hasNext()) {
            SidebarItem item = it.next();
            ImportSidebarCategory type = item.getType();
            if (type == ImportSidebarCategory.USB_FRAG || type == ImportSidebarCategory.SDCARD_FRAG) {
                it.remove();
            }
        }
    }

    /**
     * Mounted SD cards are added before USB devices. Unmounted volumes are skipped, and each
     * entry's description holds its storage path.
     */
    private void addStorageItems() {
        List<StorageInfo> storageInfos = StorageUtil.getStorageInfo();

        // First, add all SD cards
        for (StorageInfo info : storageInfos) {
            if (info.getSubsystem().equals(StorageInfo.Subsytem.SD) && info.getState().equals(StorageInfo.State.MOUNTED)) {
                // External SD Card
                SidebarItem item = new SidebarItem(
                        R.drawable.mtr_import_sd_card, ImportSidebarCategory.SDCARD_FRAG, getActivity());
                item.setDescription(info.getPath());
                sidebarItems.add(item);
            }
        }

        // Next, add all USB devices as separate items
        for (StorageInfo info : storageInfos) {
            if (info.getSubsystem().equals(StorageInfo.Subsytem.USB)
                    && info.getState().equals(StorageInfo.State.MOUNTED)) {
                // External USB
                SidebarItem item = new SidebarItem(R.drawable.mtr_import_usb, ImportSidebarCategory.USB_FRAG, getActivity());
                // The UUID is appended to the label so several USB devices can be told apart.
                item.appendLabel(info.getUuid());
                item.setDescription(info.getPath());
                sidebarItems.add(item);
            }
        }
    }

    /**
     * Removing before adding keeps repeated calls from duplicating device entries. The rebuilt
     * entries are new objects, so whether the current selection survives depends on
     * SidebarItem.equals. If it does not survive, the selection falls back to index 0, the device
     * storage entry.
     */
    final void refreshItems() {
        removeDeviceItems();
        addStorageItems();
        adapter.notifyDataSetChanged();

        if (selectedItem != null && !sidebarItems.contains(selectedItem)) {
            selectItem(sidebarItems.get(0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.import_sidebar_fragment, container, false);

        SidebarItem itemDevice = new SidebarItem(R.drawable.mtr_import_device, ImportSidebarCategory.EXPLORER_FRAG, getActivity());
        itemDevice.setDescription(Environment.getExternalStorageDirectory().getPath());

        SidebarItem itemAudio = new SidebarItem(R.drawable.mtr_import_audio, ImportSidebarCategory.AUDIO_FRAG, getActivity());
        SidebarItem itemMidi = new SidebarItem(R.drawable.mtr_import_midi, ImportSidebarCategory.MIDI_FRAG, getActivity());
        SidebarItem itemDaw = new SidebarItem(R.drawable.mtr_import_daw, ImportSidebarCategory.DAW_FRAG, getActivity());

        // Clearing first lets the view be recreated without doubling the entries.
        sidebarItems.clear();
        sidebarItems.add(itemDevice);
        sidebarItems.add(itemAudio);
        sidebarItems.add(itemMidi);
        sidebarItems.add(itemDaw);

        addStorageItems();

        // Without arguments, all four fixed entries stay and nothing is selected here.
        Bundle extras = getArguments();

        if (extras != null) {
            // AUDIO and MIDI keep only their own media entry. DAW_PROJECT keeps DAW and starts on
            // device storage. NONE keeps everything and starts on device storage. Any other type
            // keeps everything and selects nothing.
            FileType type = FileType.fromCode(extras.getInt("file_filter"));

            switch (type) {
                case AUDIO:
                    sidebarItems.remove(itemMidi);
                    sidebarItems.remove(itemDaw);
                    // selectItem goes through the listener set in onAttach. If the host activity
                    // does not implement SidebarItemFilter, the failed cast in onAttach is only
                    // logged and listener stays null.
                    selectItem(itemAudio);
                    break;
                case MIDI:
                    sidebarItems.remove(itemAudio);
                    sidebarItems.remove(itemDaw);
                    selectItem(itemMidi);
                    break;
                case DAW_PROJECT:
                    sidebarItems.remove(itemAudio);
                    sidebarItems.remove(itemMidi);
                    selectItem(itemDevice);
                    break;
                case NONE:
                    selectItem(itemDevice);
                    break;
                default:
                    break;
            }
        }

        ListView listView = (ListView) view.findViewById(R.id.import_sidebar_medialist);
        listView.setDivider(null);
        adapter = new SidebarAdapter(this);
        listView.setAdapter(adapter);
        // Taps select the tapped entry. SD card, USB and device storage entries all report the
        // same analytics id.
        listView.setOnItemClickListener(new AbstractItemClickListener() {
            @Override
            public void onAction(AdapterView<?> parent, View view, int position, long id) {
                SidebarItem item = (SidebarItem) parent.getItemAtPosition(position);
                selectItem(item);
            }

            @Override
            protected int getEventId(AdapterView<?> parent, View view, int position, long id) {
                SidebarItem item = (SidebarItem) parent.getItemAtPosition(position);
                int eventId;

                switch (item.getType()) {
                    case AUDIO_FRAG:
                        eventId = R.id.sidebar_audio;
                        break;
                    case DAW_FRAG:
                        eventId = R.id.sidebar_daw;
                        break;
                    case MIDI_FRAG:
                        eventId = R.id.sidebar_midi;
                        break;
                    case EXPLORER_FRAG:
                    case USB_FRAG:
                    case SDCARD_FRAG:
                    default:
                        eventId = R.id.sidebar_device_storage;
                }

                return eventId;
            }
        });

        return view;
    }

    /**
     * Both onAttach overloads register the receiver and take the host as the SidebarItemFilter. A
     * host of the wrong type is logged rather than rejected.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        registerMediaReceiver();

        try {
            listener = (SidebarItemFilter) context;
        } catch (ClassCastException e) {
            Log.e(TAG, "Parent activity must implement SidebarItemSelectedListener!");
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registerMediaReceiver();

        try {
            listener = (SidebarItemFilter) activity;
        } catch (ClassCastException e) {
            Log.e(TAG, "Parent activity must implement SidebarItemSelectedListener!");
        }
    }

    /**
     * Unregisters before the activity is released, while getActivity() is still available.
     */
    public void onDetach() {
        unregisterMediaReceiver();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the SD and USB entries each time the fragment resumes.
        refreshItems();
    }

    /**
     * Selecting the current entry again does nothing and does not consult the filter. An entry the
     * host refuses leaves the previous selection in place. Because equals with null is false, the
     * first selection always reaches the filter.
     */
    final void selectItem(SidebarItem item) {
        if (!item.equals(selectedItem) && listener.accept(item)) {
            selectedItem = item;
        }
    }
}
