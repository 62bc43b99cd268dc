/*
 * Dagger factory for HttpService: it takes a Retrofit from retrofitProvider and has
 * provideHttpService create the interface from it. With the default Retrofit wired in, HttpService
 * calls run through the client that carries AppInterceptor; nothing is cached, so each get() calls
 * create again.
 */
package com.ralvidex.guohao.di;

import com.ralvidex.guohao.support.api.HttpService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModuleHttpServiceFactory implements Factory<HttpService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModuleHttpServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static HttpService provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched first; provideHttpService then calls
    // retrofit.create(HttpService.class), which throws if HttpService is not a valid interface for
    // Retrofit.
    HttpService httpService = module.provideHttpService(retrofitProvider.get());
    return Preconditions.checkNotNull(httpService, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModuleHttpServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModuleHttpServiceFactory(module, retrofitProvider);
  }

  public static HttpService proxyProvideHttpService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideHttpService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
