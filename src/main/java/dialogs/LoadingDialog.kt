/*
 * A titleless dialog that cannot be cancelled, with a DialogLoadingBinding as its content. Back
 * presses and outside taps do not close it, so whoever shows it must dismiss it.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.view.Window
import databinding.DialogLoadingBinding

/**
 * A progress indicator with a message; callers may set binding.messageText before show().
 */
class LoadingDialog(context: Context) : Dialog(context) {
    val binding: DialogLoadingBinding = DialogLoadingBinding.inflate(layoutInflater)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(binding.root)
    }
}
