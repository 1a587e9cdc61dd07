/*
 * Robolectric tests of the home screen. They check the one-time update dialog on first run and the
 * reset of coins whose AppCode does not match. They check both new-game paths: without a profile
 * the button opens profile creation, and with progress it asks before resetting to START_COIN and
 * reloading every puzzle. They also check the resume, score, share and about buttons, and how the
 * sound and music buttons save their setting, change their art and start or stop
 * BackgroundSoundService, whose looping player is checked as well.
 */
package com.norradex.picsword2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstRunShowsUpdateDialogOnceAndHidesResume() {
        // setup runs create, start and resume, so the first-run dialog is already showing.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bt_resume).getVisibility());
        // Confirming the dialog records one info row, and that row keeps the dialog from showing
        // on the next launch.
        dialog.findViewById(R.id.bt_update_version_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, activity.dsApplication.getInfoCount());
        // The first activity is torn down before a second launch on the same database and
        // preferences.
        controller.pause().stop().destroy();

        // Clearing the shadow's record means a null latest dialog proves the second launch showed
        // none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void coinsWhoseCodeDoesNotMatchAreReset() {
        // This code is not what genAppCode gives for 5000, so the coins count as invalid and are
        // reset to 0, with a code for 0.
        TestGame.prefs().edit().putInt("AppCoin", 5000).putString("AppCode", "beef").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, TestGame.prefs().getInt("AppCoin", -1));
        assertEquals(MainActivity.genAppCode("0"), TestGame.prefs().getString("AppCode", ""));
    }

    @Test
    public void newGameWithoutProfileOpensNewProfile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bt_new).performClick();
        assertEquals(NewProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newGameOverProgressAsksFirst() {
        DSApplication dsApplication = TestGame.player("p1", 5, 1500);
        dsApplication.isDeletedLoadLogo();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Saved progress makes the resume button visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_resume).getVisibility());

        activity.findViewById(R.id.bt_new).performClick();
        // Cancel leaves level and coins untouched and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm_cancel).performClick();
        assertEquals(5, TestGame.prefs().getInt("RunningNo", -1));
        assertEquals(1500, TestGame.prefs().getInt("AppCoin", -1));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.bt_new).performClick();
        // Confirm resets RunningNo to 0 and coins to START_COIN with a matching code, loads every
        // puzzle again and opens LogoActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm_ok).performClick();
        assertEquals(0, TestGame.prefs().getInt("RunningNo", -1));
        assertEquals(MainActivity.START_COIN, TestGame.prefs().getInt("AppCoin", -1));
        assertEquals(MainActivity.genAppCode(MainActivity.START_COIN + ""), TestGame.prefs().getString("AppCode", ""));
        assertEquals(dsApplication.getCountLogo(), activity.dsApplication.getCountLoad());
        assertEquals(LogoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        TestGame.player("p1", 5, 1500);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bt_resume).performClick();
        assertEquals(LogoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.bt_score).performClick();
        assertEquals(ScoreDailyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser wraps the send intent, whose text is msg_share_app.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.msg_share_app), share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.bt_about).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // The about list has three items: item 0 opens this app's store page, item 1 opens the
        // publisher's store search, and item 2 opens an about dialog titled msg_about_menu.
        assertEquals(3, about.getListView().getAdapter().getCount());
        shadowOf(about).clickOnItem(0);
        assertEquals("market://details?id=com.norradex.picsword2", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.bt_about).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("market://search?q=pub:Norradex", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.bt_about).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(activity.getString(R.string.msg_about_menu), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void soundAndMusicButtonsSaveSwapArtAndDriveTheService() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button sound = activity.findViewById(R.id.bt_sound);
        Button music = activity.findViewById(R.id.bt_music);
        // A launch with default settings starts the music service and shows the music-on art.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundSoundService.class.getName(), service.getComponent().getClassName());
        assertEquals(R.drawable.bt_main_music1, shadowOf(music.getBackground()).getCreatedFromResId());

        // Each tap flips enableSound, saves it and swaps between the on and off drawables.
        sound.performClick();
        assertFalse(TestGame.prefs().getBoolean("enableSound", true));
        assertEquals(R.drawable.bt_main_sound2, shadowOf(sound.getBackground()).getCreatedFromResId());
        int soundOff = ((GradientDrawable) sound.getBackground()).getColor().getDefaultColor();
        sound.performClick();
        assertTrue(TestGame.prefs().getBoolean("enableSound", false));
        assertEquals(R.drawable.bt_main_sound1, shadowOf(sound.getBackground()).getCreatedFromResId());
        // the two states look different, and the button says what it is
        assertNotEquals(soundOff, ((GradientDrawable) sound.getBackground()).getColor().getDefaultColor());
        assertEquals(activity.getString(R.string.label_sound), sound.getText().toString());

        // Turning music off stops the service, and turning it on starts the service again.
        music.performClick();
        assertFalse(TestGame.prefs().getBoolean("enableMusic", true));
        assertEquals(R.drawable.bt_main_music2, shadowOf(music.getBackground()).getCreatedFromResId());
        assertEquals(BackgroundSoundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        music.performClick();
        assertTrue(TestGame.prefs().getBoolean("enableMusic", false));
        assertEquals(BackgroundSoundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // the service plays the looping music while it runs and releases it when stopped
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // startCommand with flags 0 and start id 1 delivers the launch intent captured above.
        ServiceController<BackgroundSoundService> controller =
                Robolectric.buildService(BackgroundSoundService.class, service).create().startCommand(0, 1);
        assertTrue(controller.get().player.isPlaying());
        assertTrue(controller.get().player.isLooping());
        controller.destroy();
        // END is the state after release, so destroying the service released its player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().player).getState());
    }
}
