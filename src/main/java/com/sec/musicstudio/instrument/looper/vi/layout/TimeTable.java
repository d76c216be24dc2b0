/*
 * Piecewise-linear curve of points whose first entry is a time and whose second is a value.
 * valueAt finds the segment that contains a time and interpolates within it, and getDuration is
 * the time of the last point. A table can be scaled in place, or copied with its times multiplied.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

import com.sec.musicstudio.GlobalResources;

public class TimeTable {

	private final float[][] points;

	TimeTable (float[][] points) {
        // At least two points are required; the ascending-time check runs only when
        // GlobalResources.isHageExists() is true.
        if(points == null || points.length <= 1) {
            throw new IllegalArgumentException("Time table error.");
        }
        float time = -1;
        for(float[] point : points) {
            if(time > point[0] && GlobalResources.isHageExists()) {
                throw new IllegalArgumentException("Table time sequence error.");
            }
            time = point[0];
        }
        this.points = points;
    }	

	TimeTable(TimeTable other, float scale) {
        // The copy carries only the first two entries of each point; any further entries stay 0.
        points = new float[other.points.length][];
        for(int i = 0; i < points.length; i++) {
            points[i] = new float[other.points[i].length];
            points[i][0] = other.points[i][0] * scale;
            points[i][1] = other.points[i][1];
        }
    }
	
    /*
     * Returns duration of table.
     */
	public float getDuration() {
        return points[points.length - 1][0];
    }
    /*
     * Scales the time of each point by numerator / divisor.
     */
	public void scale(int numerator, int divisor) {
        for (float[] p : this.points) {
            // The scaling changes this table in place. For example, time 300 with 2 / 3 becomes
            // 200.
            p[0] = p[0] * numerator / divisor; 
        }
    }
    /*
     * Returns interpolated value at time position.
     */
	public float valueAt(int time) {
        float out;
        // A time of 0 returns 0 whatever the first point's value is.
        if(time == 0) {
            out = 0;
        } else {
            int index = 0;
            // This stops at the last point whose time is not after the requested time. With points
            // (0,0), (100,1), (200,0.5) and time 150, index is 1, from is 50 and range is 100, so
            // the result is 1 + 0.5 * -0.5 = 0.75. Times past the end return the last value, and a
            // negative time extrapolates along the first segment.
            while(index + 1 < this.points.length && !(time < points[index + 1][0])) {
                index++;
            }
            if(index + 1 >= this.points.length) {
                out = points[this.points.length - 1][1];
            } else {
                //interpolate
                float range = this.points[index + 1][0] - points[index][0];
                float delta = this.points[index + 1][1] - points[index][1];
                float from = time - points[index][0];
                out = points[index][1] + (from / range) * delta;
            }
        }
        return out;
    }	
}
