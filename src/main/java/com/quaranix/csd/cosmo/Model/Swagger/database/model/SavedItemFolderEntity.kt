/*
 * Stores a named folder that forms a tree. parentFolder points up, subFolders is the backlink over
 * parentFolder, and items is the backlink over SavedItemEntity.folder. Only name and id are
 * parcelled, so the parent, the children and the items do not travel in the parcel.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

import java.io.Serializable

@Entity
class SavedItemFolderEntity (

    @SerializedName("name") var name: String = "",

    @Id var id: Long = 0L) : Serializable, Parcelable {
    // Set by the generated cursor when the entity is put or read; the relations use it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    // Relations are initialised when the entity is constructed.
    @Backlink(to = "folder")
    lateinit var items: ToMany<SavedItemEntity>
    @Backlink(to = "parentFolder")
    lateinit var subFolders : ToMany<SavedItemFolderEntity>
    /**
     * Setting this target makes the folder a subfolder of another, and the parent's subFolders
     * then lists it.
     */
    lateinit var parentFolder : ToOne<SavedItemFolderEntity>

    init {
        items = ToMany(this, SavedItemFolderEntity_.items)
        subFolders = ToMany(this, SavedItemFolderEntity_.subFolders)
        parentFolder = ToOne(this, SavedItemFolderEntity_.parentFolder)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedItemFolderEntity> = Creator()
    }

    class Creator : Parcelable.Creator<SavedItemFolderEntity> {
        override fun createFromParcel(parcel: Parcel): SavedItemFolderEntity {
            // name is written non-null, so readString returns a string and the !! only restores
            // the non-null type. The read order matches writeToParcel.
            return SavedItemFolderEntity(
                parcel.readString()!!,
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<SavedItemFolderEntity?> {
            return arrayOfNulls(size)
        }
    }

}
