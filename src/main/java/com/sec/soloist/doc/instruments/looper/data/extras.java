/*
 * Collects optional extra sections of a kit document and writes them under one extras element.
 * Nested containers are created lazily on first get. write emits only the parts that are non-null,
 * so a section appears once a getter or setter has given it a value, and setting one to null
 * leaves it out.
 */
package com.sec.soloist.doc.instruments.looper.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class extras implements TagConst {

	private arranges mArranges = null;

	private patterns mPatterns = null;

	private String mKitType = null;
	private String mProducer = null;
	private String mPublisher = null;
	private String mPreview = null;
	private String mSamples = null;

	private links mLinks = null;

	/**
	 * Creates an empty container on first call; even if nothing is added, write will then emit an
	 * empty arranges element.
	 */
	public arranges getArranges() {
		if (mArranges == null) {
			mArranges = new arranges();
		}
		return mArranges;
	}
	public void setArranges(arranges arranges) {
		mArranges = arranges;
	}

	public String getKitType() {
		return mKitType;
	}
	public void setKitType(String kittype) {
		mKitType  = kittype;
	}

	public String getPublisher() {
		return mPublisher;
	}
	public void setPublisher(String publisher) {
		mPublisher  = publisher;
	}

	public String getProducer() {
		return mProducer;
	}
	public void setProducer(String producer) {
		mProducer  = producer;
	}

	public String getPreview() {
		return mPreview;
	}
	public void setPreview(String preview) {
		mPreview  = preview;
	}

	public patterns getPatterns() {
		if (mPatterns == null) {
			mPatterns = new patterns();
		}
		return mPatterns;
	}
	public void setPatterns(patterns patterns) {
		mPatterns = patterns;
	}
	
    public String getSamples() {
        return mSamples;
    }
	public void setSamples(String info) {
		mSamples = info;
	}
	
	public links getLinks() {
		if (mLinks == null) {
			mLinks = new links();
		}
		return mLinks;
	}
	public void setLinks(links links) {
		mLinks  = links;
	}


	/**
	 * Children are emitted in a fixed order: arranges, kittype, preview, producer, publisher,
	 * patterns, samples, links. The order follows these checks, not the order of the fields.
	 */
	public void write(Document doc, Element parent) {
		Element extras = doc.createElement(XML_TAG_EXTRAS);
		parent.appendChild(extras);

		if (mArranges != null) {
			mArranges.write(doc, extras);
		}

		if (mKitType != null) {
			Element el = doc.createElement(XML_TAG_KITTYPE);
			Text text = doc.createTextNode(mKitType);
			el.appendChild(text);
			extras.appendChild(el);
		}

		if (mPreview != null) {
			Element el = doc.createElement(XML_TAG_PREVIEW);
			Text text = doc.createTextNode(mPreview);
			el.appendChild(text);
			extras.appendChild(el);
		}

		if (mProducer != null) {
			Element el = doc.createElement(XML_TAG_PRODUCER);
			Text text = doc.createTextNode(mProducer);
			el.appendChild(text);
			extras.appendChild(el);
		}

		if (mPublisher != null) {
			Element el = doc.createElement(XML_TAG_PUBLISHER);
			Text text = doc.createTextNode(mPublisher);
			el.appendChild(text);
			extras.appendChild(el);
		}

		if (mPatterns != null) {
			mPatterns.write(doc, extras);
		}

        // Samples are kept as one string and written as the text of a single element.
        if (mSamples != null) {
            Element el = doc.createElement(XML_TAG_SAMPLES);
            Text text = doc.createTextNode(mSamples);
            el.appendChild(text);
            extras.appendChild(el);
        }
		
        if (mLinks != null) {
			mLinks.write(doc, extras);
		}
	}

}
