/*
 * Declares a single Retrofit GET on the relative path json, parsed into ResponseFinger.
 */
package com.norrevel.pestwareapp.api;

import com.norrevel.pestwareapp.api.response.ResponseFinger;

import retrofit2.Call;
import retrofit2.http.GET;

public interface FingerApi {
    @GET("json")
    Call<ResponseFinger> getDataFinger();

}
