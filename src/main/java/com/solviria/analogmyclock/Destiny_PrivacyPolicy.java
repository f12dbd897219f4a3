/*
 * Shows the privacy policy string as the whole screen: one padded TextView built in code, with no
 * layout file.
 */
package com.solviria.analogmyclock;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Destiny_PrivacyPolicy extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.privacy_policy);
        setContentView(text);
    }
}
