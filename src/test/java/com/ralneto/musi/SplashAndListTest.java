/*
 * Robolectric tests for the splash screen and the song list. The splash test lets real time pass
 * and then runs the main looper. The list test checks the rows against song_titles and the intent
 * that a tap starts.
 */
package com.ralneto.musi;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralneto.musi.lqloai34.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAndListTest {

    @Test
    public void splashOpensTheSongListAfterFiveSecondsAndFinishes() throws Exception {
        // Created but not resumed, which is enough for the splash to start its animation and its
        // wait.
        baj_rakam_wahad_paly splash = Robolectric.buildActivity(baj_rakam_wahad_paly.class).create().get();
        assertNotNull(splash.findViewById(R.id.view).getAnimation());
        assertFalse(splash.isFinishing());
        // A splash the user leaves with Back opens nothing.
        ActivityController<baj_rakam_wahad_paly> left = Robolectric.buildActivity(baj_rakam_wahad_paly.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Real time has to pass before the opening step is queued; idle then runs what is waiting
        // on the main looper.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hjjjkk.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void listShowsTheCatalogueWithABannerAtRowFiveAndATapOpensThePlayer() {
        hjjjkk screen = Robolectric.setupActivity(hjjjkk.class);
        ListView list = screen.findViewById(android.R.id.list);
        String[] titles = screen.getResources().getStringArray(R.array.song_titles);
        assertEquals(titles.length, list.getAdapter().getCount());
        // Rows 4 and 6 show titles[4] and titles[6], so the banner at row 5 does not shift which
        // title a row shows.
        assertEquals(titles[4], ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.titleid)).getText());
        View banner = list.getAdapter().getView(5, null, list);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.adView).getVisibility());
        assertEquals(titles[6], ((TextView) list.getAdapter().getView(6, null, list).findViewById(R.id.titleid)).getText());

        list.performItemClick(null, 3, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(baj_rakam_jowj.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("position", -1));
    }
}
