/*
 * Dagger factory whose clients come straight from builder.build(), with the shared timeouts and
 * without the AppInterceptor the default client adds. It caches nothing, so each get() builds a
 * new client.
 */
package com.ralvidex.guohao.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Supplies the "download" OkHttpClient. Each get() takes a builder from builderProvider and passes it to
 * provideDownloadOkHttpClient.
 */
public final class NetworkModuleDownloadClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModuleDownloadClientFactory(NetworkModule module,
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
    // OkHttpClient.Builder stays usable after build(), so this client and the default client can
    // come from the same builder object; nothing on this path changes that builder.
    OkHttpClient client = module.provideDownloadOkHttpClient(builderProvider.get());
    return Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModuleDownloadClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModuleDownloadClientFactory(module, builderProvider);
  }

  public static OkHttpClient proxyProvideDownloadOkHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder) {
    // A null from provideDownloadOkHttpClient fails with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideDownloadOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
