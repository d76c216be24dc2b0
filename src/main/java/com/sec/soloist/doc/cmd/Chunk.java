/*
 * Places one piece of sound data on the timeline: a source, a playback span (start, length), a
 * span inside the source, and loop, mute, fade, tag and string extras. Constructors that take a
 * bpm store every span multiplied by bpm/120. The getters that take a bpm divide by the same
 * factor, so values round-trip, while the plain getters return what is stored. convertBPMInfo
 * rescales the stored spans in place and passes the conversion on to the source. setLoop keeps the
 * two lengths tied together.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISource;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
* 有聲資料與位置資訊;
* 包含了位置與長度資訊,以及一個代表有聲資料的Source;
* Chunk裡,主要有兩組時間間距資訊;
* 以播放為準,則是StartPos與Length;
* 以Source為準,則是SourceStartPos與SourceLength;
*/
class Chunk implements IChunk, Serializable, Cloneable{
	
	private static final long	serialVersionUID		= 1L;
	long mStartPos ,//開始播放位置
		 mLength, //長度;
		 mSourceStartPos, //來源的內容選擇開始播放位置
		 mSourceLength; //來源的內容長度
	boolean mIsLoop, mIsMute; //是否為循環檔?是否靜音？
	ISource mSource;
	/**
	 * ChunkUtil stores "Selected" or "" here to mark selection; volatile makes a write visible to
	 * reads on other threads.
	 */
	private volatile String  mTag; //Internal UI tag if necessary;
	/**
	 * getExtra and setExtra both cope with a null map; setExtra recreates it on demand.
	 */
	Map mExtra = new HashMap(); //使用者Key/Value支援資訊;
	/**
	 * Fade offsets are stored as given and are not scaled by bpm, either here or in
	 * convertBPMInfo.
	 */
	long mFadeInOffest ,//Fade in
		 mFadeOutOffest; //Fade out
	
	/**
	 * The source object is shared with c, but extras go into this chunk's own map, so a later
	 * setExtra on either chunk does not show in the other.
	 */
	Chunk(Chunk c){
		this.mSource			= c.mSource;
		this.mStartPos			= c.mStartPos;
		this.mLength			= c.mLength;
		this.mSourceStartPos	= c.mSourceStartPos;
		this.mSourceLength		= c.mSourceLength;
		this.mIsLoop			= c.mIsLoop; 
		this.mIsMute			= c.mIsMute;
		if( c.mExtra != null )
			this.mExtra.putAll(c.mExtra);
		this.mTag				= c.mTag;
		this.mFadeInOffest		= c.mFadeInOffest;
		this.mFadeOutOffest		= c.mFadeOutOffest;
	}
	
	/**
	 * Each span is multiplied by bpm/120 and truncated: bpm 60 with startPos 1000 and length 400
	 * stores 500 and 200. The source length is taken from the playback length, and looping is off.
	 */
	Chunk(ISource source, long startPos, long lengh, long sourceStartPos, int bpm){
		this.mSource			= source;
		float scale1			= (float)bpm / 120.0f; //計算出音樂播放速率的scale;
		this.mStartPos			= (long)(startPos * scale1);
		this.mLength			= (long)(lengh * scale1);
		this.mSourceStartPos	= (long)(sourceStartPos * scale1);
		this.mSourceLength		= (long)(lengh * scale1);
		this.mIsLoop			= false;
		this.mTag				= "";
		this.mFadeInOffest		= 0;
		this.mFadeOutOffest		= 0;
	}
	/**
	 * Same scaling as above, but with an explicit source length and loop flag.
	 */
	Chunk(ISource source, long startPos, long lengh, long sourceStartPos, long sourceLength, boolean loop, int bpm){
		this.mSource			= source;
		float scale1			= (float)bpm / 120.0f; //計算出音樂播放速率的scale;
		this.mStartPos			= (long)(startPos * scale1);
		this.mLength			= (long)(lengh * scale1);
		this.mSourceStartPos	= (long)(sourceStartPos * scale1);
		this.mSourceLength		= (long)(sourceLength * scale1);
		this.mIsLoop			= loop;
		this.mTag				= "";
		this.mFadeInOffest		= 0;
		this.mFadeOutOffest		= 0;
	}
	/**
	 * With bpm 120 the scale is 1, so the values are stored unchanged.
	 */
	Chunk(ISource source, long startPos, long lengh, long sourceStartPos){
		this(source, startPos, lengh, sourceStartPos, 120);
	}
	Chunk(ISource source, long start , long length, long sourceStartPos, long sourceLength, boolean loop){
		this(source, start, length, sourceStartPos, sourceLength, loop, 120);
	}
	
