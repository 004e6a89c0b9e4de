/*
 * Hosts Frag1 or Frag2 in a bare FragmentActivity with chosen values in the Login preferences,
 * then checks what each one shows. For the home fragment that is the slider and its close button.
 * For the referral fragment it is the code, the terms, the copy and share actions, and whether
 * Member selects the join button or the code block.
 */
package com.lannolia.mahakalmatka;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FragmentsTest extends AppTestBase {

    /**
     * Takes key and value pairs, so an odd number of strings throws on the missing value. commit
     * writes them synchronously before the activity exists, and commitNow attaches the fragment at
     * once, so its views can be read right after this returns.
     */
    static FragmentActivity host(Fragment fragment, String... prefs) {
        SharedPreferences.Editor login = RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < prefs.length; i += 2) login.putString(prefs[i], prefs[i + 1]);
        login.commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void homeShowsSliderPageAndCloseRevealsGrid() {
        // url1 set to local_default gives a single slider page that shows the bundled default
        // banner.
        FragmentActivity home = host(new Frag1(), "url1", "local_default");
        ViewGroup slider = home.findViewById(R.id.slider);
        assertEquals(1, slider.getChildCount());
        ImageView page = slider.getChildAt(0).findViewById(R.id.myimage);
        assertEquals(R.drawable.banner_default, shadowOf(page.getDrawable()).getCreatedFromResId());
        assertFalse(shown(home, R.id.progress));
        tap(home, R.id.close);
        assertEquals(View.GONE, home.findViewById(R.id.card_login).getVisibility());
        assertTrue(shown(home, R.id.grid));
        tap(home, R.id.gold_button);
        assertEquals("Please Don't Try To Back And Exit !", toast());
    }

    @Test
    public void referralShowsCodeCopiesAndSharesLink() {
        // TOKEN supplies the value shown as the referral code, and Member set to empty counts as
        // not a member.
        FragmentActivity refer = host(new Frag2(), "TOKEN", "REF42", "tc", "Terms", "tcc", "More terms",
                "link", "https://example.com/join", "Member", "");
        assertEquals("REF42", text(refer, R.id.reffercode));
        assertEquals("Terms", text(refer, R.id.part1));
        assertEquals("More terms", text(refer, R.id.part6));
        // For a non-member, the code block stays in the layout but hidden, while the join button
        // and visi show.
        assertEquals(View.INVISIBLE, refer.findViewById(R.id.first).getVisibility());
        assertTrue(shown(refer, R.id.buttn) && shown(refer, R.id.visi) && !shown(refer, R.id.progress));
        tap(refer, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("REF42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", toast());
        tap(refer, R.id.share);
        // The share tap wraps an ACTION_SEND intent carrying the link inside a chooser.
        Intent chooser = next(refer);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://example.com/join", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void memberSeesCodeInsteadOfJoinButton() {
        // With Member set to 1 the roles swap: the code block shows and the join button is removed
        // from the layout.
        FragmentActivity refer = host(new Frag2(), "Member", "1");
        assertTrue(shown(refer, R.id.first));
        assertEquals(View.GONE, refer.findViewById(R.id.buttn).getVisibility());
    }
}
