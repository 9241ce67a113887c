// Stand-in for the 91 platform SDK's init callback, not its maker's code.
package com.nd.commplatform;

public abstract class OnInitCompleteListener
{
    protected abstract void onComplete(int resultCode);
}
