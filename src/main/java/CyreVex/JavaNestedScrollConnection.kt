package CyreVex

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * NestedScrollConnection for a Java class: Java can't override onPreScroll/onPostScroll, whose JVM names are
 * mangled for Offset, so it overrides these forms, with each Offset packed into a long (x in the high 32 bits).
 */
abstract class JavaNestedScrollConnection : NestedScrollConnection {
    abstract fun onPreScroll(source: Int, available: Long): Long

    abstract fun onPostScroll(source: Int, consumed: Long, available: Long): Long

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        unpack(onPreScroll(source.hashCode(), pack(available)))

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        unpack(onPostScroll(source.hashCode(), pack(consumed), pack(available)))

    private fun pack(offset: Offset) = (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL)

    private fun unpack(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
}
