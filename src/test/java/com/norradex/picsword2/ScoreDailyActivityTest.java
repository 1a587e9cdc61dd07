/*
 * Checks the daily score board end to end against ScoreServer on a loopback port. Solving a puzzle
 * in LogoActivity posts the player's score, and ScoreDailyActivity reads the ranked board back. A
 * second solve straight after the first posts nothing. Each test gets a fresh server, reached
 * through the picsword.base_url property, and waits on the main looper, where loopj answers.
 */
package com.norradex.picsword2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.norradex.picsword2.server.ScoreServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

@RunWith(RobolectricTestRunner.class)
public class ScoreDailyActivityTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back from the bound
        // address.
        server = ScoreServer.start(0);
        System.setProperty("picsword.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps later tests from reaching this stopped server.
        System.clearProperty("picsword.base_url");
    }

    // the rows ScoreDailyActivity shows once the board has answered
    private static List<String> board() {
        ListView list = Robolectric.buildActivity(ScoreDailyActivity.class).setup().get().findViewById(R.id.lv_score);
        List<String> rows = new ArrayList<String>();
        // The adapter stays null until the board request has answered.
        TestGame.waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    // the board, opened again until the posts have reached it
    private static List<String> board(int size) {
        List<String> rows = new ArrayList<String>();
        // Each try opens a fresh activity, so a new fetch can pick up posts that landed since the
        // last one.
        TestGame.waitFor(() -> {
            rows.clear();
            rows.addAll(board());
            return rows.size() == size;
        });
        return rows;
    }

    private static void solve(int runningNo) {
        DSApplication dsApplication = new DSApplication(RuntimeEnvironment.getApplication());
        dsApplication.open();
        TestGame.prefs().edit().putInt("RunningNo", runningNo).commit();
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The puzzle after RunningNo has id runningNo + 1; for example, solve(0) types the answer
        // to puzzle 1.
        TestGame.type(activity, TestGame.answer(dsApplication, runningNo + 1));
    }

    @Test
    public void the180thSolveIsSubmittedAndTheBoardRanksEveryPlayer() {
        TestGame.player("p1", 0, 1000);
        // RunningNo is set one below MIN_LOGO_TO_CHECK_SUBMIT, so this solve is the one that
        // reaches it and posts p1's score, shown below as 180.
        solve(MainActivity.MIN_LOGO_TO_CHECK_SUBMIT - 1);

        RequestParams params = new RequestParams();
        params.put("p_id", "p2");
        params.put("p_name", "สมหญิง");
        params.put("p_province", "2");
        params.put("p_max", "185");
        // A second player posts straight to the server, and the handlers ignore the result because
        // board(2) below is what waits for it.
        HttpRestClient.post("score_submit", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
        List<String> rows = board(2);
        // Rows sort by score, highest first, so 185 ranks above 180, and provinces 2 and 14 show
        // by name.
        assertEquals("1. สมหญิง (กระบี่) 185", rows.get(0));
        assertEquals("2. ผู้เล่น p1 (เชียงใหม่) 180", rows.get(1));
    }

    @Test
    public void aSecondSolveWithinAMinutePostsNothing() throws Exception {
        TestGame.player("p1", 0, 1000);
        solve(MainActivity.MIN_LOGO_TO_CHECK_SUBMIT);
        // Waiting for the first post to reach the board keeps it from racing the second solve.
        board(1);
        solve(MainActivity.MIN_LOGO_TO_CHECK_SUBMIT + 1);
        assertEquals(MainActivity.MIN_LOGO_TO_CHECK_SUBMIT + 2, TestGame.prefs().getInt("RunningNo", -1));
        // The pause gives any late post time to land before the board is read once.
        Thread.sleep(1000);
        assertEquals("1. ผู้เล่น p1 (เชียงใหม่) 181", board().get(0));
    }

    @Test
    public void theBoardSaysSoWhenTheServerIsDown() {
        server.stop(0);
        ScoreDailyActivity activity = Robolectric.buildActivity(ScoreDailyActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.tv_message);
        TestGame.waitFor(() -> message.getText().length() > 0);
        assertEquals(activity.getString(R.string.msg_score_offline), message.getText().toString());
        assertTrue(((ListView) activity.findViewById(R.id.lv_score)).getAdapter() == null);
    }
}
