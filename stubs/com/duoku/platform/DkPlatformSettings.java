// Stand-in for the Duoku platform SDK's settings, not its maker's code.
package com.duoku.platform;

public class DkPlatformSettings
{
    public enum GameCategory
    {
        ONLINE_Game
    }

    public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;

    private GameCategory gameCategory;
    private String mAppid;
    private String mAppkey;
    private String mApp_secret;
    private int mOrient;

    public void setGameCategory(GameCategory gameCategory)
    {
        this.gameCategory = gameCategory;
    }

    public void setmAppid(String appid)
    {
        mAppid = appid;
    }

    public void setmAppkey(String appkey)
    {
        mAppkey = appkey;
    }

    public void setmApp_secret(String appSecret)
    {
        mApp_secret = appSecret;
    }

    public void setmOrient(int orient)
    {
        mOrient = orient;
    }
}
