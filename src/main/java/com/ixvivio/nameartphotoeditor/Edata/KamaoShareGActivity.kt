/*
 * Runs a timed share-and-collect screen. onCreate loads a page of share items from an encrypted
 * API call and shows them one at a time in a ViewPager2 that users cannot swipe. A five-second
 * CountDownTimer (gettimerdata) gates each item: it sets isRunning while ticking, and onFinish
 * advances the pager and restarts the timer. The state that ties the buttons together is the
 * text_pause label, isRunning and countDownTimer. Share buttons download the current item's image,
 * or prepare its GIF, before opening a chooser with a link. A native ad fills ad_frame when a
 * preference allows it, and it retries after failures.
 */
package com.ixvivio.nameartphotoeditor.Edata

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.gson.Gson
import com.ixvivio.nameartphotoeditor.Edata.help.Common
import com.ixvivio.nameartphotoeditor.Edata.help.ConnectionHandler
import com.ixvivio.nameartphotoeditor.Edata.help.CustomDialog
import com.ixvivio.nameartphotoeditor.Edata.help.EnCryptos
import com.ixvivio.nameartphotoeditor.Edata.help.beGone
import com.ixvivio.nameartphotoeditor.Edata.help.beVisible
import com.ixvivio.nameartphotoeditor.Edata.retrofit.ApiDtils
import com.ixvivio.nameartphotoeditor.Edata.retrofit.ApiIface
import com.ixvivio.nameartphotoeditor.Edata.retrofit.CustomApiObserver
import com.ixvivio.nameartphotoeditor.Edata.text.TextViewOutline
import com.ixvivio.nameartphotoeditor.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * All click handlers, timer callbacks and network callbacks run on the main thread and share the
 * fields below. The background AsyncTask work only reads its own src.
 */
class KamaoShareGActivity : AppCompatActivity() {

    /**
     * Opened in onCreate under Common.pref_name. It supplies the showGoogleAd flag and, in
     * redirect, the "language_index" that picks message or messageHindi.
     */
    internal lateinit var sharedPreferences: SharedPreferences

    /**
     * This and textViewTime live inside the timer dialog, not the activity layout. They are only
     * valid after setGlobalTimerDiloag has run.
     */
    internal lateinit var descriptionTimer: TextViewOutline
    internal lateinit var textViewTime: TextViewOutline
    internal lateinit var img_ok: ImageView

    var activity: AppCompatActivity? = null
    internal var res_msg: String? = null

    internal lateinit var dialog: Dialog
    internal lateinit var cd: ConnectionHandler
    private var ImageOverlayadview: ImageView? = null

    internal lateinit var viewPager_adapter: ViewPagerAdapter
    /**
     * Parallel to the pager's adapter list: shareFirst and the share tasks index it by the pager's
     * currentItem. It stays empty until redirectS succeeds, so shareFirst does nothing before
     * then.
     */
    var getdata = ArrayList<GeneralInformation>()
    lateinit var res: String

    internal var pref_name = Common.pref_name

    private var mAPIService: ApiIface? = null
    private lateinit var myCompositeDisposable: CompositeDisposable
    internal var adShowUp: Int = 0
    /**
     * Counts native ad load failures. showHideG stops retrying once it exceeds 5.
     */
    private var appFailed = 0

    /**
     * Set true while a request is in flight (showProgressbar) and false when it ends
     * (hideprogressbar).
     */
    internal var wait: Boolean? = false

    internal var showGoogleAd = false

    /**
     * The only native ad this screen keeps. It is destroyed when replaced or in onDestroy.
     */
    var currentNativeAd: UnifiedNativeAd? = null

    /**
     * Null until the first gettimerdata call. Every restart cancels the old instance first, so at
     * most one timer drives the pager.
     */
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Set true by every tick and false only in onFinish. cancel() leaves it unchanged, so after a
     * pause it still reads true until the timer finishes.
     */
    internal var isRunning = false

    private val base_url="https://sharelink.example/Home/whatsappshare/"


