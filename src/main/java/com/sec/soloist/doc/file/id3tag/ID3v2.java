/*
 * Constants shared by the ID3 classes, which implement this interface to use them unqualified.
 * They cover the default version, the tag identifier and frame IDs, and the text encodings.
 * ID3Frame is the holder that ID3Tag fills and ID3Util reads.
 */
package com.sec.soloist.doc.file.id3tag;

public interface ID3v2 {

    String DefaultImage = "/res/raw/soundcamp_player_default_cover.jpg";

    /**
     * createTag uses this when no version is given; 3 selects major version byte 3 and plain
     * 32-bit frame sizes.
     */
    int Version = 3;

    public class ID3Frame {
        int flags = 0;
        public String frameID;
        byte[] data;
    }

    enum ID3_ENCODINGS {
        ISO_8859_1(0, "ISO-8859-1"),
        UTF_16(1, "UTF-16"),
        UTF_16BE(2, "UTF-16BE"),
        UTF_8(3, "UTF-8")
        ;

        /**
         * id matches the byte getTextEncoding writes, and name is what Charset.forName receives.
         */
        int id;
        String name;
        ID3_ENCODINGS(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    String ID3 = "ID3";

    String APIC = "APIC";
    String TALB = "TALB";
    String TRCK = "TRCK";
    String TDAT = "TDAT";
    String TIT2 = "TIT2";
    String TCOP = "TCOP";
    String TOPE = "TOPE";
    String TOAL = "TOAL";
    String TYER = "TYER";
    String TPE1 = "TPE1";
    String COMM = "COMM";
    String TCOM = "TCOM";
    String TENC = "TENC";
    String TCON = "TCON";
}
