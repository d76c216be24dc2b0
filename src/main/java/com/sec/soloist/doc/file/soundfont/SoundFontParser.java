/*
 * Parses a SoundFont file's RIFF chunk tree and collects its preset headers. It walks top-level
 * chunks until the RIFFInputStream limit is used up. It skips the INFO and sdta LIST contents.
 * Inside pdta, it decodes only the phdr sub-chunk and skips every other sub-chunk by its declared
 * size.
 */
package com.sec.soloist.doc.file.soundfont;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SoundFontParser
        implements ISoundFont
{
    private static final String TAG = SoundFontParser.class.getSimpleName();

    /**
     * Holds one SfPresetHeader per phdr record, except the terminal "EOP" record.
     */
    ArrayList mSfPresetHeaders = new ArrayList();

    /**
     * Only "phdr" has a result. Any other name gives null.
     */
    public ArrayList getParseResult(String chunkFormat)
    {
        return (chunkFormat.equals(phdr)) ? mSfPresetHeaders : null;
    }

    public SoundFontParser(File file)
            throws IOException
    {
        RIFFInputStream rIFFInputStream = new RIFFInputStream(file);
        try
        {

        while (rIFFInputStream.isAvailable())
        {
            String formatName = rIFFInputStream.readFourCC();
            long chunkSize = rIFFInputStream.readDWORD();

            if (LIST.equals(formatName))
            {
                String listType = rIFFInputStream.readFourCC();
                // The list type's four bytes belong to the LIST size, so the size left to read for
                // sub-chunks shrinks by four.
                chunkSize -= SIZE_OF_FOURCC;

                if (INFO.equals(listType))
                {
                    // skip Info Chunks
                    while (chunkSize > 0)
                    {
                        final String infoFormatName = rIFFInputStream.readFourCC();
                        final long infoChunkSize = rIFFInputStream.readDWORD();
                        // Each sub-chunk takes 8 header bytes plus its data. For example, a
                        // 20-byte INFO sub-chunk uses 28 bytes of the list.
                        chunkSize -= (SIZE_OF_FOURCC + SIZE_OF_DWORD + infoChunkSize);

                        rIFFInputStream.skipBytes(infoChunkSize);
                    }
                }
                else if (sdta.equals(listType))
                {
                    // skip sample data chunks
                    while (chunkSize > 0)
                    {
                        final String sdtaFormatName = rIFFInputStream.readFourCC();
                        final long sdtaChunkSize = rIFFInputStream.readDWORD();
                        chunkSize -= (SIZE_OF_FOURCC + SIZE_OF_DWORD + sdtaChunkSize);

                        rIFFInputStream.skipBytes(sdtaChunkSize);
                    }
                }
                else if (pdta.equals(listType))
                {
                    while (chunkSize > 0)
                    {
                        final String pdtaFormatName = rIFFInputStream.readFourCC();
                        final long pdtaChunkSize = rIFFInputStream.readDWORD();
                        chunkSize -= (SIZE_OF_FOURCC + SIZE_OF_DWORD + pdtaChunkSize);

                        if (pdtaFormatName.equals(phdr))
                        {
                            long phdrChunkSize = pdtaChunkSize;
                            while (phdrChunkSize > 0)
                            {
                                // Each record is 38 bytes: a 20-byte name, three 2-byte words and
                                // three 4-byte dwords. A phdr size of 76 therefore yields two
                                // records, such as one preset and the "EOP" terminator, and adds
                                // one header.
                                SfPresetHeader sfPresetHeader = new SfPresetHeader();
                                sfPresetHeader.achPresetName = rIFFInputStream.readString(20).trim();
                                sfPresetHeader.wPreset = rIFFInputStream.readWORD();
                                sfPresetHeader.wBank = rIFFInputStream.readWORD();
                                sfPresetHeader.wPresetBagNdx = rIFFInputStream.readWORD();
                                sfPresetHeader.dwLibrary = rIFFInputStream.readDWORD();
                                sfPresetHeader.dwGenre = rIFFInputStream.readDWORD();
                                sfPresetHeader.dwMorhology = rIFFInputStream.readDWORD();
                                phdrChunkSize -= 38;
                                if (!sfPresetHeader.achPresetName.equals("EOP"))
                                {
                                    mSfPresetHeaders.add(sfPresetHeader);
                                }
                            }
                        }
                        else
                        {
                            rIFFInputStream.skipBytes(pdtaChunkSize);
                        }
                    }
                }
            }
        }
        }
        finally
        {
            // Closed in finally so the file is released even when a short read throws
            // EOFException.
            rIFFInputStream.close();
        }
    }
}
