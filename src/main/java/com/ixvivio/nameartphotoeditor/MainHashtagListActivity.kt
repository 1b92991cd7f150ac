/*
 * Loads per-language hashtag settings from a server, stores the returned ad configuration in
 * shared preferences, shows the returned tags in a flow-laid-out list and then, if allowed, loads
 * one Facebook native ad. onCreate waits briefly, copies intent extras into screenType and the
 * companion RegisterId, and calls setSettings; that posts an encrypted request whose decrypted
 * reply goes to redirect. A click on the ad is reported through entryPoint and sets the
 * "isComeBackToBrowser" preference, which onResume reads to run letsEndIt when the user returns.
 * Most steps reach the context through the static companion activity, which is only set between
 * onCreate and onDestroy.
 */
package com.ixvivio.nameartphotoeditor

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase.NativeComponentTag
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.gson.Gson
import com.ixvivio.nameartphotoeditor.Edata.Settings
import com.ixvivio.nameartphotoeditor.Edata.TrendingListVAdapter
import com.ixvivio.nameartphotoeditor.Edata.Utils
import com.ixvivio.nameartphotoeditor.Edata.help.Common
import com.ixvivio.nameartphotoeditor.Edata.help.ConnectionHandler
import com.ixvivio.nameartphotoeditor.Edata.help.EnCryptos
import com.ixvivio.nameartphotoeditor.Edata.help.MarginItemDecorator
import com.ixvivio.nameartphotoeditor.Edata.help.beGone
import com.ixvivio.nameartphotoeditor.Edata.help.beVisible
import com.ixvivio.nameartphotoeditor.Edata.help.flowlayoutmanager.FlowLayoutManager
import com.ixvivio.nameartphotoeditor.Edata.retrofit.ApiDtils
import com.ixvivio.nameartphotoeditor.Edata.retrofit.ApiIface
import com.ixvivio.nameartphotoeditor.Edata.retrofit.CustomApiObserver
import com.ixvivio.nameartphotoeditor.Edata.text.TextViewOutline
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import vc.info.clk.Config

class MainHashtagListActivity : AppCompatActivity() {

    /**
     * Created fresh in redirect each time a settings reply arrives, so it is uninitialised until
     * the first reply.
     */
    lateinit var flowLayoutManager: FlowLayoutManager
    /**
     * Copied from the "screenType" extra; the default 0 selects the st24/Hst24 instruction branch
     * in redirect.
     */
    var screenType = 0
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name = Common.pref_name
    internal lateinit var cd: ConnectionHandler
    /**
     * In-memory copy of the preference of the same name, refreshed in GetUserData before loadAd.
     */
    internal var isComeBackToBrowser : Boolean? = false
    /**
     * True from showProgressbar until hideprogressbar; onBackPressed ignores back while it is
     * true.
     */
    internal var wait: Boolean? = false
    private lateinit var myCompositeDisposable: CompositeDisposable
    private var mAPIService: ApiIface? = null
    internal lateinit var ad_frame: RelativeLayout
    internal lateinit var progressbar: ProgressBar
    lateinit var res: String
    private var trendingListAdapter: TrendingListVAdapter? = null
    private var nativeAd : NativeAd? = null
    private var adOptionsView : AdOptionsView? = null
    private var nativeAdMedia : MediaView? = null
    private var adChoicesContainer : LinearLayout? = null
    private var nativeAdLayout : NativeAdLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be applied before super.onCreate for it to affect the inflated layout.
        setTheme(R.style.AppThemeTags)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_selection)
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        // Every later activity!! depends on this assignment; onDestroy sets it back to null.
        activity = this
        mAPIService = ApiDtils.getAPIService(activity!!)
        myCompositeDisposable = CompositeDisposable()
        cd = ConnectionHandler(activity!!)
        ad_frame = findViewById(R.id.ad_frame)
        progressbar = findViewById(R.id.progressbar)


        // The 100 ms post lets the extras below be read before setSettings runs, so screenType and
        // RegisterId are set by the time the response is handled. A screen left before then
        // loads nothing.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // Skips the load if the activity was destroyed during the 100 ms delay.
                if (isDestroyed) return
                // Both keys must be present. Otherwise RegisterId keeps its earlier static value
                // and screenType stays 0.
                if (intent.hasExtra("regId") && intent.hasExtra("isVisitFun")) {
                    RegisterId = intent.getIntExtra("regId", 0)
                    Utils(activity!!).countLimit = intent.getIntExtra("countLimit", 0)
                    // Defaults are 0 for countLimit and 1 for language_index and intervalTime;
                    // language_index 1 later selects the st13/st24 strings.
                    Utils(activity!!).language_index = intent.getIntExtra("language_index", 1)
                    Utils(activity!!).intervalTime = intent.getIntExtra("intervalTime", 1)
                    screenType = intent.getIntExtra("screenType", 0)
                }
                setSettings()
            }
        }, 100)
        val recycleviewTrending = findViewById<RecyclerView>(R.id.recycleviewTrending)
        recycleviewTrending.setNestedScrollingEnabled(false)
    }

