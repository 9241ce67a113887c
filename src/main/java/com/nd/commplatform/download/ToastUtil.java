package com.nd.commplatform.download;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Shows the string resId as a short toast.
     */
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
