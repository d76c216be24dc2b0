package com.sec.musicstudio.mixer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.multitrackrecorder.VolumeProgressBar;
import com.sec.soloist.doc.Volume;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Mixer meters: the engine's signal level raises a column's meters on the -42..+6 dB scale. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolumeMeterListenerTest {

    @Test
    public void signalRaisesTheColumnMetersAndALowerSignalLeavesThem() {
        View column = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.track_mix_contents, null);
        VolumeProgressBar left = (VolumeProgressBar) column.findViewById(R.id.track_mix_balance_left_progress);
        VolumeProgressBar right = (VolumeProgressBar) column.findViewById(R.id.track_mix_balance_right_progress);
        VolumeMeterListener meters = new VolumeMeterListener(left, right);

        meters.onSignalChanged(1.0f, 0.0f);   // 0 dB on the left, silence on the right
        assertEquals(42, left.getProgress());
        assertEquals(0, right.getProgress());

        meters.onSignalChanged(0.1f, 0.1f);   // the left stays up: only the decay lowers a meter
        assertEquals(42, left.getProgress());
        assertEquals((int) (Volume.getDb(0.1f) + 42), right.getProgress());
    }
}
