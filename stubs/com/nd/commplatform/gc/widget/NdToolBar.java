// Stand-in for the 91 platform SDK's floating toolbar, not its maker's code: it draws nothing and
// logs what it would show.
package com.nd.commplatform.gc.widget;

import android.app.Activity;
import android.util.Log;

public class NdToolBar
{
    private static final String LOG_TAG = "NdToolBar";

    private final int place;

    private NdToolBar(int place)
    {
        this.place = place;
    }

    public static NdToolBar create(Activity activity, int place)
    {
        Log.d(LOG_TAG, "create " + place);
        return new NdToolBar(place);
    }

    public void show()
    {
        Log.d(LOG_TAG, "show " + place);
    }

    public void hide()
    {
        Log.d(LOG_TAG, "hide " + place);
    }

    public void recycle()
    {
        Log.d(LOG_TAG, "recycle " + place);
    }
}
