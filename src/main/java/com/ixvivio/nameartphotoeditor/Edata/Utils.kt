/*
 * Wraps one private SharedPreferences file with typed accessors for counters, a language index, ad
 * unit IDs and ad-visibility flags. Six ad kinds each have a pair of methods that share stored
 * timestamps. The setLastTime* method records a click, and two clicks recorded less than
 * clickWindow apart store a block time. The matching checkTime* method then returns false until
 * fixtime has passed since that block time. fId and fbadId call checkTimeI and checkTimeIf before
 * returning their IDs, so they yield null while a block is active.
 */
package com.ixvivio.nameartphotoeditor.Edata

import android.content.Context
import android.content.SharedPreferences

import com.ixvivio.nameartphotoeditor.Edata.help.CRptAESHelper
import com.ixvivio.nameartphotoeditor.Edata.help.Common
import com.ixvivio.nameartphotoeditor.Edata.help.InitFV

import java.util.Random

class Utils {
    /**
     * The file name is read from Common once per instance, and every key used below lives in that
     * one file.
     */
    internal var pref_name = Common.pref_name
    internal var mcontext: Context
    /**
     * Opened once in the constructor. Each accessor reads it on every call rather than caching, so
     * a value stored by a setter is seen by the next read.
     */
    internal var myPr: SharedPreferences
    /**
     * Length of a block in milliseconds: 18,000,000 ms is five hours, measured from the stored
     * block time by every checkTime* method.
     */
    internal var fixtime = 18000000L
    /**
     * Two clicks recorded by a setLastTime* method less than 1,200,000 ms (20 minutes) apart start
     * a block. A larger gap only restarts the window.
     */
    internal var clickWindow = 1200000L



    /**
     * MODE_PRIVATE keeps the file private to this app. The context is also kept for
     * getOriginalURL.
     */
    constructor(mcontext: Context) {
        this.mcontext = mcontext
        myPr = this.mcontext.getSharedPreferences(pref_name, Context.MODE_PRIVATE)
    }

    /**
     * Missing keys read as 0 for countLimit, actionTypeCode and videoCount.
     */
    var countLimit: Int
        get() = myPr.getInt("countLimit", 0)
        set(countLm) {
            myPr.edit().putInt("countLimit", countLm).apply()
        }

    var actionTypeCode: Int
        get() = myPr.getInt("ActionType", 0)
        set(action_code) {
            myPr.edit().putInt("ActionType", action_code).apply()
        }
    var videoCount: Int
        get() = myPr.getInt("videoCount", 0)
        set(count) {
            myPr.edit().putInt("videoCount", count).apply()
        }

    /**
     * Writes 0 to the same "videoCount" key that the videoCount property uses, so it has the same
     * effect as setting videoCount = 0.
     */
    fun videoCountt() {
        var editor = myPr.edit()
        editor.putInt("videoCount", 0)
        editor.apply()
    }

    /**
     * Returns a uniform value from 1 to the stored "randnum" inclusive; with the default 2,
     * nextInt(2) + 1 gives 1 or 2. A stored value below 1 gives nextInt a bound of zero or less,
     * which throws IllegalArgumentException. A new Random is built on each read.
     */
    val randomNum: Int
        get() {
            val min = 1
            val max = randomNum()
            val random = Random()
            return random.nextInt(max - min + 1) + min
        }
    /**
     * Defaults to 1 when nothing is stored, unlike the counters above.
     */
    var language_index: Int
        get() = myPr.getInt("language_index", 1)
        set(languageIndex) {
            myPr.edit().putInt("language_index", languageIndex).apply()
        }

    /**
     * This stored value defaults to 1 and is separate from the clickWindow constant used by the
     * click windows.
     */
    var intervalTime: Int
        get() = myPr.getInt("intervalTime", 1)
        set(interval) {
            myPr.edit().putInt("intervalTime", interval).apply()
        }

    /**
     * Upper bound used by the randomNum property, 2 when nothing is stored.
     */
    fun randomNum(): Int {
        return myPr.getInt("randnum", 2)
    }

    /**
     * Both visibility flags default to false, so they read as off until true is stored under these
     * keys.
     */
    fun getvisibleGoogleAd(): Boolean {
        return myPr.getBoolean("visibleGoogleAd", false)
    }

