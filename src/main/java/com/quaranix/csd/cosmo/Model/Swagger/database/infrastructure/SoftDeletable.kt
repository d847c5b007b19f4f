package com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure

/**
 * interface to allow us to set when entities that were previously available on the server
 * have been orphaned.
 */
interface SoftDeletable {
    /**
     * Marks an entity the server no longer has, rather than removing it.
     */
    var deletedOnServer: Boolean
}
