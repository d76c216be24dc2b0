// Stand-in for the outside range-tree library (package rtree): keeps the entries in a list and
// answers box queries by scanning it (the node sizes only tune the real tree).
package rtree;

import java.util.ArrayList;
import java.util.List;

public class RangeTree {
    private final List<Indexable> entries = new ArrayList<>();

    public RangeTree(int minChildren, int maxChildren) {
    }

    public void insert(Indexable entry) {
        entries.add(entry);
    }

    public boolean remove(Indexable entry) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) == entry) {
                entries.remove(i);
                return true;
            }
        }
        return entries.remove(entry);
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public int size() {
        return entries.size();
    }

    @SuppressWarnings("unchecked")
    public void search(List list, KeyRange query) {
        for (Indexable entry : entries) {
            if (query.intersects(entry.getRange())) {
                list.add(entry);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void getAll(List list) {
        list.addAll(entries);
    }
}
