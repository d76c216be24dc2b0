/*
 * Subclass of MusicStudioService that adds nothing and inherits all of its behavior.
 */
package com.sec.musicstudio.common;

public class MusicStudioServiceDummy extends MusicStudioService {

}
