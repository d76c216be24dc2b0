/*
 * Caches the serial number of the calling user's profile as a decimal string; getCurrentID returns
 * null until init has run.
 */
package com.sec.soloist.doc;

import android.content.Context;
import android.os.Binder;
import android.os.UserManager;

public class UserID {

    private static String sUserID = null;

    public static void init(Context context) {
        UserManager um = (UserManager)context.getSystemService(Context.USER_SERVICE);
        long id = um.getSerialNumberForUser(Binder.getCallingUserHandle());
        sUserID = Long.toString(id);
    }

    public static String getCurrentID() {
        return sUserID;
    }
}
