/*
 * Holds one numbered link address and writes it as a link element with an id attribute and the
 * address as text.
 */
package com.sec.soloist.doc.instruments.looper.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class link implements TagConst  {
	Integer mId;
	String mLinkAddr;

	link (int id) {
		mId = id;
	}

	public int getId() {
		return mId;
	}

	public String getLinkAddr() {
		return mLinkAddr;
	}

	public void setLinkAddr(String aLink) {
		mLinkAddr = aLink;
	}

	public void write(Document doc, Element parent) {
		// A link with no address writes nothing, so one created by links.getLink but never set
		// leaves no element.
		if (mLinkAddr != null) {
			Element link = doc.createElement(XML_TAG_LINK_ID);
			link.setAttribute("id", mId.toString());

			Text text = doc.createTextNode(mLinkAddr);
			link.appendChild(text);

			parent.appendChild(link);
		}
	}
}
