package cn.uc.gamesdk.f.a.a;

import android.graphics.Color;

/**
 * Descriptor of one menu item, read by cn.uc.gamesdk.view.c.e: paddings in dp, icon and selected
 * background as image file paths, label, text size and label colours.
 */
public class d
{
    private int leftPadding;
    private int rightPadding;
    private String icon;
    private String label;
    private float textSize = 12;
    private int normalColor = Color.BLACK;
    private int selectedColor = Color.BLUE;
    private String selectedBackground;

    public d()
    {
    }

    public d(int leftPadding, int rightPadding, String icon, String label, float textSize, int normalColor,
            int selectedColor, String selectedBackground)
    {
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.icon = icon;
        this.label = label;
        this.textSize = textSize;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.selectedBackground = selectedBackground;
    }

    // left padding in dp
    public int a()
    {
        return leftPadding;
    }

    // right padding in dp
    public int b()
    {
        return rightPadding;
    }

    // icon image path
    public String c()
    {
        return icon;
    }

    // label
    public String d()
    {
        return label;
    }

    // label text size
    public float e()
    {
        return textSize;
    }

    // label colour when not selected
    public int f()
    {
        return normalColor;
    }

    // label colour when selected
    public int g()
    {
        return selectedColor;
    }

    // selected background image path
    public String j()
    {
        return selectedBackground;
    }
}
