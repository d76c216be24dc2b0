package com.sec.musicstudio.gear;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is used to dispatch messages from Gear to multiple Handler consumers.
 *
 * Handlers are stored as WeakReference, removing duplicates is handler's responsibility.
 * Handlers get deleted automatically if orphaned and garbage collected.
 *
 */
public class MessageDispatcher {
	
	private final String tag = MessageDispatcher.class.getSimpleName();
	private static MessageDispatcher instance = new MessageDispatcher();
	ArrayList handlers = new ArrayList();
	ArrayList deadHandlers = new ArrayList();

    private MessageDispatcher() {
    }

    public static MessageDispatcher getInstance() {
    	return instance;
    }

    public void addHandler(Handler handler) {
        //TODO: watch out for duplicates
    	handlers.add(new WeakReference(handler));
    }

    void dispatch(Message msg) {
        //Send message to each usable remaining handler
    	for (Iterator iter = handlers.iterator(); iter.hasNext(); ) {
    		WeakReference wr = (WeakReference)iter.next();
    		Handler h = (Handler)wr.get();
    		if (h != null) {
    			try {
    				h.sendMessage(Message.obtain(msg));
    			} catch (IllegalStateException ex) {
    				Log.d(tag, "IllegalStateException occur");
    			}
    		} else {
    			deadHandlers.add(wr);
    		}
    	}
    	
    	//Remove all handlers that are now dead
    	for (Iterator iter = deadHandlers.iterator(); iter.hasNext(); ) {
    		WeakReference wr = (WeakReference)iter.next();
    		handlers.remove(wr);
    	}
    	deadHandlers.clear();
    }
}
