/*
 * Reads strings.properties from the classpath into stringTable when the class is first used, and
 * holds an image table that clearCache empties. An IOException while reading is rethrown
 * unchecked, so the class fails to initialise rather than running without strings.
 */
package dormerix.system;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

public final class Resources
{
    public static Properties stringTable = new Properties();
    public static Hashtable images = new Hashtable();

    static {
        try {
            final InputStream in = Resources.class.getResourceAsStream("/strings.properties");
            Resources.stringTable.load(in);
            in.close();
        }
        catch (final java.io.IOException e) {
            throw new IllegalStateException("no strings", e);
        }
    }

    public static void clearCache() {
        Resources.images.clear();
    }
}