    /**
     * Steps run in a set order. `activity` is assigned before ApiDtils and ConnectionHandler are
     * built, because both take it. setShareData only starts an asynchronous request, so the timer
     * dialog built by setGlobalTimerDiloag exists before any tick writes to textViewTime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_kamao_ghar_betha_gnative)

        this.sharedPreferences = this.getSharedPreferences(this.pref_name, Context.MODE_PRIVATE)
        this.activity = this
        mAPIService = ApiDtils.getAPIService(this.activity!!)
        this.myCompositeDisposable = CompositeDisposable()
        this.cd = ConnectionHandler(activity!!)


        // The overlay has an empty click listener. This makes it consume taps so they do not reach
        // the views beneath it.
        this.ImageOverlayadview =
            this.findViewById<View>(R.id.Image_overlayadview) as ImageView?
        // Consumes clicks on the overlay
        this.ImageOverlayadview!!.setOnClickListener { }
        // Ads load only when the stored flag is true. Otherwise the ad container is removed from
        // the layout with GONE.
        if (this.sharedPreferences.getBoolean("showGoogleAd", false)) {
            this.showHideG()
        } else {
            val srl = this.findViewById<View>(R.id.ad_frame) as RelativeLayout
            srl.visibility = View.GONE
        }

        this.setShareData()
        this.setGlobalTimerDiloag()
        this.setClicks()
    }

    private fun setClicks() {

        // Swiping is turned off, so pages change only through setCurrentItem calls from the
        // buttons, the dialog and the timer.
        this.findViewById<ViewPager2>(R.id.viewpager).setUserInputEnabled(false)

        // Back button. On any page but the first, it moves back one page, cancels and restarts the
        // timer, and hides linear_Image2, which onFinish shows on the last page. If the screen was
        // paused, the label is reset to pause first, so going back also resumes.
        this.findViewById<ImageView>(R.id.Image_previous).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                val pager = this@KamaoShareGActivity.findViewById<View>(R.id.viewpager)
                if ((pager as ViewPager2).currentItem != 0) {
                    val pauseLabel = this@KamaoShareGActivity.findViewById<View>(R.id.text_pause)
                    if ((pauseLabel as TextViewOutline).text.equals(getString(R.string.resume))) {
                        (this@KamaoShareGActivity.findViewById<View>(R.id.text_pause) as TextViewOutline).text = getString(R.string.pause)
                        val currentIndex = (this@KamaoShareGActivity.findViewById<View>(R.id.viewpager) as ViewPager2).currentItem
                        val viewPager = this@KamaoShareGActivity.findViewById<View>(R.id.viewpager)
                        (viewPager as ViewPager2).setCurrentItem(currentIndex - 1, true)
                        this@KamaoShareGActivity.countDownTimer!!.cancel()
                        this@KamaoShareGActivity.gettimerdata()
                        val ll = this@KamaoShareGActivity.findViewById<View>(R.id.linear_Image2)
                        (ll as LinearLayout).visibility = View.GONE
                    } else {
                        val currentIndex = (this@KamaoShareGActivity.findViewById<View>(R.id.viewpager) as ViewPager2).currentItem
                        val viewPager = this@KamaoShareGActivity.findViewById<View>(R.id.viewpager)
                        (viewPager as ViewPager2).setCurrentItem(currentIndex - 1, true)
                        this@KamaoShareGActivity.countDownTimer!!.cancel()
                        this@KamaoShareGActivity.gettimerdata()
                        val ll = this@KamaoShareGActivity.findViewById<View>(R.id.linear_Image2)
                        (ll as LinearLayout).visibility = View.GONE
                    }
                } else {

                    Toast.makeText(this@KamaoShareGActivity.activity, "No previous record found.", Toast.LENGTH_LONG).show()

                }
            }
        })


        // Forward button. When paused it resumes instead of moving. While the timer is running it
        // shows the countdown dialog. Only after a finished timer does it advance.
        this.findViewById<ImageView>(R.id.Image_forward).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val pauseLabel = this@KamaoShareGActivity.findViewById<View>(R.id.text_pause)
                    if ((pauseLabel as TextViewOutline).text.equals(this@KamaoShareGActivity.getString(R.string.resume))) {
                        this@KamaoShareGActivity.doResumeWork()
                    } else if (this@KamaoShareGActivity.isRunning) {
                        this@KamaoShareGActivity.showTimerDialog()
                    } else {
                        this@KamaoShareGActivity.nextItem()
                    }
                }
            })


        this.findViewById<ImageView>(R.id.Image_submit).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@KamaoShareGActivity.collectPoints()
                }
            })

        this.findViewById<ImageView>(R.id.Image_share).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@KamaoShareGActivity.shareFirst()
                }
            })


        this.findViewById<ImageView>(R.id.Image_share2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@KamaoShareGActivity.shareFirst()

            }
        })

    }

    /**
     * Moves one page forward and, if a timer exists, restarts it and re-enables the back button.
     * On the last page, for example with currentItem 9 of 10, ViewPager2 clamps index 10 to 9. The
     * page stays put, but the timer still restarts.
     */
    private fun nextItem(){
        val clk = this@KamaoShareGActivity.findViewById<View>(R.id.viewpager)
        val currentIndex = (clk as ViewPager2).currentItem
        val viewPager = this@KamaoShareGActivity.findViewById<View>(R.id.viewpager)
        (viewPager as ViewPager2).setCurrentItem(currentIndex + 1, true)

        if (this@KamaoShareGActivity.countDownTimer != null) {
            this@KamaoShareGActivity.countDownTimer!!.cancel()
            this@KamaoShareGActivity.gettimerdata()
            val previousButton = this@KamaoShareGActivity.findViewById<View>(R.id.Image_previous)
            (previousButton as ImageView).isEnabled = true
        }
    }

