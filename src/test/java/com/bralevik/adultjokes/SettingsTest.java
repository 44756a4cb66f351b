package com.bralevik.adultjokes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsShowsTheVersionAndOpensSupportMailAndMoreApps() throws Exception {
        Activity home = AppHost.home();
        home.findViewById(R.id.imgSettings).performClick();
        Activity settings = AppHost.follow();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_app_version)).getText().toString());

        settings.findViewById(R.id.ll_support).performClick();
        Intent mail = AppHost.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:support@studio.example"), mail.getData());
        assertEquals("Adult Jokes : Help & Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        settings.findViewById(R.id.tv_more_app).performClick();
        Intent more = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"), more.getData());
    }
}
