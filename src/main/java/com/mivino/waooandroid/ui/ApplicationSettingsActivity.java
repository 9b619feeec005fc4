/*
 * Shows the application settings screen, which has an about row and a hidden gesture. Holding a
 * finger on the container for three seconds shows a dialog about sending logs, and confirming it
 * starts a log upload task. The touch listener, a main-thread Handler and the isLongPress flag
 * work together to time the hold. The about row opens the Waoo about screen by class name when
 * Configuration.WAOO_APPLICATION is set, which SplashActivity does at start. Otherwise it asks the
 * base model for its about action.
 */
package com.mivino.waooandroid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.FileUploadAsyncTask;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.waooandroid.R;

/*******************************************************************************
 * ApplicationSettings Activity
 * 
 * 
 */
public class ApplicationSettingsActivity extends BaseActivity<ApplicationSettingsActivity> implements View.OnClickListener {

	TextView aboutRow;
    LinearLayout containerLayout;
    /**
     * Upload id sent with the logs; it is recomputed on each confirmed upload.
     */
    private long uniqueId = 0;
    private int longClickDuration = 3000;
    private boolean isLongPress = false;
    /**
     * Created in onCreate on the main thread, so the delayed check and the dialog it shows run on
     * that thread too.
     */
    private final Handler longPressHandler = new Handler();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_application_settings);

		aboutRow = findViewById(R.id.aboutRow);
        containerLayout = findViewById(R.id.containerLayout);

        aboutRow.setOnClickListener(this);

        // A long press on the container offers to send the logs
        containerLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // Long-press detection. ACTION_DOWN arms the flag and schedules a check after
                // longClickDuration (3000 ms), dropping the check of an earlier press. ACTION_UP and
                // ACTION_CANCEL disarm it. If the finger is still down when the check runs, the
                // log-sending dialog appears.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    isLongPress = true;
                    longPressHandler.removeCallbacksAndMessages(null);
                    longPressHandler.postDelayed(new Runnable() {
                        public void run() {
                            if(isLongPress){
                                MessageDialogFragment.show(getHostFragmentManager(), "SendingLogsDialogFragment", 0, null,
                                        getResources().getString(R.string.sending_logs_dialog_info), null,
                                        getResources().getString(R.string.base_ok),
                                        null );
                            }
                        }
                    }, longClickDuration );
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    isLongPress = false;
                }

                // Returning true consumes the whole gesture. This is what lets the listener keep
                // receiving ACTION_UP and ACTION_CANCEL after ACTION_DOWN.
                return true;
            }
        });

	}


	@Override
	public void onClick(View view) {
		if (view == aboutRow){
            if (Configuration.WAOO_APPLICATION){

                Intent intent = null;
                try {
                    // The class is looked up by a name string, which must match the Waoo
                    // AboutActivity's package and class exactly.
                    intent = new Intent(this, Class.forName("com.mivino.waooandroid.ui.AboutActivity"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }else {
                onAction(getModel().actionModel.getAboutActivityAction());
            }



		}
	}

    @Override
    public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
        // Only the log dialog's result is handled here, and the upload starts only when the
        // neutral button is reported.
        if (tag.equals("SendingLogsDialogFragment")) {
            if(result == MessageDialogFragment.Result.NEUTRAL_BUTTON_CLICKED) {
                try{
                    // Dividing milliseconds by 100 gives tenths of a second, so 123456789 ms
                    // becomes the id 1234567.
                    uniqueId = System.currentTimeMillis() / 100;
                } catch (Exception e) {
                    uniqueId = System.currentTimeMillis();
                }

                FileUploadAsyncTask fileUploadAsyncTask = new FileUploadAsyncTask(this);
                // The task receives two strings: the external cache path, and the id turned into
                // text by concatenating it with an empty string.
                fileUploadAsyncTask.execute(getExternalCacheDir().getPath(), "" + uniqueId);
            }
        }

    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
