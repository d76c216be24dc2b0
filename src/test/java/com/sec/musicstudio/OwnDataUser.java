package com.sec.musicstudio;

import android.os.UserHandle;
import android.os.UserManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUserManager;

/**
 * The app keeps its data under the fixed path /data/user/SERIAL/com.sec.musicstudio of this machine;
 * each test JVM (they run side by side) is its own phone user, so each has its own data folder.
 * Named in robolectric.properties.
 */
@Implements(UserManager.class)
public class OwnDataUser extends ShadowUserManager {
    @Implementation
    @Override
    protected long getSerialNumberForUser(UserHandle user) {
        return 1000 + ProcessHandle.current().pid();
    }
}
