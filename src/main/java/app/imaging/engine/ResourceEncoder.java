/*
 * Writes an object to a file under the given Options and returns whether it succeeded.
 */
package app.imaging.engine;

import java.io.File;

public interface ResourceEncoder {
    boolean encode(Object obj, File file, Options options);
}
