package com.evvelix.pubviewerandconverter.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import utils.PdfConverter
import dialogs.FormatPickerDialog
import dialogs.LoadingDialog
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.evvelix.pubviewerandconverter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.math.max
import databinding.PubFileBinding

/**
 * Shows one file in the viewer and exports it to image or PDF under the app's external media
 * directory. It also hosts banner and interstitial ads.
 */
class PUBFileActivity : AppCompatActivity() {
    lateinit var binding: PubFileBinding
    lateinit var context: Context
    lateinit var progressDialog: LoadingDialog
    lateinit var banner: IronSourceBannerLayout
    /**
     * Empty until loadFilePath runs. Every later setup step reads it, so it must be set first.
     */
    var filePath = ""
        private set


    /**
     * Sets up and loads the banner ad using IronSource.
     * Initializes the banner, sets listeners, and adds it to the view.
     */
    private fun setupBannerAd() {
        // Initialize banner ad using the app key.
        IronSource.init(
            this,
            resources.getString(R.string.app_key),
            IronSource.AD_UNIT.BANNER
        )

        // Create a new banner.
        banner = IronSource.createBanner(this, ISBannerSize.BANNER)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // Add the banner to its container.
        binding.bannerContainer.addView(banner, 0, layoutParams)

        // Set up banner events.
        banner.setBannerListener(object : BannerListener {
            override fun onBannerAdLoaded() {}

            // The listener may be called off the main thread, so view changes are posted to the UI
            // thread. A failed load leaves the container empty.
            override fun onBannerAdLoadFailed(error: IronSourceError) {
                runOnUiThread {
                    binding.bannerContainer.removeAllViews()
                }
            }

            override fun onBannerAdClicked() {}

            override fun onBannerAdScreenPresented() {}

            override fun onBannerAdScreenDismissed() {}

            override fun onBannerAdLeftApplication() {}
        })

        // Load the banner ad.
        IronSource.loadBanner(banner)
    }

    /**
     * Sets up the save button and triggers save options dialog on click.
     */
    private fun setupSaveButton() {
        // Show save options (PDF/image) when the save button is clicked.
        binding.saveButton.setOnClickListener {
            showSaveOptions(this, it)
        }
    }

    private fun showSaveOptions(activity: PUBFileActivity, view: View) {
        val formatDialog = FormatPickerDialog(context)
        formatDialog.setListener(object : FormatPickerDialog.FormatPickerListener {
            // 1 is PNG, 2 is JPEG and 3 is WebP. Any other value, including unexpected ones, saves
            // as PDF.
            override fun onFormatPicked(option: Int) {
                formatDialog.dismiss()
                when (option) {
                    1 -> saveAsImage(Bitmap.CompressFormat.PNG)
                    2 -> saveAsImage(Bitmap.CompressFormat.JPEG)
                    // WEBP_LOSSLESS exists only from API 30, so older devices use the older WEBP
                    // constant.
                    3 -> saveAsImage(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSLESS
                        else Bitmap.CompressFormat.WEBP
                    )
                    else -> saveAsPdf()
                }
            }
        })
        formatDialog.show()
    }

    /**
     * Returns the file extension (.jpg, .png, or .webp) for a given bitmap format.
     */
    private fun extensionOf(format: Bitmap.CompressFormat): String = when (format) {
        // Both WebP constants fall through to ".webp".
        Bitmap.CompressFormat.JPEG -> ".jpg"
        Bitmap.CompressFormat.PNG -> ".png"
        else -> ".webp"
    }

    private fun loadFilePath() {
        context = this
        // Throws if the intent has no such extra, because a null cannot be cast to String.
        filePath = intent.getStringExtra(resources.getString(R.string.file_path)) as String
    }

