/*
 * Contract for turning actions into result items for a given time and returning a TimeRange.
 */
package com.sec.musicstudio.instrument.looper.action;

import com.sec.musicstudio.instrument.looper.CellLocator;

import java.util.ArrayList;

public interface ActionPlanner {
    TimeRange plan(ActionContext actionContext, CellLocator cellLocator, ArrayList<ActionItem> actions, ArrayList<ActionItem> results, long time);
}
