/*
 * Streams the tracks of FeedListFragment.feedItems through one MediaPlayer, starting at the index
 * in the intent's "position" extra. Play/pause, next and previous buttons drive playback, a
 * Handler loop keeps the seek bar and time labels current, and an equalizer animation runs while a
 * track plays. playTrack resets the player and prepares it asynchronously, and its
 * OnPreparedListener starts playback and the loop. Back presses and the three buttons share
 * clickCount to decide when the interstitial shows, and a CountDownTimer shows it once after seven
 * seconds. onDestroy stops the loop, releases the player, cancels the timer and unregisters the
 * call-state listener that onCreate registered.
 */
package com.ralneto.musi;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralneto.musi.lqloai34.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class baj_rakam_jowj extends AppCompatActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Top banner, loaded once in onCreate.
     */
    private AdView adView;
    /**
     * Interstitial shown by back presses, the three buttons and adTimer, each time only when
     * isLoaded; its listener reloads it after every close.
     */
    private InterstitialAd adManager;
    private ImageButton button_play;

    private SeekBar seekBar;

    /**
     * statusLabel shows status strings such as Playing or Paused; elapsedTimeLabel and
     * totalDurationLabel show the position and length formatted by progressUpdater.
     */
    private TextView titleText, statusLabel, elapsedTimeLabel, totalDurationLabel;
    private ImageButton nextButton;
    private AnimationDrawable equalizerAnimation;
    private ImageButton prevButton;
    private ImageView equalizerImage;
    private MediaPlayer mediaPlayer;
    /**
     * Built during construction on the main thread, so progressUpdater runs on the UI thread that
     * owns the labels and the seek bar.
     */
    private   Handler handler=new Handler();
    /**
     * Both index FeedListFragment.feedItems; startIndex stays -1 when the launching intent has no
     * position extra.
     */
    private int currentIndex=0,startIndex=-1;

    private DurationUtils timeFormatter;
    /**
     * False from the reset in playTrack until onPrepared; the play button and the seek-bar release
     * check it, because start and getDuration need a prepared player.
     */
    private boolean trackPrepared;
    /**
     * Kept so onDestroy can cancel it before it shows an interstitial over a closed screen.
     */
    private CountDownTimer adTimer;
    /**
     * Held in a field so onDestroy can unregister the same instance.
     */
    private PhoneStateListener callStateListener;

    // Counts user actions; an interstitial ad is shown once it reaches a threshold
    int clickCount;
    // Counts track completions alone, so the buttons' presses do not change when a track advances
    int completionCount;

    private Intent buildStoreIntent(String baseUrl) {
        Context context = getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUrl, context.getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    /**
     * Polls the player every 100 ms and reposts itself, so it runs until removeCallbacks;
     * playNext, playPrevious, both seek-bar touch callbacks, onBackPressed and onDestroy remove
     * it.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();

            // Displaying Total Duration time
            totalDurationLabel.setText(timeFormatter.formatTime(totalDuration));
            // Displaying time completed playing
            elapsedTimeLabel.setText(timeFormatter.formatTime(currentDuration));

            // Updating progress bar
            int progress = timeFormatter.computePercent(currentDuration, totalDuration);
            // A percent, matching the seek-bar maximum of 100 set in playTrack.
            seekBar.setProgress(progress);

            // Running this task again after 100 milliseconds
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Posting through the view runs start on the UI thread after the current work finishes, which
     * also covers calls made during onCreate and from the player or phone listeners.
     */
    private void startEqualizer() {
        this.equalizerImage.post(new Runnable() {
            public void run() {
                equalizerAnimation.start();
            }
        });
    }

    /**
     * Posted to the same view queue as startEqualizer, so a stop queued after a start runs after
     * it.
     */
    private void stopEqualizer() {
        this.equalizerImage.post(new Runnable() {
            public void run() {
                equalizerAnimation.stop();
            }
        });
    }

    /**
     * Loads feedItems[i] into the shared player and returns before the track is ready; the
     * OnPreparedListener set below starts playback, the equalizer and the progress loop. Each of
     * the three caught exceptions leaves the status at problem_url with trackPrepared still false,
     * so play and seek do nothing.
     */
    public void playTrack(int i) {
        try {
            // reset returns the player to idle, so setDataSource is legal whether the player was
            // playing, paused or still preparing.
            this.mediaPlayer.reset();
            this.trackPrepared = false;
            // The stream type must be set before prepareAsync.
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setDataSource(FeedListFragment.feedItems.get(i).getUrl());
            this.statusLabel.setText(getString(R.string.Audio));
            // Returns at once; the status reads Audio until onPrepared switches it to Playing.
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    baj_rakam_jowj.this.trackPrepared = true;
                    mediaPlayer.start();
                    baj_rakam_jowj.this.startEqualizer();
                    baj_rakam_jowj.this.startProgressUpdates();
                    baj_rakam_jowj.this.button_play.setImageResource(R.drawable.vee);
                    baj_rakam_jowj.this.statusLabel.setText(getString(R.string.Playing));
                }
            });
            // From the first playTrack on, this listener replaces the activity's onCompletion set
            // in onCreate. First completion: completionCount goes 0 to 1, and the qqq image and
            // button_nnext text show. Second: it goes 1 to 2, resets to 0 and calls playNext.
            this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Advance to the next track only on every second completion
                    completionCount++;
                    if(completionCount>=2){
                        completionCount=0;
                    statusLabel.setText(getString(R.string.Moving));
                    elapsedTimeLabel.setText("");
                    stopEqualizer();
                    playNext();
                    }else{
                        button_play.setImageResource(R.drawable.qqq);
                        statusLabel.setText(getString(R.string.button_nnext));
                        elapsedTimeLabel.setText("");
                        stopEqualizer();
                    }
                }
            });
            // Shows the same vee image that onPrepared sets, while the stream is still preparing.
            this.button_play.setImageResource(R.drawable.vee);
            this.titleText.setText(FeedListFragment.feedItems.get(i).getTitle());
            this.seekBar.setProgress(0);
            // Percent scale shared with progressUpdater and onStopTrackingTouch.
            this.seekBar.setMax(100);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            this.statusLabel.setText(getString(R.string.problem_url));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            this.statusLabel.setText(getString(R.string.problem_url));
        } catch (IOException e) {
            e.printStackTrace();
            this.statusLabel.setText(getString(R.string.problem_url));
        }
    }

    /**
     * Opens a dimmed, blurred dialog from the eq layout with four buttons: review shows a toast,
     * more apps opens a developer store page, rate opens this app's store listing, and share hands
     * off to AppLinkHelper.
     */
    public void button_dialog_applic(View view) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.eq);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // On the 0 to 1 dim scale, 0.65 darkens the screen behind the dialog by about two thirds.
        attributes.dimAmount = 0.65f;
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background leaves only the layout's own views to draw the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout rateButton = dialog.findViewById(R.id.button_star);
        RelativeLayout moreAppsButton = dialog.findViewById(R.id.button_stor);
        RelativeLayout shareButton = dialog.findViewById(R.id.button_sarek);
        RelativeLayout reviewButton = dialog.findViewById(R.id.pl_starss);
        ((TextView) dialog.findViewById(R.id.text_tteldialog)).setTypeface(Typeface.createFromAsset(getAssets(), "JannaLT-Regular.ttf"));
        reviewButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.ples_rev), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
            }
        });
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=acmestudio"));
                startActivity(intent);
            }
        });
        // The market scheme needs an app that handles it; without one, startActivity throws
        // ActivityNotFoundException and the same id is opened as an https page instead.
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = baj_rakam_jowj.this.buildStoreIntent("market://details");
                    baj_rakam_jowj.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent2 = baj_rakam_jowj.this.buildStoreIntent("https://play.google.com/store/apps/details");
                    baj_rakam_jowj.this.startActivity(intent2);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AppLinkHelper(getApplicationContext()).launch();
            }
        });
        dialog.show();
    }

    /**
     * Reads startIndex, so onCreate calls it only after taking the position extra; with -1 the
     * title keeps its layout text.
     */
    public void setupTitle() {
        this.titleText = findViewById(R.id.title_text);
        if (this.startIndex != -1) {
            this.titleText.setText(FeedListFragment.feedItems.get(this.startIndex).getTitle());
        }
        this.titleText.setTypeface(Typeface.createFromAsset(this.titleText.getContext().getAssets(), "JannaLT-Regular.ttf"));
    }



    /**
     * Must run before playTrack, which writes to statusLabel, seekBar and button_play. The cast
     * requires the simpleanimation background to be an AnimationDrawable, or it throws
     * ClassCastException.
     */
    public void setupViews() {
        this.seekBar = findViewById(R.id.seekbar);
        this.statusLabel = findViewById(R.id.songCurrentDurationLabel);
        this.elapsedTimeLabel = findViewById(R.id.songCurrentDurationLabel1);
        this.totalDurationLabel = findViewById(R.id.songTotalDurationLabel);
        this.button_play = findViewById(R.id.btnPlay);
        this.equalizerImage = findViewById(R.id.img_equilizer);
        this.equalizerImage.setBackgroundResource(R.drawable.simpleanimation);
        this.equalizerAnimation = (AnimationDrawable) this.equalizerImage.getBackground();
        this.nextButton = findViewById(R.id.btnNext);
        this.prevButton = findViewById(R.id.btnPrevious);
        this.statusLabel.setTypeface(Typeface.createFromAsset(this.statusLabel.getContext().getAssets(), "fonttrr.ttf"));
    }

    /**
     * At the first track this does nothing, like playNext at the last.
     */
    public void playPrevious() {
        if (currentIndex > 0) {
            // Removing the pending tick keeps the loop from polling the player while the next
            // track prepares; onPrepared starts the loop again.
            handler.removeCallbacks(progressUpdater);
            seekBar.setProgress(0);
            currentIndex = currentIndex - 1;
            playTrack(currentIndex);
        }
    }

    /**
     * Stops at the last index: with five tracks and currentIndex 4 nothing happens. With
     * currentIndex -1 (no position extra) it plays track 0.
     */
    public void playNext() {
        if (currentIndex < FeedListFragment.feedItems.size() - 1) {
            handler.removeCallbacks(progressUpdater);
            seekBar.setProgress(0);
            currentIndex = currentIndex + 1;
            playTrack(currentIndex);
        }
    }



    /**
     * The first tick comes after 100 ms, and progressUpdater reposts itself from then on.
     */
    public void startProgressUpdates() {
        this.handler.postDelayed(this.progressUpdater, 100);
    }

    /**
     * clickCount is never below 0 before the increment, so the test always passes: every back
     * press resets the count and shows the interstitial when one is loaded.
     */
    public void onBackPressed() {
        this.clickCount++;
        if (this.clickCount >= 1) {
            this.clickCount = 0;
            if (this.adManager.isLoaded()) {
                this.adManager.show();
            }
        }
        this.handler.removeCallbacks(this.progressUpdater);
        this.seekBar.setProgress(0);
        finish();
        super.onBackPressed();
    }

    /**
     * Only in effect until playTrack installs its own completion listener. Wraps around: with
     * three tracks, completing index 2 plays index 0 and sets currentIndex to 0.
     */
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.currentIndex < FeedListFragment.feedItems.size() - 1) {
            playTrack(this.currentIndex + 1);
            this.currentIndex++;
            return;
        }
        playTrack(0);
        this.currentIndex = 0;
    }

    /**
     * The transition is set before super.onCreate and the layout. startIndex is read before
     * setupTitle, and setupTitle and setupViews run before playTrack because all three use the
     * views.
     */
    public void onCreate(Bundle bundle) {
        overridePendingTransition(R.anim.slidein, R.anim.slideout);
        super.onCreate(bundle);
        setContentView(R.layout.baj_rakam_jowj);
        this.adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        this.adManager = new InterstitialAd(this);
        this.adManager.setAdUnitId(getString(R.string.inter1));
        this.adManager.loadAd(new AdRequest.Builder().build());
        // Requests a fresh interstitial each time an interstitial closes, so one can be loaded
        // for the next check.
        this.adManager.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                baj_rakam_jowj.this.adManager.loadAd(new AdRequest.Builder().build());
            }
        });
        // Runs for 7000 ms with ticks every 3000 ms that do nothing; only onFinish acts, showing
        // the interstitial if loaded.
        this.adTimer = new CountDownTimer(7000, 3000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (adManager.isLoaded()) {
                    adManager.show();
                }

            }
        }.start();
        this.startIndex = getIntent().getIntExtra("position", -1);
        setupTitle();
        setupViews();
        Animation labelAnimation = AnimationUtils.loadAnimation(this, R.anim.myanim);
        this.mediaPlayer = new MediaPlayer();
        this.timeFormatter = new DurationUtils();
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.seekBar.setMax(this.mediaPlayer.getDuration());
        // A startIndex of -1 is copied too, so the next button then plays track 0 and previous
        // does nothing.
        this.currentIndex = this.startIndex;
        if (this.startIndex != -1) {
            playTrack(this.startIndex);
        } else {
            Toast.makeText(getBaseContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
        // clickCount is shared with the next and previous buttons, so the third counted press
        // across the three buttons shows the interstitial if loaded; a back press also resets the
        // count.
        this.button_play.setOnClickListener(new View.OnClickListener() {
            // labelAnimation is captured from onCreate's local and replayed on the status label at
            // each pause.
            private void startLabelAnimation() {
                statusLabel.startAnimation(labelAnimation);
            }

            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    clickCount++;
                    if (clickCount >= 3) {
                        clickCount = 0;
                        if (adManager.isLoaded()) {
                            adManager.show();
                        }
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        startLabelAnimation();
                        stopEqualizer();
                        statusLabel.setText(getString(R.string.Paused));
                        button_play.setImageResource(R.drawable.ssss);
                    }
                } else {
                    // The press counts toward the ad whether or not the track is prepared and can
                    // start.
                    clickCount++;
                    if (clickCount >= 3) {
                        clickCount = 0;
                        if (adManager.isLoaded()) {
                            adManager.show();
                        }
                    }
                    // A stream still preparing can't start yet, and onPrepared starts it.
                    if (mediaPlayer != null && trackPrepared) {
                        mediaPlayer.start();
                        startEqualizer();
                        statusLabel.setText(getString(R.string.Playing));
                        button_play.setImageResource(R.drawable.vee);
                    }
                }
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clickCount++;
                if (clickCount >= 3) {
                    clickCount = 0;
                    if (adManager.isLoaded()) {
                        adManager.show();
                    }
                }
                playNext();
            }
        });
        this.prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clickCount++;
                if (clickCount >= 3) {
                    clickCount = 0;
                    if (adManager.isLoaded()) {
                        adManager.show();
                    }
                }
                playPrevious();
            }
        });
        this.callStateListener = new PhoneStateListener() {
            public void onCallStateChanged(int state, String phoneNumber) {
                // Only the equalizer animation changes here, and the player is not touched. Idle and
                // any other state do nothing.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    stopEqualizer();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    startEqualizer();
                }
                super.onCallStateChanged(state, phoneNumber);
            }
        };
        // getSystemService may return null, for example on devices without telephony, so the
        // listener is registered only when the service exists.
        TelephonyManager systemService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (systemService != null) {
            systemService.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Updates are removed before release, because a tick after release would call getDuration on a
     * released player, which throws IllegalStateException. LISTEN_NONE on the same listener
     * instance ends the call-state callbacks.
     */
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacks(this.progressUpdater);
        this.mediaPlayer.release();
        this.adTimer.cancel();
        TelephonyManager systemService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (systemService != null) {
            systemService.listen(this.callStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Any error, whatever what and extra hold, shows problem_url and closes the screen.
     */
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(getBaseContext(), getString(R.string.problem_url), Toast.LENGTH_LONG).show();
        finish();
        // Handled here, so MediaPlayer does not also call the completion listener.
        return true;
    }

    /**
     * Left empty; the position is applied once, in onStopTrackingTouch, when the drag ends.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Stops the loop so its 100 ms updates do not pull the thumb back while the user drags it.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.handler.removeCallbacks(this.progressUpdater);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.handler.removeCallbacks(this.progressUpdater);
        // A stream still preparing has no duration to seek in, and onPrepared starts the updates.
        if (!this.trackPrepared) {
            return;
        }
        // Progress is a percent of the bar's maximum of 100; scaleByPercent turns it and the
        // duration into the position in milliseconds that seekTo expects, and then the loop
        // restarts.
        int duration = this.mediaPlayer.getDuration();
        int seekPosition = this.timeFormatter.scaleByPercent(seekBar.getProgress(), duration);
        this.mediaPlayer.seekTo(seekPosition);
        startProgressUpdates();
    }

}
