package com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure

import com.google.gson.Gson
import io.objectbox.converter.PropertyConverter

class StringListConverter: PropertyConverter<List<String>?, String?> {
    /**
     * Never returns null. A null column, an empty string or JSON null all read back as an empty
     * list.
     */
    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        return databaseValue?.let {
            // Gson yields null for an empty value, which is what a null list is stored as
            val stringArray: Array<String>? = Gson().fromJson(databaseValue, Array<String>::class.java)
            stringArray?.asList()
        } ?: listOf()
    }

    /**
     * A null list is stored as an empty string, so it reads back as an empty list.
     */
    override fun convertToDatabaseValue(entityProperty: List<String>?): String {
        return entityProperty?.let {
            Gson().toJson(entityProperty)
        } ?: ""
    }
}
