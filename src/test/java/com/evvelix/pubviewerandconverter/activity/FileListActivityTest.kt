/*
 * Builds each list screen over files the test creates and taps every row. It checks which screen
 * each tap starts and with which path, which covers both the .pdf filter and the routing by
 * extension.
 */
package com.evvelix.pubviewerandconverter.activity

import android.content.Intent
import android.view.ViewGroup
import android.widget.ListView
import com.evvelix.pubviewerandconverter.R
import com.evvelix.pubviewerandconverter.appContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileListActivityTest {
    /** Taps each listed name in turn; gives what each tap started. */
    private fun openEach(activityClass: Class<out FileListActivity>): Map<String, Intent> {
        val activity = Robolectric.buildActivity(activityClass).setup().get()
        // The content view's only child is the ListView that FileListActivity passes to
        // setContentView.
        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // performItemClick with a null view still reaches the click listener. The started intent
        // is read right after each click, so every row is paired with its own intent.
        return (0 until list.adapter.count).associate { position ->
            list.performItemClick(null, position, 0)
            list.adapter.getItem(position) as String to shadowOf(activity).nextStartedActivity
        }
    }

    private fun File.create() = apply { parentFile!!.mkdirs(); writeText("saved") }

    @Test
    fun myCreationsOpensEachSavedFileInItsPreview() {
        // Registers an external directory, so externalMediaDirs has an entry at index 0 for both
        // the test and the activity.
        ShadowEnvironment.addExternalDir("media")
        val saved = File(appContext.externalMediaDirs[0], appContext.getString(R.string.directory_path))
        val png = File(saved, "report.png").create()
        val pdf = File(saved, "report.pdf").create()

        val opened = openEach(MyCreationActivity::class.java)
        assertEquals(setOf("report.png", "report.pdf"), opened.keys)
        assertEquals(ImagePreviewActivity::class.java.name, opened.getValue("report.png").component!!.className)
        // The literal key must equal the save_image_path string resource that the activity writes
        // under.
        assertEquals(png.absolutePath, opened.getValue("report.png").getStringExtra("save_image_path"))
        assertEquals(PDFPreviewActivity::class.java.name, opened.getValue("report.pdf").component!!.className)
        assertEquals(pdf.absolutePath, opened.getValue("report.pdf").getStringExtra("save_image_path"))
    }

    @Test
    fun historyListsTheConvertedPdfsAndOpensThemInTheViewer() {
        val history = File(appContext.filesDir, appContext.getString(R.string.history_folder))
        // This .pub beside the PDF must not be listed, since only .pdf names pass the history
        // filter.
        File(history, "report_1.pub").create()
        val pdf = File(history, "report_1.pdf").create()

        val opened = openEach(HistoryActivity::class.java)
        assertEquals(setOf("report_1.pdf"), opened.keys)
        assertEquals(PUBFileActivity::class.java.name, opened.getValue("report_1.pdf").component!!.className)
        assertEquals(pdf.absolutePath, opened.getValue("report_1.pdf").getStringExtra("file_path"))
    }
}
