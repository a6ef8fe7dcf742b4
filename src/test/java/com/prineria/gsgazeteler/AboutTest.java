/*
 * Checks that the options menu's about item shows the about dialog with
 * AboutAppDialogFragment.text in aboutTV. The main screen is started against the test panel first.
 */
package com.prineria.gsgazeteler;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    @Test
    public void theAboutItemOpensTheAboutDialog() throws Exception {
        // An empty list is enough for startMain's wait to finish, because that wait only needs
        // today's page to have had an answer.
        TestPanel.answer("api/arsiv", 200, "[]");
        MainActivity activity = AppScreen.startMain();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        // Showing a DialogFragment runs as a fragment transaction on the main looper, so the test
        // idles until the "about" tag can be found.
        AppScreen.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("about") != null);

        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("about");
        assertTrue(about.getDialog().isShowing());
        assertEquals(AboutAppDialogFragment.text, ((TextView) about.getDialog().findViewById(R.id.aboutTV)).getText().toString());
    }
}
