// Stand-in for Google Play services (Play Games), which no registry here serves. No Google
// service is reachable: the client never connects and every request answers SIGN_IN_REQUIRED.
package com.google.android.gms.games;

public interface Player {
    String getPlayerId();

    String getDisplayName();
}
