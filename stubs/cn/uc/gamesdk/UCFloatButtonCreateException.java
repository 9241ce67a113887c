// Stand-in for the UC game SDK's exception for a float button that can't be made, not its
// maker's code.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception
{
}
