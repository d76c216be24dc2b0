/*
 * Chooses how ComposeContextImpl finds its section: by tag matching or by index.
 */
package com.sec.musicstudio.composer.state;

enum ComposeMode {
	HASH_TAG,
	FORM_ID
}
