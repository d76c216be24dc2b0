package com.sec.soloist.doc.project.ableton;

import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.ScWriterException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM utility methods.
 */
public final class DomUtils {

    /**
     * Null sentinel: passing it to getChildNodes selects every element child. It is compared by
     * reference.
     */
    public static final String ALL_NAMES = null;

    private DomUtils() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    /**
     * Obtain children nodes of a selected node.
     *
     * @param parent Node whose children are of interested.
     *
     * @return Child nodes.
     */
    public static List<Element> getChildNodes(final Node parent) {
        return getChildNodes(parent, ALL_NAMES);
    }

    /**
     * Obtain children nodes of a selected node.
     *
     * @param parent   Node whose children are of interested.
     * @param nodeName If not null, select only nodes of the given name. For selecting all nodes,
     *                 use {@link DomUtils#ALL_NAMES}.
     *
     * @return Child nodes.
     */
    public static List<Element> getChildNodes(final Node parent, final String nodeName) {

        NodeList childNodes = parent.getChildNodes();
        // The capacity covers all child nodes, including the text nodes filtered out below.
        List<Element> result = new ArrayList<Element>(childNodes.getLength());

        for (int i = 0; i < childNodes.getLength(); ++i) {
            Node child = childNodes.item(i);
            // Only ELEMENT_NODE children are kept, so the cast below cannot fail.
            if ((child.getNodeType() == Node.ELEMENT_NODE)
                    && (nodeName == ALL_NAMES || nodeName.equals(child.getNodeName()))) {
                result.add((Element) child);
            }
        }

        // Returns a read-only snapshot taken at call time, not a live NodeList. Calling add or
        // remove on it throws UnsupportedOperationException.
        return Collections.unmodifiableList(result);
    }

    /**
     * Obtain first child with a given name.
     *
     * @param parent    Node whose children are worth looking at.
     * @param childName The name to search for.
     *
     * @return The first child node by name, or null if not found.
     */
    public static Element getFirstChildNode(final Node parent, final String childName) {
        final NodeList childNodes = parent.getChildNodes();
        Element result = null;

        for (int i = 0; i < childNodes.getLength(); ++i) {
            final Node child = childNodes.item(i);
            // The name is compared first, so a null childName throws NullPointerException.
            if (childName.equals(child.getNodeName())
                    && (child.getNodeType() == Node.ELEMENT_NODE)) {
                result = (Element) child;
                // Stops at the first match; later siblings with the same name are ignored.
                break;
            }
        }

        return result;
    }

    /**
     * Get the Value attribute from a float node.
     *
     * @param parent    Node whose children are worth looking at.
     * @param childName The name to search for.
     *
     * @return The parsed value.
     *
     * @throws DomUtils$Exception When the XML node is not found.
     */
    public static float getFirstChildNodeFloatValue(final Node parent, final String childName)
            throws DomUtils$Exception {
        return getFirstChildNodeFloatValue(parent, childName, "Value");
    }

    /**
     * Get the given attribute from a float node.
     *
     * @param parent        Node whose children are worth looking at.
     * @param childName     The name to search for.
     * @param attributeName Raw value attribute to select.
     *
     * @return The parsed value.
     *
     * @throws DomUtils$Exception When the XML node is not found.
     */
    public static float getFirstChildNodeFloatValue(final Node parent, final String childName,
            final String attributeName) throws DomUtils$Exception {
        Element node = getFirstChildNode(parent, childName);
        if (node == null) {
            throw new DomUtils$Exception("Node not found.");
        }

        // An attribute that does not parse throws NumberFormatException, not DomUtils$Exception.
        return Float.parseFloat(node.getAttribute(attributeName));
    }

    /**
     * Get the Value attribute from a boolean node.
     *
     * @param parent    Node whose children are worth looking at.
     * @param childName The name to search for.
     *
     * @return The parsed value.
     *
     * @throws DomUtils$Exception When the XML node is not found.
     */
    public static Boolean getFirstChildNodeBooleanValue(final Node parent, final String childName)
            throws DomUtils$Exception {
        return getFirstChildNodeBooleanValue(parent, childName, "Value");
    }

    /**
     * Get the given attribute from a Boolean node.
     *
     * @param parent        Node whose children are worth looking at.
     * @param childName     The name to search for.
     * @param attributeName Raw value attribute to select.
     *
     * @return The parsed value.
     *
     * @throws DomUtils$Exception When the XML node is not found.
     */
    public static Boolean getFirstChildNodeBooleanValue(final Node parent,
            final String childName, final String attributeName) throws DomUtils$Exception {
        Element node = getFirstChildNode(parent, childName);
        if (node == null) {
            throw new DomUtils$Exception("Node not found.");
        }

        // Boolean.parseBoolean yields true only for "true" in any case. Any other text, including
        // "1", gives false and never throws.
        return Boolean.parseBoolean(node.getAttribute(attributeName));
    }

