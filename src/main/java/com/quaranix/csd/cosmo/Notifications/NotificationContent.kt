/*
 * Request body for device registration; Gson turns these property names into the JSON keys, and
 * pin_code may be null.
 */
package com.quaranix.csd.cosmo.Notifications

import java.io.Serializable

internal data class NotificationContent(
        val token_android: String,
        val pin_code: String?,
        val environment: String,
        val bundle_id: String
) : Serializable
