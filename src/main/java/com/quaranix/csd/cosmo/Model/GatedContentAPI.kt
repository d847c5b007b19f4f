package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedContentData
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResource

import retrofit2.Call

class GatedContentAPI {
    companion object {
        private val gatedContentInterface = GatedContentClient.client().create(GatedContentInterface::class.java)

        fun loadGatedContent(pinCode: String): Call<GatedContentData> = gatedContentInterface.loadGatedContent(pinCode)

        fun likeContentItem(uuid: String, liked: Boolean): Call<GatedResource> = gatedContentInterface.likeContentItem(LikeContentCall(uuid, liked))

    }
}