    /**
     * Get the initial (&lt;= 0) event Value attribute as a boolean.
     *
     * @param parament Node whose ArrangerAutomation/Events children are worth looking at.
     *
     * @return The parsed value.
     *
     * @throws ScReaderException When neither an initial event nor a Manual node is found.
     */
    public static boolean getInitialBooleanValue(final Element parament) throws ScReaderException {
        return Boolean.parseBoolean(getInitialRawValue(parament, "BoolEvent"));
    }

    /**
     * Get the initial (&lt;= 0) event Value attribute as a float.
     *
     * @param parament Node whose ArrangerAutomation/Events children are worth looking at.
     *
     * @return The parsed value.
     *
     * @throws ScReaderException When neither an initial event nor a Manual node is found.
     */
    public static float getInitialFloatValue(final Element parament) throws ScReaderException {
        return Float.parseFloat(getInitialRawValue(parament, "FloatEvent"));
    }

    /**
     * Get the initial (&lt;= 0) event Value attribute as an int.
     *
     * @param parament Node whose ArrangerAutomation/Events children are worth looking at.
     *
     * @return The parsed value.
     *
     * @throws ScReaderException When neither an initial event nor a Manual node is found.
     */
    public static int getInitialIntValue(final Element parament) throws ScReaderException {
        return Integer.parseInt(getInitialRawValue(parament, "EnumEvent"));
    }

    /**
     * Get the initial (&lt;= 0) event Value attribute, falling back to the Manual node.
     *
     * @param parament  Node whose ArrangerAutomation/Events children are sought.
     * @param nodeName  Value-specific node name.
     *
     * @return Raw node content.
     *
     * @throws ScReaderException When neither an initial event nor a Manual node is found.
     */
    public static String getInitialRawValue(final Element parament, final String nodeName)
            throws ScReaderException {
        String value = null;
        // Starting below every real time lets the first event at or before 0 win. After that, only
        // later times that are still not positive replace it.
        float currentTime = Float.NEGATIVE_INFINITY;
        boolean initialFound = false;

        final Element arrAutNode = getFirstChildNode(parament, "ArrangerAutomation");
        if (arrAutNode != null) {
            final Element events = DomUtils.getFirstChildNode(arrAutNode, "Events");
            if (events != null) {
                final List<Element> eventNodes = DomUtils.getChildNodes(events, nodeName);
                for (final Element eventNode : eventNodes) {
                    // A Time that is not a number throws NumberFormatException.
                    float eventTime = Float.parseFloat(eventNode.getAttribute("Time"));
                    // Keeps the event with the greatest Time not above 0. Example: times -5, 0 and
                    // 3 select 0, while times 2 and 3 select nothing. Equal times keep the first
                    // in document order.
                    if (eventTime <= 0 && eventTime > currentTime) {
                        currentTime = eventTime;
                        initialFound = true;
                        value = eventNode.getAttribute("Value");
                    }
                }
            }
        }

        // If there's no initial event...
        if (!initialFound) {
            // Manual is read only when no initial event exists, so an event always takes
            // precedence over Manual.
            final Element manual = DomUtils.getFirstChildNode(parament, "Manual");  // May be absent
            if (manual != null) {
                value = manual.getAttribute("Value");
            }
        }

        // Null here means there was neither an initial event nor a Manual node.
        if (value == null) {
            throw new ScReaderException("No ArrangeAutomation nor Manual element found");
        }

        return value;
    }

    /**
     * Traverse to a node defined by the path and return that node.
     *
     * @param element Element whose tree is going to be searched.
     * @param path    Ordered collection of element names.
     *
     * @return Element found at the path specified, null if not found.
     */
    public static Element traverseToPath(final Element element, final String[] path) {
        // Starting from the element itself means an empty path returns the element unchanged.
        Element result = element;
        for (int i = 0; i < path.length; ++i) {

            final Element tempResult = DomUtils.getFirstChildNode(result, path[i]);
            // Any missing step ends the walk with null; a partial path is never returned.
            if (tempResult == null) {
                result = null;
                break;
            }

            result = tempResult;
        }

        return result;
    }

    /**
     * Meant to check that the node name ends with the given tail; performs no check.
     *
     * @param element Node to inspect.
     * @param tail    Case-sensitive tail string which element's node name must end with.
     */
    public static void requireEndsWith(final Element element, final String tail) {
    }

    /**
     * Set the initial (&lt;= 0) event Value attribute to a boolean value.
     *
     * @param deviceNode Node whose ArrangerAutomation/Events children are worth scanning.
     * @param value      New value to set.
     */
    public static void setInitialBooleanValue(final Element deviceNode, final boolean value) {
        setInitialRawValue(deviceNode, "BoolEvent", Boolean.toString(value));
    }

    /**
     * Set the initial (&lt;= 0) event Value attribute to a float value.
     *
     * @param deviceNode Node whose ArrangerAutomation/Events children are worth scanning.
     * @param value      New value to set.
     */
    public static void setInitialFloatValue(final Element deviceNode, final float value) {
        setInitialRawValue(deviceNode, "FloatEvent", Float.toString(value));
    }

