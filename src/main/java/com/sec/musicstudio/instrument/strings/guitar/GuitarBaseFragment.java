/*
 * Base for the guitar play fragments. A subclass stores its StringPanelView with setStringPanel,
 * and onActivityCreated then initialises the panel, gives it channels and registers this fragment
 * with GuitarActivity as its view and mode listener. Mode values arriving in onValueChanged go to
 * the panel's setViewMode. Most of the other listener callbacks are empty hooks for subclasses.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewConfiguration;

import com.sec.musicstudio.instrument.strings.GuitarActivity;
import com.sec.musicstudio.instrument.strings.MovableViewAnimationListener;
import com.sec.musicstudio.instrument.strings.StateListener;
import com.sec.musicstudio.instrument.strings.ValueChangeListener;
import com.sec.soloist.doc.device.MidiDeviceListener;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.suf.IUsbConnectionListener;
import com.sec.soloist.suf.MusicianBaseFragment;

public class GuitarBaseFragment extends MusicianBaseFragment
        implements StateListener, ValueChangeListener, MovableViewAnimationListener,
        IUsbConnectionListener {

    private final String tag = GuitarBaseFragment.class.getSimpleName();
    private StringPanelView stringPanel;

    /**
     * The channels come from the activity's openOptionsDialog(). When detached this logs and
     * returns null, and setChannels logs and ignores a null.
     */
    protected IChannel[] getChannels() {
        GuitarActivity act = (GuitarActivity) getActivity();
        if (act == null) {
            Log.e(tag, "getChannels() getActivity is NULL");
            return null;
        }
        return act.openOptionsDialog();
    }

    @Override
    public void onValueChanged(int what) {
        dispatchFretMode(what);
    }

    /**
     * This needs a panel to be set already, because a null panel throws a NullPointerException
     * here.
     */
    protected void dispatchFretMode(int value) {
        getStringPanel().setViewMode(value);
    }

    protected void setStringPanel(StringPanelView panel) {
        this.stringPanel = panel;
    }

    protected StringPanelView getStringPanel() {
        return this.stringPanel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // init() builds the string views, so it must run before setChannels, which assigns a
        // channel to each view.
        if (getStringPanel() != null) {
            getStringPanel().init();
            getStringPanel().setChannels(getChannels());
        }

        // The listeners are registered after the base setup, and the cast assumes the host is a
        // GuitarActivity.
        super.onActivityCreated(savedInstanceState);
        ((GuitarActivity) getActivity()).setViewListener(this);
        ((GuitarActivity) getActivity()).setModeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewConfiguration vc = ViewConfiguration.get(getActivity());
        // The options menu is turned on only on devices with a hardware menu key.
        if (vc.hasPermanentMenuKey()) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onStateChanged(int value) {
    }

    protected int getViewMode() {
        // The view mode comes from the activity's getViewMode(); it is 0 while detached.
        return getActivity() != null ? ((GuitarActivity) getActivity()).getViewMode() : 0;
    }

    @Override
    public void onUsbConnected(MidiDeviceListener device) {
    }

    @Override
    public void onUsbDisconnected(MidiDeviceListener device) {
    }
}
