/*
 * Fixed set of tags that label patterns and sections, each with a numeric id, a lookup key and an
 * Android string resource for its label. Ids are grouped by hundreds per category, and keys are
 * what TagRegistry matches name input against after stripping spaces and hyphens and lower-casing.
 * The declaration order matters: where two constants share a key, the one declared later is the
 * one TagRegistry returns by name.
 */
package com.sec.musicstudio.composer.model2;

import com.sec.musicstudio.R;

public enum Tag {
	/**
	 * Genres use ids 101 to 109; TagRegistry.findById maps an id back to its constant, so changing
	 * an id changes which number resolves to it.
	 */
	genre_Hiphop(101, "hippop", R.string.genre_hiphop),
	genre_Pop(102, "pop", R.string.genre_pop),
	genre_Rock(103, "rock", R.string.genre_rock),
	genre_EDM(104, "edm", R.string.genre_edm),
	genre_House(105, "house", R.string.genre_house),
	genre_Trap(106, "trap", R.string.genre_trap),
	genre_Kpop(107, "kpop", R.string.genre_kpop),
	genre_RnB(108, "rnb", R.string.genre_rnb),
	genre_Etc(109, "etc", R.string.genre_etc),

	/**
	 * First-level sub-genres use 2xx ids starting at 202; no constant has id 201, so findById(201)
	 * returns null.
	 */
	sub_genre1_Trap(202, "trap_sub", R.string.sub_genre_trap),
	sub_genre1_Indie(203, "indie", R.string.sub_genre_indie),
	sub_genre1_Metal(204, "metal", R.string.sub_genre_metal),
	sub_genre1_Disco(205, "disco", R.string.sub_genre_disco),
	sub_genre1_Dubstep(206, "dubstep", R.string.sub_genre_dubstep),
	/**
	 * The key jazz is also used by mood2_Jazzy, which is declared later, so findByName("jazz")
	 * returns mood2_Jazzy and this constant is reachable only by id or directly.
	 */
	sub_genre1_Jazz(207, "jazz", R.string.sub_genre_jazz),
	sub_genre1_Dance(208, "dance", R.string.sub_genre_dance),
	sub_genre1_Funk(209, "funk", R.string.sub_genre_funk),
	sub_genre1_Soul(210, "soul", R.string.sub_genre_soul),
	sub_genre1_World(211, "world", R.string.sub_genre_world),
	sub_genre1_Folk(212, "folk", R.string.sub_genre_folk),
	sub_genre1_Electronic(213, "electronic", R.string.sub_genre_electronic),
	sub_genre1_JPOP(214, "jpop", R.string.sub_genre_jpop),
	sub_genre1_Britpop(215, "britpop", R.string.sub_genre_britpop),
	sub_genre1_Punk(216, "punk", R.string.sub_genre_punk),
	sub_genre1_CCM(217, "ccm", R.string.sub_genre_ccm),
	sub_genre1_Reggae(218, "reggae", R.string.sub_genre_reggae),
	sub_genre1_Dub(219, "dub", R.string.sub_genre_dub),
	sub_genre1_Ska(220, "ska", R.string.sub_genre_ska),
	sub_genre1_Classical(221, "classical", R.string.sub_genre_classical),
	/**
	 * Its key rnb_sub differs from genre_RnB's rnb, so each one resolves by name to its own
	 * constant.
	 */
	sub_genre1_RnB(222, "rnb_sub", R.string.sub_genre_rnb), // Conflicts with main Rnb
	sub_genre1_Latin(223, "latin", R.string.sub_genre_latin),
	/**
	 * The key blues is shared with mood2_Blues, which wins in the registry, so findById(224) is
	 * the only lookup that yields this constant.
	 */
	sub_genre1_Blues(224, "blues", R.string.sub_genre_blues),
	sub_genre1_Country(225, "country", R.string.sub_genre_country),
	sub_genre1_Ballad(226, "ballad", R.string.sub_genre_ballad),
	sub_genre1_Acoustic(227, "acoustic", R.string.sub_genre_acoustic),
	sub_genre1_Alternative(228, "alternative", R.string.sub_genre_alternative),
	sub_genre1_Garage(229, "garage", R.string.sub_genre_garage),
	/**
	 * Input such as "Drum-N-Bass" or "drum n bass" reduces to drumnbass and returns this constant.
	 */
	sub_genre1_DrumNBass(230, "drumnbass", R.string.sub_genre_drumnbass),
	sub_genre1_Trance(231, "trance", R.string.sub_genre_trance),
	sub_genre1_Techno(232, "techno", R.string.sub_genre_techno),
	sub_genre1_Jungle(233, "jungle", R.string.sub_genre_jungle),
	sub_genre1_NewWave(234, "newwave", R.string.sub_genre_newwave),

