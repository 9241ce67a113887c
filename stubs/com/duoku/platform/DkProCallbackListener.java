// Stand-in for the Duoku platform SDK's callbacks, not its maker's code.
package com.duoku.platform;

public class DkProCallbackListener
{
    public interface OnLoginProcessListener
    {
        void onLoginProcess(int loginResult);
    }

    public interface OnExitChargeCenterListener
    {
        void doOrderCheck(boolean needCheck, String orderSerial);
    }

    public interface OnUserLogoutLister
    {
        void onUserLogout();
    }
}
