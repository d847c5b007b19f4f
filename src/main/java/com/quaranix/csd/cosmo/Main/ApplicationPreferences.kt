/*
 * Adds nullable SharedPreferences properties for the chosen language, notification token and gated
 * content code, each bound by PreferenceFieldBinderNullable to a fixed preference key declared
 * below.
 */
package com.quaranix.csd.cosmo.Main

import android.content.SharedPreferences
import com.marcinmoskala.kotlinpreferences.PreferenceFieldBinderNullable
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language

var SharedPreferences.chosenLanguagePreference: Language? by PreferenceFieldBinderNullable(Language::class, USER_LANGUAGE_PREFERENCE_ID)
var SharedPreferences.notificationToken: String? by PreferenceFieldBinderNullable(String::class, NOTIFICATION_TOKEN)
var SharedPreferences.gatedContentCode: String? by PreferenceFieldBinderNullable(String::class, GATED_CONTENT_CODE_ID)


/**
 * Changing these key strings leaves values stored under the old names unread.
 */
private const val USER_LANGUAGE_PREFERENCE_ID = "USER_LANGUAGE_PREFERENCE_ID"
private const val NOTIFICATION_TOKEN = "NOTIFICATION_TOKEN"
private const val GATED_CONTENT_CODE_ID = "GATED_CONTENT_CODE_ID"
