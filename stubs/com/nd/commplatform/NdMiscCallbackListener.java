// Stand-in for the 91 platform SDK's login, pay and switch-account callbacks, not its maker's code.
package com.nd.commplatform;

public class NdMiscCallbackListener
{
    public interface OnLoginProcessListener
    {
        void finishLoginProcess(int resultCode);
    }

    public interface OnPayProcessListener
    {
        void finishPayProcess(int resultCode);
    }

    public interface OnSwitchAccountListener
    {
        void onSwitchAccount(int resultCode);
    }
}
