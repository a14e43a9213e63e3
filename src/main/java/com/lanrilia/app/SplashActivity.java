/*
 * Shows a progress circle and checks for an active connection each time the screen resumes. With
 * one, it fills the circle and launches HomeActivity 2000 ms later. Without one, it fills to 75
 * and shows a lasting RETRY bar that runs the check again. onPause drops any pending launch, so
 * the check and the launch restart on the next resume.
 */
package com.lanrilia.app;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import de.mateware.snacky.Snacky;

public class SplashActivity extends AppCompatActivity {

    ProgressBar progressBarCircle;
    // Holds the pending launch of home, so that leaving the splash can cancel it.
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        //progress bar init
        progressBarCircle = findViewById(R.id.splashProgress);

    }



    private void PlayTimerFull() {
        int maximum=100;
        // Animates from the bar's current progress to 100, so after a failed try that filled it to
        // 75 it only moves the rest of the way.
        ObjectAnimator.ofInt(progressBarCircle,"progress", maximum)
                .setDuration(2000)
                .start();
    }

    private void PlayTimerSevFive() {
        int maximum=75;
        ObjectAnimator.ofInt(progressBarCircle,"progress", maximum)
                .setDuration(1500)
                .start();
    }


    private void CheckInternetAndDecide()
    {
        if( isNetworkAvailable() )
        {
            PlayTimerFull();
            // The progress animation and the launch delay both last 2000 ms, so the circle is full
            // as home opens.
            OpenHomeActivity();
        }
        else
        {
            PlayTimerSevFive();
            Snacky.builder()
                    .setActivty(this)
                    .setText("Internet not found!")
                    .setDuration(Snackbar.LENGTH_INDEFINITE)
                    .error()
                    .setAction("RETRY", (new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            CheckInternetAndDecide();
                        }
                    }))
                    .show();
        }
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline, and so does a network that is present but not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



    private void OpenHomeActivity()
    {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(intent);
                // Finishing the splash keeps back on home from returning to it.
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        CheckInternetAndDecide();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending launch of home; onResume checks again and starts a new one.
        handler.removeCallbacksAndMessages(null);
    }
}
