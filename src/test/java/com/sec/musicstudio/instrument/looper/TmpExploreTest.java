package com.sec.musicstudio.instrument.looper;

import android.view.View;
import android.view.ViewGroup;
import com.sec.soloist.doc.SolDriver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpExploreTest {
    @After
    public void stopEngine() {
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DBGV " + indent + v.getClass().getSimpleName() + " " + id + " " + (v.isShown() ? "shown" : "") + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
    }

    @Test
    public void explore() throws Exception {
        LooperStart start = new LooperStart();
        LooperActivity looper = start.openLooper();
        dump(looper.getWindow().getDecorView(), "");
    }
}
