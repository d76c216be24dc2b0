/*
 * Hands out channel indices 0 to 15, each slot marked used or free. assignChannel takes the lowest
 * free index and throws once all sixteen are taken; clearChannel frees an index, and setChannel
 * marks a chosen index as used.
 */
package com.sec.soloist.doc;

import android.util.Log;

/**
 * 채널 인덱스를 관리해주는 클래스
 * 
 */
public class ChannelManager
{
	/**
	 * Debug
	 */
	private final static String TAG = "ChannelManager";
	public final static int MAX_CH = 16;
	private Channel[] mChannel = new Channel[MAX_CH];

	public ChannelManager()
	{
		for (int i = 0; i < mChannel.length; i++)
		{
			mChannel[i] = new Channel();
		}
	}

	public int assignChannel()
	{
		for (int i = 0; i < MAX_CH; i++)
		{
			if (mChannel[i].mIsUsed == false)
			{
				mChannel[i].mIsUsed = true;
				Log.i("ChannelManager", i + " channel index assigned.");
				return i;
			}
		}
		throw new IllegalStateException("Not enough channel");
	}

	public void clearChannel(int index)
	{
		Log.i("ChannelManager", index + " channel released.");
		mChannel[index].clear();
	}
	
	public void setChannel(int index)
	{
		mChannel[index].clear();
		mChannel[index].mIsUsed = true;
	}

	private static class Channel
	{
		boolean mIsUsed = false;

		void clear()
		{
			mIsUsed = false;
		}
	}
}
