/*
 * Holds one storage volume's path, UUID, label, state and subsystem; the fields are
 * package-private and set directly by StorageUtil, and there are no setters. The nested State and
 * Subsytem enums each pair a constant with a lowercase string and map strings back to constants
 * through get. toString prints all five fields for logging.
 */
package com.sec.soloist.doc.file;

public final class StorageInfo {

    String mPath;
    String mUuid;
    String mLabel;
    State mState;
    Subsytem mSubsystem;

    public String getLabel() {
        return mLabel;
    }

    public String getPath() {
        return mPath;
    }

    public State getState() {
        return mState;
    }

    public Subsytem getSubsystem() {
        return mSubsystem;
    }

    public String getUuid() {
        return mUuid;
    }

    @Override
    public String toString() {
        return "StorageInfo{" +
                "mPath='" + mPath + '\'' +
                ", mUuid='" + mUuid + '\'' +
                ", mLabel='" + mLabel + '\'' +
                ", mState=" + mState +
                ", mSubsystem=" + mSubsystem +
                '}';
    }

    public enum State {
        BAD_REMOVAL("bad_removal"),
        CHECKING("checking"),
        EJECTING("ejecting"),
        MOUNTED("mounted"),
        MOUNTED_READ_ONLY("mounted_ro"),
        NOFS("nofs"),
        REMOVED("removed"),
        SHARED("shared"),
        UNMOUNTABLE("unmountable"),
        UNMOUNTED("unmounted"),
        UNKNOWN("unknown");

        String mState;

        State(String state) {
            mState = state;
        }

        /**
         * Scans values() and compares with equals, so matching is exact and case-sensitive:
         * "mounted_ro" gives MOUNTED_READ_ONLY, while "MOUNTED" or null finds nothing and throws.
         * UNKNOWN is returned only for the literal string "unknown".
         */
        static State get(String state) {
            for (State s : values()) {
                if (s.mState.equals(state))
                    return s;
            }
            throw new IllegalArgumentException("Unknown state: " + state);
        }
    }

    public enum Subsytem {
        USB("usb"),
        SD("sd"),
        FUSE("fuse"),
        PRIVATE("private");

        String mSubsystem;

        Subsytem(String subsystem) {
            this.mSubsystem = subsystem;
        }

        /**
         * Uses the same exact, case-sensitive scan as State.get, so any unlisted string, or null,
         * ends in IllegalArgumentException rather than a fallback constant.
         */
        static Subsytem get(String subsystem) {
            for (Subsytem s : values()) {
                if (s.mSubsystem.equals(subsystem))
                    return s;
            }
            throw new IllegalArgumentException("Unknown subsystem: " + subsystem);
        }
    }
}
