// Stand-in for the UC game SDK's screen orientations, not its maker's code.
package cn.uc.gamesdk;

public enum UCOrientation
{
    LANDSCAPE
}
