/*
 * Acts as the home screen: each category button starts its own screen. On every creation it also
 * reloads the static ad switch check from the "payment" preferences.
 */
package com.example.newuser.asciipictureart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Categories extends Activity implements View.OnClickListener {

    // ads on until the "stop ads" purchase turns them off
    public static boolean check = true;
    SharedPreferences sharedPreferencesStopAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        // Mode 0 is MODE_PRIVATE, and the missing-key default of true keeps ads on until something
        // stores false under "check".
        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        // Because the value is reloaded here, a stored false takes effect once Categories is
        // created again, as after the restart the purchase tests follow.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        ((Button) findViewById(R.id.friend)).setOnClickListener(this);
        ((Button) findViewById(R.id.good_night)).setOnClickListener(this);
        ((Button) findViewById(R.id.sms)).setOnClickListener(this);
        ((Button) findViewById(R.id.space)).setOnClickListener(this);
        ((Button) findViewById(R.id.sports)).setOnClickListener(this);
        ((Button) findViewById(R.id.vehicles)).setOnClickListener(this);
        ((Button) findViewById(R.id.aboutus)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed do nothing. Each branch starts the screen on top of this one without
        // finishing it, so Back returns here.
        switch (v.getId()) {
            case R.id.friend:
                startActivity(new Intent(Categories.this, Friend.class));
                break;
            case R.id.good_night:
                startActivity(new Intent(Categories.this, Good_night.class));
                break;
            case R.id.sms:
                startActivity(new Intent(Categories.this, Sms.class));
                break;
            case R.id.space:
                startActivity(new Intent(Categories.this, Space.class));
                break;
            case R.id.sports:
                startActivity(new Intent(Categories.this, Sports.class));
                break;
            case R.id.vehicles:
                startActivity(new Intent(Categories.this, Vehicles.class));
                break;
            case R.id.aboutus:
                startActivity(new Intent(Categories.this, Aboutus.class));
                break;
        }
    }
}
