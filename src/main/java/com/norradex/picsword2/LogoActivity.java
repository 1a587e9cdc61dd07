/*
 * Runs one word puzzle at a time: the puzzle numbered one past the saved RunningNo is read from
 * DSApplication, its answer pieces become empty slot buttons and its non-empty pieces become
 * shuffled letter buttons. Tapping a letter fills the first empty slot, and tapping a filled slot
 * gives the letter back. Once every slot is filled, checkAnswer compares the word; a right word
 * raises level and coins, saves them with a fresh AppCode, records the max stage and may post a
 * score. Coins pay for up to two hints per puzzle. After a solve the screen shows the next puzzle,
 * opens the coffee break every thirtieth solve, or closes when the last loaded puzzle is done.
 */
package com.norradex.picsword2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cz.msebera.android.httpclient.Header;

public class LogoActivity extends Activity {

    /**
     * Coins earned per solve; with HINT_COST at 20, two solves pay for one hint.
     */
    public static final int COIN_REWARD = 10;
    public static final int HINT_COST = 20;
    /**
     * A coffee break opens whenever the solve count is a multiple of this, e.g. after solves 30,
     * 60 and 90.
     */
    public static final int LOGO_PER_COFFEE_BREAK = 30;

    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferences setting;
    DSApplication dsApplication;

    /**
     * Number of puzzles solved; the puzzle on screen is iRunningNo + 1, and saveCoin stores the
     * value as RunningNo.
     */
    private int iRunningNo;
    /**
     * Coin balance, written to AppCoin together with a matching AppCode on every change.
     */
    private int iAppCoin;
    String sAppCode = "";
    /**
     * Hints bought for the current puzzle, from 0 to 2; showLogo resets it.
     */
    int iHint = 0;
    PJLogo logo;
    /**
     * The first l_word_num pieces of the current puzzle, in order; joined together they form the
     * right word.
     */
    String[] sAnswer;

    private TextView tv_level;
    private TextView tv_coin;
    private TextView tv_hint;
    private LinearLayout ll_answer;
    private GridLayout gl_letters;
    private Button bt_hint;

