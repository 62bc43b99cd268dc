/*
 * Dagger factory for DownLoadService: it takes a Retrofit from retrofitProvider and lets
 * provideDownLoadService create the interface from it. The service uses whatever Retrofit the
 * provider supplies, and since nothing is cached, each get() calls retrofit.create again.
 */
package com.ralvidex.guohao.di;

import com.ralvidex.guohao.support.api.DownLoadService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModuleDownLoadServiceFactory implements Factory<DownLoadService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModuleDownLoadServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DownLoadService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static DownLoadService provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved before the module call; that call creates the service from the
    // DownLoadService interface, and Retrofit throws if that interface is not valid for it.
    DownLoadService downLoadService = module.provideDownLoadService(retrofitProvider.get());
    return Preconditions.checkNotNull(downLoadService, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModuleDownLoadServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModuleDownLoadServiceFactory(module, retrofitProvider);
  }

  public static DownLoadService proxyProvideDownLoadService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideDownLoadService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
