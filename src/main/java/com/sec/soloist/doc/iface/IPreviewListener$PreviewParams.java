/*
 * Plain holder for a preview's input file, gain (default 1.0) and BPMs.
 */
package com.sec.soloist.doc.iface;

public class IPreviewListener$PreviewParams {
    public String inputFile;
    public float gain = 1.0f;
    public int desiredBpm;
    public int originalBpm;
}
