/*
 * Keeps arrangements in insertion order, looked up by id, and writes them under one arranges
 * element.
 */
package com.sec.soloist.doc.instruments.looper.data;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class arranges implements TagConst  {
	private ArrayList mArrangeList = new ArrayList();

	public arranges() {
	}

	/**
	 * Get-or-create: an unknown id appends a new empty arrange, so ids in the list stay unique.
	 * Lookup is a linear scan.
	 */
	public arrange getArrange(int arrangeId) {
		arrange arrange = findArrangeById(arrangeId);
        if (arrange == null) {
        	arrange = new arrange(arrangeId);
        	mArrangeList.add(arrange);
        }
        return arrange;
	}


	/**
	 * toArray returns a new array, so changing it leaves the list unchanged.
	 */
	public arrange[] getArrangeList() {
		return (arrange[]) mArrangeList.toArray(new arrange[0]);
	}


	@SuppressWarnings("rawtypes")
	private arrange findArrangeById(int arrangeId) {
        for (Iterator i = mArrangeList.iterator(); i.hasNext();) {
        	arrange arrange = (arrange) i.next();
        	if (arrangeId == arrange.getId()) {
        		return arrange;
        	}
        }
        return null;
	}

	@SuppressWarnings("rawtypes")
	public void write(Document doc, Element parent) {

		// The container is written even when the list is empty.
		Element arranges = doc.createElement(XML_TAG_ARRANGES);
		parent.appendChild(arranges);

        for (Iterator i = mArrangeList.iterator() ; i.hasNext() ;) {
        	arrange arrange = (arrange) i.next();
        	arrange.write(doc, arranges);
        }
	}
}
