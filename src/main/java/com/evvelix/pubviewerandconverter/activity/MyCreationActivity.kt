/*
 * Lists everything in the directory_path folder of the first external media directory. A .pdf, in
 * any case, opens in PDFPreviewActivity and any other file in ImagePreviewActivity, with the path
 * under save_image_path.
 */
package com.evvelix.pubviewerandconverter.activity

import android.content.Intent
import com.evvelix.pubviewerandconverter.R
import java.io.File

/**
 * The images and PDFs that PUBFileActivity saved.
 */
class MyCreationActivity : FileListActivity() {
    override fun listFiles(): Array<File>? =
        File(externalMediaDirs[0], resources.getString(R.string.directory_path)).listFiles()

    override fun open(file: File) {
        val preview = if (file.extension.equals("pdf", true)) PDFPreviewActivity::class.java
        else ImagePreviewActivity::class.java
        startActivity(
            Intent(this, preview).putExtra(resources.getString(R.string.save_image_path), file.absolutePath)
        )
    }
}
