/*
 * Fills five injected fields of a ConsultantRegisterActivity. The constructor or create stores one
 * provider per dependency. injectMembers pulls a value from each provider on every call and hands
 * it to a static inject method that assigns one field. The static methods can also set a single
 * field by themselves. Several parameter names differ from the fields they fill, so follow the
 * assignments rather than the names when wiring or renaming.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppConfigManager;
import com.ralvidex.guohao.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultantRegisterActivity_MembersInjector implements MembersInjector<ConsultantRegisterActivity> {
  /**
   * Despite the name, this provider supplies an AppConfigManager, and injectHelper stores it in
   * the activity's countDownHelper field.
   */
  private final Provider<AppConfigManager> helperProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<HttpService> httpServiceProvider;

  /**
   * The UserCache from here is written to the activity's userSession field.
   */
  private final Provider<UserCache> loginManagerProvider;

  /**
   * Supplies the LocationHelper that injectCommonHelper writes to the activity's locationManager
   * field.
   */
  private final Provider<LocationHelper> commonHelperProvider;

  public ConsultantRegisterActivity_MembersInjector(
      Provider<AppConfigManager> helperProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<HttpService> httpServiceProvider,
      Provider<UserCache> loginManagerProvider,
      Provider<LocationHelper> commonHelperProvider) {
    this.helperProvider = helperProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.httpServiceProvider = httpServiceProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.commonHelperProvider = commonHelperProvider;
  }

  public static MembersInjector<ConsultantRegisterActivity> create(
      Provider<AppConfigManager> helperProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<HttpService> httpServiceProvider,
      Provider<UserCache> loginManagerProvider,
      Provider<LocationHelper> commonHelperProvider) {
    return new ConsultantRegisterActivity_MembersInjector(
        helperProvider, uploadManagerProvider, httpServiceProvider, loginManagerProvider, commonHelperProvider);
  }

  public static void injectHelper(ConsultantRegisterActivity instance, AppConfigManager helper) {
    instance.countDownHelper = helper;
  }

  public static void injectHttpService(ConsultantRegisterActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectCommonHelper(
      ConsultantRegisterActivity instance, LocationHelper commonHelper) {
    instance.locationManager = commonHelper;
  }

  public static void injectUploadManager(
      ConsultantRegisterActivity instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectLoginManager(
      ConsultantRegisterActivity instance, UserCache loginManager) {
    instance.userSession = loginManager;
  }

  /**
   * Order: AppConfigManager, UploadManager, HttpService, UserCache, LocationHelper. Each get() is
   * made on every call, so what a repeated injection receives depends on the provider.
   */
  @Override
  public void injectMembers(ConsultantRegisterActivity instance) {
    injectHelper(instance, helperProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
    injectHttpService(instance, httpServiceProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectCommonHelper(instance, commonHelperProvider.get());
  }
}
