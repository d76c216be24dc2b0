/*
 * Holds one picked SoundFont preset: its file, name, bank and number.
 */
package com.sec.musicstudio.instrument;

class FontSelection{

    String fontPath;
    String presetName;
    int bank;
    int presetNumber;


}
