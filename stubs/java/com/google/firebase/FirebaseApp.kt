// Stand-in for Firebase (its token comes only from Google's servers, which no machine here reaches):
// initializeApp keeps the context; FirebaseMessaging hands back a token made on the device and kept.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val context: Context) {
    companion object {
        @Volatile var instance: FirebaseApp? = null
            private set

        @JvmStatic fun initializeApp(context: Context): FirebaseApp? {
            instance = instance ?: FirebaseApp(context.applicationContext)
            return instance
        }
    }
}
