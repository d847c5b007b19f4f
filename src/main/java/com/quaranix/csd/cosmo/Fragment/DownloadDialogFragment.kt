/*
 * Shows a progress dialog with a title, details text, a progress bar and an optional cancel
 * button, and it does not close on an outside touch. newInstance passes a Model through the
 * fragment arguments, onCreate reads it back, and update can replace it later. Every view change
 * runs in a coroutine started with launchWhenResumed, so updates made before the fragment is
 * resumed wait until then. The cancel area is shown only while cancelAction is set, and pressing
 * the button calls that action.
 */
package com.quaranix.csd.cosmo.Fragment

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.quaranix.csd.cosmo.R

import kotlinx.coroutines.Job
import kotlinx.parcelize.Parcelize

class DownloadDialogFragment : DialogFragment() {

    /**
     * Starts as the argument model and is replaced by update. onResume redraws the views from it.
     */
    var currentModel: Model? = null
    /**
     * When null, the cancel button layout is hidden at the next view update. Setting it later
     * changes nothing on screen until updateViews runs again.
     */
    var cancelAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_download_dialog, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentModel = getModel(arguments)
    }

   override fun onResume() {
        super.onResume()
        updateViews()
        view!!.findViewById<Button>(R.id.downloadDialogCancelButton).setOnClickListener {
            cancelWasPressed(it)
        }
    }

    fun update(newModel: Model) {
        currentModel = newModel
        updateViews(newModel)
    }

    //Make dialog not cancel on touch outside
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the dialog open when the user touches outside it.
        dialog.setCanceledOnTouchOutside(false)

        val window : Window? = dialog.getWindow()
        if(window != null) {
            // Removes the title bar. requestFeature must be called before the window's content is
            // added.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return dialog
    }

    fun updateViews() {
        currentModel?.apply {
            updateViews(this)
        }
    }

    /**
     * Returns the launched Job. The block waits until the lifecycle is at least RESUMED, so a
     * model passed to update before onResume is applied once the dialog resumes. Progress is on a
     * 0 to 100 scale; for example, progress 45 fills 45% of the bar.
     */
    fun updateViews(updateModel: Model): Job = lifecycleScope.launchWhenResumed {
        view!!.findViewById<TextView>(R.id.downloadDialogTitleTextView).text = updateModel.title
        view!!.findViewById<TextView>(R.id.downloadDialogDetailsTextView).text = updateModel.details
        view!!.findViewById<ProgressBar>(R.id.downloadDialogProgressBar).max = 100
        view!!.findViewById<ProgressBar>(R.id.downloadDialogProgressBar).progress = updateModel.progress
        view!!.findViewById<LinearLayout>(R.id.downloadDialogCancelButtonLayout).visibility = if (cancelAction == null) View.GONE else View.VISIBLE
    }

    fun cancelWasPressed(view: View) {
        cancelAction?.apply {
            this()
        }
    }

    @Parcelize
    data class Model(val title: String, val progress: Int, val details: String) :
        Parcelable

    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * Use this factory method to create a new instance of
         * this fragment
         *
         * @return A new instance of fragment DownloadDialog.
         */
        fun newInstance(model: Model): DownloadDialogFragment {
            val fragment = DownloadDialogFragment()
            fragment.arguments = makeBundle(model)
            return fragment
        }

        private fun makeBundle(model: Model) = Bundle().apply {
            putParcelable(MODEL_KEY, model)
        }

        /**
         * Returns null when there are no arguments or no model under MODEL_KEY. In that case the
         * dialog stays empty until update is called.
         */
        private fun getModel(bundle: Bundle?): Model? {
            return bundle?.getParcelable<Model>(MODEL_KEY)
        }
    }
}
