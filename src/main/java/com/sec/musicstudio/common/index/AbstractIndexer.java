/*
 * Builds an index string with one character per label from an array of labels, writing the
 * selected label out in full, and maps each index offset back to the label it came from.
 * searchMatches walks that string and, through findPosition, binary-searches the sorted rows that
 * the subclass supplies via getItemCount and getItemAt. It returns one IndexResult per entry,
 * holding the row to jump to. findPosition caches rows by first character in cache, and onChanged
 * and onInvalidated clear that cache before notifying observers registered through addObserver.
 * The constructor runs buildIndexString, which also creates cache and collator, so searching needs
 * no earlier setup.
 */
package com.sec.musicstudio.common.index;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.SparseIntArray;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Subclasses supply sorted rows through the three abstract methods. beginTransaction and
 * endTransaction bracket each search and do nothing here.
 */
public abstract class AbstractIndexer extends DataSetObserver {
	protected CharSequence indexString;
	private final String tag = "TwAbstractIndexer";
	private final boolean enabledFlag = false;
	protected int length;
	protected String[] chars;
	private final DataSetObservable observable = new DataSetObservable();
	private boolean useStarPrefix = false;

	/**
	 * Maps a character offset in indexString to the items index it came from. buildIndexString
	 * adds entries and never removes any.
	 */
	private HashMap positionMap = new HashMap();

	/**
	 * selectedStart and selectedEnd bound, inclusive, the offsets taken by the fully spelled
	 * selected item. A value of -1 means no selected item has been laid out.
	 */
	private int selectedIndex = -1;
	private int selectedStart = -1;
	private int selectedEnd = -1;
	private int selectedPosition = -1;
	private int leadingCount = 0;
	private int trailingCount = 0;
	protected String[] items;
	protected SparseIntArray cache;
	protected Collator collator;

	protected abstract int getItemCount();

	protected abstract boolean hasItems();

	protected abstract String getItemAt(int position);

	public AbstractIndexer(String[] items, int selected) {
		useStarPrefix = false;
		this.leadingCount = 0;
		this.trailingCount = 0;
		this.items = items;
		buildIndexString(selected);
	}

	protected void beginTransaction() {
	}

	protected void endTransaction() {
	}

	public String[] getItems() {
		return this.items;
	}

