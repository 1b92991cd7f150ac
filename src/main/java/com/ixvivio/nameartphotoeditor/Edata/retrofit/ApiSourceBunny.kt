/*
 * Builds one shared Retrofit instance on a plain OkHttp client with one-minute timeouts and no
 * certificate pinning. Only the first getClient call creates it, and later calls return that
 * instance whatever baseUrl they pass.
 */
package com.ixvivio.nameartphotoeditor.Edata.retrofit

import android.content.Context

import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiSourceBunny {
    private var retrofit: Retrofit? = null

    @Throws(FileNotFoundException::class)
    fun getClient(context: Context, baseUrl: String): Retrofit {

        // A new client is built on every call, but only the first one is attached to Retrofit.
        val client = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES) // connect timeout
                .writeTimeout(1, TimeUnit.MINUTES) // write timeout
                .readTimeout(1, TimeUnit.MINUTES) // read timeout
                .build()
        if (retrofit == null) {
            retrofit = Retrofit.Builder().baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }
        return retrofit!!
    }

}
