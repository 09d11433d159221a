/*
 * Keeps only .pdf files, matched in any case, from the history folder under filesDir, and opens
 * the chosen one in PUBFileActivity by its absolute path under the file_path key.
 */
package com.evvelix.pubviewerandconverter.activity

import android.content.Intent
import com.evvelix.pubviewerandconverter.R
import java.io.File

/**
 * The converted PDFs in the history folder, beside the .pub copies they came from.
 */
class HistoryActivity : FileListActivity() {
    override fun listFiles(): Array<File>? =
        File(filesDir, resources.getString(R.string.history_folder))
            .listFiles { file -> file.extension.equals("pdf", true) }

    override fun open(file: File) {
        startActivity(
            Intent(this, PUBFileActivity::class.java).putExtra(resources.getString(R.string.file_path), file.absolutePath)
        )
    }
}
