package com.sec.musicstudio.composer.util;

import android.util.Log;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.composer.NoteStartComparator;
import com.sec.musicstudio.composer.drawing.DrawingGrid;
import com.sec.soloist.doc.cmd.NoteEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

/**
 * Applies random mutations to a note pattern. Every technique builds new NoteEvent copies, so the
 * events in the caller's list are never modified.
 */
class PatternMutator
{
	private static final String logTag = PatternMutator.class.getSimpleName();
	
	private static float totalLength = 4000;	//!< total bar length
	private static int segmentCount = 2;		//!< number of bars
	private static int maxVelocity = 16;			//!< velocity range. min is 0
	private static float minDuration = 125;		//!< min note length
	private static int stepTicks = 32;
	private static ArrayList techniques = new ArrayList();	//!< candidate mutation techniques.


	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * configure mutation range
	 * 
	 * @param MaxVal maximum velocity value (0~max)
	 * @param QuantizeVal quantize resolution
	 * @param segmentCount number of segments per bar used for chopping process
	 * @param techniqGroup an ArrayList object that stores the numbers of techniques one may wish to use in the mutation.
	 */
	static void configure(int MaxVal, int QuantizeVal, int segmentCount, ArrayList techniqGroup)
	{
		maxVelocity = MaxVal;
		// Equals 2000 / QuantizeVal. For example, QuantizeVal 16 gives 125, which is the default.
		minDuration = 500.0f / (QuantizeVal / 4.0f);
		PatternMutator.segmentCount = segmentCount;
		// Each segment is 2000 units long, so 2 segments give the default of 4000.
		totalLength = 2000.0f * segmentCount;
		// For example, QuantizeVal 16 with 2 segments gives the default of 32.
		stepTicks = QuantizeVal * segmentCount;
		techniques = techniqGroup;

		if (GlobalResources.isHdmeExists()) {
			String skill = "";
			// techniqGroup must hold Integer values, or the cast below throws ClassCastException.
			for (Iterator iterator = techniques.iterator(); iterator.hasNext();) {
				Integer val = (Integer) iterator.next();
				skill += val + " ";
			}
			Log.d(logTag, "Candidate " + "Dev" + " techniq types : " + skill);
		}
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * Generate mutated pattern as long as the grid array
	 * 
	 * @param patternEvent a ArrayList object that stores original NoteEvent.
	 * @param startOffset some offset value for which original pattern should be shifted.
	 * @param grid a DrawingGrid object, used for estimating the length of new pattern.
	 */
	static ArrayList mutate(ArrayList patternEvent, float startOffset, DrawingGrid grid) {

		ArrayList events = new ArrayList(patternEvent);
		Random rand = new Random();
		// At least one mutation always runs. For example, 40 filled cells with stepTicks 32 give 2
		// mutations.
		int mutationCount = (grid.countFilled() / stepTicks) + 1;
		while (mutationCount-- > 0) {
			int type = rand.nextInt(8);
			if (techniques != null && techniques.size() > 0) {
				// An entry is picked by index type % size, so any non-empty list works. Values
				// outside 0 to 7 fall to default and change nothing.
				type = (Integer) techniques.get(type % techniques.size());
			}
			switch (type) {
			case 0:
				// Techniques get offset 0 so positions stay relative to the pattern. The real
				// offset is applied once, in offsetEvents.
				events = invertVelocity(events, 0.0f);
				break;
			case 1:
				events = jitterVelocity(events, 0.0f);
				break;
			case 2:
				events = swapHalves(events, 0.0f);
				break;
			case 3:
				events = shiftPitch(events, 0.0f);
				break;
			case 4:
				events = stretchHalf(events, 0.0f);
				break;
			case 5:
				events = reverseTiming(events, 0.0f);
				break;
			case 6:
				if (rand.nextBoolean()) {
					events = permuteBars(events, 0.0f);
				} else {
					events = shuffleBars(events, 0.0f);
				}
				break;
			case 7:
				events = resizeNotes(events, 0.0f);
				break;
			default:
				break;
			}
			// Several techniques move notes out of start order. resizeNotes and stretchHalf
			// compare each event with the next one by index, so they need this sort before the
			// next pass.
			Collections.sort(events, new NoteStartComparator());
		}
		return offsetEvents(events, startOffset);
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * Offset event time by startOffset
	 * 
	 * @param events a ArrayList object that stores NoteEvent.
	 * @param startOffset some offset value for which NoteEvent should be shifted.
	 */
	static ArrayList offsetEvents(ArrayList events, float startOffset) {

		ArrayList newEvents = new ArrayList();

		Iterator iterator = events.iterator();
		while (iterator.hasNext()) {
			// Every event is copied, so the result shares no NoteEvent with the input.
			NoteEvent copy = new NoteEvent((NoteEvent) iterator.next());
			copy.setStartPos(copy.getStartPos() + startOffset);
			newEvents.add(copy);
		}
		return newEvents;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * vibrate velocity
	 * 
	 * @param events a ArrayList object that stores NoteEvent.
	 */
	private static ArrayList jitterVelocity(ArrayList events, float startOffset) {

		ArrayList newEvents = new ArrayList();
		Random rand = new Random();
		// 0 gives a jitter of 0 or +1, 1 gives 0 or -1, and 2 picks a random sign.
		int jitterDir = rand.nextInt(3);

		for (int i = 0; i < events.size(); i++) {
			NoteEvent copy = new NoteEvent((NoteEvent) events.get(i));

			int modifier = 2;
			int jitter = rand.nextInt(modifier);	//from 0 to (modifier-1)
			if (jitterDir == 1) {
				jitter *= -1;					//alwayse negative value
			} else if (jitterDir != 0) {			//not positive only jitter
				if (!rand.nextBoolean()) {			//random one
					jitter *= -1;					//negative value
				}
			}

			int val1 = copy.getVal1() + jitter;
			// The result is clamped to 0 to maxVelocity.
			if (val1 < 0) {
				val1 = 0;
			} else if (val1 > maxVelocity) {
				val1 = maxVelocity;
			}

			copy.setVal1(val1);
			copy.setStartPos(copy.getStartPos() + startOffset);
			newEvents.add(copy);
		}
		return newEvents;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * Stretch or compact note events
	 * 
	 * @param events NoteEvents
	 */
	private static ArrayList resizeNotes(ArrayList events, float startOffset) {

		ArrayList newEvents = new ArrayList();
		Random rand = new Random();
		for (int i = 0; i < events.size(); i++) {
			NoteEvent copy = new NoteEvent((NoteEvent) events.get(i));

			int x = rand.nextInt(3);
			float gap = 0;

			switch (x) {
			case 0:	// STRETCH
				if (copy.getDuration() > 500.0f) {
					// x is 1 or 2, so each piece lasts 500 / 2^x, that is 250 or 125.
					x = rand.nextInt(2) + 1;					// choose a factor of stretch/compact size for the event
					int c = (int) copy.getDuration() / 500;
					int counter = (int) Math.pow(2D, x) * c;	// one note turn into how many notes
					gap = Math.abs(500.0f * c / counter);
					// Only even j are kept, which leaves pieces separated by equal rests. For
					// example, duration 1200 with x 1 gives c 2, counter 4 and gap 250, with notes
					// at +0 and +500. Length beyond the last whole 500 is dropped.
					for (int j = 0; j < counter; j++) {
						NoteEvent nEvent = new NoteEvent(copy);
						if (j % 2 == 0) {
							nEvent.setDuration(gap);
							nEvent.setStartPos(copy.getStartPos() + startOffset + j * gap);
							newEvents.add(nEvent);
						}
					}
					break;
				}
				// shorter notes fall through to the compact step

			case 1:	//COMPACT
				// Short notes absorb the notes that follow while each next note is also under 500,
				// its val1 is within 1, and it starts within 500 of this note's end. This stops
				// once the total exceeds 2000. A note of 500 or more reaching here is dropped, as
				// in case 2.
				if (copy.getDuration() < 500.0f) {
					int potentialTime = copy.getVal1();
					float duration = copy.getDuration();
					int counter = 1;
					while (i + 1 < events.size() && duration <= 2000.0f) {
						if (((NoteEvent) events.get(i + 1)).getDuration() < 500.0f && Math.abs(copy.getVal1() - ((NoteEvent) events.get(i + 1)).getVal1()) <= 1) {
							gap = copy.getStartPos();
							if (Math.abs(gap + copy.getDuration() - ((NoteEvent) events.get(i + 1)).getStartPos()) <= 500.0f) {
								duration += ((NoteEvent) events.get(i + 1)).getDuration();
								potentialTime += ((NoteEvent) events.get(i + 1)).getVal1();
								// Advancing i consumes the merged neighbour, so it is not emitted
								// again.
								i++;
								counter++;
							} else {
								break;
							}
						} else {
							break;
						}
					}
					copy.setDuration(Math.abs(duration));
					// The merged note takes the integer average of the val1 values.
					copy.setVal1(potentialTime / counter);
					copy.setStartPos(copy.getStartPos() + startOffset);
					newEvents.add(copy);
				}
				break;
			case 2:	// -- SINGLE NOTE, DELETE THIS NOTE
				break;
			default:
				copy.setStartPos(copy.getStartPos() + startOffset);
				newEvents.add(copy);
			}
		}
		return newEvents;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * Stretch first and Second half of events.
	 * 
	 * @param events a ArrayList object that stores NoteEvent.
	 * @param startOffset some offset value for which NoteEvent should be shifted.
	 */
	private static ArrayList stretchHalf(ArrayList events, float startOffset) {

		ArrayList newEvents = new ArrayList();
		boolean isFirst = true;
		
		// Notes before halfBar belong to the first half. One half is kept and stretched two-fold
		// over the whole length.
		int halfBar = (int) totalLength / 2 + (int) startOffset;
		int end = (int) totalLength + (int) startOffset;
		boolean left = false;
		boolean right = false;

		// is this pattern range in first or second or both half... is this pattern inside of one bar?
		for (Iterator iterator = events.iterator(); iterator.hasNext();) {
			NoteEvent event = (NoteEvent) iterator.next();
			NoteEvent copy = new NoteEvent(event);
			if (copy.getStartPos() < halfBar) {	// event in first
				left = true;
			} else {	// event in second
				right = true;
			}
		}
		if (left && right) {// event in both side, we should choose one and we did.
			Random rand = new Random();
			if (rand.nextBoolean()) {
				right = false;
			} else {
				left = false;
			}
		}
		for (Iterator iterator = events.iterator(); iterator.hasNext();) {
			NoteEvent event = (NoteEvent) iterator.next();
			NoteEvent copy = new NoteEvent(event);
			if (left && copy.getStartPos() < halfBar)// event in first
			{
				float pos = 0.0f;
				// Only the first event of the list keeps its offset undoubled. isFirst clears
				// after the first iteration even when that event belongs to the discarded half.
				if (isFirst) {
					pos = copy.getStartPos();
				} else {
					pos = copy.getStartPos() * 2 /* length factor */;
				}
				float duration = copy.getDuration() * 2;
				copy.setStartPos(pos + startOffset);
				// For example, with totalLength 4000, a right-half note at 2500 lasting 300 moves
				// to 1000 and lasts 600. Durations are cut at end, and notes left shorter than
				// minDuration are dropped.
				if (copy.getStartPos() + duration > end) {
					duration = end - pos;//real remained
				}
				//last part
				if (duration >= minDuration) {
					copy.setDuration(duration);
					newEvents.add(copy);
				}
			} else if (right && copy.getStartPos() >= halfBar)// event in second
			{
				float pos = 0.0f;
				if (isFirst) {
					pos = copy.getStartPos() - halfBar;
				} else {
					pos = (copy.getStartPos() - halfBar) * 2 /* length factor */;
				}
				float duration = copy.getDuration() * 2;
				copy.setStartPos(pos + startOffset);
				if (copy.getStartPos() + duration > end) {
					duration = end - pos;//real remained
				}
				//last part
				if (duration >= minDuration) {
					copy.setDuration(duration);
					newEvents.add(copy);
				}
			}
			if (isFirst) {
				isFirst = false;
			}
		}
		// This relies on start order from the sort in mutate. Each overlapping note is shortened
		// to end where the next one starts.
		for (int i = 0; i < newEvents.size(); i++) {
			NoteEvent eventA = (NoteEvent) newEvents.get(i);
			if (i + 1 < newEvents.size()) {
				NoteEvent eventB = (NoteEvent) newEvents.get(i + 1);
				if (eventA.getStartPos() + eventA.getDuration()/* eventAEnd*/ 
						> eventB.getStartPos() /* eventBStart*/) {// overlapped
					// modify eventA duration
					eventA.setDuration(Math.abs(eventB.getStartPos() - eventA.getStartPos()));
				}
			}
		}
		return newEvents;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * Invert velocity.
	 * 
	 * @param events a ArrayList object that stores NoteEvent.
	 * @param startOffset some offset value for which original pattern should be shifted.
	 */
	private static ArrayList invertVelocity(ArrayList events, float startOffset) {

		ArrayList newEvents = new ArrayList();
		int half = maxVelocity / 2;
		for (Iterator iterator = events.iterator(); iterator.hasNext();) {
			NoteEvent copy = (NoteEvent) iterator.next();
			copy = new NoteEvent(copy);
			copy.setStartPos(copy.getStartPos() + startOffset);
			int val1 = copy.getVal1();
			// Mirrors around half, with no clamping. With 16, val1 3 becomes 13. With an odd max
			// such as 15, 15 becomes 0.
			copy.setVal1(maxVelocity - val1);
			newEvents.add(copy);
		}
		return newEvents;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * Shift velocity.
	 * 
	 * @param events a ArrayList object that stores NoteEvent.
	 */
	private static ArrayList shiftPitch(ArrayList events, float startOffset) {

		ArrayList newEvents = new ArrayList();
		Random rand = new Random();
		int shift = rand.nextInt(3);
		// The shift is ±1 or ±2, never 0.
		while (shift == 0) {
			shift = rand.nextInt(3);
		}
		if (!rand.nextBoolean()) {
			shift *= -1;
		}
		for (Iterator iterator = events.iterator(); iterator.hasNext();) {
			NoteEvent copy = (NoteEvent) iterator.next();
			copy = new NoteEvent(copy);
			copy.setStartPos(copy.getStartPos() + startOffset);
			int newPitch = copy.getVal1() + shift;
			if (newPitch < 0) {
				newPitch = 0;
			} else if (newPitch > maxVelocity) {
				newPitch = maxVelocity;
			}
			copy.setVal1(newPitch);
			newEvents.add(copy);
		}
		return newEvents;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * swap first half bar with second bar.
	 * 
	 * @param events a ArrayList object that stores NoteEvent.
	 * @param startOffset some offset value for which NoteEvent should be shifted.
	 */
	private static ArrayList swapHalves(ArrayList events, float startOffset) {

		ArrayList newEvents = new ArrayList();

		for (Iterator iterator = events.iterator(); iterator.hasNext();) {
			NoteEvent copy = (NoteEvent) iterator.next();
			copy = new NoteEvent(copy);
			// Notes in the first half move forward by half the length, and all others move back by
			// it.
			if (copy.getStartPos() < (totalLength / 2)) {// -- first part
				copy.setStartPos(copy.getStartPos() + startOffset + (totalLength / 2));
			} else {
				copy.setStartPos(copy.getStartPos() + startOffset - (totalLength / 2));
			}
			newEvents.add(copy);
		}
		return newEvents;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * reverse event time order.
	 * 
	 * @param events a ArrayList object that stores NoteEvent.
	 * @param startOffset some offset value for which NoteEvent should be shifted.
	 */
	private static ArrayList reverseTiming(ArrayList events, float startOffset) {

		ArrayList newEvents = new ArrayList();

		for (Iterator iterator = events.iterator(); iterator.hasNext();) {
			NoteEvent copy = (NoteEvent) iterator.next();
			copy = new NoteEvent(copy);
			float end = copy.getStartPos() + copy.getDuration();
			// Mirrors each note so its end maps to its new start. For example, with 4000, a note
			// at 500 lasting 250 starts at 3250.
			copy.setStartPos(totalLength - end + startOffset);
			newEvents.add(copy);
		}
		return newEvents;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * shuffle the order of the bars.
	 * 
	 * @param events a ArrayList object that stores NoteEvent.
	 * @param startOffset some offset value for which NoteEvent should be shifted.
	 */
	private static ArrayList shuffleBars(ArrayList events, float startOffset) {

		ArrayList barShuffle = new ArrayList();
		Random rand = new Random();
		// Sources are drawn with repetition, so a bar can be duplicated or lost. For example,
		// [1,1] copies bar 1 into both bars. Bar width is fixed at 2000 here.
		for (int i = 0; i < segmentCount; i++) {
			int newBar = rand.nextInt(segmentCount);
			barShuffle.add(Integer.valueOf(newBar));
		}
		ArrayList newEvents = new ArrayList();
		for (int j = 0; j < segmentCount; j++) {
			for (Iterator iterator = events.iterator(); iterator.hasNext();) {
				NoteEvent copy = (NoteEvent) iterator.next();
				copy = new NoteEvent(copy);
				int curBar = (int) (copy.getStartPos() / 2000.0f);
				if (curBar == ((Integer) barShuffle.get(j)).intValue()) {
					float pos = copy.getStartPos() + (j - curBar) * 2000.0f + startOffset;
					copy.setStartPos(pos);
					newEvents.add(copy);
				}
			}
		}
		return newEvents;
	}

	//-----------------------------------------------------------------------------------------------------------------------
	/**
	 * swap bars
	 * 
	 * @param events a ArrayList object that stores NoteEvent.
	 * @param startOffset some offset value for which NoteEvent should be shifted.
	 */
	private static ArrayList permuteBars(ArrayList events, float startOffset) {

		ArrayList barShuffle = new ArrayList();
		Random rand = new Random();
		for (int i = 0; i < segmentCount; i++) {
			int newBar = rand.nextInt(segmentCount);
			// Rejection sampling gives a true permutation, so every bar appears exactly once.
			while (barShuffle.contains(newBar)) {
				newBar = rand.nextInt(segmentCount);
			}
			barShuffle.add(Integer.valueOf(newBar));
		}
		ArrayList newEvents = new ArrayList();
		for (Iterator iterator = events.iterator(); iterator.hasNext();) {
			NoteEvent copy = (NoteEvent) iterator.next();
			copy = new NoteEvent(copy);
			int curBar = (int) (copy.getStartPos() / 2000.0f);
			// Notes outside the bar range are dropped.
			if (curBar >= 0 && curBar < barShuffle.size()){
				float pos = (((Integer) barShuffle.get(curBar)).intValue() - curBar) * 2000.0f + copy.getStartPos() + startOffset;
				copy.setStartPos(pos);
				newEvents.add(copy);
			}
		}
		return newEvents;
	}
}
