/*
 * Exercises the UC game SDK calls that MainActivity offers to Unity, reading the resultCode of
 * each JSON message sent back. Most tests start from initAndLogin. The SDK's paid flag chooses the
 * payment outcome, and the float button is tapped from the SDK side.
 */
package com.ralretec.DungeonBreaker.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.uc.gamesdk.UCGameSDK;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class UCGameTest extends UnityTestBase
{
    private void initAndLogin() throws Exception
    {
        activity.UCGameInit_U(false);
        activity.UCGameLogin_U();
        UnityHost.settle();
    }

    /**
     * Parses the latest message sent under method as JSON and returns its resultCode field.
     */
    private static int resultCode(String method) throws Exception
    {
        return new JSONObject(last(method)).getInt("resultCode");
    }

    @Test
    public void initSucceeds() throws Exception
    {
        activity.UCGameInit_U(true);
        UnityHost.settle();
        assertEquals(0, resultCode("UCGameInitResult_J"));
    }

    @Test
    public void loginGivesTheSid() throws Exception
    {
        initAndLogin();
        JSONObject login = new JSONObject(last("UCGameLoginResult_J"));
        assertEquals(0, login.getInt("resultCode"));
        assertEquals(UCGameSDK.defaultSDK().getSid(), login.getString("sid"));
    }

    @Test
    public void exitEndsTheSession() throws Exception
    {
        initAndLogin();
        activity.UCGameExitSDK_U();
        activity.UCGameLogin_U();
        UnityHost.settle();
        // After exit, a new login is expected to fail with -10.
        assertEquals(-10, resultCode("UCGameLoginResult_J"));
    }

    @Test
    public void logoutAnswersThroughTheListener() throws Exception
    {
        initAndLogin();
        activity.UCGameLogout_U();
        UnityHost.settle();
        assertEquals(0, resultCode("UCGameLogoutResult_J"));
        activity.UCGameLogout_U();
        UnityHost.settle();
        // A second logout with no login between gives -11.
        assertEquals(-11, resultCode("UCGameLogoutResult_J"));
    }

    @Test
    public void paymentIsUnpaidUnlessPaid() throws Exception
    {
        initAndLogin();
        activity.UCGamePayment_U(6.5f);
        UnityHost.settle();
        // Unpaid gives only resultCode -500.
        assertEquals("{\"resultCode\":-500}", last("UCGamePaymentResult_J"));

        UCGameSDK.defaultSDK().setPaid(true);
        activity.UCGamePayment_U(6.5f);
        UnityHost.settle();
        JSONObject paid = new JSONObject(last("UCGamePaymentResult_J"));
        assertEquals(0, paid.getInt("resultCode"));
        // 6.5 is exact in both float and double, so a delta of 0 holds.
        assertEquals(6.5, paid.getDouble("orderAmount"), 0);
        assertTrue(paid.has("orderId") && paid.has("payWayId") && paid.has("payWayName"));
    }

    @Test
    public void uPointChargeCloses() throws Exception
    {
        initAndLogin();
        activity.UCGameUPointCharge_U();
        UnityHost.settle();
        // The charge is expected to report -701, the same code as the float button's second
        // message.
        assertEquals(-701, resultCode("UCGameUPointChargeResult_J"));
    }

    @Test
    public void floatButtonReportsOpenAndClose() throws Exception
    {
        initAndLogin();
        activity.UCGameCreateFloatButton_U();
        UnityHost.settle();
        UCGameSDK.defaultSDK().tapFloatButton();
        List<String> sent = sent("UCGameFloatButton_J");
        assertEquals(-700, new JSONObject(sent.get(0)).getInt("resultCode"));
        // Two messages are expected, -700 then -701.
        assertEquals(-701, new JSONObject(sent.get(1)).getInt("resultCode"));
    }

    @Test
    public void floatButtonMovesAndHides() throws Exception
    {
        initAndLogin();
        activity.UCGameCreateFloatButton_U();
        activity.UCGameShowFloatButton_U(0.25, 0.75, false);
        UnityHost.settle();
        List<String> logged = logs("UCGameSDK");
        // The arguments are expected to reach the SDK unchanged, as its last log line shows.
        assertEquals("showFloatButton 0.25 0.75 false", logged.get(logged.size() - 1));
    }
}
