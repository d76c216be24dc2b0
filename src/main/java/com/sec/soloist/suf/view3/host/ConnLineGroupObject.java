/*
 * Keeps drawn connection lines in step with the audio port connections of a SapaHost. connect adds
 * a ConnLineObject from the right-middle of the source object to the left-middle of the target,
 * asks the host to connect the ports, then remeasures. remove, long presses and insertConnRoute
 * disconnect ports and drop lines. onMeasure copies each line's map into its bounds, so geometry
 * changed through the map takes effect at the next measure. checkConnections compares the
 * service's connection list with the lines to find connections that have no line yet.
 */
package com.sec.soloist.suf.view3.host;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sdk.professionalaudio.SapaPortConnection;
import com.sec.soloist.driver.SapaHost;
import com.sec.soloist.suf.view3.SolGroupObject;
import com.sec.soloist.suf.view3.SolObject;
import com.sec.soloist.suf.view3.SolView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConnLineGroupObject extends SolGroupObject
{
	public interface OnConnLongPressedListener
	{
		public void OnConnLongPressed(ConnLineObject peekObj);
	}

	private SapaHost mSapaHost;

	/**
	 * A long press on any line disconnects its ports and deletes it, through
	 * LongPressDisconnectListener.
	 */
	private OnConnLongPressedListener mLineLongPressedListener = 
			new LongPressDisconnectListener(this); 
			
	public ConnLineGroupObject(SolView view, Context context, SapaHost sapaHost)
	{
		super(view);
		mSapaHost = sapaHost;
	}

	@Override
	public void onMeasure(float width, float height)
	{
		int size = getSize();
		for(int i = 0; i < size; ++i)
		{
			// Every child is cast to ConnLineObject, so the group must hold only lines.
			ConnLineObject obj = (ConnLineObject)getObject(i);
			// The map is copied into the bounds before the base class measures, so moved end
			// points show up.
			obj.getBounds().set(obj.getMap());
		}
		
		super.onMeasure(width, height);
	}
	
	public void remove(String packageName)
	{
		// An iterator is used so lines can be removed while looping; a line goes if the package is
		// at either end.
		Iterator<SolObject> iter = mObjects.iterator();
		while(iter.hasNext())
		{
			ConnLineObject line = (ConnLineObject)iter.next();
			if(line.isConnected(packageName))
			{
				// The host ports are disconnected before the line is removed from the list.
				disconnectPort(line.getStartport(), line.getEndport());				
				iter.remove();
			}
		}
	}
	
	public void connect(SolObject beginObj, String beginPortName, 
			                     SolObject endObj, String endPortName, int signalType)
	{
		// The objects' tags become the line's package names. Each end sits at an edge's vertical
		// middle, e.g. top 100 and bottom 140 give y 120.
		addObject(
				new ConnLineObject(
						mParent,
						(String)beginObj.getTag(), (String)endObj.getTag(),
						beginPortName, endPortName,
						beginObj.getRight(), 
						(beginObj.getBottom() + beginObj.getTop())/2, 
						endObj.getLeft(), 
						(endObj.getBottom() + endObj.getTop() ) / 2,mLineLongPressedListener,
						signalType));
		connectPort(beginPortName, endPortName);
		
		// Remeasuring copies the new line's map into its bounds so it can be drawn.
		measure(getBounds().width(), getBounds().height());
	}

	private void disconnectPort(String startPort, String endPort) {
		
		mSapaHost.disconnectPort(startPort, endPort);
	}

	/**
	 * The host's result is only logged, and connect adds the line whether or not the ports
	 * connected.
	 */
	private void connectPort(String startPort, String endPort)	{
		
		if(mSapaHost.connectPort(startPort, endPort)){
			Log.e("ConnLineGroup","---------- connected. " + startPort + " + " + endPort);
		}
		
		else{
			Log.e("ConnLineGroup","---------- connection fail. " + startPort + " + " + endPort);
		}
	}
	
	public void changeLinePos(String packageName, Object obj)
	{
		for(SolObject l : mObjects)
		{
			if(((ConnLineObject)l).isConnected(packageName))
			{
				((ConnLineObject)l).changePos(packageName, obj);
			}
		}
		// Remeasures once after all matching lines have moved their ends.
		measure(getBounds().width(), getBounds().height());
	}
	
	/**
	 * Returns null if the moved object is already an end of some line; otherwise it returns the
	 * lines crossing its bounds, possibly none.
	 */
	public List checkIsOnLine(SolObject moveObj)
	{
		
		for(SolObject l : mObjects)
		{
			if(((ConnLineObject)l).isConnected((String)moveObj.getTag()))
			{
				return null;
			}
		}
		
		List<SolObject> onL = new ArrayList<SolObject>();
		for(SolObject l : mObjects)
		{
			if(((ConnLineObject)l).isOnLine((SolObject)moveObj))
				onL.add(l);
		}
		
		return onL;
	}	
	
	
 /**
  * Package-private; the long-press listener and insertConnRoute use it to drop both the port
  * connection and the line.
  */
 final void disConnectConnection(ConnLineObject peekObj) {

    	disconnectPort(peekObj.getStartport(), peekObj.getEndport());	//Sound Connection
		deleteObject(peekObj);
	
	}
 
	
	// Returns the service connections that have no line object yet
	public List checkConnections()
	{
		// With a non-null list no longer than the line list, every connection counts as drawn and
		// an empty list is returned. A longer list is filtered by port names. A null list with
		// lines present also gives an empty list.
		List<SapaPortConnection> con = mSapaHost.getService().getAllConnection();
		List<SapaPortConnection> newCon = new ArrayList<SapaPortConnection>();

		if(con == null && mObjects == null)	{
			return null;
		}
		if(con != null && mObjects == null)	{
			return con;			
		}

		if(con != null && con.size() <= mObjects.size())	{
			return new ArrayList<SapaPortConnection>();
		}

		if(con != null && con.size() > mObjects.size()){

			for(SapaPortConnection c : con){
				if( !(isAdded(c.getSourcePortName(), c.getDestinationPortName()) )){
					newCon.add(c);
				}
			}
		}

		return newCon;
	}
	
	private boolean isAdded(String startPort, String endPort) {
		
		for(SolObject l : mObjects)	{
			
			ConnLineObject line = (ConnLineObject)l;
			// A line matches only when both port names are equal in the same direction.
			if( (startPort.equals(line.getStartport())) && (endPort.equals(line.getEndport())) ){
				return true;
			}
		}
		
		return false;
	}
	
	public List getConnLineObjects()
	{
		// Returns the group's own child list rather than a separate list.
		return mObjects;
	}
	
	/**
	 * Splits line clo through mid: from's start port goes to mid's name[0], and mid's name[1] goes
	 * to to's end port, both with clo's signal type. A null name changes nothing.
	 */
	public void insertConnRoute(SolObject from, SolObject mid, SolObject to, String[] name, ConnLineObject clo)
	{
		if(name != null)	{
			
			String startPort = clo.getStartport();
			String endPort = clo.getEndport();
			int signalType = clo.getSignalType();
		
			disConnectConnection(clo);
		
			connect(from, startPort, mid, name[0], signalType);	
			connect(mid, name[1], to, endPort, signalType);
		}		
	}
	
	public void disconnectAllConnection() {

		// Disconnects every port through the service, but leaves the drawn lines in place.
		mSapaHost.getService().disconnectAllConnection();
	}

}
