// Stand-in for the NollGame SDK's order, not its maker's code.
package com.nollgame.model;

import java.math.BigDecimal;

public class OrderInfo
{
    String gameOrderId;
    String memberId;
    String gameNo;
    String serverNo;
    String productId;
    String productName;
    int productNum;
    String productDesc;
    BigDecimal amount;
    String currency;

    public void setGameOrderId(String gameOrderId)
    {
        this.gameOrderId = gameOrderId;
    }

    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    public void setGameNo(String gameNo)
    {
        this.gameNo = gameNo;
    }

    public void setServerNo(String serverNo)
    {
        this.serverNo = serverNo;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public void setProductNum(int productNum)
    {
        this.productNum = productNum;
    }

    public void setProductDesc(String productDesc)
    {
        this.productDesc = productDesc;
    }

    public void setAmount(BigDecimal amount)
    {
        this.amount = amount;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }
}
