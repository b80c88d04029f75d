/*
 * Reads a packaged asset into a String.
 */
package util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.util.ChecksumUtil;

public class AssetReader {
    /** Reads a whole asset file as UTF-8 text. */
    public static String readText(String fileName, Context context) throws IOException {
        // The try-with-resources closes the stream even when reading fails. A missing file makes
        // open throw an IOException, which is passed on to the caller.
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(ChecksumUtil.readBytes(in), StandardCharsets.UTF_8);
        }
    }
}
