/*
 * Runs ConvertFileActivity against a local conversion server and follows it to the viewer it
 * starts. The tests check where the downloaded PDF is written and that its bytes start with the
 * PDF signature. A file the server rejects must end with a toast and the screen finishing.
 */
package com.evvelix.pubviewerandconverter.activity

import android.content.Intent
import android.net.Uri
import com.evvelix.pubviewerandconverter.R
import com.evvelix.pubviewerandconverter.appContext
import com.evvelix.pubviewerandconverter.copyOfSample
import com.evvelix.pubviewerandconverter.nextStarted
import com.evvelix.pubviewerandconverter.startConversionServer
import com.evvelix.pubviewerandconverter.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConvertFileActivityTest {
    private val server = startConversionServer()
    private val history = File(appContext.filesDir, "History")

    @After
    fun stopServer() = server.stop()

    /** Runs the screen until it opens the viewer, and gives the PDF that the viewer gets. */
    private fun convert(intent: Intent): File {
        val activity = Robolectric.buildActivity(ConvertFileActivity::class.java, intent).setup().get()
        // Throws if the activity finishes without starting a screen, because nextStarted then
        // gives null.
        val viewer = nextStarted(activity)!!
        assertEquals(PUBFileActivity::class.java.name, viewer.component!!.className)
        return File(viewer.getStringExtra(appContext.getString(R.string.file_path))!!)
    }

    private fun assertIsPdf(pdf: File) {
        // copyOf(4) pads a shorter file with zero bytes, so a short or empty file fails the
        // comparison instead of throwing.
        assertTrue(pdf.readBytes().copyOf(4).contentEquals("%PDF".toByteArray()))
    }

    @Test
    fun convertsAPubAndOpensTheDownloadedPdf() {
        val pub = copyOfSample(File(history, "Sample_1.pub"))
        val pdf = convert(Intent(appContext, ConvertFileActivity::class.java)
            .putExtra(appContext.getString(R.string.file_to_convert), pub.absolutePath))
        // The PDF takes the .pub's base name with the extension changed and sits in the same
        // folder.
        assertEquals(File(history, "Sample_1.pdf"), pdf)
        assertIsPdf(pdf)
    }

    @Test
    fun aPubOpenedFromAnotherAppIsCopiedAndConverted() {
        // A shared name may have no extension at all.
        for (name in listOf("brochure.pub", "brochure")) {
            val shared = copyOfSample(File(appContext.cacheDir, "shared/$name"))
            // Uses ACTION_VIEW with a file URI instead of the file_to_convert extra. Either way
            // the result lands in History with a numeric suffix, whether or not the shared name
            // ended in .pub.
            val pdf = convert(Intent(Intent.ACTION_VIEW, Uri.fromFile(shared)))
            assertEquals(history, pdf.parentFile)
            assertTrue(pdf.name.matches(Regex("brochure_\\d+\\.pdf")))
            assertIsPdf(pdf)
        }
    }

    @Test
    fun aFileTheServerCannotConvertEndsWithAToast() {
        val unreadable = File(history, "broken_1.pub").apply { parentFile!!.mkdirs(); writeText("not a publisher file") }
        val activity = Robolectric.buildActivity(
            ConvertFileActivity::class.java,
            Intent(appContext, ConvertFileActivity::class.java)
                .putExtra(appContext.getString(R.string.file_to_convert), unreadable.absolutePath)
        ).setup().get()
        waitUntil { activity.isFinishing }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }
}
