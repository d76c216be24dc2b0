/*
 * Keeps numbered links in insertion order, found or created by id, and writes them inside one
 * links element.
 */
package com.sec.soloist.doc.instruments.looper.data;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class links implements TagConst  {
	private ArrayList mLinkList = new ArrayList();

	public links() {
	}

	/**
	 * Get-or-create with a linear scan; an unknown id appends a new link that has no address.
	 */
	public link getLink(int linkId) {
		link link = findLinkById(linkId);
        if (link == null) {
        	link = new link(linkId);
        	mLinkList.add(link);
        }
        return link;
	}


	public link[] getLinkList() {
		return (link[]) mLinkList.toArray(new link[0]);
	}


	@SuppressWarnings("rawtypes")
	private link findLinkById(int linkId) {
        for (Iterator i = mLinkList.iterator(); i.hasNext();) {
        	link link = (link) i.next();
        	if (linkId == link.getId()) {
        		return link;
        	}
        }
        return null;
	}

	@SuppressWarnings("rawtypes")
	public void write(Document doc, Element parent) {

		// The container is written even when empty or when every link lacks an address, since each
		// link decides for itself whether to write.
		Element links = doc.createElement(XML_TAG_LINKS);
		parent.appendChild(links);

        for (Iterator i = mLinkList.iterator() ; i.hasNext() ;) {
        	link link = (link) i.next();
        	link.write(doc, links);
        }
	}
}
