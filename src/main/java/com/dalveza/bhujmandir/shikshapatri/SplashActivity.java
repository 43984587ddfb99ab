/*
 * Shows a full-screen splash with the screen kept on, then opens ShikshapatriListActivity after
 * SPLASH_TIME_OUT or on the first touch, whichever comes first. The timerPending flag and the
 * removal of the posted Runnable keep the other path from launching a second copy. Either path
 * finishes the splash after launching.
 */
package com.dalveza.bhujmandir.shikshapatri;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class SplashActivity extends Activity {
    
    /**
     * In milliseconds, so an untouched splash lasts three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private RelativeLayout relative;
    private Handler handler;
    private Runnable run;
    private boolean timerPending=false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.screen_splash_layout);

        relative = (RelativeLayout) findViewById(R.id.splace);
        
        try {
        	// Set before posting, so the Runnable launches the list unless a touch clears it
        	// first.
        	timerPending=true;
            run = new Runnable() {
                
                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    if (timerPending) {
					 Intent i = new Intent(SplashActivity.this,
                            ShikshapatriListActivity.class);
                    startActivity(i);
                    // close this activity
                    finish();
                }
           } };
                handler = new Handler();
            handler.postDelayed(run, SPLASH_TIME_OUT);
        } catch (Exception e) {

        }
        
        try {
            
            relative.setOnTouchListener(new View.OnTouchListener() {
                
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                	// Clearing the flag and dropping the posted Runnable both stop the timer from
                	// starting the list a second time.
                	timerPending=false;
                	handler.removeCallbacks(run);
                    Intent i = new Intent(SplashActivity.this,
                            ShikshapatriListActivity.class);
                    startActivity(i);
                    // close this activity
                    finish();
                    // Returning false leaves the event unconsumed; the list activity has already
                    // been started either way.
                    return false;
                }
            });
        } catch (Exception e) {

        }
        
        
    }

    @Override
    protected void onDestroy() {
        // A splash left before the timer fires opens nothing later.
        handler.removeCallbacks(run);
        super.onDestroy();
    }
    
}
