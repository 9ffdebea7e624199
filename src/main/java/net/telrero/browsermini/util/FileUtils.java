package net.telrero.browsermini.util;

import java.io.File;

/**
 * File helpers of the file manager.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes the file; true when it is gone. */
    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