    fun getvisibleFacebookAd(): Boolean {
        return myPr.getBoolean("visibleFacebookAd", false)
    }

    /**
     * Returns the stored banner ID or null. The null check and second read give the same result as
     * a single getString.
     */
    fun bId(): String? {
        return if (myPr.getString("banner", null) != null) {
            myPr.getString("banner", null)
        } else null
    }

    /**
     * Returns null while checkTimeI reports a block, and otherwise the stored "key" value, or null
     * when it is absent. Calling it can clear an expired block as a side effect of checkTimeI.
     */
    fun fId(): String? {
        return if (checkTimeI()) {
            if (myPr.getString("key", null) != null) myPr.getString("key", null) else null
        } else null
    }

    /**
     * Same pattern as fId, gated by checkTimeIf and the "last_clkTimef" keys.
     */
    fun fbadId(): String? {
        return if (checkTimeIf()) {
            if (myPr.getString("fbadId", null) != null) myPr.getString("fbadId", null) else null
        } else null
    }

    /**
     * Not gated by any checkTime* method, so the stored ID is returned whatever the block state.
     */
    fun fbbanneradId(): String? {
        return if (myPr.getString("fbbanneradId", null) != null) myPr.getString("fbbanneradId", null) else null
    }

    fun nadId(): String? {
        return if (myPr.getString("nadId", null) != null) myPr.getString("nadId", null) else null
    }

    fun fbnadId(): String? {
        return if (myPr.getString("fbnadId", null) != null) myPr.getString("fbnadId", null) else null
    }


