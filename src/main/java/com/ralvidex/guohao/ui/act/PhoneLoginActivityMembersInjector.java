/*
 * Fills three fields of a PhoneLoginActivity from Dagger providers: an HttpService, a Gson and a
 * UserCache. The constructor or create stores the providers. injectMembers pulls one value from
 * each provider and hands it to the matching static setter, which assigns the field directly, so
 * those fields must stay non-private. The UserCache travels under the name userSession in the
 * provider and setter but lands in the field userManager.
 */
package com.ralvidex.guohao.ui.act;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for PhoneLoginActivity. It sets httpService, gson and userManager in that order,
 * each from its own provider.
 */
public final class PhoneLoginActivityMembersInjector implements MembersInjector<PhoneLoginActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Its value is written to PhoneLoginActivity.userManager, not to any field named userSession.
   */
  private final Provider<UserCache> userSessionProvider;

  public PhoneLoginActivityMembersInjector(Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider, Provider<UserCache> userSessionProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<PhoneLoginActivity> create(Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider, Provider<UserCache> userSessionProvider) {
    return new PhoneLoginActivityMembersInjector(httpServiceProvider, gsonProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(PhoneLoginActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectHttpService(PhoneLoginActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectGson(PhoneLoginActivity instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The parameter name differs from the target field on purpose of the code as written; renaming
   * either side needs both the activity field and this assignment changed together.
   */
  public static void injectUserSession(PhoneLoginActivity instance, UserCache userSession) {
    instance.userManager = userSession;
  }
}
