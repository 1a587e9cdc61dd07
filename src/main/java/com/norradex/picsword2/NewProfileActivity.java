/*
 * Screen for creating a new user profile. It reads a name and a spinner position and strips
 * punctuation from the name. On valid input it stores the profile through DSApplication, resets
 * the coin balance to MainActivity.START_COIN with a matching 4-character code in default shared
 * preferences, and replaces itself with LogoActivity. onCreate wires the ad banner, the click
 * sound and the listeners, and both add buttons route to saveProfile. The database helper is
 * opened in onCreate and onResume and closed in onPause and onDestroy, so it is open while the
 * screen is in the foreground.
 */
package com.norradex.picsword2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Random;

public class NewProfileActivity extends Activity {

    TextView tv_name;
    TextView tv_province;
    EditText et_name;
    Button bt_addprofile;
    Button bt_addprofile2;
    Spinner spinner1;

    DSApplication dsApplication;

    /**
     * Starts at 1 but is overwritten by the spinner listener; saveProfile refuses to save while it
     * is 0.
     */
    int iProvince_id = 1;
    int iRedius = 4;

    // Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    private boolean isEnableSound;
    private AdView mAdView;

    // sound pool
    private SoundPool soundPool;
    private int s_click;
    private float volume;
    private int iRunningNo;
    private int iAppCoin;
    /**
     * True only after the click sample finishes loading while sound is enabled; saveProfile plays
     * the click only when this is set.
     */
    boolean loaded = false;
    private SharedPreferences setting;

    String sAppCode = "";
    String selected_country = "";

