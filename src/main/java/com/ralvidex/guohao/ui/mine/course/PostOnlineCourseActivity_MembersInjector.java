/*
 * Fills three fields of PostOnlineCourseActivity from separate providers: an HttpService into
 * apiService, a Gson, and a qiniu UploadManager. injectMembers pulls one value from each provider
 * in a fixed order (service, then Gson, then upload manager) and writes each through its matching
 * static inject method. Each static method sets a single field and can be used alone.
 */
package com.ralvidex.guohao.ui.mine.course;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostOnlineCourseActivity_MembersInjector implements MembersInjector<PostOnlineCourseActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public PostOnlineCourseActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider, Provider<UploadManager> uploadManagerProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<PostOnlineCourseActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider,
      Provider<UploadManager> uploadManagerProvider) {
    return new PostOnlineCourseActivity_MembersInjector(httpServiceProvider, gsonProvider, uploadManagerProvider);
  }

  @Override
  public void injectMembers(PostOnlineCourseActivity instance) {
    // If a provider throws, the sequence stops there, and the fields after it stay unset.
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
  }

  /**
   * The method is named for the type it takes, but the value lands in the activity's apiService
   * field.
   */
  public static void injectHttpService(PostOnlineCourseActivity instance,
      HttpService apiService) {
    instance.apiService = apiService;
  }

  public static void injectGson(PostOnlineCourseActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUploadManager(PostOnlineCourseActivity instance,
      UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }
}
