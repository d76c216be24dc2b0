package com.sec.musicstudio.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.soloist.doc.iface.ISolDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The background service the screens bind: it keeps the engine and stops the song for an incoming call. */
@RunWith(RobolectricTestRunner.class)
public class MusicStudioServiceTest {

    @Test
    public void anIncomingCallStopsThePlayingSong() {
        LauncherActivity launcher = LauncherActivityTest.open();
        ApaEngine engine = LauncherActivityTest.engine;
        ISolDoc doc = launcher.getSolDoc();
        doc.play(null);
        ShadowLooper.idleMainLooper();
        assertTrue(engine.isPlaying());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        ShadowLooper.idleMainLooper();
        assertFalse(engine.isPlaying());
    }
}
