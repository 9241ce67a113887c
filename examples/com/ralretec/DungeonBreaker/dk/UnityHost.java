package com.ralretec.DungeonBreaker.dk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part, and no more, under Robolectric: loads MainActivity, calls the *_U methods
 * named in a calls file (one a line: the name, then its arguments separated by spaces) and prints
 * every message that reaches Unity.
 * Run: mvn -q test -Dtest=UnityHost -Dcalls=examples/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
    @Test
    public void run() throws Exception
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int printed = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt"))))
        {
            if (line.isBlank())
            {
                continue;
            }
            System.out.println("> " + line.trim());
            call(activity, line.trim().split("\\s+"));
            settle();
            List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.LOG_TAG);
            for (; printed < messages.size(); printed++)
            {
                System.out.println(messages.get(printed).msg);
            }
        }
    }

    /**
     * Calls the method words[0] with the other words turned into its parameter types, from a thread
     * of its own, as Unity's AndroidJavaObject.Call does from Unity's thread.
     */
    static void call(MainActivity activity, String... words) throws Exception
    {
        for (Method method : MainActivity.class.getMethods())
        {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(words[0]) && types.length == words.length - 1)
            {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++)
                {
                    String word = words[i + 1];
                    args[i] = types[i] == boolean.class ? Boolean.valueOf(word)
                            : types[i] == int.class ? Integer.valueOf(word)
                            : types[i] == float.class ? Float.valueOf(word)
                            : types[i] == double.class ? Double.valueOf(word)
                            : word;
                }
                FutureTask<Object> unity = new FutureTask<Object>(new Callable<Object>()
                {
                    public Object call() throws Exception
                    {
                        return method.invoke(activity, args);
                    }
                });
                Thread thread = new Thread(unity);
                thread.start();
                thread.join();
                unity.get();
                return;
            }
        }
        throw new NoSuchMethodException(String.join(" ", words));
    }

    /**
     * Lets the main looper run and launches each activity that the plug-in started (Robolectric
     * only records them), until none is left. Returns the activities launched.
     */
    static List<Activity> settle() throws ClassNotFoundException
    {
        List<Activity> launched = new ArrayList<Activity>();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedActivity()) != null)
        {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            launched.add(Robolectric.buildActivity(type, intent).setup().get());
            shadowOf(Looper.getMainLooper()).idle();
        }
        return launched;
    }
}
