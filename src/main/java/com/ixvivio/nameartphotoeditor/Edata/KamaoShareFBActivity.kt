/*
 * Pages through a server-supplied list of shareable items (images, video thumbnails and GIFs) in a
 * ViewPager2, moving on after a five-second countdown per page, letting the user share the current
 * item and finally submit a points request. onCreate builds the API service, may load a native ad,
 * then setShareData posts an encrypted JSON request whose encrypted reply redirectS turns into
 * getdata and the pager adapter. gettimerdata drives each page, and the forward button, the timer
 * dialog and the timer's onFinish all advance through the same cancel-and-restart path. State
 * shared across these paths is countDownTimer, the isRunning flag, and getdata indexed by
 * viewpager.currentItem. An ad click sets an isComeBackToBrowser preference, and onResume consumes
 * it.
 */
package com.ixvivio.nameartphotoeditor.Edata

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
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
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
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
import com.ixvivio.nameartphotoeditor.MainHashtagListActivity
import com.ixvivio.nameartphotoeditor.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_kamao_ghar_betha.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import vc.info.clk.Config

/**
 * Views such as viewpager, text_pause, text_read, linear_Image, linear_Image2 and the Image_*
 * buttons come from synthetic properties of activity_kamao_ghar_betha, so those ids must exist in
 * that layout.
 */
class KamaoShareFBActivity : AppCompatActivity(){

    private var mAPIService: ApiIface? = null
    private lateinit var myCompositeDisposable: CompositeDisposable
    internal lateinit var cd: ConnectionHandler
    /**
     * Stays null until gettimerdata first runs; each call replaces it. Callers cancel the old
     * timer before starting a new one, because two live timers would each call nextItem when they
     * finish.
     */
    internal var countDownTimer: CountDownTimer? = null
    /**
     * The non-cancelable timer dialog built in setGlobalTimerDiloag; showTimerDialog shows it when the
     * user presses forward during a countdown.
     */
    internal lateinit var dialog: Dialog

