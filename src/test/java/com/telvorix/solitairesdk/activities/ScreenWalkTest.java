package com.telvorix.solitairesdk.activities;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvorix.challenges.ChallengeCalendarActivity;
import com.telvorix.challenges.ChallengesTest;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.iab.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * On a phone of 360 by 740 dp a user walks in by touch from the first screen: the paywall shown at the start,
 * the drawer and its challenge calendar, the top row's screens and the menu's game chooser. On each, every
 * control and text is more than 0 px and on the screen, and each control is what a tap at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    @Test
    public void everyControlOnTheWayInFromTheStartIsThereAndTakesATouch() throws Exception {
        RunningGame running = new RunningGame();
        Activity game = running.launcher.get();
        assertControlsUsable(game.getWindow().getDecorView());
        // On its first start the app shows its paywall over the game.
        visit(running, SubscriptionActivity.class);

        DrawerLayout drawer = game.findViewById(R.id.drawer_layout);
        ChallengesTest.tap(game.findViewById(R.id.toggle_drawer_button));
        // The drawer slides as the screen is drawn, frame by frame, and takes touches once it has settled.
        Canvas screen = new Canvas(Bitmap.createBitmap(360, 740, Bitmap.Config.ARGB_8888));
        RunningGame.runUntil(() -> {
            game.getWindow().getDecorView().draw(screen);
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        assertControlsUsable(drawer.getChildAt(1));
        ChallengesTest.tap(findText(drawer.getChildAt(1), "Daily Challenge"));
        visit(running, ChallengeCalendarActivity.class);
        drawer.closeDrawers();
        RunningGame.runUntil(() -> {
            game.getWindow().getDecorView().draw(screen);
            return !drawer.isDrawerOpen(GravityCompat.START);
        });

        ChallengesTest.tap(game.findViewById(R.id.button_help));
        visit(running, SolitaireHelp.class);
        ChallengesTest.tap(game.findViewById(R.id.button_settings));
        visit(running, SettingsFragmentActivity.class);
        ChallengesTest.tap(game.findViewById(R.id.button_stats));
        visit(running, StatsFragmentActivity.class);
        ChallengesTest.tap(game.findViewById(R.id.button_appearance));
        visit(running, AppearanceFragmentActivity.class);

        ActionMenuView menu = (ActionMenuView) find(game.getWindow().getDecorView(), v -> v instanceof ActionMenuView);
        ChallengesTest.tap(menu.getChildAt(menu.getChildCount() - 1));
        RunningGame.frames(5); // the menu is laid out in the next frame
        View popup = windows().get(windows().size() - 1);
        assertControlsUsable(popup);
        assertTrue(findText(popup, "Games").isShown());
        // The popup's list takes no dispatched tap under Robolectric; the row is picked as the list picks it.
        shadowOf(game).clickMenuItem(R.id.menu_Games);
        visit(running, GameChooserFragmentActivity.class);
        running.close();
    }

    /**
     * The screen the last tap started opens over the game, is checked, and goes back to the game. A screen the
     * app started before it (the paywall it may show as the game comes back) is met and checked first.
     */
    private static void visit(RunningGame running, Class<? extends Activity> expected) throws InterruptedException {
        Intent started;
        do {
            started = shadowOf(running.launcher.get()).getNextStartedActivity();
            assertTrue(expected.getSimpleName() + " opens", started != null);
            running.launcher.pause();
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(activityClass(started), started).setup();
            running.launcher.stop();
            RunningGame.frames(20);
            assertControlsUsable(screen.get().getWindow().getDecorView());
            screen.pause();
            running.launcher.restart().resume();
            screen.stop().destroy();
        } while (!expected.getName().equals(started.getComponent().getClassName()));
    }

    /** Every shown control in the part of the window has a size, lies on the screen, and takes a tap at its centre. */
    static void assertControlsUsable(View part) {
        List<String> faults = new ArrayList<>();
        check(part.getRootView(), part, faults);
        if (!faults.isEmpty()) fail(String.join("\n", faults));
    }

    private static void check(View root, View view, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean words = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if ((view.isClickable() || words) && !(view instanceof ViewGroup && scrolls((ViewGroup) view))) {
            Rect shown = new Rect();
            String name = name(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!view.getGlobalVisibleRect(shown)) {
                if (!inList(view)) faults.add(name + " is off the screen");
            } else if (!inList(view) && shown.width() * shown.height() < view.getWidth() * view.getHeight()) {
                faults.add(name + " is partly off the screen");
            } else if (view.isClickable()) {
                View hit = hit(root, shown.centerX(), shown.centerY());
                if (hit != view && !within(hit, view)) {
                    faults.add(name + " is covered by " + (hit == null ? "nothing that takes touches" : name(hit)));
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) check(root, group.getChildAt(i), faults);
        }
    }

    /** The clickable view that a tap at (x, y), in visible-rect coordinates, reaches: the topmost one holding it. */
    private static View hit(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        Rect bounds = new Rect();
        if (!view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean scrolls(ViewGroup group) {
        return group instanceof RecyclerView || group instanceof AbsListView || group instanceof ScrollView
                || group instanceof NestedScrollView || group instanceof ViewPager;
    }

    /** A row of a list may lie past the list's end till it is scrolled to. */
    private static boolean inList(View view) {
        for (Object parent = view.getParent(); parent instanceof ViewGroup; parent = ((ViewGroup) parent).getParent()) {
            if (scrolls((ViewGroup) parent)) return true;
        }
        return false;
    }

    private static boolean within(View inner, View outer) {
        for (Object parent = inner == null ? null : inner.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == outer) return true;
        }
        return false;
    }

    private static String name(View view) {
        String id = view.getId() > 0 ? " " + view.getResources().getResourceName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text + " in " + view.getContext().getClass().getSimpleName();
    }

    /** The first view of the tree, depth first, that matches. */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The windows on the screen, the topmost last: a popup menu is a window of its own. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return (List<View>) views.get(global.getMethod("getInstance").invoke(null));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent started) {
        try {
            return (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
