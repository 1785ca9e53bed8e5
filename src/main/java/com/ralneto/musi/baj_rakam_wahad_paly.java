/*
 * Shows a splash screen: the title in the JannaLT font and the hyperspacejump animation on a view,
 * then after five seconds it opens hjjjkk and finishes itself. onDestroy cancels the timer, so
 * leaving earlier stops the switch.
 */
package com.ralneto.musi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralneto.musi.lqloai34.R;

import java.util.Timer;
import java.util.TimerTask;

public class baj_rakam_wahad_paly extends Activity {
    View splashView;
    private Timer splashTimer;

    /**
     * Finishing here means going back from hjjjkk does not return to the splash.
     */
    private void openMainActivity() {
        startActivity(new Intent(this, hjjjkk.class));
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yyyyyy);
        ((TextView) findViewById(R.id.titlerr_text)).setTypeface(Typeface.createFromAsset(getAssets(), "JannaLT-Regular.ttf"));
        this.splashView = findViewById(R.id.view);
        this.splashView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.hyperspacejump));
        this.splashTimer = new Timer();
        // Leave the splash screen after five seconds
        this.splashTimer.schedule(new TimerTask() {
            public void run() {
                // The TimerTask runs on the Timer's own background thread, so the switch is handed
                // to the UI thread.
                baj_rakam_wahad_paly.this.runOnUiThread(new Runnable() {
                    public void run() {
                        openMainActivity();
                    }
                });
            }
        }, 5000);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the pending task, so a splash closed before five seconds does not open
        // hjjjkk.
        this.splashTimer.cancel();
    }
}
