/*
 * Exposes the two gated-content HTTP calls through a companion object. The object builds its
 * Retrofit service once, from the shared GatedContentClient instance, the first time the companion
 * is used. Each call comes back as an unexecuted Call for the caller to run. A separate top-level
 * function assembles an OkHttp builder whose TLS setup hands certificate checks to the platform's
 * default trust manager and host checks to the default hostname verifier.
 */
package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedContentData
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResource

import retrofit2.Call
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class GatedContentAPI {
    companion object {
        private val gatedContentInterface = GatedContentClient.client().create(GatedContentInterface::class.java)

        fun loadGatedContent(pinCode: String): Call<GatedContentData> = gatedContentInterface.loadGatedContent(pinCode)

        /**
         * The uuid and flag are wrapped in a LikeContentCall, which the interface sends as the
         * POST body.
         */
        fun likeContentItem(uuid: String, liked: Boolean): Call<GatedResource> = gatedContentInterface.likeContentItem(LikeContentCall(uuid, liked))

    }
}

fun getOkHttpClientBuilder(): OkHttpClient.Builder {
    try {
        // A trust manager that hands each certificate chain to the platform's default checks
        val platformTrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers.first { it is X509TrustManager } as X509TrustManager
        val trustManagers = arrayOf<TrustManager>(object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                platformTrustManager.checkClientTrusted(chain, authType)
            }

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                platformTrustManager.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return platformTrustManager.acceptedIssuers
            }
        })

        // No key managers are given, so no client certificate is presented, and the single
        // wrapping trust manager decides server trust.
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, java.security.SecureRandom())

        val sslSocketFactory = sslContext.socketFactory
        val builder = OkHttpClient.Builder()
        // The same wrapper object is passed so that OkHttp validates chains with the trust manager
        // the socket factory was built with.
        builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
        builder.hostnameVerifier(object : HostnameVerifier {
            override fun verify(hostname: String, session: SSLSession): Boolean {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
        })

        return builder
    } catch (e: Exception) {
        throw RuntimeException(e)
    }

}
