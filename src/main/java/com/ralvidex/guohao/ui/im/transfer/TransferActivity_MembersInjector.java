/*
 * Injects TransferActivity's two fields: the providers are saved when the injector is built, and
 * injectMembers later reads one HttpService and one Gson from them and writes them into the
 * activity.
 */
package com.ralvidex.guohao.ui.im.transfer;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferActivity_MembersInjector implements MembersInjector<TransferActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  public TransferActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<TransferActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider) {
    return new TransferActivity_MembersInjector(httpServiceProvider, gsonProvider);
  }

  /**
   * Plain field writes; the static form lets a caller set one dependency without building this
   * injector.
   */
  public static void injectGson(TransferActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectHttpService(TransferActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  @Override
  public void injectMembers(TransferActivity instance) {
    // The activity uses httpService for both server steps and gson only to convert the WeChat
    // prepay data, so both must be set before a confirm click.
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
  }
}
