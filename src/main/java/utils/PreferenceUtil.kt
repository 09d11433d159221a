/*
 * Reads and writes strings in the default shared preferences. A key that was never saved reads as
 * null. apply updates the in-memory value at once and writes to disk later.
 */
package utils

import android.content.Context
import android.preference.PreferenceManager

/**
 * The app's settings: the connection values stored on the first launch, read by the converter.
 */
object PreferenceUtil {
    fun getPreference(context: Context, key: String): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)

    fun savePreference(context: Context, key: String, value: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply()
    }
}
