/*
 * Looks up text by key in a properties table and falls back to the key itself when the key is
 * absent.
 */
package dormerix.core;

import java.util.Properties;

public final class TextManager
{
    public final String getText(final Properties table, final String key) {
        return table.getProperty(key, key);
    }
}
