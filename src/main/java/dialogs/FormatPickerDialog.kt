/*
 * Builds a titleless dialog from dialog_format_picker and maps each button id to its format code
 * in one table, so a click forwards that code to the current listener.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import com.evvelix.pubviewerandconverter.R

/**
 * Offers the save formats and reports PNG as 1, JPEG as 2, WebP as 3 and PDF as 0.
 */
class FormatPickerDialog(context: Context) : Dialog(context) {
    interface FormatPickerListener {
        fun onFormatPicked(option: Int)
    }

    private var formatPickerListener: FormatPickerListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_format_picker)
        val options = mapOf(R.id.pdfButton to 0, R.id.pngButton to 1, R.id.jpegButton to 2, R.id.webpButton to 3)
        for ((id, option) in options) {
            // The listener is read at click time, so setListener may come after construction. With
            // no listener, a click does nothing, and nothing here dismisses the dialog.
            findViewById<View>(id).setOnClickListener { formatPickerListener?.onFormatPicked(option) }
        }
    }

    fun setListener(listener: FormatPickerListener) {
        formatPickerListener = listener
    }
}