//    ***************************************  set Style Settings ****************************************************************************************

    private fun setSettings() {
        // Shows the spinner and sets wait; every exit path must reach hideprogressbar, either
        // through handleError, the offline branch or the end of redirect.
        showProgressbar()
        //call the service
        if (cd.isConnectingToInternet()) {
            val jRequest = JSONObject()
            try {
                jRequest.put("languageId", Utils(activity!!).language_index)
                jRequest.put("packageName", packageName)
                // Sent as the constant 1, not as the screenType field read from the intent.
                jRequest.put("screenType", 1)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var body: RequestBody? = null
            try {
                val JSON = MediaType.parse("application/json; charset=utf-8")
                body = RequestBody.create(JSON, EnCryptos.Encrypt(jRequest.toString(), activity!!))

            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Adding the subscription to the composite lets onDestroy cancel it, so redirect is
            // not called after the screen is gone.
            myCompositeDisposable.add(
                mAPIService!!.settingDPRx(body!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : CustomApiObserver(), Disposable {
                        override fun onNext(res: String) {
                            super.onNext(res)
                            redirect(res)
                        }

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
            hideprogressbar()
            val message = getString(R.string.internet_error)
            showDialog(message)

        }

    }

    /**
     * The same handling serves the common, bad gateway and bad request cases: the spinner is
     * hidden and the text is shown in a dialog whose OK button finishes the activity.
     */
    private fun handleError(e: String) {
        hideprogressbar()
        showDialog(e)

    }

    fun redirect(res: String?) {
        try {
            val gson  = Gson()
            // A failed decrypt or a reply that does not match Settings throws into the generic
            // catch, which shows common_error.
            val dataModel = gson.fromJson(EnCryptos.Decrypt(res!!, activity!!), Settings::class.java)
            val editor = sharedPreferences.edit()
            // Only the exact lowercase text "null" is treated as missing. Storing a null string
            // removes the key, so a reader falls back to its own default; for example, gBanner
            // "null" removes "banner", while "NULL" would be saved as given.
            if (dataModel.ads.gBanner.equals("null", ignoreCase = false)) {
                editor.putString("banner", null)
            } else {
                editor.putString("banner", dataModel.ads.gBanner)
            }
            if (dataModel.ads.fbBanner.equals("null", ignoreCase = false)) {
                editor.putString("fbbanneradId", null)
            } else {
                editor.putString("fbbanneradId", dataModel.ads.fbBanner)
            }
            if (dataModel.ads.fbInterstitial.equals("null", ignoreCase = false)) {
                editor.putString("fbadId", null)
            } else {
                editor.putString("fbadId", dataModel.ads.fbInterstitial)
            }
            if (dataModel.ads.gInterstitial.equals("null", ignoreCase = false)) {
                editor.putString("key", null)
            } else {
                editor.putString("key", dataModel.ads.gInterstitial)
            }
            if (dataModel.ads.googleNative.equals("null", ignoreCase = false)) {
                editor.putString("nadId", null)
            } else {
                editor.putString("nadId", dataModel.ads.googleNative)
            }
            if (dataModel.ads.fbNative.equals("null", ignoreCase = false)) {
                editor.putString("fbnadId", null)
            } else {
                editor.putString("fbnadId", dataModel.ads.fbNative)
            }

            // These unboxings throw if the server omits a field. The catch below then swallows it,
            // and editor.apply() is never reached, so none of the ad settings from this response
            // are saved.
            editor.putInt("displayad", dataModel.ads.displayAd!!)
            editor.putInt("whichAdFirst", dataModel.ads.whichAdFirst!!)
            editor.putBoolean("showFacebookAd", dataModel.ads.showFacebookAd!!)
            editor.putBoolean("showGoogleAd", dataModel.ads.showGoogleAd!!)
            editor.putBoolean("visibleGoogleAd", dataModel.ads.visibleGoogleAd!!)
            editor.putBoolean("visibleFacebookAd", dataModel.ads.visibleFacebookAd!!)
            editor.apply()

            // ************************************ Init Recycler List it will basically used to load List of tags **********************************************

            val tags = dataModel.tags
            flowLayoutManager = FlowLayoutManager()
            flowLayoutManager.setAutoMeasureEnabled(true)


            // A null or empty list shows the server message. If that message is null, the !!
            // throws and the catch shows common_error instead. Either dialog finishes the activity
            // when dismissed.
            if (tags == null || tags.isEmpty()) {
                val message = dataModel.message!!
                showDialog(message)


            }

            // An empty list still gets an adapter with no items; only a null list leaves the
            // adapter null.
            trendingListAdapter = if ((tags != null)) TrendingListVAdapter(this, tags, RegisterId, screenType) else null
            val recycleviewTrending = findViewById<RecyclerView>(R.id.recycleviewTrending)
            recycleviewTrending.setHasFixedSize(true)
            recycleviewTrending.setItemAnimator(null)
            // The count check stops repeated replies from stacking one more margin decoration each
            // time.
            if (recycleviewTrending.getItemDecorationCount() == 0) {
                recycleviewTrending.removeItemDecoration(MarginItemDecorator())
                recycleviewTrending.addItemDecoration(MarginItemDecorator())
            }
            recycleviewTrending.setLayoutManager(flowLayoutManager)
            recycleviewTrending.setAdapter(trendingListAdapter)


// *************************************** Checking where from this activity started *****************************************

            if (screenType == 1 || screenType == 3) {
                // Language index 1 picks the st strings; any other index picks the H-prefixed
                // ones.
                if (Utils(activity!!).language_index != 1) {
                    findViewById<TextViewOutline>(R.id.instruction).setText(getString(R.string.Hst13))
                } else {
                    findViewById<TextViewOutline>(R.id.instruction).setText(getString(R.string.st13))
                }
                if (sharedPreferences.getBoolean("showFacebookAd", false)) {
                    GetUserData()
                } 
                else {
                    ad_frame.visibility = View.GONE
                }
            } else {
                if (Utils(activity!!).language_index != 1) {
                    findViewById<TextViewOutline>(R.id.instruction).setText(getString(R.string.Hst24))
                } else {
                    findViewById<TextViewOutline>(R.id.instruction).setText(getString(R.string.st24))
                }

                if (sharedPreferences.getBoolean("showFacebookAd", false)) {
                    GetUserData()
                } 
                else {
                    ad_frame.visibility = View.GONE
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            showDialog(getString(R.string.common_error))
        } catch (e: Exception) {
            e.printStackTrace()
            showDialog(getString(R.string.common_error))
        }
        // Runs after both success and a caught error, so the spinner never stays up once a reply
        // has been handled.
        hideprogressbar()
    }

//    ***************************************  reset the back-from-ad flag and load the ad ****************************************************************************************


     fun GetUserData() {
        // Both branches load the ad. The only difference is that a set flag is cleared first,
        // using a synchronous commit.
        isComeBackToBrowser = sharedPreferences.getBoolean("isComeBackToBrowser", false)
        if (!isComeBackToBrowser!!) {
            loadAd()
        } else {
            val editor = sharedPreferences.edit()
            editor.putBoolean("isComeBackToBrowser", false)
            editor.commit()
            loadAd()
        }
    }
//    ***************************************  load the facebook native ad ****************************************************************************************


    private fun loadAd() {
        // Nothing is loaded and the ad frame keeps its current visibility when no Facebook native
        // id is stored; this Utils is the one from the help package, not Edata.
        if (!com.ixvivio.nameartphotoeditor.help.Utils(activity).fbnadId().isNullOrEmpty()) {
            nativeAdLayout = findViewById<NativeAdLayout>(R.id.native_ad_container);
            adChoicesContainer = findViewById(R.id.ad_choices_container);
            nativeAd = NativeAd(activity, com.ixvivio.nameartphotoeditor.help.Utils(activity).fbnadId())
            nativeAd!!.setAdListener(object : NativeAdListener {
                override fun onError(ad: Ad?, adError: AdError?) {
                    ad_frame.visibility = View.GONE
                }
                override fun onAdLoaded(ad: Ad?) {
                    // The frame is made visible before the checks, so it also shows for a stale ad
                    // or a missing layout.
                    ad_frame.visibility = View.VISIBLE
                    // Ignores callbacks for any ad other than the one currently held, for example
                    // one replaced by a later loadAd.
                    if ((nativeAd == null) || (nativeAd != ad)) {
                        return
                    } 
                    else if (nativeAdLayout == null) {
                        return
                    } 
                    else {
                        //inflate ad
                        nativeAd!!.unregisterView()
                        if (adChoicesContainer != null) {
                            adOptionsView = AdOptionsView(activity, nativeAd, nativeAdLayout)
                            adChoicesContainer!!.removeAllViews()
                            // Replaces whatever choices view was there, keeping at most one at
                            // index 0.
                            adChoicesContainer!!.addView(adOptionsView, 0)
                        }
                        inflateAd(nativeAd!!, nativeAdLayout!!)
                    }
                }

                override fun onAdClicked(ad: Ad?) {
                    //do entry for ad click
                    entryPoint()
                    System.currentTimeMillis().toString()
                    val editor = sharedPreferences.edit()
                    // Committed synchronously so the flag is already stored when onResume runs on
                    // the way back from the ad.
                    editor.putBoolean("isComeBackToBrowser", true)
                    editor.commit()
                }
                override fun onLoggingImpression(ad: Ad?) {
                }
                override fun onMediaDownloaded(ad: Ad?) {
                }
            })

            nativeAd!!.loadAd()
        }
    }

// *************************************** set data to the view *****************************************

    private fun inflateAd(nativeAd: NativeAd, adView: View) {
        val adIcon = adView.findViewById<MediaView>(R.id.native_ad_icon)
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

        // Only the icon, media and call-to-action button respond to clicks; the title, body and
        // social context do not.
        val clickableViews: MutableList<View> = ArrayList<View>();
        clickableViews.add(adIcon);
        clickableViews.add(nativeAdMedia!!);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdMedia, adIcon, clickableViews);

        // Tagging marks each view with its role so the ad SDK can recognise the native components.
        NativeComponentTag.tagView(adIcon, NativeComponentTag.AD_ICON);
        NativeComponentTag.tagView(nativeAdTitle, NativeComponentTag.AD_TITLE);
        NativeComponentTag.tagView(nativeAdBody, NativeComponentTag.AD_BODY);
        NativeComponentTag.tagView(nativeAdSocialContext, NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeComponentTag.tagView(nativeAdCallToAction, NativeComponentTag.AD_CALL_TO_ACTION);
    }


    //    ***************************************  track user entry  ad ****************************************************************************************

    private fun entryPoint() {
        // The spinner is shown during reporting and is hidden once the report is answered or
        // fails.
        progressbar.setVisibility(View.VISIBLE)
        val packageName = this.packageName

        try {
            val params = JSONObject()
            params.put("regId", RegisterId)
            // adType is always 2 here, and regId is the static RegisterId from the last intent
            // that had the extras.
            params.put("adType", 2)
            params.put("packageName", packageName)
            var body: RequestBody? = null
            try {
                val JSON = MediaType.parse("application/json; charset=utf-8")
                body = RequestBody.create(JSON, EnCryptos.Encrypt(params.toString(), activity!!))

            } catch (e: Exception) {
                e.printStackTrace()
            }
            mAPIService!!.entryPoint(
                body!!
            )
                .enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        progressbar.setVisibility(View.GONE)
                        // Only HTTP 200 replies are decrypted and read; any other code just leaves
                        // the spinner hidden by the line above.
                        if (response.code() == 200) {
                            val res = response.body()!!.toString()
                            try {
                                var jObject: JSONObject? = null
                                try {
                                    // If decryption or parsing fails, jObject stays null and the
                                    // next unwrap throws into the catch below.
                                    jObject = JSONObject(EnCryptos.Decrypt(res, activity!!))
                                } catch (e: Exception) {
                                }

                                val status: Boolean?
                                status = jObject!!.getBoolean("status")
                                // Both outcomes of status hide the spinner the same way, so the
                                // reported status changes nothing on screen.
                                if (!status) {
                                    progressbar.setVisibility(View.GONE)
                                } else {
                                    progressbar.setVisibility(View.GONE)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // Network failures only hide the spinner; the click report is best effort.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        progressbar.setVisibility(View.GONE)
                    }

                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }



//    ***************************************  check is user back from ad ****************************************************************************************


    override fun onResume() {
        super.onResume()
        // The flag is true only after an ad click, or after a click on an earlier screen whose
        // flag was never cleared. Returning with it set hides the ad and ends the flow.
        if (sharedPreferences.getBoolean("isComeBackToBrowser", false)) {
            ad_frame.setVisibility(View.GONE)
            letsEndIt()
        }
    }

    fun letsEndIt() {
        // The flag is cleared before finishBackThings runs, so a later onResume does not run the
        // ending again.
        setIsbackTime()
        Config(activity!!).finishBackThings()
    }

    fun setIsbackTime() {
        val editor = sharedPreferences.edit()
        editor.putBoolean("isComeBackToBrowser", false)
        editor.commit()
    }

    override fun onBackPressed() {
        // wait is true only during the settings load, so back is swallowed until a reply, an error
        // or the offline dialog arrives.
        if(!wait!!){
            super.onBackPressed()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared activity reference and pending settings call are released on every destroy.
        activity=null
        myCompositeDisposable.clear()
        adChoicesContainer = null
        nativeAdLayout = null
        adOptionsView = null
        nativeAdMedia?.destroy()
        nativeAd?.unregisterView()
        nativeAd?.destroy()
    }

//    ***************************************  dialoge used for common use ****************************************************************************************

    fun showDialog(message: String) {
        // Uses the static activity, so it needs to run between onCreate and onDestroy.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        // The dialog cannot be cancelled by back or by an outside touch; its OK button is the only
        // way out, and that also finishes the activity.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimationn
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is shown only while the activity is alive, but its views are still filled in
        // and wired below either way.
        if (Common.isAlive(activity)) {
            dialog.show()
        }
        val txt = dialog.findViewById<AppCompatTextView>(R.id.txt)
        val txtCancel = dialog.findViewById<AppCompatTextView>(R.id.txt_cancle)
        val txt_okay = dialog.findViewById<AppCompatTextView>(R.id.txt_okay)
        val ok = getString(R.string.ok)

        txt_okay.text = ok
        txt.setText(message)

        txt_okay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
                finish()
            }
        })
    }

    fun showProgressbar() {
//        back press is ignored while the settings are loading
        wait=true
        // Swaps the card for the loading spinner. hideprogressbar reverses both views and clears
        // wait.
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        beVisible(progressBar)
        val maincard = findViewById<CardView>(R.id.maincard)
        beGone(maincard)
    }

    fun hideprogressbar() {
        wait=false
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        beGone(progressBar)
        val maincard = findViewById<CardView>(R.id.maincard)
        beVisible(maincard)
    }



//    ***************************************  used static object ****************************************************************************************

    companion object {
        /**
         * Static, so the value set from one intent stays for later instances and for entryPoint
         * until a new intent with regId replaces it.
         */
        internal var RegisterId = 0
        /**
         * Static reference to the current screen, set in onCreate and cleared in onDestroy. All
         * activity!! calls in this class depend on it being non-null.
         */
        var activity: AppCompatActivity? = null
    }
}
