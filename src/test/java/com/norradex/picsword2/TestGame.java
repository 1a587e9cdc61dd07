package com.norradex.picsword2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

// Shared set-up for the tests: a player with a profile and a game in progress, solving a puzzle, waiting for loopj
class TestGame {

    /**
     * RunningNo, AppCoin and AppCode all live in the default preferences.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    // a profile, the full lg_load, and RunningNo / AppCoin with a matching AppCode; the update dialog already seen
    static DSApplication player(String id, int runningNo, int coins) {
        DSApplication dsApplication = new DSApplication(RuntimeEnvironment.getApplication());
        dsApplication.open();
        dsApplication.setInfoCount();
        // Province 14 shows as เชียงใหม่ on the board.
        dsApplication.addNewUserProfile(id, "ผู้เล่น " + id, 14);
        dsApplication.loadLogo(0);
        // AppCode is written as genAppCode of the coin count as text, the same pairing
        // NewProfileActivityTest checks.
        prefs().edit().putInt("RunningNo", runningNo).putInt("AppCoin", coins)
                .putString("AppCode", MainActivity.genAppCode(coins + "")).commit();
        return dsApplication;
    }

    // clicks the letter buttons of the given pieces, in order
    static void type(LogoActivity activity, String... pieces) {
        GridLayout letters = activity.findViewById(R.id.gl_letters);
        for (String piece : pieces) {
            for (int i = 0; i < letters.getChildCount(); i++) {
                Button letter = (Button) letters.getChildAt(i);
                // Only the first visible button with that text is clicked per piece; a piece given
                // twice clicks twice, and one with no visible button is skipped.
                if (letter.getVisibility() == View.VISIBLE && letter.getText().toString().equals(piece)) {
                    letter.performClick();
                    break;
                }
            }
        }
    }

    // the answer pieces of puzzle lo_id, read from the database
    static String[] answer(DSApplication dsApplication, int loId) {
        PJLogo logo = dsApplication.getLogo(loId);
        String[] pieces = {logo.getL_ch1(), logo.getL_ch2(), logo.getL_ch3(), logo.getL_ch4()};
        // Keeps the first l_word_num pieces: a word number of 2 keeps ch1 and ch2.
        return Arrays.copyOf(pieces, (int) logo.getL_word_num());
    }

    // idles the main looper, where loopj answers, until the condition holds or ten seconds pass
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeps 50 ms between idles so loopj's background threads can deliver.
            LockSupport.parkNanos(50_000_000L);
        }
        // Checked once more after the loop, so a ten-second timeout fails the test.
        assertTrue(condition.getAsBoolean());
    }
}
