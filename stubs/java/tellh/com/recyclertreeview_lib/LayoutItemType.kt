// Stand-in for RecyclerTreeView's LayoutItemType (tellh.com.recyclertreeview_lib, not served): a row's layout id.
package tellh.com.recyclertreeview_lib

interface LayoutItemType {
    val layoutId: Int
}
