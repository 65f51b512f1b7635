/*
 * Shows the activity_technician layout and nothing else; the tests look for the support contact
 * text in it.
 */
package com.example.newuser.asciipictureart;

import android.app.Activity;
import android.os.Bundle;

public class TechnicianActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician);
    }
}
