/*
 * Declares the Retrofit endpoints; each sends a RequestBody or path value and reads the reply as a
 * raw String. Observable methods go through the RxJava2 adapter and run only when subscribed,
 * while Call methods must be executed or enqueued by the caller.
 */
package com.ixvivio.nameartphotoeditor.Edata.retrofit

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiIface {

    @POST("v1/videos/view")
    fun addCount(@Body req: RequestBody): Observable<String>

    @POST("v1/dpStatus/video")
    fun filterInfo(@Body req: RequestBody): Observable<String>
    @POST("v1/dpStatus/video/tags")
    fun settingDPRx(@Body req: RequestBody): Observable<String>



    /**
     * With encoded = true the value goes into the path as given, without percent-encoding, so an
     * Int of 42 gives v1/adApp/keyword/42.
     */
    @GET("v1/adApp/keyword/{RegId}")
    fun getAppFileterList(@Path(value = "RegId", encoded = true) RegId: Int): Observable<String>

    @POST("v1/visit/baazNajar")
    fun baazNajar(@Body req: RequestBody): Call<String>
    @POST("v1/visit/fb/point")
    fun GetPointFB(@Body req: RequestBody): Call<String>
    @POST("v3/visit/add")
    fun entryPoint(@Body req: RequestBody): Call<String>
    @POST("v3/visit/add/point")
    fun givePoint(@Body req: RequestBody): Observable<String>
    @POST("v1/premiumApp/task/view")
    fun GetPoint(@Body req: RequestBody): Observable<String>
    @POST("v2/visit/screenShot")
    fun screenShot(@Body req: RequestBody): Observable<String>
    @POST("v1/exception/offer")
    fun exception(@Body req: RequestBody): Call<String>
    @POST("v2/generalInfo/find")
    fun getShareData(@Body req: RequestBody): Observable<String>
    @POST("v1/premiumApp/performance")
    fun performance(@Body req: RequestBody): Observable<String>

    /**
     * The PUT sends the body to a file path named by filename with fixed headers; the path is
     * relative to the base URL, so the storage host set in ApiDtilsBunny gives the full upload
     * address.
     */
    @PUT("dpstatusdata/ScreenShot/{filename}")
    @Headers("User-Agent:Java-BCDN-Client-1.0.0","AccessKey:YOUR_ACCESS_KEY")
    fun uploadImageDataByte(@Path("filename") filename: String, @Body req: RequestBody): Call<String>

}
