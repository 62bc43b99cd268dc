/*
 * Dagger members injector for ModifyLoginPwdActivity. It needs only an HttpService, which
 * injectMembers takes from its provider and writes into the activity's httpService field.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyLoginPwdActivityInjector implements MembersInjector<ModifyLoginPwdActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public ModifyLoginPwdActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ModifyLoginPwdActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new ModifyLoginPwdActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(ModifyLoginPwdActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(ModifyLoginPwdActivity instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }
}
