package com.ixvivio.nameartphotoeditor.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvivio.nameartphotoeditor.R;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the ad-config service; its base URL is the string resource ad_config_url.
 */
public class ApiUtils {

    public static ApiInterface getAPIService(Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.ad_config_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                // callbacks run on the main thread, where the callers use new Handler()
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build()
                .create(ApiInterface.class);
    }
}
