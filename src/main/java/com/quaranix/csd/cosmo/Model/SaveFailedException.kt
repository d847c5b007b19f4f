/*
 * Exception for a failed save, with a default message when none is given.
 */
package com.quaranix.csd.cosmo.Model

class SaveFailedException (message: String = "Failed to save file"): UserTextException(message) {


}
