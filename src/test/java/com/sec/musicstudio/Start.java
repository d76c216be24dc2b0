package com.sec.musicstudio;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test: `mvn test -Dtest=Start` boots the Application from the manifest and sends the
 * launcher activity the MAIN intent as a tap on the app's icon does, with the end-of-service notice in force;
 * -Dstart.behind=true starts the launcher as EOSNotiActivity restarts it below SDK 28, for a returning user
 * (-Dstart.first=true: as on the first run); -Dstart.activity=CLASS with -Dstart.extras=key=value,... (true
 * and false are booleans) opens another screen. It lets the looper run (an activity that finishes in onCreate
 * hands over to the one it started), prints what the screen shows, a dialog over it included, and writes
 * target/start-screen.png. Kept out of the test run by pom.xml.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // the device's Professional Audio framework service (the audio engine's stand-in)
        com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice.install();
        // the user's permission grants, free storage, the network (the app store's servers on this
        // machine, which answer unpaid), the app's services on bind
        Phone.prepare();
        String name = System.getProperty("start.activity", "com.sec.musicstudio.launcher.LauncherActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        if (System.getProperty("start.activity") == null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        if (Boolean.getBoolean("start.behind")) {
            // past the end-of-service notice: the launcher as EOSNotiActivity's OK restarts it below SDK 28
            if (!Boolean.getBoolean("start.first")) {
                Phone.returningUser();
            }
            intent = new Intent(RuntimeEnvironment.getApplication(), com.sec.musicstudio.launcher.LauncherActivity.class)
                    .putExtra("show_eos_dialog", false).putExtra("show_eos_noti", false)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = pair.substring(0, eq), value = pair.substring(eq + 1);
                if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        // an activity that finishes in onCreate goes on no further (as on a phone); the one it started shows
        Intent next;
        while (controller.get().isFinishing() && (next = shadowOf(controller.get()).getNextStartedActivity()) != null) {
            System.out.println("Finished: " + controller.get().getClass().getName() + " -> " + next.getComponent());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            controller = Robolectric.buildActivity(nextCls, next).create();
        }
        Activity activity = controller.get();
        if (!activity.isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("Activity: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // a dialog shows in its own window, centred over the dimmed screen
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            print(window, "  ");
            canvas.drawColor(0x99000000);
            canvas.translate((w - window.getWidth()) / 2f, (h - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath() + " (" + w + "x" + h + ")");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        String kind = view instanceof CompoundButton ? "[toggle] " : view instanceof Button || view instanceof ImageButton
                || (view.isClickable() && !(view instanceof ViewGroup)) ? "[button] " : "";
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence label = text != null && text.length() > 0 ? text : view.getContentDescription();
        if (label != null && label.length() > 0) {
            System.out.println(indent + kind + label);
        } else if (!kind.isEmpty()) {
            System.out.println(indent + kind + idName(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static String idName(View view) {
        try {
            return "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }
}
