/*
 * Shows a break screen between game runs. onCreate loads a banner ad, reads the run count, coin
 * total and sound flag from default shared preferences, picks a web page from the run count, and
 * plays a jingle when sound is on. A next button fades in; tapping it closes this screen and opens
 * LogoActivity with no transition, and pressing it plays a click sample. The WebView shows the
 * chosen page when isOnline reports a network, or a local HTML notice otherwise. The lifecycle
 * overrides forward to the ad view, and onDestroy also frees the player and sound pool.
 */
package com.norradex.picsword2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;

public class CoffeeBreakActivity extends Activity {
    // 広告
    private AdView mAdView;
    // default
    private SharedPreferences setting;
    private FirebaseAnalytics mFirebaseAnalytics;
    //var
    int  iRedius=4;
    /**
     * Run count read from "RunningNo"; it selects the page URL and is then raised by one in
     * onCreate.
     */
    private int  iRunningNo;
    private int  iAppCoin;
    // View
    private TextView tv_level;
    private TextView tv_coin;
    private Button bt_rate_this_app;
    private Button bt_next;


    private SoundPool soundPool;
    private float volume;
    /**
     * Sample id returned by soundPool.load; it can only be played after the load listener has
     * fired.
     */
    private int s_click;
    private boolean isEnableSound;
    MediaPlayer player;
    /**
     * Set true only when a sample finishes loading and sound is enabled, so the touch listener
     * never plays before loading or when sound is off.
     */
    boolean loaded=false;

    /**
     * Page shown in the WebView when online; onCreate always assigns it before use.
     */
    private String sSaradd_URL="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_coffee_break);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from these device ids get test ads; the configuration has to be set before
        // loadAd runs below.
        List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device1), getString(R.string.ad_test_device2), getString(R.string.ad_test_device3));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // read default
        setting = PreferenceManager.getDefaultSharedPreferences(this);
        iRunningNo = setting.getInt( "RunningNo", 0);
        iAppCoin = setting.getInt( "AppCoin", 0);
        isEnableSound = setting.getBoolean( "enableSound", false);

        // Multiples of 30 from 30 to 270 map in order to url1 through url9, so 90 gives url3. Any
        // other count, such as 0, 31 or 300, falls back to url1.
        if (iRunningNo == 30)
            sSaradd_URL = getString(R.string.link_coffee_break_url1);
        else if (iRunningNo == 60)
            sSaradd_URL = getString(R.string.link_coffee_break_url2);
        else if (iRunningNo == 90)
            sSaradd_URL = getString(R.string.link_coffee_break_url3);
        else if (iRunningNo == 120)
            sSaradd_URL = getString(R.string.link_coffee_break_url4);
        else if (iRunningNo == 150)
            sSaradd_URL = getString(R.string.link_coffee_break_url5);
        else if (iRunningNo == 180)
            sSaradd_URL = getString(R.string.link_coffee_break_url6);
        else if (iRunningNo == 210)
            sSaradd_URL = getString(R.string.link_coffee_break_url7);
        else if (iRunningNo == 240)
            sSaradd_URL = getString(R.string.link_coffee_break_url8);
        else if (iRunningNo == 270)
            sSaradd_URL = getString(R.string.link_coffee_break_url9);
        else
            sSaradd_URL = getString(R.string.link_coffee_break_url1);

        iRunningNo = iRunningNo + 1;

        //sound
        //音を鳴らすのに必要な引数。
        AudioManager  audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        int currentVolume  = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume  = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Music stream level as a fraction from 0 to 1, for example 7 of 15 gives about 0.47. The
        // click sample plays at this level on both channels.
        volume  = (float)currentVolume  / maxVolume;
        //ボリュームを各デバイスのmusicのボリュームにする。
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Allows up to 7 simultaneous streams on the music stream.
        soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (isEnableSound)
                    loaded = true;
                else
                    loaded = false;
            }
        });

        // Loading is asynchronous; the listener above sets loaded once it completes.
        s_click = soundPool.load(this, R.raw.s_click, 1);
        // The player is created only when sound is on, so it stays null otherwise; onDestroy
        // checks for that before releasing it.
        if (isEnableSound) {
            player = MediaPlayer.create(this, R.raw.s_coffee_break);
            player.setLooping(false);
            player.setVolume(100.0f, 100.0f);
            player.start();
        }

        // 影を設定
        tv_level = findViewById(R.id.tv_level);
        tv_level.setShadowLayer(iRedius, 0, 0, Color.BLACK);

        tv_coin = findViewById(R.id.tv_coin);
        tv_coin.setShadowLayer(iRedius, 0, 0, Color.BLACK);

        // Negative coin totals are shown as 0.
        if (iAppCoin <= 0)
            tv_coin.setText("0");
        else
            tv_coin.setText(iAppCoin + "");


        // Rate this app
        bt_rate_this_app = findViewById(R.id.bt_rate_this_app);
        bt_rate_this_app.setSoundEffectsEnabled(false);
        bt_rate_this_app.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.norradex.picsword2"));
                startActivity(intent);
            }
        });


        // Fadein Animation
        bt_next = findViewById(R.id.bt_next);
        bt_next.setSoundEffectsEnabled(false);

        //アニメーション設定
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        // The animation starts at alpha 0, so the button is visible but transparent. It then fades
        // in over 5000 ms, and setFillAfter keeps it fully opaque afterwards.
        bt_next.setVisibility(View.INVISIBLE);
        bt_next.startAnimation(alpha);
        alpha.setDuration(5000);
        alpha.setFillAfter(true);
        bt_next.setVisibility(View.VISIBLE);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //ボタン操作を無効化
                bt_next.setEnabled(false);
                Intent intent = new Intent(CoffeeBreakActivity.this, LogoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                // Together with FLAG_ACTIVITY_NO_ANIMATION, passing 0 for both animations removes
                // the transition between the two screens.
                overridePendingTransition( 0, 0 ) ;
                startActivity(intent);
            }
        });
        bt_next.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press plays the click. Returning false lets the event carry on, so the
                // click listener still runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //ボタンが押されたときの処理
                    if(loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });


        //WebVIew
        WebView myWebView = findViewById(R.id.wv_info);
        // Returning true after loading the URL in the same view keeps link navigation inside this
        // WebView.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView wView, String url) {

                wView.loadUrl(url);
                return  true;
            }
        });


        if (isOnline()) {
            // The break message is shown centred only when a connection is available.
            Toast t = Toast.makeText(this, getString(R.string.msg_coffee_break),  Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
            myWebView.loadUrl(sSaradd_URL);
        } else {
            String html_str;
            html_str = "<!DOCTYPE HTML>";
            html_str = html_str + "<html>";
            html_str = html_str + "<head>" +
                    "<title>"+ getString(R.string.msg_coffee_break)+"</title>" +
                    " </head>";
            html_str = html_str + " <body><br><br><br><br><center>";
            html_str = html_str + getString(R.string.msg_coffee_break_online);
            html_str = html_str + "</center></body>";
            html_str = html_str + "</html>";

            // A null base URL is used, and the markup is built from two string resources.
            myWebView.loadDataWithBaseURL(null, html_str, "text/html", "UTF-8", null);
        }

    }


    /**
     * Reports true when an active network exists and is connected or connecting; no active network
     * returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }


    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        // mAdView is checked because this can be called without a loaded ad view.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    protected void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (player!=null) {
            player.release();
        }
        // Unlike the player, the sound pool is always created in onCreate, so it is released
        // without a check and then cleared.
        soundPool.release();
        soundPool = null;
        super.onDestroy();
    }

}
