/*
 * Lets pickBestMatch score patterns and sections alike by their tag lists.
 */
package com.sec.musicstudio.composer.model2;

import java.util.ArrayList;

public interface Taggable {
	ArrayList getTags();
}
