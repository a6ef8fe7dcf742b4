/*
 * Checks the app's start-up work without any activity. Robolectric's application must be
 * GsGazetelerApplication, getInstance must return it and Parse must have a current installation. A
 * Parse push broadcast sent to the app's own package must then become exactly one notification
 * showing the alert text.
 */
package com.prineria.gsgazeteler;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.parse.ParseInstallation;
import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    @Test
    public void theAppStartsParseAndShowsAPushAsANotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GsGazetelerApplication);
        assertSame(app, GsGazetelerApplication.getInstance());
        assertNotNull(ParseInstallation.getCurrentInstallation().getInstallationId());

        // The action and the com.parse.Data extra give the broadcast the form of a Parse push; its
        // alert text is what the notification must show.
        Intent push = new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", "{\"alert\": \"Bugünün gazeteleri geldi\"}");
        app.sendBroadcast(push);
        // The broadcast is handled through the main looper, so the test idles until a notification
        // appears before it counts them.
        AppScreen.idleUntil(() -> !shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Bugünün gazeteleri geldi", shadowOf(notifications.get(0)).getContentText().toString());
    }
}
