/*
 * Drives NewProfileActivity under Robolectric through its two outcomes. A valid name with a
 * province saves the profile, seeds the coin, code and progress preferences, and hands over to
 * LogoActivity. A too-short name or an unchosen province only raises a toast and leaves no
 * profile.
 */
package com.norradex.picsword2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewProfileActivityTest {

    @Test
    public void goodNameAndProvinceSaveTheProfileAndStartTheGame() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test touches them.
        NewProfileActivity activity = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("สมชาย");
        ((Spinner) activity.findViewById(R.id.spinner1)).setSelection(14);
        // Idling the main looper runs work that the selection queued, such as the spinner's
        // item-selected callback, before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_addprofile).performClick();

        PJProfile profile = activity.dsApplication.getProfile();
        assertEquals("สมชาย", profile.getPf_name());
        // Spinner position 14 must come back as this province through getCountryName, the same
        // index TestGame.player stores.
        assertEquals("เชียงใหม่", activity.dsApplication.getCountryName((int) profile.getPf_province()));
        assertEquals(activity.dsApplication.getCountLogo(), activity.dsApplication.getCountLoad());
        assertEquals(1000, TestGame.prefs().getInt("AppCoin", -1));
        // AppCode must be genAppCode of the coin count as text, the pairing TestGame.player also
        // writes.
        assertEquals(MainActivity.genAppCode("1000"), TestGame.prefs().getString("AppCode", ""));
        assertEquals(0, TestGame.prefs().getInt("RunningNo", -1));
        assertEquals(LogoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortNameOrNoProvinceIsRefused() {
        NewProfileActivity activity = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_name)).setText("อ+ก");
        activity.findViewById(R.id.bt_addprofile2).performClick();
        assertEquals(activity.getString(R.string.msg_input_name2), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_name)).setText("สมหญิง");
        // Now only the province is missing, because the spinner was never moved.
        activity.findViewById(R.id.bt_addprofile).performClick();
        assertEquals(activity.getString(R.string.msg_country2), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.dsApplication.isHasProfileRecord());
        assertFalse(activity.isFinishing());
    }
}
