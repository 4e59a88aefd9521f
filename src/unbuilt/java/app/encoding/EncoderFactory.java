/*
 * Factory that turns a string, an int and an options map into an encoded result.
 */
package app.encoding;

import java.util.EnumMap;

public interface EncoderFactory {
    encoded.EncodedResult createEncoder(String str, int i, EnumMap options);
}
