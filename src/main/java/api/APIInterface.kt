/*
 * Retrofit builds an implementation of these declarations, and each method returns an unstarted
 * Call that the caller enqueues or executes. Only the upload carries data: the file goes as one
 * multipart part, and the other values go as query parameters.
 */
package api

import com.evvelix.pubviewerandconverter.model.CompleteConvertModel
import com.evvelix.pubviewerandconverter.model.StartConvertModel
import com.evvelix.pubviewerandconverter.model.UploadApiModel
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The conversion server: upload a file, start converting it, then poll its status.
 */
interface APIInterface {
    /**
     * A null key or time leaves that query parameter out of the request.
     */
    @Multipart
    @POST("upload")
    fun uploadFile(
        @Part file: MultipartBody.Part,
        @Query("key") key: String?,
        @Query("file_name") fileName: String,
        @Query("time") time: String?
    ): Call<UploadApiModel>

    @POST("start")
    fun startConvert(): Call<StartConvertModel>

    @GET("status")
    fun completeConvert(): Call<CompleteConvertModel>
}
