/*
 * Base for on-screen piano keyboards that turns key pointer events into note and pitch bend
 * messages on a channel. The constructor calls the subclass's createKeys, which builds the white
 * and black keys, registers this object as their pointer and move listener, and stores them in
 * whiteKeys and blackKeys. A press sends note on and records the note in activeNotes. A move while
 * pitch bend is enabled derives a 14-bit bend from the vertical position, averages it over all
 * held notes and sends it. A release sends note off and recentres the bend. updateKeyWidths picks
 * wide or narrow key widths from a saved preference for the subclasses' layout.
 */
package com.sec.musicstudio.instrument.keyboard;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.keyboard.element.Element2;
import com.sec.musicstudio.instrument.keyboard.element.ElementGroup;
import com.sec.musicstudio.instrument.keyboard.element.KeyboardView;
import com.sec.musicstudio.instrument.keyboard.element.multitouch.MultiTouchElement;
import com.sec.musicstudio.instrument.keyboard.element.multitouch.PointerListener;
import com.sec.musicstudio.instrument.keyboard.element.multitouch.PointerMoveListener;
import com.sec.musicstudio.instrument.keyboard.element.multitouch.PointerState;
import com.sec.soloist.doc.iface.IChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

abstract class AbstractKeyboard extends ElementGroup implements PointerState, PointerMoveListener, PointerListener {

    /**
     * createKeys fills in the wide and narrow widths; currentWhiteWidth and currentBlackWidth hold
     * whichever pair updateKeyWidths chose.
     */
    protected float whiteKeyWidth;
    protected float blackKeyWidth;
    protected float narrowWhiteKeyWidth;
    protected float narrowBlackKeyWidth;
    protected float currentWhiteWidth;
    protected float currentBlackWidth;
    private IChannel channel;
    /**
     * -1 marks that no move has been seen since the last press or release, so the first move only
     * records its position.
     */
    private float lastTouchPosition;
    /**
     * Boolean rather than boolean so that null means the preference has not been read yet, which
     * forces the first updateKeyWidths call to apply widths.
     */
    private Boolean useNarrowKeys;
    protected boolean wideLayout = true;

    private int octave = 0;
    private int currentNote = -1;
    /**
     * 14-bit pitch bend value: 8192 is the centre with no bend, and the valid range is 0 to 16383.
     */
    private int pitchBendValue = 8192;

    /**
     * Semitone offsets within an octave: seven white keys starting at C, and the five black keys
     * between them.
     */
    protected int []whiteKeyOffsets = new int[] { 0, 2, 4, 5, 7, 9, 11 };
    protected int []blackKeyOffsets = new int[] { 1, 3, 6, 8, 10 };

    private boolean pitchBendEnabled = false;

    protected List whiteKeys = new ArrayList();
    protected List blackKeys = new ArrayList();
    /**
     * Maps each held note to its latest bend value; onPointerMove averages these values.
     */
    private HashMap activeNotes = new HashMap();

    /**
     * createKeys runs here, before any subclass field initializers, so subclass code in createKeys
     * cannot rely on fields that the subclass gives initial values.
     */
    AbstractKeyboard(KeyboardView view) {
        super(view);
        createKeys();
    }

    public void setChannel(IChannel channel) {
        this.channel =  channel;
    }

    @Override
    public void onPointerPressed(int note, Element2 element, int velocity) {
        // Without a channel the press is ignored entirely, so currentNote and activeNotes stay
        // unchanged.
        if (channel != null) {
            channel.noteOn(note, velocity);
            currentNote = note;
            lastTouchPosition = -1;
            // Entered with 8192. A move on that key replaces it with its own bend.
            activeNotes.put(note, 8192);
        }
    }

    public void setOctave(int octave){
        this.octave = octave;
    }

    @Override
    public void onPointerReleased(int note, Element2 element) {
        if (channel != null) {
            channel.noteOff(note);
            currentNote = -1;
            // A recentre message is sent only if a bend was actually applied; the reset happens on
            // any release, even while other notes are still held.
            if (pitchBendEnabled) {
                if (pitchBendValue != 8192) {
                    pitchBendValue = 8192;
                    // Splits the value into two 7-bit bytes: 8192 gives lsb 0 and msb 64.
                    int lsb = (pitchBendValue & 0x7F);
                    int msb = (pitchBendValue >> 7) & 0x7F;
                    channel.sendPitchBend(lsb, msb, IChannel.PLAY_OPTION.NORMAL);
                }
            }
            lastTouchPosition = -1;
            activeNotes.remove(note);
        }
    }

