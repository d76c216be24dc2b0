/*
 * Hands out consecutive ints from zero; each next call returns one.
 */
package com.sec.musicstudio.resource2;

class IdCounter
{
	private int counter = 0;
	
	final int next() 
	{
		return this.counter++;
	}
}
