// Stand-in for Google Play services' Task (only what the Firebase stand-in hands back): a completed result.
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

class Task<T>(private val result: T) {
    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
        listener.onSuccess(result)
        return this
    }
}
