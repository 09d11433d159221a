/*
 * Lets the user pick a .pub file, copies it into a private history folder and opens
 * ConvertFileActivity on the copy; it also opens the creations, history, privacy and rating
 * screens. A file selection runs in this order: storage permission check, the network-gated
 * picker, path and extension checks in onActivityResult, then copyPubFile on the IO dispatcher. A
 * banner ad is built in each onResume and destroyed in each onPause. On first launch, strings
 * returned by the native library loaded in the companion are saved to preferences. The first back
 * press ever asks for an in-app review instead of leaving.
 */
package com.evvelix.pubviewerandconverter.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileUtils
import android.preference.PreferenceManager
import android.util.Base64
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import utils.FileUtil
import utils.NetworkUtil
import utils.PdfConverter
import utils.PreferenceUtil
import dialogs.LoadingDialog
import dialogs.RatingDialog
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.evvelix.pubviewerandconverter.R
import databinding.ActivityMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.FileOutputStream

/**
 * Implements PermissionCallbacks so EasyPermissions can report grant and deny results back through
 * onPermissionsGranted and onPermissionsDenied.
 */
class MainActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Request code attached to the picker intent; onActivityResult ignores results that carry any
     * other code.
     */
    private var pickFileRequestCode = 100
    /**
     * These lateinit fields are set at different times: reviewManager, session and context in
     * initSessionAndReview, banner in setupBanner, and copiedFile in copyPubFile. Reading one
     * before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var reviewManager: ReviewManager
    lateinit var session: SessionStore
    lateinit var binding: ActivityMainBinding
    lateinit var context: Context
    lateinit var banner: IronSourceBannerLayout
    /**
     * Assigned on the IO dispatcher and read back on the main thread once withContext has
     * returned.
     */
    lateinit var copiedFile: File

    /**
     * Initializes the ad SDK with the app key, creates a rectangle banner, puts it at index 0 of
     * bannerContainer at full width, then starts the load. It runs on every onResume, so a fresh
     * banner is built each time.
     */
    private fun setupBanner() {
        IronSource.init(
            this,
            resources.getString(R.string.app_key),
            IronSource.AD_UNIT.BANNER
        )
        banner =
            IronSource.createBanner(this, ISBannerSize.RECTANGLE).also {
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                binding.bannerContainer.addView(it, 0, layoutParams)
            }
        banner.bannerListener = object : BannerListener {
            override fun onBannerAdClicked() {}
            override fun onBannerAdLeftApplication() {}
            // The removal is posted with runOnUiThread because views may only be changed on the UI
            // thread. Emptying the container leaves no blank ad space.
            override fun onBannerAdLoadFailed(error: IronSourceError) {
                runOnUiThread {
                    removeBannerViews()
                }
            }
            override fun onBannerAdLoaded() {}
            override fun onBannerAdScreenDismissed() {}
            override fun onBannerAdScreenPresented() {}
        }
        IronSource.loadBanner(banner)
    }

    /**
     * Removes every child of the container, the banner included.
     */
    private fun removeBannerViews() {
        binding.bannerContainer.removeAllViews()
    }

    private fun setupClickListeners() {
        binding.menuButton.setOnClickListener { view -> showPopupMenu(view) }
        binding.selectFileButton.setOnClickListener { view -> onSelectFileClick(view) }
        binding.myCreationButton.setOnClickListener { view -> openMyCreations(view) }
        binding.historyButton.setOnClickListener { view -> openHistory(view) }
    }

    /**
     * path is the resolved file path and is used for the name and the pre-Q copy. uri is the
     * picked content URI and is read on Q and later.
     */
    private fun copyPubFile(path: String, uri: Uri) {
        // Cancelled when this screen is destroyed, so nothing below runs on a closed window.
        lifecycleScope.launch {
            val loadingDialog = LoadingDialog(context)
            loadingDialog.show()
            withContext(Dispatchers.IO) {
                val historyFolder = File(
                    filesDir.absolutePath + File.separator + resources.getString(R.string.history_folder)
                )
                if (!historyFolder.exists()) {
                    historyFolder.mkdirs()
                }
                val source = File(path)
                // Keeps the text before the last dot, so "report.v2.pub" gives "report.v2". A dot
                // is always present because onActivityResult only calls this for paths ending in
                // .pub.
                val baseName = source.name.substring(0, source.name.lastIndexOf("."))
                // The millisecond suffix gives every import its own file, so picking the same
                // document twice does not overwrite the earlier copy.
                copiedFile = File(historyFolder, "${baseName}_${System.currentTimeMillis()}.pub")
                // From Q onward the copy reads through the content URI; older versions copy
                // straight from the resolved path. A failed copy is removed, so nothing opens.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // If openInputStream returns null, the !! throws inside the try, and the
                        // catch deletes the partial copy.
                        contentResolver.openInputStream(uri)!!.use { `in` ->
                            FileOutputStream(copiedFile).use { out -> FileUtils.copy(`in`, out) }
                        }
                    } else {
                        PdfConverter.copyFile(File(path), copiedFile)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    copiedFile.delete()
                }
            }
            // Existence stands in for success here, since every failure inside the try deletes the
            // file.
            if (copiedFile.exists()) {
                val intent = Intent(context, ConvertFileActivity::class.java).putExtra(
                    resources.getString(R.string.file_to_convert), copiedFile.absolutePath
                )
                startActivity(intent)
            }
            // Dismissed whether or not the converter was started.
            loadingDialog.dismiss()
        }
    }

    /**
     * Must run before anything else reads context, session or reviewManager, which is why onCreate
     * calls it ahead of setupClickListeners.
     */
    private fun initSessionAndReview() {
        context = this
        session = SessionStore(this)
        reviewManager = ReviewManagerFactory.create(this)
    }

    /**
     * Without a network the method shows a toast and returns before any picker opens. The picker
     * accepts any MIME type as long as it is openable; the .pub filter is applied later in
     * onActivityResult.
     */
    private fun openFilePicker() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, pickFileRequestCode)
    }

    private fun showPopupMenu(view: View) {
        val contextThemeWrapper =
            ContextThemeWrapper(context, R.style.CustomMenuStyle)
        val popup = PopupMenu(contextThemeWrapper, view)
        popup.inflate(R.menu.main_menu)
        popup.show()

        // Share sends a text message containing the store link, rateUs builds a custom dialog, and
        // privacy opens its own screen. Any other menu item falls through to RatingDialog.
        popup.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.shareApp) {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Try this awesome application " + resources.getString(R.string.app_name) + " .click the link to download now http://play.google.com/store/apps/details?id=" + packageName
                )
                startActivity(sendIntent)
            } else if (item.itemId == R.id.rateUs) {
                val rateDialog = Dialog(this)
                rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                rateDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                rateDialog.setCancelable(true)
                // The back key can close the dialog, but a touch outside it cannot.
                rateDialog.setCanceledOnTouchOutside(false)
                val view = layoutInflater.inflate(R.layout.rate_us_dialog, null)
                val later = view.findViewById<TextView>(R.id.remindme)
                val rate = view.findViewById<TextView>(R.id.rate_now)
                later.setOnClickListener {
                    rateDialog.dismiss()
                }
                rate.setOnClickListener {
                    val marketUri =
                        Uri.parse("market://details?id=" + this.packageName)
                    val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
                    // Tries the market scheme first. If no app handles it, the method opens the
                    // web store URL and shows a toast.
                    try {
                        startActivity(marketIntent)
                    } catch (e1: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                            )
                        )
                        Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG)
                            .show()
                    }
                    rateDialog.dismiss()
                }
                rateDialog.setContentView(view)
                rateDialog.show()
            } else if (item.itemId == R.id.privacy) {
                startActivity(Intent(context, PrivacyPolicyActivity::class.java))
            } else {
                RatingDialog(context).show()
            }
            true
        }
    }

    /**
     * These are implemented in the native library loaded by the companion object; onCreate decodes
     * and stores their return values.
     */
    external fun DownloadURL(): String

    external fun getUrl(): String

    external fun getUrlKey(): String

    external fun getUrlTime(): String

    external fun getUrlFinalKey(): String

    /**
     * Request code 1 must match the check in onRequestPermissionsResult. The rationale text is
     * empty.
     */
    private fun onSelectFileClick(view: View) {
        if (EasyPermissions.hasPermissions(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            openFilePicker()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "",
                1,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    private fun openMyCreations(view: View) {
        val intent = Intent(context, MyCreationActivity::class.java)
        startActivity(intent)
    }

    private fun openHistory(view: View) {
        val intent = Intent(context, HistoryActivity::class.java)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a foreign request code returns silently.
        if (requestCode != pickFileRequestCode || resultCode != RESULT_OK) {
            return
        }
        // Null data shows "file not found", while data with a null URI returns silently. Otherwise
        // the URI is resolved to a filesystem path.
        val path: String? = if (data != null) {
            if (data.data == null) {
                return
            }
            FileUtil.getPath(context, data.data)
        } else {
            Toast.makeText(
                context, resources.getString(R.string.file_not_found), Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (path == null || !File(path).exists()) {
            Toast.makeText(
                context, resources.getString(R.string.file_not_found), Toast.LENGTH_SHORT
            ).show()
        } else {
            // Only an all-lowercase or all-uppercase extension passes, so "a.pub" and "A.PUB" are
            // copied but "a.Pub" gets the select-file toast.
            if (path.endsWith(".pub") || path.endsWith(".PUB")) {
                // data.data is non-null here because the null case returned above.
                copyPubFile(path, data.data!!)
            } else {
                Toast.makeText(
                    context, resources.getString(R.string.select_cdr_file), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The platform can deliver empty result arrays when a request is interrupted, so this
        // guard keeps grantResults[0] from going out of bounds.
        if (grantResults.isEmpty()) return
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
        // Only one permission is requested under code 1, so only the first result is checked; a
        // grant reopens the picker straight away.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFilePicker()
            }
        }
    }

    /**
     * Returns false for every permission and replaces the Activity's own answer.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    /**
     * Does nothing unless a permission was permanently denied. In that case it shows the dialog
     * that leads to the app's system settings.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            return
        }
        AppSettingsDialog.Builder(this).build().show()
    }

    /**
     * Decodes with the DEFAULT flag and reads the bytes as UTF-8, so "aGk=" gives "hi". Malformed
     * input throws IllegalArgumentException.
     */
    fun decodeBase64(s: String): String {
        return String(Base64.decode(s, Base64.DEFAULT), Charsets.UTF_8)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initSessionAndReview()
        setupClickListeners()

        // Store the decoded native values on first launch only
        val baseUrl = PreferenceUtil.getPreference(
            this, resources.getString(R.string.base_url)
        )
        // Only base_url is checked, and all five keys are written together in this one block.
        if (baseUrl == null) {
            PreferenceUtil.savePreference(
                this,
                resources.getString(R.string.base_url),
                decodeBase64(getUrl())
            )
            PreferenceUtil.savePreference(
                this,
                resources.getString(R.string.key),
                decodeBase64(getUrlKey())
            )
            PreferenceUtil.savePreference(
                this,
                resources.getString(R.string.time), decodeBase64(getUrlTime())
            )
            PreferenceUtil.savePreference(
                this,
                resources.getString(R.string.final_url),
                decodeBase64(DownloadURL())
            )
            // Unlike the other four values, this one is stored exactly as returned, without
            // decodeBase64.
            PreferenceUtil.savePreference(
                this,
                resources.getString(R.string.ping_key),
                getUrlFinalKey()
            )
        }
    }

    /**
     * Keeps one boolean in the default shared preferences, under the key "usename", that records
     * whether a review was already requested.
     */
    class SessionStore(context: Context) {
        private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        fun isReviewAsked(): Boolean {
            return prefs.getBoolean("usename", false)
        }
        fun setReviewAsked(value: Boolean?) {
            // A null argument throws at the !! before anything is written.
            prefs.edit().putBoolean("usename", value!!).apply()
        }
    }

    /**
     * On success it launches the review flow and leaves the activity open, with an empty
     * completion listener. On failure it closes the whole task with finishAffinity.
     */
    fun requestReviewFlow() {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { }
            } else {
                finishAffinity()
            }
        }
    }

    override fun onBackPressed() {
        // The flag is stored before the request, so the review prompt is attempted on only one
        // back press across launches, even if that request fails. Every later back press closes
        // the task.
        if (!session.isReviewAsked()) {
            session.setReviewAsked(true)
            requestReviewFlow()
        } else {
            finishAffinity()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause: a banner is created here and destroyed there on each resume and
        // pause cycle.
        setupBanner()
    }

    override fun onPause() {
        super.onPause()
        IronSource.destroyBanner(banner)
    }

    companion object {
        /**
         * Runs when the class is initialized, before any external function can be called. If the
         * library is missing, UnsatisfiedLinkError is thrown.
         */
        init {
            System.loadLibrary("PubFileViewer")
        }
    }
}
