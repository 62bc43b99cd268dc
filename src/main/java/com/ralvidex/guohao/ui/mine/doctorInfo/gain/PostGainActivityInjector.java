/*
 * Dagger members injector for PostGainActivity. It keeps providers for HttpService, Gson and
 * UploadManager, and injectMembers assigns one value from each to the activity's @Inject fields in
 * that order. The static inject methods each write one field by direct assignment, so those fields
 * cannot be private. create only wraps the providers.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.gain;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostGainActivityInjector implements MembersInjector<PostGainActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public PostGainActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider, Provider<UploadManager> uploadManagerProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<PostGainActivity> create(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider, Provider<UploadManager> uploadManagerProvider) {
    return new PostGainActivityInjector(httpServiceProvider, gsonProvider, uploadManagerProvider);
  }

  public static void injectGson(PostGainActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectHttpService(PostGainActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectUploadManager(PostGainActivity instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  /**
   * Must run before the activity sends requests or uploads, since submitGain, uploadImage and
   * uploadFile read these fields directly.
   */
  @Override
  public void injectMembers(PostGainActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
  }
}
