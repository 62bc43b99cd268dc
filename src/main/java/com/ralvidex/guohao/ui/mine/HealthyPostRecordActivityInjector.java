/*
 * Fills three fields of a HealthyPostRecordActivity: the HttpService, a Gson and an UploadManager.
 * Each comes from its own provider, and the providers are fixed at construction. injectMembers
 * calls get on every provider once per injection and passes each result to its matching static
 * setter. Because the setters are public and static, a single field can also be set by hand
 * without going through the providers.
 */
package com.ralvidex.guohao.ui.mine;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthyPostRecordActivityInjector implements MembersInjector<HealthyPostRecordActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  /**
   * All three providers are stored as given. This constructor does no null check, so a null
   * provider fails only later, when injectMembers calls get on it.
   */
  public HealthyPostRecordActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider, Provider<UploadManager> uploadManagerProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<HealthyPostRecordActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider,
      Provider<UploadManager> uploadManagerProvider) {
    return new HealthyPostRecordActivityInjector(httpServiceProvider, gsonProvider, uploadManagerProvider);
  }

  /**
   * The fields are set in a fixed order: HttpService, then Gson, then UploadManager. If one
   * provider's get throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(HealthyPostRecordActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
  }

  public static void injectHttpService(HealthyPostRecordActivity instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectGson(HealthyPostRecordActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUploadManager(HealthyPostRecordActivity instance,
      UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }
}
