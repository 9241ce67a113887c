/*
 * Drives e and DownloadDialog under Robolectric and prints what each ends up showing rather than
 * asserting it. Four items share one horizontal row: each is built from a d descriptor, sized by
 * the label count, and marked selected only for "Bag". Each dialog comes from download(), which
 * wires a printing cancel listener and shows it. The first dialog is fed progress through its own
 * download listener and then a 404 response, and the second gets a back key press. print reads the
 * dialog's status, size and progress views by their ResourceIds.
 */
package com.ralretec.DungeonBreaker.dk;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.uc.gamesdk.f.a.a.d;
import cn.uc.gamesdk.view.c.e;

import com.nd.commplatform.download.DownloadDialog;
import com.nd.commplatform.download.Downloader;
import com.nd.commplatform.download.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Shows the two SDK view classes as their callers use them: a row of menu items, one selected,
 * sized to the number of columns; and a download dialog fed progress, then a failed response, and
 * a second one closed with the back key.
 * Run: mvn -q test -Dtest=SdkViews
 */
@RunWith(RobolectricTestRunner.class)
public class SdkViews
{
    @Test
    public void show()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        String[] labels = { "Home", "Bag", "Shop", "Help" };
        LinearLayout row = new LinearLayout(activity);
        activity.setContentView(row);
        for (String label : labels)
        {
            // Paddings of 4 dp on each side and a text size of 14, with a dark grey label that
            // should turn blue when selected; the last argument is the same labels.length used
            // below.
            e item = new e(activity, new d(4, 4, "examples/icon.png", label, 14, Color.DKGRAY, Color.BLUE,
                    "examples/selected.png"), labels.length);
            // ItemViewTest expects item.a(labels.length) to replace this width with the screen's
            // shorter side divided by the count, so each printed width is a quarter of it.
            row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
            item.a(labels.length);
            item.a(label.equals("Bag"));
            System.out.printf("item %s: width %d px, label colour #%08x, %s%n", label, item.getLayoutParams().width,
                    item.c().getCurrentTextColor(), item.getBackground() == null ? "normal" : "selected");
        }

        DownloadDialog dialog = download(activity);
        Downloader.DownloadCallback listener = dialog.getDownloadListener();
        // Three size pairs in bytes: a total under 1 MB, then a received size under 1 MB of a
        // larger total, then both over 1 MB.
        listener.onProgress(1, 300 * 1024, 800 * 1024);
        print(dialog);
        listener.onProgress(1, 512 * 1024, 3 * 1048576);
        print(dialog);
        listener.onProgress(1, 2 * 1048576, 3 * 1048576);
        print(dialog);
        // DownloadDialogTest expects a 404 to show the "Download failed" toast, run the cancel
        // listener and dismiss the dialog, so "download cancelled" prints before the next line.
        listener.onResponse(1, 404);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + ", showing: " + dialog.isShowing());

        dialog = download(activity);
        // The same test expects the back key to cancel and dismiss, so showing prints false.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("back key, showing: " + dialog.isShowing());
    }

    private static DownloadDialog download(Activity activity)
    {
        DownloadDialog dialog = new DownloadDialog("Dungeon Breaker", activity);
        dialog.setCancelListener(new DownloadDialog.CancelListener()
        {
            @Override
            public void onCancel()
            {
                System.out.println("download cancelled");
            }
        });
        dialog.show();
        print(dialog);
        return dialog;
    }

    private static void print(DownloadDialog dialog)
    {
        TextView status = (TextView) dialog.findViewById(ResourceIds.id.status_text);
        TextView size = (TextView) dialog.findViewById(ResourceIds.id.size_text);
        ProgressBar bar = (ProgressBar) dialog.findViewById(ResourceIds.id.progress_bar);
        System.out.println(status.getText() + ": " + size.getText() + ", " + bar.getProgress() + "%");
    }
}
