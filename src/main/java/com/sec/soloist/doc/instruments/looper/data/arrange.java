/*
 * Holds one arrangement's id and text, and writes it as an arrange element with an id attribute
 * and that text as its body.
 */
package com.sec.soloist.doc.instruments.looper.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class arrange  {
	Integer mId;
	/**
	 * Starts empty rather than null, so write emits a text node even if this is never set.
	 */
	String mArrangeInfo = "";

	arrange (int id) {
		mId = id;
	}

	public int getId() {
		return mId;
	}

	public String getArrangeInfo() {
		return mArrangeInfo;
	}

	public void setArrangeInfo(String arrange) {
		mArrangeInfo = arrange;
	}

	public void write(Document doc, Element parent) {
		Element arrange = doc.createElement(TagConst.XML_TAG_ARRANGE_ID);
		arrange.setAttribute("id", mId.toString());

		Text text = doc.createTextNode(mArrangeInfo);
		arrange.appendChild(text);

		parent.appendChild(arrange);
	}
}
