/*
 * Forwards each analytics event as an Adobe MobileCore action with its data.
 */
package com.quaranix.csd.cosmo.Main

import com.adobe.marketing.mobile.MobileCore

class AdobeAnalyticsProvider : AnalyticsProvider {

    override fun log(key: String, data: Map<String, String>) {
        MobileCore.trackAction(key, data)
    }
}
