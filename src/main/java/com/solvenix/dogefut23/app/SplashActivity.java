/*
 * Shows the splash layout, sets up the ads SDK, and after the first layout pass runs a background
 * task. That task decides the pendingLaunch value the main screen opens with. It reads stored
 * preferences from the shared AppContainer and opens a stored notification URL if one exists. It
 * then either skips or waits on a remote flag check before opening MainActivity and finishing. A
 * null check result shows a non-cancelable dialog whose button retries with the same callback.
 */
package com.solvenix.dogefut23.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

import app.activity.AppContainer;
import app.market.RemoteFlagChecker;
import app.util.ViewUtils;

import androidx.appcompat.app.AlertDialog;

import com.smoqgames.belvelin23.R;

import ads.AdRequestConfig;
import ads.AdsManager;

import adstatus.AdCallback;
import adstatus.AdLoadResult;

import text2.StringDecoder;

import java.util.Arrays;

public class SplashActivity extends Activity {

    /**
     * Kept in a field so the retry button can pass the same callback back into
     * RemoteFlagChecker.check.
     */
    private RemoteFlagChecker.BooleanCallback loginCallback;
    private AppContainer appComponent;

    private void openMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        ImageView bysmoq = (ImageView) findViewById(R.id.bysmoq);
        bysmoq.setImageResource(R.drawable.bysmoq);

        AdsManager.setRequestConfig(
                new AdRequestConfig.Builder()
                        .setTestDeviceIds(Arrays.asList(new String[]{
                    }))
                        .build());
        // The initialisation result is ignored; the splash flow does not wait for it.
        AdsManager.initialize(this, new AdCallback() {
            @Override
            public void onAdResult(AdLoadResult result) {
            }
        });

        final View content = findViewById(R.id.main);
        // Waiting for the first global layout delays the work until the view tree is laid out. The
        // listener removes itself first, so the task starts once even if more layout passes
        // follow.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout(){
                ViewUtils.removeLayoutListener(content, this);
                new SplashActivity.LoadTask().execute();
            }
        });

    }

    private class LoadTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            // Runs on a worker thread, so a first getAppComponent call here builds the container
            // off the main thread.
            OpenPackApplication openPackApplication = ((OpenPackApplication) getApplicationContext());

            appComponent = openPackApplication.getAppComponent();

            String remoteConfigNotificationUrl = appComponent.getPreferences().getNotificationUrl();
            if(remoteConfigNotificationUrl != null) {
                ViewUtils.openNotificationUrl(SplashActivity.this, remoteConfigNotificationUrl);
            }

            // More than 10 stored launches skips the remote check and opens the main screen with
            // pendingLaunch forced true.
            if (appComponent.getPreferences().getLaunchCount() > 10) {
                openPackApplication.setPendingLaunch(true);
                openMainActivity();
            } else {
                loginCallback = new RemoteFlagChecker.BooleanCallback() {
                    @Override
                    public void onResult(Boolean result) {
                        // A null result counts as a failed check. The dialog is built on the UI
                        // thread and skipped if the activity is already finishing.
                        if (result == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing()) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                                        builder.setIcon(R.drawable.ic_error);
                                        builder.setTitle(R.string.error);
                                        builder.setMessage(StringDecoder.decode(new byte[]{}));
                                        // Back presses and outside touches don't dismiss it, so
                                        // the retry button is the way forward.
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                RemoteFlagChecker.check(SplashActivity.this, loginCallback);
                                            }
                                        });
                                        builder.create().show();
                                    }
                                }
                            });

                        } else {
                            // The launch count is read again at callback time: above 15 forces
                            // pendingLaunch true, otherwise the remote result decides it.
                            if (appComponent.getPreferences().getLaunchCount() > 15) {
                                openPackApplication.setPendingLaunch(true);
                            } else {
                                openPackApplication.setPendingLaunch(result);
                            }
                            openMainActivity();
                        }
                    }
                };
                RemoteFlagChecker.check(SplashActivity.this, loginCallback);
            }
            // The return value and onPostExecute are unused; navigation happens inside the task or
            // the callback.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
        }

    }

}
