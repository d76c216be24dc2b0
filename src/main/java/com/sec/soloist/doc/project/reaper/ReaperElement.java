/*
 * A named element of a parsed project: a name plus an ordered list of string parameters, which
 * ReaperNode extends to hold children.
 */
package com.sec.soloist.doc.project.reaper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReaperElement {
    private final String mName;
    private final List/*<String>*/ mParameters = new ArrayList();

    ReaperElement(final String name) {
        mName = name;
    }

    /**
     * Copies the given values, so a caller may clear or reuse its list afterwards; the parser
     * relies on this.
     */
    ReaperElement(final String name, final List/*<String>*/ parameters) {
        mName = name;
        mParameters.addAll(parameters);
    }

    public void addParameters(final List/*<String>*/ parameters) {
        mParameters.addAll(parameters);
    }

    public void addParameters(final String... parameters) {
        mParameters.addAll(Arrays.asList(parameters));
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns null for an index past the end, but a negative index still throws from
     * ArrayList.get.
     */
    public String getParameter(final int index) {
        return index >= mParameters.size() ? null : (String) mParameters.get(index);
    }

    /**
     * This is a read-only view, so later addParameters or setParameters calls show through it.
     */
    public List<String> getParameters() {
        return Collections.unmodifiableList(mParameters);
    }

    public boolean isNode() {
        return false;
    }

    public void setParameters(final String[] parameters) {
        mParameters.clear();
        mParameters.addAll(Arrays.asList(parameters));
    }
}
