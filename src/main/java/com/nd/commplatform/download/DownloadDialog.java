/*
 * Shows a download's progress for one named app in an alert dialog, with a progress bar, a size
 * line and a cancel button. The constructor inflates and wires the layout; the download code must
 * be handed the callback from getDownloadListener, and that callback then updates the bar and size
 * text. Cancelling by the button, the back key or a failed HTTP response all notify the optional
 * CancelListener first and then cancel the dialog.
 */
package com.nd.commplatform.download;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;

import java.text.DecimalFormat;

public class DownloadDialog extends AlertDialog {
    
    /**
     * Called just before the dialog's own cancel(), whether cancel came from a tap, the back key
     * or a failed response.
     */
    public interface CancelListener{
        public void onCancel();
    }
	private Button   cancelButton;
	private Button   actionButton;

	private ProgressBar       progressBar;
	private TextView          statusText;
	private TextView          sizeText;
	
	private LayoutInflater    inflater;
	private LinearLayout      layout;
	
	private Context           context;
	private String            appName;
	
	private Downloader.DownloadCallback  downloadListener;
	private CancelListener    cancelListener;

	public DownloadDialog(String name, Context c) {
		super(c);
		
		context = c;
		appName = name;
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) 
		  inflater.inflate(ResourceIds.layout.download_progress_dialog, null);

		progressBar = (ProgressBar) layout.findViewById(ResourceIds.id.progress_bar);
		// The maximum is 100 because onProgress sets a whole percentage, not a byte count.
		progressBar.setMax(100);

		statusText = (TextView) layout.findViewById(ResourceIds.id.status_text);
		sizeText = (TextView) layout.findViewById(ResourceIds.id.size_text);
		// Needs context and sizeText set above, since it reads a string resource and writes to the
		// view.
		resetSizeText();
		
		// The callback is built before cancelButton is assigned, so its onResponse checks
		// cancelButton for null before clicking it.
		createDownloadListener();
		
		cancelButton = (Button) layout.findViewById(ResourceIds.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (cancelListener != null) {
					cancelListener.onCancel();
				}
				// Runs after the listener, so the listener sees the dialog while it is still
				// showing.
				cancel();
			}
		});

		setTitleText();
		// The view is attached last, once every child is found and set up.
		setView(layout);
	}

	private void resetSizeText(){
	    // The size string takes two arguments; "--" fills both until the first progress update
	    // arrives.
	    String title = String.format(context.getResources().getString(ResourceIds.string.download_size_kb_kb), "--", "--");
        sizeText.setText(title);
	}
	
	private void setTitleText(){
	    if(null != statusText){
	        String title = context.getResources().getString(ResourceIds.string.downloading_app);
	        String name = appName;
	        statusText.setText(String.format(title, name));
	    }
	}
	   
    private void createDownloadListener() {
        downloadListener = new Downloader.DownloadCallback() {
            
            @Override
            public void onResponse(int downloadId, int statusCode) {
                // anything other than 2xx or a 301/302 redirect counts as a failure
                if(!(statusCode >= 200 && statusCode <= 299) 
                        && statusCode != 301 && statusCode != 302){
                    // Any other code shows a failure toast, then clicks cancel so the same cancel
                    // path as a user tap runs.
                    ToastUtil.show(DownloadDialog.this.context, ResourceIds.string.download_failed);
                    if(null != cancelButton){
                        cancelButton.performClick();
                    }
                }
            }
            @Override
            public void onFinished(int downloadId, int resultCode) {
                // A result code of -1 is skipped; any other goes to DownloadManager with a
                // callback that ignores its answer.
                if (resultCode != -1) {
                    DownloadManager.getInstance().handleResult(resultCode, DownloadDialog.this.context,
                            new NdCallbackListener<Object>() {
                                @Override
                                public void callback(int resultCode, Object result) {
          
                                }
                            });
                }
                
            }
            @Override
            public void onProgress(int downloadId, long receivedLength, long totalLength) {
                // A zero total is skipped entirely, which also keeps the percentage below from
                // dividing by zero.
                if(0L != totalLength){
                    String format = null;
                    // "##.##" keeps at most two decimals, e.g. 1536 bytes / 1024 gives "1.5".
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    // 1048576 bytes = 1 MB, 1024 bytes = 1 KB
                    if(receivedLength < 1048576L 
                            && totalLength < 1048576L){
                        format = String.format(context.getResources().
                                getString(ResourceIds.string.download_size_kb_kb), 
                                decimalFormat.format((double)receivedLength/1024L),
                                decimalFormat.format((double)totalLength/1024L));
                    }
                    else if(receivedLength < 1048576L 
                            && totalLength >= 1048576L){
                        format = String.format(context.getResources().
                                getString(ResourceIds.string.download_size_kb_mb), 
                                decimalFormat.format((double)receivedLength/1024L),
                                decimalFormat.format((double)totalLength/1048576L));
                    }
                    else if(receivedLength >= 1048576L 
                            && totalLength >= 1048576L){
                        format = String.format(context.getResources().
                                getString(ResourceIds.string.download_size_mb_mb), 
                                decimalFormat.format((double)receivedLength/1048576L),
                                decimalFormat.format((double)totalLength/1048576L));
                    }
                    // With no branch matched, the old size text stays but the bar below is still
                    // updated.
                    if(null != format){
                        sizeText.setText(format);
                    }
                    // The product is taken in long, so large files do not overflow; e.g. 524288 of
                    // 1048576 bytes gives 50.
                    progressBar.setProgress((int)(100*receivedLength/totalLength));
                }
            }
        };
    }

    /**
     * Must be handed to the downloader, otherwise the bar and size text never change.
     */
    public Downloader.DownloadCallback getDownloadListener() {
        return downloadListener;
    }
	
	/**
	 * 调用者可设置点击取消按钮后需要干的事情
	 * 
	 * @param listener
	 */
	public void setCancelListener(CancelListener listener) {
		this.cancelListener = listener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (cancelListener != null) {
				cancelListener.onCancel();
			}
			cancel();
			// The back key cancels like the button does and then returns false instead of passing
			// the key to the superclass.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
