/*
 * Something that can open an InputStream when asked.
 */
package com.sec.musicstudio.composer.source;

import java.io.InputStream;

public interface StreamSource {
	public abstract InputStream open();
}