	/**
	 * Deeper than the copy constructor: the source is cloned and the extras go into a new map.
	 * mSource must be non-null and every extras key a String, or this throws.
	 */
	public Object clone() throws CloneNotSupportedException {
		Chunk clone = (Chunk)super.clone();
		clone.mSource = (ISource)mSource.clone();
		clone.mExtra = new HashMap();
		for(Iterator it = mExtra.keySet().iterator();it.hasNext();){
			String key = (String)it.next();
			clone.mExtra.put(key, mExtra.get(key));
		}
		return clone;
	}
	
	@Override
	public long getStartPos() {
		return mStartPos;
	}
	
	@Override
	public long getStartPos(int bpm) {
		// Undoes the constructor scaling: 500 stored at bpm 60 gives 500*120/60 = 1000. The other
		// bpm getters work the same way.
		return (long)(mStartPos * 120.0f / (float)bpm);
	}

	@Override
	public long getLength() {
		return mLength;
	}
	
	@Override
	public long getLength(int bpm) {
		return (long)(mLength * 120.0f / (float)bpm);
	}
	
	@Override
	public long getSourceStartPos() {
		return mSourceStartPos;
	}
	
	@Override
	public long getSourceStartPos(int bpm){
		return (long)(mSourceStartPos * 120.0f / (float)bpm);
	}
	
	@Override
	public ISource getSource() {
		return mSource;
	}
	@Override
	public long getSourceLength() {
		return mSourceLength;
	}
	
	@Override
	public long getSourceLength(int bpm) {
		return (long)(mSourceLength * 120.0f / (float)bpm);
	}
	
	@Override
	public boolean isLoop(){
		return mIsLoop;
	}

	@Override
	public void setLoop(boolean isLoop) {
		mIsLoop = isLoop;
		if( mIsLoop )
			mSourceLength = mLength;
		else{
			mLength = mSourceLength;
		}
	}
	
	
	@Override
	public boolean isMute() {
		return mIsMute;
	}

	@Override
	public void setMute(boolean flag) {
		mIsMute = flag;
	}
	
	public void setTag(String tag){
		mTag = tag;
	}
	
	public String getTag(){
		return mTag;
	}
	
	public long getFadeInOffset(){
		return mFadeInOffest;
	}
	public long getFadeOutOffset(){
		return mFadeOutOffest;
	}
   
    public void setFadeInOffset(long start){
    	mFadeInOffest = start;
	}
    public void setFadeOutOffset(long end){
    	mFadeOutOffest = end;
	}
	
	@Override
	public String getExtra(String key) {
		return mExtra == null ? null : (String)mExtra.get(key);
	}

	@Override
	public void setExtra(String key, String value) {
		if( mExtra == null )
			mExtra = new HashMap();
		mExtra.put(key, value);
	}
	
	@Override
	public void convertBPMInfo(int targetBPM) {
		float scale1			= (float)targetBPM / 120.0f; //計算出音樂播放速率的scale;
		mStartPos = (long)(mStartPos * scale1);
		mLength = (long)(mLength * scale1);
		mSourceStartPos = (long)(mSourceStartPos * scale1);
		mSourceLength = (long)(mSourceLength * scale1);
		
		mSource.convertBPM(targetBPM);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[").append(Chunk.class.getSimpleName()).append(" : ");
		sb.append("StartPos: ").append(getStartPos()).append(" | ");
		sb.append("Length: ").append(getLength()).append("|");
		sb.append("SourceStartPos: ").append(getSourceStartPos()).append("|");
		sb.append("SourceLength: ").append(getSourceLength()).append("]");
		
		return sb.toString();
	}

}
