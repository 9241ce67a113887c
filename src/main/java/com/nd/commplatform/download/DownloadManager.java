package com.nd.commplatform.download;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * A failed result (any code but 0) shows the download_failed toast. The code then goes on to
     * callback.
     */
    public void handleResult(int resultCode, Context context, NdCallbackListener<Object> callback) {
        if (resultCode != 0) {
            ToastUtil.show(context, ResourceIds.string.download_failed);
        }
        callback.callback(resultCode, null);
    }
}
