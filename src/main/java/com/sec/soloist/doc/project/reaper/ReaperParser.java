/*
 * Turns project text into a ReaperNode tree: a ReaperTokenizer splits the text into tokens, and
 * read drives a small state machine over them. Attribute values and section header parameters wait
 * in one shared buffer until handleCachedState flushes them to the current node on the next name,
 * section start or section end. Sections nest through a stack of parent nodes under a synthetic
 * ROOT, and the result is the first REAPER_PROJECT section below it. Each token is checked against
 * the states allowed before it, and any mismatch raises ScReaderException.
 */
package com.sec.soloist.doc.project.reaper;

import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.ScReaderException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class ReaperParser {
    private static final boolean DEBUG_ENABLED = false;
    private static final String TAG = "sc:j:" + ReaperParser.class.getSimpleName();
    private String mCurAttributeName;
    /**
     * Shared buffer for the header parameters or attribute values being read; it is cleared after
     * each flush and reused.
     */
    private List/*<String>*/ mCurValues;
    private ReaperNode mCurNode;
    private ReaperNode mRootNode;
    /**
     * Ancestors of mCurNode with the innermost on top; ROOT sits at the bottom once the first
     * section opens.
     */
    private ArrayDeque/*<ReaperNode>*/ mNodeStack;
    private State mState;

    /**
     * Records what the last structural token was, which decides both which tokens may follow and
     * what handleCachedState flushes.
     */
    enum State {
        Idle,
        Finished,
        ReadingAttribute,
        ReadingSectionHeader,
        ReadingSectionBody
    }

    /**
     * Returns null for an empty token list or when no DocumentEnd token arrives; otherwise it
     * returns the project section, not ROOT. All parse state lives in fields reset here, so one
     * instance handles one read at a time.
     */
    public ReaperNode read(final String contents) throws ScReaderException {
        ReaperNode rainbowTable = null;
        resetParser();
        final List/*<Token>*/ tokens = new ReaperTokenizer(contents).tokenize();
        int curSectionParameter = 0;
        final StringBuilder buf = new StringBuilder();
        boolean curSectionIsReaperProject = false;

        if (tokens.size() != 0) {
            for (ReaperTokenizer.Token t : (List<ReaperTokenizer.Token>)tokens) {
                switch (t.type) {
                    case DocumentStart: {
                        validateState(t, State.Idle);

                        // ROOT is never returned; it only gives the outermost section a parent to
                        // attach to.
                        mRootNode = new ReaperNode("ROOT");
                        mCurNode = mRootNode;
                        break;
                    }

                    case DocumentEnd: {
                        // DocumentEnd is accepted only right after a SectionEnd, so the last
                        // section must be closed; in that state nothing is pending.
                        validateState(t, State.ReadingSectionBody);
                        handleCachedState();

                        mState = State.Finished;

                        if (mRootNode == null) { // most likely an exception will be thrown sooner :)
                            rainbowTable = null;
                        } else {
                            // The REAPER_PROJECT section must sit directly under ROOT; if there
                            // are several, the first is taken.
                            rainbowTable = (ReaperNode) mRootNode
                                .getSection(ReaperConst.REAPER_PROJECT)
                                .get(0);
                        }
                        break;
                    }

                    case SectionStart: {
                        curSectionParameter = 0;
                        // Counting restarts for every section header, and only REAPER_PROJECT
                        // headers are watched for the version.
                        curSectionIsReaperProject = ReaperConst.REAPER_PROJECT.equals(t.data);

                        validateState(t,
                                State.Idle,
                                State.ReadingAttribute,
                                State.ReadingSectionHeader,
                                State.ReadingSectionBody);
                        // Flushes pending values before mCurNode changes, so they land on the
                        // enclosing node rather than the new one.
                        handleCachedState();
                        mState = State.ReadingSectionHeader;

                        mNodeStack.push(mCurNode);
                        mCurNode = new ReaperNode(t.data);
                        break;
                    }

                    case SectionParam: {
                        curSectionParameter++;
                        // The second header parameter of REAPER_PROJECT is logged as the project
                        // version and is still stored like any other parameter.
                        if (curSectionIsReaperProject && curSectionParameter == 2) {
                            Log.i(TAG, "Parsing Reaper project version: " + t.data);
                        }
                        validateState(t, State.ReadingSectionHeader);

                        // Header parameters wait in the buffer until the next token that calls
                        // handleCachedState; by then mCurNode is this section's node.
                        mCurValues.add(t.data);
                        break;
                    }

                    case SectionEnd: {
                        validateState(t, State.ReadingAttribute, State.ReadingSectionHeader, State.ReadingSectionBody);
                        // Flushing writes the header or last attribute to the node about to close;
                        // ReadingSectionBody then means control is back in the parent's body.
                        handleCachedState();
                        mState = State.ReadingSectionBody;

                        final ReaperNode finishedNode = mCurNode;
                        // The stack holds ROOT after the first SectionStart, so it only runs empty
                        // on a SectionEnd beyond the sections opened.
                        if (mNodeStack.isEmpty()) {
                            throw new ScReaderException("SectionEnd found without corresponding SectionStart.");
                        }
                        mCurNode = (ReaperNode) mNodeStack.pop();

                        mCurNode.addNode(finishedNode);
                        break;
                    }

                    case AttributeName: {
                        // An attribute may follow a section header, another attribute or a closed
                        // child section, but never comes before the first section.
                        validateState(t, State.ReadingSectionHeader, State.ReadingAttribute, State.ReadingSectionBody);
                        handleCachedState();
                        mState = State.ReadingAttribute;
                        mCurAttributeName = t.data;
                        break;
                    }

                    case AttributeValue: {
                        validateState(t, State.ReadingAttribute);
                        // Values pile up under the current name; a name with no values gives an
                        // attribute with an empty parameter list.
                        mCurValues.add(t.data);
                        break;
                    }

                    default: {
                        break;
                    }
                }
            }
        }
        return rainbowTable;
    }

    /**
     * A fresh buffer and stack on each call mean nothing from an earlier or failed read carries
     * over.
     */
    private void resetParser() {
        mCurAttributeName = null;
        mCurValues = new ArrayList/*<String>*/();
        mCurNode = null;
        mRootNode = null;
        mNodeStack = new ArrayDeque/*<ReaperNode>*/();
        mState = State.Idle;
    }

    /**
     * Only ReadingAttribute and ReadingSectionHeader leave values pending; every other state has
     * nothing to flush.
     */
    private void handleCachedState() throws ScReaderException {
        switch (mState) {
            case ReadingAttribute: {
                pushCurrentAttribute();
                break;
            }
            case ReadingSectionHeader: {
                pushCurrentSectionHeader();
                break;
            }
            case Idle:
            case Finished:
            case ReadingSectionBody:

            default: {
                break;
            }
        }
    }

    private void pushCurrentSectionHeader() throws ScReaderException {
        if (mCurNode == null) {
            throw new ScReaderException("curNode is null");
        }
        // addParameters copies the values, which must happen before the clear below empties the
        // shared buffer.
        mCurNode.addParameters(mCurValues);
        mCurValues.clear();
    }

    private void pushCurrentAttribute() throws ScReaderException {
        if (mCurAttributeName == null) {
            throw new ScReaderException("curAttributeName is null");
        }
        if (mCurNode == null) {
            throw new ScReaderException("curNode is null");
        }
        // The ReaperElement constructor copies mCurValues, so clearing it next leaves the stored
        // attribute intact.
        mCurNode.addAttribute(mCurAttributeName, mCurValues);
        mCurAttributeName = null;
        mCurValues.clear();
    }

    private void validateState(final ReaperTokenizer.Token token, final State... validStates) throws ScReaderException {
        boolean valid = false;

        for (final State state : validStates) {
            if(mState == state) {
                valid = true;
                break;
            }
        }

        // The message is built only on failure; a SectionEnd while Idle reports "current=Idle,
        // allowed: [ReadingAttribute, ReadingSectionHeader, ReadingSectionBody]".
        if(!valid) {
            boolean f = true;
            final StringBuilder sb = new StringBuilder();
            sb.append("[");

            for (final State state : validStates) {
                if(f) {
                    f = false;
                } else {
                    sb.append(", ");
                }
                sb.append(state.name());
            }

            throw new ScReaderException("State validation failed (token: " + token + ") current="
                + mState.name() + ", allowed: " + sb.toString());
        }
    }

    /**
     * A single value is returned bare; otherwise each is wrapped in angle brackets, so a and b
     * become "[<a>, <b>]" and an empty list gives "[]".
     */
    private static String dump(final List/*<String>*/ values) {
        if (values.size() == 1) {
            return (String)values.get(0);
        }

        boolean f = true;
        final StringBuilder buf = new StringBuilder();
        buf.append("[");
        for (final Object o : values) {
            String value = (String)o;
            if(f) {
                f = false;
            } else {
                buf.append(", ");
            }
            buf.append('<').append(value).append('>');
        }
        buf.append("]");
        return buf.toString();
    }

    /**
     * Same shape as dump but with node names and no angle brackets: one node gives its bare name,
     * and nodes A and B give "[A, B]".
     */
    private static String dumpNodes(final List/*<ReaperNode>*/ nodes) {
        if (nodes.size() == 1) {
            return ((ReaperNode)nodes.get(0)).getName();
        }

        boolean f = true;
        final StringBuilder buf = new StringBuilder();
        buf.append("[");
        for (final Object o : nodes) {
            final ReaperNode node = (ReaperNode)o;
            if(f) {
                f = false;
            } else {
                buf.append(", ");
            }
            buf.append(node.getName());
        }
        buf.append("]");
        return buf.toString();
    }

    /**
     * Puts each attribute on its own tab-indented line as "NAME = value", using dump for the
     * values.
     */
    private static String dumpAttr(final List/*<ReaperElement>*/ attr) {
        final StringBuilder buf = new StringBuilder();
        buf.append("[");
        for (final Object o : attr) {
            final ReaperElement a = (ReaperElement)o;
            buf.append("\n\t");
            buf.append(a.getName()).append(" = ");
            buf.append(dump(a.getParameters()));
        }
        if (attr.size() > 0) {
            buf.append("]");
        }
        return buf.toString();
    }

}
