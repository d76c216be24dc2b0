/*
 * Keeps music pack records in a content provider table keyed by package name, and caches each
 * locally saved pack's preset under its row id. savePack and saveWebPack both go through
 * upsertPack, which updates an existing row or inserts one and then reads back its _id. savePack
 * also fills columns derived from the preset. Tag searches build a LIKE filter over the web and
 * local tag columns. Bundled package names, seeded at construction, mark saved packs as free.
 */
package com.sec.musicstudio.composer.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.composer.model2.Preset;
import com.sec.musicstudio.composer.model2.Sample;
import com.sec.musicstudio.composer.model2.Tag;
import com.sec.musicstudio.resource.BundlePack;
import com.sec.musicstudio.resource.ResourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PackRepository {
	
	/**
	 * Maps row id to PackEntry; savePack fills it, removePack drops entries and getPack reads
	 * them.
	 */
	private HashMap entriesById;
	/**
	 * Keys are bundled package names with null values, so the map acts as a set that flags saved
	 * packs as free.
	 */
	private HashMap installedPackages;
	private Uri contentUri;
	private final Tag[] lengths = {Tag.length_short, Tag.length_medium, Tag.length_long};
	/**
	 * Length tag ids, each followed by an underscore; for example, ids 7, 8 and 9 would give
	 * "7_8_9_". It is appended to every local tag string.
	 */
	private final String lengthKey;
	
	public PackRepository() {
		entriesById = new HashMap();
		installedPackages = new HashMap();
		contentUri = Uri.parse("content://com.sec.musicstudio.provider.MusicPackProvider/");
		BundlePack[] values = BundlePack.values();
		int len, i;
		for (len = values.length, i = 0; i < len; ++i)
			installedPackages.put(values[i].packageName, null);

		StringBuilder sb = new StringBuilder();
		for (Tag tag : lengths)
			sb.append(tag.getId()).append("_");
		lengthKey = sb.toString();
	}
	
	/**
	 * Writes the pack row with preset-derived columns and flags, then caches the preset under the
	 * id that upsertPack returns. Saving the same package again updates its row and replaces the
	 * cache entry under that id.
	 */
	int savePack(String packPath, String packageName, Preset preset, boolean installed, boolean isNoneApk) {
		ContentValues values = buildPackValues(packPath, packageName, preset);
		values.put("installed", installed ? 1 : 0);
		values.put("is_none_apk", isNoneApk ? 1 : 0);
		if (getInstalledPackages().containsKey(packageName))
			values.put("is_free", 1);
		int id = upsertPack(packageName, values);
		entriesById.put(id, new PackEntry(id, preset));
		return id;
	}
	
	/**
	 * Reads the row first so it can drop the cached entry and pick a path: web packs keep their
	 * row with installed set to 0, and other packs are deleted. An unknown package changes
	 * nothing.
	 */
	void removePack(String packageName) {
		ContentResolver resolver = GlobalResources.getContext().getContentResolver();
        Cursor cursor = queryPackByName(packageName);
        int apkId;
        boolean isWeb;
        if (cursor != null && cursor.getCount() > 0) {
        	cursor.moveToFirst();
        	apkId = cursor.getInt(cursor.getColumnIndex("_id"));
        	entriesById.remove(apkId);
        	isWeb = cursor.getInt(cursor.getColumnIndex("is_web")) == 1;
        	if (isWeb) {
        		ContentValues values = new ContentValues();
        		values.put("installed", 0);
        		resolver.update(contentUri, values, "package_name = ?", new String[] {packageName});
        	} else {
	        	resolver.delete(contentUri, "package_name = ?", new String[] {packageName});
        	}
        }
        // Closed on both the found and not-found paths.
        if (cursor != null)
        	cursor.close();
	}
	
	/**
	 * Stores a store-listed pack without preset data; is_free is 1 only when price is exactly 0.
	 */
	int saveWebPack(String packageName, String packName, String instruments, String producer, float price) {
		ContentValues values = new ContentValues();
		values.put("package_name", packageName);
		values.put("tentative_name", packName);
		values.put("hash_tags_web", instruments);
		values.put("publisher", producer);
		values.put("is_web", 1);
		values.put("is_free", price == 0.0f ? 1 : 0);
		return upsertPack(packageName, values);
	}
	
	/**
	 * Chooses update or insert by whether a row with this package name exists; after an insert it
	 * queries again to read _id rather than using the insert result.
	 */
	private int upsertPack(String packageName, ContentValues values) {
        ContentResolver resolver = GlobalResources.getContext().getContentResolver();
        Cursor cursor = queryPackByName(packageName);
        if (cursor != null && cursor.getCount() > 0) {
			resolver.update(contentUri, values, "package_name = ?",
					new String[] {packageName});
        } else {
	        resolver.insert(contentUri, values);
	        if (cursor != null)
	        	cursor.close();
	        cursor = queryPackByName(packageName);
        }
		// Both paths leave a cursor on the package's rows; the first row's _id is returned.
		cursor.moveToFirst();
		int id = cursor.getInt(cursor.getColumnIndex("_id"));
		cursor.close();
		return id;
	}
	
	/**
	 * Maps preset fields onto table columns and derives two underscore-separated strings: local
	 * tags and instrument codes.
	 */
	private ContentValues buildPackValues(String packPath, String packageName, Preset preset) {
		ContentValues values = new ContentValues();
		values.put("pack_path", packPath);
		values.put("package_name", packageName);
		values.put("dp_name", preset.getTags());
		values.put("bpm", preset.getTempo());
		values.put("bar", preset.getTimeSignature());
		values.put("beat", preset.getBars());
		values.put("producer", preset.getAuthor());

		// tags of the pack, followed by the length tags
		StringBuilder sb = new StringBuilder();
		// Keys of the tracks-by-name map are Tags; each id is followed by an underscore, then
		// lengthKey is appended.
		for (Tag tag : (Set<Tag>) preset.getTracksByName().keySet())
			sb.append(tag.getId()).append("_");
		values.put("hash_tags_local", sb.toString() + lengthKey);

		// extract instruments from samples
		ArrayList<Sample> samples = preset.getSamples();
		// Used as a set, so each instrument code appears once; output order follows HashMap
		// iteration, not sample order.
		HashMap unique = new HashMap();
		for (Sample sample : samples) {
			// Loop samples contribute the id of their drawing resource; other samples get one of
			// two fixed codes, depending on whether they have a non-empty file name.
			if (sample.isLoop())
				unique.put(ResourceManager.getDrawingResource(sample.getFileName()).getId(), null);
			else
				unique.put((sample.getFileName() != null && !sample.getFileName().isEmpty()) ? 12000 : 13000, null);
		}

		// build unique list of instruments
		sb = new StringBuilder();
		for (Integer instrument : (Set<Integer>) unique.keySet())
			sb.append(instrument).append("_");
		values.put("instruments", sb.toString());
		
		return values;
	}
	
	/**
	 * Returns a cursor over all columns of rows with this package name; callers must close it.
	 */
	Cursor queryPackByName(String packageName) {
		return GlobalResources.getContext().getContentResolver().query(
				contentUri,
				null, "package_name = ?",
				new String[] {packageName}, null, null);
	}
	
	/**
	 * Collects the distinct integer tokens from the tag strings of every row matching all given
	 * ids. It reads hash_tags_web and falls back to hash_tags_local when that is null.
	 */
	Set getPackIdsByTags(int[] tagIds) {
		Cursor cursor = queryPacksByTags(tagIds, new String[] {"hash_tags_web", "hash_tags_local"});
		HashMap unique = new HashMap();
		if (cursor.moveToFirst()) {
			int idxWeb = cursor.getColumnIndex("hash_tags_web");
			int idxLocal = cursor.getColumnIndex("hash_tags_local");
			do {
				String tags = cursor.getString(idxWeb);
                if (tags == null)
                    tags = cursor.getString(idxLocal);
				// Splitting "4_9_" yields "4" and "9"; any token that is not an integer is skipped
				// by the empty catch.
				for (String tagId : tags.split("_")) {
					try {
						unique.put(Integer.valueOf(tagId), null);
					} catch (NumberFormatException e) {}
				}
			} while (cursor.moveToNext());
			
		}
		
		cursor.close();
		return unique.keySet();
	}
	
    /**
     * Null or empty tagIds leave the selection null, so every row is returned.
     */
    Cursor queryPacksByTags(int[] tagIds, String[] fields) {
    	String predicate = null;
		if (tagIds != null && tagIds.length != 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < tagIds.length; ++i) {
				// For ids {3, 5} this builds "(hash_tags_web LIKE '%3%' OR hash_tags_local LIKE
				// '%3%') AND (same for 5)", so a row must match every id.
				sb.append("(")
					.append("hash_tags_web")
					.append(" LIKE '%").append(tagIds[i]).append("%' OR ")
					.append("hash_tags_local")
					.append(" LIKE '%").append(tagIds[i]).append("%')");

				if (i + 1 < tagIds.length)
					sb.append(" AND ");
			}
			predicate = sb.toString();
		}
		
		return GlobalResources.getContext().getContentResolver().query(
				contentUri,
				fields, predicate,
				null, null, null);
    }
    
    /**
     * Returns deepCopy() of the cached preset. For an unknown id, get returns null, the
     * dereference throws, and the catch makes the result null.
     */
    Preset getPack(int packId) {
    	Preset pack = null;
    	try {
    		pack = ((PackEntry)entriesById.get(packId)).pack.deepCopy();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return pack;
    }
    
    /**
     * Returns the live map, not a copy.
     */
    HashMap getInstalledPackages() {
    	return installedPackages;
    }
	
}
