/*
 * Exercises the 91 platform calls that MainActivity offers to Unity. Each call is followed by
 * UnityHost.settle, so posted work runs and any started activity is launched before results are
 * read. Results are checked through what last and sent return for each Unity method and through
 * the NdCommplatform and NdToolBar log tags. NdCommplatform's paid flag chooses the outcome of the
 * payment and billing checks.
 */
package com.ralretec.DungeonBreaker.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nd.commplatform.NdCommplatform;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class China91Test extends UnityTestBase
{
    /**
     * Most tests start from this init with false; settle lets its work finish before the call
     * under test.
     */
    private void init() throws Exception
    {
        activity.Init91_U(false);
        UnityHost.settle();
    }

    @Test
    public void initRunsInItsActivityAndForwardsAccountSwitches() throws Exception
    {
        activity.Init91_U(true);
        List<Activity> launched = UnityHost.settle();
        assertEquals("0", last("Result91Init_J"));
        // Init is expected to start New91SDKActivity, which has already finished itself by the
        // time settle returns.
        assertTrue(launched.get(0) instanceof New91SDKActivity);
        assertTrue(launched.get(0).isFinishing());

        // A switch made on the platform side after init is expected to reach Unity with its code
        // as text.
        NdCommplatform.getInstance().switchAccount(-50);
        assertEquals("-50", last("SwitchAccountResult_J"));
    }

    @Test
    public void loginGivesUinAndSession() throws Exception
    {
        init();
        activity.Login91_U();
        UnityHost.settle();
        JSONObject login = new JSONObject(last("Result91Login_J"));
        assertEquals(0, login.getInt("result"));
        assertEquals(NdCommplatform.getInstance().getLoginUin(), login.getString("Uin"));
        assertEquals(NdCommplatform.getInstance().getSessionId(), login.getString("sessionId"));
    }

    @Test
    public void logoutOnlyWhenSignedIn() throws Exception
    {
        init();
        activity.Login91_U();
        // Of the three logouts, the one made when already signed out is expected to log nothing.
        // The last two log lines therefore come from this call and from the final
        // Logout91_U(false), with the flag shown as 1 or 0.
        activity.Logout91_U(true);
        activity.Logout91_U(false);
        activity.Login91_U();
        activity.Logout91_U(false);
        UnityHost.settle();
        List<String> logged = logs("NdCommplatform");
        assertTrue(logged.get(logged.size() - 2).startsWith("ndLogout 1 "));
        assertTrue(logged.get(logged.size() - 1).startsWith("ndLogout 0 "));
        assertFalse(NdCommplatform.getInstance().isLogined());
    }

    @Test
    public void platformScreensOpen() throws Exception
    {
        init();
        activity.EnterPlatform91_U();
        activity.EnterAppBBS_U();
        activity.UserFeedback91_U();
        UnityHost.settle();
        assertTrue(logs("NdCommplatform").containsAll(Arrays.asList("ndEnterPlatform 0", "ndEnterAppBBS 0", "ndUserFeedback")));
    }

    @Test
    public void paymentIsCancelledUnlessPaid() throws Exception
    {
        init();
        activity.Payment91_U("gem01", "Gems", 6, 8, 1, "Sixty");
        UnityHost.settle();
        // Unpaid gives result -18004 and no serial.
        assertEquals("{\"result\":-18004}", last("Result91Payment_J"));

        NdCommplatform.getInstance().setPaid(true);
        activity.Payment91_U("gem01", "Gems", 6, 8, 1, "Sixty");
        UnityHost.settle();
        JSONObject paid = new JSONObject(last("Result91Payment_J"));
        assertEquals(0, paid.getInt("result"));
        // A paid order carries a serial of 36 characters.
        assertEquals(36, paid.getString("orderserial").length());
    }

    @Test
    public void checkBillingMissingReportsTheLastOrder() throws Exception
    {
        init();
        activity.CheckBillingMissing91_U();
        UnityHost.settle();
        // Here the result is a JSON string, unlike Payment91_U's number: -19032 before any order,
        // and -18003 after an unpaid one.
        assertEquals("{\"result\":\"-19032\"}", last("Result91Payment_J"));

        activity.Payment91_U("gem01", "Gems", 6, 8, 1, "Sixty");
        activity.CheckBillingMissing91_U();
        UnityHost.settle();
        assertEquals("{\"result\":\"-18003\"}", last("Result91Payment_J"));

        NdCommplatform.getInstance().setPaid(true);
        activity.Payment91_U("gem01", "Gems", 6, 8, 1, "Sixty");
        UnityHost.settle();
        String serial = new JSONObject(last("Result91Payment_J")).getString("orderserial");
        // Paid is turned off before the check, so a result of 0 can only come from the earlier
        // paid order, whose serial it repeats.
        NdCommplatform.getInstance().setPaid(false);
        activity.CheckBillingMissing91_U();
        UnityHost.settle();
        JSONObject check = new JSONObject(last("Result91Payment_J"));
        assertEquals("0", check.getString("result"));
        assertEquals(serial, check.getString("orderserial"));
    }

    @Test
    public void pauseAndExitAnswerAndExitDropsTheToolBar() throws Exception
    {
        init();
        activity.Pause91_U();
        activity.CreateToolBar91_U(1);
        activity.Exit91_U();
        activity.CreateToolBar91_U(2);
        UnityHost.settle();
        assertEquals(Arrays.asList(""), sent("Pause91Result_J"));
        assertEquals(Arrays.asList(""), sent("Exit91Result_J"));
        // Exit is expected to recycle toolbar 1, so the create after it makes toolbar 2.
        assertEquals(Arrays.asList("create 1", "recycle 1", "create 2"), logs("NdToolBar"));
    }

    @Test
    public void oneToolBarShownOrHiddenOnceCreated() throws Exception
    {
        init();
        activity.ShowToolBar91_U(true);
        activity.CreateToolBar91_U(3);
        activity.CreateToolBar91_U(4);
        activity.ShowToolBar91_U(true);
        activity.ShowToolBar91_U(false);
        UnityHost.settle();
        // The show before any create and the second create are expected to log nothing; show and
        // hide act on toolbar 3.
        assertEquals(Arrays.asList("create 3", "show 3", "hide 3"), logs("NdToolBar"));
    }
}
