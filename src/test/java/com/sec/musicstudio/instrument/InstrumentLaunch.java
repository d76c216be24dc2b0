package com.sec.musicstudio.instrument;

import android.app.Activity;
import android.content.Intent;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.common.image.DefaultInstrumentsUtil;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.driver.SolDriverFactory;
import com.sec.soloist.suf.MusicianAppContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the launcher does before an instrument opens, while the launcher screen itself does not run
 * yet: it starts the engine and loads the document (as the document owner), creates the
 * instrument's sheets through DefaultInstrumentsUtil and opens the screen with the Intent
 * launchInstrument sends (sheetTag, from=launcher, the document key).
 */
public final class InstrumentLaunch {
    public final ApaEngine engine;
    public final ISolDoc doc;

    public InstrumentLaunch() {
        engine = ProfessionalAudioDevice.install();
        SolDriver.getInst().setDriver(SolDriverFactory.getDriver());
        SolDriver.getInst().start(RuntimeEnvironment.getApplication(), err -> { });
        ShadowLooper.idleMainLooper();
        doc = SolDocFactory.getInst().findDoc(MusicianAppContext.MAIN_DOC_KEY, true);
    }

    /** Creates the sheets as the launcher's instrument list does and opens the screen. */
    public <T extends Activity> T open(Class<T> screen, String launcherName) throws InterruptedException {
        int before = doc.getSheets().length;
        DefaultInstrumentsUtil.launchInstrument(Robolectric.setupActivity(Activity.class), launcherName, doc);
        ISheet sheet = doc.getSheets()[before];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("sheetTag", sheet.getTag()).putExtra("from", "launcher")
                .putExtra("soldockey", MusicianAppContext.MAIN_DOC_KEY);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // the screen's document load runs on its own thread and reports back through the looper
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return controller.get();
    }

    public void close() {
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
    }
}
