/*
 * Shared file constants: the platform path separator and a UTF-8 charset, which charset also
 * refers to.
 */
package app.files;

import java.io.File;
import java.nio.charset.Charset;

public abstract class FileConstants {
    public static final String fileSeparator = File.separator;
    public static final Charset defaultCharset = Charset.forName("UTF-8");
    public static final Charset charset = FileConstants.defaultCharset;
}