    /**
     * Renders the first page of a PDF file to a Bitmap using PdfRenderer.
     */
    private fun renderPdfToBitmaps(pdfFile: File): ArrayList<Bitmap> {
        // Holds at most one bitmap, for page 0. It is empty when the file has no pages or when
        // opening or rendering throws.
        val bitmaps = ArrayList<Bitmap>()
        try {
            val parcelFileDescriptor =
                ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfRenderer = PdfRenderer(parcelFileDescriptor)
            val pageCount = pdfRenderer.pageCount
            if (pageCount > 0) {
                val firstPage = pdfRenderer.openPage(0)
                // Integer division scales by densityDpi / 18. At 480 dpi that is 26, so a
                // 612-point-wide page becomes 15912 px.
                val maxWidth = firstPage.width * (resources.displayMetrics.densityDpi / 18)
                val maxHeight = firstPage.height * (resources.displayMetrics.densityDpi / 18)
                var bitmap: Bitmap
                if (hasEnoughMemory(maxWidth.toLong(), maxHeight.toLong(), 4)) {
                    bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888)
                    firstPage.render(
                        bitmap, null, null,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                    )
                } else {
                    // Fallback renders at the page's own size, one pixel per point.
                    bitmap = Bitmap.createBitmap(
                        firstPage.width, firstPage.height,
                        Bitmap.Config.ARGB_8888
                    )
                    firstPage.render(
                        bitmap, null, null,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                    )
                }
                bitmaps.add(bitmap)
                firstPage.close()
            }
            // The renderer owns the descriptor and closes it here.
            pdfRenderer.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmaps
    }

    /**
     * Checks available memory before creating a large bitmap to prevent OutOfMemory errors.
     */
    fun hasEnoughMemory(width: Long, height: Long, bytesPerPixel: Int): Boolean {
        // Counts the new pixels plus native memory already allocated. Example: 1000 x 1000 at 2
        // bytes is 2,000,000 bytes.
        val requiredMemory = width * height * bytesPerPixel + Debug.getNativeHeapAllocatedSize()
        val availableMemory = Runtime.getRuntime().maxMemory()
        // The margin is 4 MiB (4194304 bytes) or 10% of the heap limit, whichever is larger. A 256
        // MiB limit gives about 25.6 MiB.
        val memoryMargin = max(4194304.0, 0.10 * availableMemory).toLong()
        return (requiredMemory + memoryMargin) < availableMemory
    }

    /**
     * Converts the PDF to image(s) and saves to device storage.
     * Opens image preview after saving.
     */
    private fun saveAsImage(format: Bitmap.CompressFormat) {
        progressDialog = LoadingDialog(context)
        progressDialog.binding.messageText.text = resources.getText(R.string.saving)
        // Start coroutine on UI thread for loading dialog
        lifecycleScope.launch {
            progressDialog.show()
            // Stays File("") when no bitmap is produced. The preview is still started with that
            // path.
            var fileToOpen = File("")
            withContext(Dispatchers.IO) {
                val bitmaps = renderPdfToBitmaps(File(filePath))
                for (bitmap in bitmaps) {
                    // Index 0 is the primary external storage volume.
                    val directoryPath: String =
                        externalMediaDirs[0].absolutePath + File.separator + resources.getString(R.string.directory_path)
                    // Create directory if not exists
                    val directory = File(directoryPath)
                    if (!directory.exists()) directory.mkdirs()

                    // Takes the file's base name, between the last '/' and the last '.', so
                    // ".../History/report_123.pdf" gives "report_123".
                    val fileName =
                        filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."))
                    fileToOpen =
                        File(File(directoryPath), fileName + extensionOf(format))
                    val os: OutputStream = FileOutputStream(fileToOpen.absolutePath)
                    // PNG ignores the quality value; JPEG and WebP use it.
                    bitmap.compress(format, 100, os)
                    os.flush()
                    os.close()
                    PdfConverter.scanFile(context, fileToOpen.absolutePath)
                }
            }
            progressDialog.dismiss()
            // Open image preview after saving
            startActivity(
                Intent(context, ImagePreviewActivity::class.java)
                    .putExtra(resources.getString(R.string.save_image_path), fileToOpen.absolutePath)
            )
            // Shown after the preview starts. finish() removes this screen, so going back from the
            // preview skips it.
            IronSource.showInterstitial()
            finish()
        }
    }

