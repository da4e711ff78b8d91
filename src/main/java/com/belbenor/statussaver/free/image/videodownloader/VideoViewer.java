/*
 * Anchors a MediaController to the VideoView so the controls appear over it, hands the view the
 * path from the launching intent, and starts playback, all in onCreate.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video whose path comes in the "videoPath" extra, with playback controls.
 */
public class VideoViewer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_viewer);

        VideoView videoView = findViewById(R.id.vvVideo);
        MediaController mediaController = new MediaController(this);
        // Without an anchor the controller has nowhere to show its bar.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(getIntent().getStringExtra("videoPath"));
        // Calling start before the file is prepared is accepted: VideoView records the request and
        // plays once preparation finishes.
        videoView.start();
    }
}
