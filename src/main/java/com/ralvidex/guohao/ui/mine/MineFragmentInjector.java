/*
 * Supplies a MineFragment with its Gson. injectMembers takes one value from the stored provider on
 * each call and passes it to the static setter, which writes the fragment's package-visible gson
 * field directly.
 */
package com.ralvidex.guohao.ui.mine;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragmentInjector implements MembersInjector<MineFragment> {
  private final Provider<Gson> gsonProvider;

  public MineFragmentInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<Gson> gsonProvider) {
    return new MineFragmentInjector(gsonProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(MineFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
