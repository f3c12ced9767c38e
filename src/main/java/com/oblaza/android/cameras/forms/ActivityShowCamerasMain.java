/*
 * Shows the splash layout and, on each start, opens ActivityShowCamerasMain2 with its consent flag
 * set to true; the ViewMain methods have empty bodies here, so this screen only forwards to the
 * main list.
 */
package com.oblaza.android.cameras.forms;

import android.app.Activity;
import android.os.Bundle;

import com.explorestack.consent.ConsentForm;
import com.garritia.cameras.tennessee.R;
import com.oblaza.cameras.mvp.ViewMain;

public class ActivityShowCamerasMain extends Activity implements ViewMain {

    private ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    private void startMainActivity(){
        startMainActivity(true);
    }

    private void startMainActivity(boolean isForm){
        startActivity(ActivityShowCamerasMain2.getIntent(this, isForm));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, including returns to this screen, and opens the main screen each
        // time.
        startMainActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void init() {

    }

    @Override
    public void initMenu() {

    }

    @Override
    public void updateData() {

    }
}
