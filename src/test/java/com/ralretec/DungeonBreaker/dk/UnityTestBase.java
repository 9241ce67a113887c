package com.ralretec.DungeonBreaker.dk;

import cn.uc.gamesdk.UCGameSDK;

import com.duoku.platform.DkPlatform;
import com.nd.commplatform.NdCommplatform;
import com.nollgame.net.NollGame;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Loads MainActivity as Unity does; tests call its *_U methods, run UnityHost.settle() and read
 * what reached Unity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityTestBase
{
    protected MainActivity activity;

    @Before
    public void loadPlugin()
    {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // the stand-ins live on between tests: billing goes back to unpaid
    @After
    public void unpaid()
    {
        NdCommplatform.getInstance().setPaid(false);
        DkPlatform.getInstance().setPaid(false);
        UCGameSDK.defaultSDK().setPaid(false);
        NollGame.setPaid(false);
    }

    /** What was logged under tag, in order. */
    protected static List<String> logs(String tag)
    {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The payloads that reached Unity's AndroidManager.method, in order. */
    protected static List<String> sent(String method)
    {
        List<String> payloads = new ArrayList<String>();
        for (String line : logs(UnityPlayer.LOG_TAG))
        {
            String[] parts = line.split(" ", 3);
            if (parts[0].equals("AndroidManager") && parts[1].equals(method))
            {
                payloads.add(parts[2]);
            }
        }
        return payloads;
    }

    /** The last payload sent to method, or null. */
    protected static String last(String method)
    {
        List<String> payloads = sent(method);
        return payloads.isEmpty() ? null : payloads.get(payloads.size() - 1);
    }
}
