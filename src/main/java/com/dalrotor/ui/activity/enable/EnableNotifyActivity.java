/*
 * Shows the notification-enable screen. Its continue button opens EnableAutoActivity and closes
 * this screen.
 */
package com.dalrotor.ui.activity.enable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.freemobilesecurity.antivirus.R;

public class EnableNotifyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_notify);
        Button button = (Button) findViewById(R.id.btn_continue);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), EnableAutoActivity.class));
                // finish takes this screen off the back stack, so pressing back in the next screen
                // does not return here.
                finish();
            }
        });
    }
}
