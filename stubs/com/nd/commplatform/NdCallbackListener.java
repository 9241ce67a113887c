// Stand-in for the 91 platform SDK's result callback, not its maker's code.
package com.nd.commplatform;

public interface NdCallbackListener<T>
{
    void callback(int resultCode, T result);
}
