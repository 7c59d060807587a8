/*
 * Reads, writes and deletes the saved profile, a properties file in one folder. read returns null
 * when the file is missing or unreadable, so callers keep their defaults. write creates the folder
 * when needed and reports a failed save on standard error instead of throwing.
 */
package dormerix.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public final class ProgressStore
{
    // The profile's file, in the folder named by the system property dormerix.home (default ~/.dormerix)
    private static File file() {
        // The path is worked out on every call, so a change to the system property takes effect at
        // the next access.
        return new File(System.getProperty("dormerix.home", System.getProperty("user.home") + File.separator + ".dormerix"), "profile.properties");
    }

    public static Properties read() {
        final File file = file();
        if (!file.exists()) {
            return null;
        }
        final Properties profile = new Properties();
        try {
            final FileInputStream in = new FileInputStream(file);
            try {
                // The finally block closes the stream even when load throws.
                profile.load(in);
            }
            finally {
                in.close();
            }
        }
        catch (final IOException e) {
            return null;
        }
        return profile;
    }

    public static void write(final Properties profile) {
        final File file = file();
        // If the folder cannot be made, opening the stream fails and the failure is reported
        // below.
        file.getParentFile().mkdirs();
        try {
            final FileOutputStream out = new FileOutputStream(file);
            try {
                profile.store(out, "dormerix profile");
            }
            finally {
                out.close();
            }
        }
        catch (final IOException e) {
            System.err.println("dormerix: cannot save the profile: " + e.getMessage());
        }
    }

    public static void clear() {
        // After clear, read returns null until the next write.
        file().delete();
    }
}