    private SoundPool soundPool;
    private float volume;
    private int s_click, s_type_undo;
    private boolean isEnableSound;
    /**
     * Becomes true only when a sound sample finishes loading while sound is enabled; every play
     * call checks it.
     */
    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad requests from these three device ids, read from resources, are served as test ads.
        List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device1), getString(R.string.ad_test_device2), getString(R.string.ad_test_device3));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        setting = PreferenceManager.getDefaultSharedPreferences(this);
        iRunningNo = setting.getInt("RunningNo", 0);
        iAppCoin = setting.getInt("AppCoin", 0);
        // When the keys are absent, the screen starts at puzzle 1 with no coins and sound off.
        isEnableSound = setting.getBoolean("enableSound", false);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Sound effects play at the media stream's current level as a fraction; e.g. 7 of 15 gives
        // about 0.47.
        volume = actualVolume / maxVolume;
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Up to 10 sounds may play at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Runs for each finished sample; with sound off, loaded stays false and every play
                // call is skipped.
                loaded = isEnableSound;
            }
        });
        // load returns a sample id at once, but the sound can only be played after the load
        // listener has fired.
        s_click = soundPool.load(this, R.raw.s_click, 1);
        s_type_undo = soundPool.load(this, R.raw.s_type_undo, 1);

        tv_level = findViewById(R.id.tv_level);
        tv_coin = findViewById(R.id.tv_coin);
        tv_hint = findViewById(R.id.tv_hint);
        ll_answer = findViewById(R.id.ll_answer);
        gl_letters = findViewById(R.id.gl_letters);
        bt_hint = findViewById(R.id.bt_hint);
        bt_hint.setText(getString(R.string.label_hint, HINT_COST));
        // System click sounds are turned off here and on every generated button, so only the
        // pool's sounds are heard.
        bt_hint.setSoundEffectsEnabled(false);
        bt_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check comes before anything changes, so a balance below the cost is never
                // spent.
                if (iAppCoin < HINT_COST) {
                    Toast.makeText(LogoActivity.this, getString(R.string.msg_no_coin), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loaded) {
                    soundPool.play(s_click, volume, volume, 1, 0, 1f);
                }
                // Coins are deducted and saved before the hint shows, so leaving the screen does
                // not undo the payment.
                iAppCoin = iAppCoin - HINT_COST;
                saveCoin();
                iHint = iHint + 1;
                // The first purchase shows hint one; the second shows both hints and disables the
                // button.
                if (iHint == 1) {
                    tv_hint.setText(logo.getL_hint1());
                } else {
                    tv_hint.setText(logo.getL_hint1() + "\n" + logo.getL_hint2());
                    bt_hint.setEnabled(false);
                }
            }
        });

        // The database is opened here so showLogo can read the puzzle before onResume opens it
        // again.
        dsApplication = new DSApplication(this);
        dsApplication.open();
        showLogo();
    }

    // Shows the puzzle lo_id = RunningNo + 1: an empty slot for each answer piece and a button for each piece, shuffled
    private void showLogo() {
        // E.g. RunningNo 0 reads puzzle 1, and RunningNo 29 reads puzzle 30.
        logo = dsApplication.getLogo(iRunningNo + 1);
        String[] sPieces = {logo.getL_ch1(), logo.getL_ch2(), logo.getL_ch3(), logo.getL_ch4(), logo.getL_ch5(), logo.getL_ch6(),
                logo.getL_ch7(), logo.getL_ch8(), logo.getL_ch9(), logo.getL_ch10(), logo.getL_ch11(), logo.getL_ch12(),
                logo.getL_ch13(), logo.getL_ch14(), logo.getL_ch15(), logo.getL_ch16(), logo.getL_ch17(), logo.getL_ch18()};
        // With l_word_num 4, pieces 1 to 4 form the answer, and any further non-empty pieces
        // become decoys in the letter grid.
        sAnswer = Arrays.copyOf(sPieces, (int) logo.getL_word_num());
        // Resetting the hint count and re-enabling the button lets the new puzzle be hinted even
        // if the previous one used both hints.
        iHint = 0;
        tv_level.setText(getString(R.string.label_level, iRunningNo + 1));
        tv_coin.setText(iAppCoin + "");
        tv_hint.setText("");
        bt_hint.setEnabled(true);

        // Old slots and letters are removed first, because showLogo is also called on the same
        // screen after each solve.
        ll_answer.removeAllViews();
        for (int i = 0; i < sAnswer.length; i++) {
            Button bt_slot = new Button(this);
            bt_slot.setSoundEffectsEnabled(false);
            bt_slot.setOnClickListener(slotListener);
            ll_answer.addView(bt_slot);
        }
        List<String> letters = new ArrayList<String>();
        for (String sPiece : sPieces) {
            // Empty pieces are skipped, so the grid holds only real pieces, which can outnumber
            // the slots.
            if (!TextUtils.isEmpty(sPiece)) {
                letters.add(sPiece);
            }
        }
        Collections.shuffle(letters);
        gl_letters.removeAllViews();
        for (String sLetter : letters) {
            Button bt_letter = new Button(this);
            bt_letter.setText(sLetter);
            bt_letter.setSoundEffectsEnabled(false);
            bt_letter.setOnClickListener(letterListener);
            gl_letters.addView(bt_letter);
        }
    }

    // A letter button fills the next empty slot
    private final View.OnClickListener letterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Slots are scanned left to right, so a letter always fills the leftmost gap; when
            // every slot is full, the tap does nothing.
            for (int i = 0; i < ll_answer.getChildCount(); i++) {
                Button bt_slot = (Button) ll_answer.getChildAt(i);
                if (bt_slot.getTag() == null) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                    bt_slot.setText(((Button) v).getText());
                    // The slot keeps the letter button as its tag, which marks the slot as filled
                    // and lets it hand the same button back later.
                    bt_slot.setTag(v);
                    // INVISIBLE rather than GONE keeps the button's space, so the other letters do
                    // not move.
                    v.setVisibility(View.INVISIBLE);
                    // Every placement checks the word, and checkAnswer returns at once while any
                    // slot is still empty.
                    checkAnswer();
                    return;
                }
            }
        }
    };

    // A filled slot gives its piece back
    private final View.OnClickListener slotListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on an empty slot does nothing.
            if (v.getTag() != null) {
                if (loaded) {
                    soundPool.play(s_type_undo, volume, volume, 1, 0, 1f);
                }
                ((View) v.getTag()).setVisibility(View.VISIBLE);
                // Clearing the tag frees the slot for letterListener; no check is needed, because
                // the word is now incomplete.
                v.setTag(null);
                ((Button) v).setText("");
            }
        }
    };

    /**
     * Builds the word from the slot texts in order and compares it with the joined sAnswer; e.g.
     * slots showing a, b and c make "abc". A wrong word only shows a toast and leaves the slots
     * filled. A right word raises RunningNo, adds COIN_REWARD, saves both, records the new max
     * stage and may post a score, then picks the next screen.
     */
    private void checkAnswer() {
        String sWord = "";
        for (int i = 0; i < ll_answer.getChildCount(); i++) {
            Button bt_slot = (Button) ll_answer.getChildAt(i);
            if (bt_slot.getTag() == null) {
                return;
            }
            sWord = sWord + bt_slot.getText();
        }
        if (!sWord.equals(TextUtils.join("", sAnswer))) {
            Toast.makeText(this, getString(R.string.msg_wrong_answer), Toast.LENGTH_SHORT).show();
            return;
        }
        // RunningNo rises before saveCoin, so the new level is saved along with the coins.
        iRunningNo = iRunningNo + 1;
        iAppCoin = iAppCoin + COIN_REWARD;
        saveCoin();
        dsApplication.setMaxStage(iRunningNo);
        submitScore();
        // The end check comes first, so if the loaded count is itself a multiple of thirty, the
        // last solve ends the game instead of opening a break.
        if (iRunningNo == dsApplication.getCountLoad()) {
            Toast.makeText(this, getString(R.string.msg_game_end), Toast.LENGTH_LONG).show();
            finish();
        } else if (iRunningNo % LOGO_PER_COFFEE_BREAK == 0) {
            Intent intent = new Intent(LogoActivity.this, CoffeeBreakActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // The activity finishes with animations off, so the break replaces it without a
            // transition.
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        } else {
            showLogo();
        }
    }

    private void saveCoin() {
        // AppCode is derived from the coin total and stored with it; MainActivity resets coins
        // whose stored code does not match.
        sAppCode = MainActivity.genAppCode(iAppCoin + "");
        SharedPreferences.Editor editor = setting.edit();
        editor.putInt("RunningNo", iRunningNo);
        editor.putInt("AppCoin", iAppCoin);
        editor.putString("AppCode", sAppCode);
        // commit writes synchronously, so the values are on disk before the next screen reads
        // them.
        editor.commit();
        tv_coin.setText(iAppCoin + "");
    }

    // Posts the profile's stage to the daily score board, at most once a DIFF_TIME_MILLIS_SUBMIT_DATA
    private void submitScore() {
        long lNow = System.currentTimeMillis();
        // Skipped until MIN_LOGO_TO_CHECK_SUBMIT puzzles are solved, and skipped while less than
        // DIFF_TIME_MILLIS_SUBMIT_DATA has passed since the stored SubmitTime, which reads as 0
        // before the first post.
        if (iRunningNo < MainActivity.MIN_LOGO_TO_CHECK_SUBMIT
                || lNow - setting.getLong("SubmitTime", 0) < MainActivity.DIFF_TIME_MILLIS_SUBMIT_DATA) {
            return;
        }
        // The time is stored before posting, so the next post waits a full interval whatever the
        // response.
        setting.edit().putLong("SubmitTime", lNow).commit();
        PJProfile profile = dsApplication.getProfile();
        RequestParams params = new RequestParams();
        params.put("p_id", profile.getPf_id());
        params.put("p_name", profile.getPf_name());
        params.put("p_province", String.valueOf(profile.getPf_province()));
        params.put("p_max", String.valueOf(profile.getPf_max()));
        // The post runs asynchronously and both outcomes are ignored, so play continues at once.
        HttpRestClient.post("score_submit", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    protected void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        // Reopened each time the screen returns, pairing with the close in onPause.
        dsApplication.open();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        dsApplication.close();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        dsApplication.close();
        // Releasing the pool frees its samples; the field is cleared afterwards.
        soundPool.release();
        soundPool = null;
        super.onDestroy();
    }
}
