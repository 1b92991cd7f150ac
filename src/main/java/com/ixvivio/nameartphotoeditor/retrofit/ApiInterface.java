package com.ixvivio.nameartphotoeditor.retrofit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The ad-config server: its answer is encoded as help.Crypto decodes.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("admob")
    Call<String> GetAdmobData(@Field("packageName") String packageName);
}
