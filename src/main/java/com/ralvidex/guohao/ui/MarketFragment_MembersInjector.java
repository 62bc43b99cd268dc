/*
 * Dagger members injector for MarketFragment that fills five fields from four providers in a fixed
 * order: user cache, HTTP service, Gson, upload manager, then the user cache again. Each
 * injectMembers call queries the providers anew, and create is a static factory equivalent to the
 * constructor.
 */
package com.ralvidex.guohao.ui;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketFragment_MembersInjector implements MembersInjector<MarketFragment> {
  /**
   * Feeds both userInfo and userInfoCache.
   */
  private final Provider<UserCache> userCacheProvider;

  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public MarketFragment_MembersInjector(Provider<UserCache> userCacheProvider,
      Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider,
      Provider<UploadManager> uploadManagerProvider) {
    this.userCacheProvider = userCacheProvider;
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<MarketFragment> create(Provider<UserCache> userCacheProvider,
      Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider,
      Provider<UploadManager> uploadManagerProvider) {
    return new MarketFragment_MembersInjector(userCacheProvider, httpServiceProvider, gsonProvider, uploadManagerProvider);
  }

  @Override
  public void injectMembers(MarketFragment instance) {
    // The user cache provider is asked twice, here and for userInfoCache. Whether the two fields
    // share one object depends on that binding's scope.
    injectUserInfo(instance, userCacheProvider.get());
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
    injectUserInfoCache(instance, userCacheProvider.get());
  }

  public static void injectUserInfo(MarketFragment instance, UserCache userCache) {
    instance.userInfo = userCache;
  }

  public static void injectHttpService(MarketFragment instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectGson(MarketFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUploadManager(MarketFragment instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  /**
   * Assigns the field directly, as the other static inject methods do, so MarketFragment's fields
   * must be visible from this package.
   */
  public static void injectUserInfoCache(MarketFragment instance, UserCache userInfoCache) {
    instance.userInfoCache = userInfoCache;
  }
}
