/*
 * Exercises the Duoku calls that MainActivity offers to Unity, checking the messages sent back,
 * the DkPlatform log and the activities that UnityHost.settle launches. Login, payment and the
 * account manager each run in an activity of their own, which is expected to have finished by the
 * time settle returns.
 */
package com.ralretec.DungeonBreaker.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.duoku.platform.DkPlatform;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class DuokuTest extends UnityTestBase
{
    @Test
    public void initRegistersTheLogoutListener() throws Exception
    {
        activity.DuokuInit_U();
        activity.DuokuLogout_U();
        UnityHost.settle();
        assertEquals(Arrays.asList("init"), logs("DkPlatform"));
        assertEquals(Arrays.asList(""), sent("DuokuLogoutResult_J"));
    }

    @Test
    public void sharedIdsGoToTheLastInitsHandler() throws Exception
    {
        activity.Init91_U(false);
        UnityHost.settle();
        activity.DuokuInit_U();
        activity.Exit91_U(); // 20, Duoku's init
        UnityHost.settle();
        // Exit91_U is expected to be answered by Duoku's handler, so no Exit91 result reaches
        // Unity and init is logged a second time.
        assertNull(last("Exit91Result_J"));
        assertEquals(Arrays.asList("init", "init"), logs("DkPlatform"));
    }

    @Test
    public void loginRunsInItsActivity() throws Exception
    {
        activity.DuokuInit_U();
        activity.DuokuLogin_U();
        List<Activity> launched = UnityHost.settle();
        JSONObject login = new JSONObject(last("DuokuLoginResult_J"));
        assertEquals(1021, login.getInt("result"));
        // uid and sessionid are expected to match what dkGetMyBaseInfo reports for the activity.
        assertEquals(DkPlatform.getInstance().dkGetMyBaseInfo(activity).getUid(), login.getString("uid"));
        assertEquals(DkPlatform.getInstance().dkGetMyBaseInfo(activity).getSessionId(), login.getString("sessionid"));
        assertTrue(launched.get(0) instanceof DuokuLoginActivity);
        assertTrue(launched.get(0).isFinishing());
    }

    @Test
    public void paymentEndsWithTheOrderUnityGave() throws Exception
    {
        activity.DuokuInit_U();
        activity.DuokuPayment_U(10, "Gold", 6, "Gems", "order1");
        List<Activity> launched = UnityHost.settle();
        // Unpaid gives needcheck false and paid gives true; in both cases orderserial is the order
        // id that Unity passed in.
        assertEquals("{\"needcheck\":false,\"orderserial\":\"order1\"}", last("DuokuPaymentViewEnd_J"));
        assertTrue(launched.get(0) instanceof DuokuPayActivity);
        assertTrue(launched.get(0).isFinishing());
        // The static jsonPayObj is expected to be null again once the pay activity has finished.
        assertNull(DuokuPayActivity.jsonPayObj);

        DkPlatform.getInstance().setPaid(true);
        activity.DuokuPayment_U(10, "Gold", 6, "Gems", "order2");
        UnityHost.settle();
        assertEquals("{\"needcheck\":true,\"orderserial\":\"order2\"}", last("DuokuPaymentViewEnd_J"));
    }

    @Test
    public void accountManagerOpensInItsActivity() throws Exception
    {
        activity.DuokuInit_U();
        activity.DuokuAccountManager_U();
        List<Activity> launched = UnityHost.settle();
        // Entry 0 is init's log, so the account manager's call is the second entry.
        assertTrue(logs("DkPlatform").get(1).startsWith("dkAccountManager"));
        assertTrue(launched.get(0) instanceof DuokuAccountActivity);
        assertTrue(launched.get(0).isFinishing());
    }

    @Test
    public void orderIdsAreNewHexIds()
    {
        // No settle follows, so both ids are expected to be sent during the calls themselves; each
        // is 32 lowercase hex digits, and the two differ.
        activity.GetDuokuOrderId_U();
        activity.GetDuokuOrderId_U();
        List<String> ids = sent("DuokuOrderIdResult_J");
        assertTrue(ids.get(0).matches("[0-9a-f]{32}"));
        assertNotEquals(ids.get(0), ids.get(1));
    }
}
