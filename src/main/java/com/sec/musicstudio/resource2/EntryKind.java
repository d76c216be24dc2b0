/*
 * Marks which map of a kit item an XML entry fills.
 */
package com.sec.musicstudio.resource2;

enum EntryKind {
	IMAGE,
	TEXT,
	VALUE
}
