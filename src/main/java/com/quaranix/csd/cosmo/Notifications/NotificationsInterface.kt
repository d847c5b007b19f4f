/*
 * Declares the POST endpoint that registers a device, with NotificationContent as the JSON body
 * and no response body read.
 */
package com.quaranix.csd.cosmo.Notifications

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface NotificationsInterface {

    @POST("/api/v1/devices.json")
    fun sendNotificationsBinding( @Body content: NotificationContent): Call<Void>
}