    /**
     * Returns false only while a block is active: last_clkTime is set and no more than fixtime ms
     * have passed since it. With nothing stored, lastTime is 0, so the difference is the whole
     * epoch time and the result is true. Each true result rewrites last_clkTime to 0, which makes
     * an expired block forgotten. Example: block stored at T, a call at T + 4 h gives false, and a
     * call at T + 5 h + 1 ms gives true and clears it.
     */
    fun checkTimeI(): Boolean {
        var lastTime = myPr.getLong("last_clkTime", 0)
        var difference = System.currentTimeMillis() - lastTime
        if (difference != 0L && difference <= fixtime)
            return false
        else
        {
            var editor = myPr.edit()
            editor.putLong("last_clkTime", 0)
            editor.apply()
            return true
        } }  fun setLastTime() {
        // Records one click for checkTimeI. With no first click stored, now becomes the first.
        // Otherwise now is stored as the second and both are read back. A gap under clickWindow
        // stores now as last_clkTime and clears both clicks; a larger gap makes now the new first
        // click. Example: clicks at 10:00 and 10:15 differ by 900,000 ms < 1,200,000, so
        // checkTimeI returns false until 15:15.
        if (myPr.getLong("last_clkTimeFirst", 0) > 0) {
            val editor = myPr.edit()
            editor.putLong("last_clkTimeSecond", System.currentTimeMillis())
            // commit writes before returning, so the read-back on the next line sees the
            // second-click time.
            editor.commit()
            var difference = myPr.getLong("last_clkTimeSecond", 0) - myPr.getLong(
                "last_clkTimeFirst", 0)
            if (difference < clickWindow)
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTime", System.currentTimeMillis())
                editor.putLong("last_clkTimeSecond", 0)
                editor.putLong("last_clkTimeFirst", 0)
                editor.apply()
            }
            else
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTimeSecond", 0)
                editor.putLong("last_clkTimeFirst", System.currentTimeMillis())
                editor.apply()
            }
        }
        else
        {
            val editor = myPr.edit()
            editor.putLong("last_clkTimeFirst", System.currentTimeMillis())
            editor.apply()
        }
    }

    /**
     * Same rule as checkTimeI, applied to "last_clkTimef" as set by setLastTimef. It gates fbadId.
     */
    fun checkTimeIf(): Boolean {
        var lastTime = myPr.getLong("last_clkTimef", 0)
        var difference = System.currentTimeMillis() - lastTime
        if (difference != 0L && difference <= fixtime)
            return false
        else
        {
            var editor = myPr.edit()
            editor.putLong("last_clkTimef", 0)
            editor.apply()
            return true
        }
    }

    /**
     * Mirrors setLastTime on the last_clkTimef* keys, so two close clicks start the block that
     * checkTimeIf reports.
     */
    fun setLastTimef() {
        if (myPr.getLong("last_clkTimefFirst", 0) > 0) {
            val editor = myPr.edit()
            editor.putLong("last_clkTimefSecond", System.currentTimeMillis())
            editor.commit()
            var difference = myPr.getLong("last_clkTimefSecond", 0) - myPr.getLong(
                "last_clkTimefFirst",
                0
            )
            if (difference < clickWindow)
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTimef", System.currentTimeMillis())
                editor.putLong("last_clkTimefSecond", 0)
                editor.putLong("last_clkTimefFirst", 0)
                editor.apply()
            }
            else
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTimefSecond", 0)
                editor.putLong("last_clkTimefFirst", System.currentTimeMillis())
                editor.apply()
            }
        }
        else
        {
            val editor = myPr.edit()
            editor.putLong("last_clkTimefFirst", System.currentTimeMillis())
            editor.apply()
        }
    }  fun checkTimeB(): Boolean {
        // checkTimeB applies the checkTimeI rule to "last_clkTimeB", which setLastTimeB sets. bId
        // does not call it.
        var lastTime = myPr.getLong("last_clkTimeB", 0)
        var difference = System.currentTimeMillis() - lastTime
        if (difference != 0L && difference <= fixtime)
            return false
        else
        {
            var editor = myPr.edit()
            editor.putLong("last_clkTimeB", 0)
            editor.apply()
            return true
        }
    }

   /**
    * Mirrors setLastTime on the last_clkTimeB* keys, feeding checkTimeB.
    */
   fun setLastTimeB() {
        if (myPr.getLong("last_clkTimeBFirst", 0) > 0) {
            val editor = myPr.edit()
            editor.putLong("last_clkTimeBSecond", System.currentTimeMillis())
            editor.commit()
            var difference = myPr.getLong("last_clkTimeBSecond", 0) - myPr.getLong(
                "last_clkTimeBFirst", 0)
            if (difference < clickWindow)
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTimeB", System.currentTimeMillis())
                editor.putLong("last_clkTimeBSecond", 0)
                editor.putLong("last_clkTimeBFirst", 0)
                editor.apply()
            }
            else
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTimeBSecond", 0)
                editor.putLong("last_clkTimeBFirst", System.currentTimeMillis())
                editor.apply()
            }
        }
        else
        {
            val editor = myPr.edit()
            editor.putLong("last_clkTimeBFirst", System.currentTimeMillis())
            editor.apply()
        }
    }

    /**
     * Same rule as checkTimeI, applied to "last_clkTimeBf" as set by setLastTimeBf.
     */
    fun checkTimeBf(): Boolean {
        var lastTime = myPr.getLong("last_clkTimeBf", 0)
        var difference = System.currentTimeMillis() - lastTime
        if (difference != 0L && difference <= fixtime)
            return false
        else
        {
            var editor = myPr.edit()
            editor.putLong("last_clkTimeBf", 0)
            editor.apply()
            return true
        }
    }

    /**
     * Mirrors setLastTime on the last_clkTimeBf* keys, feeding checkTimeBf.
     */
    fun setLastTimeBf() {
        if (myPr.getLong("last_clkTimeBfFirst", 0) > 0) {
            val editor = myPr.edit()
            editor.putLong("last_clkTimeBfSecond", System.currentTimeMillis())
            editor.commit()
            var difference = myPr.getLong("last_clkTimeBfSecond", 0) - myPr.getLong(
                "last_clkTimeBfFirst",
                0
            )
            if (difference < clickWindow)
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTimeBf", System.currentTimeMillis())
                editor.putLong("last_clkTimeBfSecond", 0)
                editor.putLong("last_clkTimeBfFirst", 0)
                editor.apply()
            }
            else
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTimeBfSecond", 0)
                editor.putLong("last_clkTimeBfFirst", System.currentTimeMillis())
                editor.apply()
            }
        }
        else
        {
            val editor = myPr.edit()
            editor.putLong("last_clkTimeBfFirst", System.currentTimeMillis())
            editor.apply()
        }
    }

    /**
     * Same rule as checkTimeI, applied to "last_clkTimeGNative" as set by setLastTimeGNative.
     */
    fun checkTimeGNative(): Boolean {
        var lastTime = myPr.getLong("last_clkTimeGNative", 0)
        var difference = System.currentTimeMillis() - lastTime
        if (difference != 0L && difference <= fixtime)
            return false
        else
        {
            var editor = myPr.edit()
            editor.putLong("last_clkTimeGNative", 0)
            editor.apply()
            return true
        }
    }

    /**
     * Mirrors setLastTime on the last_clkTimeGNative* keys, feeding checkTimeGNative.
     */
    fun setLastTimeGNative() {
        if (myPr.getLong("last_clkTimeGNativeFirst", 0) > 0) {
            val editor = myPr.edit()
            editor.putLong("last_clkTimeGNativeSecond", System.currentTimeMillis())
            // apply precedes the read-back here. SharedPreferences.apply updates the in-memory
            // values at once, so the difference below still sees the new second time.
            editor.apply()
            var difference =
                myPr.getLong("last_clkTimeGNativeSecond", 0) - myPr.getLong("last_clkTimeGNativeFirst", 0)
            if (difference < clickWindow)
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTimeGNative", System.currentTimeMillis())
                editor.putLong("last_clkTimeGNativeSecond", 0)
                editor.putLong("last_clkTimeGNativeFirst", 0)
                editor.apply()
            }
            else
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTimeGNativeSecond", 0)
                editor.putLong("last_clkTimeGNativeFirst", System.currentTimeMillis())
                editor.apply()
            }
        }
        else
        {
            val editor = myPr.edit()
            editor.putLong("last_clkTimeGNativeFirst", System.currentTimeMillis())
            editor.apply()
        }
    }

    /**
     * Defaults to false. The flag is written by setnClicked.
     */
    fun getnClicked(): Boolean {
        return myPr.getBoolean("nClicked", false)
    }

    /**
     * Same rule as checkTimeI, applied to "last_clkTimeFBNative" as set by setLastTimeFBNative.
     */
    fun checkTimeFBNative(): Boolean {
        var lastTime = myPr.getLong("last_clkTimeFBNative", 0)
        var difference = System.currentTimeMillis() - lastTime
        if (difference != 0L && difference <= fixtime)
            return false
        else
        {
            var editor = myPr.edit()
            editor.putLong("last_clkTimeFBNative", 0)
            editor.apply()
            return true
        }
    }

    /**
     * Mirrors setLastTime on the last_clkTimeFBNative* keys, feeding checkTimeFBNative.
     */
    fun setLastTimeFBNative() {
        if (myPr.getLong("last_clkTimeFBNativeFirst", 0) > 0) {
            val editor = myPr.edit()
            editor.putLong("last_clkTimeFBNativeSecond", System.currentTimeMillis())
            // As in setLastTimeGNative, apply already updates the in-memory value read on the next
            // line.
            editor.apply()
            var difference =
                myPr.getLong("last_clkTimeFBNativeSecond", 0) - myPr.getLong("last_clkTimeFBNativeFirst", 0)
            if (difference < clickWindow)
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTimeFBNative", System.currentTimeMillis())
                editor.putLong("last_clkTimeFBNativeSecond", 0)
                editor.putLong("last_clkTimeFBNativeFirst", 0)
                editor.apply()
            }
            else
            {
                val editor = myPr.edit()
                editor.putLong("last_clkTimeFBNativeSecond", 0)
                editor.putLong("last_clkTimeFBNativeFirst", System.currentTimeMillis())
                editor.apply()
            }
        }
        else
        {
            val editor = myPr.edit()
            editor.putLong("last_clkTimeFBNativeFirst", System.currentTimeMillis())
            editor.apply()
        }
    }

    /**
     * Stores the flag that getnClicked returns.
     */
    fun setnClicked(isclicked: Boolean) {
        val editor = myPr.edit()
        editor.putBoolean("nClicked", isclicked)
        editor.apply()
    }

    /**
     * Passes the text to CRptAESHelper.decrypt together with the value from InitFV(mcontext).k().
     * Any exception thrown there is swallowed, and null is returned.
     */
    private fun getOriginalURL(url: String?): String? {
        try {
            return CRptAESHelper.decrypt(InitFV(mcontext).k(), url)
        } catch (e: Exception) {
        }
        return null
    }

}

/**
 * Function-style access to language_index, which returns 1 when nothing is stored.
 */
fun Utils.getLanguage_index(): Int = language_index
