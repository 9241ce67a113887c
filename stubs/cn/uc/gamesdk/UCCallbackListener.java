// Stand-in for the UC game SDK's result callback, not its maker's code.
package cn.uc.gamesdk;

public interface UCCallbackListener<T>
{
    void callback(int statusCode, T data);
}
