/*
 * Checks DownloadDialog through the download listener it hands out, driving it as a download
 * would. Progress events set the size text and the percentage, a failed HTTP response or a back
 * key cancels it, and non-zero finish codes show a toast. Before each test, show() gives a freshly
 * shown dialog whose cancel listener records into cancels.
 */
package com.nd.commplatform.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest
{
    private DownloadDialog dialog;
    private Downloader.DownloadCallback listener;
    // whether the dialog was still showing each time the cancel listener ran
    private final List<Boolean> cancels = new ArrayList<Boolean>();

    @Before
    public void show()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new DownloadDialog("Dungeon", activity);
        dialog.setCancelListener(new DownloadDialog.CancelListener()
        {
            @Override
            public void onCancel()
            {
                cancels.add(dialog.isShowing());
            }
        });
        dialog.show();
        listener = dialog.getDownloadListener();
    }

    private String size()
    {
        return ((TextView) dialog.findViewById(ResourceIds.id.size_text)).getText().toString();
    }

    private int percent()
    {
        return ((ProgressBar) dialog.findViewById(ResourceIds.id.progress_bar)).getProgress();
    }

    @Test
    public void progressShowsSizesAndPercentage()
    {
        assertEquals("Downloading Dungeon", ((TextView) dialog.findViewById(ResourceIds.id.status_text)).getText().toString());
        assertEquals("-- KB / -- KB", size());
        // For 1536 of 10240 bytes, 1536*100/10240 = 15; 1.5 KB keeps one decimal while 10 KB shows
        // none.
        listener.onProgress(1, 1536, 10240);
        assertEquals("1.5 KB / 10 KB", size());
        assertEquals(15, percent());
        // 524288 bytes is 512 KB and 2097152 is 2 MB, so the two sizes take different units; the
        // received part is a quarter of the total, 25%.
        listener.onProgress(1, 524288, 2097152);
        assertEquals("512 KB / 2 MB", size());
        assertEquals(25, percent());
        listener.onProgress(1, 3145728, 4194304);
        assertEquals("3 MB / 4 MB", size());
        assertEquals(75, percent());
        // A total of 0 is expected to change nothing, leaving the last text and percentage in
        // place.
        listener.onProgress(1, 5, 0);
        assertEquals("3 MB / 4 MB", size());
        assertEquals(75, percent());
    }

    @Test
    public void failedResponseToastsAndCancels()
    {
        // Neither a redirect nor a 200 is expected to toast or close the dialog; only the 404
        // below does.
        listener.onResponse(1, 302);
        listener.onResponse(1, 200);
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        listener.onResponse(1, 404);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // A single true: the listener ran once, while the dialog was still showing, before it was
        // dismissed.
        assertEquals(List.of(true), cancels);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backKeyCancels()
    {
        // onKeyDown is expected to return false even though it cancels the dialog.
        assertFalse(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(List.of(true), cancels);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void finishedFailuresToast()
    {
        // Of the three finish codes, only 5 is expected to toast; -1 and 0 leave no toast.
        listener.onFinished(1, -1);
        listener.onFinished(1, 0);
        assertNull(ShadowToast.getTextOfLatestToast());
        listener.onFinished(1, 5);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }
}
