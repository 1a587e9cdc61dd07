/*
 * Robolectric tests for the coffee break screen: start seeds RunningNo, 730 coins and sound on
 * before building the activity, and loadedUrl reads what its WebView last loaded. The tests cover
 * the coin label, the article chosen for a given RunningNo, the media player, the rate and next
 * buttons, and the offline page shown when no network is active.
 */
package com.norradex.picsword2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CoffeeBreakActivityTest {

    private CoffeeBreakActivity start(int runningNo) {
        // A fake 60-second duration lets the shadow MediaPlayer prepare and play, so
        // player.isPlaying can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestGame.prefs().edit().putInt("RunningNo", runningNo).putInt("AppCoin", 730).putBoolean("enableSound", true).commit();
        return Robolectric.buildActivity(CoffeeBreakActivity.class).setup().get();
    }

    private String loadedUrl(CoffeeBreakActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wv_info)).getLastLoadedUrl();
    }

    @Test
    public void showsCoinsAndTheArticleOfThisBreakThenNextAndRate() {
        CoffeeBreakActivity activity = start(60);
        assertEquals("730", ((TextView) activity.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals(activity.getString(R.string.link_coffee_break_url2), loadedUrl(activity));
        assertTrue(activity.player.isPlaying());

        activity.findViewById(R.id.bt_rate_this_app).performClick();
        assertEquals("market://details?id=com.norradex.picsword2", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.bt_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Next returns to LogoActivity and finishes the break.
        assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The expected articles fit RunningNo divided by thirty and rounded down: 45 gives article
        // 1, 60 gives 2 and 270 gives 9.
        assertEquals(activity.getString(R.string.link_coffee_break_url9), loadedUrl(start(270)));
        assertEquals(activity.getString(R.string.link_coffee_break_url1), loadedUrl(start(45)));
    }

    @Test
    public void offlineShowsTheOfflinePage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen loads offline HTML, which must contain the
        // msg_coffee_break_online text.
        shadowOf(cm).setActiveNetworkInfo(null);
        CoffeeBreakActivity activity = start(30);
        WebView webView = activity.findViewById(R.id.wv_info);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(activity.getString(R.string.msg_coffee_break_online)));
    }
}
