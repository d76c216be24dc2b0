package com.sec.soloist.doc.file.midi;

/*synthetic*/ class SolDocMidiFileManager$PatchChunkAccessTag {
}