    /**
     * Saves (converts copy) this file as PDF to output directory and opens the PDF preview.
     */
    private fun saveAsPdf() {
        progressDialog = LoadingDialog(context)
        progressDialog.binding.messageText.text = resources.getText(R.string.saving)
        // Start in Main, and perform IO in background
        lifecycleScope.launch {
            progressDialog.show()
            var fileToOpen = File("")
            // The media scan runs only after a successful conversion. The result decides between
            // preview and error toast.
            val isFileSaved = withContext(Dispatchers.IO) {
                val directoryPath: String =
                    externalMediaDirs[0].absolutePath + File.separator + resources.getString(R.string.directory_path)
                // Create directory if not exists
                val directory = File(directoryPath)
                if (!directory.exists()) directory.mkdirs()
                val fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."))
                fileToOpen = File(File(directoryPath), "$fileName.pdf")
                val result = PdfConverter.convert(File(filePath), fileToOpen)
                if (result)
                    PdfConverter.scanFile(context, fileToOpen.absolutePath)
                result
            }
            progressDialog.dismiss()
            if (isFileSaved) {
                // Open PDF preview after saving.
                startActivity(
                    Intent(context, PDFPreviewActivity::class.java)
                        .putExtra(resources.getString(R.string.save_image_path), fileToOpen.absolutePath)
                )
                IronSource.showInterstitial()
            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.file_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Runs on success and on failure, so this screen closes either way.
            finish()
        }
    }

    /**
     * Sets up the interstitial ad. Loads ad and defines its event listener.
     */
    private fun setupInterstitialAd() {
        // Initialize the Interstitial Ad (app key and unit type).
        IronSource.init(
            this,
            resources.getString(R.string.app_key),
            IronSource.AD_UNIT.INTERSTITIAL
        )
        // Add metadata for Facebook Audience Network.
        IronSource.setMetaData("Facebook_IS_CacheFlag", "ALL")
        // Load the interstitial ad.
        IronSource.loadInterstitial()
        // Set up the ad event listener.
        IronSource.setInterstitialListener(InterstitialEventLogger())
    }

    /**
     * Sets up the toolbar with file title and back button listener.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        // Handle back (home) button in toolbar.
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(this, it)
        }
        // Set the title text to the file name without extension.
        binding.titleText.text = File(filePath).name.substring(0, File(filePath).name.indexOf("."))
    }

    private fun onBackClicked(activity: PUBFileActivity, view: View) {
        onBackPressed()
    }

    /**
     * Loads the PDF file in the PDF viewer, with swipe and horizontal mode.
     */
    private fun setupPdfViewer() {
        binding.pdfView
            .fromFile(File(filePath))
            .enableSwipe(true)
            .swipeHorizontal(true)
            .load()
    }

    /**
     * Called when the activity is created. Initializes all UI and ad components.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorBg)
        binding = PubFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setupToolbar and setupPdfViewer, which both read filePath.
        loadFilePath() // Extract file path from intent.
        setupToolbar() // Set up the toolbar with the PDF file's name.
        setupPdfViewer() // Render the PDF in the viewer.
        setupSaveButton() // Set up save button listeners for PDF/image export.
        // Needs binding inflated, since the banner is added to binding.bannerContainer.
        setupBannerAd() // Display the banner ad.
        setupInterstitialAd() // Load and listen for fullscreen ads.
    }

    /**
     * Ensure all banner ad resources are released when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // banner is lateinit and assigned only in setupBannerAd. Reaching here before that step
        // throws.
        IronSource.destroyBanner(banner)
    }
}
