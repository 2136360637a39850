/*
 * Plays one of two prebuilt tones for an alert type. The constructor renders both tones once
 * through ToneFactory. play turns the alert type into an int by calling a method on it
 * reflectively, maps that int through WhenMappings to case 1 or 2, and plays the chosen tone on a
 * new static AudioTrack that releases itself at its end marker. WhenMappings builds its table from
 * the same reflective call.
 */
package com.s.q;

import android.media.AudioTrack;

import com.stripe.jvmcore.hardware.status.AudioAlertType;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Reflection;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Dependencies:
 * - android.media.AudioTrack (Android)
 */
@Singleton
public final class TonePlayer implements AlertPlayer {
    /**
     * Byte table from which play builds the reflective method name. It is filled by initNameKey in
     * the static initializer.
     */
    private static byte[] nameKey;
    private static int nameSeed;
    @NotNull
    private final Tone successTone;
    @NotNull
    private final Tone alertTone;

    static {
        // Runs first, so nameKey is set before any instance can call play.
        initNameKey();
        new Companion((byte) 0);
        Reflection.getOrCreateKotlinClass(TonePlayer.class).getSimpleName();
    }

    @Inject
    public TonePlayer(@NotNull ToneFactory toneFactory) {
        // Success tone: a single 500 ms, 1500 Hz tone at full volume.
        this.successTone = toneFactory.createTone(DurationKt.toDuration(500,
                DurationUnit.MILLISECONDS), 1500.0, 1.0F);
        // Alert tone: two 200 ms, 750 Hz beeps with 200 ms of silence between them, joined in
        // order by append. Frequency 0 and volume 0 make every sample of the middle part zero.
        this.alertTone = toneFactory.createTone(DurationKt.toDuration(200, DurationUnit.MILLISECONDS),
                        750.0, 1.0F)
                .append(toneFactory.createTone(DurationKt.toDuration(200, DurationUnit.MILLISECONDS),
                        0.0, 0.0F))
                .append(toneFactory.createTone(DurationKt.toDuration(200, DurationUnit.MILLISECONDS),
                        750.0, 1.0F));
    }

    public static void initNameKey() {
        nameKey = new byte[]{92, 36, 69, 11, -4, 13, -6, -6, 12, -12};
        nameSeed = 182;
    }

