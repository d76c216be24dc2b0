package com.sec.musicstudio.composer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.composer.drawing.DrawingView;
import com.sec.musicstudio.composer.drawing.SectionInfoView.SectionInfoView;
import com.sec.musicstudio.composer.hashtag.HashActivityTest;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.MyProjectsActivity;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.doc.iface.ISolDoc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The composer from the launcher's Smartcomposer card, on a pack of the user's (two sections over C and G major) or a bundle pack. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingComposeActivityTest {
    private Intent intent;
    private DrawingComposeActivity composer;
    private IMidiSheet melody;

    /** The engine stops as the app closes, so that the next test's launcher starts it again. */
    @After
    public void stopEngine() {
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
    }

    /** The composer as the hash screen opens it on the pack listed under the genre and tag. */
    private void open(String genre, String tag, String pack) {
        intent = HashActivityTest.choose(HashActivityTest.open(genre, tag), pack);
        composer = Robolectric.buildActivity(DrawingComposeActivity.class, intent).setup().get();
        // the first visit shows how to draw; the canvas takes strokes once that is over
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        melody = (IMidiSheet) composer.getSolDoc().findSheetFromTag(intent.getStringExtra("sheetTag"));
    }

    @Test
    public void aDrawnLineBecomesChordTonesThatTheSavedSongKeeps() throws Exception {
        TestPack.install();
        open("Pop", "#Dance", "Night Drive");
        assertEquals(0, melody.getChunks().length);
        Screen.drag(view(R.id.smart_composer_drawingview), 0.05f, 0.8f, 0.95f, 0.2f);
        Screen.picture(composer, "composer_drawn");
        assertFalse(ShadowToast.showedToast("Scale failed"));

        // one melody chunk for each of the pack's two sections, its notes on the tones of C and G major
        assertEquals(2, melody.getChunks().length);
        List<Integer> tones = Arrays.asList(0, 4, 7, 11, 2);
        int notes = 0;
        for (INoteEvent note : notes(melody)) {
            assertTrue(note.getVal1() + " is no chord tone", tones.contains(note.getVal1() % 12));
            notes++;
        }
        assertTrue(notes > 1);

        // the tip that the first playback shows below Song is closed by its shown X; Reset clears the drawing and its notes
        assertNotNull(((ImageView) view(R.id.bubble_close_button)).getDrawable());
        Screen.tap(view(R.id.bubble_close_button));
        assertNull(view(R.id.bubble_close_button));
        Screen.tap(view(R.id.smart_composer_reset));
        assertEquals(0, notes(melody).size());
        Screen.drag(view(R.id.smart_composer_drawingview), 0.05f, 0.8f, 0.95f, 0.2f);
        notes = notes(melody).size();

        // Save puts the song into a project under the offered name, then shows My Projects, which reopens it
        Screen.tap(view(R.id.smart_composer_done));
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        MyProjectsActivity projects = LauncherActivityTest.next(composer, MyProjectsActivity.class);
        Phone.runMediaScanner();
        GridView grid = projects.findViewById(R.id.gridView1);
        LauncherActivityTest.waitFor(() -> grid.getChildCount() > 0);
        Screen.tap(grid.getChildAt(0));
        Intent reopened = LauncherActivityTest.started(projects);
        assertEquals(MultiTrackActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("Project 001", reopened.getStringExtra("Project_Name"));
        ISolDoc saved = SolDocFactory.getInst().createDoc("saved");
        assertTrue(saved.load(new File(Config.getProjectPath(), "Project 001.la").getPath(), null));
        assertEquals(notes, notes((IMidiSheet) saved.findSheetFromTag(intent.getStringExtra("sheetTag"))).size());
    }

    @Test
    public void theSongFormCopiesACheckedSectionAndDrawsIntoTheSelectedOne() {
        open("EDM", "#Dark", "Maze");
        Screen.tap(view(R.id.btn_songform));
        Screen.picture(composer, "composer_advance");
        Screen.tap(view(R.id.btn_setting));
        Screen.picture(composer, "composer_edit");
        View copy = view(R.id.btn_copy);
        assertFalse(copy.isEnabled());

        // in Edit mode a tap on a section checks it, and Copy puts its copy after it
        Screen.tap(section(0));
        assertTrue(copy.isEnabled());
        Screen.tap(copy);
        assertEquals(6, sections().getChildCount());
        assertEquals("Intro", ((SectionInfoView) section(1)).getText());

        // Done returns to the song form; a tap selects a section and the drawing button draws into it alone
        Screen.tap(view(R.id.smart_composer_done));
        Screen.tap(section(1));
        Screen.tap(view(R.id.btn_drawing));
        Screen.picture(composer, "composer_drawing");
        Screen.drag(view(R.id.smart_composer_drawingview), 0.05f, 0.8f, 0.95f, 0.2f);
        assertEquals(1, melody.getChunks().length);
        assertTrue(notes(melody).size() > 0);
    }

    /** A section added past the song form's width is scrolled into view at its end (the list stopped one short of it). */
    @Test
    public void anAddedSectionIsScrolledIntoViewAtTheEndOfTheSongForm() {
        open("EDM", "#Dark", "Maze");
        Screen.tap(view(R.id.btn_songform));
        Screen.tap(view(R.id.btn_setting));
        for (int i = 0; i < 8; i++) {
            Screen.tap(view(R.id.btn_add));
            Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) sections();
        assertEquals(13, list.getAdapter().getItemCount());
        View last = list.getLayoutManager().findViewByPosition(12);
        assertNotNull("the added section is not in the list's view", last);
        Screen.shown(last.findViewById(R.id.sectioninfo_view));
    }

    /** The composer opens on its drawing with Save, as Back from the song form shows it (it showed Done and the song form's Edit and Draw buttons). */
    @Test
    public void theComposerOpensWithSaveAndWithoutTheSongFormsButtons() {
        open("EDM", "#Dark", "Maze");
        assertEquals(composer.getString(R.string.save), ((TextView) view(R.id.smart_composer_done)).getText().toString());
        assertFalse(view(R.id.btn_setting).isShown());
        assertFalse(view(R.id.btn_drawing).isShown());
    }

    /** The eraser drawn along a drawn line clears the line where it went (it cut a thin groove in it). */
    @Test
    public void theEraserClearsTheDrawnLineWhereItGoes() {
        open("EDM", "#Dark", "Maze");
        DrawingView canvas = (DrawingView) view(R.id.smart_composer_drawingview);
        Screen.drag(canvas, 0.05f, 0.5f, 0.95f, 0.5f);
        Screen.tap(view(R.id.bubble_close_button));
        // a point of the line beside its middle
        int x = canvas.getWidth() / 4, y = canvas.getHeight() / 2 + 8;
        assertNotEquals(0, Color.alpha(canvas.getDrawingBitmap().getPixel(x, y)));

        Screen.tap(view(R.id.smart_composer_erase));
        Screen.drag(canvas, 0.05f, 0.5f, 0.5f, 0.5f);
        assertEquals(0, Color.alpha(canvas.getDrawingBitmap().getPixel(x, y)));
    }

    /** The drawing canvas fills the room above the sections, its rows and steps as wide as the drawn line (it was 300x240 in the middle, its rows 15 px under a 24 px line). */
    @Test
    public void theDrawingCanvasFillsTheRoomAboveTheSectionsWithRowsAsTallAsTheLine() {
        open("EDM", "#Dark", "Maze");
        android.graphics.Rect canvas = Screen.shown(view(R.id.smart_composer_drawingview));
        assertTrue(canvas.toShortString(), canvas.bottom <= Screen.shown(sections()).top);
        int line = composer.getResources().getDimensionPixelSize(R.dimen.composer_drawing_line_stroke_width);
        // Normal mode's grid: 16 rows, 32 steps over nine tenths of the width
        assertTrue(canvas.toShortString(), canvas.height() / 16 >= line);
        assertTrue(canvas.toShortString(), canvas.width() * 0.9f / 32 >= line);
    }

    private View view(int id) {
        return composer.findViewById(id);
    }

    private android.view.ViewGroup sections() {
        return composer.findViewById(R.id.horizontal_recycler_view);
    }

    /** The title of the section at index in the section list. */
    private View section(int index) {
        return sections().getChildAt(index).findViewById(R.id.sectioninfo_view);
    }

    private static List<INoteEvent> notes(IMidiSheet sheet) {
        List<INoteEvent> notes = new java.util.ArrayList<>();
        for (IChunk chunk : sheet.getChunks() == null ? new IChunk[0] : sheet.getChunks()) {
            for (INoteEvent event : sheet.getNotes(chunk) == null ? new INoteEvent[0] : sheet.getNotes(chunk)) {
                if (event.getType() == 144) {
                    notes.add(event);
                }
            }
        }
        return notes;
    }

    /** More's first item, Change tempo: the dialog's + raises the tempo by one. */
    @Test
    public void moresChangeTempoDialogRaisesTheTempoByItsPlusButton() {
        open("EDM", "#Dark", "Maze");
        Screen.tap(view(R.id.btn_more));
        android.widget.ListPopupWindow popup = org.robolectric.Shadows.shadowOf(composer.getApplication()).getLatestListPopupWindow();
        android.widget.ListView items = popup.getListView();
        Screen.tap(items.getChildAt(0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screen.tap(dialog.findViewById(R.id.bpm_plus));
        Screen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(121, composer.getSolDoc().getBPM());
    }

    /** In Edit mode a section's handle drags it to another place in the song form (the list took no drag, its handle had no image). */
    @Test
    public void aSectionDraggedByItsHandleMovesInTheSongForm() {
        open("EDM", "#Dark", "Maze");
        Screen.tap(view(R.id.btn_songform));
        Screen.tap(view(R.id.btn_setting));
        View handle = sections().getChildAt(0).findViewById(R.id.dnd_handle);
        float to = (sections().getChildAt(2).getX() - sections().getChildAt(0).getX()) / handle.getWidth();
        Screen.drag(handle, 0.5f, 0.5f, 0.5f + to, 0.5f);

        Screen.tap(view(R.id.smart_composer_done));
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < sections().getChildCount(); i++) {
            names.add(((SectionInfoView) section(i)).getText());
        }
        assertEquals(Arrays.asList("Verse", "Chorus", "Intro", "Verse", "Chorus"), names);
    }

    /** More's Go to multitrack shows the pack's tracks each once (the three made at once shared one tag, so one showed three times). */
    @Test
    public void goToMultitrackShowsEachOfThePacksTracksOnce() {
        open("EDM", "#Dark", "Maze");
        Screen.tap(view(R.id.btn_more));
        android.widget.ListView items = org.robolectric.Shadows.shadowOf(composer.getApplication()).getLatestListPopupWindow().getListView();
        Screen.tap(items.getChildAt(1));
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        MultiTrackActivity multi = LauncherActivityTest.next(composer, MultiTrackActivity.class);
        Screen.picture(multi, "composer_to_multitrack");
        android.view.ViewGroup tracks = multi.findViewById(R.id.instrument_list);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < tracks.getChildCount(); i++) {
            TextView name = tracks.getChildAt(i).findViewById(R.id.track_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        assertEquals(Arrays.asList("Melody", "Club", "Bass finger", "Keys"), names);
    }

    /** The song form covers the drawing's Reset and Erase (they showed over it: the section list had no background). */
    @Test
    public void theSongFormCoversTheDrawingsResetAndErase() {
        open("EDM", "#Dark", "Maze");
        android.graphics.Rect reset = Screen.shown(view(R.id.smart_composer_reset));
        Screen.tap(view(R.id.btn_songform));

        View root = composer.getWindow().getDecorView();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(drawn));
        // where Reset lay, against the song form's empty room below it
        assertEquals(drawn.getPixel(reset.centerX(), reset.bottom + 300), drawn.getPixel(reset.left + 4, reset.centerY()));
    }

    /** The toolbar's buttons stay in line after the song form is opened and closed (Solo and Repeat moved down 8 px). */
    @Test
    public void theToolbarsButtonsStayInLineAfterTheSongForm() {
        open("EDM", "#Dark", "Maze");
        Screen.tap(view(R.id.btn_songform));
        Screen.tap(view(R.id.btn_songform));
        int play = Screen.shown(view(R.id.btn_play)).top;
        assertEquals(play, Screen.shown(view(R.id.btn_solo)).top);
        assertEquals(play, Screen.shown(view(R.id.btn_repeat_container)).top);
    }
}
