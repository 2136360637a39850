/*
 * Builds mono 16-bit PCM sine tones at the device's output sample rate. Each is returned as a Tone
 * holding the samples, the duration and a matching AudioFormat.
 */
package com.s.q;

import android.media.AudioFormat;
import android.media.AudioManager;

import javax.inject.Inject;

import kotlin.time.Duration;

import org.jetbrains.annotations.NotNull;

/**
 * Dependencies:
 * - android.media.AudioManager (Android)
 * @property sampleRate Audio sample rate used for tone synthesis.
 */
public final class ToneFactory {
    private final int sampleRate;

    @Inject
    public ToneFactory(@NotNull AudioManager audioManager) {
        // Reads the output sample rate as a string. A missing or zero value falls back to 44100,
        // and a non-numeric value makes parseInt throw.
        String property = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
        Integer parsed = property != null ? Integer.parseInt(property) : null;
        this.sampleRate = parsed == null || parsed == 0
                ? 44100
                : parsed;
    }

    @NotNull
    public final Tone createTone(long duration, double frequency, float volume) {
        // The negated test also rejects NaN, since every comparison with NaN is false.
        if (!(0.0F <= volume) || volume > 1.0F) {
            String message = "Volume must be between 0 and 1";
            throw new IllegalArgumentException(message.toString());
        }

        // Whole milliseconds times the rate, divided by 1000. For example, 500 ms at 48000 Hz
        // gives 24000 samples and a 48000-byte buffer at two bytes per sample.
        int sampleCount = (int) (Duration.getInWholeMilliseconds_impl(duration)
                                * this.sampleRate / 1000.0F);
        byte[] buffer = new byte[sampleCount * 2];
        int offset = 0;

        for (int i = 0; i < sampleCount; ++i) {
            double angle = (double) i * (Math.PI * 2) * (frequency / this.sampleRate);
            double sineValue = Math.sin(angle);

            double sample = sineValue * Short.MAX_VALUE * (double) volume;
            short sampleValue = (short) sample;
            // Little-endian order: the low byte is written first, then the high byte.
            buffer[offset++] = (byte) sampleValue;
            buffer[offset++] = (byte) (sampleValue >>> 8);
        }

        AudioFormat format = (new AudioFormat.Builder())
                .setSampleRate(this.sampleRate)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .build();
        return new Tone(format, duration, buffer, (byte) 0);
    }

}
