/*
 * An activity that, on creation, asks the Duoku platform to open its account manager with itself
 * as context, then finishes.
 */
package com.ralretec.DungeonBreaker.dk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.duoku.platform.DkPlatform;

public class DuokuAccountActivity extends Activity
{
    private final String LOG_TAG = "Plugin Baidu Duoku";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        DuokuAccountManager();

        // finish() runs right after the request, so this activity does not stay in the back stack.
        finish();
    }
    
    private void DuokuAccountManager()
    {
        Log.d(LOG_TAG, "DuokuAccountManager");
        
        DkPlatform.getInstance().dkAccountManager(this);
    }
}
