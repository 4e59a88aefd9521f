/*
 * Wraps a reflected Type and two companion values and compares instances by all three; hashCode
 * mixes the same fields, so equal instances hash alike.
 */
package app.typeinfo

import java.lang.reflect.Type
import kotlin.jvm.internal.IiIiiiIlLIiLl
import kotlin.jvm.internal.Ill1L1lILi1_2

class TypeInfo(
    val reifiedType: Type,
    val type: Ill1L1lILi1_2,
    val kotlinType: IiIiiiIlLIiLl?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false
        return type == other.type && reifiedType == other.reifiedType && kotlinType == other.kotlinType
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + reifiedType.hashCode()
        // A null kotlinType adds 0 to the hash.
        result = 31 * result + (kotlinType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "TypeInfo(type=$type, reifiedType=$reifiedType, kotlinType=$kotlinType)"
}
