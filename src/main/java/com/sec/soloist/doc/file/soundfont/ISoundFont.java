package com.sec.soloist.doc.file.soundfont;

/**
 *
 * Chunk format:

ckID ckSize ckData
fcc DWORD <size> byte[ckSize]

LIST format

LIST list()
{
	FOURCC ckID;
	DWORD ckSize;
	FOURCC listType;
	<listData>
}

 */
public interface ISoundFont
{
	static final long SIZE_OF_FOURCC = 4;
	static final long SIZE_OF_DWORD = 4;
	static final long SIZE_OF_WORD = 2;

	static final String LIST = "LIST";
	static final String INFO = "INFO";

	// List of sub chunks of INFO-list chunk
	static final String ifil = "ifil";
	static final String isng = "isng";
	static final String INAM = "INAM";
	static final String irom = "irom";
	static final String iver = "iver";
	static final String ICRD = "ICRD";
	static final String IENG = "IENG";
	static final String IPRD = "IPRD";
	static final String ICOP = "ICOP";
	static final String ICMT = "ICMT";
	static final String ISFT = "ISFT";

	// Types of  LIST chunks
	static final String sdta = "sdta";
	static final String pdta = "pdta";

	// List of sub chunks of sdta-liest chunk
	static final String smpl = "smpl";
	static final String sm24 = "sm24";

	// List of sub chunks of pdta-liest chunk
	static final String phdr = "phdr";
	static final String pbag = "pbag";
	static final String pmod = "pmod";
	static final String pgen = "pgen";
	static final String inst = "inst";
	static final String ibag = "ibag";
	static final String imod = "imod";
	static final String igen = "igen";
	static final String shdr = "shdr";

	class SfPresetHeader
	{
		public String achPresetName = new String ();	// Name of the preset.
		public int     wPreset;					// Preset number. This allows a
												// program change to reference
												// the preset.
		public int     wBank;					// MIDI Bank number for this preset.
		public int     wPresetBagNdx;			// Index into preset Bag.
		public long    dwLibrary;				// for general purpose use.
		public long    dwGenre;					// for general purpose use.
		public long    dwMorhology;				// for general purpose use.
	}
}
