/*
 * Fills the two @Inject fields of MedicalRecordActivitiy, userInfo and httpService, from Dagger
 * providers. injectMembers calls get() on each provider every time it runs and sets the user cache
 * before the HTTP service. It does this through static setters, which can also set a single field
 * on their own.
 */
package com.ralvidex.guohao.ui.im.mr;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import javax.inject.Provider;

public final class MedicalRecordActivitiy_MembersInjector implements dagger.MembersInjector<MedicalRecordActivitiy> {
    private final Provider<UserCache> userInfoProvider;
    private final Provider<HttpService> httpServiceProvider;

    /**
     * Stores the providers only; no value is obtained until injectMembers runs.
     */
    public MedicalRecordActivitiy_MembersInjector(Provider<UserCache> userInfoProvider, Provider<HttpService> httpServiceProvider) {
        this.userInfoProvider = userInfoProvider;
        this.httpServiceProvider = httpServiceProvider;
    }

    public static dagger.MembersInjector<MedicalRecordActivitiy> create(Provider<UserCache> userInfoProvider, Provider<HttpService> httpServiceProvider) {
        return new MedicalRecordActivitiy_MembersInjector(userInfoProvider, httpServiceProvider);
    }

    public static void injectHttpService(MedicalRecordActivitiy instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectUserInfo(MedicalRecordActivitiy instance, UserCache userInfo) {
        instance.userInfo = userInfo;
    }

    @Override
    public void injectMembers(MedicalRecordActivitiy instance) {
        injectUserInfo(instance, userInfoProvider.get());
        injectHttpService(instance, httpServiceProvider.get());
    }
}
