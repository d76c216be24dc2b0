/*
 * Handler that, on every message whatever its code, checks whether the service has an active
 * musician context and plays a silent sound when that context becomes active again.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ServiceStateHandler extends Handler{
	
	/**
	 * Reference to service
	 */
	WeakReference<MusicStudioService> serviceRef;

	/**
	 * Starts true, so a first active check plays nothing; the sequence active, inactive, active
	 * plays the sound once, on the third message.
	 */
	private Boolean wasActive = true;
	
	public ServiceStateHandler(MusicStudioService service){
		this.serviceRef = new WeakReference<MusicStudioService>(service);
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		
		final MusicStudioService service = serviceRef.get();
		if (service == null) {
			return;
		}
		if (service.hasActiveMusicianContext()){
			if(!wasActive){
				service.playSilentSound();
				wasActive = true;
			}
		}else{
			wasActive = false;
		}
	}
}
