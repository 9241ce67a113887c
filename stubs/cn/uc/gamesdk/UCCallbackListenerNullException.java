// Stand-in for the UC game SDK's exception for a missing callback, not its maker's code.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception
{
}
