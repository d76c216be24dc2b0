package com.sec.musicstudio.multitrackrecorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.common.MusicStudioService;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.driver.SolDriverFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The program's start for the multitrack screen: the launcher's document load (the doc owner starts
 * the driver on the engine stand-in; the program's service, which the screens bind once the document
 * is loaded), then My Projects' openProject.
 */
public final class MultiTrackStart {
    private MultiTrackStart() {
    }

    public static ApaEngine startEngine() {
        ApaEngine engine = ProfessionalAudioDevice.install();
        // as on the phone, the last unbind of the program's service calls no onServiceDisconnected
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        SolDriver.getInst().setDriver(SolDriverFactory.getDriver());
        assertEquals(0, SolDriver.getInst().start(RuntimeEnvironment.getApplication(), status -> { }));
        ShadowLooper.idleMainLooper();
        Robolectric.buildService(MusicStudioService.class).create();
        return engine;
    }

    /** The multitrack screen as My Projects opens the project of that name. */
    public static ActivityController<MultiTrackActivity> open(String name) {
        Application app = RuntimeEnvironment.getApplication();
        Intent multi = new Intent(app, MultiTrackActivity.class)
                .putExtra("Project_Path", app.getFilesDir().getPath())
                .putExtra("Project_Name", name)
                .putExtra("Edit_mode", 1)
                .putExtra("From_Myproject", "From_Myproject");
        ActivityController<MultiTrackActivity> controller = Robolectric.buildActivity(MultiTrackActivity.class, multi).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller;
    }
}
