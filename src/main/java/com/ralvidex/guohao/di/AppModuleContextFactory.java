/*
 * Dagger factory that reads the context out of an AppModule. It stores nothing but the module, so
 * each get() asks the module again; create is a plain alias for the constructor.
 */
package com.ralvidex.guohao.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Context. get, provideInstance and proxyProvideContext all call provideContext once and
 * pass its result to Preconditions.checkNotNull.
 */
public final class AppModuleContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModuleContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(AppModule module) {
    return proxyProvideContext(module);
  }

  public static AppModuleContextFactory create(AppModule module) {
    return new AppModuleContextFactory(module);
  }

  public static Context proxyProvideContext(AppModule instance) {
    // A null from provideContext surfaces here as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