	/**
	 * Second-level sub-genres use 3xx ids; 321 has no constant, so findById(321) is null.
	 */
	sub_genre2_Downtempo(301, "downtempo", R.string.sub_genre_downtempo),
	sub_genre2_Retro(302, "retro", R.string.sub_genre_retro),
	sub_genre2_Beatbox(303, "beatbox", R.string.sub_genre_beatbox),
	sub_genre2_Lounge(304, "lounge", R.string.sub_genre_lounge),
	/**
	 * "Easy Listening" from input loses its space and matches the key easylistening.
	 */
	sub_genre2_Contemporary(305, "contemporary", R.string.sub_genre_contemporary),
	sub_genre2_Easylistening(306, "easylistening", R.string.sub_genre_easylistening),
	/**
	 * "Rock-N-Roll" and "rock n roll" both reduce to rocknroll and land here.
	 */
	sub_genre2_RockNRoll(307, "rocknroll", R.string.sub_genre_rocknroll),
	sub_genre2_Fusion(308, "fusion", R.string.sub_genre_fusion),
	sub_genre2_Bossanova(309, "bossanova", R.string.sub_genre_bossanova),
	sub_genre2_Samba(310, "samba", R.string.sub_genre_samba),
	sub_genre2_Grime(311, "grime", R.string.sub_genre_grime),
	sub_genre2_Bigroom(312, "bigroom", R.string.sub_genre_bigroom),
	/**
	 * The key begins with a digit; "2-step" from input also matches once the hyphen is removed.
	 */
	sub_genre2_2step(313, "2step", R.string.sub_genre_twostep),
	sub_genre2_Newage(314, "newage", R.string.sub_genre_newage),
	sub_genre2_Acapella(315, "acapella", R.string.sub_genre_acapella),
	sub_genre2_Acid(316, "acid", R.string.sub_genre_acid),
	sub_genre2_Oldschool(317, "oldschool", R.string.sub_genre_oldschool),
	sub_genre2_Tango(318, "tango", R.string.sub_genre_tango),
	sub_genre2_Chillout(319, "chillout", R.string.sub_genre_chillout),
	sub_genre2_Soundtrack(320, "soundtrack", R.string.sub_genre_soundtrack),

	sub_genre2_Postpunk(322, "postpunk", R.string.sub_genre_postpunk),
	sub_genre2_Progressive(323, "progressive", R.string.sub_genre_progressive),
	sub_genre2_Motown(324, "motown", R.string.sub_genre_motown),

	/**
	 * Instrument tags use 4xx ids, with 407 unused.
	 */
	instrument_Vocal(401, "vocal", R.string.instrument_vocal),
	instrument_Synth(402, "synth", R.string.instrument_synth),
	instrument_Percussion(403, "percussion", R.string.instrument_percussion),
	instrument_Drums(404, "drum", R.string.instrument_drums),
	instrument_Guitar(405, "guitar", R.string.instrument_guitar),
	instrument_Distortion_Guitar(406, "distorionguitar", R.string.instrument_distortion_guitar),
	instrument_Moog(408, "moog", R.string.instrument_moog),
	instrument_Rhodes(409, "rhodes", R.string.instrument_rhodes),
	instrument_Organ(410, "organ", R.string.instrument_organ),
	instrument_String(411, "string", R.string.instrument_string),
	instrument_Brass(412, "brass", R.string.instrument_brass),
	instrument_Wind(413, "wind", R.string.instrument_wind),
	instrument_Clavinet(414, "clavinet", R.string.instrument_clavinet),
	instrument_Piano(415, "piano", R.string.instrument_piano),
	instrument_EP(416, "ep", R.string.instrument_ep),
	instrument_Bass(417, "bass", R.string.instrument_bass),

	/**
	 * First-level moods use 5xx ids, with 508 and 545 unused.
	 */
	mood1_Happy(501, "happy", R.string.mood_happy),
	mood1_Joyful(502, "joyful", R.string.mood_joyful),
	mood1_Festive(503, "festive", R.string.mood_festive),
	mood1_Gloomy(504, "gloomy", R.string.mood_gloomy),
	mood1_Dark(505, "dark", R.string.mood_dark),
	mood1_Modern(506, "modern", R.string.mood_modern),
	mood1_Driving(507, "driving", R.string.mood_driving),
	mood1_Dope(509, "dope", R.string.mood_dope),
	mood1_Chill(510, "chill", R.string.mood_chill),
	mood1_Powerful(511, "powerful", R.string.mood_powerful),
	mood1_Fun(512, "fun", R.string.mood_fun),
	mood1_Funny(513, "funny", R.string.mood_funny),
	mood1_Hardcore(514, "hardcore", R.string.mood_hardcore),
	mood1_Deep(515, "deep", R.string.mood_deep),
	mood1_Hip(516, "hip", R.string.mood_hip),
	mood1_Dynamic(517, "dynamic", R.string.mood_dynamic),
	mood1_Lovely(518, "lovely", R.string.mood_lovely),
	mood1_Sweet(519, "sweet", R.string.mood_sweet),
	mood1_Moody(520, "moody", R.string.mood_moody),
	mood1_Psychedelic(521, "psychedelic", R.string.mood_psychedelic),
	mood1_Stoney(522, "stoney", R.string.mood_stoney),
	mood1_Sexy(523, "sexy", R.string.mood_sexy),
	mood1_Strange(524, "strange", R.string.mood_strange),
	mood1_Thrilled(525, "thrilled", R.string.mood_thrilled),
	mood1_Ruff(526, "ruff", R.string.mood_ruff),
	mood1_Tuff(527, "tuff", R.string.mood_tuff),
	mood1_Aggressive(528, "aggressive", R.string.mood_aggressive),
	mood1_Melancholic(529, "melancholic", R.string.mood_melancholic),
	mood1_Sentimental(530, "sentimental", R.string.mood_sentimental),
	mood1_Depressed(531, "depressed", R.string.mood_depressed),
	mood1_Excited(532, "excited", R.string.mood_excited),
	mood1_Bright(533, "bright", R.string.mood_bright),
	mood1_Romantic(534, "romantic", R.string.mood_romantic),
	mood1_Soft(535, "soft", R.string.mood_soft),
	mood1_Oriental(536, "oriental", R.string.mood_oriental),
	mood1_Busy(537, "busy", R.string.mood_busy),
	mood1_Relaxed(538, "relaxed", R.string.mood_relaxed),
	mood1_Repeating(539, "repeating", R.string.mood_repeating),
	mood1_varying(540, "varying", R.string.mood_varying),
	mood1_Tough(541, "tough", R.string.mood_tough),
	mood1_Dirty(542, "dirty", R.string.mood_dirty),
	mood1_Urban(543, "urban", R.string.mood_urban),
	mood1_Cute(544, "cute", R.string.mood_cute),
	/**
	 * The key is capitalised, but TagRegistry stores keys lower-cased, so both "straight" and
	 * "Straight" find it.
	 */
	mood1_Straight(546, "Straight", R.string.mood_straight),

