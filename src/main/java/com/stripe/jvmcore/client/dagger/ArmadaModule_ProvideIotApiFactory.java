/*
 * Dagger factory for IotApi: each get call takes a CrpcClient from its provider and passes it to
 * ArmadaModule's provideIotApi. The static method serves callers that already have a client.
 * Nothing is cached here, so the Singleton scope in the metadata must come from the code wrapping
 * this factory.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.proto.terminal.terminal.pub.api.armada.IotApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.Armada")
@ScopeMetadata("javax.inject.Singleton")
public final class ArmadaModule_ProvideIotApiFactory implements Factory<IotApi> {
   private final Provider<CrpcClient> crpcClientProvider;

   public ArmadaModule_ProvideIotApiFactory(Provider<CrpcClient> crpcClientProvider) {
      this.crpcClientProvider = crpcClientProvider;
   }

   public static ArmadaModule_ProvideIotApiFactory create(Provider<CrpcClient> provider) {
      return new ArmadaModule_ProvideIotApiFactory(provider);
   }

   public static IotApi provideIotApi(CrpcClient client) {
      // A null from the module throws here rather than reaching the injection site.
      return Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideIotApi(client));
   }

   @Override
   public IotApi get() {
      return provideIotApi(this.crpcClientProvider.get());
   }
}