    @Override
    public void onPointerMove(float x, float y, Element2 element, float concernedSize) {
        if (pitchBendEnabled) {
            // The first move after a press or release skips the bend and only stores y below.
            if (lastTouchPosition != -1) {
                // The bend grows by 15 units per pixel that y lies above concernedSize; for
                // example concernedSize - y = 100 gives 8192 + 1500 = 9692.
                pitchBendValue = (int)(8192 + (concernedSize - y) * 15);
                if (element instanceof MultiTouchElement) {
                    int note = ((MultiTouchElement) element).getGroupId();
                    activeNotes.put(note, pitchBendValue);

                    // Calculate the average pitch bend for active notes
                    int count = 0;
                    // count is at least 1 because the moved key's note was just put into the map;
                    // held notes at 8192 and 9692 average to 8942.
                    pitchBendValue = 0;

                    for (Object key : activeNotes.keySet()) {
                        Integer value = (Integer) activeNotes.get(key);
                        if (value != null) {
                            pitchBendValue += value;
                            count++;
                        }
                    }

                    pitchBendValue /= count;
                }

                // Clamps into the 14-bit range; this matters most when the bend is taken straight
                // from y for an element that is not a MultiTouchElement.
                if (pitchBendValue < 0)
                    pitchBendValue = 0;
                if (pitchBendValue > 16383)
                    pitchBendValue = 16383;

                // For 9692: lsb = 9692 & 127 = 92 and msb = 9692 >> 7 = 75.
                int lsb = (pitchBendValue & 0x7F);
                int msb = (pitchBendValue >> 7) & 0x7F;

                if (channel != null) {
                    channel.sendPitchBend(lsb, msb, IChannel.PLAY_OPTION.NORMAL);
                }
            }

            // y is stored only while pitch bend is enabled, so after enabling it during a touch,
            // one move is still needed before bending starts.
            lastTouchPosition = y;
        }
    }

    public boolean updateKeyWidths(){

        boolean changed = false;
        // Layout type 1 maps to preference mode 3, and any other type maps to mode 0.
        int keyboardMode = getLayoutType() == 1 ? 3 : 0;
        boolean savedValue =  KeyWidthPrefs.isKeyWidthNarrow(view.getContext(),keyboardMode);

        // True only on the first call or when the preference differs from the last applied value,
        // so callers can re-measure just then.
        if(useNarrowKeys == null || useNarrowKeys.booleanValue() != savedValue){
            useNarrowKeys = savedValue;

            if(useNarrowKeys){
                currentWhiteWidth = narrowWhiteKeyWidth;
                currentBlackWidth = narrowBlackKeyWidth;
                wideLayout = false;
            } else {
                currentWhiteWidth = whiteKeyWidth;
                currentBlackWidth = blackKeyWidth;
                wideLayout = true;
            }
            changed = true;
        }

        return changed;
    }

    public void setPitchBendMode(int mode) {
        // Only mode 1 enables bending; any other value disables it.
        pitchBendEnabled = mode == 1;
    }

    abstract protected void createKeys();

    public float getCurrentWhiteWidth() {
        return currentWhiteWidth;
    }

    /**
     * Searches the white keys first, then the black keys, and stops at the first key whose group
     * id equals the note; a note with no matching key is ignored.
     */
    public void setKeyState(int note, boolean down) {

        Iterator keyIter = whiteKeys.iterator();
        while(keyIter.hasNext()){
            WhiteKey key = (WhiteKey)keyIter.next();

            if(key.getGroupId() == note){
                key.setActive(down);
                return;
            }
        }

        keyIter = blackKeys.iterator();
        while(keyIter.hasNext()){
            BlackKey key = (BlackKey)keyIter.next();

            if(key.getGroupId() == note){
                key.setActive(down);
                return;
            }
        }
    }

    /**
     * Reported to each key as its pointer state: the octave last given to setOctave.
     */
    @Override
    public int getState() {
        return octave;
    }

    /**
     * The note last pressed, or -1 after a release or before any press.
     */
    @Override
    public int getPointerId() {
        return currentNote;
    }

    /**
     * Subclasses override this; updateKeyWidths uses the value to select the preference mode.
     */
    public int getLayoutType(){
        return 0;
    }

    /**
     * Narrow white key width divided by wide white key width; getWideRatio returns the reciprocal.
     */
    public float getNarrowRatio() {
        return (view.getContext().getResources().getDimensionPixelSize(R.dimen.keyboard_narrow_white_key_w) / (float) view.getContext().getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_w));
    }

    public float getWideRatio() {
        return (view.getContext().getResources().getDimensionPixelSize(R.dimen.keyboard_white_key_w) / (float) view.getContext().getResources().getDimensionPixelSize(R.dimen.keyboard_narrow_white_key_w));
    }
}
