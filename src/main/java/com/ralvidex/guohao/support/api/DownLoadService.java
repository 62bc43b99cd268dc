/*
 * Retrofit endpoint that GETs a caller-supplied URL or path unencoded and emits the raw response
 * body.
 */
package com.ralvidex.guohao.support.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DownLoadService {

    @GET("{url}")
    Observable<ResponseBody> downloadFile(@Path(encoded = true, value = "url") String url);
}
