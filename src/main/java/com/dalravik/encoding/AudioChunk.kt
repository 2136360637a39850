package com.dalravik.encoding

import android.media.AudioFormat
import kotlin.time.Duration

/**
 * Encoded audio chunk with duration.
 *
 */
class AudioChunk(
    internal val format: AudioFormat,
    private val duration: Duration,
    internal val bytes: ByteArray
) {
    /**
     * Merge this audio chunk with another chunk
     *
     * @param chunk audio chunk to be merged
     * @return A new audio chunk object
     * @throws IllegalArgumentException if chunks have different formats
     */
    fun merge(chunk: AudioChunk): AudioChunk {
        // The formats must be equal because the raw bytes are joined without any conversion.
        require(format == chunk.format) { "AudioFormat must match: $format != ${chunk.format}" }
        // This chunk's bytes come first, then the argument's. Durations add, so 2s plus 3s gives
        // 5s.
        return AudioChunk(format, duration + chunk.duration, bytes + chunk.bytes)
    }
}
