// Stand-in for the outside range-tree library (package rtree): a box of three long dimensions,
// bounds inclusive.
package rtree;

public class KeyRange {
    private final long[] low = new long[3];
    private final long[] high = new long[3];

    public void setLow(long a, long b, long c) {
        low[0] = a;
        low[1] = b;
        low[2] = c;
    }

    public void setHigh(long a, long b, long c) {
        high[0] = a;
        high[1] = b;
        high[2] = c;
    }

    public boolean intersects(KeyRange other) {
        for (int i = 0; i < 3; i++) {
            if (other.high[i] < low[i] || other.low[i] > high[i]) {
                return false;
            }
        }
        return true;
    }
}
