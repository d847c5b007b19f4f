/*
 * Base class holding a mutable uuid that subclasses may override.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure

open class UUIDEntity(uuid: String) {
    open var uuid: String = uuid
}