	/**
	 * Lays out "#" (or "☆#"), then one character per item, except that the selected item
	 * contributes all its characters. Outside Taiwan each item gives its first character and the
	 * last item gives its last. In Taiwan item 0 gives its first character and all others give
	 * their last. Example outside Taiwan: items {"AB","CD","EF"} with selected 1 give "#ACDF",
	 * mapping offset 1→0, offsets 2 and 3→1 and offset 4→2, with selectedStart 2 and selectedEnd
	 * 3. Every item must be non-empty, or charAt throws.
	 */
	public String buildIndexString(int selected) {
		this.selectedIndex = selected;
		StringBuffer buffer = null;
		if (this.useStarPrefix) {
			buffer = new StringBuffer("\u2606");
			buffer.append("#");
		} else {
			buffer = new StringBuffer("#");
		}
		Boolean taiwan = isTaiwanLocale();
		for (int i = 0;; i++) {
			if (i >= this.items.length) {
				break;
			}
			if (i != selected) {
				this.positionMap.put(Integer.valueOf(buffer.length()), Integer.valueOf(i));
				if (i < -1 + this.items.length && !taiwan.booleanValue()) {
					buffer.append(this.items[i].charAt(0));
				} else if ((i == 0) && (taiwan.booleanValue())) {
					buffer.append(this.items[i].charAt(0));
				} else {
					buffer.append(this.items[i].charAt(-1 + this.items[i].length()));
				}
			} else {
				this.selectedStart = buffer.length();
				int j = 0;
				while (true) {
					if (j >= this.items[i].length()) {
						this.selectedEnd = (-1 + buffer.length());
						break;
					}
					this.positionMap.put(Integer.valueOf(buffer.length()), Integer.valueOf(i));
					buffer.append(this.items[i].charAt(j));
					j++;
				}
			}
		}
		setIndexString(buffer.toString());
		return buffer.toString();
	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	public int getSelectedPosition() {
		return this.selectedPosition;
	}

	public int getSelectedStart() {
		return this.selectedStart;
	}

	/**
	 * A missing offset makes get return null and intValue throw. The catch turns that into -1, the
	 * same result a negative position gets.
	 */
	public int getIndexForPosition(int position) {
		try {
			if (position >= 0 && this.positionMap != null) {
				Integer key = new Integer(position);
				if (key != null) {
					return ((Integer) this.positionMap.get(key)).intValue();
				}
			}
			return -1;
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * Every cache entry is reset along with the string, because cached rows are keyed by index
	 * character. Primary collator strength makes comparisons ignore case and accents.
	 */
	protected void setIndexString(CharSequence charSequence) {
		if ((charSequence == null) || (charSequence.length() == 0)) {
			throw new IllegalArgumentException("Invalid indexString :" + charSequence);
		}
		this.indexString = charSequence;
		this.length = this.indexString.length();
		this.chars = new String[this.length];
		for (int i = 0; i < this.length; i++) {
			this.chars[i] = Character.toString(this.indexString.charAt(i));
		}
		this.cache = new SparseIntArray(this.length);
		this.collator = Collator.getInstance();
		this.collator.setStrength(Collator.PRIMARY);
	}

	String[] getChars() {
		return this.chars;
	}

	/**
	 * findPosition and matchesPrefix both compare through here, so an override changes both the
	 * search order and the match test.
	 */
	protected int compareStrings(String s1, String s2) {
		return collator.compare(s1, s2);
	}

	ArrayList searchAll() {
		return searchMatches(null, false);
	}

	public ArrayList search(String s) {
		return searchMatches(s, false);
	}

	/**
	 * Returns null when the subclass has no items. Otherwise it returns one IndexResult per index
	 * character, or only those with a match when existingOnly is set. stringPrefix is put before
	 * each probed character. An exception stops the scan, skips endTransaction and returns the
	 * results gathered so far.
	 */
	public ArrayList searchMatches(String stringPrefix, boolean existingOnly) {
		if (!hasItems())
			return null;
		if (getItemCount() == 0)
			return null;
		if (stringPrefix == null)
			stringPrefix = "";
		ArrayList indexResults = new ArrayList();
		try {
			boolean noResult = false;
			// tempRow and tempExist carry the last matched row across iterations for the fallback
			// below.
			int tempRow = -1;
			boolean tempExist = false;
			beginTransaction();
			for (int i = 0; i < length; i++) {
				boolean exist = false, exist_before = false;
				int position = -1;
				int temp_Position = -1;
				// A hidden offset is probed with the characters of its source item. The probe goes
				// forward from the first character until one matches, then backward from the last
				// character while i_before stays below the final index. A one-character item runs
				// neither loop, so position stays -1.
				if (!this.isItemVisible(i)) {
					int index = getIndexForPosition(i);
					String str = items[index];

					int i_before = 0, i_after = 0;
					for (i_before = 0; i_before < str.length() - 1; i_before++) {
						if (exist != false) {
							break;
						}
						PositionResult result = findPosition(stringPrefix + str.charAt(i_before));
						position = result.position;
						exist = result.exists;
					}
					for (i_after = 1; i_before < str.length() - 1; i_after++) {
						if (exist_before != false) {
							break;
						}
						PositionResult resultBefore = findPosition(
								stringPrefix + str.charAt(str.length() - i_after));
						temp_Position = resultBefore.position;
						exist_before = resultBefore.exists;
						i_before++;
					}
				} else {
					PositionResult result = findPosition(stringPrefix + indexString.charAt(i));
					position = result.position;
					exist = result.exists;
					noResult = isKana(indexString.charAt(i));
				}

				// findPosition never returns a negative row, so this only turns the -1 of an
				// unprobed hidden entry into 1.
				if (position < 0)
					position = -position;
				if ((!existingOnly) || (exist) || (exist_before)) {
					IndexResult indexResult = new IndexResult();
					indexResult.exists = exist;
					indexResult.position = position;
					if ((isItemVisible(i)) && (!isTaiwanLocale()) && !isKoreanLocale()) {
						if (exist) {
							tempRow = position;
							tempExist = true;
						}
						// a non-kana entry without a match points at the last matched row
						if ((!noResult) && (!exist) && tempExist) {
							indexResult.position = tempRow;
						}
					}
					// When the selected item is item 0 and a backward probe matched, the backward
					// row becomes position and the forward row is kept as secondaryPosition.
					int selectedIndex = getSelectedIndex();
					if ((exist_before) && (selectedIndex == 0)) {
						indexResult.position = temp_Position;
						indexResult.secondaryPosition = position;
					}
					indexResult.text = this.chars[i];
					// Records the row of the selected item's first character for
					// getSelectedPosition.
					if (this.selectedStart == i) {
						this.selectedPosition = indexResult.position;
					}
					indexResults.add(indexResult);
				}
			}
			endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return indexResults;
	}

	/**
	 * True only for characters strictly between the two bounds; both bounds themselves return
	 * false.
	 */
	private boolean isKana(char first) {
		if (first > '\u3041' && first < '\u30fa')
			return true;
		return false;
	}

	/**
	 * When a selected range is laid out, only offsets inside it stay visible, plus offset 0, or
	 * offsets 0 and 1 when the star prefix is used. Without a range every offset is visible. For
	 * "#ACDF" with range 2..3, offsets 0, 2 and 3 are visible.
	 */
	public boolean isItemVisible(int i) {
		boolean visible = true;
		if (-1 != selectedStart && -1 != selectedEnd) {
			if (i < selectedStart || i > selectedEnd) {
				if (useStarPrefix) {
					if (i != 0 && i != 1)
						visible = false;
				} else if (i != 0) {
					visible = false;
				}
			}
		}
		return visible;
	}

	private boolean isTaiwanLocale() {
		Locale taiwan = Locale.TAIWAN;
		Locale local = Locale.getDefault();
		return taiwan.equals(local);

	}

	/**
	 * Compares only the language, so any default locale with the Korean language counts, whatever
	 * its country.
	 */
	private boolean isKoreanLocale() {
		return Locale.KOREA.getLanguage().equals(Locale.getDefault().getLanguage()) ? true : false;
	}

	/**
	 * Binary search for the first row whose value is not below prefix. The result is a row in [lower
	 * bound, count], with exists set when that row starts with prefix.
	 */
	PositionResult findPosition(String prefix) {
		boolean exists = false;
		int count = getItemCount();
		if (count == 0 || indexString == null) {
			return new PositionResult(count);
		} else {
			if (prefix == null || prefix.length() == 0) {
				return new PositionResult(count);
			} else {
				int lowIndex;
				int highIndex;
				char c;
				int cacheValue;
				lowIndex = 0;
				c = prefix.charAt(0);
				// Integer.MIN_VALUE marks a character with no cached row. A cached row becomes
				// only the lower bound, since highIndex stays count.
				cacheValue = cache.get(c, 0x80000000);
				highIndex = count;
				if (0x80000000 != cacheValue) {
					lowIndex = Math.abs(cacheValue);
					highIndex = count;
				} else {
					// cache not found
					// let us deduce min and max from the cached neighbours
					int sindex = indexString.toString().indexOf(c);

					if (sindex > 0 && c > indexString.charAt(sindex - 1)) {
						// we have a preceding character in the index
						int min = cache.get(indexString.charAt(sindex - 1), 0x80000000);
						if (0x80000000 != min) {
							lowIndex = Math.abs(min);
						}
					}

					if (sindex < indexString.length() - 1 && c < indexString.charAt(sindex + 1)) {
						// we have a succeeding character in the index
						int max = cache.get(indexString.charAt(sindex + 1), 0x80000000);

						if (0x80000000 != max) {
							// cached max found
							highIndex = Math.abs(max);
						}
					}
				}
				// Rows 0 and 1 decide the sort direction. The order counts as descending when row
				// 0 collates above row 1, or when row 1 is null.
				boolean reverseOrder = false;
				if ((count >= 2) && (c != '☆')) {
					String v1 = getItemAt(0);
					String v2 = getItemAt(1);
					if ((v1 != null) && (v2 != null)) {
						if (compareStrings(v1, v2) > 0) {
							reverseOrder = true;
						}
					} else if ((v1 != null) && (v2 == null)) {
						reverseOrder = true;
					}
				}
				String key = prefix;
				if (c == '#') {
					key = "!";
				}
				// leadingCount and trailingCount are only ever set to 0, so these clamps leave
				// lowIndex unchanged.
				if (c == '☆') {
					if (lowIndex < leadingCount)
						lowIndex = leadingCount;
				} else {
					if (lowIndex < leadingCount + trailingCount) {
						lowIndex = leadingCount + trailingCount;
					}
				}

				// let's find the midpoint in between the lowIndex and the
				// highIndex
				int mid = (highIndex + lowIndex) / 2;

				// Example: rows {"Apple","Banana","Cherry","Date"} with prefix "C". At mid 2,
				// "Cherry" collates above "C", so high becomes 2 and mid 1. "Banana" collates
				// below, so low becomes 2 and mid 2, which ends the loop with row 2.
				wh: while (mid >= lowIndex && mid < highIndex) {
					// getting the string value will be based on the datasource
					String item = getItemAt(mid);
					if (item == null || "".equals(item)) {
						// step down over empty items
						if (mid > lowIndex)
							mid--;
						else
							break wh;
					} else {

						int compare = compareStrings(item, key);
						// Forcing "greater" for a star prefix moves the search left until it stops
						// at lowIndex.
						if (c == '☆') {
							compare = 1;
						}
						if (compare == 0) {
							// a direct hit; since the set is sorted, keep
							// narrowing until the leftmost match is reached
							if (lowIndex == mid) {
								break wh;
							}
							highIndex = mid;
						} else if (compare < 0) {
							lowIndex = mid + 1;
							if (reverseOrder && mid == 0) {
								// special case of reversed sort order
								break wh;
							}
							if (lowIndex >= count) {
								// the value was not found; the position is
								// after the last item
								mid = count;
								break wh;
							}
						} else {
							if (reverseOrder && mid == 0) {
								// special case of reversed sort order
								mid = 1;
								break wh;
							}
							highIndex = mid;
						}
						mid = (lowIndex + highIndex) / 2;
					}
				}
				// Only single-character prefixes are cached, keyed by that character, so later
				// probes for the same index letter start from this row.
				if (1 == prefix.length())
					cache.put(c, mid);
				// if we have a valid position, check whether the found value
				// starts with the searched string
				String v;
				// In the example, matchesPrefix("Cherry", "C") cuts the row to "C" and reports a
				// match.
				if (mid < count && null != (v = getItemAt(mid)) && !"".equals(v)) {
					exists = matchesPrefix(v, key);
				}
				return new PositionResult(mid, exists);
			}
		}
	}

	/**
	 * Compares prefix against the start of v. Example: v "Apple", prefix "A" cuts v to "A", which
	 * matches. A Hangul first syllable is reduced to its initial consonant before comparing, and v
	 * must be non-empty.
	 */
	protected boolean matchesPrefix(String v, String prefix) {
		boolean matches = false;
		int lengthDiff = v.length() - prefix.length();
		if (lengthDiff > 0) {
			v = v.substring(0, v.length() - lengthDiff);
		}
		if (v.charAt(0) >= '\uAC00' && v.charAt(0) <= '\uD7A3') {
			v = toCompatibilityJamo(v);
		}
		if (compareStrings(v, prefix) == 0)
			matches = true;
		return matches;
	}

	// initial consonant of a Hangul syllable as a compatibility jamo;
	// doubled consonants map to their plain form
	protected String toCompatibilityJamo(String word) {
		int jamo = 12593;
		// The quotient picks the consonant. Any quotient without a case, including 0 and 1, keeps
		// the starting value 12593.
		switch ((word.charAt(0) - 44032) / 588) {
		case 2:
			jamo = 12596;
			break;
		case 3:
			jamo = 12599;
			break;
		case 4:
			jamo = 12599;
			break;
		case 5:
			jamo = 12601;
			break;
		case 6:
			jamo = 12609;
			break;
		case 7:
			jamo = 12610;
			break;
		case 8:
			jamo = 12610;
			break;
		case 9:
			jamo = 12613;
			break;
		case 10:
			jamo = 12613;
			break;
		case 11:
			jamo = 12615;
			break;
		case 12:
			jamo = 12616;
			break;
		case 13:
			jamo = 12616;
			break;
		case 14:
			jamo = 12618;
			break;
		case 15:
			jamo = 12619;
			break;
		case 16:
			jamo = 12620;
			break;
		case 17:
			jamo = 12621;
			break;
		case 18:
			jamo = 12622;
			break;
		default:
			break;
		}
		return "" + (char) jamo;
	}

	/**
	 * Rows may have moved, so cached rows are dropped before registered observers are told.
	 */
	public void onChanged() {
		super.onChanged();
		cache.clear();
		observable.notifyChanged();
	}

	public void onInvalidated() {
		super.onInvalidated();
		cache.clear();
		observable.notifyInvalidated();
	}

	/**
	 * Observers added here receive the changes that onChanged and onInvalidated forward.
	 */
	public void addObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	public void removeObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
