package com.sec.musicstudio.instrument.looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sec.musicstudio.instrument.looper.challenge.MyPageActivity;
import com.sec.musicstudio.instrument.looper.hidden.LoopsEditorActivity;
import com.sec.musicstudio.R;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ILooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The looper's other screens: kit list, kit editor, the challenge page and the hidden loops editor. */
@RunWith(RobolectricTestRunner.class)
public class LooperScreensTest {
    private LooperStart start;

    @Before
    public void setUp() throws Exception {
        start = new LooperStart();
    }

    @After
    public void stopEngine() {
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The kit list shows the installed kit; choosing it hands its loops and tempo to the looper. */
    @Test
    public void choosingAKitOpensTheLooperWithIt() {
        KitSelectActivity kits = start.openKitSelect();
        Intent next = LooperStart.chooseKit(kits);

        assertEquals(LooperActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_kit_select", false));
        assertTrue(kits.isFinishing());
        ILooper looper = (ILooper) start.doc.findSheetFromTag(start.sheetTag).getCustomInstrument();
        assertEquals("House", looper.getLoops().getName());
        assertEquals("standard", start.doc.findSheetFromTag(start.sheetTag).getExtra("kit_type"));
    }

    /** The kit editor, from the looper's kit edit action, shows the kit's tempo and both kit kinds. */
    @Test
    public void kitEditorOpensFromTheLooper() {
        LooperActivity looper = start.openLooper();
        Intent intent = new Intent(looper, KitEditActivity.class).putExtra("kit_type", looper.getKitType());
        KitEditActivity edit = Robolectric.buildActivity(KitEditActivity.class, intent).setup().get();
        LooperStart.idle();

        String shown = texts(edit.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Project tempo will be set to 120"));
        assertTrue(shown, shown.contains("STANDARD MODE|ADVANCED MODE"));
    }

    /** The hidden loops editor lists the sheet's loops by id, with the kit's samples in their cells. */
    @Test
    public void hiddenLoopsEditorListsTheSheetsLoops() {
        LooperActivity looper = start.openLooper();
        new LooperActivity$54(looper).onClick(null);
        Intent intent = shadowOf(looper).getNextStartedActivity();
        LoopsEditorActivity edit = Robolectric.buildActivity(LoopsEditorActivity.class, intent).setup().get();
        LooperStart.idle();

        String shown = texts(edit.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|1|Beat|"));
        assertTrue(shown, shown.contains("|2|Bass|"));
    }

    /**
     * The challenge page starts at level 1 with no experience; the games service stand-in has no
     * signed-in player, so the page offers Google sign-in.
     */
    @Test
    public void myPageShowsLevelAndOffersSignIn() {
        Activity kits = start.openKitSelect();
        MyPageActivity page = Robolectric.buildActivity(MyPageActivity.class, new Intent(kits, MyPageActivity.class)).setup().get();
        LooperStart.idle();

        String shown = texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("0/50 XP|"));
        assertTrue(shown, shown.contains("LEVEL 1|"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.google_sign_in).getVisibility());
    }
}
