package com.sec.musicstudio.common.connection;

/**
 * Immutable value: all three fields are final and set only by the constructor.
 */
public class Connection {

    /**
     * @brief State of Connection.
     *        - DISABLED
     *             : Connection is not available(Not connected).
     *        - ENABLING
     *             : While available connection is detecting.
     *        - ENABLED
     *             : Connection is available(Connected).
     */
    public static enum State {
        /**
         * @brief The state of disconnected.
         */
        DISABLED,

        /**
         * @brief The state of connecting process.
         */
        ENABLING,

        /**
         * @brief The state of connected.
         */
        ENABLED
    }

    /**
     * @brief Type of Connection.
     *        - WIFI
     *             : The Connection is available at WIFI.
     *        - WIFIDIRECT
     *             : The Connection is available at WIFIDIRECT.
     *        - NONE
     *             : The Connection is not available.
     */
    public static enum Type {
        /**
         * @brief The type of WIFI connection.
         */
        WIFI,

        /**
         * @brief The type of WIFI DIRECT connection.
         */
        WIFIDIRECT,

        /**
         * @brief The case of no Connection.
         */
        NONE
    }

    /**
     * @brief Direction of Connection.
     *        - INPUT
     *             : Incoming to this device.
     *        - OUTPUT
     *             : Outgoing from this device.
     */
    public static enum Direction {
        /**
         * @brief The direction of input.
         */
        INPUT,

        /**
         * @brief The direction of output.
         */
        OUTPUT
    }

    public final State state;
    public final Type type;
    public final Direction direction;

    public Connection(State state, Type type, Direction direction) {
        this.state = state;
        this.type = type;
        this.direction = direction;
    }

    /**
     * Example output: "[Connection : State:ENABLED | Type:WIFI | Direction:INPUT]".
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();

        str.append("[").append(Connection.class.getSimpleName()).append(" : ");
        str.append("State:").append(state).append(" | ");
        str.append("Type:").append(type).append(" | ");
        str.append("Direction:").append(direction).append("]");

        return str.toString();
    }

    /**
     * Two connections are equal when state, type and direction all match. Enum values compare by
     * identity, so == is enough here. For any object that is not a Connection this falls back to
     * Object.equals.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (object instanceof Connection) {
            Connection conn = (Connection) object;

            result = (conn.state == state && conn.type == type && conn.direction == direction);
        } else {
            result = super.equals(object);
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = (state != null) ? state.hashCode() : 0;
        result = 31 * result + ((type != null) ? type.hashCode() : 0);
        result = 31 * result + ((direction != null) ? direction.hashCode() : 0);
        return result;
    }
}
