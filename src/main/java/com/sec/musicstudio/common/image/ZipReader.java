/*
 * Indexes the entries of a zip archive on disk by name and opens streams on them. The constructor
 * opens the archive through getZipFile, which caches a single ZipFile, and leaves it open. If that
 * open fails, the name map stays empty and every lookup misses. openEntry reuses the cached
 * handle, and after close drops it, the next openEntry or open call reopens the same path. The
 * name map is built once at construction and is not changed by close.
 */
package com.sec.musicstudio.common.image;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipReader {

	private ZipFile zipFile;
	private String path;
	private HashMap entries;

	public ZipReader(String path){
		entries = new HashMap();
		this.path = path;

		try {
			ZipFile file = getZipFile();
			Enumeration<? extends ZipEntry> entities = file.entries();

			while (entities.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entities.nextElement();
				entries.put(entry.getName(), entry);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	public String getPath(){
		return path;
	}

	public long getEntrySize(String entryName){
		long ret = 0;

		// Returns 0 for a name not in the archive; ZipEntry.getSize itself gives -1 when the size
		// is unknown.
		ZipEntry entry = (ZipEntry) entries.get(entryName);
		if (entry != null) {
			ret = entry.getSize();
		}

		return ret;
	}

	public InputStream openEntry(String entryName, String[] extensions){
		InputStream ret = null;

		ZipEntry entry = (ZipEntry) entries.get(entryName);

		// Falls back to appending each extension in array order and takes the first hit, e.g.
		// "cover" with {".png", ".jpg"} tries "cover", then "cover.png", then "cover.jpg".
		if(entry == null && extensions != null){
			int index = 0;
			while(entry == null && index < extensions.length){
				entry = (ZipEntry) entries.get(entryName + extensions[index]);

				index++;
			}
		}

		if(entry != null) { 
			try {
				ret = getZipFile().getInputStream(entry);
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}

		return ret;
	}

	public InputStream openEntryByName(String entryName){
		return openEntry(entryName, null);
	}

	public String[] getEntryNames(){
		return (entries != null) ? (String[]) entries.keySet().toArray(new String[entries.size()]) : new String[0];
	}

	public boolean open(){
		boolean result = false;

		try {
			zipFile = getZipFile();

			if(zipFile != null){
				result = true;
			}
		} catch(IOException e){
			Log.i("ZipUtil", "Zip file not exist.");
		}

		return result;
	}

	public synchronized void close() {
		if( zipFile != null ){
			try {
				zipFile.close();
				zipFile = null;
			} catch(IOException e) {
				e.printStackTrace();
			} 
		}
	}

	private synchronized ZipFile getZipFile() throws IOException {
		if (zipFile == null) {
			zipFile = new ZipFile(path);
		}

		return zipFile; 
	}
}
