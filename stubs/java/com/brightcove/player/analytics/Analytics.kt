// Stand-in for the Brightcove Player SDK's Analytics (com.brightcove.player, not served): holds the account id.
package com.brightcove.player.analytics

class Analytics {
    var account: String? = null
}
