/*
 * Fills the upload manager, HTTP service and user cache fields of the second doctor-apply step
 * activity for Dagger. create or the constructor keeps one provider per dependency, injectMembers
 * reads all three providers in one pass, and each static inject method assigns a single field from
 * a value the caller supplies. The UserCache provider and injectUserManager both write the field
 * named chatManager.
 */
package com.ralvidex.guohao.ui.mine.apply;

import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorApplyStep2ActivityInjector implements MembersInjector<DoctorApplyStep2Activity> {
  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userManagerProvider;

  public DoctorApplyStep2ActivityInjector(Provider<UploadManager> uploadManagerProvider, Provider<HttpService> httpServiceProvider, Provider<UserCache> userManagerProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.httpServiceProvider = httpServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<DoctorApplyStep2Activity> create(Provider<UploadManager> uploadManagerProvider, Provider<HttpService> httpServiceProvider, Provider<UserCache> userManagerProvider) {
    return new DoctorApplyStep2ActivityInjector(uploadManagerProvider, httpServiceProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(DoctorApplyStep2Activity instance) {
      // The upload manager type comes from the Qiniu Android storage library; this injector only
      // passes along whatever the provider returns.
      instance.uploadManager = uploadManagerProvider.get();
      instance.httpService = httpServiceProvider.get();
      instance.chatManager = userManagerProvider.get();
  }

  public static void injectUploadManager(DoctorApplyStep2Activity instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectHttpService(DoctorApplyStep2Activity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * Writes chatManager, the same field injectMembers fills from the user cache provider.
   */
  public static void injectUserManager(DoctorApplyStep2Activity instance, UserCache userManager) {
    instance.chatManager = userManager;
  }
}
