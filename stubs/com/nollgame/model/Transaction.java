// Stand-in for the NollGame SDK's completed payment, not its maker's code: made from the order it
// pays, with ids of its own.
package com.nollgame.model;

import java.math.BigDecimal;
import java.util.UUID;

public class Transaction
{
    private final OrderInfo order;
    private final String orderId = UUID.randomUUID().toString();
    private final String transactionId = UUID.randomUUID().toString();
    private final String channel;

    public Transaction(OrderInfo order, String channel)
    {
        this.order = order;
        this.channel = channel;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    public String getGameOrderId()
    {
        return order.gameOrderId;
    }

    public String getMemberId()
    {
        return order.memberId;
    }

    public String getGameNo()
    {
        return order.gameNo;
    }

    public String getServerNo()
    {
        return order.serverNo;
    }

    public String getChannel()
    {
        return channel;
    }

    public String getMethod()
    {
        return null;
    }

    public BigDecimal getAmount()
    {
        return order.amount;
    }

    public String getStatus()
    {
        return "paid";
    }

    public String getProductId()
    {
        return order.productId;
    }

    public String getCurrency()
    {
        return order.currency;
    }

    public String getExtInfo()
    {
        return null;
    }

    public String getSig()
    {
        return null;
    }
}
