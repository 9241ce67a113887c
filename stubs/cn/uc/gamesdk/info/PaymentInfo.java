// Stand-in for the UC game SDK's payment request, not its maker's code.
package cn.uc.gamesdk.info;

public class PaymentInfo
{
    private int serverId;
    private boolean allowContinuousPay;
    private float amount;

    public void setServerId(int serverId)
    {
        this.serverId = serverId;
    }

    public void setAllowContinuousPay(boolean allowContinuousPay)
    {
        this.allowContinuousPay = allowContinuousPay;
    }

    public float getAmount()
    {
        return amount;
    }

    public void setAmount(float amount)
    {
        this.amount = amount;
    }
}
