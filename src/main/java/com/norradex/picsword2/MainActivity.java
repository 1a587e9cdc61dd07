/*
 * Runs the game's main menu: on launch it restores sound, music and coin settings from default
 * shared preferences, checks the stored coin balance against a hash-derived code, and wires each
 * menu button to its action. Every write of AppCoin in this class also writes AppCode as
 * genAppCode of that value, and onCreate resets coins to zero when the pair disagrees, so any new
 * code that saves coins must save the code too. The loaded flag gates every SoundPool click, and
 * the music toggle starts or stops BackgroundSoundService. dsApplication is opened in onCreate and
 * onResume and closed in onPause and onDestroy.
 */
package com.norradex.picsword2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity  {

    /**
     * Balance given on each new game, in the confirm dialog and in the direct path of the new-game
     * button.
     */
    public static final int START_COIN = 1000;
    public static final int MIN_LOGO_TO_CHECK_SUBMIT = 180;
    public static final long DIFF_TIME_MILLIS_SUBMIT_DATA = 1000L * 60 ;

    /**
     * True only while click sounds may play; set by the load listener and by the sound toggle, and
     * checked before every soundPool.play call.
     */
    boolean loaded = false;
    /**
     * Count read from dsApplication; the resume button is hidden when it equals iRunningNo.
     */
    int iCountLoad = 0 ;
    private int iRunningNo;
    /**
     * Coin balance, kept in step with sAppCode so the check in onCreate can spot a changed AppCoin
     * value.
     */
    private int iAppCoin;
    String sAppCode = "";
    private SharedPreferences setting;
    DSApplication dsApplication;
    private float volume;
    private boolean isEnableSound;
    private boolean isEnableMusic;

    Button bt_resume, bt_score, bt_sound, bt_music, bt_new, bt_about, bt_share;
    Intent i_music_service;

    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;


    private SoundPool soundPool;
    private int s_click, s_type_undo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Devices whose ids come from these string resources get test ads; the configuration is
        // set before mAdView's first request so that request uses it.
        List<String> testDeviceIds = Arrays.asList(
                getString(R.string.ad_test_device1),
                getString(R.string.ad_test_device2),
                getString(R.string.ad_test_device3)
        );
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        setting = PreferenceManager.getDefaultSharedPreferences(this);
        // Writing back the stored value, or true when the key is absent, makes both flags default
        // to on for a first launch, so the false defaults read a few lines below never apply.
        setting.edit().putBoolean("enableSound", setting.getBoolean("enableSound", true)).commit();
        setting.edit().putBoolean("enableMusic", setting.getBoolean("enableMusic", true)).commit();
        iRunningNo = setting.getInt("RunningNo", 0);
        iAppCoin = setting.getInt("AppCoin", 0);
        // A missing AppCode falls back to this fixed string, which the check below compares
        // against the code for the stored coins.
        sAppCode = setting.getString("AppCode", "09c6");

        isEnableSound = setting.getBoolean("enableSound", false);
        isEnableMusic = setting.getBoolean("enableMusic", false);

        bt_new = findViewById(R.id.bt_new);
        bt_resume = findViewById(R.id.bt_resume);
        bt_score = findViewById(R.id.bt_score);
        bt_sound = findViewById(R.id.bt_sound);
        bt_music = findViewById(R.id.bt_music);
        bt_about = findViewById(R.id.bt_about);
        bt_share = findViewById(R.id.bt_share);

        i_music_service = new Intent(this, BackgroundSoundService.class);
        // The button drawable shows the saved state: music1 for on, music2 for off, matching the
        // toggle handler below.
        if (isEnableMusic) {
            startService(i_music_service);
            bt_music.setBackgroundResource(R.drawable.bt_main_music1);
        } else {
            bt_music.setBackgroundResource(R.drawable.bt_main_music2);
        }

        dsApplication = new DSApplication(this);
        // Must be opened before the counts below are read; onPause closes it and onResume reopens
        // it.
        dsApplication.open();
        // Stored coins whose check code doesn't match are reset
        if (!sAppCode.equalsIgnoreCase(genAppCode(iAppCoin + ""))) {
            // RunningNo is also reset, so a balance that fails the check loses both the coins and
            // the saved progress.
            iAppCoin = 0;
            sAppCode = genAppCode(iAppCoin + "");
            SharedPreferences.Editor editor = setting.edit();
            editor.putInt("RunningNo", 0);
            editor.putInt("AppCoin", iAppCoin);
            editor.putString("AppCode", sAppCode);
            editor.commit();
        }
        int iInfoCount = dsApplication.getInfoCount();
        iCountLoad = dsApplication.getCountLoad();
        int iCountLogo = dsApplication.getCountLogo();
        // Runs only when there are more logos than loads and at least one load, e.g. 200 logos and
        // 150 loads calls loadLogo(150), while 0 loads skips it.
        if (iCountLogo > iCountLoad && iCountLoad > 0) {
            dsApplication.loadLogo(iCountLoad);
        }

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Float division gives a 0..1 play level, e.g. 7 of 15 steps gives about 0.47; it is read
        // once here and not refreshed later.
        volume = actualVolume / maxVolume;
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // Called once per loaded sample, so twice here; each call resets loaded and the sound
        // button from isEnableSound, so clicks stay silent until loading finishes.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (isEnableSound) {
                    loaded = true;
                    bt_sound.setBackgroundResource(R.drawable.bt_main_sound1);
                } else {
                    loaded = false;
                    bt_sound.setBackgroundResource(R.drawable.bt_main_sound2);
                }
            }
        });
        s_click = soundPool.load(this, R.raw.s_click, 1);
        s_type_undo = soundPool.load(this, R.raw.s_type_undo, 1);

        // The array order defines the about menu: position 0 opens the store page, 1 the publisher
        // search and 2 the about dialog.
        final Item[] items = {
                new Item(getString(R.string.msg_last_version), R.mipmap.ic_launcher),
                new Item(getString(R.string.msg_app_norradex), R.drawable.icon_play72x72),
                new Item(getString(R.string.msg_about_menu), android.R.drawable.ic_menu_info_details),
        };

        ListAdapter adapter = new ArrayAdapter<Item>(
                this, android.R.layout.select_dialog_item, android.R.id.text1, items) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setCompoundDrawablesWithIntrinsicBounds(items[position].icon, 0, 0, 0);
                // Converts 5 dp to pixels rounded to nearest, e.g. density 2.0 gives 10.5 and
                // truncates to 10 px, density 1.5 gives exactly 8 px.
                tv.setCompoundDrawablePadding(
                        (int) (5 * getResources().getDisplayMetrics().density + 0.5f));
                return v;
            }
        };

        // Equal values mean there is no unfinished game to resume.
        if (iRunningNo == iCountLoad) {
            bt_resume.setVisibility(View.INVISIBLE);
        }

        bt_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a profile the player is sent to create one; with one, a game in progress
                // needs confirmation before it is overwritten.
                if (dsApplication.isHasProfileRecord()) {
                    if (iRunningNo != iCountLoad) {
                        final Dialog dialog_confirm = new Dialog(MainActivity.this, R.style.styleDialog);
                        dialog_confirm.setContentView(R.layout.dialog_confirm);
                        dialog_confirm.setCancelable(true);
                        Button bt_confirm_ok = dialog_confirm.findViewById(R.id.bt_confirm_ok);
                        bt_confirm_ok.setSoundEffectsEnabled(false);
                        bt_confirm_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (loaded) {
                                    soundPool.play(s_click, volume, volume, 1, 0, 1f);
                                }
                                if (dsApplication.isDeletedLoadLogo()) {
                                    dsApplication.loadLogo(0);
                                }
                                // Resets coins to START_COIN and RunningNo to 0, storing the
                                // matching code in the same commit so the startup check accepts
                                // the new balance.
                                iAppCoin = START_COIN;
                                sAppCode = genAppCode(iAppCoin + "");
                                SharedPreferences.Editor editor = setting.edit();
                                editor.putInt("RunningNo", 0);
                                editor.putInt("AppCoin", iAppCoin);
                                editor.putString("AppCode", sAppCode);
                                editor.commit();
                                Intent mIntent = new Intent(MainActivity.this, LogoActivity.class);
                                startActivity(mIntent);
                                dialog_confirm.dismiss();
                            }
                        });
                        Button bt_confirm_cancel = dialog_confirm.findViewById(R.id.bt_confirm_cancel);
                        bt_confirm_cancel.setSoundEffectsEnabled(false);
                        bt_confirm_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (loaded) {
                                    soundPool.play(s_click, volume, volume, 1, 0, 1f);
                                }
                                dialog_confirm.dismiss();
                            }
                        });

                        dialog_confirm.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });

                        dialog_confirm.show();
                    } else {
                        // Same reset as the confirm dialog, done directly because RunningNo
                        // already equals the load count and no progress would be lost.
                        if (dsApplication.isDeletedLoadLogo()) {
                            dsApplication.loadLogo(0);
                        }
                        iAppCoin = START_COIN;
                        sAppCode = genAppCode(iAppCoin + "");
                        SharedPreferences.Editor editor = setting.edit();
                        editor.putInt("RunningNo", 0);
                        editor.putInt("AppCoin", iAppCoin);
                        editor.putString("AppCode", sAppCode);
                        editor.commit();
                        Intent mIntent = new Intent(MainActivity.this, LogoActivity.class);
                        startActivity(mIntent);
                    }
                } else {
                    Intent mIntent = new Intent(MainActivity.this, NewProfileActivity.class);
                    startActivity(mIntent);
                }
            }
        });
        // The system click is turned off so only the SoundPool click, played on touch down, is
        // heard.
        bt_new.setSoundEffectsEnabled(false);
        bt_new.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener still runs
                // after the sound.
                return false;
            }
        });
        bt_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Regenerates the code from the current balance before saving, so the AppCoin and
                // AppCode pair written here always agree.
                sAppCode = genAppCode(iAppCoin + "");
                SharedPreferences.Editor editor = setting.edit();
                editor.putInt("AppCoin", iAppCoin);
                editor.putString("AppCode", sAppCode);
                editor.commit();
                Intent mIntent = new Intent(MainActivity.this, LogoActivity.class);
                startActivity(mIntent);
            }
        });
        bt_resume.setSoundEffectsEnabled(false);
        bt_resume.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });
        bt_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MainActivity.this, ScoreDailyActivity.class);
                startActivity(mIntent);
            }
        });
        bt_score.setSoundEffectsEnabled(false);
        bt_score.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });
        bt_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, drawable and saved preference together; loaded follows the new
                // state, so the click below plays only when sound has just been turned on.
                if (isEnableSound) {
                    bt_sound.setBackgroundResource(R.drawable.bt_main_sound2);
                    loaded = false;
                    isEnableSound = false;
                    SharedPreferences.Editor editor = setting.edit();
                    editor.putBoolean("enableSound", isEnableSound);
                    editor.commit();
                } else {
                    bt_sound.setBackgroundResource(R.drawable.bt_main_sound1);
                    loaded = true;
                    isEnableSound = true;
                    SharedPreferences.Editor editor = setting.edit();
                    editor.putBoolean("enableSound", isEnableSound);
                    editor.commit();
                }
                if (loaded) {
                    soundPool.play(s_click, volume, volume, 1, 0, 1f);
                }
            }
        });
        bt_sound.setSoundEffectsEnabled(false);
        bt_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is started or stopped in the same handler that saves the flag, so
                // onDestroy can rely on isEnableMusic to know whether it is running.
                if (isEnableMusic) {
                    stopService(i_music_service);
                    bt_music.setBackgroundResource(R.drawable.bt_main_music2);
                    isEnableMusic = false;
                    SharedPreferences.Editor editor = setting.edit();
                    editor.putBoolean("enableMusic", isEnableMusic);
                    editor.commit();
                } else {
                    startService(i_music_service);
                    bt_music.setBackgroundResource(R.drawable.bt_main_music1);
                    isEnableMusic = true;
                    SharedPreferences.Editor editor = setting.edit();
                    editor.putBoolean("enableMusic", isEnableMusic);
                    editor.commit();
                }

            }
        });
        bt_music.setSoundEffectsEnabled(false);
        bt_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        if (loaded) {
                            soundPool.play(s_click, volume, volume, 1, 0, 1f);
                        }
                        // Positions follow the items array built in onCreate; reordering that
                        // array changes which action each row runs.
                        if (position == 0) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("market://details?id=com.norradex.picsword2"));
                            startActivity(i);
                        } else if (position == 1) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("market://search?q=pub:Norradex"));
                            startActivity(i);
                        } else if (position == 2) {

                            final Dialog dialog1 = new Dialog(MainActivity.this, R.style.styleDialog);
                            dialog1.setContentView(R.layout.dailog_about);
                            dialog1.setTitle(getString(R.string.msg_about_menu));
                            dialog1.show();
                            dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    if (loaded) {
                                        // Closing the about dialog by cancel plays the undo sound
                                        // rather than the click.
                                        soundPool.play(s_type_undo, volume, volume, 1, 0, 1f);
                                    }
                                }
                            });
                        }
                    }
                });
                builder.show();

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });

            }
        });
        bt_about.setSoundEffectsEnabled(false);
        bt_about.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });
        bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.msg_share_app));
                startActivity(
                        Intent.createChooser(
                                shareIntent,
                                getString(R.string.msg_share_app_menu)
                        )
                );
            }
        });
        bt_share.setSoundEffectsEnabled(false);
        bt_share.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });

        // A zero info count shows a dialog that cannot be cancelled; only its OK button closes it,
        // after calling setInfoCount.
        if (iInfoCount == 0) {
            final Dialog dialog_update_version = new Dialog(this, R.style.styleDialog);
            dialog_update_version.setContentView(R.layout.dialog_update_version);
            dialog_update_version.setCancelable(false);
            Button bt_update_version_ok = dialog_update_version.findViewById(R.id.bt_update_version_ok);
            bt_update_version_ok.setSoundEffectsEnabled(false);
            bt_update_version_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                    dsApplication.setInfoCount();
                    dialog_update_version.dismiss();
                }
            });
            dialog_update_version.show();
        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        // Reopened here because onPause closes it, and getCountLoad below needs it open.
        dsApplication.open();
        bt_new.setEnabled(true);
        bt_resume.setVisibility(View.VISIBLE);
        iRunningNo = setting.getInt("RunningNo", 0);
        iAppCoin = setting.getInt("AppCoin", 0);
        sAppCode = setting.getString("AppCode", "09c6");
        iCountLoad = dsApplication.getCountLoad();
        if (iRunningNo == iCountLoad) {
            bt_resume.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
        dsApplication.close();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        dsApplication.close();
        // Stops the music only when the flag says the service was started.
        if (isEnableMusic) {
            stopService(i_music_service);
        }
        // Frees the loaded samples; the field is nulled so the released pool is not used
        // afterwards.
        soundPool.release();
        soundPool = null;
        super.onDestroy();
    }

    // Derives a 4-character check code from the given value by chained MD5 hashing
    public static String genAppCode(String sCode) {
        String sDigest1 = md5(sCode);
        String sDigest2 = md5(sDigest1.substring(sDigest1.length() - 9, sDigest1.length()));
        String sDigest3 = md5(sDigest2.substring(sDigest2.length() - 6, sDigest2.length()));
        return sDigest3.substring(sDigest3.length() - 4, sDigest3.length());
    }

    /**
     * Returns the lowercase hex MD5 of the input's bytes in the platform default charset, or an
     * empty string if no MD5 provider exists.
     */
    public static String md5(String input) {

        String md5 = "";

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255, e.g. -1 becomes 255 and
                // gives ff.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single-digit values, e.g. 0x0A gives a and becomes 0a, so every byte adds
                // two characters and the digest is 32 long.
                if (h.length() == 1) hexString.append('0');
                hexString.append(h);
            }
            md5 = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * Row of the about menu; toString supplies the label that ArrayAdapter writes into text1, and
     * getView adds the icon.
     */
    public static class Item {
        public final String text;
        public final int icon;

        /**
         * The Integer icon is unboxed on assignment, so a null icon throws NullPointerException.
         */
        public Item(String text, Integer icon) {
            this.text = text;
            this.icon = icon;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // With no active network the manager returns null, which gives false; a network that is
        // still connecting counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
