/*
 * Builds a Preset from a music pack XML document, read with an XmlPullParser. The public parse
 * methods put a fresh Preset in the pack field and pass the stream to readPack. readPack walks the
 * top-level start tags and hands each container element to a reader method. Each reader starts on
 * its container's start tag, consumes events up to the matching end tag and writes into pack, so
 * the outer loop resumes just after that block. Because every parse call replaces pack, one parse
 * must finish before the next starts on the same instance.
 */
package com.sec.musicstudio.composer.model2;

import android.util.Log;

import com.sec.musicstudio.resource.DrawingResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.soloist.doc.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MusicPackParser {
	
	private final String tag = "MusicPackParser";
	private Preset pack;

	/**
	 * Maps each InstrumentType2 label to its constant so that a track's type attribute can be
	 * resolved; the map is raw, so lookups are cast.
	 */
	private HashMap typeByName = new HashMap();
	/**
	 * Maps each effect key to its index in EffectParam.effectKeys, which becomes the effect id
	 * stored on a channel.
	 */
	private HashMap effectIdByName = new HashMap();
	
	/**
	 * If two labels or keys are equal, the later entry overwrites the earlier one.
	 */
	public MusicPackParser() {
		for (InstrumentType2 type : InstrumentType2.values()) {
			typeByName.put(type.label, type);
		}
		
		for (int i=0; i<EffectParam.effectKeys.length; i++) {
			effectIdByName.put(EffectParam.effectKeys[i], i);
		}
	}
	
	/**
	 * Returns null if the file cannot be opened or the document fails to parse.
	 */
	public Preset parseFile(String name, File file) {
	    try (FileInputStream in = new FileInputStream(file)) {
	    	return parseStreamWithName(name, in);
	    } catch (IOException e) {
			e.printStackTrace();
		}
	    return null;
	}
	
	/**
	 * The preset is bound to the file, marked dirty and named after the file's name.
	 */
	public Preset parseStreamWithFile(File file, InputStream in) {
	    pack = new Preset(file);
	    pack.dirty = true;
	    pack.setName(file.getName());
		return readPack(in);		
	}
	
	public Preset parseStreamWithName(String name, InputStream in) {
		pack = new Preset();
		pack.setName(name);
		return readPack(in);
	}
	
	/**
	 * Returns null for a null stream or on any parse failure, and the partly filled pack is then
	 * discarded. The stream is closed here in every case once it is non-null.
	 */
	private Preset readPack(InputStream in) {
	    if(in != null) {
	        try {
	            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
	            XmlPullParser parser = factory.newPullParser();
	            parser.setInput(in, null);
	            int eventType = parser.getEventType();
	            
	            // Only start tags are acted on; text, end tags and unknown elements are skipped by
	            // advancing.
	            while (eventType != XmlPullParser.END_DOCUMENT) {
	                String name = null;	                
	                
	                switch (eventType) {
	                    case XmlPullParser.START_TAG:
	                        name = parser.getName();	                        
	                        if ("hash".equals(name)) {
	                            // Each reader leaves the parser on its container's end tag, so the
	                            // next() below moves past the whole block.
	                            readHash(parser);
	                            
	                        } else if ("meta".equals(name)) {
	                        	pack.author = parser.getAttributeValue(null, "producer");
	                        	
	                        } else if ("music_pack".equals(name)) {
	                        	// Integer.valueOf throws NumberFormatException when the attribute
	                        	// is missing or not numeric, and that aborts the whole parse.
	                        	pack.setVersion(Integer.valueOf(parser.getAttributeValue(null, "version")));
	                        	pack.title = parser.getAttributeValue(null, "name");
	                            
	                        } else if ("metronome".equals(name)) {
	                        	pack.tempo = Integer.valueOf(parser.getAttributeValue(null, "bpm"));
	                        	pack.timeSignature = Integer.valueOf(parser.getAttributeValue(null, "bar"));
	                        	pack.bars = Integer.valueOf(parser.getAttributeValue(null, "beat"));
	                            
	                        } else if ("song_form".equals(name)) {
	                            readSongForm(parser);
	                            
	                        } else if ("tracks_info".equals(name)) {
	                            readTracksInfo(parser);
	                            
	                        } else if ("section_info".equals(name)) {
	                            readSectionInfo(parser);
	                        }
	                        break;
	                        
	                    default:
	                        break;
	                }
	                eventType = parser.next();
	            }
	        } catch (XmlPullParserException | IOException | NumberFormatException | IllegalStateException e) {
				// Also catches the IllegalStateException thrown by readSongForm and the number
				// errors raised in any reader.
				e.printStackTrace();
				return null;
				
			} finally {
		        try {
		            in.close();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }		        
			}
	    	return pack;
	    }
	    return null;
	}

	/**
	 * Collects the text of each tag element inside the hash block and resolves it through
	 * TagRegistry.
	 */
	private void readHash(XmlPullParser parser) {
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if ("tag".equals(name)) {
						if (parser.next() == XmlPullParser.TEXT) {
							String tagName = parser.getText();
							Tag tag = TagRegistry.findByName(tagName);
							// Known tags become keys in tracksByName with a null value; unknown
							// names are logged and dropped.
							if (tag != null)
								pack.tracksByName.put(tag, null);
							else
								Log.e("MusicPackParser", "Error unknown tag inserted : " + tagName);
						}
					}
					break;
				// Any end tag other than hash falls through to default and is skipped.
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if ("hash".equals(name)) {
						return;
					}

				default:
					break;
				}
				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			// Errors are only printed here, unlike readSongForm, which rethrows them.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one Pattern2 to pack.patterns for each form element inside song_form.
	 */
	private void readSongForm(XmlPullParser parser) {
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_TAG:
					name = parser.getName();	                        
					if ("form".equals(name)) {
						Pattern2 pattern = new Pattern2();
						// The pattern is added before it is filled, so it stays in the list even
						// when a later step fails.
						pack.patterns.add(pattern);
						
						String hash = parser.getAttributeValue(null, "hash");
						if (hash != null) {
							pattern.tags = TagRegistry.parseTags(hash);
						}
						
						if (parser.next() == XmlPullParser.TEXT) {
							// Text "3-7-12" gives primary tags 3, 7 and 12; tokens must be bare
							// integers, because spaces or an empty text throw
							// NumberFormatException, which is not caught here and aborts the
							// parse.
							String[] primaryHashes = parser.getText().split("-");
							pattern.primaryTags.clear();
							for (String primaryHash : primaryHashes) {
								pattern.primaryTags.add(Integer.valueOf(primaryHash));
							}
						}
					}
					break;
				
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if ("song_form".equals(name)) {
						return;
					}
					break;

				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
			// Wrapped so that readPack's IllegalStateException catch turns it into a null result.
			throw new IllegalStateException(e);
		}
		
	}    
	
	/**
	 * Reads every track and melody_track element up to the closing tracks_info tag.
	 */
	private void readTracksInfo(XmlPullParser parser) throws IOException, XmlPullParserException {
        String name = null;
        
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
        	switch (eventType) {
        	case XmlPullParser.START_TAG:
        		name = parser.getName();
                if ("track".equals(name)) {
                	Channel channel = readTrack(parser);
        			if (channel != null) { 
        				// Channels are keyed by id, so a repeated id replaces the earlier channel;
        				// a track without an id keeps the Channel's initial id.
        				pack.channels.put(channel.id, channel);
        			}
        		
        		} else if ("melody_track".equals(name)) {
        			// Stays null if the document ends before the melody track closes; a second
        			// melody_track replaces the first.
        			pack.channel = readTrack(parser);
        		}
        		break;
        
        	case XmlPullParser.END_TAG:
        		name = parser.getName();
        		if ("tracks_info".equals(name)) {
                    return;
                }
                break;
        
            default:
                break;
        	}
            eventType = parser.next();
        }        
	}
	
	/**
	 * Called on a track or melody_track start tag: it reads the attributes first, then collects
	 * font children until either closing tag, and returns null only if the document ends first.
	 */
	private Channel readTrack(XmlPullParser parser) throws IOException, XmlPullParserException {
		Channel channel = new Channel();
		
		String idStr = parser.getAttributeValue(null, "id");
		if (idStr != null) {
			channel.id = Integer.valueOf(idStr);
		}
		
		String name = parser.getAttributeValue(null, "name");
		if (name != null) {
			channel.name = name;
		}
		
		String type = parser.getAttributeValue(null, "type");
		// An unknown or missing type leaves the channel's type untouched.
		if (type != null && typeByName.containsKey(type)) {
			channel.type = (InstrumentType2) typeByName.get(type);
		}
		
		// effects are given as "name?value" entries separated by '|'
		String effectParamsStr = parser.getAttributeValue(null, "effect");
		if (effectParamsStr != null) {
			// For example "a?40|b", with both names known, adds effect a with value 40 and effect
			// b with value 0; a name missing from effectIdByName is skipped, and a non-numeric
			// value falls back to 0.
			String[] effectParams = effectParamsStr.split("\\|");
			for (String effectParam : effectParams) {
				String[] params = effectParam.split("\\?");
				Integer effectId = (Integer) effectIdByName.get(params[0]);
				if (effectId != null) {
					int val = 0;
					if (params.length > 1) {
						try {
						val = Integer.valueOf(params[1]);
						} catch (NumberFormatException e) { }
					}
					channel.effects.add(new EffectParam(effectId, val));
				}
			}
		}
		
		String gainStr = parser.getAttributeValue(null, "volume");
		if (gainStr != null) {
			// Unlike effect values, a malformed volume or balance throws NumberFormatException and
			// aborts the parse.
			channel.gain = Float.valueOf(gainStr);
		}
		
		String panStr = parser.getAttributeValue(null, "balance");
		if (panStr != null) {
			channel.pan = Float.valueOf(panStr);
		}
		
		// The loop begins on the track's own start tag, which is not a font tag and is simply
		// passed over.
		int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
			String parsedTag = null;
			
        	switch (eventType) {        		
        		case XmlPullParser.START_TAG:
        			parsedTag = parser.getName();
                    if ("font".equals(parsedTag)) {
                    	channel.samples.add(readFont(parser));
                    }
                    break;
                
                case XmlPullParser.END_TAG:
                    parsedTag = parser.getName();
                    if ("track".equals(parsedTag) || "melody_track".equals(parsedTag)) {
                    	return channel;
                    }
                    
                default:
                	break;
        	}
        	eventType = parser.next();
        }
		// Reached only when the document ends inside a track.
		return null;
	}
	
	/**
	 * Calls readSection for each section element until the closing section_info tag.
	 */
	private void readSectionInfo(XmlPullParser parser) throws IOException, XmlPullParserException {
		int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
        	switch(eventType) {
        	case XmlPullParser.START_TAG:
        		if("section".equals(parser.getName())) {
        			readSection(parser);
        		}
        		break;
        		
        	case XmlPullParser.END_TAG:
        		if("section_info".equals(parser.getName())) {
        			return;
        		}
        		break;
        		
        	default:
        		break;
        	}
        	eventType = parser.next();
        }		
	}
	
	/**
	 * Builds a Track from one section element, with its rhythm, chords and form children.
	 */
	private void readSection(XmlPullParser parser) throws IOException, XmlPullParserException {		
		Track track = new Track();
		
		String id = parser.getAttributeValue(null, "id");
		if(id != null) {		
			track.trackId = Integer.valueOf(id);
			// The track is stored before its other fields are set, so later assignments appear
			// through pack.variants; a section without an id is parsed but not stored.
			pack.variants.put(track.trackId, track);	
		}
		
		String name = parser.getAttributeValue(null, "name");
		if(name != null) {
			track.title = name;
		}
		
		String bars = parser.getAttributeValue(null, "bars");
		if(bars != null) {
			track.duration = Integer.valueOf(bars);
		}
		
		int eventType = parser.getEventType();		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			switch(eventType) {
			case XmlPullParser.START_TAG:
				String tag = parser.getName();
				if ("rhythm".equals(tag)) {
					if(parser.next() == XmlPullParser.TEXT) {
						track.instrumentName = parser.getText();
					}
					
				} else if("chords".equals(tag)) {
					// The key attribute must be read before next(), because afterwards the parser
					// is on the text event.
					track.filePath = parser.getAttributeValue(null, "key");
					if(parser.next() == XmlPullParser.TEXT) {
						track.iconName = parser.getText();
					}
					
				} else if("form".equals(tag)) {
					track.sections.add(readSectionForm(parser));
				}
				break;
				
			case XmlPullParser.END_TAG:
				if("section".equals(parser.getName())) {
					return;
				}
				break;
				
			default: 
				break;
			}
			eventType = parser.next();
		}
	}
	
	/**
	 * Reads one form element: its hash attribute gives the primary tags, and each nested track
	 * element becomes a Variant in secondaryTags.
	 */
	private Section readSectionForm(XmlPullParser parser) throws IOException, XmlPullParserException {
		Section section = new Section();
		
		int eventType = parser.getEventType();
		
		// Reading attributes does not move the parser, so the event type taken above still
		// describes the form start tag.
		String hash = parser.getAttributeValue(null, "hash");
		if(hash != null) {
			section.primaryTags.addAll(TagRegistry.parseTags(hash));
		}

		while(eventType != XmlPullParser.END_DOCUMENT) {
			switch(eventType) {
			case XmlPullParser.START_TAG:
				if("track".equals(parser.getName())) {
					Variant variant = new Variant();
					
					String id = parser.getAttributeValue(null, "id");
					if(id != null) {
						variant.id = Integer.valueOf(id);
					}

					String index = parser.getAttributeValue(null, "index");
					if(index != null) {
						variant.index = Integer.valueOf(index);
					}
					
					String track = parser.getAttributeValue(null, "preset");
					if(track != null) {
						// The preset attribute is stored as the variant's priority.
						variant.priority = Integer.valueOf(track);
					}
					
					// An empty track element gives an end tag here, which leaves name unset; the
					// loop's next() then skips that end tag.
					if(parser.next() == XmlPullParser.TEXT) {
						variant.name = parser.getText();
					}
					
					section.secondaryTags.add(variant);
				}
				break;
				
			case XmlPullParser.END_TAG:
				if("form".equals(parser.getName())) {
					return section;
				}
				break;
				
			default: 
				break;
			}
			eventType = parser.next();
		}
		
		// Returns the partly filled section when the document ends before the closing form tag.
		return section;
	}

	/**
	 * Builds a Sample owned by pack from a font element: bank goes to length, preset to channels,
	 * patch to patchPath, and the text gives the file location.
	 */
	private Sample readFont(XmlPullParser parser) throws IOException, XmlPullParserException {
		Sample sample = new Sample(pack);
		
		String bankStr = parser.getAttributeValue(null, "bank");
		if (bankStr != null) {
			sample.length = Integer.valueOf(bankStr);
		}		
		
		String presetStr = parser.getAttributeValue(null, "preset");
		if (presetStr != null) {
			sample.channels = Integer.valueOf(presetStr);
		}	
		
		String patchPath = parser.getAttributeValue(null, "patch");
		sample.patchPath = patchPath;

		if (parser.next() == XmlPullParser.TEXT) {
			String text = parser.getText();
			// "bundle|" marks a sound font shipped with the app
			sample.loop = text.startsWith("bundle|");
			// For example "bundle|strings" becomes "strings.sf2", which is looked up as a drawing
			// resource in the font directory.
			if (sample.loop) {
				sample.localPath = Config.getFontDirectory();
				// replace removes every occurrence of the marker, not just the one at the start.
				text = text.replace("bundle|", "");
				if (!text.endsWith(".sf2")) {
					text = text + ".sf2";
				}
				
				DrawingResource res = ResourceManager.getDrawingResource(text);
				if (res != null) {
					sample.fileName = res.fileName;
				} else {
					// A name with no matching resource falls back to the grand piano font.
					sample.fileName = DrawingResource.PIANO_GRAND.fileName;
				}
			} else {
				// Non-bundle fonts are taken as file names relative to the pack's directory in the
				// project workspace.
				sample.localPath = Config.getProjectWorkspace()+ pack.getDirName() + "/";
				sample.fileName = text;
			}
		}
		// With no text content, loop, localPath and fileName keep the values the Sample started
		// with.
		return sample;
	}
}
