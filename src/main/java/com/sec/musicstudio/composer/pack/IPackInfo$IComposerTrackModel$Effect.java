/*
 * Pairs an effect kind with an integer amount. The constructor and fields are package-private, so
 * code outside this package can only read them through the getters.
 */
package com.sec.musicstudio.composer.pack;

public class IPackInfo$IComposerTrackModel$Effect {
    int value;
    IPackInfo$IComposerTrackModel$Effect$EType type;

    IPackInfo$IComposerTrackModel$Effect(IPackInfo$IComposerTrackModel$Effect$EType type, int value) {
        this.type = type;
        this.value = value;
    }
    public IPackInfo$IComposerTrackModel$Effect$EType getType() {return type;}
    public int getValue() {return value;}
}
