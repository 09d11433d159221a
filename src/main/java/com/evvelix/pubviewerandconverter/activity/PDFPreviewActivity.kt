/*
 * Builds a PDFView in code, makes it the content view, then loads the file named by the extra. A
 * missing extra fails at the !!.
 */
package com.evvelix.pubviewerandconverter.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evvelix.pubviewerandconverter.R
import com.github.barteksc.pdfviewer.PDFView
import java.io.File

/**
 * Shows the PDF at the save_image_path extra.
 */
class PDFPreviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pdfView = PDFView(this, null)
        setContentView(pdfView)
        pdfView.fromFile(File(intent.getStringExtra(resources.getString(R.string.save_image_path))!!)).load()
    }
}
