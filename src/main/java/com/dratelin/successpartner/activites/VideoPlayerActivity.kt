/*
 * Plays one YouTube video from an id or URL passed in the VIDEO_PLAYER_URL extra. The player view
 * follows the activity lifecycle as an observer, and the video is picked and loaded only when the
 * player reports ready.
 */
package com.dratelin.successpartner.activites

import android.os.Bundle
import android.view.WindowManager
import com.dratelin.successpartner.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class VideoPlayerActivity : NewBaseActivity() {

    companion object{
        const val VIDEO_PLAYER_URL = "video_player_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hardware acceleration is set on the window before the layout is inflated.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        );
        setContentView(R.layout.activity_video_player)
        runVideo()

    }

    private fun runVideo() {
        val youTubePlayerView : YouTubePlayerView = findViewById(R.id.youtube_player_view)
        lifecycle.addObserver(youTubePlayerView)
        youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener(){

            override fun onReady(youTubePlayer: YouTubePlayer) {
                var videoId = intent.getStringExtra(VIDEO_PLAYER_URL)
                // A full URL carries the video id as its last path segment
                if (videoId != null && videoId.startsWith("http")) {
                  // For example, an "http" value whose text after the last slash is abc123 becomes
                  // abc123, and a value not starting with "http" is used as it is.
                  videoId = videoId.substring(videoId.lastIndexOf("/")+1)
                }
                // With no extra nothing loads; otherwise playback starts at 0 seconds.
                if (videoId != null) {
                    youTubePlayer.loadVideo(videoId, 0F)
                }
            }

        })



    }

}
