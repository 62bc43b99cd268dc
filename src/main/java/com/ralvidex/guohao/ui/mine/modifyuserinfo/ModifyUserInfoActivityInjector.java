/*
 * Dagger members injector for ModifyUserInfoActivity. It holds providers for HttpService,
 * UserCache and a Qiniu UploadManager, and injectMembers writes one value from each into the
 * activity. InviteObserver later reads the userSession field that this class fills.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyUserInfoActivityInjector implements MembersInjector<ModifyUserInfoActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userProfileProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public ModifyUserInfoActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userProfileProvider, Provider<UploadManager> uploadManagerProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.userProfileProvider = userProfileProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<ModifyUserInfoActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> userProfileProvider,
      Provider<UploadManager> uploadManagerProvider) {
    return new ModifyUserInfoActivityInjector(httpServiceProvider, userProfileProvider,
        uploadManagerProvider);
  }

  @Override
  public void injectMembers(ModifyUserInfoActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
  }

  public static void injectHttpService(ModifyUserInfoActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * The UserCache lands in the field userSession. InviteObserver calls setInvitedBy on that same
   * object.
   */
  public static void injectUserProfile(ModifyUserInfoActivity instance, UserCache userProfile) {
    instance.userSession = userProfile;
  }

  /**
   * The UploadManager type comes from the Qiniu Android storage SDK. It is simply handed to the
   * activity here.
   */
  public static void injectUploadManager(
      ModifyUserInfoActivity instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }
}
