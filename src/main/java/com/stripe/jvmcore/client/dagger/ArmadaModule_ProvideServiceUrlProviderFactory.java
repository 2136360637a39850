/*
 * Dagger factory for the CrpcClient base URL provider: each get call takes an EnvironmentProvider
 * and passes it to ArmadaModule's provideServiceUrlProvider. The scope metadata is empty, so the
 * binding is unscoped and each request builds a new value. The static method lets code holding an
 * EnvironmentProvider use the same path.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.jvmcore.environment.EnvironmentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.Armada")
@ScopeMetadata
public final class ArmadaModule_ProvideServiceUrlProviderFactory implements Factory<CrpcClient.BaseUrlProvider> {
   private final Provider<EnvironmentProvider> environmentProvider;

   public ArmadaModule_ProvideServiceUrlProviderFactory(Provider<EnvironmentProvider> environmentProvider) {
      this.environmentProvider = environmentProvider;
   }

   public static ArmadaModule_ProvideServiceUrlProviderFactory create(Provider<EnvironmentProvider> provider) {
      return new ArmadaModule_ProvideServiceUrlProviderFactory(provider);
   }

   public static CrpcClient.BaseUrlProvider provideServiceUrlProvider(EnvironmentProvider provider) {
      // checkNotNullFromProvides turns a null module result into an immediate failure.
      return Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideServiceUrlProvider(provider));
   }

   @Override
   public CrpcClient.BaseUrlProvider get() {
      return provideServiceUrlProvider(this.environmentProvider.get());
   }
}