	/**
	 * Second-level moods use 6xx ids, with 606 and 607 unused.
	 */
	mood2_Minor(601, "minor", R.string.mood_minor),
	mood2_Major(602, "major", R.string.mood_major),
	/**
	 * Declared after sub_genre1_Blues, so the registry's blues entry points here; moving either
	 * constant changes which one findByName returns.
	 */
	mood2_Blues(603, "blues", R.string.mood_blues),
	/**
	 * The key is jazz, not jazzy, so findByName("jazzy") returns null while "jazz" returns this
	 * constant.
	 */
	mood2_Jazzy(604, "jazz", R.string.mood_jazzy),
	mood2_Hard(605, "hard", R.string.mood_hard),
	mood2_Experimental(608, "experimental", R.string.mood_experimental),
	mood2_Noise(609, "noise", R.string.mood_noise),
	mood2_Dry(610, "dry", R.string.mood_dry),
	mood2_Wet(611, "wet", R.string.mood_wet),
	mood2_Distorted(612, "distorted", R.string.mood_distorted),
	mood2_Clean(613, "clean", R.string.mood_clean),
	mood2_Electric(614, "electric", R.string.mood_electric),
	mood2_Groovy(615, "groovy", R.string.mood_groovy),
	mood2_Cinematic(616, "cinematic", R.string.mood_cinematic),
	mood2_Melodic(617, "melodic", R.string.mood_melodic),
	mood2_Complex(618, "complex", R.string.mood_complex),
	mood2_Simple(619, "simple", R.string.mood_simple),
	mood2_Orchestral(620, "orchestral", R.string.mood_orchestral),
	/**
	 * The key strait differs from mood1_Straight's straight, so the two resolve separately by
	 * name.
	 */
	mood2_Strait(621, "strait", R.string.mood_strait),
	mood2_Bouncy(622, "bouncy", R.string.mood_bouncy),
	mood2_Harmonic(623, "harmonic", R.string.mood_harmonic),
	mood2_Dissonant(624, "dissonant", R.string.mood_dissonant),
	mood2_Intense(625, "intense", R.string.mood_intense),
	mood2_Dizzy(626, "dizzy", R.string.mood_dizzy),
	mood2_Crazy(627, "crazy", R.string.mood_crazy),
	mood2_Chaos(628, "chaos", R.string.mood_chaos),
	mood2_Broken(629, "broken", R.string.mood_broken),


	/**
	 * Length tags use 7xx ids and scale tags use 8xx ids.
	 */
	length_short(701, "short", R.string.length_short),
	length_medium(702, "medium", R.string.length_medium),
	length_long(703, "long", R.string.length_long),

	scale_wide(801, "wide", R.string.scale_wide),
	/**
	 * The label resource is scale_normal while the key is middle, so name lookups must use middle.
	 */
	scale_middle(802, "middle", R.string.scale_normal),
	scale_narrow(803, "narrow", R.string.scale_narrow);

	/**
	 * These fields are public and not final; TagRegistry copies id and key into its maps once when
	 * it loads, so values changed afterwards are not seen by its lookups.
	 */
	public int id;
	public String key;
	/**
	 * Android string resource id for the tag's displayed name.
	 */
	public int labelRes;

	private Tag(int id, String key, int labelRes) {
		this.id = id;
		this.key = key;
		this.labelRes = labelRes;
	}

	/**
	 * Returns the same value as the public id field.
	 */
	public int getId() {
		return id;
	}
}
