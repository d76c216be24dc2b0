/*
 * Keeps one sheet's chunks, which are timeline segments with a start position, a length and a
 * source offset, and edits them by splitting, moving, pasting, cutting, copying, resizing and
 * renaming. Copy and cut go through the shared ClipBoard singleton. Moves and pastes split
 * neighbours at both edges and then use editChunk to trim or drop whatever overlaps. Commands take
 * a snapshot with getCloneChunkList and restore it with undo. Subclasses supply playback, key
 * changes and source BPM changes.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.MusicInfo;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeMap;

public abstract class AbstractReceiver implements Serializable {

	private static final long serialVersionUID = 1L;

	protected ISheet mSheet;

	protected MusicInfo mMusicInfo;

	protected List mChunkList;

	public abstract void playChunk(long tick, IChunk chunk, long offset,
			long duration, long fadein, long fadeout, int mVel);

	public abstract void stopChunk(IChunk chunk);

	public boolean isEmpty() {
		return (mChunkList == null || mChunkList.size() <= 0);
	}

	public AbstractReceiver(MusicInfo musicInfo, ISheet sheet) {
		mSheet = sheet;
		mMusicInfo = musicInfo;
		mChunkList = new LinkedList();
	}

	public void resizeBar() {

	}

	public abstract void changeKey(int key);

	public void setMusicInfo(MusicInfo musicInfo) {
		mMusicInfo = musicInfo;
	}

	public long getDuration() {
		// Bar count times bar duration, truncated to a long.
		return (long) (mMusicInfo.getBar() * mMusicInfo.getBarDuration());
	}

	public long getDuration(int bar) {
		return (long) (mMusicInfo.getBar() * mMusicInfo.getBarDuration(bar));
	}

	public long getRealDuration() {
		// Uses the last chunk in list order, so this assumes the list is sorted by start; for
		// example, a last chunk at 960 with length 480 gives 1440.
		int size = mChunkList.size();
		long duration = 0;
		if (size > 0) {
			IChunk lastChunk = (IChunk) mChunkList.get(size - 1);
			long lastStartPos = lastChunk.getStartPos();
			long length = lastChunk.getLength();
			duration = lastStartPos + length;
		}
		return duration;
	}

	public void undo(List chunklist) {
		// Replaces the list reference outright; AbstractCommand passes freshly cloned chunks here.
		mChunkList = chunklist;
	}

	/**
	 * tick is an offset inside the chunk and must lie strictly between 0 and its length. For
	 * example, a chunk at 100 with length 300 split at 120 leaves a head covering 100 to 220 and a
	 * clone tail at 220 with length 180 and a source start moved by 120. Only the tail's fades are
	 * reset, and the tail goes right after the head.
	 */
	private boolean split(int srcIdx, long tick, boolean keepName) {
		if ((srcIdx < 0) || (srcIdx >= mChunkList.size())) {
			return false; // invalid parameter
		}

		Chunk srcChunk = (Chunk) mChunkList.get(srcIdx);
		if ((tick <= 0) || (tick >= srcChunk.getLength())) {
			return false;
		}

		Chunk anotherChunk = null;
		try {
			anotherChunk = (Chunk) srcChunk.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return false;
		}
		anotherChunk.mLength = srcChunk.mLength - tick;
		anotherChunk.mStartPos = srcChunk.mStartPos + tick;
		anotherChunk.mSourceStartPos = srcChunk.mSourceStartPos + tick;

		anotherChunk.mFadeInOffest = 0;
		anotherChunk.mFadeOutOffest = 0;

		if (!keepName) {
			renewalChunkName(anotherChunk);
		}
		srcChunk.mLength = anotherChunk.mStartPos - srcChunk.mStartPos;
		int idx = mChunkList.indexOf(srcChunk);
		if (idx >= 0) {
			mChunkList.add(idx + 1, anotherChunk);
		}
		return (idx >= 0);
	}

	public boolean pasteChunk(long tick, IChunk src) {
		// Index -1 makes moveChunk use src as given instead of taking one from the list.
		return moveChunk(-1, tick, src);
	}

	public boolean moveChunk(int source, long tick, IChunk special) {
		IChunk srcChunk = special;
		if ((source >= 0) && (source < mChunkList.size())) {
			srcChunk = (IChunk) mChunkList.get(source);
			removeChunk(source);
		}

		if (srcChunk == null) {
			return false;
		}

		// Cutting at both edges of the target range puts chunk boundaries there, so editChunk can
		// drop the pieces in between whole.
		int startIdx = splitInternal(tick, true);
		int endIdx = splitInternal(tick + srcChunk.getLength(), true);

		if ((startIdx >= 0) && (endIdx >= 0)) {
			// When one chunk held both cut points, its middle piece sits at endIdx and the piece
			// past the range sits at endIdx + 1; that outer piece's name is cleared.
			if (++startIdx == endIdx) {
				if (endIdx + 1 < mChunkList.size()) {
					Chunk removeChunk = (Chunk) mChunkList.get(endIdx + 1);
					removeChunk.setExtra("name", null);
				}
			}
		}
		int idx = 0;

		// Runs once and finds the first chunk ending after tick. For example, with chunks covering
		// 0 to 480 and 480 to 960, tick 480 gives index 1.
		do { // search index
			int size = mChunkList.size();
			for (idx = 0; idx < size; idx++) {
				Chunk orgChunk = (Chunk) mChunkList.get(idx);
				if (orgChunk.getStartPos() + orgChunk.getLength() > tick) {
					break;
				}
			}
		} while (false);

		Chunk tmpChunk = (Chunk) srcChunk;
		tmpChunk.mStartPos = tick;
		renewalChunkName(srcChunk);
		mChunkList.add(idx, srcChunk);
		// Re-applying the chunk's own range trims or removes every chunk it now overlaps.
		editChunk(idx, srcChunk.getStartPos(), srcChunk.getLength());
		resizeBar();
		return true;
	}

	public boolean copyChunk(IChunk iChunk) {
		try {
			Chunk clone = (Chunk) ((Chunk) iChunk).clone();
			ClipBoard.getInstance().setBackupChunk(clone);
			return true;
		} catch (CloneNotSupportedException err) {
			err.printStackTrace();
		}
		return false;
	}

	public boolean cutChunk(int idx) {
		if ((idx >= 0) && (idx < mChunkList.size())) {
			IChunk iChunk = (IChunk) mChunkList.get(idx);
			// The chunk itself goes to the clipboard, unlike copyChunk, which stores a clone.
			ClipBoard.getInstance().setBackupChunk((Chunk) iChunk);
			removeChunk(idx);
			resizeBar();
			return true;
		}
		return false;
	}

	public void renameChunk(int idx, String name) {
		if ((idx >= 0) && (idx < mChunkList.size())) {
			IChunk chunk = (IChunk) mChunkList.get(idx);
			chunk.setExtra("name", name);
		}
	}

	/**
	 * Chunks are only collected during the loop and removed afterwards, because removing from the
	 * list while its iterator is running would throw ConcurrentModificationException.
	 */
	public boolean editChunk(int idx, long startPos, long duration) {
		if ((idx >= 0) && (idx < mChunkList.size())) {
			IChunk editTarget = (IChunk) mChunkList.get(idx);
			ArrayList tmpList = new ArrayList();
			for (Iterator it = mChunkList.iterator(); it.hasNext();) {
				IChunk chunk = (IChunk) it.next();
				if (chunk.equals(editTarget)) {
					continue;
				}

				Chunk tmpChunk = (Chunk) chunk;
				long curStartPos = tmpChunk.getStartPos();
				long curEndPos = curStartPos + tmpChunk.getLength();
				long newEndPos = startPos + duration;
				// This is a neighbour that starts before the new range and runs into it, so its
				// end is cut back to startPos. For example, 0 to 600 edited at 480 becomes length
				// 480. Non-loop chunks keep their source length equal to their length.
				if ((curEndPos > startPos) && (curStartPos < startPos)) {
					long newLength = tmpChunk.mLength
							- (curEndPos - startPos);
					tmpChunk.mLength = newLength;
					// curEndPos is updated so that a chunk that spanned the whole range, now
					// truncated, does not also match the tail case below.
					curEndPos = curStartPos + newLength;
					if (!tmpChunk.isLoop()) {
						tmpChunk.mSourceLength = newLength;
					}
					if (newLength <= 0) {
						tmpList.add(tmpChunk);
					}
				}

				// This is a neighbour that runs past the new end, so its start moves to newEndPos.
				// For example, 700 to 1000 with newEndPos 720 gives a gap of 20, length 280, and a
				// source start 20 later.
				if ((curEndPos > newEndPos) && (curStartPos < newEndPos)) {
					long gap = newEndPos - curStartPos;
					tmpChunk.mStartPos = newEndPos;
					tmpChunk.mLength = tmpChunk.mLength - gap;
					if (!tmpChunk.isLoop()) {
						tmpChunk.mSourceLength = tmpChunk.mLength;
						tmpChunk.mSourceStartPos = tmpChunk.mSourceStartPos
								+ gap;
					}

					if (tmpChunk.mLength <= 0) {
						tmpList.add(tmpChunk);
					}
				}

				if ((startPos <= curStartPos) && (newEndPos >= curEndPos)) {
					tmpList.add(tmpChunk);
				}
			}

			Chunk editChunk = (Chunk) editTarget;

			// Non-loop chunks shift their source offset by however far the start moved, so the
			// same audio stays under the same ticks.
			long delta = startPos - editChunk.mStartPos;
			if (!editChunk.isLoop()) {
				editChunk.mSourceStartPos = delta
						+ editChunk.mSourceStartPos;
			}
			editChunk.mStartPos = startPos;
			editChunk.mLength = duration;
			if (!editChunk.isLoop()) {
				editChunk.mSourceLength = editChunk.mLength;
			}

			for (Iterator it = tmpList.iterator(); it.hasNext();) {
				mChunkList.remove(it.next());
			}
			resizeBar();
			return true;
		}
		return false;
	}

	public boolean removeChunk(int idx) {
		// The bounds check comes first, so an index out of range gives false instead of an
		// exception.
		return ((idx >= 0) && (idx < mChunkList.size()) && (mChunkList
				.remove(idx) != null));
	}

	public boolean canPaste() {
		return (ClipBoard.getInstance().getBackupChunk() != null);
	}

	public void removeAllChunk() {
		mChunkList.clear();
	}

	public IChunk[] getChunks() {
		// Sorting by start position; chunks with the same start collapse to the last one in list
		// order.
		TreeMap map = new TreeMap();
		for (ListIterator it = mChunkList.listIterator(); it.hasNext();) {
			IChunk iChunk = (IChunk) it.next();
			map.put(iChunk.getStartPos(), iChunk);
		}
		return (IChunk[]) map.values().toArray(new IChunk[map.size()]);
	}

	public boolean split(long position) {
		return (splitInternal(position, false) >= 0);
	}

	private int splitInternal(long tick, boolean keepName) {
		int srcIdx = -1;
		for (ListIterator sourceLit = mChunkList.listIterator(); sourceLit
				.hasNext();) {
			IChunk sourceChunk = (IChunk) sourceLit.next();
			long src_startPos = sourceChunk.getStartPos();
			// Only a position strictly inside a chunk counts, so a tick on a boundary or outside
			// every chunk returns -1 and splits nothing. For example, a chunk at 100 with length
			// 300 and tick 220 is split at offset 120.
			if (src_startPos < tick
					&& src_startPos + sourceChunk.getLength() > tick) {
				srcIdx = mChunkList.indexOf(sourceChunk);
				split(srcIdx, tick - src_startPos, keepName);
				break; // splitted
			}
		}
		return srcIdx;
	}

	public abstract void changeSourceBPM(ISource source, int newbpm);

	public void changeBPM(int newbpm) {
		resizeBar();
	}

	public void setBar(int bar) {
	}

	public int getBar() {
		return 0;
	}

	public void clear() {
		mChunkList.clear();
	}

	public int getChunkIndex(IChunk ic) {
		return mChunkList.indexOf(ic);
	}

	public List getCloneChunkList() {
		// Deep copy, so later edits to the live chunks do not touch the snapshot; if cloning fails
		// partway, the chunks cloned so far are returned.
		List clone = new LinkedList();
		try {
			for (Iterator it = mChunkList.iterator(); it.hasNext();) {
				IChunk chunk = (IChunk) it.next();
				clone.add((IChunk) chunk.clone());
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}

	// appends "(1)" to the name until no other chunk has the same name
	private void renewalChunkName(IChunk chunk) {
		String chunkName = chunk.getExtra("name");
		// Rescans from the start after every collision, so "A" can become "A(1)" and then
		// "A(1)(1)". A null name never matches and is left as it is.
		while (true) {

			boolean allCompleted = true;
			for (Iterator it = mChunkList.iterator(); it.hasNext();) {
				IChunk chunk_inner = (IChunk) it.next();
				if (chunk_inner.equals(chunk)) {
					continue;
				}

				String name = chunk_inner.getExtra("name");
				if ((name != null) && name.equals(chunkName)) {
					chunkName += "(1)";
					allCompleted = false;
					break;
				}
			}

			if (allCompleted) {
				chunk.setExtra("name", chunkName);
				break;
			}
		}
	}
}
