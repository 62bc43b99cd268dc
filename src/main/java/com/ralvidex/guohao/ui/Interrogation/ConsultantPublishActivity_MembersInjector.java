/*
 * Fills the injected fields of a ConsultantPublishActivity from five providers. The constructor,
 * or the static create factory that calls it, stores the providers. Each injectMembers call then
 * asks every provider for a value and passes it to a static inject method, which writes one field.
 * Those static methods can also be called on their own to set a single field. The activity's
 * fields are written directly, so they must be visible within this package.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultantPublishActivity_MembersInjector implements MembersInjector<ConsultantPublishActivity> {
  private final Provider<HttpService> httpServiceProvider;

  /**
   * The names do not match the fields: the UserCache from this provider ends up in the activity's
   * userSession field, through injectLoginManager.
   */
  private final Provider<UserCache> loginManagerProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<LocationHelper> helperProvider;

  private final Provider<Gson> gsonProvider;

  public ConsultantPublishActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> loginManagerProvider, Provider<UploadManager> uploadManagerProvider,
      Provider<LocationHelper> helperProvider, Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.helperProvider = helperProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ConsultantPublishActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> loginManagerProvider,
      Provider<UploadManager> uploadManagerProvider, Provider<LocationHelper> helperProvider,
      Provider<Gson> gsonProvider) {
    return new ConsultantPublishActivity_MembersInjector(httpServiceProvider, loginManagerProvider, uploadManagerProvider, helperProvider, gsonProvider);
  }

  public static void injectGson(ConsultantPublishActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectHttpService(ConsultantPublishActivity instance,
      HttpService httpService) {
    // The HttpService goes into the activity's apiService field; the LocationHelper from
    // helperProvider goes into locationHelper.
    instance.apiService = httpService;
  }

  public static void injectHelper(ConsultantPublishActivity instance,
      LocationHelper helper) {
    instance.locationHelper = helper;
  }

  public static void injectUploadManager(ConsultantPublishActivity instance,
      UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectLoginManager(ConsultantPublishActivity instance,
      UserCache loginManager) {
    instance.userSession = loginManager;
  }

  /**
   * Assigns fields in the order HttpService, UserCache, UploadManager, LocationHelper, Gson. get()
   * runs on every call, so a repeated injection receives whatever each provider returns at that
   * time.
   */
  @Override
  public void injectMembers(ConsultantPublishActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
    injectHelper(instance, helperProvider.get());
    injectGson(instance, gsonProvider.get());
  }
}
