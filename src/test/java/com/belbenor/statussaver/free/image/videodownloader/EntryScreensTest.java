/*
 * Covers the screens shown before the status lists: the agreement screen, the privacy policy, the
 * flavor picker, the kind picker and the ad screen. Each test starts the activity with start() and
 * drives it with tap(). It then checks what was shown or which activity class was started next,
 * through nextClass, which consumes that intent.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.status.gallery.AppFlavor;

import com.belbenor.statussaver.free.image.videodownloader.SavedStatus.SavedTabActivity;

import org.junit.Test;

public class EntryScreensTest extends AppTestBase {

    @Test
    public void agreementShowsContinueWhichOpensMainScreen() {
        MainActivity activity = start(MainActivity.class);
        View continueButton = activity.findViewById(R.id.btnMain);
        CheckBox agree = activity.findViewById(R.id.cbTrue);
        // INVISIBLE rather than GONE: the button keeps its space while the box is unticked.
        assertEquals(View.INVISIBLE, continueButton.getVisibility());
        agree.setChecked(true);
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        agree.setChecked(false);
        assertEquals(View.INVISIBLE, continueButton.getVisibility());

        // The policy opens even while the box is unticked.
        tap(activity.findViewById(R.id.btnPrivacy));
        assertEquals(PrivacyPolicy.class.getName(), nextClass(activity));

        agree.setChecked(true);
        tap(continueButton);
        assertEquals(TabActivity.class.getName(), nextClass(activity));
        // The agreement screen finishes itself, so back from the tab screen does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyShowsPolicyAndBackCloses() {
        PrivacyPolicy activity = start(PrivacyPolicy.class);
        Toolbar toolbar = activity.findViewById(R.id.privacy_toolbar);
        assertEquals("Privacy Policy", toolbar.getTitle());
        // Assumes the policy page is the toolbar's next sibling and that its first child is the
        // text view.
        ViewGroup page = (ViewGroup) ((ViewGroup) toolbar.getParent()).getChildAt(1);
        // The policy text must name the save folder that the saved-status tests use.
        assertTrue(((TextView) page.getChildAt(0)).getText().toString().contains("DCIM/StatusSaver"));
        tap(navigationButton(toolbar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flavorPickerSetsTheFlavorAndOpensSelectStatus() {
        AfterMain activity = start(AfterMain.class);
        int[] buttons = {R.id.btnbusiness, R.id.btngb, R.id.btnWatsapp};
        String[] flavors = {"Business", "GBWatsapp", "Normal"};
        // Each tap must both set the static flavor and start SelectStatus; the last one, "Normal",
        // leaves the flavor at the base default.
        for (int i = 0; i < buttons.length; i++) {
            tap(activity.findViewById(buttons[i]));
            assertEquals(flavors[i], AppFlavor.flavor);
            assertEquals(SelectStatus.class.getName(), nextClass(activity));
        }
        activity.onBackPressed();
        assertTrue(latestDialog().isShowing());
        // Back first shows the exit dialog, and only its yes button finishes the activity.
        tap(latestDialog().findViewById(R.id.btn_yes));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectStatusIsTitledByFlavorAndOpensEachKind() {
        // Set before start, because the title is chosen when the activity is created.
        AppFlavor.flavor = "GBWatsapp";
        SelectStatus activity = start(SelectStatus.class);
        assertEquals("GB Status Saver", activity.toolbar.getTitle());
        tap(activity.imageButton);
        assertEquals(Image_Fragment.class.getName(), nextClass(activity));
        tap(activity.videoButton);
        assertEquals(Vedio_Fragment.class.getName(), nextClass(activity));
        tap(activity.statusButton);
        assertEquals(SavedTabActivity.class.getName(), nextClass(activity));
    }

    @Test
    public void adScreenShowsItsBannerAndItsButtonOpensNothingWithoutAnAd() {
        GoogleAdds activity = start(GoogleAdds.class);
        // isShown needs the view and every ancestor to be visible.
        assertTrue(activity.adView.isShown());
        tap(activity.interstitialButton);
        // No ad loads under test, so the button starts nothing and the screen stays open.
        assertNull(next(activity));
        assertFalse(activity.isFinishing());
    }
}
