/*
 * Plays one video at a time in a Brightcove ExoPlayer view whose address comes from a view model
 * shared with the host activity. onViewCreated sets up the player first and then observes the view
 * model's URI. Each new value goes to load, which builds a Video and passes it to handle to queue
 * and start. A size-change listener hides or restores the host's tabs and action bar as the player
 * enters or leaves full screen, and onPause stops playback and reports the fraction watched.
 */
package com.quaranix.csd.cosmo.Fragment.Resources

import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.quaranix.csd.cosmo.Activity.TabbedNavigationActivity
import com.quaranix.csd.cosmo.Main.AnalyticsManager
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ResourceViewerVM
import com.pawegio.kandroid.runDelayedOnUiThread

/**
 * Video viewer fragment
 */
class VideoViewerFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment reads the same URI and title that the activity
     * or sibling fragments set.
     */
    val viewModel: ResourceViewerVM by activityViewModels()

    //----------------------------------------------------------------------------------------------
    // MARK: - Lifecycle
    //----------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View? =
        inflater.inflate(R.layout.fragment_video_viewer, parent, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // Called before observing, so the analytics account and full-screen listener are in place
        // before the first video is queued.
        setUpVideo()

        // distinctUntilChanged skips an emitted URI that equals the previous one, so the same
        // video is not queued twice in a row.
        viewModel.viewingUri.distinctUntilChanged().observe(viewLifecycleOwner) { load(it) }
    }

    //----------------------------------------------------------------------------------------------
    // MARK: - Video
    //----------------------------------------------------------------------------------------------

    fun setUpVideo() {
        requireView().findViewById<BrightcoveExoPlayerVideoView>(R.id.brightcoveVideoView).analytics.account = getString(R.string.brightcove_account)

        // Hide the tabs and action bar while the player is full screen
        requireView().findViewById<BrightcoveExoPlayerVideoView>(R.id.brightcoveVideoView)
            .addOnVideoViewSizeChangedListener { w, h, _, _ ->
                if (w != 0 && h != 0) {
                    // Size events with a zero width or height are ignored. For the others,
                    // isFullScreen is read 100 ms after the change rather than inside the
                    // callback.
                    runDelayedOnUiThread(100) {
                        // Returns quietly if the host is not a TabbedNavigationActivity or the
                        // fragment has detached during the delay.
                        val tabbedActivity = activity as? TabbedNavigationActivity ?: return@runDelayedOnUiThread

                        // Also returns if the view was destroyed during the delay.
                        if ((view ?: return@runDelayedOnUiThread).findViewById<BrightcoveExoPlayerVideoView>(R.id.brightcoveVideoView).isFullScreen) {
                            tabbedActivity.navigationTabs?.visibility = View.GONE
                            tabbedActivity.supportActionBar?.hide()
                        } else {
                            tabbedActivity.navigationTabs?.visibility = View.VISIBLE
                            tabbedActivity.supportActionBar?.show()
                        }
                    }
                }
            }
    }

    override fun onPause() {
        super.onPause()

        // Pausing happens before the title check, so playback stops even when no title is known.
        requireView().findViewById<BrightcoveExoPlayerVideoView>(R.id.brightcoveVideoView).pause()

        val title = viewModel.title.value ?: return

        // Any exception from the player reads or the analytics call is printed and swallowed, so
        // pausing the fragment cannot crash on it.
        try {
            val duration = requireView().findViewById<BrightcoveExoPlayerVideoView>(R.id.brightcoveVideoView).duration.toDouble()
            // Fraction watched is position over duration: 30000 of 120000 gives 0.25. A zero
            // duration gives NaN or Infinity, not an exception, because both values are doubles.
            val progress = requireView().findViewById<BrightcoveExoPlayerVideoView>(R.id.brightcoveVideoView).currentPosition.toDouble() / duration
            AnalyticsManager.shared.videoViewed(title, progress)
        }
        catch (ex: Exception) { ex.printStackTrace() }
    }

    //----------------------------------------------------------------------------------------------

    fun load(uri: Uri?) {
        // A null URI is ignored outright. Unlike a null Video in handle, it shows no toast.
        uri ?: return
        handle(Video.createVideo(uri.toString()))

        // Tints the seek bar red 100 ms after the video is queued, unless the view is gone by then.
        runDelayedOnUiThread(100) {
            (view ?: return@runDelayedOnUiThread)
                .findViewById<BrightcoveExoPlayerVideoView>(R.id.brightcoveVideoView)
                .brightcoveMediaController.brightcoveSeekBar
                .progressDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
        }
    }

    fun handle(video: Video?) {
        // A null video shows a short toast when the fragment is attached and otherwise does
        // nothing. The trailing Unit makes both paths of the early return type-check.
        video ?: return activity?.let { Toast.makeText(it, "Could not retrieve video.", Toast.LENGTH_SHORT) }?.show() ?: Unit

        // The video is added to the player's list and then playback starts.
        requireView().findViewById<BrightcoveExoPlayerVideoView>(R.id.brightcoveVideoView).add(video)
        requireView().findViewById<BrightcoveExoPlayerVideoView>(R.id.brightcoveVideoView).start()
    }

    //----------------------------------------------------------------------------------------------

    companion object {
        fun newInstance() = VideoViewerFragment()
    }
}
