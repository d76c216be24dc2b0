/*
 * A straight connection line drawn from the bounds' left-top to its right-bottom, where left may
 * exceed right and top may exceed bottom, so it can run in any direction. The map holds the start
 * and end points, and ConnLineGroupObject.onMeasure copies it into the bounds; changePos moves one
 * end when its package's object moves. The line records the two package tags and port names it
 * joins and keeps its signal type as the paint color. It offers hit tests for touches near it
 * (checkPos) and for objects lying across it (isOnLine), and it passes long clicks to the group's
 * listener.
 */
package com.sec.soloist.suf.view3.host;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.sec.soloist.suf.view3.SolButtonObject;
import com.sec.soloist.suf.view3.SolObject;
import com.sec.soloist.suf.view3.SolView;

public class ConnLineObject extends SolButtonObject {
	
	/**
	 * Pixel distance from the line within which checkPos counts a touch.
	 */
	private static final int TOUCHABLE = 30;
	/**
	 * Start point in left, top and end point in right, bottom; the values are not sorted.
	 */
	private RectF mMap;	
	private String mStartPackage;
	private String mEndPackage;
	private Paint mPaint;
	private String mStPortName;
	private String mEdPortName;
	
	final ConnLineObject getThis(){
		return this;
	}
	
	ConnLineGroupObject.OnConnLongPressedListener mListener;
	
	public ConnLineObject(SolView view, String start, String end, String startPortName, String endPortName, 
			float sx, float sy, float ex, float ey,ConnLineGroupObject.OnConnLongPressedListener listener, int signalType) {
		
		super(view);

		mStPortName = startPortName;
		mEdPortName = endPortName;
		
		mStartPackage = start;
		mEndPackage = end;
		
		mPaint = new Paint();
		mPaint.setStrokeWidth(5);
		
		// Type 1 draws red and any other type draws blue; getSignalType reads the type back from
		// this color.
		if(signalType == 1) {
			mPaint.setColor(Color.RED);
		}
		
		else {
			mPaint.setColor(Color.BLUE);
		}
		
		mListener = listener;
		setOnLongClickListener(new LineLongClickListener((ConnLineObject)getThis()));
		
		mMap = new RectF(sx, sy, ex, ey);
	}
	
	public RectF getMap(){return mMap;}
	
	public void setMap(float sx, float sy, float ex, float ey)
	{
		mMap.set(sx, sy, ex, ey);
	}

	@Override
	public void onDraw(Canvas canvas) {
		
		// Draws from corner to corner of the bounds, not a rectangle.
		canvas.drawLine(getLeft(), getTop(), getRight(), getBottom(), mPaint);
	}
	
	public boolean isConnected(String packageName)
	{
		// True when the package is at either end of the line.
		if(!packageName.equals(mStartPackage) && 
		   !packageName.equals(mEndPackage))
		{
			return false;
		}
		
		return true;
	}
	
    public String getEndport(){
  	  return mEdPortName;
    }
    
    public String getStartport() {
	  return mStPortName;
    }

    public String getStartPackage()	{
    	return mStartPackage;
    }

    public String getEndPackage(){
    	return mEndPackage;
    }

	public void changePos(String packageName, Object obj) {
		SolObject moveObj = (SolObject)obj;
		RectF bounds = moveObj.getBounds();
		// A moved start package sets the start to the object's right-middle and an end package
		// sets the end to its left-middle, the same anchors connect uses. If both ends share the
		// package, only the start moves.
		if(mStartPackage.equals(packageName))
			setMap(bounds.right, (bounds.bottom + bounds.top)/2, getMap().right, getMap().bottom);
		else if(mEndPackage.equals(packageName))
			setMap(getMap().left, getMap().top, bounds.left, (bounds.bottom + bounds.top) / 2);
			
	}

