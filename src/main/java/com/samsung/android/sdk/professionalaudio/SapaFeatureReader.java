/*
 * Builds a table of device feature flags and answers lookups by numeric id. Construction reads an
 * XML file at a fixed path. The root element there must be feed, and each feature child with name
 * and value attributes is stored at the slot its name maps to. A missing file, malformed XML or
 * read error replaces the table with defaults chosen by the API level. The features field is the
 * shared state: loadFeatures replaces it and isSupported reads it.
 */
package com.samsung.android.sdk.professionalaudio;

import android.util.Log;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class SapaFeatureReader implements FeatureSupportChecker
{
	/**
	 * Passing null to require skips the namespace check, so only the element name is matched.
	 */
	private static final String namespace = null;
	/**
	 * Feature entries indexed by Sapa id; a null slot means that id had no entry.
	 */
	private Vector features;

	/**
	 * Loads at once. apiLevel only matters when defaults are used.
	 */
	public SapaFeatureReader(int apiLevel)
	{
		loadFeatures(apiLevel);
	}

	/**
	 * Maps a name from the file to its Sapa id by exact, case-sensitive match; any other name
	 * yields 0, so that feature is stored in slot 0.
	 */
	private int indexOfFeature(String name)
	{
		if (name.compareTo("support_low_latency") == 0) {
			return Sapa.SUPPORT_LOW_LATENCY;
		} else if(name.compareTo("support_mid_latency") == 0) {
			return Sapa.SUPPORT_MID_LATENCY;
		} else if(name.compareTo("support_high_latency") == 0) {
			return Sapa.SUPPORT_HIGH_LATENCY;
		} else if(name.compareTo("support_capture_device") == 0) {
			return Sapa.SUPPORT_CAPTURE_DEVICE;
		} else if(name.compareTo("support_dummy_mode") == 0) {
			return Sapa.SUPPORT_DUMMY;
		} else if(name.compareTo("support_playback_device") == 0) {
			return Sapa.SUPPORT_PLAYBACK_DEVICE;
		} else if(name.compareTo("support_boost_mode") == 0) {
			return Sapa.SUPPORT_BOOST_MODE;
		} else if(name.compareTo("support_samplerate_48000") == 0) {
			return Sapa.SUPPORT_SAMPLE_RATE_48000;
		} else if(name.compareTo("support_samplerate_44100") == 0) {
			return Sapa.SUPPORT_SAMPLE_RATE_44100;
		} else if(name.compareTo("support_in_out_ports") == 0) {
			return Sapa.SUPPORT_IN_OUT_PORTS;
		} else if(name.compareTo("support_idle_power_saving_mode") == 0) {
			return Sapa.SUPPORT_IDLE_POWER_SAVING_MODE;
		} else if(name.compareTo("support_internal_client") == 0) {
			return Sapa.SUPPORT_INTERNAL_CLIENT;
		} else {
			return 0;
		}
	}

	private Vector readFeatures(InputStream in) throws IOException, XmlPullParserException
	{
		Vector features = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			// With namespace processing off, getName returns the tag as written, which is what the
			// name checks compare against.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			// Advances to the root start tag so the overload below can require feed.
			parser.nextTag();
			features = readFeatures(parser);
		} finally {
			in.close();
		}

		return features;
	}

	private Vector readFeatures(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		// Twenty null slots are created up front so set() can place ids 0 to 19 directly without
		// growing the vector.
		Vector entries = new Vector(20);
		entries.setSize(20);
		parser.require(XmlPullParser.START_TAG,  namespace, "feed");
		// Each child is consumed through its own end tag, so the first END_TAG seen here is the
		// closing feed tag.
		while (parser.next() != XmlPullParser.END_TAG) {
			// Text, whitespace and other non-start events between children are ignored.
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			String name = parser.getName();
			if (name != null && name.equals("feature")) {
				Feature f = readFeature(parser);
				int index = indexOfFeature(f.name);
				try {
					// Vector.set throws when the index is at or beyond the current size. If the
					// index is past the end, the vector is grown and the feature is added at that
					// index; for example, index 25 with size 20 grows to 25 slots and adds at 25.
					entries.set(index, f);
				} catch (ArrayIndexOutOfBoundsException exception) {
					if (index > entries.size()) {
						entries.setSize(index);
						entries.add(index, f);
					}
				}
			} else {
				// Unrecognised elements are skipped together with all their nested content.
				skipElement(parser);
			}
		}
		return entries;
	}

	/**
	 * Reads one empty feature element and leaves the parser on its end tag, which the loop in
	 * readFeatures relies on.
	 */
	private Feature readFeature(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		String fname = "";
		String value = "";

		parser.require(XmlPullParser.START_TAG, namespace, "feature");
		String name = parser.getName();
		if (name.equals("feature")) {
			fname = parser.getAttributeValue(null, "name");
			value = parser.getAttributeValue(null, "value");
			// A feature missing either attribute fails the whole file, so loadFeatures falls back
			// to defaults.
			if (fname == null || value == null) {
				throw new XmlPullParserException("feature without name or value", parser, null);
			}
			// nextTag must land on the matching end tag; a child element or non-whitespace text
			// inside feature causes an XmlPullParserException.
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, namespace, "feature");

		// Only the exact text true enables a feature; True, 1 or yes all give false.
		return new Feature(fname, value.contentEquals("true"));
	}

	/**
	 * Defaults for when the file cannot be used. The first nine features are off. Higher API
	 * levels turn on more: 2 turns on in/out ports, 3 also idle power saving, 4 and above also the
	 * internal client.
	 */
	private void useDefaults(int apiLevel)
	{
		Vector entries = new Vector(20);
		entries.setSize(20);
		entries.add(Sapa.SUPPORT_LOW_LATENCY, new Feature("support_low_latency", false));
		entries.add(Sapa.SUPPORT_MID_LATENCY, new Feature("support_mid_latency", false));
		entries.add(Sapa.SUPPORT_HIGH_LATENCY, new Feature("support_high_latency", false));
		entries.add(Sapa.SUPPORT_CAPTURE_DEVICE, new Feature("support_capture_device", false));
		entries.add(Sapa.SUPPORT_DUMMY, new Feature("support_dummy_mode", false));
		entries.add(Sapa.SUPPORT_PLAYBACK_DEVICE, new Feature("support_playback_device", false));
		entries.add(Sapa.SUPPORT_BOOST_MODE, new Feature("support_boost_mode", false));
		entries.add(Sapa.SUPPORT_SAMPLE_RATE_48000, new Feature("support_samplerate_48000", false));
		entries.add(Sapa.SUPPORT_SAMPLE_RATE_44100, new Feature("support_samplerate_44100", false));

		if (apiLevel >= 2) {
			entries.add(Sapa.SUPPORT_IN_OUT_PORTS, new Feature("support_in_out_ports", true));
		} else {
			entries.add(Sapa.SUPPORT_IN_OUT_PORTS, new Feature("support_in_out_ports", false));
		}

		if (apiLevel >= 3) {
			entries.add(Sapa.SUPPORT_IDLE_POWER_SAVING_MODE, new Feature("support_idle_power_saving_mode", true));
		} else {
			entries.add(Sapa.SUPPORT_IDLE_POWER_SAVING_MODE, new Feature("support_idle_power_saving_mode", false));
		}

		if (apiLevel >= 4) {
			entries.add(Sapa.SUPPORT_INTERNAL_CLIENT, new Feature("support_internal_client", true));
		} else {
			entries.add(Sapa.SUPPORT_INTERNAL_CLIENT, new Feature("support_internal_client", false));
		}

		features = entries;
	}

	/**
	 * Consumes the current element and everything inside it by tracking nesting depth; for
	 * <a><b/></a>, depth goes 1, 2, 1, 0 and the loop stops on the closing a tag.
	 */
	private void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
				case XmlPullParser.END_TAG:
					depth--;
					break;
				case XmlPullParser.START_TAG:
					depth++;
					break;
			}
		}
	}

	@Override
	public boolean isSupported(int id)
	{
		boolean ret = false;

		// With no table, every id reports unsupported.
		if (features == null) {
			return ret;
		}
		// Ids outside the vector, including negative ones, and empty slots both report false.
		try {
			Feature f = (Feature) features.get(id);
			if (f == null)
				ret = false;
			else
				ret = f.enabled;
		} catch (IndexOutOfBoundsException exception) {
			ret = false;
		}

		return ret;
	}

	/**
	 * Returns true only if the file was parsed. Any failure installs the defaults for apiLevel and
	 * returns false.
	 */
	public boolean loadFeatures(int apiLevel)
	{
		boolean ret = true;
		File tempFile = new File("/etc/sapa_feature.xml");
		InputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(tempFile));
			// The table is assigned only after a full parse; on an exception the matching catch
			// installs defaults instead.
			features = readFeatures(in);
		}
		catch (FileNotFoundException exception) {
			ret = false;
			Log.i("JAM", "feature file is not existed on your device. Default setting will be set.");
			useDefaults(apiLevel);
		}
		catch (XmlPullParserException exception) {
			ret = false;
			Log.i("JAM", "feature parsing error. Default setting will be set.");
			useDefaults(apiLevel);
		}
		catch (IOException exception) {
			ret = false;
			Log.i("JAM", "feature io error. Default setting will be set.");
			useDefaults(apiLevel);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.i("JAM", "feature io error.. Default setting will be set.");
					useDefaults(apiLevel);
				}
			}
		}
		return ret;
	}

}
