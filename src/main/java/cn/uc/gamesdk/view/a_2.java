package cn.uc.gamesdk.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * View helpers: sizes in dp turned into pixels, and an item descriptor's image value (an image
 * file's path) turned into a Drawable.
 */
public class a_2
{
    /**
     * Pixels for dp at the screen's density, rounded, e.g. 30 dp at density 1.5 gives 45.
     */
    public static int a(int dp)
    {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The image at path, or null where there is no path or no image there.
     */
    public static Drawable a(String path)
    {
        return Drawable.createFromPath(path);
    }
}
