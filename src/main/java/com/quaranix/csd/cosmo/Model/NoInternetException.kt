/*
 * An exception whose default message is the no-internet text, localized each time one is
 * constructed.
 */
package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString

class NoInternetException(
        message: String = LocalizationManager.localizedText(LocalizedString.noInternetDetected)
    ) : UserTextException(message)
