/*
 * Sheet for waves that adds wave replacement and insertion, per-chunk frame gains, format
 * conversion, a choice of recording source and a voice level listener.
 */
package com.sec.soloist.doc.iface;

import android.content.Context;

public interface IWaveSheet extends ISheet {
	
	/**
	 * The REC_SOURCE_ values, 0 to 2, are the choices for setRecSource.
	 */
	public final static int REC_SOURCE_SAPA = 0; // sapa 
	public final static int REC_SOURCE_STREAM = 1; 
	
	public final static int REC_SOURCE_MEDIA = 2; 
	
     boolean changeWave(IChunk chunk, String url, long waveInfoOffset);
    @Deprecated
    void insertWave(String fullName, long pos);
    /**
     * The deprecated two-argument insertWave has no tune range, and the longest form also takes a
     * duration and a reference string.
     */
    void insertWave(String fullName, long pos, long tuneBegin, long tuneDuration);
    void insertWave(String fullName, long pos, long tuneBegin, long tuneDuration, long duration, String reference);
    
    long[] getFrameGains(IChunk chunk);
    
    boolean convertFormat(String whatAudioName, String whichAudioName, Runnable callback, Context context);
	void setRecSource(int source);
	void setVoiceListener(IVoiceListener listener);
}
