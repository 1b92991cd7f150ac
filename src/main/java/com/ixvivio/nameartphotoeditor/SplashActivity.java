/*
 * Shows a splash screen and decides how the app starts from connectivity and a stored status flag.
 * When online and the flag is false, getAdmobData asks an API for this package's ad settings,
 * decrypts the body with Crypto, parses it as JSON and writes the ad ids and counters into the
 * private preferences file. When the flag is already true, no request is made. Every online
 * outcome, success or failure, ends by opening Start_Activity after 3000 ms and finishing this
 * activity; each failure first stores the same defaults. Offline, a dialog is shown instead and
 * its button closes the activity.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvivio.nameartphotoeditor.help.ConnectionDetector;
import com.ixvivio.nameartphotoeditor.help.Crypto;
import com.ixvivio.nameartphotoeditor.retrofit.ApiInterface;
import com.ixvivio.nameartphotoeditor.retrofit.ApiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Connectivity as measured once in onCreate; getAdmobData checks again before sending its
     * request.
     */
    boolean isInternetPresent;
    ConnectionDetector cd;
    AppCompatActivity activity;
    private ApiInterface mAPIService;
    Call<String> call;
    /**
     * Name of the private preferences file in which the ad settings below are stored.
     */
    public static final String mypreference = "myprefadmob";
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
        // Online: the stored status flag decides whether to fetch. It becomes true only after a
        // reply whose status is true, so later launches skip the request and reuse the stored ids.
        if (isInternetPresent) {
            if (!sharedpreferences.getBoolean("status", false)) {
                getAdmobData();
            } else {
                // Each route to Start_Activity waits 3000 ms with the splash layout showing, then
                // finishes this activity so Back does not return to it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent mainIntent = new Intent(SplashActivity.this, Start_Activity.class);
                        SplashActivity.this.startActivity(mainIntent);
                        SplashActivity.this.finish();
                    }
                }, 3000);

            }

        } else {
            // Offline: the dialog cannot be dismissed by Back or an outside touch; its Okay button
            // cancels it and finishes the activity, so Start_Activity is never opened from here.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("No Internet");

            builder.setMessage("No internet connection. Please check your internet settings.");

            // add the button
            builder.setCancelable(false);
            builder.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    finish();
                }
            });


            // create and show the alert dialog
            AlertDialog dialog = builder.create();
            dialog.show();

        }
    }
    /**
     * Requests the ad settings, saves them and then opens Start_Activity; every failure path (no
     * connection, non-200 code, bad reply, network error) saves the same defaults instead and
     * still opens Start_Activity.
     */
    private void getAdmobData() {
        if (cd.isConnectingToInternet()) {
            // The package name is the request key; the reply body is an encrypted string that goes
            // through Crypto.Decrypt before JSON parsing.
            call = mAPIService.GetAdmobData(getPackageName());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only HTTP 200 is parsed; any other code goes to the defaults branch below.
                    if (response.code() == 200) {
                        String res = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(Crypto.Decrypt(activity, res));
                            boolean status;
                            status = jsonObject.getBoolean("status");
                             if (status) {
                                JSONObject object = jsonObject.getJSONObject("ads");
                                boolean admobstatus;
                                String gBanner, gInterstitial, googleNative;
                                String fbBanner, fbInterstitial, fbNative;
                                int displayAd, whichadfirst;
                                // Reads the top-level status again, which is true inside this
                                // branch, so true is what gets stored.
                                admobstatus = jsonObject.getBoolean("status");
                                gBanner = object.getString("gBanner");
                                gInterstitial = object.getString("gInterstitial");
                                googleNative = object.getString("googleNative");
                                fbBanner = object.getString("fbBanner");
                                fbInterstitial = object.getString("fbInterstitial");
                                fbNative = object.getString("fbNative");
                                displayAd = object.getInt("displayAd");
                                whichadfirst = object.getInt("whichAdFirst");
                                // Fields of the ads object are saved under other preference names,
                                // e.g. gInterstitial as Full_Ad_Id and googleNative as nadId. A
                                // missing field throws JSONException before anything is written.
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putBoolean("status", admobstatus);
                                editor.putString("Banner_Ad_Id", gBanner);
                                editor.putString("Full_Ad_Id", gInterstitial);
                                editor.putString("nadId", googleNative);
                                editor.putString("FBBanner_Ad_Id", fbBanner);
                                editor.putString("FBFull_Ad_Id", fbInterstitial);
                                editor.putString("fbnadId", fbNative);
                                editor.putInt("displayad", displayAd);
                                editor.putInt("whichAdFirst", whichadfirst);
                                // commit writes synchronously, so the values are on disk before
                                // Start_Activity is opened.
                                editor.commit();
                                 new Handler().postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         Intent mainIntent = new Intent(SplashActivity.this, Start_Activity.class);
                                         SplashActivity.this.startActivity(mainIntent);
                                         SplashActivity.this.finish();
                                     }
                                 }, 3000);
                            } else {
                                 // A reply with status false stores the defaults: status false,
                                 // every ad id null (SharedPreferences removes a key put with
                                 // null), displayad 3 and whichAdFirst 2.
                                 SharedPreferences.Editor editor = sharedpreferences.edit();
                                 editor.putBoolean("status", false);
                                 editor.putString("Banner_Ad_Id", null);
                                 editor.putString("Full_Ad_Id", null);
                                 editor.putString("nadId", null);
                                 editor.putString("FBBanner_Ad_Id", null);
                                 editor.putString("FBFull_Ad_Id", null);
                                 editor.putString("fbnadId", null);
                                 editor.putInt("displayad", 3);
                                 editor.putInt("whichAdFirst", 2);
                                 editor.commit();
                                 new Handler().postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         Intent mainIntent = new Intent(SplashActivity.this, Start_Activity.class);
                                         SplashActivity.this.startActivity(mainIntent);
                                         SplashActivity.this.finish();
                                     }
                                 }, 3000);
                            }
                        } catch (JSONException e) {
                            // A JSON, package or decrypt failure is handled like a failed fetch:
                            // the defaults are stored and home opens after the delay.
                            e.printStackTrace();
                            onFailure(call, e);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    } else {
                        // Non-200 responses store the same defaults and still open Start_Activity
                        // after the delay.
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("status", false);
                        editor.putString("Banner_Ad_Id", null);
                        editor.putString("Full_Ad_Id", null);
                        editor.putString("nadId", null);
                        editor.putString("FBBanner_Ad_Id", null);
                        editor.putString("FBFull_Ad_Id", null);
                        editor.putString("fbnadId", null);
                        editor.putInt("displayad", 3);
                        editor.putInt("whichAdFirst", 2);
                        editor.commit();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent mainIntent = new Intent(SplashActivity.this, Start_Activity.class);
                                SplashActivity.this.startActivity(mainIntent);
                                SplashActivity.this.finish();
                            }
                        }, 3000);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    // Network errors, and exceptions passed in from the catch blocks above, store
                    // the defaults; because status is saved as false, the next launch fetches
                    // again.
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putBoolean("status", false);
                    editor.putString("Banner_Ad_Id", null);
                    editor.putString("Full_Ad_Id", null);
                    editor.putString("nadId", null);
                    editor.putString("FBBanner_Ad_Id", null);
                    editor.putString("FBFull_Ad_Id", null);
                    editor.putString("fbnadId", null);
                    editor.putInt("displayad", 3);
                    editor.putInt("whichAdFirst", 2);
                    editor.commit();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent mainIntent = new Intent(SplashActivity.this, Start_Activity.class);
                            SplashActivity.this.startActivity(mainIntent);
                            SplashActivity.this.finish();
                        }
                    }, 3000);

                }
            });
        } else {
            // If the connection dropped before the request, defaults are stored and home opens
            // after the delay.
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean("status", false);
            editor.putString("Banner_Ad_Id", null);
            editor.putString("Full_Ad_Id", null);
            editor.putString("nadId", null);
            editor.putString("FBBanner_Ad_Id", null);
            editor.putString("FBFull_Ad_Id", null);
            editor.putString("fbnadId", null);
            editor.putInt("displayad", 3);
            editor.putInt("whichAdFirst", 2);
            editor.commit();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(SplashActivity.this, Start_Activity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.finish();
                }
            }, 3000);
        }
    }
}
