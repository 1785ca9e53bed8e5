/*
 * Robolectric tests that drive the player activity baj_rakam_jowj the way the app reaches it and
 * check what it shows and plays. feedTheStreams gives every catalogue URL a 180000 ms stream with
 * 100 ms of preparation, and captures each new media player in the player field. open taps a row
 * on the real list screen and starts the player with the intent that tap produced. Time passes
 * only through idle, which advances the main looper clock that playback and posted work follow.
 * Tests then read labels, icons, the seek bar, toasts and the InterstitialAd log.
 */
package com.ralneto.musi;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralneto.musi.lqloai34.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player, reached from the song list's tap. Every catalogue stream lasts three minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * 180000 ms is "3:00", so 90000 ms is "1:30" and 50 percent.
     */
    private static final int TRACK_MS = 180000;
    /**
     * The create listener overwrites this on each new media player, so it always holds the latest
     * one.
     */
    private ShadowMediaPlayer player;
    private baj_rakam_jowj activity;
    private String[] titles;

    @Before
    public void feedTheStreams() {
        for (String url : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.song_urls)) {
            // The second value is the preparation delay, so a stream starts 100 ms after it is
            // prepared; this is why tests idle for 90100 or 10100 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(TRACK_MS, 100));
        }
        // A new player has no duration to give; a device answers 0, where Robolectric's finds none.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("none"), new ShadowMediaPlayer.MediaInfo(0, 0));
        // Runs for every media player as it is constructed, before the activity sets its URL.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            shadow.doSetDataSource(DataSource.toDataSource("none"));
            player = shadow;
        });
        titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.song_titles);
    }

    /**
     * Going through the list screen fills the static catalogue and gives the player a "position"
     * extra equal to the tapped row.
     */
    private void open(int row) {
        hjjjkk list = Robolectric.setupActivity(hjjjkk.class);
        ((ListView) list.findViewById(android.R.id.list)).performItemClick(null, row, 0);
        activity = Robolectric.buildActivity(baj_rakam_jowj.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /**
     * Both posted handlers and playback time follow this clock, so labels move only when it is
     * advanced.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * idle(0) runs the work the click posted, so the asserts after it see its result.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /**
     * Compared with R.drawable ids to tell which icon the button shows.
     */
    private int playIcon() {
        return shadowOf(((ImageButton) activity.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId();
    }

    private boolean equalizerRunning() {
        return ((AnimationDrawable) activity.findViewById(R.id.img_equilizer).getBackground()).isRunning();
    }

    /**
     * 100 ms preparation plus 90000 ms of play gives "1:30", and 90000 * 100 / 180000 gives 50.
     */
    @Test
    public void tapOnARowPlaysThatSongAndUpdatesProgress() {
        open(2);
        assertEquals(titles[2], text(R.id.title_text));
        // Before preparation ends the label reads "Audio".
        assertEquals("Audio", text(R.id.songCurrentDurationLabel));
        idle(90100);
        assertEquals("Playing", text(R.id.songCurrentDurationLabel));
        assertEquals(R.drawable.vee, playIcon());
        assertTrue(equalizerRunning());
        assertEquals("1:30", text(R.id.songCurrentDurationLabel1));
        assertEquals("3:00", text(R.id.songTotalDurationLabel));
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.seekbar)).getProgress());
    }

    @Test
    public void playButtonPausesAndResumes() {
        open(0);
        // A tap while the stream prepares must not start it in a state where a device reports an error.
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        click(R.id.btnPlay);
        assertFalse(activity.isFinishing());
        idle(1000);
        assertTrue(player.isReallyPlaying());
        // No idle here, so the label's animation is seen before the posted pause work runs.
        activity.findViewById(R.id.btnPlay).performClick();
        assertNotNull(activity.findViewById(R.id.songCurrentDurationLabel).getAnimation());
        idle(0);
        assertFalse(player.isReallyPlaying());
        assertEquals("Paused", text(R.id.songCurrentDurationLabel));
        assertEquals(R.drawable.ssss, playIcon());
        assertFalse(equalizerRunning());
        click(R.id.btnPlay);
        assertTrue(player.isReallyPlaying());
        assertEquals("Playing", text(R.id.songCurrentDurationLabel));
        assertEquals(R.drawable.vee, playIcon());
        assertTrue(equalizerRunning());
    }

    @Test
    public void nextAndPreviousStayWithinTheCatalogue() {
        open(0);
        // 10 s are played before Previous, and one more second afterwards gives "0:11", so the
        // first song's progress was never reset.
        idle(10100);
        click(R.id.btnPrevious);
        idle(1000);
        // At the first song Previous changes nothing and progress goes on.
        assertEquals(titles[0], text(R.id.title_text));
        assertEquals("0:11", text(R.id.songCurrentDurationLabel1));
        click(R.id.btnNext);
        assertEquals(titles[1], text(R.id.title_text));
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.seekbar)).getProgress());
        // Starting from the second song, this loop presses Next more often than there are songs
        // left, so the last presses must change nothing.
        for (int i = 0; i < titles.length; i++) {
            click(R.id.btnNext);
        }
        assertEquals(titles[titles.length - 1], text(R.id.title_text));
        click(R.id.btnPrevious);
        assertEquals(titles[titles.length - 2], text(R.id.title_text));
    }

    @Test
    public void seekBarSeeksToThePercentageLetGo() {
        open(0);
        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // A let-go before preparation ends must not finish the activity.
        listener.onStopTrackingTouch(seekBar);
        idle(1100);
        assertFalse(activity.isFinishing());
        listener.onStartTrackingTouch(seekBar);
        // 25 percent of 180000 ms is 45000 ms, which shows as "0:45".
        seekBar.setProgress(25);
        listener.onStopTrackingTouch(seekBar);
        idle(100);
        assertEquals("0:45", text(R.id.songCurrentDurationLabel1));
        assertEquals(25, seekBar.getProgress());
    }

    @Test
    public void firstCompletionPromptsAndTheSecondMovesOn() {
        open(0);
        // Preparation plus the full track, so the stream reaches its end.
        idle(TRACK_MS + 100);
        assertEquals(activity.getString(R.string.button_nnext), text(R.id.songCurrentDurationLabel));
        assertEquals(R.drawable.qqq, playIcon());
        assertFalse(equalizerRunning());
        assertEquals(titles[0], text(R.id.title_text));
        // A second completion, with no new stream in between, moves on to the next song.
        player.invokeCompletionListener();
        idle(0);
        assertEquals(titles[1], text(R.id.title_text));
        // Presses of play in between leave the next completion a first one.
        idle(1000);
        click(R.id.btnPlay);
        click(R.id.btnPlay);
        idle(TRACK_MS);
        assertEquals(titles[1], text(R.id.title_text));
        assertEquals(activity.getString(R.string.button_nnext), text(R.id.songCurrentDurationLabel));
    }

    @Test
    public void errorsAreShownAndStopPlayback() {
        // Creating the list screen fills the catalogue, and the player is then started with an
        // intent that has no "position".
        Robolectric.setupActivity(hjjjkk.class);
        activity = Robolectric.buildActivity(baj_rakam_jowj.class, new Intent()).setup().get();
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertEquals("", text(R.id.title_text));
        click(R.id.btnNext);
        assertEquals(titles[0], text(R.id.title_text));

        open(1);
        idle(1000);
        // What 1 is MediaPlayer.MEDIA_ERROR_UNKNOWN.
        player.invokeErrorListener(1, 0);
        idle(0);
        assertEquals(activity.getString(R.string.problem_url), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The error is handled, so the completion listener does not run after it.
        assertEquals("Playing", text(R.id.songCurrentDurationLabel));
    }

    @Test
    public void menuRatesShowsMoreAppsSharesAndAsksForAReview() {
        open(0);
        Application app = RuntimeEnvironment.getApplication();
        // The same URL that AppLinkHelper shares.
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Makes the store's web page resolve for VIEW; checkActivities later needs that.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        click(R.id.btnMenu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.button_stor).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=acmestudio", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.button_sarek).performClick();
        // The share chooser is started from the application context, as AppLinkHelper does, so it
        // is read from the application and not from the activity.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(web, share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        dialog.findViewById(R.id.pl_starss).performClick();
        assertEquals(activity.getString(R.string.ples_rev), ShadowToast.getTextOfLatestToast());
        assertEquals(49, ShadowToast.getLatestToast().getGravity());
        // With no store app the rate button falls back to the web page, the only one that resolves.
        shadowOf(app).checkActivities(true);
        dialog.findViewById(R.id.button_star).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * InterstitialAd logs "loaded" in loadAd and "shown" in show, so counting the prefixes counts
     * those calls.
     */
    private int interstitials(String what) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            count += item.msg.startsWith(what) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void adsLoadAndTheInterstitialIsCheckedOnEveryThirdPressAndOnBack() {
        open(0);
        assertEquals("Ad", text(R.id.adView));
        // During the first 7000 ms one interstitial is shown and two are loaded.
        idle(7000);
        assertEquals(1, interstitials("shown"));
        assertEquals(2, interstitials("loaded"));
        click(R.id.btnPlay);
        click(R.id.btnNext);
        assertEquals(1, interstitials("shown"));
        // Play, Next and Previous are three presses; only the third shows an interstitial, and the
        // counter is back at 0 after it.
        click(R.id.btnPrevious);
        assertEquals(2, interstitials("shown"));
        assertEquals(0, activity.clickCount);
        activity.onBackPressed();
        assertEquals(3, interstitials("shown"));
    }

    @Test
    public void ringingStopsTheEqualizerAndAnActiveCallStartsIt() {
        open(0);
        // The stream is playing with the equalizer running before the call state changes.
        idle(1000);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle(0);
        assertFalse(equalizerRunning());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle(0);
        assertTrue(equalizerRunning());
    }

    @Test
    public void backStopsProgressAndFinishes() {
        open(0);
        // 100 ms preparation and 1000 ms of play, which shows as "0:01".
        idle(1100);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A further second passes after Back, yet progress stays at 0 and the time stays at
        // "0:01", so the updates have stopped.
        idle(1000);
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.seekbar)).getProgress());
        assertEquals("0:01", text(R.id.songCurrentDurationLabel1));
    }

    @Test
    public void durationRules() {
        DurationUtils utils = new DurationUtils();
        // 999 ms is 0 whole seconds, so "0:00".
        assertEquals("0:00", utils.formatTime(999));
        assertEquals("1:05", utils.formatTime(65000));
        assertEquals("1:02:03", utils.formatTime(3723000));
        assertEquals(50, utils.computePercent(90000, TRACK_MS));
        // A total of 0 takes the early branch and gives 0 instead of dividing.
        assertEquals(0, utils.computePercent(1000, 0));
        assertEquals(45000, utils.scaleByPercent(25, TRACK_MS));
        // Half of 36000000 ms, ten hours.
        assertEquals(18000000, utils.scaleByPercent(50, 36000000));
    }
}
