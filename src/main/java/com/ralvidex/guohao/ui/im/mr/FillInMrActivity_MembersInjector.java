/*
 * Fills the three @Inject fields of a FillInMrActivity from Dagger providers. injectMembers asks
 * each provider for a value on every call, in the order HTTP service, user cache, upload manager.
 * It hands each value to a static setter, and those setters can also be called on their own to set
 * a single field.
 */
package com.ralvidex.guohao.ui.im.mr;

import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import javax.inject.Provider;

public final class FillInMrActivity_MembersInjector implements dagger.MembersInjector<FillInMrActivity> {
    private final Provider<HttpService> httpServiceProvider;
    private final Provider<UserCache> userInfoProvider;
    private final Provider<UploadManager> uploadManagerProvider;

    /**
     * Only stores the providers; nothing is fetched from them until injectMembers runs.
     */
    public FillInMrActivity_MembersInjector(Provider<HttpService> httpServiceProvider, Provider<UserCache> userInfoProvider, Provider<UploadManager> uploadManagerProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.userInfoProvider = userInfoProvider;
        this.uploadManagerProvider = uploadManagerProvider;
    }

    public static dagger.MembersInjector<FillInMrActivity> create(Provider<HttpService> httpServiceProvider, Provider<UserCache> userInfoProvider, Provider<UploadManager> uploadManagerProvider) {
        return new FillInMrActivity_MembersInjector(httpServiceProvider, userInfoProvider, uploadManagerProvider);
    }

    public static void injectHttpService(FillInMrActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectUploadManager(FillInMrActivity instance, UploadManager uploadManager) {
        instance.uploadManager = uploadManager;
    }

    /**
     * The user cache is written to the activity's userSession field, not to a field named
     * userInfo.
     */
    public static void injectUserInfo(FillInMrActivity instance, UserCache userInfo) {
        instance.userSession = userInfo;
    }

    @Override
    public void injectMembers(FillInMrActivity instance) {
        injectHttpService(instance, httpServiceProvider.get());
        injectUserInfo(instance, userInfoProvider.get());
        injectUploadManager(instance, uploadManagerProvider.get());
    }
}
