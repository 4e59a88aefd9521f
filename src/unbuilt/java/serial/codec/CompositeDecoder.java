/*
 * Reads the elements of a structured value one at a time, each call naming a descriptor and an
 * element index. decodeElementIndex takes only the descriptor, and endStructure takes the
 * descriptor to close the structure. Serializable element reads take a serializer plus a previous
 * value. Byte, char, short and inline element reads take a PrimitiveDescriptor, the others a
 * SerialDescriptor. getSerializersModule returns an MraidBridge.
 */
package serial.codec;

import app.ads.mraid.MraidBridge;
import serial.descriptors.PrimitiveDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface CompositeDecoder {
    boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int i);

    byte decodeByteElement(PrimitiveDescriptor perCall, int i);

    char decodeCharElement(PrimitiveDescriptor perCall, int i);

    double decodeDoubleElement(SerialDescriptor serialDescriptor, int i);

    int decodeElementIndex(SerialDescriptor serialDescriptor);

    Decoder decodeInlineElement(PrimitiveDescriptor perCall, int i);

    float decodeFloatElement(SerialDescriptor serialDescriptor, int i);

    int decodeIntElement(SerialDescriptor serialDescriptor, int i);

    long decodeLongElement(SerialDescriptor serialDescriptor, int i);

    Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object previousValue);

    Object decodeSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object previousValue);

    short decodeShortElement(PrimitiveDescriptor perCall, int i);

    String decodeStringElement(SerialDescriptor serialDescriptor, int i);

    void endStructure(SerialDescriptor serialDescriptor);

    MraidBridge getSerializersModule();
}
