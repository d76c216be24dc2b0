/*
 * Checks that the video player screen, built from an intent whose "fileName" extra holds a file
 * path, loads that path into its VideoView and begins playing it.
 */
package com.sec.musicstudio.multitrackrecorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import com.sec.musicstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenVideoPlayActivityTest {

    @Test
    public void playsTheRecordedVideoNamedByTheIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenVideoPlayActivity.class)
                .putExtra("fileName", "/sdcard/Soundcamp/Video/rec1.mp4");
        ScreenVideoPlayActivity activity =
                Robolectric.buildActivity(ScreenVideoPlayActivity.class, intent).setup().get();

        VideoView view = (VideoView) activity.findViewById(R.id.screen_video_play_view);
        ShadowVideoView shadow = shadowOf(view);
        // Robolectric's ShadowVideoView records the path given to the view and its last play
        // state; START means playback was started during setup, with no tap needed.
        assertEquals("/sdcard/Soundcamp/Video/rec1.mp4", shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }
}
