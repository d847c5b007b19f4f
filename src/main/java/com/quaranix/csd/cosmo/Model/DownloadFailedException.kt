/*
 * Signals a failed download, with a generic user-facing message by default.
 */
package com.quaranix.csd.cosmo.Model

class DownloadFailedException(message: String = "Failed to download file") : UserTextException(message)
