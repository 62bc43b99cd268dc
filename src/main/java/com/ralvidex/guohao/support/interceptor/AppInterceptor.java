/*
 * OkHttp interceptor that adds auth headers to each outgoing request and can send it to another
 * host. processRequest adds the user id and token headers, preferring a third-party user bean read
 * from Hawk over the session cache. intercept then looks for a url_name routing header, strips it,
 * and rewrites only the scheme, host and port of the URL. processResponse passes the response
 * through unchanged.
 */
package com.ralvidex.guohao.support.interceptor;

import android.text.TextUtils;

import com.ralvidex.guohao.bean.BindUserInfoBean;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.ui.session.UserCache;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppInterceptor implements Interceptor {

    private Request processRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        UserCache userCache = UserCache.getInstance();

        // A stored third-party binding wins outright; the session cache is consulted only when no
        // binding exists.
        BindUserInfoBean bean = (BindUserInfoBean) Hawk.get("ThirdUser");
        if (bean != null) {
            builder.addHeader("GH-UID", String.valueOf(bean.getId()));
            builder.addHeader("GH-TOKEN", bean.getToken());
        } else {
            // An id of -1 marks a missing id, so no GH-UID header is sent then.
            if (userCache.getId() != -1) {
                builder.addHeader("GH-UID", String.valueOf(userCache.getId()));
            }
            if (!TextUtils.isEmpty(userCache.getToken())) {
                builder.addHeader("GH-TOKEN", userCache.getToken());
            }
        }
        return builder.build();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 处理请求
        Request request = chain.request();
        Request rr = this.processRequest(request);
        HttpUrl oldUrl = rr.url();

        Request.Builder builder = rr.newBuilder();
        List<String> names = rr.headers("url_name");
        if ((names != null) && (names.size() > 0)) {
            // 按 url_name 请求头切换目标主机
            builder.removeHeader("url_name");
            // Only the first url_name value decides the route.
            String name = names.get(0);
            HttpUrl url = null;
            if ("baidu".equals(name)) {
                // The external map API gets no user credentials, so both auth headers are dropped
                // before the host is switched.
                builder.removeHeader("GH-UID");
                builder.removeHeader("GH-TOKEN");
                url = HttpUrl.get("http://api.map.baidu.com/");
            } else if ("shangcheng".equals(name)) {
                url = HttpUrl.get(NetworkModule.host("https://www.mall.example/"));
            } else if ("normal".equals(name)) {
                url = HttpUrl.get(NetworkModule.host("https://dev.api.example/"));
            } else {
                // An unknown name keeps the original host, but the routing header has still been
                // stripped.
                url = oldUrl;
            }

            // For example, a request to the dev host's /user/info tagged shangcheng keeps
            // /user/info and its query, and takes only the scheme, host and port from the mall
            // base.
            HttpUrl request1 = oldUrl.newBuilder().scheme(url.scheme()).host(url.host()).port(url.port()).build();
            Response response = chain.proceed(builder.url(request1).build());
            return this.processResponse(response);
        } else {
            Response response = chain.proceed(rr);
            return this.processResponse(response);
        }
    }

    private Response processResponse(Response response) {
        //处理响应
        return response;
    }

}
