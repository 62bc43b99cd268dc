/*
 * Dagger module that wires the app's HTTP stack: one builder with 30 s timeouts feeds a "default"
 * client that adds AppInterceptor and a "download" client that does not. Each client gets its own
 * Retrofit, and each Retrofit creates one service interface. Both Retrofits use the same base URL,
 * which the guohao.server system property can replace; AppModule reads the same property for
 * uploads.
 */
package com.ralvidex.guohao.di;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.DownLoadService;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.convert.GsonConverterFactory;
import com.ralvidex.guohao.support.interceptor.AppInterceptor;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Module
public class NetworkModule {

    /** System property that points the app's API and mall hosts at another server, e.g. http://127.0.0.1:8080/ */
    public static final String SERVER_PROPERTY = "guohao.server";

    /** The given host, or the server that SERVER_PROPERTY names. */
    public static String host(String own) {
        return System.getProperty(SERVER_PROPERTY, own);
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    public OkHttpClient.Builder provideOkHttpBuilder() {
        // All three limits are 30000 ms, i.e. 30 s. Each named client builds from its own copy.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS);
        return builder;
    }

    @Provides
    @Singleton
    @Named("default")
    public OkHttpClient provideDefaultOkHttpClient(OkHttpClient.Builder builder) {
        // Added to a copy, so the shared builder (and the download client) stays without it.
        return builder.build().newBuilder().addInterceptor(new AppInterceptor()).build();
    }

    @Provides
    @Singleton
    @Named("download")
    public OkHttpClient provideDownloadOkHttpClient(OkHttpClient.Builder builder) {
        // Builds straight from the shared builder, so this client carries only the three 30 s
        // timeouts and none of the interceptors the default client gets.
        return builder.build();
    }

    @Provides
    @Singleton
    @Named("default")
    public Retrofit provideDefaultRetrofit(@Named("default") OkHttpClient okHttpClient) {
        return buildRetrofit(okHttpClient);
    }

    @Provides
    @Singleton
    @Named("download")
    public Retrofit provideDownloadRetrofit(@Named("download") OkHttpClient okHttpClient) {
        return buildRetrofit(okHttpClient);
    }

    @Provides
    @Singleton
    public HttpService provideHttpService(@Named("default") Retrofit retrofit) {
        return retrofit.create(HttpService.class);
    }

    @Provides
    @Singleton
    public DownLoadService provideDownLoadService(@Named("download") Retrofit retrofit) {
        return retrofit.create(DownLoadService.class);
    }

    /**
     * The base URL is read each time this runs, once per Retrofit. Retrofit requires it to end in
     * "/", as both the default host and the example property value do.
     */
    private Retrofit buildRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(host("https://dev.app-server.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }
}
