/*
 * Holds an effect's package name, two input and two output port names, optional raw bytes and an
 * enabled flag, and can be serialized or cloned.
 */
package com.sec.soloist.doc;

import java.io.Serializable;

public class EffectorInfo implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	
	private String mPkg;
	private String mPortIn1;
	private String mPortIn2;
	private String mPortOut1;
	private String mPortOut2;
    private byte[] mRawData;

	private boolean mIsEnabled;
	
	/**
	 * New effectors start enabled, and their raw data starts as null.
	 */
	public EffectorInfo(String pkgName, String portIn1, String portIn2, String portOut1, String portOut2) {
        mPkg = pkgName;
        mPortIn1 = portIn1;
        mPortIn2 = portIn2;
        mPortOut1 = portOut1;
        mPortOut2 = portOut2;
        mIsEnabled = true;
    }
	
	public String getPkg() {
		return mPkg;
	}
	public String getPortIn1() {
		return mPortIn1;
	}
	public String getPortIn2() {
		return mPortIn2;
	}
	public String getPortOut1() {
		return mPortOut1;
	}
	public String getPortOut2() {
		return mPortOut2;
	}
	public void setPortIn1(String portIn1) {
		mPortIn1 = portIn1;
	}
	public void setPortIn2(String portIn2) {
		mPortIn2 = portIn2;
	}
	public void setPortOut1(String portOut1) {
		mPortOut1 = portOut1;
	}
	public void setPortOut2(String portOut2) {
		mPortOut2 = portOut2;
	}
	public void setEnabled(boolean enable) {
		mIsEnabled = enable;
	}
	public boolean isEnabled() {
		return mIsEnabled;
	}

    public byte[] getRawData() {
        return mRawData;
    }

    /**
     * Keeps the array reference as given.
     */
    public void setRawData(byte[] rawData) {
        mRawData = rawData;
    }

    /**
     * The fields are copied one by one and the strings are shared, but the raw bytes get a fresh
     * array, so changing one copy's bytes leaves the other unchanged.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        EffectorInfo info = (EffectorInfo) super.clone();

        if (mRawData != null) {
            info.mRawData = mRawData.clone();
        } else {
            info.mRawData = null;
        }

        return info;
    }
}
