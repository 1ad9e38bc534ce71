/*
 * Checks which Play Store launch links HandleOneSignalService's onNotificationProcessing accepts.
 * Under a French default locale only links to installed apps return true, while under the US
 * locale any link does. The default locale is global to the JVM, so it is saved and restored after
 * the test.
 */
package com.dalrotor.service;

import com.freemobilesecurity.antivirus.TestApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import unnamed.ReceivedNotification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HandleOneSignalServiceTest {
    final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void showsPlayLinksToInstalledAppsOutsideTheUsAndEverythingInIt() throws Exception {
        TestApps.reset();
        TestApps.install("com.example.linked", false, true);
        HandleOneSignalService service = Robolectric.buildService(HandleOneSignalService.class).create().get();
        Locale.setDefault(Locale.FRANCE);
        assertTrue(service.onNotificationProcessing(push("https://play.google.com/store/apps/details?id=com.example.linked")));
        assertFalse(service.onNotificationProcessing(push("https://play.google.com/store/apps/details?id=com.example.absent")));
        Locale.setDefault(Locale.US);
        assertTrue(service.onNotificationProcessing(push("https://play.google.com/store/apps/details?id=com.example.absent")));
    }

    static ReceivedNotification push(String launchUrl) {
        ReceivedNotification notification = new ReceivedNotification();
        // Only the payload's launch URL is set; everything else stays as the ReceivedNotification
        // constructor leaves it.
        notification.payload.launchUrl = launchUrl;
        return notification;
    }
}
