// Stand-in for the 91 platform SDK's pause and exit page callbacks, not its maker's code.
package com.nd.commplatform;

import android.app.Activity;

public class NdPageCallbackListener
{
    public abstract static class OnPauseCompleteListener
    {
        protected final Activity activity;

        public OnPauseCompleteListener(Activity activity)
        {
            this.activity = activity;
        }

        public abstract void onComplete();
    }

    public abstract static class OnExitCompleteListener
    {
        protected final Activity activity;

        public OnExitCompleteListener(Activity activity)
        {
            this.activity = activity;
        }

        public abstract void onComplete();
    }
}