    /**
     * Picks what to share from the current item's actionType. For 2 it downloads `data`; for 3 it
     * downloads `thumb`; for 4 it runs the GIF task. Any other type, or an empty list, does
     * nothing.
     */
    fun shareFirst() {

        if (!this.getdata.isEmpty()) {
            when (this.getdata[(this.findViewById<View>(R.id.viewpager) as ViewPager2).currentItem].actionType) {
                2 -> {

                    val strz = this.getdata[(this.findViewById<View>(R.id.viewpager) as ViewPager2).currentItem].data!!.trim().toString()
                    MyAsync(strz).execute()
                }

                3 -> {
                    val str = this.getdata[(this.findViewById<View>(R.id.viewpager) as ViewPager2).currentItem].thumb!!.trim().toString()
                    MyAsync(str).execute()
                }
                4 -> {
                    val strgif = this.getdata[(this.findViewById<View>(R.id.viewpager) as ViewPager2).currentItem].data!!.trim().toString()
                    MyAsyncGIF(strgif).execute()
                }


            }
        }
    }

    /**
     * Downloads src on a background thread and decodes it into a Bitmap, then saves it through
     * saveBitmapForShare on the main thread.
     */
    open inner class MyAsync : AsyncTask<Void, Void, Bitmap> {
        internal var src: String
        internal val id = this@KamaoShareGActivity.getdata[(this@KamaoShareGActivity
            .findViewById<View>(R.id.viewpager) as ViewPager2).currentItem].id

        constructor(src: String) {
            this.src = src
        }

        override fun onPreExecute() {
            super.onPreExecute()
            Toast.makeText(this@KamaoShareGActivity.activity,
                "Preparing image for share please wait...",Toast.LENGTH_SHORT).show()
        }

        /**
         * An IOException, for example a bad URL or no network, returns null. onPostExecute then
         * shows nothing beyond the earlier toast.
         */
        override fun doInBackground(vararg params: Void): Bitmap? {
            try {
                val connection = URL(this.src).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                try {
                    return BitmapFactory.decodeStream(input)
                } finally {
                    input.close()
                    connection.disconnect()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

        }

        /**
         * The chooser opens only when both the bitmap and the file URI were produced. The intent
         * carries plain text: base_url followed by the id of the item currently shown.
         */
        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            if (bitmap != null) {
                val mUri = this@KamaoShareGActivity.saveBitmapForShare(bitmap)
                if (mUri != null) {
                    val sendIntent = Intent()
                    sendIntent.type = "text/plain"
                    sendIntent.action = Intent.ACTION_SEND
                    // The id is that of the page shown when the share started, even if the page
                    // changed during the download.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, this@KamaoShareGActivity.base_url+ id)
                    val tx = "Share Image"
                    this@KamaoShareGActivity.startActivity(Intent.createChooser(sendIntent, tx))
                }
            }
        }
    }

    /**
     * GIF share path. It shows a non-cancelable progress dialog, builds a file path, then opens a
     * chooser with the same base_url-plus-id link as MyAsync.
     */
    inner class MyAsyncGIF : AsyncTask<Void, Void, File> {
        internal var src: String
        internal val id = this@KamaoShareGActivity.getdata[(this@KamaoShareGActivity
            .findViewById<View>(R.id.viewpager) as ViewPager2).currentItem].id
        /**
         * Created with the holder's field initializer, before the constructor body runs. The
         * constructor can therefore configure it immediately.
         */
        internal var progressDialog: ProgressDialog? =
            ProgressDialog(this@KamaoShareGActivity.activity)

        constructor(src: String) {
            this.src = src
            this.progressDialog!!.setMessage("Preparing GIF for share please wait...")
            this.progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            this.progressDialog!!.setCancelable(false)

        }

        override fun onPreExecute() {
            super.onPreExecute()
            this.progressDialog!!.show()
        }

        /**
         * Makes no network call and writes nothing. It only returns a path in the external cache
         * dir named after the app_name string with ".gif" appended.
         */
        override fun doInBackground(vararg params: Void): File? {

            val fileName = this@KamaoShareGActivity.resources.getString(R.string.app_name) + ".gif"
            val gifFile = File(this@KamaoShareGActivity.getExternalCacheDir(), fileName)
            return gifFile
        }

        override fun onPostExecute(file: File?) {
            super.onPostExecute(file)

            // The dialog is dismissed before the chooser starts, so it cannot stay on screen
            // behind it.
            if (this.progressDialog != null && this.progressDialog!!.isShowing) {
                this.progressDialog!!.dismiss()
            }
            try {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"


                share.putExtra(Intent.EXTRA_TEXT, this@KamaoShareGActivity.base_url+ id)
                val tx = "Share Gif"
                this@KamaoShareGActivity.startActivity(Intent.createChooser(share, tx))
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Writes bmp as a timestamped PNG under the app's external Pictures dir, for example
     * share_image_1700000000000.png. It then returns a shareable URI: a FileProvider URI under
     * authority packageName + ".provider" on API 24 and above, or a plain file URI below that.
     * Failure to write returns null.
     */
    fun saveBitmapForShare(bmp: Bitmap): Uri? {
        try {
                val file =
                        File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png")

                val out = FileOutputStream(file)
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.close()
            val bmpUri =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        this.activity?.let { FileProvider.getUriForFile(it, this.packageName + ".provider", file) }
                } else {
                    Uri.fromFile(file)
                }

            return bmpUri
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Builds the countdown dialog once and keeps it in `dialog`. It has no title and a
     * transparent background, and it cannot be dismissed by back or by an outside tap. Only img_ok
     * or onFinish closes it.
     */
    fun setGlobalTimerDiloag() {
        this.dialog = Dialog(this.activity!!)
        this.dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog!!.setContentView(R.layout.act_dialog_timer)
        this.dialog!!.setCanceledOnTouchOutside(false)
        this.dialog!!.setCancelable(false)
        val window = this.dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        textViewTime = this.dialog!!.findViewById<View>(R.id.textViewTime) as TextViewOutline
        descriptionTimer = this.dialog!!.findViewById<View>(R.id.descriptionTimer) as TextViewOutline

        // Language index 1 picks timerDialogText. Any other value picks the HtimerDialogText
        // string.
        if (Utils(this.activity!!).getLanguage_index() == 1)
            descriptionTimer.text=getString(R.string.timerDialogText)
        else
            descriptionTimer.text=getString(R.string.HtimerDialogText)

        img_ok = this.dialog!!.findViewById<View>(R.id.img_ok) as ImageView
        // While the timer runs, OK only closes the dialog. Once it has finished, OK also advances
        // a page and restarts the timer, the same steps as nextItem.
        img_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (this@KamaoShareGActivity.isRunning) {
                    if (this@KamaoShareGActivity.dialog!!.isShowing) {
                        this@KamaoShareGActivity.dialog!!.dismiss()
                    }
                } else {
                    if (this@KamaoShareGActivity.dialog!!.isShowing) {
                        this@KamaoShareGActivity.dialog!!.dismiss()
                    }
                    val clk = this@KamaoShareGActivity.findViewById<View>(R.id.viewpager)
                    val currentIndex = (clk as ViewPager2).currentItem
                    val viewPager = this@KamaoShareGActivity.findViewById<View>(R.id.viewpager)
                    (viewPager as ViewPager2).setCurrentItem(currentIndex + 1, true)

                    if (this@KamaoShareGActivity.countDownTimer != null) {
                        this@KamaoShareGActivity.countDownTimer!!.cancel()
                        this@KamaoShareGActivity.gettimerdata()
                        val previousButton = this@KamaoShareGActivity.findViewById<View>(R.id.Image_previous)
                        (previousButton as ImageView).isEnabled = true
                    }
                }
            }
        })
    }

    /**
     * Opens the countdown dialog, but not while the activity is finishing, where showing a window
     * would fail.
     */
    private fun showTimerDialog() {

        if (!this.activity!!.isFinishing) {
            this.dialog!!.show()
        }

    }

    /**
     * Requests the first page of share items. The tagId comes from the intent (0 if absent), with
     * pageStart 1, pageSize 10 and skipActionType 1. The body is encrypted JSON; the network call
     * runs on the io scheduler and results return on the main thread. Without connectivity it
     * skips the call and shows a dialog that closes the activity.
     */
    private fun setShareData() {
        this.showProgressbar()
        if (this.cd.isConnectingToInternet) {
            val jRequest = JSONObject()
            try {
                jRequest.put("tagId", this.intent.getIntExtra("tagId", 0))
                jRequest.put("pageStart", 1)
                jRequest.put("pageSize", 10)
                jRequest.put("skipActionType", 1)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var body: RequestBody? = null
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , EnCryptos.Encrypt(jRequest.toString(), this.activity!!))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            this.myCompositeDisposable.add(
                this.mAPIService!!.getShareData(body!!)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribeWith(object : CustomApiObserver() {
                    override fun onNext(res: String) {
                        super.onNext(res)
                        redirectS(res)
                    }

                    override fun onCommonError(e: String) {
                        this@KamaoShareGActivity.handleError(e)
                    }

                    override fun onBadGateway(e: String) {
                        this@KamaoShareGActivity.handleError(e)
                    }

                    override fun onBadRequest(e: String) {
                        this@KamaoShareGActivity.handleError(e)
                    }
                }))
        } else {
            this.hideprogressbar()
            showDialogDismiss(getString(R.string.internet_error))
        }
    }

    /**
     * Decrypts the response into ActionHelp. With status true and items, it fills getdata,
     * attaches the adapter, starts the timer and wires the pause label. In every other case, an
     * empty list or status false, it shows the server message in a dialog whose OK closes the
     * activity. Any exception only hides the progress bar.
     */
    fun redirectS(res: String?) {
        try {
            val gson =  Gson()
            val shareData = gson.fromJson(
                EnCryptos.Decrypt(res!!, this.activity!!), ActionHelp::class.java)

            this.getdata.clear()
            if(shareData.status!!){
                if (shareData.generalInformations.isEmpty()){
                    if (Utils(this.activity!!).getLanguage_index() == 1) {
                        showDialogDismiss(shareData.message!!)
                    } else {
                        showDialogDismiss(shareData.messageHindi!!)
                    }
                    this.hideprogressbar()
                }else{
                    // The timer starts before the adapter is assigned. This works because its
                    // first use of viewPager_adapter is in onFinish, five seconds later, after the
                    // assignment below has run on this thread.
                    this.gettimerdata()

                    this.getdata = shareData.generalInformations
                    this.viewPager_adapter = ViewPagerAdapter(
                        this.activity!!,
                        shareData.generalInformations)
                    val pager = this.findViewById<View>(R.id.viewpager)
                    (pager as ViewPager2).adapter = this.viewPager_adapter

                    this.findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(
                        object : ViewPager2.OnPageChangeCallback(){

                            override fun onPageScrollStateChanged(state: Int) {
                                super.onPageScrollStateChanged(state)
                            }

                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            )
                            {
                                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                            }

                            // Updates the page counter with the 1-based position and the total.
                            // For example, selecting position 0 of 10 items formats the `read`
                            // string with 1 and 10.
                            override fun onPageSelected(position: Int) {

                                super.onPageSelected(position)
                                val readtx = this@KamaoShareGActivity.findViewById<View>(R.id.text_read)
                                readtx as TextViewOutline
                                readtx.text = this@KamaoShareGActivity
                                    .getString(R.string.read).format(
                                        position+1,shareData.generalInformations.size)

                            }
                        }
                    )

                    val ft = this.findViewById<View>(R.id.Image_share)
                    (ft as ImageView).isEnabled = true
                    this.hideprogressbar()
                    // The pause label toggles on its own text. While it reads pause, a tap cancels
                    // the timer and switches it to resume. While it reads resume, a tap goes
                    // through doResumeWork. Other handlers compare against the same strings, so
                    // the label doubles as the paused state.
                    this.findViewById<TextViewOutline>(R.id.text_pause)!!.setOnClickListener(
                        object : View.OnClickListener{
                            override fun onClick(v: View?) {

                                if(this@KamaoShareGActivity.findViewById<TextViewOutline>(R.id.text_pause).text
                                        .equals(getString(R.string.pause))){

                                    this@KamaoShareGActivity.findViewById<TextViewOutline>(R.id.text_pause).text=
                                        getString(R.string.resume)
                                    if(this@KamaoShareGActivity.countDownTimer!=null){
                                        this@KamaoShareGActivity.countDownTimer!!.cancel()
                                    }

                                }else if(this@KamaoShareGActivity.findViewById<TextViewOutline>(R.id.text_pause).text
                                        .equals(getString(R.string.resume))){

                                    this@KamaoShareGActivity.doResumeWork()
                                }

                            }
                        }
                    )
                }

            }else{
                this.hideprogressbar()
                if (Utils(this.activity!!).getLanguage_index() == 1) {
                    showDialogDismiss(shareData.message!!)
                } else {
                    showDialogDismiss(shareData.messageHindi!!)
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            this.hideprogressbar()
        }catch (e:Exception){
            this.hideprogressbar()
            e.printStackTrace()
        }
    }

   /**
    * Resets the label to pause and starts a fresh five-second timer. Any existing timer is
    * cancelled first, so two timers never advance the pager together. Progress is not kept across
    * a pause.
    */
   fun doResumeWork(){
                   this@KamaoShareGActivity.findViewById<TextViewOutline>(R.id.text_pause).text=
                    getString(R.string.pause)
                  if(this@KamaoShareGActivity.countDownTimer!=null){
                      this@KamaoShareGActivity.countDownTimer!!.cancel()
                      this@KamaoShareGActivity.gettimerdata()
                  }
                  else{
                      this@KamaoShareGActivity.gettimerdata()
                  }
    }

    /**
     * Starts a five-second timer with one-second ticks. Ticks write the whole seconds left into
     * the dialog, for example 4999 ms shows 4. On finish it shows 0 and clears isRunning. On the
     * last page it swaps linear_Image for linear_Image2; otherwise it re-enables forward. It then
     * closes the dialog if open and calls nextItem, which starts the next timer.
     */
    fun gettimerdata() {
        this.countDownTimer = object :
            CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                this@KamaoShareGActivity.isRunning = true
                val secondsUntilFinished = millisUntilFinished / 1000
                if (secondsUntilFinished >= 10) {
                    this@KamaoShareGActivity.textViewTime.text = "" + secondsUntilFinished
                    return
                }
                this@KamaoShareGActivity.textViewTime.text = "" + secondsUntilFinished
            }

            override fun onFinish() {

                this@KamaoShareGActivity.textViewTime.text = "" + 0
                this@KamaoShareGActivity.isRunning = false
                val count = this@KamaoShareGActivity.viewPager_adapter.itemCount
                val pager = this@KamaoShareGActivity.findViewById<View>(R.id.viewpager)
                // The last page is detected when currentItem + 1 equals the adapter count. For
                // example, item 9 with a count of 10 is the last page.
                if ((pager as ViewPager2).currentItem + 1 == count) {
                    val ww = this@KamaoShareGActivity.findViewById<View>(R.id.linear_Image)
                    (ww as LinearLayout).visibility = View.GONE

                    val li = this@KamaoShareGActivity.findViewById<View>(R.id.linear_Image2)
                    (li as LinearLayout).visibility = View.VISIBLE
                } else {
                    val forwardButton = this@KamaoShareGActivity.findViewById<View>(R.id.Image_forward)
                    (forwardButton as ImageView).isEnabled = true
                }
                if (this@KamaoShareGActivity.dialog!!.isShowing) {
                    this@KamaoShareGActivity.dialog!!.dismiss()
                    this@KamaoShareGActivity.nextItem()
                } else {
                    this@KamaoShareGActivity.nextItem()
                }
            }

        }.start()
    }

    /**
     * Asks the server to credit points. It sends regId and screenType from the intent (0 if
     * absent) plus the package name as encrypted JSON, and redirect handles the reply. On
     * onCommonError the server text is replaced by the local common_error string; the other errors
     * show their own text.
     */
    private fun collectPoints() {
        this.showProgressbar()
        if (this.cd.isConnectingToInternet) {
            val jRequest = JSONObject()
            try {
                jRequest.put("regId", this.intent.getIntExtra("regId", 0))
                jRequest.put("package", this.activity!!.packageName)
                jRequest.put("screenType", this.intent.getIntExtra("screenType", 0))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var body: RequestBody? = null
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , EnCryptos.Encrypt(jRequest.toString(), this.activity!!))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            this.myCompositeDisposable.add(
                this.mAPIService!!.GetPoint(body!!).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : CustomApiObserver() {
                    override fun onNext(res: String) {
                        super.onNext(res)
                        redirect(res)
                    }

                    override fun onCommonError(e: String) {
                        val str = this@KamaoShareGActivity.getString(R.string.common_error)
                        this@KamaoShareGActivity.handleError(str)
                    }

                    override fun onBadGateway(e: String) {
                        this@KamaoShareGActivity.handleError(e)
                    }

                    override fun onBadRequest(e: String) {
                        this@KamaoShareGActivity.handleError(e)
                    }
                }))
        } else {
            this.hideprogressbar()
            this.handleError(this.getString(R.string.internet_error))

        }
    }

