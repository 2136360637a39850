/*
 * A ktor DefaultPool that recycles direct ByteBuffers of bufferSize bytes each, keeping at most
 * capacity of them for reuse.
 */
package app.io.buffer

import io.ktor.utils.io.pool.DefaultPool
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferPool(capacity: Int, private val bufferSize: Int) : DefaultPool<ByteBuffer>(capacity) {

    override fun produceInstance(): ByteBuffer {
        return ByteBuffer.allocateDirect(bufferSize)
    }

    /**
     * clear resets position and limit, and the byte order is reset to big-endian, so the next
     * borrower gets a fresh buffer.
     */
    override fun clearInstance(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    /**
     * A recycled buffer with a different capacity or one that is not direct fails check with
     * IllegalStateException.
     */
    override fun validateInstance(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(instance.isDirect)
    }
}
