// Stand-in for KotlinPreferences (not served): a nullable SharedPreferences property stored as Gson JSON,
// and the app's default preferences.
package com.marcinmoskala.kotlinpreferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

val Context.preferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)

class PreferenceFieldBinderNullable<T : Any>(private val clazz: KClass<T>, private val key: String? = null) :
    ReadWriteProperty<SharedPreferences, T?> {

    override fun getValue(thisRef: SharedPreferences, property: KProperty<*>): T? =
        thisRef.getString(key ?: property.name, null)?.let { Gson().fromJson(it, clazz.java) }

    override fun setValue(thisRef: SharedPreferences, property: KProperty<*>, value: T?) {
        val editor = thisRef.edit()
        if (value == null) editor.remove(key ?: property.name) else editor.putString(key ?: property.name, Gson().toJson(value))
        editor.apply()
    }
}
