package com.ralvidex.guohao.support.api;

import j.a.b0;

import o.l0;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DownLoadService {

    /**
     * encoded = true passes the url through unescaped, so slashes and query strings in it are kept
     * as given.
     */
    @GET("{url}")
    b0 <l0> downloadFile(@Path(encoded = true, value = "url") String url);
}
