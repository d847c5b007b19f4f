/*
 * A Serializable value that pairs a uuid with whether that item was helpful.
 */
package com.quaranix.csd.cosmo.Model

import java.io.Serializable

data class LikeContentCall (
        val uuid: String,
        val was_helpful: Boolean
) : Serializable
