/*
 * Holds a numbered group of loops, each unique by id, and writes it as a group element with an id
 * attribute, its loops following in list order. It can be serialized and deep-cloned together with
 * its loops.
 */
package com.sec.soloist.doc.instruments.looper.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class group implements TagConst, Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private Integer mId;
	private ArrayList mLoops = new ArrayList();

	group(int groupId) {
		mId = groupId;
	}

	public int getId() {
		return mId;
	}


	public loop[] getLoops() {
		return (loop[]) mLoops.toArray(new loop[0]);
	}


	public int getLoopsCount() {
		return mLoops.size();
	}


	/**
	 * Counts the loops whose isEmpty returns false, whereas getLoopsCount counts all of them.
	 */
	public int getNonEmptyCount() {
		int count = 0;
		for (Iterator i = mLoops.iterator(); i.hasNext();) {
			loop l = (loop) i.next();
			if (!l.isEmpty()) {
				count += 1;
			}
		}
		return count;
	}


	/**
	 * Get-or-create by id, appending a new loop when none matches.
	 */
	public loop getLoop(int loopId) {
		loop l = findLoopById(loopId);
		if (l == null) {
			l = new loop(loopId);
			mLoops.add(l);
		}
		return l;
	}


	/**
	 * Returns true when a loop with that id was found and removed; l keeps the removed loop and
	 * stays null otherwise.
	 */
	public boolean removeLoop(int loopId) {
		loop l = null;
		for (int i = 0; i < mLoops.size(); ++i) {
			l = loopId == ((loop) mLoops.get(i)).getId() ? (loop) mLoops
					.remove(i) : l;
		}
		return l != null;
	}


	/**
	 * Returns false when a loop with the same id is already present, so addLoop and getLoop keep
	 * ids unique.
	 */
	public boolean addLoop(loop loop) {
		for (Iterator i = mLoops.iterator(); i.hasNext();) {
			if (((loop) i.next()).getId() == loop.getId()) {
				return false;
			}
		}
		mLoops.add(loop);
		return true;
	}


	public loop findLoopById(int loopId) {
		for (Iterator i = mLoops.iterator(); i.hasNext();) {
			loop l = (loop) i.next();
			if (loopId == l.getId()) {
				return l;
			}
		}
		return null;
	}


	public void write(Document doc, Element parent) {
		Element group = doc.createElement(XML_TAG_GROUP_ID);
		group.setAttribute("id", mId.toString());
		parent.appendChild(group);

		for (Iterator i = mLoops.iterator(); i.hasNext();) {
			loop l = (loop) i.next();
			l.write(doc, group);
		}
	}

	//--------------------------------------------------------------
	// Base Overrides
	//--------------------------------------------------------------

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// super.clone copies fields shallowly, so the list is replaced and each loop cloned; the
		// copy can then change without touching this group.
		group copy = (group)super.clone();
		copy.mId = mId;
		copy.mLoops = new ArrayList();
		for (Iterator i = mLoops.iterator(); i.hasNext();) {
			copy.mLoops.add((loop)((loop)i.next()).clone());
		}
		return copy;
	}

}
