/*
 * Accepts file names that start with the prefix followed by a dot: prefix log accepts log.1 but
 * rejects log and logs.txt.
 */
package app.files;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith(this.prefix + ".");
    }
}
