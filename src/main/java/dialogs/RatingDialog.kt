/*
 * A titleless dialog from dialog_rating. Its submit button sends an ACTION_VIEW for a store page
 * built from the running package name, then closes the dialog.
 */
package dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import com.evvelix.pubviewerandconverter.R

/**
 * Asks for a star rating; submit opens the app's store page, or its web page when no store app
 * is there.
 */
class RatingDialog(context: Context) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rating)
        findViewById<View>(R.id.submitButton).setOnClickListener {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                )
            } catch (e: ActivityNotFoundException) {
                // Reached only when no installed app handles the market: scheme; the web address
                // carries the same package id.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                    )
                )
            }
            // Runs after whichever branch started the page, so a successful submit always ends
            // with the dialog closed.
            dismiss()
        }
    }
}
