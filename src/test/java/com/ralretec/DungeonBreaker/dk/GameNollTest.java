/*
 * Exercises the GameNoll calls that MainActivity offers to Unity: init, login, payment, and an
 * error passed straight to CallbackGameNoll. NollGame's static paid flag chooses the payment
 * outcome, and login data is checked against what CallbackGameNoll logged.
 */
package com.ralretec.DungeonBreaker.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nollgame.net.NollGame;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class GameNollTest extends UnityTestBase
{
    @Test
    public void initAnswersOnce() throws Exception
    {
        // from a thread other than the main one, as Unity calls it
        UnityHost.call(activity, "GameNollInit_U", "1.0", "true");
        UnityHost.settle();
        // Exactly one empty GameNollInit_J message is expected.
        assertEquals(Arrays.asList(""), sent("GameNollInit_J"));
    }

    @Test
    public void loginGivesTheMemberIdAndSafeCode() throws Exception
    {
        activity.GameNollInit_U("1.0", false);
        activity.GameNollLogin_U(true, true);
        UnityHost.settle();
        // CallbackGameNoll logs "onLoginSuccess <sn> <memberId>" as the SDK gave them
        List<String> logged = logs("CallbackGameNoll");
        // Split on spaces, index 1 is the sn, sent on as SafeCode, and index 2 is the memberId,
        // sent on as MemberID.
        String[] given = logged.get(logged.size() - 1).split(" ");
        JSONObject login = new JSONObject(last("GameNollLogin_J"));
        assertEquals(given[2], login.getString("MemberID"));
        assertEquals(given[1], login.getString("SafeCode"));
    }

    @Test
    public void paymentIsCancelledUnlessPaid() throws Exception
    {
        activity.GameNollInit_U("1.0", false);
        activity.GameNollLogin_U(false, true);
        activity.GameNollPayment_U("gem01", "Gems", 1, "Sixty", "6.00");
        UnityHost.settle();
        // Unpaid is expected to give ErrorCode 103 on the error message and no payment message at
        // all.
        assertEquals(103, new JSONObject(last("GameNollError_J")).getInt("ErrorCode"));
        assertNull(last("GameNollPayment_J"));

        NollGame.setPaid(true);
        activity.GameNollPayment_U("gem01", "Gems", 1, "Sixty", "6.00");
        UnityHost.settle();
        JSONObject paid = new JSONObject(last("GameNollPayment_J"));
        assertEquals(new JSONObject(last("GameNollLogin_J")).getString("MemberID"), paid.getString("MemberId"));
        // The "6.00" text arrives as an Amount of 6.0, and Currency is expected to be CNY.
        assertEquals(6.0, paid.getDouble("Amount"), 0);
        assertEquals("gem01", paid.getString("ProductId"));
        assertEquals("CNY", paid.getString("Currency"));
    }

    @Test
    public void generalErrorReachesTheGame() throws Exception
    {
        // Called directly with no settle, so the message is expected to reach Unity at once.
        new CallbackGameNoll().onError(new Error("network down"));
        assertEquals("network down", new JSONObject(last("GameNollError_J")).getString("ErrorMessage"));
    }
}
