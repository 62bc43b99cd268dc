package com.ralvidex.guohao.support.interceptor;

import android.text.TextUtils;

import com.ralvidex.guohao.bean.BindUserInfoBean;
import com.ralvidex.guohao.ui.session.UserCache;

import h.e.a.h_2;

import java.io.IOException;
import java.util.List;

import o.b0;
import o.c0;
import o.i0;
import o.k0;

public class AppInterceptor implements c0 {

    /**
     * Adds GH-UID and GH-TOKEN headers. A stored "ThirdUser" bean wins over UserCache, and values
     * from the two are never mixed.
     */
    private i0 processRequest(i0 request) {
        i0.a builder = request.h();
        UserCache userCache = UserCache.getInstance();

        BindUserInfoBean bean = (BindUserInfoBean) h_2.g("ThirdUser");
        if (bean != null) {
            builder.a("GH-UID", String.valueOf(bean.getId()));
            builder.a("GH-TOKEN", bean.getToken());
        } else {
            // -1 means no user id, so the header is left out rather than sent as "-1".
            if (userCache.getUserId() != -1) {
                builder.a("GH-UID", String.valueOf(userCache.getUserId()));
            }
            // An empty or null token is left out rather than sent as an empty header.
            if (!TextUtils.isEmpty(userCache.getToken())) {
                builder.a("GH-TOKEN", userCache.getToken());
            }
        }
        return builder.b();
    }

    @Override
    public k0 intercept(c0.a chain) throws IOException {
        // 处理请求
        i0 request = chain.request();
        i0 rr = this.processRequest(request);
        b0 oldUrl = rr.k();

        i0.a builder = rr.h();
        List<String> names = rr.d("url_name");
        if ((names != null) && (names.size() > 0)) {
            // 按 url_name 请求头切换目标主机
            builder.n("url_name");
            String name = names.get(0);
            b0 url = null;
            if ("baidu".equals(name)) {
                // The "baidu" target gets no session headers, so both are stripped from its copy.
                builder.n("GH-UID");
                builder.n("GH-TOKEN");
                url = b0.u("http://api.map.baidu.com/");
            } else if ("shangcheng".equals(name)) {
                url = b0.u("https://www.mall.example/");
            } else if ("normal".equals(name)) {
                url = b0.u("https://dev.api.example/");
            } else {
                // An unknown tag keeps the original host; the tag header is still removed.
                url = oldUrl;
            }

            // The old address is rebuilt with three parts taken from the target; its other parts
            // stay as they were.
            b0 request1 = oldUrl.s().H(url.P()).q(url.p()).x(url.E()).h();
            k0 response = chain.f(builder.s(request1).b());
            return this.processResponse(response);
        } else {
            k0 response = chain.f(rr);
            return this.processResponse(response);
        }
    }

    private k0 processResponse(k0 response) {
        //处理响应
        return response;
    }

}
