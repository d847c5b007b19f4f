/*
 * Holds one ObjectBox store, built with the app context and set as the default when this object is
 * first used.
 */
package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Main.AppContext
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MyObjectBox
import io.objectbox.BoxStore

object BoxCore {
    fun resetDatabase() {
    }

    val boxStore: BoxStore = MyObjectBox.builder()
            .androidContext(AppContext.context)
            .buildDefault()
}