    /**
     * Decrypts the reply and picks the dialog from its flags. status true or isTime true use
     * showDialogDismiss, whose OK closes the activity. Otherwise showDialog lets the user stay.
     * The message comes from "message" when language_index is 1 (the default), else from
     * "messageHindi". A reply that cannot be decrypted or parsed shows common_error.
     */
    fun redirect(res: String?) {
        try {
            var obj: JSONObject? = null
            try {
                obj = JSONObject(EnCryptos.Decrypt(res!!, this.activity!!))
            } catch (ex: Exception) {
                this.handleError(this.getString(R.string.common_error))
                return
            }

            if (obj!!.getBoolean("status")) {
                this.hideprogressbar()
                if (this.sharedPreferences.getInt("language_index", 1) == 1) {
                    this@KamaoShareGActivity.showDialogDismiss(obj.getString("message"))
                } else {
                    this@KamaoShareGActivity.showDialogDismiss(obj.getString("messageHindi"))
                }
            } else {
                if (obj.getBoolean("isTime")) {
                    if (this.sharedPreferences.getInt("language_index", 1) == 1) {
                        this@KamaoShareGActivity.showDialogDismiss(obj.getString("message"))
                    } else {
                        this@KamaoShareGActivity.showDialogDismiss(obj.getString("messageHindi"))
                    }
                } else {
                    if (this.sharedPreferences.getInt("language_index", 1) == 1) {
                        this@KamaoShareGActivity.showDialog(obj.getString("message"))
                    } else {
                        this@KamaoShareGActivity.showDialog(obj.getString("messageHindi"))
                    }
                }
                this.hideprogressbar()
            }
        } catch (e: JSONException) {
            this.hideprogressbar()
        }

    }

