/*
 * Shows an error with a title and message and lets the user either acknowledge it or share a
 * screenshot of the current screen together with the message saved as a text log. The title and
 * message travel in the argument bundle, while the optional completion callback lives in
 * AlertViewModel and is assigned once the fragment attaches. Each button sets dismissed before
 * firing the callback, so onDismiss fires it only for dismissals that came from neither button.
 * The share path first writes print.jpeg and log.txt into the app's external files directory and
 * then sends their file URIs through a chooser.
 */
package br.com.syrotix.view.fragment.dialog.common

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.extensions.fragArguments
import br.com.syrotix.genericmodel.R
import br.com.syrotix.view.BaseDialogFragment
import br.com.syrotix.viewmodel.AlertViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.FileOutputStream

class ErrorDialogFragment : BaseDialogFragment() {
    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"

        /**
         * Title and message go into the argument bundle, which the fragment manager restores on
         * recreation. The view and the callback cannot be bundled, so they are kept in a field and
         * in the view model instead.
         */
        fun newInstance(title: String,
                        message: String,
                        view: View?,
                        completionCallback: SuspendableCallback<Unit>? = null) = ErrorDialogFragment()
                .let {
                    it.viewOrigem = view
                    it.fragArguments().run {
                        putString(TITLE, title)
                        putString(MESSAGE, message)
                    }

                    // The view model is read only inside the setOnAttach block, because a
                    // viewModels delegate cannot be resolved before the fragment is attached. Once
                    // set, the callback stays in the ViewModel across configuration changes.
                    it.setOnAttach {
                        it.alertViewModel.completionCallback = completionCallback
                    }

                    return@let it
                }
    }

    /**
     * Either button sets this, so onDismiss can tell a button press from a back press or another
     * dismissal and does not invoke the callback a second time.
     */
    var dismissed = false
    var viewOrigem: View? = null

    /**
     * The factory builds AlertViewModel with no arguments. The unchecked cast holds because this
     * delegate requests only that type.
     */
    private val alertViewModel by viewModels<AlertViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AlertViewModel() as T
            }
        }
    }


    /**
     * Captures the root view's drawing cache as a full-quality JPEG at print.jpeg and replaces any
     * earlier file. Errors while drawing or writing are only printed, and a File for the path is
     * returned whether or not it was written. The !! throws if external storage is unavailable.
     */
    private fun takeScreenshot(v: View?): File {
        val myDir = requireContext().getExternalFilesDir(null)!!.absolutePath + "/print.jpeg"

        val file = File(myDir)
        if (file.exists()) file.delete()
        try {
            requireView().rootView.let {
                it.isDrawingCacheEnabled = true
                val b = Bitmap.createBitmap(it.drawingCache)
                it.isDrawingCacheEnabled = false

                val fout = FileOutputStream(File(myDir))
                b.compress(Bitmap.CompressFormat.JPEG, 100, fout)
                fout.flush()
                fout.close()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return File(myDir)
    }

    /**
     * Writes the message bytes to log.txt beside the screenshot and replaces any earlier file. use
     * closes the stream even when the write fails, and failures are only printed, so the returned
     * file may not exist.
     */
    private fun saveTextinTxtFile(errorlog: String): File {
        val myDir = requireContext().getExternalFilesDir(null)!!.absolutePath + "/log.txt"

        val file = File(myDir)
        if (file.exists()) file.delete()
        try {
            val fileOutputStream = FileOutputStream(File(myDir))
            fileOutputStream.use {
                it.write(errorlog.toByteArray())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return File(myDir)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(fragArguments().getString(TITLE))
                .setMessage(fragArguments().getString(MESSAGE))
                .setNeutralButton("Salvar Log") { _, _ ->
                    dismissed = true

                    // Both files must be written before the intent below refers to them, because
                    // the URIs are rebuilt from the same paths rather than taken from the returned
                    // File objects.
                    takeScreenshot(viewOrigem)
                    saveTextinTxtFile(fragArguments().getString(MESSAGE)!!)

                    // Resets the VM policy so file:// URIs can be shared
                    StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

                    val share = Intent()
                    share.action = Intent.ACTION_SEND_MULTIPLE
                    share.putExtra(Intent.EXTRA_SUBJECT, "- " + "Futura Checkout - ")
                    share.putExtra(Intent.EXTRA_TEXT, fragArguments().getString(MESSAGE))
                    var imageUris: ArrayList<Uri> = ArrayList()
                    imageUris.add( Uri.parse("file://" +requireContext().getExternalFilesDir(null)!!.absolutePath + "/print.jpeg"))
                    imageUris.add( Uri.parse("file://" +requireContext().getExternalFilesDir(null)!!.absolutePath + "/log.txt"))

                    share.putExtra(Intent.EXTRA_STREAM, imageUris)
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    share.type = "*/*"
                    startActivity(Intent.createChooser(share, null))

                    dismissed = true
                    alertViewModel.completionCallback?.invoke(Unit)
                }

                .setPositiveButton(R.string.ok) { _, _ ->
                    dismissed = true
                    alertViewModel.completionCallback?.invoke(Unit)
                }.create()

        // Touches outside the dialog do not close it, so the user has to pick a button or use a
        // key such as back.
        dialog.setCanceledOnTouchOutside(false)
        // With neither button focusable, a key press cannot trigger a button through focus.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).run {
                isFocusable = false
                isFocusableInTouchMode = false
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).run {
                isFocusable = false
                isFocusableInTouchMode = false
            }

        }

        // Returning false consumes no key, so every key, back included, falls through to the
        // dialog's default handling.
        dialog.setOnKeyListener { _, _, _ -> false }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // isStateSaved excludes dismissals that happen while state is being saved. For example, a
        // back press leaves dismissed false and fires the callback once, while OK has already
        // fired it and set dismissed to true.
        if (!isStateSaved && !dismissed) {
            alertViewModel.completionCallback?.invoke(Unit)
        }
    }
}
