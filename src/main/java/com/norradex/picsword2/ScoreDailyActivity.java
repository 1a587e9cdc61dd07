/*
 * Shows the daily score board: onCreate sets up the layout and the analytics instance, configures
 * and loads the banner ad, then asks the server for "score_daily". The request returns at once.
 * Its callbacks later fill the list, or show an offline message if the request fails. The pause,
 * resume and destroy overrides pass each lifecycle step on to the ad view.
 */
package com.norradex.picsword2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.msebera.android.httpclient.Header;

public class ScoreDailyActivity extends Activity {

    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;
    DSApplication dsApplication;

    private TextView tv_message;
    private ListView lv_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_daily);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Test device ids come from string resources and are applied before loadAd, so they take
        // effect for this request.
        List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device1), getString(R.string.ad_test_device2), getString(R.string.ad_test_device3));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The helper and the views are assigned before the request is sent because both callbacks
        // read them.
        dsApplication = new DSApplication(this);
        tv_message = findViewById(R.id.tv_message);
        lv_score = findViewById(R.id.lv_score);

        // today's board, ranked by the server
        HttpRestClient.get("score_daily", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                List<String> rows = new ArrayList<String>();
                // An empty array skips the loop and sets an adapter with no rows.
                for (int i = 0; i < response.length(); i++) {
                    JSONObject row = response.optJSONObject(i);
                    PJScore score = new PJScore();
                    // The opt getters give an empty string or 0 for a missing field instead of
                    // throwing, so a row without sc_province is looked up as province 0.
                    score.setSc_number(row.optString("sc_number"));
                    score.setSc_name(row.optString("sc_name"));
                    score.setSc_province(row.optInt("sc_province"));
                    score.setSc_sum_score(row.optInt("sc_sum_score"));
                    // msg_score_row receives rank number, name, the country name mapped from the
                    // province code, and total score, in that order.
                    rows.add(getString(R.string.msg_score_row, score.getSc_number(), score.getSc_name(),
                            dsApplication.getCountryName(score.getSc_province()), score.getSc_sum_score()));
                }
                // The adapter is built once after the loop, so the list shows the full board in
                // the server's order.
                lv_score.setAdapter(new ArrayAdapter<String>(ScoreDailyActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // On failure only the message text changes, and the list keeps no adapter.
                tv_message.setText(getString(R.string.msg_score_offline));
            }
        });
    }

    @Override
    protected void onPause() {
        // Each lifecycle override checks for null before calling the ad view.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
