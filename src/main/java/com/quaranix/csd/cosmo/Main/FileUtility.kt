package com.quaranix.csd.cosmo.Main

import java.util.regex.Pattern

object FileUtility {

    /**
     * Given a url and extension, return a safe filename. Acts as a polyfill for removing characters that are not compatible with a filesystem.
     * Performs a regex, replacing all invalid characters with an underscore.
     There is a length when dealing with files >= maxPathLength(255), we have to truncate the length. but extension must be kept. So a total length is calculated and the filename before the '.' is truncated accordingly

     */
    fun fileSafeFilename(url: String, extension: String): String {
        // Anything other than letters, digits, '-' and '.' becomes '_'.
        val invalidCharsPattern = Pattern.compile("[^a-zA-Z0-9\\-\\.]")

        // The first 7 characters (the url prefix) are dropped, so they don't count toward the limit
        val maxPathLength = 254
        val filenameRaw = invalidCharsPattern.matcher(url).replaceAll("_")
        // Dots are stripped so ".pdf" and "pdf" give the same result.
        val ext = extension.replace(".", "")
        // For "pdf", the limit is 254 - 3 + 7 = 258, so the name keeps 251 chars and ends as 255
        // with ".pdf".
        val lengthLimit = maxPathLength - ext.length + 7

        val filename: String = if (filenameRaw.length > lengthLimit) {
            // [0, atIndex) and [atIndex, totalLength) - end is NOT inclusive
            val shortenedUrl = filenameRaw.substring(7, lengthLimit)
            "$shortenedUrl.$ext"

        } else {
            val sansHttpPrefix = filenameRaw.substring(7, filenameRaw.length)
            // Only the trailing characters are compared, without a dot.
            if (sansHttpPrefix.subSequence(sansHttpPrefix.length - ext.length, sansHttpPrefix.length) != ext) {
                // All we do is replace the . because eventually we're pumping the 2 back together with one
                "$sansHttpPrefix.$ext"
            } else sansHttpPrefix
        }

        return filename
    }
}
