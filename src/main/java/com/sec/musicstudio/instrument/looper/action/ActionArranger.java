/*
 * Filters an action list in place, removing cell actions judged redundant by the cells' playing
 * modes or by arrange (type 1000) actions, and removing every type 1004 action. arrange walks the
 * list once and sends each 999 action through processAction. processAction either queues the
 * action for removal through addAction or records it as the cell's pending action. The per-pass
 * state is cleared by reset at the start of each arrange call: the removal list, the pending
 * action per cell, the last command-0 cell per group, and the arrange time and window. The
 * collected items leave the caller's list only at the end.
 */
package com.sec.musicstudio.instrument.looper.action;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.sec.musicstudio.instrument.looper.CellItemView;
import com.sec.musicstudio.instrument.looper.CellLocator;
import com.sec.musicstudio.instrument.looper.LooperUtils;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.instruments.looper.data.arrange;
import com.sec.soloist.doc.instruments.looper.data.arranges;

import java.util.ArrayList;
import java.util.Iterator;

public class ActionArranger {
    /**
     * Items to remove from the caller's list when arrange finishes. ActionItem doesn't override
     * equals, so removal matches by identity, and synthetic actions added here remove nothing.
     */
    private final ArrayList actions;
    private final ArrayList arrangeIds;
    /**
     * Latest kept action per cell id. A cell's entry is set to null when a later command-0 action
     * in the same group takes over.
     */
    private final SparseArray pendingByCell;
    /**
     * Maps a group id to the cell that last got a kept command-0 action.
     */
    private final SparseIntArray groupCells;
    private float currentTime;
    private float window;

    public ActionArranger() {
        this.actions = new ArrayList();
        this.arrangeIds = new ArrayList();
        this.pendingByCell = new SparseArray();
        this.groupCells = new SparseIntArray();
        this.currentTime = 0.0f;
        this.window = 0.0f;
    }

    private void reset() {
        this.actions.clear();
        this.arrangeIds.clear();
        this.pendingByCell.clear();
        this.groupCells.clear();
        this.currentTime = 0.0f;
        this.window = 0.0f;
    }

    public void arrange(ISheet sheetData, ActionContext ctx, CellLocator cellLocator, ArrayList actions) {
        reset();
        arranges arranges = LooperUtils.readArranges(sheetData);
        // Example: stepSize 500 gives a 1500 window, so an arrange at 4000 reaches back over items
        // later than 2500.
        this.window = ctx.stepSize * 3.0f;
        int count = actions.size();
        for (int i = 0; i < count; i++) {
            ActionItem action = (ActionItem) actions.get(i);
            switch (action.getType()) {
                case 999:
                    processAction(action, ctx, cellLocator, false);
                    break;
                case 1000:
                    int k;
                    this.currentTime = action.getEffectiveTime();
                    arrange arrange = arranges.getArrange(action.getIntOpt());
                    this.arrangeIds.clear();
                    this.arrangeIds.addAll(LooperUtils.parseIds(arrange.getArrangeInfo()));
                    // Walks back from the arrange action itself, which is skipped since it isn't
                    // type 999, while items stay inside the window. It removes 999 actions that
                    // have command 1 or target a cell listed in the arrangement.
                    for (k = i; k >= 0 && this.currentTime - ((ActionItem) actions.get(k)).getEffectiveTime() < this.window; k--) {
                        ActionItem at = (ActionItem) actions.get(k);
                        if (at.getType() == 999 && (at.getCommand() == 1 || this.arrangeIds.contains(Integer.valueOf(at.getIntOpt())))) {
                            addAction(at);
                        }
                    }
                    Iterator it = this.arrangeIds.iterator();
                    while (it.hasNext()) {
                        int id = ((Integer) it.next()).intValue();
                        // Each arranged cell gets a synthetic command-0 action at the arrange
                        // time. Passing arrange true keeps it out of the final removal branch, so
                        // unless a mode rule drops it, it becomes the cell's pending action.
                        processAction(ActionItem.newBuilder().setTime(this.currentTime).setCommand(0).setIntOpt(id).build(), ctx, cellLocator, true);
                    }
                    break;
                case 1004:
                    addAction(action);
                    break;
                default:
                    break;
            }
        }
        actions.removeAll(this.actions);
    }

    /**
     * Checks run in order: the command-1 rule, then the per-mode rules against the cell's pending
     * action, then the arrange rule. Whatever survives becomes the cell's pending action.
     */
    private void processAction(ActionItem action, ActionContext ctx, CellLocator cellLocator, boolean arrange) {
        int cellId = action.getIntOpt();
        int cmd = action.getCommand();
        CellItemView cell = cellLocator.getCellView(cellId);
        ActionItem nowAction = (ActionItem) this.pendingByCell.get(cellId);
        if (cell.getPlayingMode() != 2 && cmd == 1) {
            addAction(action);
        } else if ((cell.getPlayingMode() == 2 && matchesModeOne(action, nowAction)) || ((cell.getPlayingMode() == 1 && matchesModeTwo(action, nowAction)) || ((cell.getPlayingMode() == 3 || cell.getPlayingMode() == 4) && matchesModeThreeOrFour(action, nowAction)))) {
            addAction(action);
        } else if (arrange || this.arrangeIds.size() <= 0 || action.getEffectiveTime() - this.currentTime >= ctx.stepSize || action.getCommand() != 0 || !this.arrangeIds.contains(Integer.valueOf(action.getIntOpt()))) {
            // A kept command 0 ends the group's previous cell: its pending command-1 action is
            // removed if it began less than one window earlier. Example: window 1500, previous
            // command 1 at 3000, this command 0 at 4000, so it is removed. The previous cell's
            // slot is cleared either way.
            if (cmd == 0) {
                int groupId = cell.getGroudId();
                int lastCell = this.groupCells.get(groupId, -1);
                if (lastCell >= 0) {
                    ActionItem lastAction = (ActionItem) this.pendingByCell.get(lastCell, null);
                    if (lastAction != null) {
                        if (lastAction.getCommand() == 1 && action.getEffectiveTime() - lastAction.getEffectiveTime() < this.window) {
                            addAction(lastAction);
                        }
                        this.pendingByCell.put(lastCell, null);
                    }
                }
                this.groupCells.put(groupId, cell.getCellId());
            }
            this.pendingByCell.put(cellId, action);
        } else {
            addAction(action);
        }
    }

    private void addAction(ActionItem action) {
        this.actions.add(action);
    }

    private boolean matchesModeOne(ActionItem action, ActionItem pending) {
        return (pending == null && action.getCommand() == 1) || (pending != null && pending.getCommand() == action.getCommand());
    }

    private boolean matchesModeTwo(ActionItem action, ActionItem pending) {
        return (pending == null && action.getCommand() == 1) || (pending != null && 1 == pending.getCommand());
    }

    private boolean matchesModeThreeOrFour(ActionItem action, ActionItem pending) {
        return (pending == null && action.getCommand() == 1) || (pending != null && 1 == pending.getCommand());
    }
}
