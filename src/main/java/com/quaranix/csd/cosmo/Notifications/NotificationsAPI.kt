/*
 * Builds a registration payload from the push token, the optional pin code and the current
 * environment, and hands it to the Retrofit endpoint. The result is a Call that the caller still
 * has to run.
 */
package com.quaranix.csd.cosmo.Notifications

import android.util.Log
import com.quaranix.csd.cosmo.Model.AppResources
import retrofit2.Call

class NotificationsAPI {

    companion object {
        private val notificationsInterface = NotificationsClient.client().create(NotificationsInterface::class.java)
        fun sendNotificationsInfo(pinCode: String?, token: String): Call<Void> {
            var notificationsContent = NotificationContent(token, pinCode, AppResources.environment, "com.actsmedia.mmm.cosmo")
            // Token and pin code are left out of the log
            Log.d("Notifications", " result environment=" + notificationsContent.environment + ", bundle_id=" + notificationsContent.bundle_id)
            // Nothing is sent until the caller executes or enqueues this Call.
            return notificationsInterface.sendNotificationsBinding( notificationsContent)
        }
    }
}
