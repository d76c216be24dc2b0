/*
 * A section of the parsed project tree, keeping its attributes and child sections in one list in
 * the order read, plus optional raw data lines. Lookups scan that list linearly and use isNode,
 * which ReaperNode overrides, to tell sections from plain attributes. The parser builds nodes with
 * addAttribute and addNode, and readers walk them with getAttribute, getSection and getElements.
 */
package com.sec.soloist.doc.project.reaper;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReaperNode extends ReaperElement {

    private final List/*<ReaperElement>*/ mElements = new ArrayList();
    private final List/*<String>*/ mData = new ArrayList();

    public ReaperNode(final String name) {
        super(name);
    }

    /**
     * The ReaperElement constructor copies the values, so later changes to the caller's list do
     * not reach the attribute.
     */
    public void addAttribute(final String name, final List/*<String>*/ values) {
        mElements.add(new ReaperElement(name, values));
    }

    public void addAttribute(final String name, final String... values) {
        mElements.add(new ReaperElement(name, Arrays.asList(values)));
    }

    public void addData(final List/*<String>*/ data) {
        mData.addAll(data);
    }

    public void addNode(final ReaperNode node) {
        mElements.add(node);
    }

    /**
     * Returns attribute by its name
     * @return attribute or null if doesn't exist
     */
    public ReaperElement getAttribute(final String name) {
        // The scan also covers child nodes, so a section with the given name can be returned; with
        // duplicate names, the first one in file order wins.
        for (final Object o : mElements) {
            final ReaperElement element = (ReaperElement)o;
            if(element.getName().equals(name)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Returns all attributes of this node in order from file
     */
    public List/*<ReaperElement>*/ getAttributes() {
        // Builds a new list, so unlike getElements the result is a snapshot that later additions
        // do not change.
        final List result = new ArrayList();
        for (final Object o : mElements) {
            final ReaperElement element = (ReaperElement)o;
            if (!element.isNode()) {
                result.add(element);
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns all elements (attributes + nodes) of this node in order from file
     */
    public List<ReaperElement> getElements() {
        return Collections.unmodifiableList(mElements);
    }

    /**
     * Returns lines of data if present
     */
    public List/*<String>*/ getData() {
        return Collections.unmodifiableList(mData);
    }

    /**
     * Returns all nodes of this node in order from file
     */
    public List/*<ReaperNode>*/ getSections() {
        final List result = new ArrayList();
        for (final Object o : mElements) {
            final ReaperElement element = (ReaperElement)o;
            if (element.isNode()) {
                result.add((ReaperNode)element);
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Matches names exactly and keeps every match in order; an unknown name gives an empty list,
     * not null.
     */
    public List/*<ReaperNode>*/ getSection(final String name) {
        final List result = new ArrayList();
        for (final Object o : getSections()) {
            final ReaperNode node = (ReaperNode)o;
            if (name.equals(node.getName())) {
                result.add(node);
            }
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    public boolean isNode() {
        return true;
    }

    public static ReaperNode fromElement(final ReaperElement element) {
        // Throws InvalidParameterException for a plain attribute instead of failing with a
        // ClassCastException at the cast.
        if(!element.isNode()) {
            throw new InvalidParameterException("Given element is not a node!");
        }
        return (ReaperNode)element;
    }
}
