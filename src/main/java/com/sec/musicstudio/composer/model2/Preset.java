/*
 * Describes a loaded preset: tempo, bars, tracks by name, patterns, channels and variants, backed
 * by a zip archive through BaseStorage with MusicPackManager as its storage. Samples are gathered
 * from the main channel and the channels map, assets are read straight from the archive, and
 * deepCopy gives a copy with its own patterns and variant mapping. pickBestMatch is a static
 * helper that chooses among Taggable items by how many of the wanted tags they carry.
 */
package com.sec.musicstudio.composer.model2;

import android.util.SparseArray;

import com.sec.musicstudio.common.image.ZipUtil;
import com.sec.musicstudio.composer.model.MusicPackManager;
import com.sec.musicstudio.resource.storage.BaseStorage;
import com.sec.musicstudio.addon.install.StorageInterface;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

public class Preset extends BaseStorage implements Cloneable {
	String title;
	String author;
	int tempo;
	int timeSignature;
	int bars;
	Channel channel;
	boolean dirty = false;
	HashMap tracksByName;
	ArrayList patterns;
	SparseArray channels;
	SparseArray variants;

	Preset() {
		tracksByName = new HashMap<String, Track>();
		patterns  = new ArrayList<Pattern2>();
		channels = new SparseArray<Channel>();
		variants = new SparseArray<Variant>();
	}

	Preset(File storageFile1) {
		tracksByName = new HashMap<String, Track>();
		patterns  = new ArrayList<Pattern2>();
		channels = new SparseArray<Channel>();
		variants = new SparseArray<Variant>();

		// The archive is opened only when the file exists; otherwise archive keeps whatever value
		// BaseStorage gives it.
		if (storageFile1.exists()) {
			archive = ZipUtil.openZip(storageFile1.getAbsolutePath());
		}
	}

	@Override
	protected StorageInterface getStorage() {
		return MusicPackManager.getInstance();
	}

	public String getTags() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public int getTempo() {
		return tempo;
	}

	public int getTimeSignature() {
		return timeSignature;
	}

	public int getBars() {
		return bars;
	}

	public HashMap getTracksByName() {
		return tracksByName;
	}

	public ArrayList getPatterns() {
		return patterns;
	}

	public Channel getChannel() {
		return channel;
	}

	public SparseArray getChannels() {
		return channels;
	}

	public SparseArray getVariants() {
		return variants;
	}

	public InputStream openAsset(String path) {
		// Delegates to the archive set up in the constructor, looking the entry up by its name
		// inside the zip.
		return getArchive().openEntryByName(path);
	}

	// Returns all samples referenced by the channel + subchannels
	public ArrayList getSamples() {
		// The map keys remove duplicates; Sample does not override equals or hashCode, so one
		// Sample object listed by several channels appears once, while two separate Sample objects
		// with the same file both stay.
		HashMap uniqueSamples = new HashMap<Sample, Object>();

		if (channel != null) {
			ArrayList samples = channel.getSamples();
			for (Object o : samples) {
				Sample sample = (Sample) o;
				uniqueSamples.put(sample, null);
			}
		}

		int size = channels.size();
		for (int i = 0; i < size; i++) {
			// keyAt walks the SparseArray by position, so channel ids need not be contiguous; null
			// channel entries and null sample lists are skipped.
			Channel ch = (Channel) channels.get(channels.keyAt(i));
			ArrayList samples = ch != null ? ch.getSamples() : null;
			if (samples != null) {
				for (Object o : samples) {
					Sample sample = (Sample) o;
					uniqueSamples.put(sample, null);
				}
			}
		}

		Set keys = uniqueSamples.keySet();
		// The order follows HashMap iteration, not channel order.
		return new ArrayList<Sample>(keys);
	}

	// Picks a random one among the patterns sharing the most of the given tags
	public static Taggable pickBestMatch(Taggable[] patterns, Tag[] tags) {
		// Stays null for a null or empty array.
		Taggable result = null;

		if (patterns != null && patterns.length > 0) {
			// Every pattern starts as a candidate, so when no tag matches at all, or tags is
			// empty, the pick is made among all patterns.
			ArrayList bestPatterns = new ArrayList (Arrays.asList(patterns));
			int maxMatches = 0;

			for (Taggable pattern : patterns) {
				ArrayList patternTags = pattern.getTags();

				int matches = 0;
				// Counts are compared after each tag rather than once per pattern; because a count
				// only grows, a pattern ends in bestPatterns only if its final count equals the
				// highest. Example: query [pop, happy], A has [pop], B has [pop, happy]: A cuts
				// the list to [A] with max 1, B joins at pop as [A, B], then reaches 2 at happy
				// and cuts it to [B].
				for (Tag tag : tags) {
					if (patternTags.contains(tag))
						matches++;

					if (matches == maxMatches) {
						// The contains check stops a pattern being added again on later tags while
						// its count stays at the maximum, which would weight the random pick
						// toward it.
						if (!bestPatterns.contains(pattern))
							bestPatterns.add(pattern);
					} else if (matches > maxMatches) {
						bestPatterns.clear();
						bestPatterns.add(pattern);
						maxMatches = matches;
					}
				}
			}

			// A new Random is made on each call, and ties are broken uniformly among the
			// candidates.
			result = (Taggable) bestPatterns.get((new Random()).nextInt(bestPatterns.size()));
		}

		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return deepCopy();
	}

	public Preset deepCopy() throws CloneNotSupportedException {
		// Only patterns and variants are replaced below, so tracksByName, channels and channel
		// remain whatever super.clone() returned.
		Preset other = (Preset) super.clone();

		other.patterns = new ArrayList<Pattern2>();
		for (Object p : patterns) {
			// Each Pattern2 gets its own tag lists via Pattern2.clone.
			Pattern2 cloned = (Pattern2) ((Pattern2) p).clone();
			other.patterns.add(cloned);
		}

		// SparseArray.clone copies the id-to-Variant mapping but not the Variant objects, which
		// both presets then share.
		other.variants = variants.clone();

		return other;
	}
}
