/*
 * Starts MainActivity as the launcher would and checks what it visibly does: stored settings,
 * started intents, toasts and dialogs. Picks arrive as a recorded ACTION_GET_CONTENT result. The
 * copy into History finishes off the main thread, so the tests poll, and some control the copy
 * through streams registered on the content resolver.
 */
package com.evvelix.pubviewerandconverter.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import com.evvelix.pubviewerandconverter.R
import com.evvelix.pubviewerandconverter.appContext
import com.evvelix.pubviewerandconverter.copyOfSample
import com.evvelix.pubviewerandconverter.nextStarted
import com.evvelix.pubviewerandconverter.utils.MyApplication
import com.evvelix.pubviewerandconverter.waitUntil
import dialogs.RatingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import utils.PreferenceUtil
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Resolving the launcher intent first also checks that the manifest's launcher entry is
     * MainActivity.
     */
    private fun launch(): ActivityController<MainActivity> {
        val launcher = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
    }

    private fun stored(name: String) = PreferenceUtil.getPreference(appContext, name)

    @Test
    fun firstLaunchStoresTheNativeValuesAndLaterLaunchesKeepThem() {
        launch()
        assertTrue(appContext is MyApplication)
        // These are the values stored on a fresh install. The second launch shows that an already
        // stored value is not overwritten.
        assertEquals("http://localhost:8080/", stored("base_url"))
        assertEquals("pubviewer-upload-key", stored("key"))
        assertEquals("1754006400", stored("Time"))
        assertEquals("http://localhost:8080/download/", stored("final_url"))
        assertEquals("pubviewer-ping", stored("ping_key"))

        PreferenceUtil.savePreference(appContext, "base_url", "http://localhost:9999/")
        launch()
        assertEquals("http://localhost:9999/", stored("base_url"))
    }

    @Test
    fun firstBackAsksForAReviewThatFailsHereAndLaterBacksCloseAtOnce() {
        val first = launch().get()
        // The first back press asks for a review. That request fails under Robolectric, and the
        // screen still finishes afterwards.
        first.onBackPressed()
        assertTrue(first.session.isReviewAsked())
        waitUntil { first.isFinishing }

        val later = launch().get()
        // Once a review has been asked, a new launch finishes on the first back press without any
        // wait.
        later.onBackPressed()
        assertTrue(later.isFinishing)
    }

    private fun pick(activity: MainActivity, file: File) {
        activity.binding.selectFileButton.performClick()
        // The button must start the picker for a result. Clearing the queue afterwards stops
        // nextStarted from returning the picker intent.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).clearNextStartedActivities()
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun pickingAPubCopiesItIntoHistoryAndOpensTheConverter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = launch().get()
        val picked = copyOfSample(File(appContext.cacheDir, "picked/report.pub"))
        pick(activity, picked)

        val started = nextStarted(activity)!!
        assertEquals(ConvertFileActivity::class.java.name, started.component!!.className)
        // The converter receives the path of the copy, not the picked URI, under file_to_convert.
        val copy = File(started.getStringExtra(appContext.getString(R.string.file_to_convert))!!)
        assertEquals(File(appContext.filesDir, "History"), copy.parentFile)
        assertTrue(copy.name.matches(Regex("report_\\d+\\.pub")))
        assertTrue(copy.readBytes().contentEquals(picked.readBytes()))
    }

    @Test
    fun aCopyThatFailsOrOutlivesItsScreenOpensNoConverter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val controller = launch()
        val activity = controller.get()
        val history = File(appContext.filesDir, "History")
        val failing = copyOfSample(File(appContext.cacheDir, "picked/failing.pub"))
        // This stream throws on the first read, so the copy fails. The test then waits for the
        // latest dialog to close, and checks that no converter started and that History holds no
        // partial file.
        shadowOf(appContext.contentResolver).registerInputStream(Uri.fromFile(failing), object : InputStream() {
            override fun read(): Int = throw IOException("the provider failed")
        })
        pick(activity, failing)
        waitUntil(10) { !ShadowDialog.getLatestDialog().isShowing }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(history.list()!!.isEmpty())

        val picked = copyOfSample(File(appContext.cacheDir, "picked/report.pub"))
        val screenClosed = CountDownLatch(1)
        // Each read blocks until the latch opens, which holds the copy in progress while the
        // activity is destroyed.
        shadowOf(appContext.contentResolver).registerInputStream(Uri.fromFile(picked), object : InputStream() {
            val rest = picked.inputStream()
            override fun read(): Int = screenClosed.await().let { rest.read() }
        })
        pick(activity, picked)
        // The screen is torn down while the copy is blocked. The latch opens only afterwards, so
        // the copy completes for a screen that no longer exists.
        controller.pause().stop().destroy()
        screenClosed.countDown()
        // A History file reaching the picked file's length means the copy finished. The sleep and
        // idle then let any late completion callback run before the check that nothing started.
        waitUntil { history.listFiles()!!.any { it.length() == picked.length() } }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun pickingAnotherFileOrHavingNoNetworkGivesAToast() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = launch().get()
        val text = File(appContext.cacheDir, "notes.txt").apply { writeText("not a publisher file") }
        pick(activity, text)
        // A .txt pick is refused with the select_cdr_file message.
        assertEquals(appContext.getString(R.string.select_cdr_file), ShadowToast.getTextOfLatestToast())

        val connectivity = appContext.getSystemService(ConnectivityManager::class.java)
        // With no active network, the select button must not open the picker and shows no_internet
        // instead.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.binding.selectFileButton.performClick()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(appContext.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
    }

    private fun chooseFromMenu(activity: MainActivity, itemId: Int) {
        activity.binding.menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu shows as a popup whose content is a ListView of MenuItems. The row is found by
        // item id rather than by position, so reordering the menu does not break the helper.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView as ListView
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == itemId }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun menuSharesRatesShowsThePolicyAndTheRatingDialog() {
        val activity = launch().get()
        chooseFromMenu(activity, R.id.shareApp)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text must carry the store path with this app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.evvelix.pubviewerandconverter"))

        chooseFromMenu(activity, R.id.rateUs)
        // rate_now belongs to the dialog that the rateUs entry shows, and its click must start the
        // market: URI for this package.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_now).performClick()
        assertEquals(Uri.parse("market://details?id=com.evvelix.pubviewerandconverter"), shadowOf(activity).nextStartedActivity.data)

        chooseFromMenu(activity, R.id.privacy)
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        chooseFromMenu(activity, R.id.giveRating)
        // giveRating must show a RatingDialog rather than start an activity.
        assertTrue(ShadowDialog.getLatestDialog() is RatingDialog && ShadowDialog.getLatestDialog().isShowing)
    }
}
