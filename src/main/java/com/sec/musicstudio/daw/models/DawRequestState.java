/*
 * Five states a request can hold: created, running, cancelled, failed, finished.
 */
package com.sec.musicstudio.daw.models;

public enum DawRequestState {
	CREATED,
	RUNNING,
	CANCELLED,
	FAILED,
	FINISHED
}
