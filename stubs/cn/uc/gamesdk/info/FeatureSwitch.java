// Stand-in for the UC game SDK's feature switches, not its maker's code.
package cn.uc.gamesdk.info;

public class FeatureSwitch
{
    private final boolean payHistoryShown;
    private final boolean switchAccountShown;

    public FeatureSwitch(boolean payHistoryShown, boolean switchAccountShown)
    {
        this.payHistoryShown = payHistoryShown;
        this.switchAccountShown = switchAccountShown;
    }
}
