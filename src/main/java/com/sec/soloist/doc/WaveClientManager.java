/*
 * Tracks which wave-output client slots are in use, in one shared instance created at class load.
 * assignWaveClient hands out the lowest free slot and marks it used, clearWaveClient frees a slot
 * and tells the driver to clear it, and isUsedWaveClient reports a slot's state. The active slot
 * count starts at the array size and can be changed with setWaveClientCnt.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.port.SolLog;
import com.sec.soloist.driver.Message;

import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$WaveOut;
import com.sec.soloist.driver.Message$WaveOut$Cmd;
import com.sec.soloist.driver.Message$WaveOut$WaveCommand;
import com.sec.soloist.driver.Message$WaveOut$WaveCommand$Cmd;
public class WaveClientManager {	
	public static WaveClientManager getInst() {
		return sInst;
	}
	
	private static WaveClientManager sInst = new WaveClientManager();
	private WaveClient[] mWaveClient;
	/**
	 * Must not exceed Config.MAX_WAVEJACKCLIENT, the array length, or the loops below index past
	 * the array.
	 */
	private int mWaveClientCnt = Config.MAX_WAVEJACKCLIENT;
	
	public void setWaveClientCnt(int cnt){
		mWaveClientCnt = cnt;
	}
	
	private WaveClientManager() {
		mWaveClient = new WaveClient[Config.MAX_WAVEJACKCLIENT];
		for (int idx = 0; idx < mWaveClient.length; idx++) {
			mWaveClient[idx] = new WaveClient();
		}
	}
	
	//return num
	public int assignWaveClient(){
		// Returns -1 when every slot below the active count is used; e.g. with slots 0 and 1 used,
		// it returns 2.
		int num = -1;
		for(int idx = 0; idx < mWaveClientCnt; idx++){
			if(mWaveClient[idx].mIsUsed==false){
				num=idx;
				mWaveClient[idx].mIsUsed=true;
				break;
			}
		}
		return num;
	}
	
	/**
	 * num must be a valid slot index; the slot is freed locally before the driver gets the CLEAR
	 * command.
	 */
	public void clearWaveClient(int num){
		mWaveClient[num].clear();
		
		Message$Command cmd = Message$Command.newBuilder()
				.setType(Message$Command$Cmd.WAVE_OUT)
				.setWaveOut(Message$WaveOut.newBuilder()
						.setType(Message$WaveOut$Cmd.WAVE_COMMAND)
						.setWaveCommand(Message$WaveOut$WaveCommand.newBuilder()
								.setIndex(num)
								.setType(Message$WaveOut$WaveCommand$Cmd.CLEAR)
								)
				).build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());
		SolLog.d("WaveClientManager", "clearWaveClient num["+num+"] ");
	}
	
	public boolean isUsedWaveClient(int num){
		boolean isUsed;
		
		if(num<0 || num>=mWaveClientCnt)
			isUsed = false;
		else 
			isUsed = mWaveClient[num].mIsUsed;
		
		return isUsed;
	}
	
	public void clear(){
		for(int idx = 0; idx < mWaveClientCnt; idx++){
			clearWaveClient(idx);
		}
	}

	static class WaveClient {
		
		WaveClient() {
			clear();
		}
		
		void clear(){
			mIsUsed = false;
		}
		
		boolean mIsUsed;
		
	}
}
