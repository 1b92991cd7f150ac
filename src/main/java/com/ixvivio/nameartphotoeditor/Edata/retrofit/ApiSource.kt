/*
 * Builds one shared Retrofit instance whose OkHttp client pins the public key of a certificate
 * bundled as a raw resource to the host returned by Urls. Only the first getClient call creates
 * the instance; later calls return it, so their baseUrl and new client go unused.
 */
package com.ixvivio.nameartphotoeditor.Edata.retrofit

import android.content.Context

import com.ixvivio.nameartphotoeditor.R

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiSource {
    /**
     * Shared by all callers and null until the first getClient call.
     */
    private var retrofit: Retrofit? = null

    @Throws(FileNotFoundException::class)
    fun getClient(context: Context,baseUrl: String): Retrofit {

        // Loading CAs from an InputStream
        var stream: InputStream? = null
        var ca: Certificate? = null
        try {
            val cf = CertificateFactory.getInstance("X.509")
            stream = context.resources.openRawResource(R.raw.myc)
            // A CertificateException leaves ca null, so ca!! below throws NullPointerException.
            ca = cf.generateCertificate(stream)
        } catch (e: CertificateException) {
            // certificate stays null
        } finally {
            try {
                stream!!.close()
            } catch (e: IOException) {
            }
        }
        // pin yields a sha256 hash of the certificate's public key, and OkHttp then rejects
        // connections to the pinned host whose chain lacks that key.
        val pin = CertificatePinner.pin(ca!!)
        val certificatePinner = CertificatePinner.Builder().add(Urls().url_Pinnig(context), pin).build()
        val client = OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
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
