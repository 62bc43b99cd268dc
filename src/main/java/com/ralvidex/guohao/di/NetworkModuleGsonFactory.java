package com.ralvidex.guohao.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Gson. Every path calls provideGson once, which returns a new Gson, and passes the
 * result through Preconditions.checkNotNull.
 */
public final class NetworkModuleGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModuleGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(NetworkModule module) {
    return proxyProvideGson(module);
  }

  public static NetworkModuleGsonFactory create(NetworkModule module) {
    return new NetworkModuleGsonFactory(module);
  }

  public static Gson proxyProvideGson(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
