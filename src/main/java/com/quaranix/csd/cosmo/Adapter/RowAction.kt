/*
 * Actions a media row reports to its callback: open or share.
 */
package com.quaranix.csd.cosmo.Adapter

enum class RowAction {
    OPEN_ITEM,
    SHARE_ITEM
}
