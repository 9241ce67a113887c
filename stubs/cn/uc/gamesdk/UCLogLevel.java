// Stand-in for the UC game SDK's log levels, not its maker's code.
package cn.uc.gamesdk;

public enum UCLogLevel
{
    ERROR
}
