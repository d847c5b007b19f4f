// Stand-in for the Brightcove Player SDK's BrightcoveExoPlayerVideoView (com.brightcove.player, not served): plays through VideoView.
package com.brightcove.player.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView
import com.brightcove.player.analytics.Analytics
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video

/**
 * Each call to add replaces the video to play, unlike Brightcove's video view, which appends the
 * video to its playlist.
 */
class BrightcoveExoPlayerVideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun interface OnVideoViewSizeChangedListener {
        fun onVideoViewSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int)
    }

    private val videoView = VideoView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // A tap toggles play and pause.
        it.setOnClickListener { _ -> if (isPlaying) pause() else start() }
    }
    private val sizeListeners = mutableListOf<OnVideoViewSizeChangedListener>()

    val analytics = Analytics()
    val brightcoveMediaController = BrightcoveMediaController(videoView, this)

    /** True while the player covers its whole window. */
    val isFullScreen: Boolean get() = width > 0 && width >= rootView.width && height >= rootView.height
    private val isPlaying: Boolean get() = videoView.isPlaying
    val duration: Int get() = videoView.duration
    val currentPosition: Int get() = videoView.currentPosition

    fun addOnVideoViewSizeChangedListener(listener: OnVideoViewSizeChangedListener) {
        sizeListeners.add(listener)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeListeners.forEach { it.onVideoViewSizeChanged(w, h, oldw, oldh) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        brightcoveMediaController.show()
    }

    override fun onDetachedFromWindow() {
        brightcoveMediaController.hide()
        super.onDetachedFromWindow()
    }

    /** Makes the video the one to play. */
    fun add(video: Video) {
        videoView.setVideoURI(Uri.parse(video.url))
    }

    fun start() {
        videoView.start()
    }

    fun pause() {
        videoView.pause()
    }
}
