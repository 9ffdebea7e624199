package net.telrero.browsermini.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import org.apache.commons.io.FilenameUtils;

/**
 * Clipboard and download-name helpers.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static void copyToClipboard(Context context, String text) {
        copy(context, text);
    }

    public static String formatSize(long bytes) {
        return CommonUtils.formatFileSize(bytes);
    }

    /**
     * The name a download of url is saved under, without its extension (the download engine adds
     * it): the last path segment's base name, e.g. "http://host/a/app.apk?x=1" gives "app".
     */
    public static String downloadFileName(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        String name = segment != null ? FilenameUtils.getBaseName(segment) : "";
        return name.isEmpty() ? "download" : name;
    }
}
