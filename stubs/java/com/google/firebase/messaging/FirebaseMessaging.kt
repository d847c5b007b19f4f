// Stand-in for Firebase Messaging: the registration token is made on the device once and kept in its preferences.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() {
            val prefs = FirebaseApp.instance!!.context.getSharedPreferences("firebase_messaging", 0)
            val token = prefs.getString("token", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("token", it).apply()
            }
            return Task(token)
        }

    companion object {
        private val shared = FirebaseMessaging()
        @JvmStatic fun getInstance() = shared
    }
}
