/*
 * Converts a Bundle to bytes and back with Java serialization. getSerialByteFromBundle copies each
 * entry into a HashMap and serializes that map. pushDataToBundle reads such a map back and puts
 * every entry into the given bundle, so it expects bytes produced by the first method.
 */
package com.sec.soloist.suf;

import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class SerialBundleUtil {

    public static byte[] getSerialByteFromBundle(Bundle bundle) {
        HashMap<String, Serializable> map = new HashMap<String, Serializable>();
        Iterator<String> iter = bundle.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            map.put(key, bundle.getSerializable(key));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(map);
            objectOutputStream.close();
        } catch (IOException e) {
            // On failure the trace is printed and the bytes buffered so far are returned, which
            // may not form a complete stream.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    @SuppressWarnings("unchecked")
    public static void pushDataToBundle(Bundle bundle, byte[] serialBytes) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(serialBytes);
        try {
            ObjectInputStream is = new ObjectInputStream(byteArrayInputStream);
            HashMap<String, Serializable> map = (HashMap<String, Serializable>) is.readObject();
            Iterator<String> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                bundle.putSerializable(key, map.get(key));
            }
        } catch (IOException exception) {
            // The whole map is read before any put, so on an IOException or ClassNotFoundException
            // the bundle is left unchanged.
            exception.printStackTrace();
        } catch (ClassNotFoundException exception) {
            exception.printStackTrace();
        }
    }
}