    /**
     * The list being paged. redirectS replaces it with the same list instance that it hands to the
     * adapter, so indexing by viewpager.currentItem in the share code matches the visible page.
     */
    var getdata: ArrayList<GeneralInformation> = ArrayList()
    internal lateinit var descriptionTimer: TextViewOutline
    internal lateinit var textViewTime: TextViewOutline
    /**
     * Assigned only when the server returns a non-empty list; the timer's onFinish reads itemCount
     * from it.
     */
    internal lateinit var viewPager_adapter: ViewPagerAdapter
    internal lateinit var img_ok: ImageView
    internal lateinit var ad_frame: RelativeLayout
    internal lateinit var progressbar: ProgressBar
    private var nativeAd: NativeAd? = null
    private var nativeAdLayout: NativeAdLayout? = null
    private var adOptionsView: AdOptionsView? = null
    private var adChoicesContainer: LinearLayout? = null
    private var nativeAdMedia: MediaView? = null
    internal var res_msg: String? = null
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name: String = Common.pref_name
    /**
     * Copy of the preference of the same name, read in GetUserData.
     */
    internal var isComeBackToBrowser: Boolean? = false
    /**
     * Set true on every tick and false only in onFinish. CountDownTimer.cancel() does not call
     * onFinish, so after a pause or a restart the flag stays true until a later countdown
     * finishes.
     */
    internal var isRunning = false
    internal var wait: Boolean? = false
    var activity: AppCompatActivity? = null
    /**
     * Prefix for the shared text; the current item's id is appended to it in both share tasks.
     */
    private val base_url = "https://share.example/Home/whatsappshare/"
    lateinit var res:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kamao_ghar_betha)

        // This preferences file holds the showFacebookAd, isComeBackToBrowser and language_index
        // values read throughout the activity.
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        activity = this
        mAPIService = ApiDtils.getAPIService(activity!!)

        myCompositeDisposable = CompositeDisposable()
        cd = ConnectionHandler(activity!!)
        ad_frame = findViewById(R.id.ad_frame)
        progressbar = findViewById(R.id.progressbar)


        // The ad is requested only when showFacebookAd is true; otherwise the ad frame is hidden
        // for the whole session.
        if (sharedPreferences!!.getBoolean("showFacebookAd", false)!!) {
            GetUserData()
        } else {
            ad_frame.visibility = View.GONE
        }
        // setShareData only starts an asynchronous request, so setGlobalTimerDiloag still runs
        // before the reply arrives. That order ensures textViewTime exists before the first
        // countdown tick.
        setShareData()
        setGlobalTimerDiloag()
        setClicks()
    }

    private fun setClicks() {
        // Swiping is disabled, so pages change only through the buttons and the timer, which keeps
        // the countdown in step with the visible page.
        viewpager.isUserInputEnabled = false

        Image_previous.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // On the first page nothing moves and only a toast is shown.
                if (viewpager.currentItem != 0) {
                    // When paused, going back also restores the pause label, because a fresh
                    // countdown is started for the previous page. In both branches the end-of-list
                    // panel is hidden, since onFinish shows it only on the last page.
                    if (text_pause.text == getString(R.string.resume)) {
                        text_pause.text = getString(R.string.pause)
                        viewpager.setCurrentItem(viewpager.currentItem - 1, true)
                        countDownTimer!!.cancel()
                        gettimerdata()
                        linear_Image2.visibility = View.GONE
                    } else {
                        viewpager.setCurrentItem(viewpager.currentItem - 1, true)
                        countDownTimer!!.cancel()
                        gettimerdata()
                        linear_Image2.visibility = View.GONE
                    }
                } else {
                    Toast.makeText(activity, "No previous record found.", Toast.LENGTH_LONG).show()
                }
            }
        })
        Image_forward.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Forward resumes instead of moving while paused, shows the timer dialog while a
                // countdown is active, and advances only once the countdown has finished.
                if (text_pause.text == getString(R.string.resume)) {
                    doResumeWork()
                } else {
                    if (isRunning) {
                        showTimerDialog()
                    } else {
                        nextItem()
                    }
                }
            }
        })
        Image_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Sends the points request; the outcome is shown by redirect.
                collectPoints()
            }
        })
        Image_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Both share buttons share whichever item is currently shown.
                shareFirst()
            }
        })
        Image_share2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                shareFirst()
            }
        })
    }

    /**
     * ViewPager2 clamps the index to the last page and ignores a move to the current page. On the
     * last page the position therefore stays put, but a new five-second countdown still starts, so
     * onFinish recurs every five seconds there.
     */
    private fun nextItem() {
        viewpager.setCurrentItem(viewpager.currentItem + 1, true)
        // The timer is restarted only once one exists, that is after redirectS has started the
        // first countdown.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            gettimerdata()
            Image_previous.isEnabled=true
        }
    }

    /**
     * An empty list does nothing.
     */
    fun shareFirst() {
        if (getdata.size == 0) {
        } else {
            // actionType selects what is shared: 2 downloads the image in data, 3 downloads the
            // video thumbnail, and 4 takes the GIF path. Any other type is ignored.
            when (getdata!!.get(viewpager.currentItem).actionType
            ) {
                2 -> {
                        MyAsync(getdata.get(viewpager.currentItem).data.trim()).execute()
                    }
                3 -> MyAsync(getdata.get(viewpager.currentItem).thumb.trim()).execute()
                4 -> MyAsyncGIF(getdata.get(viewpager.currentItem).data.trim()).execute()
            }
        }
    }

    /**
     * Writes the bitmap as a PNG named share_image_ plus the current
     * millis into the app's external Pictures directory; the quality value 90 has no effect for
     * PNG.
     */
    fun saveBitmapForShare(bmp: Bitmap): Uri? {
        var bmpUri: Uri? = null
        try {
            val file = File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png")
            val out = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.close()
            bmpUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity?.let { FileProvider.getUriForFile(it, "$packageName.provider", file) }
            } else {
                Uri.fromFile(file)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bmpUri
    }

    /**
     * Binds each GeneralInformation to one pager page, choosing the views and the Glide request by
     * actionType.
     */
    internal inner class ViewPagerAdapter(mainActivity: AppCompatActivity, internal var arrayList: ArrayList<GeneralInformation>) : RecyclerView.Adapter<ViewPagerAdapter.SharePagerViewHolder>() {

        internal val activity: Activity

        init {
            this.activity = mainActivity
        }

        inner class SharePagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            internal val adapter get() = this@ViewPagerAdapter
            internal var imageTypeImageView: ImageView
            internal var videoTypeLinear: LinearLayout
            internal var videoThumbImageView: ImageView
            internal var transppertnyPlayImage: ImageView

            init {
                imageTypeImageView = itemView.findViewById(R.id.imageTypeImageView)
                videoTypeLinear = itemView.findViewById(R.id.videoTypeLinear)
                videoThumbImageView = itemView.findViewById(R.id.videoThumbImageView)
                transppertnyPlayImage = itemView.findViewById(R.id.transppertnyPlayImage)
            }

            /**
             * Does nothing visible for action types other than 2, 3 and 4. The click listener
             * below is attached for every type.
             */
            internal fun bindData(item: GeneralInformation, position: Int) {
                // Glide refuses to start a load for a destroyed activity and throws, so binding is
                // skipped once the activity is finishing or destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    if (item.actionType == 2) {
                        videoTypeLinear.setVisibility(View.GONE)
                        imageTypeImageView.setVisibility(View.VISIBLE)

                            // Spaces in the URL are replaced with %20 before loading. The GIF
                            // branch passes data unchanged.
                            Glide.with(activity!!)
                                    .load(item.data.replace(" ","%20"))
                                    .placeholder(R.drawable.placeholder_image)
                                    .error(R.drawable.no_image)
                                    .priority(Priority.IMMEDIATE)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imageTypeImageView)

                    } else if (item.actionType == 3) {

                        imageTypeImageView.setVisibility(View.GONE)
                        videoTypeLinear.setVisibility(View.VISIBLE)
                            Glide.with(activity!!)
                                    .load(item.thumb.replace(" ","%20"))
                                    .placeholder(R.drawable.placeholder_video)
                                    .error(R.drawable.no_image)
                                    .priority(Priority.IMMEDIATE)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(videoThumbImageView)

                    } else if (item.actionType == 4) {

                        videoTypeLinear.setVisibility(View.GONE)
                        imageTypeImageView.setVisibility(View.VISIBLE)

                        Glide.with(activity!!)
                                .asGif()
                                .placeholder(R.drawable.placeholder_gif)
                                .listener(object : RequestListener<GifDrawable> {
                                    // Returning false in both callbacks lets Glide apply its
                                    // placeholder and set the loaded GIF on the target as usual.
                                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                                        return false
                                    }

                                    override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                        return false
                                    }
                                })
                                .load(item.data)
                                .into(imageTypeImageView)

                    }
                }

                transppertnyPlayImage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Plays the item's video in an external player
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(Uri.parse(item.data), "video/*")
                        try {
                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharePagerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.act_action_pageritem, parent, false)
            return SharePagerViewHolder(view)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        /**
         * Position maps directly into arrayList, which is the same list as getdata.
         */
        override fun onBindViewHolder(holder: SharePagerViewHolder, position: Int) {
            val item = arrayList[position]
            holder.bindData(item, position)
        }
    }

    fun setGlobalTimerDiloag() {
        // The dialog is built once, and its text views are cached in fields that gettimerdata
        // writes to on every tick.
        dialog = Dialog(activity!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.act_dialog_timer)
        dialog!!.setCanceledOnTouchOutside(false)
        // The dialog is not cancelable and ignores outside touches, so only the OK image can close
        // it.
        dialog!!.setCancelable(false)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        textViewTime = dialog!!.findViewById(R.id.textViewTime)
        descriptionTimer = dialog!!.findViewById(R.id.descriptionTimer)
        val utils = Utils(activity!!)
        // language_index 1 selects the timerDialogText string; any other value selects
        // HtimerDialogText.
        if (utils.language_index === 1) {
            descriptionTimer!!.setText(getString(R.string.timerDialogText))
        } else {
            descriptionTimer!!.setText(getString(R.string.HtimerDialogText))
        }
        img_ok = dialog!!.findViewById(R.id.img_ok)
        img_ok!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // While a countdown is running, OK only closes the dialog. After the countdown has
                // finished, OK also advances a page and restarts the timer, as nextItem does.
                if (isRunning) {
                    if (dialog!!.isShowing)
                        dialog!!.dismiss()
                } else {
                    if (dialog!!.isShowing)
                        dialog!!.dismiss()
                    viewpager.setCurrentItem(viewpager.currentItem + 1, true)
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                        gettimerdata()
                        Image_previous.isEnabled = true
                    }
                }
            }
        })
    }

    private fun showTimerDialog() {
        // Showing a dialog on a finishing activity can fail with a window token error, so this is
        // skipped then.
        if (!activity!!.isFinishing)
            dialog!!.show()
    }

    private fun setShareData() {
        showProgressbar()
        if (cd!!.isConnectingToInternet) {
            val jRequest = JSONObject()
            try {
                // Requests the first page of 10 items for the tagId passed in the intent (0 if
                // absent), with skipActionType set to 1.
                jRequest.put("tagId", intent.getIntExtra("tagId", 0))
                jRequest.put("pageStart", 1)
                jRequest.put("pageSize", 10)
                jRequest.put("skipActionType", 1)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var body: RequestBody? = null
            try {
                // The JSON text is encrypted by EnCryptos, and the result is sent as the body
                // under a JSON media type.
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), EnCryptos.Encrypt(jRequest.toString(), activity!!))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The request runs on the io scheduler and delivers on the main thread, so redirectS
            // can touch views. The subscription is kept in myCompositeDisposable.
            this.myCompositeDisposable!!.add(mAPIService!!.getShareData(body!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : CustomApiObserver() {
                        override fun onNext(res: String) {
                            super.onNext(res)
                            redirectS(res)
                        }

                        // Every error kind goes to handleError, whose dialog finishes the task
                        // when OK is pressed.
                        override fun onCommonError(e: String) {
                            handleError(e)
                        }

                        override fun onBadGateway(e: String) {
                            handleError(e)
                        }

                        override fun onBadRequest(e: String) {
                            handleError(e)
                        }

                    })
            )
        } else {
            // Without a connection, no request is made and the user can only leave through the
            // dismissing dialog.
            hideprogressbar()
            showDialogDismiss(getString(R.string.internet_error))
        }
    }

    fun redirectS(res: String?) {
        try {
            try {
                var gson = Gson()
                // The reply is encrypted text; it is decrypted and mapped with Gson onto
                // ActionHelp.
                var shareData = gson.fromJson(EnCryptos.Decrypt(res!!, activity!!), ActionHelp::class.java)

                getdata.clear()

                // Both a false status and an empty item list end in a dismissing dialog. The
                // message or messageHindi text is chosen by Utils.language_index.
                if (shareData.status!!) {
                    if (shareData.generalInformations!!.size == 0) {
                        val utils = Utils(activity!!)
                        if (utils.language_index === 1) {
                            showDialogDismiss(shareData.message!!)
                        } else {
                            showDialogDismiss(shareData.messageHindi!!)
                        }

                        hideprogressbar()
                    } else {
                        // The first countdown starts before viewPager_adapter is assigned. This
                        // works only because onFinish, the first code to read the adapter, runs
                        // five seconds later.
                        gettimerdata()
                        getdata = shareData.generalInformations!!
                        viewPager_adapter = ViewPagerAdapter(activity!!, shareData.generalInformations!!)
                        viewpager.setAdapter(viewPager_adapter)
                        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                            }

                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                // Shows a one-based position: for page index 0 of 10 items, the
                                // format receives 1 and 10.
                                text_read.setText(String.format(getString(R.string.read), position + 1, shareData.generalInformations!!.size))
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                                super.onPageScrollStateChanged(state)
                            }

                        })

                        Image_share.isEnabled = true
                        hideprogressbar()
                        // The pause toggle is wired only after data arrives. Pausing cancels the
                        // countdown without calling onFinish, so the page stays where it is.
                        text_pause!!.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                if (text_pause!!.text == getString(R.string.pause)) {
                                    text_pause!!.text = getString(R.string.resume)
                                    if (countDownTimer != null) countDownTimer!!.cancel()
                                } else if (text_pause!!.text == getString(R.string.resume)) {
                                    doResumeWork()
                                }
                            }
                        })
                    }
                } else {
                    hideprogressbar()
                    val utils = Utils(activity!!)
                    if (utils.language_index === 1) {
                        showDialogDismiss(shareData.message!!)
                    } else {
                        showDialogDismiss(shareData.messageHindi!!)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                hideprogressbar()
            }

        } catch (e: Exception) {
            hideprogressbar()
            e.printStackTrace()
        }

    }

    /**
     * Resume does not continue the remaining time; it cancels the current timer and starts a full
     * new five-second countdown. A pause at 2 seconds left, for example, resumes at 5.
     */
    fun doResumeWork() {
        text_pause!!.text = getString(R.string.pause)
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            gettimerdata()
        } else {
            gettimerdata()
        }
    }

    fun gettimerdata() {
        // Counts down 5000 ms in 1000 ms steps. The integer division in onTick turns a first
        // callback of about 4999 ms into 4, so the label reads roughly 4, 3, 2, 1 and then 0 from
        // onFinish. Both branches set the same text.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                isRunning = true
                val secondsLeft = millisUntilFinished / 1000
                if (secondsLeft >= 10) {
                    textViewTime!!.setText("" + secondsLeft)
                } else {
                    textViewTime.setText("" + secondsLeft)
                }
            }

            override fun onFinish() {
                textViewTime.setText("0")
                isRunning = false
                val itemCount = viewPager_adapter.itemCount
                // On the last page (index 9 of 10, for example) the forward controls are swapped
                // for the end-of-list panel; on other pages the forward button is re-enabled.
                if (viewpager.currentItem + 1 === itemCount) {
                    linear_Image.setVisibility(View.GONE)
                    linear_Image2!!.setVisibility(View.VISIBLE)
                } else {
                    Image_forward.isEnabled = true
                }
                // Either branch advances, and nextItem starts the next countdown, so pages keep
                // moving until the user pauses.
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                    nextItem()
                } else {
                    nextItem()
                }
            }
        }.start()
    }

    private fun collectPoints() {
        showProgressbar()
        if (cd!!.isConnectingToInternet) {
            val jRequest = JSONObject()
            try {
                // Sends regId and screenType from the intent (0 if absent) along with this app's
                // package name, using the same encryption as setShareData.
                jRequest.put("regId", intent.getIntExtra("regId", 0))
                jRequest.put("package", activity!!.packageName)
                jRequest.put("screenType", intent.getIntExtra("screenType", 0))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var body: RequestBody? = null
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), EnCryptos.Encrypt(jRequest.toString(), activity!!))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            this.myCompositeDisposable!!.add(mAPIService!!.GetPoint(body!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : CustomApiObserver() {
                        override fun onNext(res: String) {
                            super.onNext(res)
                            redirect(res)
                        }

                        override fun onCommonError(e: String) {
                            // Common errors show the generic common_error text instead of the
                            // server's string.
                            handleError(getString(R.string.common_error))
                        }

                        override fun onBadGateway(e: String) {
                            handleError(e)
                        }

                        override fun onBadRequest(e: String) {
                            handleError(e)
                        }

                    })
            )
        } else {
            hideprogressbar()
            handleError(getString(R.string.internet_error))
        }
    }

    fun redirect(res: String?) {
        try {
            var json: JSONObject? = null
            try {
                // If decryption or JSON parsing throws, the common error dialog is shown.
                json = JSONObject(EnCryptos.Decrypt(res!!, activity!!))
            } catch (e: Exception) {
                handleError(getString(R.string.common_error))
                return
            }

            // A true status shows the message in a dialog that finishes the task. A false status
            // with isTime also finishes the task, while any other false status uses a dialog that
            // only dismisses itself. Here the language comes from the language_index preference
            // (default 1), not from Utils.
            if (json!!.getBoolean("status")) {
                hideprogressbar()
                var msg: String= if (sharedPreferences!!.getInt("language_index", 1) == 1) {
                    json.getString("message")
                } else {
                    json.getString("messageHindi")
                }
                showDialogDismiss(msg)
            } else {
                if (json.getBoolean("isTime")) {
                    var msg: String= if (sharedPreferences!!.getInt("language_index", 1) == 1) {
                        json.getString("message")
                    } else {
                        json.getString("messageHindi")
                    }
                    showDialogDismiss(msg)
                } else {
                    var msg: String= if (sharedPreferences!!.getInt("language_index", 1) == 1) {
                        json.getString("message")
                    } else {
                        json.getString("messageHindi")
                    }
                    showDialog(msg)
                }

                hideprogressbar()
            }


        } catch (e: JSONException) {
            hideprogressbar()
        }

    }

    /**
     * All request failures end the same way: the spinner is hidden and a dialog finishes the task
     * once OK is pressed.
     */
    private fun handleError(message: String) {
        hideprogressbar()
        showDialogDismiss(message)
    }

    fun showProgressbar() {
        // Sharing is disabled while a request is in flight and re-enabled by hideprogressbar. This
        // spinner is R.id.progressBar, a different view from the progressbar field
        // (R.id.progressbar) used by entryPoint.
        Image_share.isEnabled = false
        wait = true
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.beVisible()
    }

    fun hideprogressbar() {
        Image_share.isEnabled = true
        wait = false
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.beGone()
    }

    /**
     * Closes only itself and leaves the activity open.
     */
    fun showDialog(message: String) {

        CustomDialog().commonDialog(activity!!, message, object : CustomDialog.OnButtonClick {
            override
            fun onOkayClick(dialog: Dialog) {
                dialog.dismiss()
            }
        }, getString(R.string.ok))
    }

    fun showDialogDismiss(message: String) {
        CustomDialog().commonDialog(activity!!, message, object : CustomDialog.OnButtonClick {
            override
            fun onOkayClick(dialog: Dialog) {
                dialog.dismiss()
                // finishAffinity finishes this activity together with the activities below it that
                // share its task affinity.
                activity!!.finishAffinity()
            }
        }, getString(R.string.ok))

    }

    fun GetUserData() {
        // Both branches load the ad. When the flag was set, it is first cleared with commit, which
        // writes synchronously.
        isComeBackToBrowser = sharedPreferences!!.getBoolean("isComeBackToBrowser", false)
        if (!isComeBackToBrowser!!) {
            loadAd()
        } else {
            val editor = sharedPreferences!!.edit()
            editor.putBoolean("isComeBackToBrowser", false)
            editor.commit()
            loadAd()
        }
    }

    private fun loadAd() {
        val show_ad_id = com.ixvivio.nameartphotoeditor.help.Utils(activity).fbnadId()
        // Without an ad id, no ad is requested and the ad views keep their layout defaults.
        if (show_ad_id == null || show_ad_id.length == 0) {
            return
        }

        nativeAdLayout = findViewById(R.id.native_ad_container)
        adChoicesContainer = findViewById(R.id.ad_choices_container)


        nativeAd = NativeAd(activity, com.ixvivio.nameartphotoeditor.help.Utils(activity).fbnadId())
        nativeAd!!.setAdListener(object : NativeAdListener {


            override fun onError(ad: Ad, adError: AdError) {
                // A failed load hides the whole ad frame.
                ad_frame!!.visibility = View.GONE

            }

            override fun onAdLoaded(ad: Ad) {
                ad_frame!!.visibility = View.VISIBLE

                // Callbacks for an ad object other than the current nativeAd are ignored, and so
                // is a layout that has already been nulled in onDestroy.
                if (nativeAd == null || nativeAd != ad) {
                    return
                }
                if (nativeAdLayout == null) {
                    return
                }

                // Any previous registration is removed before inflateAd registers the views again.
                // The AdOptionsView is placed at index 0 of a cleared choices container.
                nativeAd!!.unregisterView()
                if (adChoicesContainer != null) {
                    adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
                    adChoicesContainer!!.removeAllViews()
                    adChoicesContainer!!.addView(adOptionsView, 0)
                }
                inflateAd(nativeAd!!, nativeAdLayout!!)
            }

            override fun onAdClicked(ad: Ad) {
                // A click reports itself to the server and sets isComeBackToBrowser. That flag
                // makes onResume hide the ad and run letsEndIt when the user returns.
                entryPoint()
                var editor: SharedPreferences.Editor = sharedPreferences!!.edit()
                editor.putBoolean("isComeBackToBrowser", true)
                editor.commit()
            }

            override fun onLoggingImpression(ad: Ad) {
            }

            override fun onMediaDownloaded(ad: Ad) {
            }

        })

        // Request an ad
        nativeAd!!.loadAd()

    }

    /**
     * Fills the ad views from the loaded ad's metadata and registers them with the SDK.
     */
    private fun inflateAd(nativeAd: NativeAd, adView: View) {


        // Create native UI using the ad metadata.
        val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        nativeAdMedia = adView.findViewById(R.id.native_ad_media)


        nativeAdSocialContext.text = nativeAd.adSocialContext
        nativeAdCallToAction.text = nativeAd.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText


        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdIcon)
        clickableViews.add(nativeAdMedia!!)
        clickableViews.add(nativeAdCallToAction)
        // Register the icon, media and CTA button to listen for clicks.


        nativeAd.registerViewForInteraction(
                nativeAdLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews)

        // Tag the native ad components.

        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON)
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE)
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY)
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT)
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION)
    }

    private fun entryPoint() {
        // The spinner stays visible until the report is answered or fails.
        progressbar!!.visibility = View.VISIBLE

        val packageName = packageName

        try {
            var jObject = JSONObject()
            // Reports a click of ad type 2 for the registration id held in
            // MainHashtagListActivity.RegisterId.
            jObject.put("regId", MainHashtagListActivity.RegisterId)
            jObject.put("adType", 2)
            jObject.put("packageName", packageName)
            var body: RequestBody? = null
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), EnCryptos.Encrypt(jObject.toString(), activity!!))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Retrofit's enqueue on Android delivers these callbacks on the main thread, so the
            // view can be changed here.
            mAPIService!!.entryPoint(body!!).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    progressbar!!.visibility = View.GONE
                    if (response.code() == 200) {
                        val result = response.body()!!.toString()
                        try {
                            var json: JSONObject? = null
                            try {
                                json = JSONObject(EnCryptos.Decrypt(result, activity!!))
                            } catch (e: Exception) {

                            }

                            if (json!!.getBoolean("status")) {
                                progressbar!!.visibility = View.GONE

                            } else {
                                progressbar!!.visibility = View.GONE

                            }


                        } catch (e: Exception) {

                        }

                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    progressbar!!.visibility = View.GONE
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        // A true flag here means the user is returning after an ad click.
        if (sharedPreferences!!.getBoolean("isComeBackToBrowser", false)!!) {
            ad_frame!!.visibility = View.GONE
            letsEndIt()
        }

    }

    fun letsEndIt() {
        // The flag is cleared before Config runs, so a later onResume does not repeat this.
        setIsbackTime()
        Config(activity!!).finishBackThings()
    }

    fun setIsbackTime() {
        val editor = sharedPreferences!!.edit()
        editor.putBoolean("isComeBackToBrowser", false)
        editor.commit()

    }

    private fun appInstalledOrNot(appPackage: String): Boolean {
        val pm = activity!!.packageManager
        var app_installed: Boolean
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            pm.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }

        return app_installed
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown and pending requests stop with the screen.
        countDownTimer?.cancel()
        myCompositeDisposable.dispose()
        // The layout references are dropped first, so a late onAdLoaded returns early; then the
        // media view and the ad are released.
        adChoicesContainer = null
        nativeAdLayout = null
        adOptionsView = null
        if (nativeAdMedia != null) {
            nativeAdMedia!!.destroy()
        }
        // Basic destroy call to unregister Ad listener and clean up resources for the ad.
        if (nativeAd != null) {
            nativeAd!!.unregisterView()
        }
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
    }

    /**
     * Downloads src on a background thread and decodes it into a Bitmap. Any IOException, or data
     * that BitmapFactory cannot decode, yields null and nothing is shared.
     */
    internal open inner class MyAsync(internal var src: String) : AsyncTask<Void?, Void?, Bitmap?>() {
        internal val id = getdata.get(viewpager.currentItem).id

        override fun onPreExecute() {
            super.onPreExecute()
            Toast.makeText(activity, "Preparing image for share please wait...", Toast.LENGTH_SHORT).show()
        }

        override fun doInBackground(vararg voids: Void?): Bitmap? {
            return try {
                val url = URL(src)
                val connection = url.openConnection() as HttpURLConnection
                connection.setDoInput(true)
                connection.connect()
                val input = connection.getInputStream()
                try {
                    BitmapFactory.decodeStream(input)
                } finally {
                    input.close()
                    connection.disconnect()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            if (bitmap != null) {
                // The chooser opens only if the bitmap was saved and a URI was obtained. The
                // intent itself carries only the text link.
                val uri = saveBitmapForShare(bitmap)
                if (uri != null) {
                    val shareIntent = Intent()
                    shareIntent.setType("text/plain")
                    // The id is that of the page shown when the share started, even if the timer
                    // has moved on during the download.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, base_url + id)
                    shareIntent.setType("text/plain")
                    shareIntent.setAction(Intent.ACTION_SEND)
                    startActivity(Intent.createChooser(shareIntent, "Share Image"))
                }
            }
        }
    }


    internal inner class MyAsyncGIF(internal var src: String) : AsyncTask<Void?, Void?, File?>() {
        internal val id = getdata.get(viewpager.currentItem).id

        /**
         * A spinner dialog that cannot be cancelled; it covers the task from onPreExecute until
         * onPostExecute.
         */
        internal var progressDialog: ProgressDialog?

        init {
            progressDialog = ProgressDialog(activity)
            progressDialog?.setMessage("Preparing GIF for share please wait...")
            progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog?.setCancelable(false)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog!!.show()
        }

        override fun doInBackground(vararg voids: Void?): File? {
            // Only builds a File path in externalCacheDir named after the app name; nothing is
            // downloaded or written.
            return File(externalCacheDir, resources.getString(R.string.app_name) + ".gif")
        }

        override fun onPostExecute(file: File?) {
            super.onPostExecute(file)
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // As in MyAsync, only the text link for the item shown at the start is shared.
                intent.putExtra(Intent.EXTRA_TEXT, base_url + id)
                startActivity(Intent.createChooser(intent, "Share Gif"))
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }
}