    /**
     * Every error path funnels here. The progress state is cleared before the closing dialog
     * appears.
     */
    private fun handleError(message: String) {
        this.hideprogressbar()
        this.showDialogDismiss(message)
    }

    /**
     * Disables the share button while a request runs. This keeps shareFirst from starting during a
     * load; hideprogressbar re-enables it.
     */
    fun showProgressbar() {
        val wc = this.findViewById<View>(R.id.Image_share)
        (wc as ImageView).isEnabled = false
        this.wait = true
        this.findViewById<ProgressBar>(R.id.progressBar).beVisible()
    }

    fun hideprogressbar() {
        val wc = this.findViewById<View>(R.id.Image_share)
        (wc as ImageView).isEnabled = true
        this.wait = false
        this.findViewById<ProgressBar>(R.id.progressBar).beGone()
    }

    /**
     * OK only dismisses this dialog, so the user remains on this screen.
     */
    fun showDialog(message: String) {
        val commonUtils = CustomDialog()
        commonUtils.commonDialog(this.activity!!, message, object : CustomDialog.OnButtonClick {
            override fun onOkayClick(d: Dialog) {
                d.dismiss()
            }
        }, this.getString(R.string.ok))
    }

    /**
     * OK dismisses the dialog and then calls finishAffinity. That closes this activity and the
     * ones below it with the same affinity.
     */
    fun showDialogDismiss(message: String) {
        val commonUtils = CustomDialog()
        commonUtils.commonDialog(this.activity!!, message, object : CustomDialog.OnButtonClick {
            override fun onOkayClick(d: Dialog) {
                d.dismiss()
                this@KamaoShareGActivity.activity!!.finishAffinity()
            }

            override fun onCancelClick(d: Dialog): Void? {
                return super.onCancelClick(d)
            }
        }, this.getString(R.string.ok))
    }

