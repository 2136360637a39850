/*
 * Dagger factory for ArmadaApi: each get call takes a CrpcClient from its provider and hands it to
 * ArmadaModule's provideArmadaApi. The static provideArmadaApi offers the same path to code that
 * already has a client. get itself caches nothing, and the Singleton scope in the metadata is left
 * to whatever wraps this factory.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.proto.api.armada.ArmadaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.Armada")
@ScopeMetadata("javax.inject.Singleton")
public final class ArmadaModule_ProvideArmadaApiFactory implements Factory<ArmadaApi> {
   private final Provider<CrpcClient> crpcClientProvider;

   public ArmadaModule_ProvideArmadaApiFactory(Provider<CrpcClient> crpcClientProvider) {
      this.crpcClientProvider = crpcClientProvider;
   }

   public static ArmadaModule_ProvideArmadaApiFactory create(Provider<CrpcClient> provider) {
      return new ArmadaModule_ProvideArmadaApiFactory(provider);
   }

   public static ArmadaApi provideArmadaApi(CrpcClient client) {
      // checkNotNullFromProvides fails at once if the module method returns null.
      return Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideArmadaApi(client));
   }

   @Override
   public ArmadaApi get() {
      return provideArmadaApi(this.crpcClientProvider.get());
   }
}
