/*
 * A process-wide, eagerly created singleton registry that maps names to documents. Lookups can
 * create a document on demand, and clear() clears each document before emptying the map.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.ISolDoc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SolDocFactory {
	private static SolDocFactory sInst = new SolDocFactory();

	private Map mDocs;

	private SolDocFactory() {
		mDocs = new HashMap();
	}

	public static SolDocFactory getInst() {
		return sInst;
	}

	public ISolDoc createDoc(String name) {
		ISolDoc ret;
		ret = new SolDoc();
		// A name already in use is replaced without clearing the old document.
		mDocs.put(name, ret);
		return ret;
	}
	
	/**
	 * Returns how many documents remain. An unknown name is ignored.
	 */
	public int removeDoc(String name) {
		mDocs.remove(name);
		return mDocs.size();
	}

	public ISolDoc findDoc(String name, boolean isCreate) {
		ISolDoc ret = (ISolDoc) mDocs.get(name);
		// Without isCreate, an unknown name returns null.
		if (false == isCreate) {
			return ret;
		}
		if (ret == null) {
			ret = SolDocFactory.getInst().createDoc(name);
		}
		return ret;
	}
	
	public ISolDoc findDoc(String name) {
		return findDoc (name, false);
	}

	/**
	 * HashMap order is unspecified, so which key comes first is arbitrary. An empty map gives
	 * null.
	 */
	public String getFirstKey() {
		Set set = mDocs.keySet();

		Iterator itr = set.iterator();
		if (itr.hasNext()) {
			return (String)itr.next();
		}
		return null;
	}
	
	public void clear() {
		
		Set keys = mDocs.keySet();
		Iterator itr = keys.iterator();
		while (itr.hasNext()) {
			ISolDoc doc = (ISolDoc)mDocs.get((String)itr.next());
			doc.clear();
		}
		
		mDocs.clear();
	}
}
