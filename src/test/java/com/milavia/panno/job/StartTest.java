/*
 * Checks that a freshly started home screen is logged out. It expects a two-child sliding menu
 * with the menu page hidden behind the content page, the login prompt in place of the room
 * content, and only the settings entry of the menu showing. The helpers are package-visible static
 * methods, so other tests in this package can use them to find the two pages and the title.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.milavia.panno.AppTestBase;
import com.milavia.panno.R;
import com.milavia.panno.activity.HomeActivity;

import org.junit.Test;

/** Job 1: the app's start (README: mvn test -Dtest=StartTest). */
public class StartTest extends AppTestBase {

    /** The sliding menu holds the menu behind (child 0) and the content page on top (child 1). */
    static View content(HomeActivity home) {
        return home.slidingMenu.getChildAt(1);
    }

    static View menu(HomeActivity home) {
        return home.slidingMenu.getChildAt(0);
    }

    static String title(HomeActivity home) {
        return ((TextView) content(home).findViewById(R.id.tv_home)).getText().toString();
    }

    /**
     * A logged-out screen shows the not-logged-in block instead of the scroll content and uses the
     * login hint as its title; the menu's switch and exit entries stay GONE.
     */
    static void assertLoggedOut(HomeActivity home) {
        assertEquals(View.VISIBLE, content(home).findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals(View.GONE, content(home).findViewById(R.id.sv_content).getVisibility());
        assertEquals(home.getString(R.string.login_hint), title(home));
        assertEquals(View.GONE, menu(home).findViewById(R.id.ll_switch).getVisibility());
        assertEquals(View.GONE, menu(home).findViewById(R.id.ll_exit).getVisibility());
    }

    @Test
    public void startsLoggedOut() {
        HomeActivity home = startHome();
        // The activity's field must be the very view inflated from the layout under sm_home, not a
        // separate instance.
        assertEquals(home.findViewById(R.id.sm_home), home.slidingMenu);
        assertEquals(2, home.slidingMenu.getChildCount());
        assertNotNull(content(home).findViewById(R.id.gv_room));
        assertNotNull(menu(home).findViewById(R.id.ll_about));
        // At start the menu page is GONE, so only the content page can be seen.
        assertEquals(View.GONE, menu(home).getVisibility());
        assertLoggedOut(home);
        assertEquals(View.VISIBLE, menu(home).findViewById(R.id.ll_set).getVisibility());
    }
}
