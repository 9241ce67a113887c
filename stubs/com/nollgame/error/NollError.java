// Stand-in for the NollGame SDK's error, not its maker's code.
package com.nollgame.error;

public class NollError
{
    private final int errorCode;
    private final String errorMessage;

    public NollError(int errorCode, String errorMessage)
    {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