    @Override
    public final void play(@NotNull AudioAlertType type) {
        try {
            int[] switchMap = WhenMappings.$SwitchMap$com$stripe$jvmcore$hardware$status$AudioAlertType;
            int ordinalValue;
            // Decodes an accessor name from nameKey and calls it reflectively on the alert type.
            decode: {
                // With a non-null key, the name starts with byte 111. Each later byte is the
                // previous one minus key[keyPos] minus 1, with keyPos running from 4 to 9, which
                // gives seven bytes.
                try {
                    byte[] key = nameKey;
                    byte[] nameBytes = new byte[7];
                    int start = 3;
                    int keyPos;
                    int pos;
                    int current;
                    if (key == null) {
                        keyPos = 3;
                        pos = 0;
                        current = start - 6 - 1;
                    } else {
                        pos = 0;
                        keyPos = 3;
                        current = 111;
                    }
                    while (true) {
                        keyPos++;
                        nameBytes[pos] = (byte) current;
                        if (pos == 6) {
                            // String(byte[], int) turns each byte into a char with high byte 0.
                            // Null parameter types and null arguments stand for none. The Integer
                            // result is unboxed and used as the switch index.
                            ordinalValue = (Integer) AudioAlertType.class.getMethod(new String(nameBytes, 0), null)
                                    .invoke(type, null);
                            break decode;
                        }
                        byte step = key[keyPos];
                        pos++;
                        current = current - step - 1;
                    }
                } catch (Throwable e) {
                    // A reflective call wraps the invoked method's own exception in
                    // InvocationTargetException, so its cause is rethrown when present. Otherwise
                    // the lookup or access error itself is rethrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            Tone tone;
            // Entries hold 1 or 2 as filled by WhenMappings. A type whose entry stayed 0 ends in
            // NoWhenBranchMatchedException.
            switch (switchMap[ordinalValue]) {
                case 1:
                    tone = this.successTone;
                    break;
                case 2:
                    tone = this.alertTone;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Static mode with a buffer exactly the tone's byte length lets the whole tone be
            // written once before play.
            AudioTrack track = (new AudioTrack
                    .Builder())
                    .setAudioFormat(tone.format)
                    .setBufferSizeInBytes(tone.samples.length)
                    .setTransferMode(AudioTrack.MODE_STATIC)
                    .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                    .build();
            byte[] samples = tone.samples;
            track.write(samples, 0, samples.length);
            // Placing the marker at the buffer's end in frames makes onMarkerReached fire when
            // playback finishes, which releases the track. Each play call builds its own track.
            track.setNotificationMarkerPosition(track.getBufferSizeInFrames());
            track.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
                @Override
                public void onMarkerReached(AudioTrack finished) {
                    finished.release();
                }

                @Override
                public void onPeriodicNotification(AudioTrack finished) {
                }
            });
            track.play();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure makes the cast to T have no effect, so the original throwable, checked or not,
     * escapes without being declared. The RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empty holder whose public constructor only delegates to the private one and ignores its byte
     * argument.
     */
    public static final class Companion {
        public Companion(byte marker) {
            this();
        }

        private Companion() {}
    }

    /**
     * Table from each alert type's reflective int to a case number, built once when the class is
     * initialized.
     */
    public static final class WhenMappings {
        private static byte[] keyBytes;
        private static int keyIndex;
        public static final int[] $SwitchMap$com$stripe$jvmcore$hardware$status$AudioAlertType;

        static {
            try {
                initKey();
                // The table is sized by the number of alert types, so any entry not filled below
                // stays 0.
                int[] map = new int[AudioAlertType.values().length];
                try {
                    AudioAlertType type = AudioAlertType.SUCCESS;
                    int ordinalValue;
                    try {
                        Object[] result = new Object[1];
                        decodeMethodName(result);
                        ordinalValue = (Integer) AudioAlertType.class.getMethod((String) result[0], null)
                                .invoke(type, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // SUCCESS maps to case 1 and, below, ALERT maps to case 2. A NoSuchFieldError
                    // skips only that entry.
                    map[ordinalValue] = 1;
                } catch (NoSuchFieldError ignored) {
                }
                try {
                    AudioAlertType type = AudioAlertType.ALERT;
                    int ordinalValue;
                    try {
                        Object[] result = new Object[1];
                        decodeMethodName(result);
                        ordinalValue = (Integer) AudioAlertType.class.getMethod((String) result[0], null)
                                .invoke(type, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    map[ordinalValue] = 2;
                } catch (NoSuchFieldError ignored) {
                }
                $SwitchMap$com$stripe$jvmcore$hardware$status$AudioAlertType = map;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Runs at the top of the static block, before decodeMethodName reads the table. Only
         * entries 4 to 9 are read, and they equal entries 4 to 9 of nameKey, so both paths build
         * the same method name.
         */
        public static void initKey() {
            keyBytes = new byte[] { 93, -124, -12, 50, -4, 13, -6, -6, 12, -12 };
            keyIndex = 126;
        }

        private static void decodeMethodName(Object[] result) {
            byte[] keys = keyBytes;

            byte[] methodBytes = new byte[7];
            int j = 4;
            int base = 111;
            int i;
            if (keys == null) {
                int next = 4;
                next++;
                i = 0;
                base = 111 + -j - 1;
                j = next;
            } else {
                i = 0;
            }

            while (true) {
                methodBytes[i] = (byte) base;
                if (i == 6) {
                    result[0] = new String(methodBytes, 0);
                    return;
                }
                i++;
                byte step = keys[j];
                j++;
                base = base + -step - 1;
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
