// Stand-in for the 91 platform SDK's app description, not its maker's code.
package com.nd.commplatform.entry;

import android.content.Context;

public class NdAppInfo
{
    private int appId;
    private String appKey;
    private Context ctx;
    private int ndVersionCheckStatus;

    public void setAppId(int appId)
    {
        this.appId = appId;
    }

    public void setAppKey(String appKey)
    {
        this.appKey = appKey;
    }

    public void setCtx(Context ctx)
    {
        this.ctx = ctx;
    }

    public void setNdVersionCheckStatus(int status)
    {
        ndVersionCheckStatus = status;
    }
}
