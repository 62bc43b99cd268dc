package com.ralvidex.guohao.di;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.DownLoadService;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.convert.GsonConverterFactory;
import com.ralvidex.guohao.support.interceptor.AppInterceptor;

import h.d.b.a.a.g_2;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import o.f0;

import retrofit2.Retrofit;

@i.h_2
public class NetworkModule {

    @i.i_2
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @i.i_2
    @Singleton
    public f0.b provideOkHttpBuilder() {
        // All three limits are 30000 ms, i.e. 30 s. This one builder object is what both named
        // client providers below receive.
        f0.b builder = new f0.b()
                .i(30000L, TimeUnit.MILLISECONDS)
                .I(30000L, TimeUnit.MILLISECONDS)
                .C(30000L, TimeUnit.MILLISECONDS);
        return builder;
    }

    @i.i_2
    @Singleton
    @Named("default")
    public f0 provideDefaultOkHttpClient(f0.b builder) {
        // This a() call is made on the same builder that provideDownloadOkHttpClient receives, so
        // it carries over to the download client whenever that client is built afterwards.
        builder.a(new AppInterceptor());
        return builder.d();
    }

    @i.i_2
    @Singleton
    @Named("download")
    public f0 provideDownloadOkHttpClient(f0.b builder) {
        // Builds from the shared builder without changing it here.
        return builder.d();
    }

    @i.i_2
    @Singleton
    @Named("default")
    public Retrofit provideDefaultRetrofit(@Named("default") f0 okHttpClient) {
        return buildRetrofit(okHttpClient);
    }

    @i.i_2
    @Singleton
    @Named("download")
    public Retrofit provideDownloadRetrofit(@Named("download") f0 okHttpClient) {
        return buildRetrofit(okHttpClient);
    }

    @i.i_2
    @Singleton
    public HttpService provideHttpService(@Named("default") Retrofit retrofit) {
        return retrofit.create(HttpService.class);
    }

    @i.i_2
    @Singleton
    public DownLoadService provideDownLoadService(@Named("download") Retrofit retrofit) {
        return retrofit.create(DownLoadService.class);
    }

    /**
     * The two named Retrofits differ only in the client; the base URL, call adapter and converter
     * are the same for both.
     */
    private Retrofit buildRetrofit(f0 client) {
        return new Retrofit.Builder()
                .baseUrl("https://dev.app-server.example/")
                .addCallAdapterFactory(g_2.a())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }
}
