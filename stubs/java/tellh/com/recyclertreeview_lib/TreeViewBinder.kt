// Stand-in for RecyclerTreeView's TreeViewBinder (tellh.com.recyclertreeview_lib, not served): only its ViewHolder base.
package tellh.com.recyclertreeview_lib

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class TreeViewBinder {
    open class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
