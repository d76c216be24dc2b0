/*
 * Builds a list of StorageInfo for the device's storage volumes. It calls
 * StorageManager.getVolumeList through reflection, then reads each volume's values through five
 * accessors looked up by name on the volume class. Reflection failures are logged and the list
 * built so far is returned, so callers can get a partial or empty list instead of an exception.
 * String values for state and subsystem are converted by the StorageInfo enums, whose
 * IllegalArgumentException is not caught here.
 */
package com.sec.soloist.doc.file;

import android.content.Context;
import android.os.storage.StorageManager;

import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.port.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Provides utilities to get paths, UUIDs, labels, subsystems and states of the storage volumes on the device.
 */
public final class StorageUtil {

    private static final String TAG = "sc:j:" + StorageUtil.class.getSimpleName();

    /**
     * These names must equal the accessor names exactly, including the capital S in
     * "getSubSystem", because findMethod compares with equals.
     */
    private static final String GET_PATH_METHOD = "getPath";
    private static final String GET_UUID_METHOD = "getUuid";
    private static final String GET_USER_LABEL_METHOD = "getUserLabel";
    private static final String GET_SUBSYSTEM_METHOD = "getSubSystem";
    private static final String GET_STATE_METHOD = "getState";

    /**
     * The raw list holds StorageInfo elements in the order getVolumeList returned the volumes.
     */
    public static ArrayList getStorageInfo() {
        final ArrayList iis = new ArrayList();
        final Context ctx = Config.getApplicationContext();
        StorageManager sm = (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Object[] sV = (Object[]) getVolumeList.invoke(sm);
            // A null or empty volume array skips the loop and returns an empty list.
            if (sV != null && sV.length > 0) {
                // The methods are resolved once from the first volume's class and then invoked on
                // every volume in the array.
                Method[] sVMethods = sV[0].getClass().getMethods();
                Method getUuid = findMethod(GET_UUID_METHOD, sVMethods);
                Method getUserLabel = findMethod(GET_USER_LABEL_METHOD, sVMethods);
                Method getSubsystem = findMethod(GET_SUBSYSTEM_METHOD, sVMethods);
                Method getState = findMethod(GET_STATE_METHOD, sVMethods);
                Method getPath = findMethod(GET_PATH_METHOD, sVMethods);
                for (Object s : sV) {
                    StorageInfo ii = new StorageInfo();
                    ii.mUuid = (String) getUuid.invoke(s);
                    ii.mLabel = (String) getUserLabel.invoke(s);
                    // An unmatched subsystem or state string throws IllegalArgumentException out
                    // of this method, because only the three reflection exceptions are caught.
                    ii.mSubsystem = StorageInfo.Subsytem.get((String) getSubsystem.invoke(s));
                    ii.mState = StorageInfo.State.get((String) getState.invoke(s));
                    ii.mPath = (String) getPath.invoke(s);
                    iis.add(ii);
                }
            }
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Inaccessible StorageVolume's method.", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "StorageVolume's method has thrown exception.", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "Missing StorageVolume's method.", e);
        }
        return iis;
    }

    /**
     * Matches by exact name and returns the first hit in the order given by getMethods().
     */
    private static Method findMethod(final String name, final Method[] methods) throws NoSuchMethodException {
        // Throwing NoSuchMethodException lets a missing accessor reach the same catch in
        // getStorageInfo as a missing getVolumeList.
        for (Method m : methods) {
            if (m.getName().equals(name))
                return m;
        }
        throw new NoSuchMethodException("Method " + name + " is not found");
    }
}
