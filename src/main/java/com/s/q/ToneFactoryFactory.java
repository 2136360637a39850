/*
 * Dagger factory that builds a ToneFactory from a provided AudioManager.
 */
package com.s.q;

import android.media.AudioManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ToneFactoryFactory implements Factory<ToneFactory> {
    private final Provider<AudioManager> audioManagerProvider;

    private ToneFactoryFactory(Provider<AudioManager> provider) {
        this.audioManagerProvider = provider;
    }

    @Override
    public final ToneFactory get() {
        // Builds a new ToneFactory on every call, asking the provider for an AudioManager each
        // time.
        return new ToneFactory(
                this.audioManagerProvider.get());
    }

    /**
     * The only way to obtain an instance, since the constructor is private.
     */
    public static ToneFactoryFactory create(Provider<AudioManager> provider) {
        return new ToneFactoryFactory(provider);
    }
}
