/*
 * Linear lookups over an action list by type, returning null when nothing matches.
 */
package com.sec.musicstudio.instrument.looper.action;

import java.util.ArrayList;
import java.util.Iterator;

public class ActionFinder {
    public static ActionItem findByType(int type, ArrayList list) {
        Iterator it = list.iterator();
        ActionItem a;
        do {
            if (it.hasNext()) {
                a = (ActionItem) it.next();
            } else {
                return null;
            }
        } while (a.getType() != type);
        return a;
    }

    /**
     * Scans from the end, so it returns the last item of the type whose effective time is at most
     * before. A negative before drops the time limit.
     */
    public static ActionItem findByTypeBefore(int type, ArrayList actions, long before) {
        for (int i = actions.size() - 1; i >= 0; i--) {
            ActionItem a = (ActionItem) actions.get(i);
            if (a.getType() == type && (before < 0 || a.getEffectiveTime() <= before)) {
                return a;
            }
        }
        return null;
    }
}
