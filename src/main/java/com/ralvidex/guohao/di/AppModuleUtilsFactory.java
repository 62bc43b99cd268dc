/*
 * Dagger factory for AppConfig. Since provideAppConfig makes a new AppConfig on each call and this
 * class caches nothing, repeated get() calls yield separate objects.
 */
package com.ralvidex.guohao.di;

import com.ralvidex.guohao.utils.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AppConfig. Every path calls provideAppConfig once and passes its result through Preconditions.checkNotNull
 * before returning it.
 */
public final class AppModuleUtilsFactory implements Factory<AppConfig> {
  private final AppModule module;

  public AppModuleUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfig get() {
    return provideInstance(module);
  }

  public static AppConfig provideInstance(AppModule module) {
    return proxyProvideAppConfig(module);
  }

  public static AppModuleUtilsFactory create(AppModule module) {
    return new AppModuleUtilsFactory(module);
  }

  public static AppConfig proxyProvideAppConfig(AppModule instance) {
    // Null is rejected here with a NullPointerException rather than passed on to the code that
    // injects AppConfig.
    return Preconditions.checkNotNull(instance.provideAppConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
