/*
 * Bridges the activity's loader manager to a content provider of app badge data. Each loader id
 * picks a provider path, and a CursorLoader queries it. Every finished cursor is passed straight
 * to the owning ProjectActivity through onCursorLoaded.
 */
package com.sec.musicstudio.common;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

class AppBadgeLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final ProjectActivity owner;

    AppBadgeLoaderCallbacks(ProjectActivity o) {
        owner = o;
    }

    @Override
    public void onLoaderReset(Loader loader) {}

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The cast holds because onCreateLoader only ever builds CursorLoaders.
        deliverCursor(loader, (Cursor) data);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Uri uri;
        // Each id maps to one provider path, and any id outside these six yields a null loader.
        switch (id) {
            case 10000:
                uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/installed");
                break;
            case 10003:
                uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/ordered");
                break;
            case 10002:
                uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/premium");
                break;
            case 10006:
                uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/download_eff");
                break;
            case 10005:
                uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/download_ins");
                break;
            // This is the only case with a filter: it queries the provider root for installed rows
            // whose premium_order is below 90. It returns directly, so the unfiltered loader below
            // is not built.
            case 10004:
                uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/");
                return new CursorLoader(
                        owner.getBaseContext(), uri, null,
                        "installed=1 AND premium_order<90", null, null);
            default:
                uri = null;
        }
        return uri != null
                ? new CursorLoader(owner.getBaseContext(), uri,
                    null, null, null, null)
                : null;
    }

    public void deliverCursor(Loader loader, Cursor data) {
        owner.onCursorLoaded(loader, data);
    }
}
