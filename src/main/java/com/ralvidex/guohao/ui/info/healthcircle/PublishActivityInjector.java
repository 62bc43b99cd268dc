/*
 * Dagger members injector for PublishActivity. It holds providers for the HTTP service, Gson and
 * the upload manager. injectMembers takes one value from each, in that order, and assigns it
 * through a static helper. The helpers can also be used to set one field directly. create and the
 * constructor take the three providers in that same order.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishActivityInjector implements MembersInjector<PublishActivity> {
    private final Provider<HttpService> httpServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<UploadManager> uploadManagerProvider;

    public PublishActivityInjector(Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider, Provider<UploadManager> uploadManagerProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.gsonProvider = gsonProvider;
        this.uploadManagerProvider = uploadManagerProvider;
    }

    public static MembersInjector<PublishActivity> create(Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider, Provider<UploadManager> uploadManagerProvider) {
        return new PublishActivityInjector(httpServiceProvider, gsonProvider, uploadManagerProvider);
    }

    @Override
    public void injectMembers(PublishActivity instance) {
        // get() is called once per provider per injection. Scoping in the component decides
        // whether values are shared between activities.
        PublishActivityInjector.injectHttpService(instance, httpServiceProvider.get());
        PublishActivityInjector.injectGson(instance, gsonProvider.get());
        PublishActivityInjector.injectUploadManager(instance, uploadManagerProvider.get());
    }

    public static void injectGson(PublishActivity instance, Gson gson) {
        // Writes the Gson instance into the activity's gson field.
        instance.gson = gson;
    }

    public static void injectHttpService(PublishActivity instance, HttpService apiService) {
        instance.httpService = apiService;
    }

    public static void injectUploadManager(PublishActivity instance, UploadManager uploadManager) {
        // Writes the upload manager into the activity's uploadManager field.
        instance.uploadManager = uploadManager;
    }
}
