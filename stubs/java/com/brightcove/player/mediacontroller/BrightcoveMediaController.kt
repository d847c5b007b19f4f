// Stand-in for the Brightcove Player SDK's media controller (com.brightcove.player, not served): a seek bar over a VideoView.
package com.brightcove.player.mediacontroller

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.VideoView

/**
 * Holds only a seek bar that follows the VideoView and seeks it, unlike Brightcove's media
 * controller, which also shows play, pause and time controls.
 */
class BrightcoveMediaController(private val videoView: VideoView, parent: FrameLayout) {

    val brightcoveSeekBar = SeekBar(parent.context)

    // Follows the playback position while attached.
    private val tracker = object : Runnable {
        override fun run() {
            if (videoView.duration > 0) {
                brightcoveSeekBar.max = videoView.duration
                brightcoveSeekBar.progress = videoView.currentPosition
            }
            brightcoveSeekBar.postDelayed(this, 500)
        }
    }

    init {
        parent.addView(brightcoveSeekBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        brightcoveSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) videoView.seekTo(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    internal fun show() {
        brightcoveSeekBar.post(tracker)
    }

    internal fun hide() {
        brightcoveSeekBar.removeCallbacks(tracker)
    }
}
