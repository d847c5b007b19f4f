/*
 * Holds one decision tree node as read from JSON, stored in ObjectBox and passed between Android
 * components as a Parcel. Nodes nest through the parentNode ToOne, and its reverse, childNodes,
 * lists every node that points here. productAssignments lists the assignments whose
 * decisionTreeNodes relation includes this node. The uuid strings in childNodeUuids and
 * parentNodeUuid are kept as plain data, apart from those relations, which init builds and the
 * Parcel leaves out.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.IndexType
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * childNodeUuids is stored in a single String column through StringListConverter. ObjectBox ties
 * parentNodeId to parentNode by its name. An id of 0 tells ObjectBox to assign a new id on put.
 */
@Entity
@Parcelize
class DecisionTreeNodeEntity(
        @SerializedName("uuid") @Index(type = IndexType.HASH) var uuid : String="",
        @SerializedName("locale") var locale : String?=null,
        @SerializedName("title") var title: String?=null,
        @SerializedName("sort_order") var sortOrder: Int?=null,
        @SerializedName("icon_image_url") var iconImageUrl:String?=null,
        @SerializedName("banner_image_url") var bannerImageUrl: String?=null,
        @SerializedName("child_node_uuids") @Convert(converter = StringListConverter::class, dbType = String::class) var childNodeUuids : List<String>?=null,
        @SerializedName("parent_node_uuid") var parentNodeUuid : String?=null,
        var parentNodeId:Long=0,
        @SerializedName("is_deleted") var isDeleted:Boolean?,
        @Id var id:Long = 0
): Serializable,Parcelable {
    // Set by the generated cursor when the entity is put or read; the relations use it.
    @IgnoredOnParcel
    @JvmField @Transient var __boxStore: BoxStore? = null

    // relation to list of productAssignments
    @IgnoredOnParcel
    @Backlink(to = "decisionTreeNodes")
    lateinit var productAssignments:ToMany<ProductAssignmentEntity>
    // relation to list of child Nodes
    @IgnoredOnParcel
    @Backlink(to = "parentNode")
    lateinit var childNodes : ToMany<DecisionTreeNodeEntity>
    // relation to parent Node
    @IgnoredOnParcel
    lateinit var parentNode: ToOne<DecisionTreeNodeEntity>

    /**
     * The relations have to exist before ObjectBox or the Parcel reader uses them, and init runs
     * on both paths.
     */
    init {
        productAssignments = ToMany(this, DecisionTreeNodeEntity_.productAssignments)
        childNodes = ToMany(this, DecisionTreeNodeEntity_.childNodes)
        parentNode = ToOne(this, DecisionTreeNodeEntity_.parentNode)
    }

    companion object

}
