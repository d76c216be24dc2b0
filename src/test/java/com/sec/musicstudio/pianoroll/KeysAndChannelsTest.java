package com.sec.musicstudio.pianoroll;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sec.musicstudio.pianoroll.action.NoteActionManager;
import com.sec.musicstudio.pianoroll.controller.NoteHighlighter;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.LaneList;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Set;

/** The roll's keys against the touches and channels that reach them: two keys, one on channel 0, one on channel 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeysAndChannelsTest {
    private final Lane low = lane(0, 0);
    private final Lane high = lane(1, 1);
    private final PianoRollModel model = new PianoRollModel(2, 0, "Piano 1", 1000000);

    {
        model.setScale(new LaneList(Arrays.asList(low, high)));
    }

    private static Lane lane(int index, int channel) {
        Lane lane = new Lane(index, 60 + index, "C", null);
        lane.setItems(Set.of(channel));
        return lane;
    }

    /** A draw past the keyboard's edge is refused (it threw from the lane lookup). */
    @Test
    public void drawingPastTheKeysIsRefused() {
        NoteActionManager manager = new NoteActionManager(null, null, null);
        manager.setModel(model);
        assertFalse(manager.startDrawing(0, 2));
        assertFalse(manager.startDrawing(0, -1));
    }

    /** The keys follow the active channel again once their model is set back after none (they stayed as they were). */
    @Test
    public void theKeysFollowTheChannelOfAModelSetBackAfterNone() {
        NoteHighlighter highlighter = new NoteHighlighter();
        highlighter.setModel(model);
        highlighter.setModel(null);
        highlighter.setModel(model);
        model.setActiveChannel(1);
        assertFalse(low.isEnabled());
        assertTrue(high.isEnabled());
    }
}
