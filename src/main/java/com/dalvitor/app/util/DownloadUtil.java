/*
 * Each download is enqueued as one call on the single client of the shared instance from get(),
 * and download returns at once. onResponse checks the status, then copies the body into the target
 * file through a 2 KB buffer while deriving percentages from the declared length.
 */
package com.dalvitor.app.util;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder under the last path segment of its URL, on OkHttp's worker
 * thread. The listener hears each new whole percentage, ending at exactly 100 once the file is
 * complete, and then success; or failure. Callbacks arrive on that worker thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The name is the text after the last slash, so a URL ending in /img/a.jpg is
                // saved as a.jpg in saveDir; with no slash, lastIndexOf gives -1 and the whole URL
                // is used.
                File file = new File(saveDir, url.substring(url.lastIndexOf("/") + 1));
                try (ResponseBody body = response.body()) {
                    // A non-2xx status is turned into an IOException, so it takes the same catch
                    // and reaches onDownloadFailed.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // until the final 100.
                    long total = body.contentLength();
                    try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                        long sum = 0;
                        int reported = -1;
                        byte[] buf = new byte[2048];
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Example: with total 10000, the first 2048 bytes give 2048 * 100 /
                            // 10000 = 20; long arithmetic keeps sum * 100 from overflowing.
                            int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            // 100 is held back here so it is only sent once both streams have
                            // closed; repeats of the same percentage are skipped.
                            if (progress != reported && progress < 100) {
                                reported = progress;
                                listener.onDownloading(progress);
                            }
                        }
                    }
                    listener.onDownloading(100);
                    listener.onDownloadSuccess();
                } catch (IOException e) {
                    listener.onDownloadFailed();
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
