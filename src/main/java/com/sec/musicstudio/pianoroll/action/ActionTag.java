/*
 * Empty package-private interface; it declares no members.
 */
package com.sec.musicstudio.pianoroll.action;

interface ActionTag {
}
