/*
 * Robolectric tests of LogoActivity. Each test seeds a player with TestGame.player (name, solved
 * count, coins), reads the expected pieces with TestGame.answer and taps them in with
 * TestGame.type. The tests cover a right word, which saves level, coins, AppCode and max stage and
 * shows the next puzzle; a wrong word and taking pieces back; buying hints until coins run short;
 * the coffee break after the thirtieth solve; and the end of the game after the last loaded
 * puzzle.
 */
package com.norradex.picsword2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    private static String text(LogoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rightWordRaisesLevelCoinsAndMaxAndShowsTheNextPuzzle() {
        DSApplication dsApplication = TestGame.player("p1", 0, 1000);
        String[] answer = TestGame.answer(dsApplication, 1);
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertEquals(activity.getString(R.string.label_level, 1), text(activity, R.id.tv_level));
        assertEquals("1000", text(activity, R.id.tv_coin));
        LinearLayout slots = activity.findViewById(R.id.ll_answer);
        GridLayout letters = activity.findViewById(R.id.gl_letters);
        assertEquals(answer.length, slots.getChildCount());
        // Puzzle 1 in the data has three decoy pieces besides its answer.
        assertEquals(answer.length + 3, letters.getChildCount());

        TestGame.type(activity, answer);
        // 1000 plus COIN_REWARD, which is 1010 with the current reward.
        int coins = 1000 + LogoActivity.COIN_REWARD;
        assertEquals(1, TestGame.prefs().getInt("RunningNo", -1));
        assertEquals(coins, TestGame.prefs().getInt("AppCoin", -1));
        // The stored AppCode must match the new coin total, or MainActivity would reset the coins.
        assertEquals(MainActivity.genAppCode(coins + ""), TestGame.prefs().getString("AppCode", ""));
        assertEquals(1, dsApplication.getProfile().getPf_max());
        // The screen moves on to level 2 without finishing, and the new slots start empty.
        assertEquals(activity.getString(R.string.label_level, 2), text(activity, R.id.tv_level));
        assertEquals(coins + "", text(activity, R.id.tv_coin));
        assertEquals(TestGame.answer(dsApplication, 2).length, slots.getChildCount());
        assertEquals("", ((Button) slots.getChildAt(0)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongWordChangesNothingAndASlotGivesItsPieceBack() {
        DSApplication dsApplication = TestGame.player("p1", 0, 1000);
        String[] answer = TestGame.answer(dsApplication, 1);
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        LinearLayout slots = activity.findViewById(R.id.ll_answer);
        GridLayout letters = activity.findViewById(R.id.gl_letters);
        String[] wrong = answer.clone();
        // Replaces the first answer piece with a grid letter that is not in the answer; if there
        // are several such letters, the last one found is used.
        for (int i = 0; i < letters.getChildCount(); i++) {
            String letter = ((Button) letters.getChildAt(i)).getText().toString();
            if (!Arrays.asList(answer).contains(letter)) {
                wrong[0] = letter;
            }
        }
        TestGame.type(activity, wrong);
        assertEquals(activity.getString(R.string.msg_wrong_answer), ShadowToast.getTextOfLatestToast());
        // A wrong word leaves saved progress, coins and max stage as they were.
        assertEquals(0, TestGame.prefs().getInt("RunningNo", -1));
        assertEquals(1000, TestGame.prefs().getInt("AppCoin", -1));
        assertEquals(0, dsApplication.getProfile().getPf_max());

        // the player takes every piece back and places them again, right this time
        for (int i = 0; i < slots.getChildCount(); i++) {
            // Each slot's tag is the letter button it took; the button must become visible again
            // and the slot must become empty.
            View piece = (View) slots.getChildAt(i).getTag();
            slots.getChildAt(i).performClick();
            assertEquals(View.VISIBLE, piece.getVisibility());
            assertNull(slots.getChildAt(i).getTag());
        }
        // All pieces are back in the grid, so typing the answer now solves the puzzle.
        TestGame.type(activity, answer);
        assertEquals(1, TestGame.prefs().getInt("RunningNo", -1));
    }

    @Test
    public void hintsCostCoinsAndAreRefusedWithoutEnough() {
        // 45 coins: two hints cost 40 and leave 5, the solve then adds 10, and 15 is still below
        // the 20 a hint costs.
        DSApplication dsApplication = TestGame.player("p1", 0, LogoActivity.HINT_COST * 2 + 5);
        PJLogo logo = dsApplication.getLogo(1);
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Button hint = activity.findViewById(R.id.bt_hint);
        hint.performClick();
        assertEquals(logo.getL_hint1(), text(activity, R.id.tv_hint));
        assertEquals(LogoActivity.HINT_COST + 5, TestGame.prefs().getInt("AppCoin", -1));
        assertEquals(MainActivity.genAppCode((LogoActivity.HINT_COST + 5) + ""), TestGame.prefs().getString("AppCode", ""));
        hint.performClick();
        assertEquals(logo.getL_hint1() + "\n" + logo.getL_hint2(), text(activity, R.id.tv_hint));
        assertEquals(5, TestGame.prefs().getInt("AppCoin", -1));
        assertEquals("5", text(activity, R.id.tv_coin));

        // the next puzzle's hint costs more than is left
        TestGame.type(activity, TestGame.answer(dsApplication, 1));
        hint.performClick();
        assertEquals(activity.getString(R.string.msg_no_coin), ShadowToast.getTextOfLatestToast());
        // The new puzzle cleared the hint text, and the refused hint shows nothing.
        assertEquals("", text(activity, R.id.tv_hint));
        assertEquals(5 + LogoActivity.COIN_REWARD, TestGame.prefs().getInt("AppCoin", -1));
    }

    @Test
    public void everyThirtiethSolveOpensTheCoffeeBreak() {
        // With 29 solved, puzzle 30 is on screen; solving it makes 30, a multiple of
        // LOGO_PER_COFFEE_BREAK.
        DSApplication dsApplication = TestGame.player("p1", 29, 1000);
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        TestGame.type(activity, TestGame.answer(dsApplication, 30));
        assertEquals(30, TestGame.prefs().getInt("RunningNo", -1));
        assertEquals(CoffeeBreakActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLastSolveEndsTheGame() {
        DSApplication dsApplication = TestGame.player("p1", 0, 1000);
        int last = dsApplication.getCountLoad();
        // A fresh SubmitTime keeps submitScore from posting during the last solve.
        TestGame.prefs().edit().putInt("RunningNo", last - 1).putLong("SubmitTime", System.currentTimeMillis()).commit();
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        TestGame.type(activity, TestGame.answer(dsApplication, last));
        assertEquals(last, TestGame.prefs().getInt("RunningNo", -1));
        assertEquals(activity.getString(R.string.msg_game_end), ShadowToast.getTextOfLatestToast());
        // The game ends with a toast and opens no further screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
