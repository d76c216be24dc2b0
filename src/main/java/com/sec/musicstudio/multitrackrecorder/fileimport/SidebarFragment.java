/*
 * Shows the import sources as a sidebar list and tells the host which one the user picks. The list
 * starts with the device storage, audio, MIDI and DAW project entries, trimmed by the
 * "file_filter" argument. One entry follows for each mounted SD card, and then one for each
 * mounted USB drive. A media broadcast receiver, registered in onAttach and removed in onDetach,
 * rebuilds the storage entries, and onResume does the same. Every selection goes through
 * selectItem, where the host's listener can refuse the choice.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.logging.ClickLoggingListener;
import com.sec.soloist.doc.file.StorageInfo;
import com.sec.soloist.doc.file.StorageInfo.State;
import com.sec.soloist.doc.file.StorageInfo.Subsytem;
import com.sec.soloist.doc.file.StorageUtil;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SidebarFragment extends MusicianBaseFragment {
    /**
     * Kinds of sidebar entry, each carrying the string resource of its label; MusicFilesFragment
     * also uses these labels for its title.
     */
    enum FileFragmentType {
        MIDI_FRAG(R.string.import_category_midi),
        AUDIO_FRAG(R.string.import_category_audio),
        EXPLORER_FRAG(R.string.import_category_device_storage),
        SDCARD_FRAG(R.string.import_category_sdcard),
        USB_FRAG(R.string.import_category_usb),
        DAW_FRAG(R.string.import_category_daw);

        private final int labelResId;

        FileFragmentType(int labelResId) {
            this.labelResId = labelResId;
        }

        public int getLabelResId() {
            return labelResId;
        }
    }

    static final String TAG = "sc:j:" + SidebarFragment.class.getSimpleName();
    /**
     * Shared by all instances and filled once in the static block below.
     */
    private static final IntentFilter mediaFilter = new IntentFilter();

    private SidebarAdapter sidebarAdapter;
    List items = new ArrayList();
    private SidebarItem selectedItem;
    private SidebarItemSelectedListener listener;

    static {
        mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_NOFS);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
        // Media broadcasts carry a file: URI for the volume, and an IntentFilter with no data
        // scheme does not match intents that carry data, so without this line the receiver would
        // get none of them.
        mediaFilter.addDataScheme("file");
    }


    private final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any mount-state change rebuilds the storage entries; the intent itself is only
            // logged.
            Log.d(TAG, intent.toString());
            refreshItems();
        }
    };

    private void registerMediaReceiver() {
        getActivity().registerReceiver(mediaReceiver, mediaFilter);
    }

    private void unregisterMediaReceiver() {
        getActivity().unregisterReceiver(mediaReceiver);
    }

    /**
     * Drops every SD card and USB entry so that addStorageItems can re-add the current ones.
     * Removal goes through the iterator so the list can be changed while it is walked.
     */
    private void removeDeviceItems() {
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            FileFragmentType fragmentType = ((SidebarItem) it.next()).getFragmentType();
            if (fragmentType == FileFragmentType.USB_FRAG || fragmentType ==
                    FileFragmentType.SDCARD_FRAG) {
                it.remove();
            }
        }
    }

    /**
     * Scans the storage list twice so that all mounted SD cards come before all mounted USB drives
     * in the sidebar, and skips volumes that are not mounted. USB entries also keep the volume
     * UUID; SD entries keep only the path.
     */
    private void addStorageItems() {
        List storageInfo = StorageUtil.getStorageInfo();
        Iterator it = storageInfo.iterator();
        SidebarItem item;
        while (it.hasNext()) {
            StorageInfo info = (StorageInfo) it.next();
            Subsytem subsystem = info.getSubsystem();
            if (subsystem.equals(Subsytem.SD)) {
                State state = info.getState();
                if (state.equals(State.MOUNTED)) {
                    item = new SidebarItem(R.drawable.mtr_import_sd_card, FileFragmentType
                            .SDCARD_FRAG, getActivity());
                    item.setPath(info.getPath());
                    items.add(item);
                }
            }
        }

        // The second pass restarts the iterator on the same list, this time looking for USB
        // volumes.
        it = storageInfo.iterator();
        while (it.hasNext()) {
            StorageInfo info = (StorageInfo) it.next();
            Subsytem subsystem = info.getSubsystem();

            if (subsystem.equals(Subsytem.USB)) {
                State state = info.getState();
                if (state.equals(State.MOUNTED)) {
                    item = new SidebarItem(R.drawable.mtr_import_usb, FileFragmentType.USB_FRAG,
                            getActivity());
                    item.setUuid(info.getUuid());
                    item.setPath(info.getPath());
                    items.add(item);
                }
            }
        }
    }


    /**
     * Rebuilds the device entries and redraws the list, which needs sidebarAdapter from
     * onCreateView. If the selected entry is gone, for example because its card was ejected, the
     * selection falls back to index 0. That is the device storage entry, since onCreateView adds
     * it first and never removes it. Whether the entry is still present is judged by equals, and
     * device entries are created as new objects on each rebuild.
     */
    final void refreshItems() {
        removeDeviceItems();
        addStorageItems();
        sidebarAdapter.notifyDataSetChanged();
        if (selectedItem != null && !items.contains(selectedItem)) {
            selectItem((SidebarItem) items.get(0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.import_sidebar_fragment, container, false);
        SidebarItem explorerItem = new SidebarItem(R.drawable.mtr_import_device, FileFragmentType
                .EXPLORER_FRAG, getActivity());
        // The device storage entry opens at the primary external storage root.
        explorerItem.setPath(Environment.getExternalStorageDirectory().getPath());
        SidebarItem audioItem = new SidebarItem(R.drawable.mtr_import_audio, FileFragmentType
                .AUDIO_FRAG, getActivity());
        SidebarItem midiItem = new SidebarItem(R.drawable.mtr_import_midi, FileFragmentType
                .MIDI_FRAG, getActivity());
        SidebarItem dawItem = new SidebarItem(R.drawable.mtr_import_daw, FileFragmentType
                .DAW_FRAG, getActivity());

        // items is a field, so clearing it keeps a recreated view from doubling the entries.
        items.clear();

        items.add(explorerItem);
        items.add(audioItem);
        items.add(midiItem);
        items.add(dawItem);

        addStorageItems();

        Bundle bundle = getArguments();

        // With no arguments nothing is selected here. Otherwise the filter hides unrelated
        // categories. For example, MIDI removes the audio and DAW entries and selects MIDI,
        // leaving device storage, MIDI and any storage devices. DAW_PROJECT keeps DAW but removes
        // audio and MIDI, and opens device storage.
        if (bundle != null) {
            FileType type = FileType.fromValue(bundle.getInt("file_filter"));
            switch (type) {
                case NONE:
                    selectItem(explorerItem);
                    break;
                case AUDIO:
                    items.remove(midiItem);
                    items.remove(dawItem);
                    selectItem(audioItem);
                    break;
                case MIDI:
                    items.remove(audioItem);
                    items.remove(dawItem);
                    selectItem(midiItem);
                    break;
                case DAW_PROJECT:
                    items.remove(audioItem);
                    items.remove(midiItem);
                    selectItem(explorerItem);
                    break;
            }
        }

        ListView listView = (ListView) rootView.findViewById(R.id.import_sidebar_medialist);
        listView.setDivider(null);
        sidebarAdapter = new SidebarAdapter(this);
        listView.setAdapter(sidebarAdapter);
        // ClickLoggingListener splits a click into the action and a logging id; every storage
        // kind, including SD card and USB, is logged as device storage.
        listView.setOnItemClickListener(new ClickLoggingListener() {
            @Override
            public void onItemClicked(AdapterView parent, View view, int position, long id) {
                SidebarItem item = (SidebarItem) parent.getItemAtPosition(position);
                selectItem(item);
            }

            @Override
            protected int getLoggingId(AdapterView parent, View view, int position, long id) {
                SidebarItem item = (SidebarItem) parent.getItemAtPosition(position);
                int logId;
                switch(item.getFragmentType()) {
                    case AUDIO_FRAG:
                        logId = R.id.sidebar_audio;
                        break;
                    case DAW_FRAG:
                        logId = R.id.sidebar_daw;
                        break;
                    case MIDI_FRAG:
                        logId = R.id.sidebar_midi;
                        break;
                    case EXPLORER_FRAG:
                    case SDCARD_FRAG:
                    case USB_FRAG:
                    default:
                        logId = R.id.sidebar_device_storage;
                        break;
                }
                return logId;
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        registerMediaReceiver();
        try {
            listener = ((SidebarItemSelectedListener) activity);
        } catch (ClassCastException e) {
            Log.e(TAG, "Parent activity must implement SidebarItemSelectedListener!");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registerMediaReceiver();
        try {
            listener = ((SidebarItemSelectedListener) activity);
        } catch (ClassCastException e) {
            Log.e(TAG, "Parent activity must implement SidebarItemSelectedListener!");
        }
    }

    @Override
    public void onDetach() {
        // Pairs with the registration made in onAttach.
        unregisterMediaReceiver();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Storage may have changed while the fragment was paused, so the entries are rebuilt on
        // each resume.
        refreshItems();
    }

    /**
     * Reselecting the current entry does nothing. The host's onSidebarItemSelected decides whether
     * a choice sticks: only a true result updates selectedItem, so a refused item leaves the old
     * selection in place. On the first call selectedItem is null, and equals with null is false,
     * so any item goes through.
     */
    final void selectItem(SidebarItem item) {
        if (!item.equals(selectedItem)) {
            if (listener.onSidebarItemSelected(item)) {
                selectedItem = item;
            }
        }
    }
}
