/*
 * Keeps pattern entries in creation order, creating one the first time an id is requested, and
 * writes them all as children of a single "patterns" element.
 */
package com.sec.soloist.doc.instruments.looper.data;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class patterns implements TagConst {

    private ArrayList mPatternList = new ArrayList();

    public pattern getPattern(int id) {
        // Get-or-create with a linear search, so each id maps to at most one pattern.
        pattern p = findPatternById(id);
        if (p == null) {
            p = new pattern(id);
            mPatternList.add(p);
        }
        return p;
    }

    public pattern[] getPatternList() {
        // Returns a new array each call; the pattern objects are shared with the list.
        return (pattern[]) mPatternList.toArray(new pattern[0]);
    }

    private pattern findPatternById(int id) {
        for (Iterator i = mPatternList.iterator(); i.hasNext();) {
            pattern p = (pattern) i.next();
            if (id == p.getId()) {
                return p;
            }
        }
        return null;
    }

    public void write(Document doc, Element parent) {
        Element group = doc.createElement("patterns");
        parent.appendChild(group);
        for (Iterator i = mPatternList.iterator(); i.hasNext();) {
            pattern pi = (pattern) i.next();
            pi.write(doc, group);
        }
    }
}
