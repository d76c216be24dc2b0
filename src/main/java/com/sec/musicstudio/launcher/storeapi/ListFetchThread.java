/*
 * Fetches and parses the store app lists for one StoreListLoader, on a background thread or
 * inline. It fills in device model, carrier codes, SDK level and CSC on each of the loader's
 * builders, then requests each URL over HTTP. It parses each response with a new AppListHandler
 * kept on the loader and gathers the apps from all responses. At the end it reports through the
 * loader's listener: onLoaded with the combined list, or onFailed(0).
 */
package com.sec.musicstudio.launcher.storeapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.launcher.CarrierInfo;
import com.sec.soloist.doc.Config;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

class ListFetchThread extends Thread {
    /**
     * Supplies the builders and the listener, and holds the parser and handler for the request in
     * progress.
     */
    final StoreListLoader loader;
    /**
     * Null until the first response parses. Null at the end means failure, which also covers a
     * loader with no builders.
     */
    List results;

    ListFetchThread(StoreListLoader storeListLoader) {
        this.results = null;
        this.loader = storeListLoader;
    }

    @Override
    public void run() {
        super.run();
        HttpURLConnection connection = null;
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            String deviceModel = Build.MODEL;
            // Removes only the first occurrence of the prefix from the model name.
            if (deviceModel.contains("SAMSUNG-")) {
                deviceModel = deviceModel.replaceFirst("SAMSUNG-", "");
            }
            String mcc = "";
            String mnc = "";
            Context appCtx = GlobalResources.getContext();
            // Network type 0 is the mobile network. The carrier codes are read only when it is
            // connected, and otherwise stay empty strings.
            ConnectivityManager cmgr = (ConnectivityManager) appCtx.getSystemService("connectivity");
            NetworkInfo info = cmgr.getNetworkInfo(0);
            cmgr.getNetworkInfo(1);
            if (info != null && info.isConnected()) {
                mcc = CarrierInfo.getMcc(appCtx);
                mnc = CarrierInfo.getMnc(appCtx);
            }
            for (StoreRequestBuilder builder : this.loader.builders) {
                // Test mode replaces the carrier codes with fixed values for every request.
                if (Config.isAndromedaTestMode()) {
                    mcc = "000";
                    mnc = "00";
                }
                // These setters overwrite the builder's defaults before the URL is built, so
                // buildUrl must come after them.
                builder.setMcc(mcc).setMnc(mnc).setDeviceId(deviceModel).setSdkVersion(String.valueOf(Build.VERSION.SDK_INT)).setCsc(CarrierInfo.getCsc());
                connection = (HttpURLConnection) new URL(builder.buildUrl()).openConnection();
                // Each request gets 10000 ms to connect and 10000 ms to read. A timeout raises an
                // IOException, which ends the whole load.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream stream = null;
                try {
                    stream = new BufferedInputStream(connection.getInputStream());
                    this.loader.parser = factory.newSAXParser();
                    this.loader.handler = new AppListHandler();
                    this.loader.parser.parse(stream, this.loader.handler);
                    if (this.results == null) {
                        this.results = new ArrayList();
                    }
                    // Adds this response's apps to those already gathered, so results keep builder
                    // order.
                    this.results.addAll(this.loader.handler.drainApps());
                } finally {
                    // Disconnects and closes the stream after every request, whether or not it
                    // failed.
                    connection.disconnect();
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IOException e3) {
            e3.printStackTrace();
            this.results = null;
        } catch (ParserConfigurationException pce2) {
            pce2.printStackTrace();
            this.results = null;
        } catch (SAXException se2) {
            se2.printStackTrace();
            this.results = null;
        }
        // The listener is called on whichever thread ran this method, which is the caller's thread
        // when the loader runs it inline.
        if (this.results != null) {
            this.loader.listener.onLoaded(this.results);
        } else {
            this.loader.listener.onFailed(0);
        }
    }
}
