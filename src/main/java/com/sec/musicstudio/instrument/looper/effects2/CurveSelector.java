/*
 * Holds three piecewise-linear curves that climb from 0 to 0.99 over different spans of the input
 * and return 1 above 1.0. getCurve picks one by index.
 */
package com.sec.musicstudio.instrument.looper.effects2;

public class CurveSelector {
	/**
	 * Doubles inputs below 0.5, so 0.25 gives 0.5. Inputs from 0.5 up to 1.0 give 0.99.
	 */
	private Curve fastCurve = new Curve() {
		@Override
		public float apply(float i) {
			if (i < 0.5) {
				return 2 * i;
			} else if (i > 1.0) {
				return 1.0f;
			} else {
				return 0.99f;
			}
		}
	};

	private Curve mediumCurve = new Curve() {
		@Override
		public float apply(float i) {
			if (i < 0.3) {
				return 0.0f;
			} else if (i < 0.6) {
				return 3 * (i - 0.3f);
			} else if (i > 1.0) {
				return 1.0f;
			} else {
				return 0.99f;
			}
		}
	};

	/**
	 * Stays at 0 until 0.6, then rises as 3*(i-0.6), so 0.75 gives 0.45. It gives 0.99 from 0.9 to
	 * 1.0.
	 */
	private Curve slowCurve = new Curve() {
		@Override
		public float apply(float i) {
			if (i < 0.6) {
				return 0.0f;
			} else if (i < 0.9f) {
				return 3 * (i - 0.6f);
			} else if (i > 1.0) {
				return 1.0f;
			} else {
				return 0.99f;
			}
		}
	};

	/**
	 * Indexes 2 and 3 both select the slow curve, and any unknown index falls back to the fast
	 * curve.
	 */
	public Curve getCurve(int index) {
		switch (index) {
		case 0:
			return fastCurve;
		case 1:
			return mediumCurve;
		case 2:
			return slowCurve;
		case 3:
			return slowCurve;
		default:
			return fastCurve;
		}
	}
}
