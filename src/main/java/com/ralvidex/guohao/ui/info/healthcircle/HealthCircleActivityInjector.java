/*
 * Dagger members injector for HealthCircleActivity. It holds four providers: HTTP service, user
 * cache, Gson and the upload manager. injectMembers takes one value from each provider and passes
 * it to a static helper, which writes it into a field of the activity. The helpers are public and
 * static, so a field can also be set directly without a provider.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthCircleActivityInjector implements MembersInjector<HealthCircleActivity> {
    private final Provider<HttpService> httpServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<UploadManager> uploadManagerProvider;
    private final Provider<UserCache> cacheProvider;

    /**
     * The parameter order is HTTP service, cache, Gson, upload manager, which differs from the
     * order the fields are declared in. Callers of create must pass arguments in this parameter
     * order.
     */
    public HealthCircleActivityInjector(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider, Provider<Gson> gsonProvider, Provider<UploadManager> uploadManagerProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.cacheProvider = cacheProvider;
        this.gsonProvider = gsonProvider;
        this.uploadManagerProvider = uploadManagerProvider;
    }

    public static MembersInjector<HealthCircleActivity> create(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider, Provider<Gson> gsonProvider, Provider<UploadManager> uploadManagerProvider) {
        return new HealthCircleActivityInjector(httpServiceProvider, cacheProvider, gsonProvider, uploadManagerProvider);
    }

    @Override
    public void injectMembers(HealthCircleActivity instance) {
        HealthCircleActivityInjector.injectHttpService(instance, httpServiceProvider.get());
        HealthCircleActivityInjector.injectCache(instance, cacheProvider.get());
        HealthCircleActivityInjector.injectGson(instance, gsonProvider.get());
        HealthCircleActivityInjector.injectUploadManager(instance, uploadManagerProvider.get());
    }

    public static void injectGson(HealthCircleActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectHttpService(HealthCircleActivity instance, HttpService apiService) {
        instance.httpService = apiService;
    }

    public static void injectUploadManager(HealthCircleActivity instance, UploadManager uploadManager) {
        instance.uploadManager = uploadManager;
    }

    /**
     * The cache value is stored in the activity field named userRepository.
     */
    public static void injectCache(HealthCircleActivity instance, UserCache userRepository) {
        instance.userRepository = userRepository;
    }
}
