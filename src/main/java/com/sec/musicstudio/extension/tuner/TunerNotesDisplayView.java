/*
 * Converts a detected frequency into a note and a cents deviation, then scrolls a strip of note
 * labels so that note sits at the center. The strip starts with three octaves, 36 items. Each
 * item's translation is its transX plus a center-gap offset from computeOffset, and its scale and
 * alpha come from its distance to the center. While scrolling, wrapNotes adds an item at one end
 * and removes one from the other, so the count stays at 36. Mode 1 lays the strip out, mode 3
 * shifts it at once, and mode 2 passes the shift to NotesScrollHandler.
 */
package com.sec.musicstudio.extension.tuner;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;

import java.util.ArrayList;

public class TunerNotesDisplayView extends RelativeLayout {

	public static final String TAG = "br:l " + TunerNotesDisplayView.class.getSimpleName();
	/**
	 * Ordered from C, so index 9 is A, the offset that frequencyToNote adds.
	 */
	public static final String[] NOTE_NAMES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A",
			"A#", "B"};
	public static final int NOTE_COUNT = NOTE_NAMES.length;
	int itemMarginL;

	int itemWidth;
	private int displayWidth;
	private int centerX;
	/**
	 * Largest extra distance that items are pushed away from the center on either side.
	 */
	private int centerGap;

	private int centerNoteIndex;
	/**
	 * Reference frequency in Hz for note 9 (A), replaced by setConcertPitch.
	 */
	private float concertPitch = 440.0f;

	/**
	 * Kept in left-to-right order, so index 0 is the leftmost item.
	 */
	private ArrayList noteItems = new ArrayList();
	protected NotesScrollHandler scroller = new NotesScrollHandler(this);

	public TunerNotesDisplayView(Context context) {
		super(context);
		initLayout();
	}

	public TunerNotesDisplayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public TunerNotesDisplayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	private void initLayout() {

		displayWidth = getResources().getDimensionPixelSize(R.dimen.tuner_notes_display_w);
		itemWidth = getResources().getDimensionPixelSize(R.dimen.tuner_note_item_w);
		centerGap = getResources().getDimensionPixelSize(R.dimen.tuner_note_item_center_gap);
		itemMarginL = getResources().getDimensionPixelSize(R.dimen.tuner_note_item_margin_l);
		// Taken from a dimension resource, not from the measured width.
		centerX = displayWidth / 2;

		noteItems.clear();
		int position = 0;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < NOTE_COUNT; j++) {
				addNoteItem(j, position);
				position++;
			}
		}
		shiftNotes(1, 0);

	}

	private void addNoteItem(int noteIndex, int position) {

		// The modulo lets callers pass the index plus 1 or plus 11. For example, B (11) + 1
		// becomes 0 (C), and C (0) + 11 becomes 11 (B).
		TunerNoteItemView item = TunerNoteItemView.create(getContext(), noteIndex % NOTE_COUNT);
		noteItems.add(position, item);
		addView(item);
	}

	private void removeNoteItem(int i) {

		TunerNoteItemView v = (TunerNoteItemView)noteItems.get(i);
		removeView(v);
		noteItems.remove(i);
	}

	// mode 1: initial layout, 2: animated scroll by pixelAmount, 3: immediate shift by pixelAmount
	final void shiftNotes(int mode, int pixelAmount) {

		float scale;
		float alpha;
		final int noteCount = noteItems.size();

		ArrayList newTransX = new ArrayList();
		// An empty list has nothing to position.
		if (noteCount <= 0) {
			return;
		}

		// Only the initial layout runs with a zero shift.
		if (mode != 1 && pixelAmount == 0) {
			return;
		}

		switch (mode) {
			case 1:

				// Starts one octave to the left of the first item. With every translation at 0, a
				// width of 60 and a margin of 20, this gives -960, and each following item is 80
				// px further right.
				int leftmostX = (int)((TunerNoteItemView)noteItems.get(0)).getTranslationX() -
						(itemWidth + itemMarginL) * NOTE_COUNT;
				for (int i = 0; i < noteCount; i++) {

					newTransX.add(leftmostX);
					leftmostX += itemWidth;
					if (noteCount > 1) {
						leftmostX += itemMarginL;
					}
				}

				for (int j = 0; j < noteCount; j++) {

					TunerNoteItemView widget = (TunerNoteItemView)noteItems.get(j);
					widget.setTransX(((Integer)newTransX.get(j)).intValue() + pixelAmount);
					int positionCenter = (int)widget.getTransX() + pixelAmount + itemWidth / 2;
					alpha = computeAlpha(positionCenter);
					scale = computeScale(positionCenter);
					widget.setScaleView(scale);
					widget.updateTextColor(alpha > 0.9f, scale);
					widget.setAlpha(alpha);
					widget.setTranslationX(widget.getTransX());
				}

				// The second pass below sets the final translation to transX plus offset and
				// derives alpha and scale from that shifted center.
				updateOffsets(noteCount, pixelAmount);
				for (int i = 0; i < noteCount; i++) {
					TunerNoteItemView widget = (TunerNoteItemView)noteItems.get(i);
					widget.setTranslationX(widget.getTransX() + widget.getOffset());
					int positionCenter = (int)
							((int)widget.getTransX() + widget.getOffset() + itemWidth / 2.0f);
					alpha = computeAlpha(positionCenter);
					scale = computeScale(positionCenter);
					widget.setScaleView(scale);
					widget.updateTextColor(alpha > 0.9f, scale);
					widget.setAlpha(alpha);

				}

				break;
			case 3:
				// Wraps before shifting, so an item created by the wrap is moved along with the
				// rest.
				wrapNotes(pixelAmount);
				for (int k = 0; k < noteCount; k++) {
					TunerNoteItemView widget = (TunerNoteItemView)noteItems.get(k);
					widget.setTransX(widget.getTransX() + pixelAmount);
				}

				updateOffsets(noteCount, pixelAmount);

				for (int k = 0; k < noteCount; k++) {
					TunerNoteItemView widget = (TunerNoteItemView)noteItems.get(k);
					widget.setTranslationX(widget.getTransX() + widget.getOffset());
					int positionCenter = (int) ((int)widget.getTransX()  + widget.getOffset()  + itemWidth / 2.0f);
					alpha = computeAlpha(positionCenter);
					scale = computeScale(positionCenter);
					widget.setScaleView(scale);
					widget.updateTextColor(alpha > 0.9f, scale);
					widget.setAlpha(alpha);

				}

				break;
			case 2:
				wrapNotes(pixelAmount);
				// Cancels any scroll in progress so the new target replaces it.
				scroller.cancelScroll();
				scroller.scrollTo(pixelAmount);
				break;
		}
	}

	private void updateOffsets(int noteCount, int pixelAmount) {
		for (int i = 0; i < noteCount; i++) {
			TunerNoteItemView note = (TunerNoteItemView)noteItems.get(i);
			note.setOffset(computeOffset(note.getTransX()));
		}
	}

	/**
	 * Offset grows linearly from 0 at the center to ±centerGap one ramp width away. For example,
	 * with width 60, gap 30 and centerX 400, the ramp is 90; an item centered at 355 is 45 away
	 * and gets -15, while an item further left gets -30.
	 */
	private float computeOffset(float translationX) {
		float transX = itemWidth / 2.0f + translationX;
		float distance = Math.abs(centerX - transX);
		float rampWidth = (centerGap + itemWidth);
		float offset = 0;
		if (transX < centerX) {
			if (distance < rampWidth) {
				offset = -1 * (distance * centerGap / rampWidth);
			} else offset = -1 * centerGap;
		} else {
			if (distance < rampWidth) {
				offset = distance * centerGap / rampWidth;
			} else offset = centerGap;
		}

		return offset;
	}

	/**
	 * Shrinks every item to 0.6 and the unselected color, leaving position and alpha as they are.
	 */
	public void resetScale() {

		float scale;
		final int noteCount = noteItems.size();

		for (int l = 0; l < noteCount; l++) {

			TunerNoteItemView widget = (TunerNoteItemView)noteItems.get(l);
			scale = 0.6f;
			widget.setScaleView(scale);
			widget.updateTextColor(false, scale);
		}

	}

	private float computeScale(int position) {

		float scale;
		int centerPoint = getResources().getDimensionPixelSize(R.dimen.tuner_notes_display_w) / 2;
		float s = getResources().getDimensionPixelSize(R.dimen.tuner_notes_between);
		// Falls linearly from 1 at the center to the 0.6 limit at tuner_notes_between pixels away.
		// For example, with s = 100, a distance of 50 gives 0.8.
		scale = 1.0f - (Math.abs(position - centerPoint) * 0.39999998f / s);
		if (scale < 0.6f) {
			scale = 0.6f;
		}

		if (scale > 1.0f) {
			scale = 1.0f;
		}
		return scale;
	}

	private float computeAlpha(int position) {

		 float alpha = 1;
		int centerPoint = getResources().getDimensionPixelSize(R.dimen.tuner_notes_display_w) / 2;
		float s = getResources().getDimensionPixelSize(R.dimen.tuner_notes_between);
		// Fully opaque within s of the center. Beyond that it falls linearly, reaching 0.1 at a
		// distance of centerPoint; for example, with centerPoint 400, a distance of 200 gives
		// 0.55.
		if (Math.abs(position - centerPoint) > s) {

			alpha = (1.0f - (0.9f * Math.abs(position - centerPoint) / centerPoint));
		}
		return alpha;
	}

	private void wrapNotes(int pixelAmount) {

		Resources res = getContext().getResources();
		int distMin = res.getDimensionPixelSize(R.dimen.tuner_note_prepare_item_distance);
		int distMaxL = distMin * -1;

		// When scrolling left, if the last item's right edge is less than distMin, the next note
		// is appended after it with the full right gap and the first item is dropped.
		if (pixelAmount < 0) {
			/* scroll left, wrap right */
			TunerNoteItemView item = (TunerNoteItemView)noteItems.get(noteItems.size() - 1);

			int distToLastR = (int)item.getTranslationX() + itemWidth;
			if (distMin > distToLastR) {
				addNoteItem(item.getNoteIndex() + 1, noteItems.size());
				TunerNoteItemView newItem = (TunerNoteItemView)noteItems.get(noteItems.size() - 1);
				newItem.setTransX(item.getTransX() + itemWidth + itemMarginL);
				newItem.setTranslationX(newItem.getTransX() + centerGap);
				removeNoteItem(0);
			}
		} else {
			/* scroll right, wrap left */
			TunerNoteItemView item = (TunerNoteItemView)noteItems.get(0);
			// When scrolling right, if the first item's translation minus one width exceeds
			// -distMin, the previous note is prepended with the full left gap and the last item is
			// dropped.
			int distToLastL = (int)item.getTranslationX() - itemWidth;
			if (distMaxL < distToLastL) {
				addNoteItem(item.getNoteIndex() + (NOTE_COUNT - 1), 0);
				TunerNoteItemView newItem = (TunerNoteItemView)noteItems.get(0);
				newItem.setTransX(item.getTransX() - itemWidth - itemMarginL);
				newItem.setTranslationX(newItem.getTransX() - centerGap);
				removeNoteItem(noteItems.size() - 1);
			}
		}
	}

	/**
	 * Returns the note index and cents so that the caller can show them, after starting the
	 * scroll.
	 */
	public float[] updatePitch(float frequency) {

		float[] data = frequencyToNote(frequency);
		int n = (int)data[0];
		float cents = data[1];
		scrollToNote(n, cents);
		return data;
	}

	private float[] frequencyToNote(float freq) {

		// Semitones from the concert pitch, 12 × log2(f / ref). For example, 466.16 Hz against 440
		// gives about 1.0, which is A#.
		float log = (float)( NOTE_COUNT * ((Math.log(freq) - Math.log(concertPitch)) / Math.log(2.0)));
		int roundedLog = Math.round(log);
		// Values below -1200 semitones are set to 0. For example, a frequency of 0 gives negative
		// infinity, which rounds below the limit and maps to A.
		if (-1200 > roundedLog) {
			roundedLog = 0;
		}
		// Cents lie between -50 and 50. For example, a log of 0.8 rounds to 1, which gives -20
		// cents.
		float cents = -((roundedLog - log) * 100);
		// Adding 1200 keeps the modulo non-negative. For example, a rounded value of -9 gives (9 -
		// 9 + 1200) % 12 = 0, which is C.
		int noteIndex = ((9 + (roundedLog)+ 1200) % NOTE_COUNT);
		return new float[]{
				noteIndex, cents
		};

	}

	public void scrollToNote(int noteIndex, float cents) {

		int offset;
		// The translation that centers an item of itemWidth within the display.
		int targetX = (displayWidth - itemWidth) / 2;
		int centerIdxOfList = getCenterIdxOfList();
		centerNoteIndex = ((TunerNoteItemView)noteItems.get(centerIdxOfList)).getNoteIndex();
		int noteDelta = noteIndex - centerNoteIndex;

		// Takes the shorter way around the octave. For example, going from B (11) to C (0) gives a
		// delta of -11, which becomes +1.
		if (Math.abs(noteDelta) > NOTE_COUNT / 2) {
			if (noteDelta > 0) {
				noteDelta -= NOTE_COUNT;
			} else {
				noteDelta += NOTE_COUNT;
			}
		}

		// If the target index is past the end of the list, only the cents shift below is applied.
		if (noteItems.size() > centerIdxOfList + noteDelta) {
			offset = (targetX - (int)((TunerNoteItemView)noteItems.get(centerIdxOfList
					+ noteDelta)).getTranslationX());
		} else {
			offset = 0;
			Log.e(TAG, "Warnning IndexOutOfBoundsException");
		}

		// One semitone equals one item spacing. For example, with width 60 and margin 20, +50
		// cents subtracts 40 px.
		offset = (int) (offset - (itemWidth + itemMarginL)* cents / 100.0f);
		shiftNotes(2, offset);
	}

	/**
	 * Returns the first item with a positive translation whose span, widened by half a margin on
	 * each side, covers centerX. If none is found, it returns the middle index, 18 for 36 items.
	 */
	private int getCenterIdxOfList() {

		float trans;
		int listSize = noteItems.size();

		for (int i = 0; i < listSize; i++) {

			trans = ((TunerNoteItemView)noteItems.get(i)).getTranslationX();
			if (trans > 0 && itemWidth + trans + itemMarginL / 2.0f >= centerX
					&& trans - itemMarginL / 2.0f <= centerX) {

				return i;
			}
		}

		// cant find idx
		Log.e(TAG, "getCenterIdxOfList not found");
		return listSize / 2;
	}

	public float toAngle(float value) {

		// Scales cents to degrees at 180 per 100. For example, 50 gives 90.
		return 180.0f * value / 100.0f;
	}

	public void setConcertPitch(int concertPitch) {

		this.concertPitch = concertPitch;

	}

}
