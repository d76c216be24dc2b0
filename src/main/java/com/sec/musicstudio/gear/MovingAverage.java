/*
 * Keeps the last five pushed floats and returns their mean after each push, so the first four
 * pushes average fewer values.
 */
package com.sec.musicstudio.gear;

import java.util.ArrayList;
import java.util.Iterator;

class MovingAverage {
	private ArrayList window = new ArrayList();
	
	public float push(float in) {
		if (window.size() >= 5) {
			window.remove(0);
		}
		
		window.add(in);
		
		return average();
	}
	
	private float average() {
		float result = 0;
		Iterator i = window.iterator();
		
		while (i.hasNext()) {
			result += (Float)i.next();
		}
		
		return result / window.size();
	}
}
