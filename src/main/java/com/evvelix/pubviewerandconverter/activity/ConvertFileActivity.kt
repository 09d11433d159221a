/*
 * Takes a PUB file, has a remote service convert it to PDF, downloads the PDF and opens it in
 * PUBFileActivity. handleIntent picks the source: either a content Uri from a VIEW intent, which
 * is first copied into the app's history folder on the IO dispatcher, or a path passed as an
 * extra. It then sets file, apiInterface and the downloader before calling uploadFile. From there
 * each step starts the next from its Retrofit callback, in the order uploadFile, startConvert,
 * pollConvertStatus, downloadConverted. Every failed request, null body or unexpected status goes
 * through showErrorAndFinish, and a banner ad is set up separately in onCreate.
 */
package com.evvelix.pubviewerandconverter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.FileUtils
import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import api.APIInterface
import api.getClient
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.evvelix.pubviewerandconverter.R
import com.evvelix.pubviewerandconverter.model.CompleteConvertModel
import com.evvelix.pubviewerandconverter.model.StartConvertModel
import com.evvelix.pubviewerandconverter.model.UploadApiModel
import databinding.ActivityConvertFileBinding
import dialogs.LoadingDialog
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import p2.g_2
import p2.h_2
import p2.j_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.FileUtil
import utils.NetworkUtil
import utils.PdfConverter
import utils.PreferenceUtil

class ConvertFileActivity : AppCompatActivity() {
    lateinit var binding : ActivityConvertFileBinding
    lateinit var context: Context
    lateinit var apiInterface : APIInterface
    var filePath = ""
    /**
     * The file that gets uploaded; its parent directory and base name also decide where the
     * converted PDF is written, so it must be assigned before uploadFile runs.
     */
    lateinit var file: File
    /**
     * Target of the Uri copy; it is written inside the IO block and read back on Main once
     * withContext returns.
     */
    lateinit var copiedFile: File

    private var requestQueue: RequestQueue? = null

    lateinit var banner : IronSourceBannerLayout

    /**
     * The banner goes in at index 0 of the container with full width. On a load failure the
     * container is emptied through runOnUiThread, so the view change runs on the main thread
     * whichever thread calls the listener.
     */
    private fun initBanner() {

        IronSource.init(this, resources.getString(R.string.app_key), IronSource.AD_UNIT.BANNER)
        banner = IronSource.createBanner(this, ISBannerSize.RECTANGLE)
        val size = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        )
        binding.bannerContainer.addView(banner, 0, size)

