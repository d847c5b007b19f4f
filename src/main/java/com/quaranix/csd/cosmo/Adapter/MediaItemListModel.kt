/*
 * Describes an item in the media tree view. It must be Parcelable, and its layoutId defaults to
 * the MediaItemTreeRowViewHolder layout, so implementers supply only the images, file-type text
 * and name.
 */
package com.quaranix.csd.cosmo.Adapter

import android.os.Parcelable
import com.quaranix.csd.cosmo.Model.ImageType
import tellh.com.recyclertreeview_lib.LayoutItemType

interface MediaItemListModel: Parcelable, LayoutItemType  {
    override val layoutId: Int
        get() {
            return MediaItemTreeRowViewHolder.layout
        }
    val fileTypeImageResource: ImageType
    val itemImage: ImageType
    val fileTypeText: String
    val itemName: String
}
