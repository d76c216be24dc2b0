package com.samsung.android.sdk.professionalaudio;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The engine's get-parameters reply: each entry sets its own parameter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApaGetParametersCommandResultTest {
    @Test
    public void driverAndSystemTypeKeepTheirOwnEntries() {
        SapaService$Parameters parameters = new ApaGetParametersCommandResult(
                "[{\"result\":1},{\"drivertype\":1},{\"systemtype\":2}]").toParameters();

        assertEquals(SapaService$Parameters.DRIVER_ALSA, parameters.getDriverType());
        assertEquals(SapaService$Parameters.SYSTEM_INSTALLABLE, parameters.getSystemType());
    }
}
