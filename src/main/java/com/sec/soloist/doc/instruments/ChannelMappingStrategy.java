/*
 * Moves a note event onto one of the sheet's channels: updateNoteEventTargetChannel reads the
 * note's current channel number, or -1 when it has none, asks the subclass for a target number,
 * then assigns the first sheet channel whose number matches.
 */
package com.sec.soloist.doc.instruments;

import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;

public abstract class ChannelMappingStrategy {

    /*
     * Constructor-Destructor
     */
    
    ChannelMappingStrategy(IMidiSheet sheet) {
        mSheet = sheet;
    }
    
    /*
     * Command Events Mapper
     */
    
    @SuppressWarnings("unchecked")
    public void updateNoteEventTargetChannel(NoteEvent note) {
        int srcChNumber = -1;
        if(note.getChannel() != null) {
            srcChNumber = note.getChannel().getCh();
        }
        
        int trgChNumber = getTargetChannelNumberForNote(note.getType(), srcChNumber);
        
        // If no sheet channel has the target number, for example -1, the note keeps the channel it
        // already had.
        for(IChannel ch : mSheet.getChannels()) {
            if(ch.getCh() == trgChNumber) {
                note.setChannel(ch);
                break;
            }
        }
    }
    
    /*
     * Abstract Methods
     */
    
    public abstract int getTargetChannelNumberForNote(int notetype, int chnumber);


    /*
     * Fields
     */  
    
    protected IMidiSheet mSheet;
}
