package com.quaranix.csd.cosmo.Notifications

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.concurrent.thread

/**
 * Keeps the device's notification registration in step with the gated-content PIN.
 */
class NotificationMessagingService {

    /**
     * Re-sends the device registration with the new PIN, or with none when it was cleared. The
     * request runs on a background thread; a failure is only logged.
     */
    fun onNewPinCode(pinCode: String?) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token: String ->
            thread {
                try {
                    val response = NotificationsAPI.sendNotificationsInfo(pinCode, token).execute()
                    if (!response.isSuccessful) {
                        Log.e("NotificationMessagingService", "Failed to register token")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        private val instance = NotificationMessagingService()

        fun shared(): NotificationMessagingService = instance
    }
}
