/*
 * Signals a missing asset URL and passes a default message up to UserTextException.
 */
package com.quaranix.csd.cosmo.Model

class InvalidURLException(message: String = "Chosen asset's URL could not be found") : UserTextException(message)
