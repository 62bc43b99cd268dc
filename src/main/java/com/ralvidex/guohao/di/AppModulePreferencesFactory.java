/*
 * Dagger factory that builds a LocationHelper by first asking contextProvider for a Context and
 * then handing it to the module's provideFileManager. Nothing is cached here, so each get()
 * repeats both steps.
 */
package com.ralvidex.guohao.di;

import android.content.Context;

import com.ralvidex.guohao.utils.LocationHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModulePreferencesFactory implements Factory<LocationHelper> {
  private final AppModule module;

  /**
   * Source of the Context passed to provideFileManager; it is read once per get().
   */
  private final Provider<Context> contextProvider;

  public AppModulePreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationHelper get() {
    return provideInstance(module, contextProvider);
  }

  public static LocationHelper provideInstance(AppModule module, Provider<Context> contextProvider) {
    // The context is resolved before the module call, so an exception from the context provider
    // stops the build before any LocationHelper is made.
    return proxyProvideLocationHelper(module, contextProvider.get());
  }

  public static AppModulePreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModulePreferencesFactory(module, contextProvider);
  }

  public static LocationHelper proxyProvideLocationHelper(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideFileManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
