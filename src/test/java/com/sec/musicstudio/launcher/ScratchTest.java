package com.sec.musicstudio.launcher;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    public static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        Rect r = new Rect();
        boolean vis = v.getGlobalVisibleRect(r);
        String id;
        try { id = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = ""; }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " #" + id + text + " " + (vis ? r.toShortString() : "hidden") + " " + v.getWidth() + "x" + v.getHeight()
                + (v.isClickable() ? " [click]" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    @Test
    public void settingsAndBack() throws Exception {
        com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice.install();
        com.sec.musicstudio.Phone.prepare();
        com.sec.musicstudio.Phone.returningUser();
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("show_eos_noti", false);
        org.robolectric.android.controller.ActivityController<LauncherActivity> c = org.robolectric.Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LauncherActivity a = c.get();
        System.out.println("PROGRESS " + a.progressView2.getVisibility() + " shown " + a.progressView2.isShown());
        org.robolectric.Shadows.shadowOf(a).clickMenuItem(R.id.menu_setting);
        c.pause();
        org.robolectric.android.controller.ActivityController<com.sec.musicstudio.multitrackrecorder.SettingActivity> sc = org.robolectric.Robolectric.buildActivity(com.sec.musicstudio.multitrackrecorder.SettingActivity.class, LauncherActivityTest.started(a)).setup();
        c.stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sc.get().onBackPressed();
        sc.pause();
        c.restart().start().resume().postResume();
        sc.stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        System.out.println("PROGRESS " + a.progressView2.getVisibility() + " shown " + a.progressView2.isShown());
        java.lang.reflect.Field f = LauncherActivity.class.getDeclaredField("clickThrottle"); f.setAccessible(true);
        java.lang.reflect.Field l = com.sec.musicstudio.common.ClickLock.class.getDeclaredField("locked"); l.setAccessible(true);
        System.out.println("LOCKED " + l.get(f.get(a)));
        org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        LauncherDrumView d = LauncherActivityTest.find(a.getWindow().getDecorView(), LauncherDrumView.class);
        d.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("STARTED " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void store() throws Exception {
        store.StoreServer.start();
        LauncherActivity a = LauncherActivityTest.open();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(500);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            android.database.Cursor c = a.getContentResolver().query(android.net.Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/"), null, null, null, null);
            android.database.Cursor o = a.getContentResolver().query(android.net.Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/ordered"), null, null, null, null);
            android.database.Cursor pr = a.getContentResolver().query(android.net.Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/premium"), null, null, null, null);
            System.out.println("ROWS " + c.getCount() + " ordered " + o.getCount() + " premium " + pr.getCount() + " badge " + LauncherActivityTest.find(a.getWindow().getDecorView(), AppBadgeItemView.class));
        }
    }

    @Test
    public void autosave() throws Exception {
        LauncherActivity a = LauncherActivityTest.open();
        Screen.tap(a.findViewById(R.id.page_next));
        for (int i = 0; i < 100; i++) { Screen.picture(a, "scratch_tmp"); ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); }
        System.out.println("DIRTY0 " + a.getSolDoc().isObjectDirty(com.sec.soloist.doc.iface.ISolDoc$DIRTY_FLAG.FLAG_1));
        Screen.tap(LauncherActivityTest.find(a.getWindow().getDecorView(), LauncherKeyboardView.class));
        android.content.Intent in = LauncherActivityTest.started(a);
        System.out.println("STARTED " + in);
        System.out.println("DIRTY1 " + a.getSolDoc().isObjectDirty(com.sec.soloist.doc.iface.ISolDoc$DIRTY_FLAG.FLAG_1) + " sheets " + a.getSolDoc().getSheets().length);
        android.app.Activity k = org.robolectric.Robolectric.buildActivity((Class<android.app.Activity>) Class.forName(in.getComponent().getClassName()), in).setup().get();
        for (int i = 0; i < 50; i++) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        System.out.println("DIRTY2 " + a.getSolDoc().isObjectDirty(com.sec.soloist.doc.iface.ISolDoc$DIRTY_FLAG.FLAG_1) + " sheets " + a.getSolDoc().getSheets().length);
        Screen.tap(k.findViewById(R.id.menu_record));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        System.out.println("RECORDING " + a.getSolDoc().isRecording());
        dump(k.getWindow().getDecorView(), "");
        Screen.tap(k.findViewById(R.id.menu_stop));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("DIRTY3 " + a.getSolDoc().isObjectDirty(com.sec.soloist.doc.iface.ISolDoc$DIRTY_FLAG.FLAG_1) + " rec " + a.getSolDoc().isRecording());
        org.robolectric.Shadows.shadowOf(com.sec.musicstudio.GlobalResources.getGlobalLooper()).idleFor(java.time.Duration.ofSeconds(11));
        LauncherActivityTest.waitFor(() -> com.sec.musicstudio.common.AutoSaveManager.getInstance().getTempFilePath() != null);
        System.out.println("TEMP " + com.sec.musicstudio.common.AutoSaveManager.getInstance().getTempFilePath());
    }

    static View menuItem(String text) throws Exception {
        Object g = android.view.WindowManagerGlobal.getInstance();
        java.lang.reflect.Field f = g.getClass().getDeclaredField("mViews"); f.setAccessible(true);
        java.util.List<View> views = (java.util.List<View>) f.get(g);
        for (int i = views.size() - 1; i >= 0; i--) {
            View found = findText(views.get(i), text);
            if (found != null) return found;
        }
        return null;
    }
    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View r = findText(((ViewGroup) v).getChildAt(i), text); if (r != null) return r; }
        return null;
    }

    @Test
    public void settingsByTaps() throws Exception {
        com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice.install();
        com.sec.musicstudio.Phone.prepare();
        com.sec.musicstudio.Phone.returningUser();
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("show_eos_noti", false);
        org.robolectric.android.controller.ActivityController<LauncherActivity> c = org.robolectric.Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LauncherActivity a = c.get();
        View more = findDesc(a.getWindow().getDecorView(), "More options");
        System.out.println("MORE " + more);
        int[] loc = new int[2]; more.getLocationInWindow(loc); System.out.println("LOC " + loc[0] + "," + loc[1] + " root " + more.getRootView());
        Screen.tap(more);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        { Object g = android.view.WindowManagerGlobal.getInstance();
        java.lang.reflect.Field f0 = g.getClass().getDeclaredField("mViews"); f0.setAccessible(true);
        for (View v : (java.util.List<View>) f0.get(g)) { System.out.println("WIN " + v); dump(v, "   "); } }
        View settings = menuItem("Setting");
        System.out.println("SETTINGS ITEM " + settings);
        Screen.tap(settings);
        android.content.Intent next = LauncherActivityTest.started(a);
        System.out.println("NEXT " + next);
        c.pause();
        org.robolectric.android.controller.ActivityController<com.sec.musicstudio.multitrackrecorder.SettingActivity> sc = org.robolectric.Robolectric.buildActivity(com.sec.musicstudio.multitrackrecorder.SettingActivity.class, next).setup();
        c.stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sc.get().onBackPressed();
        sc.pause();
        c.restart().start().resume().postResume();
        sc.stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        System.out.println("PROGRESS " + a.progressView2.getVisibility() + " shown " + a.progressView2.isShown());
        java.lang.reflect.Field f = LauncherActivity.class.getDeclaredField("clickThrottle"); f.setAccessible(true);
        java.lang.reflect.Field l = com.sec.musicstudio.common.ClickLock.class.getDeclaredField("locked"); l.setAccessible(true);
        System.out.println("LOCKED " + l.get(f.get(a)));
        Screen.tap(LauncherActivityTest.find(a.getWindow().getDecorView(), LauncherLooperView.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("STARTED " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        Screen.tap(LauncherActivityTest.find(a.getWindow().getDecorView(), LauncherComposerView.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("STARTED " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        System.out.println("LOCKED " + l.get(f.get(a)));
    }
    static View findDesc(View v, String text) {
        if (v.getContentDescription() != null && text.contentEquals(v.getContentDescription())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View r = findDesc(((ViewGroup) v).getChildAt(i), text); if (r != null) return r; }
        return null;
    }

    @Test
    public void screens() throws Exception {
        LauncherActivity a = LauncherActivityTest.open();
        for (String n : new String[]{"Song", "Tune", "Beat"}) com.sec.musicstudio.common.image.ProjectSaver.saveProject(a, com.sec.soloist.doc.Config.getProjectPath(), n);
        com.sec.musicstudio.Phone.runMediaScanner();
        org.robolectric.Shadows.shadowOf(a).clickMenuItem(R.id.menu_projects);
        MyProjectsActivity p = LauncherActivityTest.next(a, MyProjectsActivity.class);
        LauncherActivityTest.waitFor(() -> ((android.widget.GridView) p.findViewById(R.id.gridView1)).getChildCount() > 0);
        dump(p.getWindow().getDecorView(), "P ");
        Screen.picture(p, "scratch_projects");
        Screen.tap(p.findViewById(R.id.floating_buttom));
        dump(p.getWindow().getDecorView(), "F ");
        Screen.picture(p, "scratch_projects_fab");
        org.robolectric.Shadows.shadowOf(a).clickMenuItem(R.id.menu_about);
        AboutActivity ab = LauncherActivityTest.next(a, AboutActivity.class);
        dump(ab.getWindow().getDecorView(), "A ");
        Screen.picture(ab, "scratch_about");
        a.startMusicianActivity(new android.content.Intent(a, com.sec.musicstudio.common.HelpActivity.class).putExtra("FROM", 116));
        android.app.Activity h = LauncherActivityTest.next(a, com.sec.musicstudio.common.HelpActivity.class);
        dump(h.getWindow().getDecorView(), "H ");
        Screen.picture(h, "scratch_help");
    }

    @Test
    public void welcome() throws Exception {
        com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice.install();
        com.sec.musicstudio.Phone.prepare();
        java.io.File dir = new java.io.File(com.sec.soloist.doc.Config.getRifDirectory());
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, "testpack.rif").toPath(), "testpack\n1\n10 sc_bg_view.jpg\n".getBytes());
        store.StoreServer.start();
        WelcomeGuideActivity w = org.robolectric.Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        dump(w.getWindow().getDecorView(), "W ");
        Screen.picture(w, "scratch_welcome");
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + (d != null && d.isShowing()));
    }

    @Test
    public void look() {
        LauncherActivity a = LauncherActivityTest.open();
        dump(a.getWindow().getDecorView(), "");
        Screen.picture(a, "scratch_default");
        Screen.tap(a.findViewById(R.id.page_next));
        for (int i = 0; i < 100; i++) { Screen.picture(a, "scratch_tmp"); ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); }
        dump(a.getWindow().getDecorView(), "");
        Screen.picture(a, "scratch_basic");
    }
}
