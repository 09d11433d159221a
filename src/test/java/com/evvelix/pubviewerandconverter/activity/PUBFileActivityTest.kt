/*
 * Drives PUBFileActivity under Robolectric with native graphics, against a one-page PDF that
 * PDFBox writes for every test, since JUnit builds a new instance per test. Each test opens the
 * activity with that file's path as an extra. save() clicks the save button, then a format button
 * in the latest dialog, and returns the activity started next. Saved files are looked for in
 * savedFolder, which removeSavedFiles empties after every test.
 */
package com.evvelix.pubviewerandconverter.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import com.evvelix.pubviewerandconverter.R
import com.evvelix.pubviewerandconverter.appContext
import com.evvelix.pubviewerandconverter.nextStarted
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PUBFileActivityTest {
    /** A converted PDF: one page of 200 x 100 points, inked black on its left half. */
    private val pdf = File(appContext.filesDir, "History/report_123.pdf").apply {
        parentFile!!.mkdirs()
        PDDocument().use { document ->
            val page = PDPage(PDRectangle(200f, 100f))
            document.addPage(page)
            // The rectangle covers x 0 to 100 of the 200-point width at full height, so only the
            // left half is filled, in PDF's default black.
            PDPageContentStream(document, page).use { it.addRect(0f, 0f, 100f, 100f); it.fill() }
            document.save(this)
        }
    }
    /**
     * The directory the call returns is ignored. Only the call's effect is used, and the folder is
     * then built from externalMediaDirs[0].
     */
    private val savedFolder = ShadowEnvironment.addExternalDir("media").let {
        File(appContext.externalMediaDirs[0], appContext.getString(R.string.directory_path))
    }

    @After
    fun removeSavedFiles() {
        // Also removes the directory that aPdfThatCannotBeWritten plants, so it cannot block or
        // satisfy the next test.
        savedFolder.deleteRecursively()
    }

    private fun open() = Robolectric.buildActivity(
        PUBFileActivity::class.java,
        Intent(appContext, PUBFileActivity::class.java).putExtra(appContext.getString(R.string.file_path), pdf.absolutePath)
    ).setup().get()

    /** Saves through the save button and the format picker; gives the preview started, if any. */
    private fun save(formatButton: Int): Intent? {
        val activity = open()
        activity.binding.saveButton.performClick()
        // The format picker must be the latest dialog. If the button is not in it, findViewById
        // gives null and the click throws.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(formatButton).performClick()
        return nextStarted(activity)
    }

    private fun savedPath(preview: Intent?) = preview!!.getStringExtra(appContext.getString(R.string.save_image_path))

    @Test
    fun showsTheFileNameAsTitleAndHandsTheFileToTheViewer() {
        val activity = open()
        assertEquals("report_123", activity.binding.titleText.text.toString())
        // Reads the viewer's private fields decodingAsyncTask, docSource and file by name.
        // Equality with pdf shows that the source file itself was handed on.
        val task = ReflectionHelpers.getField<Any>(activity.binding.pdfView, "decodingAsyncTask")
        assertEquals(pdf, ReflectionHelpers.getField<Any>(ReflectionHelpers.getField(task, "docSource"), "file"))
    }

    @Test
    fun savesTheFirstPageAsPngJpegAndWebp() {
        // These are the standard leading bytes: the PNG signature, the JPEG start marker plus the
        // next marker byte, and the RIFF header that WebP uses.
        val magic = mapOf("png" to "\u0089PNG", "jpg" to "\u00FF\u00D8\u00FF", "webp" to "RIFF")
        for ((button, extension) in listOf(R.id.pngButton to "png", R.id.jpegButton to "jpg", R.id.webpButton to "webp")) {
            val preview = save(button)
            val image = File(savedFolder, "report_123.$extension")
            assertEquals(ImagePreviewActivity::class.java.name, preview!!.component!!.className)
            assertEquals(image.absolutePath, savedPath(preview))
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(image.absolutePath))
            val head = image.readBytes().copyOf(magic.getValue(extension).length)
            // ISO-8859-1 turns each char into one byte of the same value, such as 0x89. copyOf
            // pads a too-short file with zeros, so such a file fails here.
            assertTrue(head.contentEquals(magic.getValue(extension).toByteArray(Charsets.ISO_8859_1)))
            // 160 dpi: each point becomes 160 / 18 = 8 pixels.
            val bitmap = BitmapFactory.decodeFile(image.path)
            // 200 points at 8 pixels each give 1600.
            assertEquals(1600, bitmap.width)
            // x 400 is point 50, inside the black half (pixels 0 to 799). Alpha 255 shows the page
            // was not left transparent.
            assertTrue(Color.red(bitmap.getPixel(400, 400)) < 64 && Color.alpha(bitmap.getPixel(400, 400)) == 255)
        }
    }

    @Test
    fun savesThePdfAndOpensItsPreview() {
        val preview = save(R.id.pdfButton)
        assertEquals(PDFPreviewActivity::class.java.name, preview!!.component!!.className)
        val saved = File(savedFolder, "report_123.pdf")
        assertEquals(saved.absolutePath, savedPath(preview))
        assertTrue(saved.readBytes().contentEquals(pdf.readBytes()))
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.absolutePath))
    }

    @Test
    fun aPdfThatCannotBeWrittenGivesAToastAndCloses() {
        // A directory takes the target's name, so the PDF cannot be written there.
        File(savedFolder, "report_123.pdf").mkdirs()
        val preview = save(R.id.pdfButton)
        assertEquals(null, preview)
        assertEquals(appContext.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast())
    }
}
