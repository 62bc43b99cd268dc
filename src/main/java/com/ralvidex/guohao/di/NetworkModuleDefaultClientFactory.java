package com.ralvidex.guohao.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Supplies the "default" OkHttpClient. Each get() takes a builder from builderProvider and passes it to
 * provideDefaultOkHttpClient.
 */
public final class NetworkModuleDefaultClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModuleDefaultClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, builderProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    // The builder is resolved before provideDefaultOkHttpClient runs, which adds the interceptor to
    // a copy of it.
    OkHttpClient client = module.provideDefaultOkHttpClient(builderProvider.get());
    return Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModuleDefaultClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModuleDefaultClientFactory(module, builderProvider);
  }

  public static OkHttpClient proxyProvideDefaultOkHttpClient(NetworkModule instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.provideDefaultOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
