// Stand-in for the outside range-tree library (package rtree): an entry that a RangeTree indexes by its box.
package rtree;

public interface Indexable {
    KeyRange getRange();
}
