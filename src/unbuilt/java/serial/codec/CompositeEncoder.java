/*
 * Writing counterpart to the element decoder: one method per primitive type plus serializable,
 * nullable and inline elements, each addressed by descriptor and element index. encodeElementIndex
 * instead takes an index, a count and the parent descriptor. shouldEncodeElementDefault answers
 * per descriptor, and endStructure finishes a structure. Byte, char, short and inline elements
 * take a PrimitiveDescriptor, the rest a SerialDescriptor.
 */
package serial.codec;

import serial.descriptors.PrimitiveDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface CompositeEncoder {
    void encodeBooleanElement(SerialDescriptor serialDescriptor, int i, boolean z);

    void encodeByteElement(PrimitiveDescriptor perCall, int i, byte b);

    void encodeCharElement(PrimitiveDescriptor perCall, int i, char c);

    void encodeDoubleElement(SerialDescriptor serialDescriptor, int i, double d);

    void encodeElementIndex(int elementIndex, int count, final SerialDescriptor parentDescriptor);

    Encoder encodeInlineElement(PrimitiveDescriptor perCall, int i);

    void encodeFloatElement(SerialDescriptor serialDescriptor, int i, float f);

    void encodeLongElement(SerialDescriptor serialDescriptor, int i, long j);

    void encodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer serializer, Object value);

    void encodeSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object value);

    void encodeShortElement(PrimitiveDescriptor perCall, int i, short s);

    void encodeStringElement(SerialDescriptor serialDescriptor, int i, String str);

    void endStructure(SerialDescriptor serialDescriptor);

    boolean shouldEncodeElementDefault(SerialDescriptor serialDescriptor);
}
