/*
 * Opens a multitrack project on a freshly started engine and opens the mixer from the action bar.
 * It slides the mixer's mode switch to AMP, taps the amp panel's own back button, and expects the
 * activity title to read the multitrack screen's title again. The controller field carries the
 * activity from the test to the teardown, which destroys it, stops the driver and clears the
 * documents.
 */
package com.sec.musicstudio.mixer.amp;

import static org.junit.Assert.assertEquals;

import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.MultiTrackStart;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The master amp of the multitrack's mixer. */
@RunWith(RobolectricTestRunner.class)
public class AmpFragmentTest {
    private ActivityController<MultiTrackActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
        SolDriver.getInst().stop();
        SolDocFactory.getInst().clear();
    }

    @Test
    public void theAmpsBackLeavesTheMixerAsTheBackKeyDoes() {
        // The engine, resources and document are readied before the activity opens, in the same
        // order as the mixer tests' setup.
        MultiTrackStart.startEngine();
        ResourceOpener.getInstance().load();
        SolDocFactory.getInst().createDoc("main_soldoc_key");
        controller = MultiTrackStart.open("Amp back");
        MultiTrackActivity activity = controller.get();
        Screen.tap(activity.findViewById(R.id.menu_mixer));
        // the mixer's EQ/INS/AMP switch at AMP
        Screen.tap(activity.findViewById(R.id.mixer_mode_switch), 0.85f, 0.5f);

        Screen.tap(activity.findViewById(R.id.btn_back));
        // The title matching tts_MTR shows the amp's back left the mixer for the multitrack
        // screen.
        assertEquals(activity.getString(R.string.tts_MTR), activity.getTitle().toString());
    }
}