        banner.bannerListener = object : BannerListener {
            override fun onBannerAdLoaded() {}
            override fun onBannerAdLoadFailed(error: IronSourceError) {

                runOnUiThread {
                    binding.bannerContainer.removeAllViews()
                }
            }
            override fun onBannerAdClicked() {}
            override fun onBannerAdScreenPresented() {}
            override fun onBannerAdScreenDismissed() {}
            override fun onBannerAdLeftApplication() {}
        }
        IronSource.loadBanner(banner)
    }

    /**
     * Without the super call the back key does nothing, so the user cannot leave while the
     * conversion chain is running.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        binding = ActivityConvertFileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialize()

        // Runs even when handleIntent has already called finish, because finish does not stop the
        // rest of onCreate.
        initBanner()
    }

    /**
     * Sends the file as the multipart part "file", together with the key and time preferences and
     * the file name. A null body, which Retrofit gives for non-2xx replies, and a transport
     * failure both end the screen. Only a non-null body moves on to startConvert.
     */
    private fun uploadFile()
    {
        val requestFile: RequestBody = RequestBody.create(MediaType.parse("*/*"),file)
        // MultipartBody.Part is used to send also the actual file name
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

        val call = apiInterface.uploadFile(body,PreferenceUtil.getPreference(context,resources.getString(R.string.key)),file.name,PreferenceUtil.getPreference(context,resources.getString(R.string.time)))
        call.enqueue(object : Callback<UploadApiModel> {
            override fun onResponse(
                call: Call<UploadApiModel>,
                response: Response<UploadApiModel>,
            ) {
                if (response.body() == null)
                {
                    showErrorAndFinish()
                }
                else {
                    Log.e("CHECK_UPLOAD_RESULT", response.body().toString())
                    startConvert(response.body()!!)
                }

            }

            override fun onFailure(call: Call<UploadApiModel>, t: Throwable) {
                showErrorAndFinish()
            }
        })
    }

    /**
     * Sets up no delay of its own. While the status is "processing" it enqueues the same request
     * again, so polling goes on until some other status arrives. "success" leads to the download,
     * and any other value, including null, ends the screen.
     */
    private fun pollConvertStatus()
    {
        val call = apiInterface.completeConvert()
        call.enqueue(object : Callback<CompleteConvertModel> {
            override fun onResponse(
                call: Call<CompleteConvertModel>,
                response: Response<CompleteConvertModel>,
            ) {
                if (response.body() == null)
                {
                    showErrorAndFinish()
                }
                else {
                    Log.e("CHECK_UPLOAD_RESULT", response.body().toString())

                    if (response.body()?.status == "processing")
                    {
                        pollConvertStatus()
                    }
                    else if (response.body()?.status == "success")
                    {
                        // The final_url preference and convertResult are joined with no separator,
                        // so any slash between them must already be in one of the two values.
                        val fullURL = PreferenceUtil.getPreference(context,resources.getString(R.string.final_url)) + response.body()!!.convertResult
                        downloadConverted(fullURL)
                        Log.e("CHECK_UPLOAD_RESULT", response.body()!!.status)
                    }
                    else
                    {
                        showErrorAndFinish()
                    }
                }

            }

            override fun onFailure(call: Call<CompleteConvertModel>, t: Throwable) {
                showErrorAndFinish()
            }
        })
    }

    /**
     * The PDF is written beside the source file. It keeps the name up to the first dot, so
     * "report_42.pub" becomes "report_42.pdf" and "my.report_42.pub" becomes "my.pdf".
     */
    private fun downloadConverted(fullURL: String) {
        val directory = file.parent
        val sourceName = file.name
        val fileName  = sourceName.substring(0,sourceName.indexOf("."))+".pdf"
        g_2.b(fullURL, directory, fileName).a()
            .C { logDownloadResponse(it) }.H(object : p2.c_2 {
                // Opens the viewer on directory + separator + fileName, the same values passed to
                // g_2.b, so the two must stay in step. It also reports RESULT_OK and destroys the
                // banner before finishing.
                override fun a() {
                    startActivity(Intent(context,PUBFileActivity::class.java).putExtra(resources.getString(R.string.file_path),
                        directory+File.separator+fileName))
                    setResult(Activity.RESULT_OK)
                    IronSource.destroyBanner(banner)
                    finish()
                }

                override fun b(error: p2.a_2?) {
                    showErrorAndFinish()
                }

            })

    }



    /**
     * Debug logging only; it changes no state.
     */
    private fun logDownloadResponse(progress: j_2) {
        Log.d("CHECK_RESPONSE", "Download =>" + progress.a)
    }

    /**
     * The single failure exit for every step. It finishes without calling setResult, so a caller
     * waiting for a result gets RESULT_CANCELED.
     */
    private fun showErrorAndFinish() {
        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * context must be assigned before handleIntent, because the network check, FileUtil and the
     * toasts all use it.
     */
    private fun initialize()
    {
        context = this
        handleIntent()
    }

    /**
     * There are two entry modes: an action starting with ACTION_VIEW takes the Uri-copy path, and
     * no action reads a path extra. Any other action does nothing here, so no upload starts.
     */
    private fun handleIntent() {
        if (intent.action != null) {
            if (intent.action!!.startsWith(Intent.ACTION_VIEW)) {
                if (!NetworkUtil.isNetworkAvailable(context))
                {
                    Toast.makeText(context,resources.getString(R.string.no_internet),Toast.LENGTH_SHORT).show()
                    finish()
                    return
                }

                val uri = intent.data
                // A null path ends the screen even on Android 10 and later, where the bytes come
                // from the Uri, because the path also supplies the name of the copy.
                val uriToMedia = FileUtil.getPath(context, uri)

                if (uriToMedia==null)
                {
                    Toast.makeText(context,resources.getString(R.string.file_not_found),Toast.LENGTH_SHORT).show()
                    finish()
                }
                else {

                    // lifecycleScope runs this on Main and cancels it if the activity is
                    // destroyed. The dialog is shown before the IO work and dismissed after the
                    // code resumes on Main.
                    lifecycleScope.launch {
                        val loadingDialog = LoadingDialog(context)
                        loadingDialog.show()

                        withContext(Dispatchers.IO)
                        {
                            val historyFolder = File(filesDir.absolutePath+ File.separator + resources.getString(R.string.history_folder))
                            if (!historyFolder.exists())
                                historyFolder.mkdirs()

                            val file = File(uriToMedia)
                            // A timestamp is appended so repeated opens of the same file do not
                            // overwrite earlier copies; for example, "report" with millis 1234
                            // gives "report_1234.pub".
                            val fileName = file.nameWithoutExtension+"_"+"${System.currentTimeMillis()}"
                            copiedFile = File(historyFolder,fileName+".pub")
                            // From Android 10 the bytes are read from the Uri through
                            // contentResolver; earlier versions copy from the resolved path. A failed
                            // copy is removed, so no upload starts.
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // android.os.FileUtils.copy exists only from API 29, which is
                                    // why this branch is gated on Q.
                                    contentResolver.openInputStream(uri!!)!!.use { FileOutputStream(copiedFile).use { out -> FileUtils.copy(it, out) } }

                                }
                                else
                                {
                                    PdfConverter.copyFile(File(uriToMedia), copiedFile)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                copiedFile.delete()
                            }
                        }
                        // This runs back on Main after the IO block, and upload only starts when
                        // the copy exists; a failed copy ends with the error toast.
                        if (copiedFile.exists()) {

                            filePath = copiedFile.absolutePath
                            if (filePath == null || filePath == "") {
                                Toast.makeText(
                                    context,
                                    resources.getString(R.string.file_not_found),
                                    Toast.LENGTH_SHORT
                                ).show()
                                finish()

                            }

                            file = File(filePath)
                            binding.tvFileName.text = file.name
                            // apiInterface is created only here and in the extra branch, so
                            // uploadFile must not be called before this line.
                            apiInterface = getClient(context).create(APIInterface::class.java)
                            requestQueue = Volley.newRequestQueue(context)
                            val downloadConfig = h_2.f()
                                .c(30000)
                                .b(30000)
                                .a()

                            // g_2.c runs before uploadFile, so it has already run by the time
                            // downloadConverted calls g_2.b further down the chain.
                            g_2.c(applicationContext, downloadConfig)


                            uploadFile()
                        }
                        else showErrorAndFinish()
                        // uploadFile only enqueues the request, so the dialog closes before the
                        // upload reply arrives.
                        loadingDialog.dismiss()

                    }
                }


            }
        }
        else {
            // The extra-path mode uploads the file where it is, with no copy into the history
            // folder.
            filePath = intent.getStringExtra(resources.getString(R.string.file_to_convert)) as String
            Log.d("CHECK_PATH", "2 " + filePath)
            if (filePath == null || filePath == "") {
                Toast.makeText(
                    context,
                    resources.getString(R.string.file_not_found),
                    Toast.LENGTH_SHORT
                ).show()
                finish()

            }

            file = File(filePath)
            binding.tvFileName.text = file.name
            apiInterface = getClient(context).create(APIInterface::class.java)
            requestQueue = Volley.newRequestQueue(this)
            val downloadConfig = h_2.f()
                .c(30000)
                .b(30000)
                .a()

            g_2.c(applicationContext, downloadConfig)


            // Same setup order as the Uri branch: file, client, downloader, then the upload.
            uploadFile()
        }
    }

    /**
     * Only a non-null body whose status is "success" starts polling; a null body, any other
     * status, or a failure ends the screen.
     */
    private fun startConvert(uploadApiModel: UploadApiModel) {

        apiInterface.startConvert().enqueue(object : Callback<StartConvertModel> {
            override fun onResponse(
                call: Call<StartConvertModel>,
                response: Response<StartConvertModel>,
            ) {

                if (response.body() == null || response.body()?.status != "success")
                {
                    showErrorAndFinish()
                }
                else {
                    pollConvertStatus()
                    Log.e("CHECK_UPLOAD_RESULT", response.body()!!.status)
                }

            }

            override fun onFailure(call: Call<StartConvertModel>, t: Throwable) {
                showErrorAndFinish()
            }
        })

    }
}
