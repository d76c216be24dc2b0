package com.sec.musicstudio.instrument.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import org.robolectric.RuntimeEnvironment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeyboardViewTest {

    /** What SoundcampApplication sets up at start. */
    @Before
    public void startUp() {
        Context context = RuntimeEnvironment.getApplication();
        com.sec.soloist.doc.Config.init(context);
        GlobalResources.init(context);
        SamsungApiDelegate.init();
    }


    /** An interface object that records the note calls it gets and answers nothing. */
    static <T> T recorder(Class<T> type, final List<String> calls, final Object channels) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, m, args) -> {
            if (m.getName().equals("getChannels")) {
                return channels;
            }
            if (m.getName().startsWith("note")) {
                calls.add(m.getName() + " " + args[0]);
            }
            Class<?> r = m.getReturnType();
            if (r == boolean.class) {
                return false;
            }
            if (r.isPrimitive() && r != void.class) {
                return r == long.class ? (Object) 0L : r == float.class ? (Object) 0f
                        : r == double.class ? (Object) 0d : (Object) 0;
            }
            return null;
        }));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void pressingTheFirstWhiteKeyPlaysAndReleasesItsNoteOnTheSheetChannel() {
        List<String> calls = new ArrayList<>();
        IChannel channel = recorder(IChannel.class, calls, null);
        IMidiSheet sheet = recorder(IMidiSheet.class, calls, new IChannel[]{channel});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        KeyboardView view = new KeyboardView(activity);
        view.setMode(0);
        view.setSheet(sheet);
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 2000, 400);

        touch(view, MotionEvent.ACTION_DOWN, 50, 390);
        touch(view, MotionEvent.ACTION_UP, 50, 390);

        assertEquals(Arrays.asList("noteOn 36", "noteOff 36"), calls);
    }
}
