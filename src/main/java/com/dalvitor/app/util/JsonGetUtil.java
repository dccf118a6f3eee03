/*
 * Reads the named asset fully into memory through a 4 KB buffer and decodes all the bytes as UTF-8
 * at once, so characters split across reads stay intact.
 */
package com.dalvitor.app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file bundled in the app's assets.
 */
public class JsonGetUtil {
    public static String getJson(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception that names the file.
            throw new IllegalStateException("asset " + fileName, e);
        }
    }
}