    /**
     * Set the initial (&lt;= 0) event Value attribute to an int value.
     *
     * @param deviceNode Node whose ArrangerAutomation/Events children are worth scanning.
     * @param value      New value to set.
     */
    public static void setInitialIntValue(final Element deviceNode, final int value) {
        setInitialRawValue(deviceNode, "EnumEvent", Integer.toString(value));
    }

    /**
     * Set the initial (&lt;= 0) event Value attribute to a raw string value.
     *
     * @param parament  Node whose ArrangerAutomation/Events children are worth scanning.
     * @param nodeName  Value-specific node name.
     * @param newValue  String representation of the new value to set.
     */
    private static void setInitialRawValue(final Element parament, final String nodeName,
            final String newValue) {
        final Document doc = parament.getOwnerDocument();

        // First, we look for the latest (max in [-inf, 0]) initial event.

        final Element arrAutNode = getFirstChildNode(parament, "ArrangerAutomation");
        // Without ArrangerAutomation or Events, only Manual is updated, and only if it is present.
        if (arrAutNode != null) {
            final Element events = DomUtils.getFirstChildNode(arrAutNode, "Events");
            if (events != null) {
                final List<Element> eventNodes = DomUtils.getChildNodes(events, nodeName);

                Element eventNode = null;
                float eventTime = Float.NEGATIVE_INFINITY;
                for (final Element candidate : eventNodes) {
                    float candidateTime = Float.parseFloat(candidate.getAttribute("Time"));
                    // Uses the same selection rule as getInitialRawValue, so the setter writes the
                    // event that the getter reads.
                    if (candidateTime <= 0 && candidateTime > eventTime) {
                        eventTime = candidateTime;
                        eventNode = candidate;
                    }
                }

                if (eventNode == null) {
                    eventNode = doc.createElement(nodeName);
                    eventNode.setAttribute("Time", "-63072000");
                    events.insertBefore(eventNode, events.getFirstChild());
                }

                eventNode.setAttribute("Value", newValue);
            }
        }

        // Then, we update Manual even if it was already there, and ignore it when it is missing.

        final Element manual = DomUtils.getFirstChildNode(parament, "Manual");
        if (manual != null) {
            manual.setAttribute("Value", newValue);
        }
    }

    /**
     * Removes all child nodes.
     *
     * @param parent Parent whose descendants shall be purged.
     */
    public static void removeChildren(final Element parent) {
        // Removes text and comment nodes too, not only elements. Always taking the first child
        // avoids index shifts in the live child list.
        while (parent.hasChildNodes()) {
            parent.removeChild(parent.getFirstChild());
        }
    }

    /**
     * Purge grandchildren if the child node exists.
     *
     * @param parent     Parent of the node.
     * @param childName  Name of the child to purge.
     */
    public static void purgeChild(final Element parent, final String childName) {
        // The child stays in place and is only emptied. A missing child is ignored.
        Element child = getFirstChildNode(parent, childName);
        if (child != null) {
            removeChildren(child);
        }
    }

    /**
     * Purge grandchildren and throw an exception if the child node does not exist.
     *
     * @param parent     Parent of the node.
     * @param childName  Name of the child to purge.
     *
     * @throws ScWriterException When the child node does not exist.
     */
    public static void purgeChildProtected(final Element parent, final String childName)
            throws ScWriterException {
        // Same as purgeChild, except that a missing child throws and the tree is left untouched.
        Element child = getFirstChildNode(parent, childName);
        if (child == null) {
            throw new ScWriterException("Missing " + childName + " node in a "
                    + parent.getNodeName() + " hierarchy");
        }
        removeChildren(child);
    }

    /**
     * Set the Value attribute of a child node selected.
     *
     * @param parent     Parent of the node.
     * @param childName  Name of the child whose Value attribute is to be set.
     * @param newValue   Value to be set.
     */
    public static void setChildValue(Element parent, String childName, String newValue) {
        Element child = getFirstChildNode(parent, childName);
        // Only the first child of that name is updated. A missing child is skipped without notice;
        // setChildValueProtected fails instead.
        if (child != null) {
            child.setAttribute("Value", newValue);
        }
    }

    /**
     * Set the value of a child node selected and throw an exception if it does not exist.
     *
     * @param parent     Parent of the node.
     * @param childName  Name of the child whose Value attribute is to be set.
     * @param newValue   Value to be set.
     *
     * @throws ScWriterException When the child node does not exist.
     */
    public static void setChildValueProtected(Element parent, String childName, String newValue)
            throws ScWriterException {
        // Throws before any change, so the document is unchanged on failure.
        Element child = getFirstChildNode(parent, childName);
        if (child == null) {
            throw new ScWriterException("Missing " + childName + " node in a "
                    + parent.getNodeName() + " hierarchy.");
        }
        child.setAttribute("Value", newValue);
    }

}
