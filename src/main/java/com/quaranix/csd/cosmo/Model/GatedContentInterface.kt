/*
 * Declares the Retrofit endpoints for gated content: a GET that sends the pin as the pin_code
 * query parameter, and a POST whose Gson-serialized LikeContentCall body records a helpful vote.
 */
package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedContentData
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResource

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface GatedContentInterface {
    @GET("/api/v1/gated_content_for_pin.json?")
    fun loadGatedContent(@Query("pin_code") pinCode: String): Call<GatedContentData>

    @POST("/api/v1/gated_content_was_helpful.json")
    fun likeContentItem(@Body content: LikeContentCall): Call<GatedResource>

}
