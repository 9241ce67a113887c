package com.nd.commplatform.download;

/**
 * A download's events, reported to the callback that its owner hands over, such as
 * DownloadDialog.getDownloadListener().
 */
public class Downloader {
    public interface DownloadCallback {
        // the HTTP status of the download's response
        public void onResponse(int downloadId, int statusCode);

        // the download ended with resultCode, 0 when it succeeded
        public void onFinished(int downloadId, int resultCode);

        public void onProgress(int downloadId, long receivedLength, long totalLength);
    }
}