	public boolean checkPos(float x, float y) {
		
		// A vertical line is handled separately because the slope formula below divides by zero
		// width.
		if(getRight() == getLeft()){//if line is vertical
			if(Math.abs(getLeft()-x) < TOUCHABLE){
				
				if(getTop() < getBottom()){
					
					if(y < getBottom() && y > getTop()+TOUCHABLE)
						return true;
					
					return false;
				}
				
				else if(y < getTop()+TOUCHABLE && y > getBottom())
					return true;
				
				return false;
			}
			
			return false;
		}
		
		// Height of the line at x. For a line from (0,0) to (100,50) and x=40, cy=20, so a touch
		// at y=35 is within 30 and hits.
		float cy = ((getBottom()-getTop())*(x-getLeft()) / (getRight()-getLeft())) + getTop();
		
		// x must fall within the line's horizontal span, whichever way the line runs.
		if(x <= getRight() && x >= getLeft() || x <= getLeft() && x >= getRight()){
			if(Math.abs(cy - y) < TOUCHABLE){
				return true;
			}
		}	
			
		return false;
			
	}
	
	public int getSignalType()
	{
		// Reverses the constructor's color choice; 0 comes back only for a color the constructor
		// did not set.
		if(mPaint.getColor()==Color.RED)
		{
			return 1;
		}
		else if(mPaint.getColor() == Color.BLUE)
		{
			return 2;
		}
		else
			return 0;
		
	}

	public boolean isOnLine(SolObject obj)
	{
		float sLeft, sRight;
		float sTop, sBottom;
		
		float oLeft;
		float oRight;
		float oTop;
		float oBottom;
		

		// Objects at either end of the line never count as crossing it.
		if( ((String)obj.getTag()).equals(mStartPackage) || ((String)obj.getTag()).equals(mEndPackage)	)
		{
			return false;
		}
		else
		{
				
		 	sLeft = getLeft(); 
			sRight = getRight();
			sTop = getTop();
			sBottom = getBottom();
			
			oLeft = obj.getLeft();
			oRight = obj.getRight();
			oTop = obj.getTop();
			oBottom = obj.getBottom();

			// Sorted copies serve the range checks, while the slope formulas below use the raw end
			// points.
			if(getLeft()>getRight()){

				sLeft = getRight(); 
				sRight = getLeft();

			}
			
			if(getTop()>getBottom()){

				sTop = getBottom();
				sBottom = getTop();
			}

			// A vertical line crosses when it lies within the object's x-range and the object's
			// top or bottom edge is strictly inside the line's y-range.
			if(getRight()-getLeft() == 0)
			{
		 	 if(oLeft <= sLeft && sLeft <= oRight) {	
		 		 
		 		 if( (sTop < oTop && oTop < sBottom) || (sTop < oBottom && oBottom < sBottom) ) 
		 		 	return true;
		 	 }
		 	 
			}
			
			else if(getBottom() - getTop() == 0)
			{
				
				
				if(oTop <= sTop && sTop <= oBottom)	{ 
					if((sLeft < oLeft && oLeft < sRight) || (sLeft < oRight && oRight < sRight))
						return true; 

				}
			}
			else if(Math.abs((getBottom() - getTop())/(getRight() - getLeft())) <= 1){//if line is horizontal most	
				
				float y2 = (((getBottom()-getTop())*(oLeft-getLeft())/(getRight() - getLeft())) + getTop());
				float y3 = (((getBottom()-getTop())*(oRight-getLeft())/(getRight() - getLeft())) + getTop());
				
				if((oTop <= y2 &&  y2 <= oBottom) || ( oTop <= y3  && y3 <= oBottom) ) { 				
					return true;
				}
				
			}
			else if(Math.abs((getBottom() - getTop())/(getRight() - getLeft()))>1){//if line is vertical most	
				
				// For steep lines it takes the line's x at the object's top and bottom edges and
				// tests it against the object's x-range.
				float  x2 = (((getRight()-getLeft())*(oTop-getTop())/(getBottom() - getTop())) + getLeft());
				float  x3 = (((getRight()-getLeft())*(oBottom-getTop())/(getBottom() - getTop())) + getLeft());
				
				if(oLeft <= x2 &&  x2 <= oRight || oLeft <= x3  && x3 <= oRight) { //if Object intersect with Line					
					return true;
				}
					
			}
		}
		return false;
	}
}
