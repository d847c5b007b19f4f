package com.quaranix.csd.cosmo.ViewModel

/**
 * In-app link to an item, e.g. "cosmo://product/<uuid>"; the scheme is the app package's last part (com.quaranix.csd.cosmo).
 */
sealed class CosmoDeepLink(private val path: String, val uuid: String) {
    class Product(uuid: String) : CosmoDeepLink("product", uuid)
    class Resource(uuid: String) : CosmoDeepLink("resource", uuid)
    class Asset(uuid: String) : CosmoDeepLink("asset", uuid)

    val asDeepLink: String
        get() = "cosmo://$path/$uuid"
}
