/*
 * Supplies a post-forum activity with three dependencies: an HTTP service, a Gson instance and an
 * upload manager. The constructor and create both store the three providers in that order.
 * injectMembers calls get() on each provider and passes the results to three static setters, which
 * write the activity's fields directly. Each setter can also be used alone to replace one
 * dependency.
 */
package com.ralvidex.guohao.ui.info;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostForumActivity_MembersInjector implements MembersInjector<PostForumActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UploadManager> uploadManagerProvider;


  public PostForumActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
                                           Provider<Gson> gsonProvider,
                                           Provider<UploadManager> uploadManagerProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<PostForumActivity> create(Provider<HttpService> httpService,
                                                          Provider<Gson> gson,
                                                          Provider<UploadManager> uploadManager
  ) {
    return new PostForumActivity_MembersInjector(httpService, gson, uploadManager);
  }

  @Override
  public void injectMembers(PostForumActivity instance) {
    // Each injection performs three provider lookups, in the order HTTP service, Gson, upload
    // manager. No value is reused between calls.
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
  }

  public static void injectHttpService(PostForumActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectGson(PostForumActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUploadManager(PostForumActivity instance, UploadManager uploadManager) {
    // The upload manager instance is whatever the provider returns. This injector does not
    // configure it.
    instance.uploadManager = uploadManager;
  }
}
