/*
 * Holds one shared table from BOARD id to DashBoard. Each board is built on its first request and
 * reused until it is removed.
 */
package com.sec.musicstudio.common.board;

import java.util.HashMap;

public class DashBoardManager {

    public enum BOARD {
        LAUNCHER_PROGRESS
    }

    private static final DashBoardManager instance = new DashBoardManager();
    private HashMap boards = new HashMap();

    public static DashBoardManager getInstance() {
        return instance;
    }

    /**
     * An existing board is returned as is, so the callback only counts when the entry is missing.
     */
    public DashBoard obtainBoard(BOARD boardId, BoardCallback callback) {
        DashBoard db = (DashBoard) boards.get(boardId);
        if (db == null) {
            db = new DashBoard(callback);
            boards.put(boardId, db);
        }
        return db;
    }

    public void removeBoard(BOARD boardId) {
        boards.remove(boardId);
    }

    public DashBoard getBoard(BOARD boardId) {
        return (DashBoard) boards.get(boardId);
    }
}
