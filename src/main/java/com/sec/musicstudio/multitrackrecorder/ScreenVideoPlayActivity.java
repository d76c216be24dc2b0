/*
 * Plays the video whose path arrives in the fileName extra, starting as soon as the activity is
 * created, and attaches a MediaController so the user can pause and seek.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sec.musicstudio.R;

public class ScreenVideoPlayActivity extends Activity {

    private VideoView videoView;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_video_play);

        Intent intent = getIntent();
        this.videoView = (VideoView) findViewById(R.id.screen_video_play_view);
        this.filePath = intent.getStringExtra("fileName");
        this.videoView.setVideoPath(this.filePath);
        this.videoView.start();

        // The controller is attached after start, so playback begins without waiting for it.
        MediaController controller = new MediaController(this);
        this.videoView.setMediaController(controller);
    }
}
