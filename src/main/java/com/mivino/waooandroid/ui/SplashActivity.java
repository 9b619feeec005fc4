/*
 * Runs the startup screen of the Waoo build and decides where the app goes next. onCreate marks
 * the build in Configuration.WAOO_APPLICATION and, for a launcher start, begins an update check.
 * When the updater reports completion, the coarse-location permission is checked and requested on
 * Android 6.0 and later; only a granted permission or a pre-6.0 device schedules the one-second
 * timer. The timer, a back press, a touch or a menu opening all end in dismiss, which acts only
 * once and opens the activation or setup screen based on saved preferences. A denied permission
 * shows a dialog that either finishes the screen or asks again.
 */
package com.mivino.waooandroid.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MotionEvent;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.waooandroid.R;
import com.mivino.waooandroid.ui.activation.UserActivationActivity;

import java.util.Timer;
import java.util.TimerTask;

import tr.com.almedor.turkcellupdater.Message;
import tr.com.almedor.turkcellupdater.UpdaterDialogManager;

/** Splash screen activity */
public class SplashActivity extends BaseActivity<SplashActivity> implements UpdaterDialogManager.UpdaterUiListener {

    /**
     * One Timer serves the whole screen. dismiss and onDestroy cancel it, and a cancelled Timer
     * throws IllegalStateException on any later schedule, so initializeTimer skips it after dismiss.
     */
    private final Timer timer = new Timer();
    /**
     * Set only in dismiss, and volatile so the other methods that read it see that write.
     */
    private volatile boolean dismissed;
    private UpdaterDialogManager updaterDialogManager;
    /**
     * Set when the updater reports completion; once it is true, initializeUpdateManager returns
     * early.
     */
    private boolean updateCheckCompleted;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else so other screens, such as the settings screen choosing its
        // about page, see the Waoo build. Nothing here clears it, so it stays true for the rest of
        // the process.
        Configuration.WAOO_APPLICATION = true;

        // If this activity is not the task root but was started from the launcher,
        // another instance already exists in the task, so finish this copy.
        if(isTaskRoot() == false) {
            final Intent intent = getIntent();

            final String intentAction = intent.getAction();

            // Both the launcher category and the MAIN action are required; a non-root instance
            // started any other way is kept.
            if( intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }

        // super.onCreate and the rest of this method still run after finish(), which only
        // schedules the activity to close.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // The timer is not started here; it waits for the update check. A start without the MAIN
        // action therefore never schedules it, and only a touch, back press or menu opening
        // dismisses the screen.
        initializeUpdateManager(savedInstanceState);
    }

    private void initializeTimer() {
        // Schedule a dismiss in some time, unless the splash is already dismissed.
        if (!dismissed) {
            // One second after scheduling, CountDown posts dismiss to the UI thread.
            timer.schedule(new CountDown(), 1 * 1000);
        }
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        // Every touch event is consumed, but only ACTION_DOWN dismisses.
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Any menu opening dismisses the view
        dismiss();
        return true;
    }

    // Dismisses the splash-screen and returns to main activity
    public void dismiss() {
        // The timer is cancelled before the guard, so even a repeated call stops a pending
        // countdown.
        timer.cancel();
        if (dismissed) {
            return;
        }
        dismissed = true;

        SharedPreferences prefs = getSharedPreferences("my_preferences", MODE_PRIVATE);
        String activationCode = prefs.getString("activationCode", "");
        // With no stored values both defaults apply, so a first start goes to activation. A stored
        // activation code, or initialRun set to false, goes to setup instead.
        Boolean initialRun = prefs.getBoolean("initialRun", true);

        if (activationCode.equals("") && initialRun) {
            startActivity(new Intent(this, UserActivationActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, SetupSolutionPackActivity.class));
            finish();
        }

    }

    void initializeUpdateManager(Bundle savedInstanceState) {
        final Intent intent;
        // getIntent is called only when the check has not completed. The assignment inside the
        // condition fetches the intent and tests it for null in one step.
        if ((updateCheckCompleted) || (intent = getIntent()) == null) {
            return;
        }
        final String intentAction = intent.getAction();

        if (intentAction == null) {
            return;
        }

        /* We allow update manager to be launched only in case where the user
         * has selected the app from the launcher - if it's not the case, the
         * activity is launched starting from intent filters specified in the
         * manifest.
         */
        if (intentAction.equals(Intent.ACTION_MAIN) == false) {
            return;
        }

        // Each call builds a new manager for the updates URL. The reference is kept so onDestroy
        // can detach it.
        this.updaterDialogManager = new UpdaterDialogManager(Configuration.UPDATER_URL);

        this.updaterDialogManager.startUpdateCheck(this, this);
        // * Attach the listeners into the UI so that we can start getting updated about the changes into the dialog manager
        this.updaterDialogManager.setActivity(this);
        // onDestroy sets both back to null.
        this.updaterDialogManager.setListener(this);
    }

    @Override
    public void onExitApplication() {
        finish();
    }

    @Override
    public boolean onDisplayMessage(Message message) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case Configuration.PERMISSION_REQUEST_COARSE_LOCATION: {

                // An empty grantResults array, as when the request is interrupted, takes the
                // denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initializeTimer();
                } else {
                    // Notify users about the potential performance hit due to the lack of permissions
                    MessageDialogFragment.show(getHostFragmentManager(), "LimitedActionDialog", 0,
                            getString(R.string.permission_request_dialog_declined_caption),
                            getString(R.string.permission_request_dialog_declined_content),
                            getString(R.string.permission_request_dialog_accept_button),
                            null,
                            getString(R.string.permission_request_dialog_denied_button));
                }
                // Other request codes are ignored.
                return;
            }
        }
    }

    @Override
    public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
        if (tag.equals("LimitedActionDialog")) {
            // A negative result finishes the screen without going through dismiss. Any other
            // result asks for the permission again on 6.0 and later; below 6.0 nothing further
            // happens.
            if (result == MessageDialogFragment.Result.NEGATIVE_BUTTON_CLICKED) {
                finish();
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                            Configuration.PERMISSION_REQUEST_COARSE_LOCATION);
                }
            }
        }
    }

    @Override
    public void onUpdateCheckCompleted() {
        // Set first so that a later initializeUpdateManager call returns early.
        updateCheckCompleted = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // here, thisActivity is the current activity
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // This dialog explains the request before it is made. The system prompt opens only
                // when the dialog is dismissed, whether by its OK button or in some other way.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.permission_request_dialog_caption));
                builder.setMessage(getString(R.string.permission_request_dialog_content));
                builder.setPositiveButton(R.string.base_ok, null);
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            ActivityCompat.requestPermissions(SplashActivity.this,
                                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                    Configuration.PERMISSION_REQUEST_COARSE_LOCATION);
                        }
                    }
                }).show();
            } else {
                initializeTimer();
            }
        } else {
            initializeTimer();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.updaterDialogManager != null) {
            this.updaterDialogManager.setActivity(null);
            this.updaterDialogManager.setListener(null);
        }
        // Stops a pending countdown so that CountDown no longer posts dismiss. Timer.cancel may be
        // called more than once, so an earlier cancel in dismiss does no harm.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Runs on the Timer's background thread, so it hands dismiss to the UI thread, where
     * activities can be started.
     */
    private class CountDown extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }

    }
}
