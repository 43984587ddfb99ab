package com.dalveza.bhujmandir.shikshapatri;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Feedback: hands a mail to the publisher to the device's mail app, then closes.
 */
public class MailActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@publisher.example"));
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME + " feedback");
        try {
            startActivity(mail);
        } catch (ActivityNotFoundException e) {
            // No mail app on the device: nothing to hand the feedback to.
        }
        finish();
    }
}
