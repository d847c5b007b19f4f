/*
 * An exception for failed calls whose message defaults to "Call Failed".
 */
package com.quaranix.csd.cosmo.Model

public class CallFailure(message: String = "Call Failed") : UserTextException(message) {

}
