/*
 * Holds a GearAgent in a binder so that bound clients can reach it.
 */
package com.sec.musicstudio.gear;

import android.os.Binder;

public class AgentBinder extends Binder{
    final GearAgent agent;

    public AgentBinder(GearAgent agent) {
        this.agent = agent;
    }

}
