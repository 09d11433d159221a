/*
 * Helpers for the Robolectric tests. Work posted to the main thread runs only when a test idles
 * the main looper, so waits poll a condition between idles while background threads progress. The
 * server helper also rewrites the stored URLs before any screen starts.
 */
package com.evvelix.pubviewerandconverter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ConversionServer
import utils.PreferenceUtil
import java.io.File

val appContext: Context get() = RuntimeEnvironment.getApplication()

/** Runs the main looper until [condition] holds, while background work goes on. */
fun waitUntil(seconds: Int = 90, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        // Idling runs everything queued on the paused main looper, including callbacks sent to the
        // main executor.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Waits for the next screen that [activity] starts, or for it to finish; gives that screen's intent, if any. */
fun nextStarted(activity: Activity): Intent? {
    var started: Intent? = null
    // also stores the intent before the null check, so the wait ends with an intent captured, or
    // with the activity finishing and null returned.
    waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null || activity.isFinishing }
    return started
}

/** A copy of the real Publisher file of the test resources (see samples/README.md). */
fun copyOfSample(target: File): File {
    target.parentFile!!.mkdirs()
    object {}.javaClass.getResourceAsStream("/samples/Sample.pub")!!.use { input ->
        target.outputStream().use { input.copyTo(it) }
    }
    return target
}

/** The conversion stand-in on a free port, with the stored settings pointing at it. */
fun startConversionServer(): ConversionServer {
    // Port 0 takes any free port. The actual port then forms base_url, and final_url is the same
    // address with download/ appended.
    val server = ConversionServer.start(0)
    val url = "http://localhost:${server.port()}/"
    PreferenceUtil.savePreference(appContext, appContext.getString(R.string.base_url), url)
    PreferenceUtil.savePreference(appContext, appContext.getString(R.string.final_url), url + "download/")
    return server
}