    /**
     * Profile id generated once in onCreate and passed to addNewUserProfile when the profile is
     * saved.
     */
    String sPf_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_profile);

        // Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device1), getString(R.string.ad_test_device2), getString(R.string.ad_test_device3));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        setting = PreferenceManager.getDefaultSharedPreferences(this);

        // Both values are read here, but a successful saveProfile overwrites them with a fresh
        // start instead of using them.
        iRunningNo = setting.getInt("RunningNo", 0);
        iAppCoin = setting.getInt("AppCoin", 0);

        sAppCode = setting.getString("AppCode", "09c6");

        // sound effect
        setting.edit().putBoolean("enableSound", setting.getBoolean("enableSound", true)).commit();
        isEnableSound = setting.getBoolean("enableSound", false);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales click playback to the current media volume, e.g. level 5 of a maximum 15 gives
        // about 0.33.
        volume = actualVolume / maxVolume;
        //Hardware buttons setting to adjust the media sound
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            // isEnableSound is read once in onCreate, so a later change to the preference takes
            // effect only when this screen is created again.
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (isEnableSound) { //เปิดเสียงเอฟเฟค
                    loaded = true;
                } else {
                    loaded = false; //ปิดเสียงเอฟเฟค
                }
            }
        });
        // Sound effect
        s_click = soundPool.load(this, R.raw.s_click, 1);

        bt_addprofile = findViewById(R.id.bt_addprofile);
        bt_addprofile2 = findViewById(R.id.bt_addprofile2);
        et_name = findViewById(R.id.et_name);
        et_name.setTextColor(Color.WHITE);
        spinner1 = findViewById(R.id.spinner1);
        spinner1.setBackgroundColor(Color.WHITE);
        tv_name = findViewById(R.id.tv_name);
        tv_province = findViewById(R.id.tv_province);
        dsApplication = new DSApplication(this);

        dsApplication.open();

        // 32-character hex MD5 of the current milliseconds with a random 0..99 appended; it stays
        // fixed for this screen instance.
        sPf_id = md5("" + System.currentTimeMillis() + new Random().nextInt(100));

        // The platform click sound is turned off because saveProfile plays its own sample.
        bt_addprofile.setSoundEffectsEnabled(false);
        bt_addprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveProfile();

            }
        });

        bt_addprofile2.setSoundEffectsEnabled(false);
        bt_addprofile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveProfile();
            }
        });
        // selected country
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // the selected position is used as the country id; 0 means none chosen
                if (pos > 0) {
                    iProvince_id = pos;
                } else {
                    iProvince_id = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    public void saveProfile() {

        // sound effect
        if (loaded) {
            soundPool.play(s_click, volume, volume, 1, 0, 1f);
        }
        // Removes quotes, question marks, brackets, arithmetic signs and a few other symbols from
        // the name before any check or save.
        String sName = et_name.getText().toString().replace("\"", "").replace("'", "").replace("?", "");
        sName = sName.replace("*", "").replace(")", "").replace("(", "");
        sName = sName.replace("+", "").replace("-", "").replace("=", "");
        sName = sName.replace("/", "").replace("&", "").replace("%", "");
        sName = sName.replace("$", "");

        // sName2 drops runs of two spaces only to detect blank names; sName is what gets saved.
        // E.g. three spaces: length 3 passes the first check, sName2 becomes one space, which
        // trims to empty, so msg_input_name is shown.
        String sName2 = sName.replace("  ", "").replace("  ", "").replace("  ", "");
        sName2 = sName2.replace("  ", "").replace("  ", "");

        // Names of two characters or fewer after stripping get msg_input_name2; in both failure
        // branches the stripped text is written back into the field so the user sees what was
        // removed.
        if (sName.length() > 2) {
            if (sName != null && (!sName.equals(""))
                    && (!sName2.trim().equals(""))) {

                if (iProvince_id == 0) {
                    Toast.makeText(NewProfileActivity.this, getResources().getString(R.string.msg_country2), Toast.LENGTH_SHORT).show();
                } else {
                    // Both buttons are disabled before the insert so a second tap does not add the
                    // same sPf_id again.
                    bt_addprofile.setEnabled(false);
                    bt_addprofile2.setEnabled(false);
                    dsApplication.addNewUserProfile(sPf_id, sName, iProvince_id);

                    if (dsApplication.isDeletedLoadLogo()) {
                        dsApplication.loadLogo(0);

                    }

                    // A new profile starts with the START_COIN balance, a RunningNo of 0 and the
                    // code derived from that balance, committed synchronously before the screen is
                    // left.
                    iAppCoin = MainActivity.START_COIN;
                    sAppCode = genAppCode(iAppCoin + "");

                    SharedPreferences.Editor prefsEdit = setting.edit();
                    prefsEdit.putInt("RunningNo", 0);
                    prefsEdit.putInt("AppCoin", iAppCoin);
                    prefsEdit.putString("AppCode", sAppCode);
                    prefsEdit.commit();

                    // go to logo activity
                    Intent intent = new Intent(NewProfileActivity.this,
                            LogoActivity.class);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // finish, overridePendingTransition(0, 0) and the NO_ANIMATION flag switch to
                    // LogoActivity without a transition animation, and this screen is not kept on
                    // the back stack.
                    NewProfileActivity.this.finish();
                    overridePendingTransition(0, 0);
                    startActivity(intent);

                }
            } else {
                Toast.makeText(NewProfileActivity.this, getResources().getString(R.string.msg_input_name), Toast.LENGTH_SHORT).show();
                et_name.setText(sName);
            }

        } else {
            Toast.makeText(NewProfileActivity.this, getResources().getString(R.string.msg_input_name2), Toast.LENGTH_SHORT).show();

            et_name.setText(sName);
        }
    }

    @Override
    protected void onResume() {

        if (mAdView != null) {
            mAdView.resume();
        }

        // Reopens the helper that onPause closed, so saveProfile has an open database after the
        // screen returns.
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

        // Frees the loaded samples and drops the reference after release.
        soundPool.release();
        soundPool = null;

        super.onDestroy();
    }

    /**
     * Chains three MD5 rounds, each over the tail of the previous 32-character hex digest: the
     * last 9 characters, then the last 6. It returns the last 4 of the final digest, so the code
     * is 4 lowercase hex characters and the same coin string always yields the same code.
     */
    public String genAppCode(String appCoin) {
        String code1, code2, code3;
        code1 = md5(appCoin); // md5 stage 1
        code2 = md5(code1.substring(code1.length() - 9, code1.length())); // md5 stage 2: last 9 chars
        code3 = md5(code2.substring(code2.length() - 6, code2.length())); // md5 stage 3: last 6 chars

        return code3.substring(code3.length() - 4, code3.length()); // last 4 chars
    }

    /**
     * Builds lowercase hex with two characters per byte, 32 in all. toHexString drops leading
     * zeros, so byte 0x0a gives "a", which is padded to "0a". getBytes uses the platform default
     * charset, and an empty string is returned if MD5 is unavailable.
     */
    public String md5(String val) {

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");

            md.update(val.getBytes());

            byte[] a = md.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < a.length; i++) {
                final String byteString = Integer.toHexString(0xFF & a[i]);
                if (byteString.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(byteString);
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";

    }

}
