package api

import android.content.Context
import androidx.core.content.ContextCompat
import com.evvelix.pubviewerandconverter.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import utils.PreferenceUtil

/**
 * A Retrofit on the stored base_url; its callbacks run on the main thread, as the activities expect.
 */
fun getClient(context: Context): Retrofit = Retrofit.Builder()
    .baseUrl(PreferenceUtil.getPreference(context, context.getString(R.string.base_url))!!)
    .addConverterFactory(GsonConverterFactory.create())
    .callbackExecutor(ContextCompat.getMainExecutor(context))
    .build()
