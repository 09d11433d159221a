/*
 * Copies files byte for byte and asks the media scanner to index a path. convert is that copy
 * alone, with an IOException turned into false.
 */
package utils

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object PdfConverter {
    fun copyFile(src: File, dst: File) {
        // use closes both streams even when the copy throws, and an existing dst is overwritten.
        FileInputStream(src).use { input ->
            FileOutputStream(dst).use { output -> input.copyTo(output) }
        }
    }

    /**
     * The viewed file is already the converted PDF, so it is written to [dst] as it is; false when
     * that fails.
     */
    fun convert(src: File, dst: File): Boolean = try {
        copyFile(src, dst)
        true
    } catch (e: IOException) {
        false
    }

    fun scanFile(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
