/*
 * Tests the launch splash activity. It shows a logo scaled to the screen width for 1.5 seconds,
 * then starts AtomAppUtil and finishes. If the logo file is missing, it starts the game at once.
 * Robolectric's paused main looper lets the tests advance time by hand.
 */
package com.galnerex.utils.atomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AtomLaunchSplashActivityTest {

    /**
     * Checks that the next started intent names AtomAppUtil and that the splash has finished
     * itself.
     */
    private static void assertGameStarted(AtomLaunchSplashActivity splash) {
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(AtomAppUtil.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void logoShowsForOneAndAHalfSecondsThenGameStarts() {
        AtomLaunchSplashActivity splash = Robolectric.setupActivity(AtomLaunchSplashActivity.class);

        ViewGroup content = splash.findViewById(android.R.id.content);
        // The logo is the first child of the content view's first child.
        ImageView logo = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        assertEquals(AtomLaunchSplashActivity.getScreenWidth(splash), shown.getWidth());
        // The height keeps a 160:90 ratio using integer division; a width of 320 gives 320 * 90 /
        // 160 = 180.
        assertEquals(shown.getWidth() * 90 / 160, shown.getHeight());

        // At 1400 ms nothing has started yet. The next 100 ms reaches the 1500 ms mark, and the
        // delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertGameStarted(splash);
    }

    @Test
    public void missingLogoStartsGameAtOnce() {
        ActivityController<AtomLaunchSplashActivity> controller = Robolectric.buildActivity(AtomLaunchSplashActivity.class);
        // The file is set before create, so onCreate looks for a logo that does not exist.
        controller.get().setLogoFile("no_such_logo.jpg");
        // Only create runs, with no looper idling, so the game must start inside onCreate itself.
        controller.create();
        assertGameStarted(controller.get());
    }
}
