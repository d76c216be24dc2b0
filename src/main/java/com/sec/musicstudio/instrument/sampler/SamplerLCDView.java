/*
 * Hosts the sampler's LCD screen. It inflates a layout holding an LCDSubView and an LCDMenu, and
 * forwards calls from the activity to them. Clicks on the menu come back through menuListener,
 * which records a session code, moves the menu to a mode through playSlot, and then stops all
 * player and slot playback. The sampler and the activity are reached by casting the context to
 * SamplerActivity, so this view has to be created inside that activity. The player is reached
 * through a weakly held provider that must be set with setPlayerHolder before getPlayer returns
 * anything.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampler;

import java.lang.ref.WeakReference;

public class SamplerLCDView extends RelativeLayout implements
        SamplerScreen {
    /**
     * Tag for the log line written when the menu position changes.
     */
    static final String TAG = "br:l " + SamplerLCDView.class.getSimpleName();

    private View rootView;

    // children
    LCDSubView subView;
    LCDMenu menu;

    /**
     * Holds a SamplerPlayerProvider weakly, so this view does not keep the provider alive; it
     * stays null until setPlayerHolder is called.
     */
    private WeakReference playerRef;


    public SamplerLCDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The layout is inflated with attachToRoot true, so its children become children of this view
     * and the findViewById calls below can find them. menuListener is a field initializer, and
     * Java runs those before the constructor body, so it is already set when it is passed to the
     * menu here.
     */
    private void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.sampler_lcd_view, this, true);

        this.rootView = findViewById(R.id.sampler_lcd_view);
        this.subView = (LCDSubView) this.findViewById(R.id.sampler_lcd_subview);
        this.subView.setLCDSubViewSupporter(this);
        this.menu = (LCDMenu) this.findViewById(R.id.sampler_lcd_menu);
        this.menu.setLCDInterface(this.menuListener);

        // Puts the menu in mode 0 with enabled false. This must come after menu is looked up,
        // because playSlot calls into it.
        this.playSlot(0, false);
    }


    @Override
    public void setEditBtnEnable(boolean enabled){
        menu.setEditBtnEnable(enabled);
    }

    public void resetSubView() {
        this.subView.attachSubView();
    }

    public void releaseSubView() {
        subView.stopRecordingView();
    }




    public void setSubViewEditMode(boolean mode) {
        this.subView.setSaveViewVisible(mode);
    }

    public void setSubViewRecordMode(boolean mode) {
        this.subView.setSaveViewEnabled(mode);
    }

    public void refreshSubView() {
        if (this.subView != null) {
            this.subView.onShow();
        }
    }


    // stops the one-shot playback of each of the four sample slots
    final void stopAllSlotPlayback(){
        // If the activity has no sampler yet, no slot is touched.
        ISampler sampler = ((SamplerActivity) this.getContext()).getSampler();
        if (sampler != null){
            for (int i=0 ; i<4 ; ++i){
                ISampleSlot slot = sampler.getSampleSlot(i);
                slot.stopOncePlayback();
            }
        }
    }

    public void stopPlayback() {
        stopAllSlotPlayback();
        if (this.subView != null) {
            this.subView.resetState();
        }
    }

    public void resumeSubView() {
        if (this.subView != null) {
            this.subView.stopStation();
        }
    }

    public void onSampleSlotChanged(ISampleSlot slot, int type, Object arg) {
        if (this.subView != null) {
            this.subView.updateRecording(slot, type, arg);
        }
    }

    /**
     * Order matters here: playback is stopped and the subview state is reset first. Then the
     * selected slot is cleared with -1 and the sampler's single-mode slot is cleared. Last, the
     * menu goes back to mode 0 with enabled true.
     */
    public void exitSingleMode() {
        this.stopPlayback();
        SampleSlotRegistry.getInstance().setSelectedSlot(-1);
        ISampler sampler = ((SamplerActivity) getContext()).getSampler();
        if (sampler != null){
            sampler.setSingleModeSlot(null);
        }
        playSlot(0, true);
    }


    public void invalidateSubView() {
        this.subView.togglePlayback();

    }


    /**
     * Only passes the mode and the enabled flag to the menu; no audio is started here.
     */
    @Override
    public void playSlot(int mode, boolean enabled) {
        this.menu.setMode(mode, enabled);
    }

    /**
     * The save view finished writing the sample: the menu shows the saved title.
     */
    public void onSaveCompleted() {
        reset();
    }

    @Override
    public void reset() {
        this.menu.updateTitle();
    }


    @Override
    public SamplerActivity getActivity() {
        return (SamplerActivity) this.getContext();
    }

    /**
     * Returns null when no provider has been set or when the weakly held provider has been
     * collected.
     */
    @Override
    public SamplerPlayer getPlayer() {
        if (playerRef != null) {
            SamplerPlayerProvider holder = (SamplerPlayerProvider) playerRef
                    .get();
            if (holder != null) {
                return holder.getPlayer();
            }
        }

        return null;
    }

    @Override
    public void setKeyPlayModeForRecording(boolean change) {
        ((SamplerActivity) getContext()).setModulationMode(change);
    }

    @Override
    public ISampler getSampler() {
        return getActivity().getSampler();
    }


    public void setPlayerHolder(SamplerPlayerProvider provider) {
        this.playerRef = new WeakReference(provider);
    }

    /**
     * Receives position changes and button clicks from the menu.
     */
    private ViewEventListener menuListener = new ViewEventListener() {
        @Override
        public void setPosition(int position) {
            Log.d(TAG, "onModeChanged : " + position);
            subView.setSubViewMode(position);
            SamplerActivity activity = getActivity();
            if (activity != null) {
                // Any position other than 0 sets modulation to 0. Position 0 sets modulation to 1
                // only when the sampler mode is 4, and otherwise leaves modulation unchanged. For
                // example, position 2 gives setModulation(0), and position 0 in sampler mode 3
                // changes nothing.
                if (position != 0) {
                    activity.setModulation(0);
                }
                switch (position) {
                    case 0:
                        int mode = activity.getSamplerMode();
                        if (mode == 4) {
                            activity.setModulation(1);
                        }
                        break;
                }
            }
        }

        @Override
        public void attachView(View anchor) {
            SamplerPlayer player = null;
            SamplerActivity activity = SamplerLCDView.this.getActivity();

            // Each tool button records a session code and moves the menu to a mode with enabled
            // false; for example, sampler_crop gives code "173" and mode 2. The back button leaves
            // single mode when the menu mode is not 0, and otherwise asks the activity to switch
            // to mode 5.
            switch (anchor.getId()) {
                case R.id.sampler_back:
                    if (SamplerLCDView.this.menu.getMode() != 0) {
                        activity.setSessionCode("171");
                        SamplerLCDView.this.exitSingleMode();
                    } else {
                        ((SamplerActivity) SamplerLCDView.this.getContext())
                                .switchMode(5);
                    }
                    break;
                case R.id.sampler_adsr:
                    activity.setSessionCode("174");
                    SamplerLCDView.this.playSlot(3, false);
                    break;
                case R.id.sampler_record:
                    activity.setSessionCode("172");
                    SamplerLCDView.this.playSlot(4, false);
                    break;
                case R.id.sampler_crop:
                    activity.setSessionCode("173");
                    SamplerLCDView.this.playSlot(2, false);
                    break;
                case R.id.sampler_library:
                    activity.setSessionCode("175");
                    SamplerLCDView.this.playSlot(5, false);
                    break;
                case R.id.sampler_save:
                    activity.setSessionCode("177");
                    SamplerLCDView.this.playSlot(1, false);
                    break;
            }

            // This runs after every click, including ids that match no case, so playback always
            // stops when a menu button is pressed.
            player = SamplerLCDView.this.getPlayer();
            if (player != null) {
                player.stopSamples(false);
            }
            stopAllSlotPlayback();
        }
    };
}
