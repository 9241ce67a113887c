/*
 * Republishes the app's generated R ids for the download dialog under nested classes named after
 * each resource kind, so code in this package refers to them by kind.
 */
package com.nd.commplatform.download;

import com.ralretec.DungeonBreaker.dk.R;

/**
 * The download dialog's resources, by kind, as R gives them.
 */
public class ResourceIds {
    public static class layout {
        public static final int download_progress_dialog = R.layout.download_progress_dialog;
    }

    public static class id {
        public static final int progress_bar = R.id.progress_bar;
        public static final int status_text = R.id.status_text;
        public static final int size_text = R.id.size_text;
        public static final int cancel_button = R.id.cancel_button;
    }

    public static class string {
        public static final int download_size_kb_kb = R.string.download_size_kb_kb;
        public static final int download_size_kb_mb = R.string.download_size_kb_mb;
        public static final int download_size_mb_mb = R.string.download_size_mb_mb;
        public static final int downloading_app = R.string.downloading_app;
        /**
         * The text that DownloadManager.handleResult toasts for a non-zero result;
         * DownloadDialogTest expects it to read "Download failed".
         */
        public static final int download_failed = R.string.download_failed;
    }
}
