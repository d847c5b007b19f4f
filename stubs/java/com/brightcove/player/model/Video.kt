// Stand-in for the Brightcove Player SDK's Video (com.brightcove.player, not served): a video by its URL.
package com.brightcove.player.model

class Video private constructor(val url: String) {
    companion object {
        @JvmStatic
        fun createVideo(url: String): Video = Video(url)
    }
}