    /**
     * Loads a native ad only while appFailed is at most 5 and nadId returns a value. Each failure
     * calls this again, so there are at most six attempts: one first load plus five retries. When
     * appFailed reaches 6, loading stops.
     */
    internal fun showHideG() {
        if (this.appFailed <= 5) {

            if (com.ixvivio.nameartphotoeditor.help.Utils(this.activity!!).nadId() != null) {
                this.loadNative()
            }
        }
    }

    /**
     * Builds a loader for the nadId unit. A loaded ad is inflated into ad_unified_share and
     * replaces whatever ad_frame held. A failure hides the frame with INVISIBLE, keeping its
     * space, and then retries through showHideG.
     */
    private fun loadNative() {

        val adLoader = AdLoader.Builder(
            this,
            com.ixvivio.nameartphotoeditor.help.Utils(this.activity!!).nadId()
        )
        adLoader.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                val adView = this@KamaoShareGActivity.layoutInflater
                    .inflate(R.layout.ad_unified_share, null) as UnifiedNativeAdView
                this@KamaoShareGActivity.populateUnifiedNativeAdView(unifiedNativeAd, adView)
                this@KamaoShareGActivity.findViewById<RelativeLayout>(R.id.ad_frame)
                    .removeAllViews()
                this@KamaoShareGActivity.findViewById<RelativeLayout>(R.id.ad_frame)
                    .addView(adView)
            }
        })
        adLoader.withAdListener(object : AdListener() {

            override fun onAdFailedToLoad(errorCode: Int) {
                this@KamaoShareGActivity.appFailed = this@KamaoShareGActivity.appFailed + 1
                val srl = this@KamaoShareGActivity.findViewById<View>(R.id.ad_frame) as RelativeLayout
                srl.visibility = View.INVISIBLE
                this@KamaoShareGActivity.showHideG()
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                val srl = this@KamaoShareGActivity.findViewById<View>(R.id.ad_frame) as RelativeLayout
                srl.visibility = View.VISIBLE
            }


            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
            }
        }).build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Destroys any earlier ad before keeping this one, so only one ad is held. It maps each asset
     * view and then shows each optional asset only when present. Missing assets use INVISIBLE so
     * the layout keeps its shape; a missing icon uses GONE. setNativeAd comes last so the ad is
     * registered with views that are already filled.
     */
    private fun populateUnifiedNativeAdView(
        nativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView
    ) {
        if (this.currentNativeAd != null) {
            this.currentNativeAd!!.destroy()
        }
        this.currentNativeAd = nativeAd
        val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.mediaView = mediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        val headlineView = adView.headlineView as TextView?
        headlineView!!.text = nativeAd.headline
        adView.mediaView.setMediaContent(nativeAd.mediaContent)
        if (nativeAd.body == null) {
            val bodyView = adView.bodyView
            bodyView.visibility = View.INVISIBLE
        } else {
            val bodyView = adView.bodyView
            bodyView.visibility = View.VISIBLE
            val bodyText = adView.bodyView as TextView?
            bodyText!!.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            val callToActionView = adView.callToActionView
            callToActionView.visibility = View.INVISIBLE
        } else {
            val callToActionView = adView.callToActionView
            callToActionView.visibility = View.VISIBLE
            val callToActionButton = adView.callToActionView as Button?
            callToActionButton!!.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            val iconView = adView.iconView
            iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon.drawable
            )
            val iconView = adView.iconView
            iconView.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            val priceView = adView.priceView
            priceView.visibility = View.INVISIBLE
        } else {
            val priceView = adView.priceView
            priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            val storeView = adView.storeView
            storeView.visibility = View.INVISIBLE
        } else {
            val storeView = adView.storeView
            storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            val starRatingView = adView.starRatingView
            starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            val starRatingView = adView.starRatingView
            starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            val advertiserView = adView.advertiserView
            advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            val advertiserView = adView.advertiserView
            advertiserView.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. That
     * exception is turned into false.
     */
    private fun appInstalledOrNot(appPackage: String): Boolean {
        return try {
            this.activity!!.packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }

    /**
     * Releases the held native ad, the countdown and pending requests before the activity goes
     * away.
     */
    override fun onDestroy() {
        this.countDownTimer?.cancel()
        this.myCompositeDisposable.dispose()
        if (this.currentNativeAd != null) {
            this.currentNativeAd!!.destroy()
        }
        super.onDestroy()
    }

    /**
     * Pager adapter over the item list, inflating act_action_pageritem for each page. It reads the
     * same list as getdata.
     */
    inner class ViewPagerAdapter(mainActivity: AppCompatActivity, internal var arrayList: ArrayList<GeneralInformation>)
        : RecyclerView.Adapter<ViewPagerAdapter.SharePagerViewHolder>() {
        internal var activity: Activity

        /**
         * Holds the three view variants one page layout can show. bindData makes one of them
         * visible depending on actionType.
         */
        inner class SharePagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            internal val adapter get() = this@ViewPagerAdapter
            internal var imageTypeImageView: ImageView = itemView.findViewById(R.id.imageTypeImageView)
            internal var videoTypeLinear: LinearLayout = itemView.findViewById(R.id.videoTypeLinear)
            internal var videoThumbImageView: ImageView = itemView.findViewById(R.id.videoThumbImageView)
            internal var transppertnyPlayImage: ImageView = itemView.findViewById(R.id.transppertnyPlayImage)

            /**
             * Attached to the play overlay in bindData. Its click does nothing.
             */
            internal inner class BindDataClick( var item: GeneralInformation, var position: Int) :
                View.OnClickListener {

                override fun onClick(v: View) {
                    // No action on tap.
                }
            }

            /**
             * Type 2 loads `data` into the image view, and type 3 loads `thumb` into the video
             * thumbnail. In both, spaces become %20 so the URL stays valid. Type 4 loads `data` as
             * an animated GIF, without that replacement. Loads are skipped once the activity is
             * finishing or destroyed, because Glide rejects loads for a destroyed activity. The
             * listener returns false in both callbacks, so Glide still applies the result or the
             * error itself.
             */
            internal fun bindData(item: GeneralInformation, position: Int) {
                if (!this@KamaoShareGActivity.isFinishing() && !this@KamaoShareGActivity.isDestroyed()) {
                    if (item.actionType == 2) {
                        this.videoTypeLinear.visibility = View.GONE
                        this.imageTypeImageView.visibility = View.VISIBLE
                        Glide.with(this@ViewPagerAdapter.activity)
                                .load(item.data!!.replace(" ", "%20"))
                                .placeholder(R.drawable.placeholder_image)
                                .error(R.drawable.no_image)
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(this.imageTypeImageView)
                    } else if (item.actionType == 3) {
                        this.imageTypeImageView.visibility = View.GONE
                        this.videoTypeLinear.visibility = View.VISIBLE
                        Glide.with(this@ViewPagerAdapter.activity)
                                .load(item.thumb!!.replace(" ", "%20"))
                                .placeholder(R.drawable.placeholder_video)
                                .error(R.drawable.no_image)
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(this.videoThumbImageView)
                    } else if (item.actionType == 4) {
                        this.videoTypeLinear.visibility = View.GONE
                        this.imageTypeImageView.visibility = View.VISIBLE
                        Glide.with(this@ViewPagerAdapter.activity)
                                .asGif().placeholder(R.drawable.placeholder_gif)
                                .listener(object : RequestListener<GifDrawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<GifDrawable>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: GifDrawable?,
                                        model: Any?,
                                        target: Target<GifDrawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }
                                })
                                .load(item.data)
                                .into(this.imageTypeImageView)
                    }
                }
                this.transppertnyPlayImage.setOnClickListener(BindDataClick(item, position))
            }

        }


        /**
         * Keeps the activity passed in for Glide.with. The list itself is held by the arrayList
         * property.
         */
        init {
            this.activity = mainActivity
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharePagerViewHolder {
            val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.act_action_pageritem, parent, false)
            return SharePagerViewHolder(v)
        }

        /**
         * This count is what the timer's onFinish compares against to detect the last page.
         */
        override fun getItemCount(): Int {
            return this.arrayList.size
        }

        override fun onBindViewHolder(holder: SharePagerViewHolder, position: Int) {
            val item = this.arrayList[position]

            holder.bindData(item, position)
        }
    }
}
