// Stand-in for Google Play services (Play Games), which no registry here serves. No Google
// service is reachable: the client never connects and every request answers SIGN_IN_REQUIRED.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AchievementBuffer implements Iterable<Achievement> {
    private final List<Achievement> achievements = new ArrayList<>();

    public Achievement get(int position) {
        return achievements.get(position);
    }

    public int getCount() {
        return achievements.size();
    }

    public void release() {
        achievements.clear();
    }

    @Override
    public Iterator<Achievement> iterator() {
        return achievements.iterator();
    }
}
