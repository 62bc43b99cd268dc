/*
 * Fills the upload manager, HTTP service and user cache fields of the third doctor-apply step
 * activity for Dagger. The stored providers are read together in injectMembers, while each static
 * inject method writes one field from a value the caller already holds. Here the UserCache value
 * lands in the field named contactManager, both from the provider and through injectUserManager.
 */
package com.ralvidex.guohao.ui.mine.apply;

import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorApplyStep3ActivityInjector implements MembersInjector<DoctorApplyStep3Activity> {
  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userManagerProvider;

  public DoctorApplyStep3ActivityInjector(Provider<UploadManager> uploadManagerProvider, Provider<HttpService> httpServiceProvider, Provider<UserCache> userManagerProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.httpServiceProvider = httpServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<DoctorApplyStep3Activity> create(Provider<UploadManager> uploadManagerProvider, Provider<HttpService> httpServiceProvider, Provider<UserCache> userManagerProvider) {
    return new DoctorApplyStep3ActivityInjector(uploadManagerProvider, httpServiceProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(DoctorApplyStep3Activity instance) {
      // Each injection calls get on all three providers; any sharing of objects between activities
      // comes from how those providers are scoped.
      instance.uploadManager = uploadManagerProvider.get();
      instance.httpService = httpServiceProvider.get();
      instance.contactManager = userManagerProvider.get();
  }

  public static void injectUploadManager(DoctorApplyStep3Activity instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectHttpService(DoctorApplyStep3Activity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * Writes contactManager, the field that injectMembers fills from userManagerProvider.
   */
  public static void injectUserManager(DoctorApplyStep3Activity instance, UserCache userManager) {
    instance.contactManager = userManager;
  }
}
