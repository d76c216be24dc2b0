/*
 * Holds one serializable payload with two integer parameters, and also acts as a source that keeps
 * a list of events. Its positions are always 0 and convertBPM does nothing, so a BPM change leaves
 * it as it is.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.Event;
import com.sec.soloist.doc.iface.IEvent;
import com.sec.soloist.doc.iface.ISource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class EventInfo implements IEvent,ISource,Serializable{
	
	private static final long	serialVersionUID	= 1L;
	Serializable	mObject;
	int				mParm1,
							mParm2;
	List	mEventList=new ArrayList();
	EventInfo(){}
	
	
	EventInfo(Serializable object, int parm1, int parm2) {
		this.mObject = object;
		this.mParm1 = parm1;
		this.mParm2 = parm2;
	}
	
      /**
       * get Event object;
       * @return Serializable
       */
      public Serializable getObject(){
    	  return this.mObject;
      }
      
      /**
       * get Parm1 parameter;
       * @return int
       */
      public int getParam1(){
    	  return this.mParm1;
      }
      
      /**
       * get Parm2 parameter;
       * @return int
       */
      public int getParam2(){
    	  return this.mParm2;
      }
      
      public long getEventStartPos(){
    	  return 0;
      }
      public long getEventStartPos(int targetBPM){
    	  return 0;
      }
      public void convertBPM(int targetBPM) {
    	  
      }
      
      /**
       * Object.clone is shallow, so the clone shares the payload and the event list with the
       * original.
       */
      public Object clone() throws CloneNotSupportedException {
    	  return super.clone();
      }
      
      public void addEvent(Event e){
    	  mEventList.add(e);
      }
      /**
       * Removes only the first equal entry; the list keeps events in the order they were added.
       */
      public void removeEvent(Event e){
    	  mEventList.remove(e);
      }
	
      
      
}
