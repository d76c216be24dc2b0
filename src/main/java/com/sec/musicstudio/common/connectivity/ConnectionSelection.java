/*
 * Immutable triple of connection state, connection type and direction, with value equality so two
 * selections built from the same enum constants compare and hash alike.
 */
package com.sec.musicstudio.common.connectivity;

public class ConnectionSelection {
    public final ConnectionState state;
    public final ConnectionType type;
    public final Direction direction;

    public ConnectionSelection(ConnectionState state, ConnectionType type, Direction direction) {
        this.state = state;
        this.type = type;
        this.direction = direction;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(ConnectionSelection.class.getSimpleName()).append(" : ");
        sb.append("State:").append(this.state).append(" | ");
        sb.append("Type:").append(this.type).append(" | ");
        sb.append("Direction:").append(this.direction).append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Enum constants are singletons, so comparing by reference is exact, and a null field
        // matches only another null field.
        if (o instanceof ConnectionSelection) {
            ConnectionSelection that = (ConnectionSelection)o;
            return (that.state == this.state) &&
                    (that.type == this.type) &&
                    (that.direction == this.direction);
        } else {
            // Any other type, including null, falls back to Object identity, which gives false
            // here because o cannot be this object.
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 combination; a null field contributes 0, which matches
        // equals treating two nulls as equal.
        int result = (this.state != null) ? this.state.hashCode() : 0;
        result = 31 * result + ((this.type != null) ? this.type.hashCode() : 0);
        result = 31 * result + ((this.direction != null) ? this.direction.hashCode() : 0);
        return result;
    }
}
