/*
 * Dagger factory for the OkHttpClient.Builder that both named clients are built from. It keeps
 * only the module and caches nothing, so each get() returns a new builder with the same three
 * timeouts.
 */
package com.ralvidex.guohao.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient.Builder. Every path calls provideOkHttpBuilder, which builds the 30 s configured builder,
 * and passes it through Preconditions.checkNotNull.
 */
public final class NetworkModuleClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkModuleClientBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module);
  }

  public static OkHttpClient.Builder provideInstance(NetworkModule module) {
    return proxyProvideOkHttpBuilder(module);
  }

  public static NetworkModuleClientBuilderFactory create(NetworkModule module) {
    return new NetworkModuleClientBuilderFactory(module);
  }

  public static OkHttpClient.Builder proxyProvideOkHttpBuilder(NetworkModule instance) {
    // A null builder fails here with a NullPointerException carrying this message, before any
    // client is built from it.
    return Preconditions.checkNotNull(instance.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
