package com.samsung.sprofessionalaudioservice;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.samsung.android.sdk.professionalaudio.app.audioconnectionservice.AudioConnectionService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device side of the Professional Audio framework, for the start and the tests: installs the
 * framework's service package com.samsung.sprofessionalaudioservice (API level 1, installable
 * framework preferred), lets the app bind its ApaService (the engine stand-in) and grants the
 * microphone permission the user grants on a phone; lets the app bind the device's Audio Connection
 * Service.
 */
public final class ProfessionalAudioDevice {
    static final String PACKAGE = "com.samsung.sprofessionalaudioservice";
    static final String CONNECTION_PACKAGE = "com.samsung.android.sdk.professionalaudio.app.audioconnectionservice";

    private ProfessionalAudioDevice() {
    }

    public static ApaEngine install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("APILEVEL", 1);
        info.applicationInfo.metaData.putBoolean("preferinstallableprofessionalaudio", true);
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // where the installed app's processing module (libwave.so) lies, which the engine loads
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getParent() + "/lib";

        ApaService service = Robolectric.buildService(ApaService.class).create().get();
        Intent bind = new Intent().setComponent(new ComponentName(PACKAGE, PACKAGE + ".ApaService"))
                .setPackage(PACKAGE).setAction(PACKAGE + ".action.START_APASERVICE");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(PACKAGE, PACKAGE + ".ApaService"), service.onBind(bind));

        // the device's Audio Connection Service (package of the SDK's app layer)
        ComponentName connection = new ComponentName(CONNECTION_PACKAGE, CONNECTION_PACKAGE + ".AudioConnectionService");
        AudioConnectionService connectionService = Robolectric.buildService(AudioConnectionService.class).create().get();
        Intent bindConnection = new Intent().setComponent(connection);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindConnection, connection,
                connectionService.onBind(bindConnection));
        return service.getEngine();
    }
}
