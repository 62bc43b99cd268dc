/*
 * Dagger factory for UserCache. It adds no state of its own: whatever UserCache.getInstance()
 * returns is what get() hands out, so whether two calls share one cache depends only on
 * getInstance.
 */
package com.ralvidex.guohao.di;

import com.ralvidex.guohao.ui.session.UserCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies UserCache. Every path calls provideUiManager, which returns UserCache.getInstance(),
 * and passes it through Preconditions.checkNotNull.
 */
public final class AppModuleUserManagerFactory implements Factory<UserCache> {
  private final AppModule module;

  public AppModuleUserManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserCache get() {
    return provideInstance(module);
  }

  public static UserCache provideInstance(AppModule module) {
    return proxyProvideUiManager(module);
  }

  public static AppModuleUserManagerFactory create(AppModule module) {
    return new AppModuleUserManagerFactory(module);
  }

  public static UserCache proxyProvideUiManager(AppModule instance) {
    // A null from getInstance fails here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideUiManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
