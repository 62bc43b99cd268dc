/*
 * Dagger members injector for SelectFolderActivity that fills its two @Inject fields, httpService
 * and gson, from the providers given to create or the constructor. injectMembers takes one
 * instance from each provider per call and assigns them, httpService first, through the static
 * inject methods, which can also be used on their own.
 */
package com.ralvidex.guohao.ui.mine.favor;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectFolderActivityMembersInjector implements MembersInjector<SelectFolderActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  public SelectFolderActivityMembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SelectFolderActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider) {
    return new SelectFolderActivityMembersInjector(httpServiceProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SelectFolderActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectHttpService(SelectFolderActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * Writes the package-private field directly, which is only possible because this class sits in
   * the activity's package.
   */
  public static void injectGson(SelectFolderActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
