/*
 * Open base exception carrying a message, extended by SaveFailedException.
 */
package com.quaranix.csd.cosmo.Model

open class UserTextException(message: String) : Exception(message) {

}
