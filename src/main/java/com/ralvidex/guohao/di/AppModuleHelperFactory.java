/*
 * Dagger factory for AppConfigManager. It caches nothing, so a caller that needs one shared
 * manager must keep the first result itself; create and the constructor both just wrap the module.
 */
package com.ralvidex.guohao.di;

import com.ralvidex.guohao.utils.AppConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AppConfigManager. Every get() reaches provideConfigHelper, which builds a fresh
 * instance, and passes it through Preconditions.checkNotNull.
 */
public final class AppModuleHelperFactory implements Factory<AppConfigManager> {
  private final AppModule module;

  public AppModuleHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfigManager get() {
    return provideInstance(module);
  }

  public static AppConfigManager provideInstance(AppModule module) {
    return proxyProvideConfigHelper(module);
  }

  public static AppModuleHelperFactory create(AppModule module) {
    return new AppModuleHelperFactory(module);
  }

  public static AppConfigManager proxyProvideConfigHelper(AppModule instance) {
    // Throws NullPointerException with this message if provideConfigHelper ever returns null.
    return Preconditions.checkNotNull(instance.provideConfigHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
