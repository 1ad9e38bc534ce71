/*
 * Shows the onboarding layout and starts nothing until Continue is tapped.
 */
package com.dalrotor.ui.activity.enable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrotor.service.AutoProtectService;
import com.freemobilesecurity.antivirus.R;

import unnamed.ServiceStarter;

/**
 * Last onboarding step: Continue turns the protection of new installs on.
 */
public class EnableAutoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_auto);
        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent and the start use the application context, which stays valid after
                // finish() on the next line ends this screen.
                ServiceStarter.startForegroundService(getApplicationContext(), new Intent(getApplicationContext(), AutoProtectService.class));
                finish();
            }
        });
    }
}
