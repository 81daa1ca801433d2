package com.jalnedor.staff.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.education_center.EducationCenterActivity;
import com.jalnedor.staff.StartActivity;
import com.jalnedor.staff_module.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.router2.RouterNavigator;

/**
 * Drives the app the way a user does, from the launcher's start of StartActivity: it follows
 * each screen the app starts, taps views and waits for the stand-in server's answers.
 */
public class AppDriver {

    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    public Activity current;
    public ActivityController<? extends Activity> controller;
    /** The screens followed from, newest first, each with the intent that left it. */
    private final Deque<Object[]> previous = new ArrayDeque<>();

    /**
     * Starts StartActivity as Android's launcher does.
     */
    public static AppDriver launch() {
        AppDriver driver = new AppDriver();
        Application app = RuntimeEnvironment.getApplication();
        // An explicit component plus MAIN/LAUNCHER gives StartActivity the same intent a launcher
        // tap does.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, StartActivity.class);
        // setup() runs create, start, postCreate, resume and visible, so the first window is laid
        // out before the first idle().
        driver.controller = Robolectric.buildActivity(StartActivity.class, launcher).setup();
        driver.current = driver.controller.get();
        driver.idle();
        return driver;
    }

    /**
     * First launch: consent, log in as the demo staff member and reach the main screen.
     */
    public static AppDriver launchAndLogIn() {
        // The privacy dialog comes first and blocks the login start, so it is answered before
        // follow() waits for that start.
        AppDriver driver = launch().answerPrivacy(true);
        driver.follow();
        driver.logIn(DEMO_PHONE, DEMO_PASSWORD);
        driver.follow();
        return driver;
    }

    public AppDriver answerPrivacy(boolean agree) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", dialog);
        dialog.findViewById(agree ? R.id.tv_agree : R.id.tv_refuse).performClick();
        idle();
        return this;
    }

    /**
     * On the login screen: accepts the terms, types the account and taps log in.
     */
    public AppDriver logIn(String phone, String password) {
        // The terms box is tapped before typing and before bt_login.
        click(R.id.iv_agree);
        ((EditText) view(R.id.et_input_phone)).setText(phone);
        ((EditText) view(R.id.et_input_password)).setText(password);
        // Doesn't wait for the login answer; callers follow() to the screen it starts.
        click(R.id.bt_login);
        return this;
    }

    /**
     * Opens the screen that the current one started last, as Android would, and makes it current.
     */
    public Activity follow() {
        // Fails the 10 s assertion if no screen is started.
        Intent next = waitForStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Pushed before controller and current are replaced, so back() can restore this
            // screen. The screen left behind is not paused or stopped here.
            previous.push(new Object[]{current, controller, next});
            controller = Robolectric.buildActivity(type, next).setup();
            current = controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        idle();
        return current;
    }

    /**
     * The current screen has finished: goes back to the screen it was followed from, which gets
     * the result it set as on a device.
     */
    @SuppressWarnings("unchecked")
    public Activity back() {
        // Throws NoSuchElementException when nothing was followed.
        Object[] caller = previous.pop();
        int resultCode = shadowOf(current).getResultCode();
        Intent result = shadowOf(current).getResultIntent();
        // The result is read first; after destroy the screen is gone.
        controller.pause().stop().destroy();
        current = (Activity) caller[0];
        controller = (ActivityController<? extends Activity>) caller[1];
        try {
            // Matched against the intent the caller started; only a RuntimeException is caught.
            shadowOf(current).receiveResult((Intent) caller[2], resultCode, result);
        } catch (RuntimeException startedWithoutRequestCode) {
            // Started by startActivity: no result comes back, as on a device.
        }
        idle();
        return current;
    }

    /**
     * Waits for the current screen (or the app) to start another screen and returns its intent.
     */
    public Intent waitForStartedActivity() {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes the intent it returns, so each start is returned
            // once.
            started[0] = shadowOf(current).getNextStartedActivity();
            if (started[0] == null) {
                // Starts made from the application context are recorded on the application, not on
                // the activity.
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * The user leaves the current screen (home button) and comes back to it.
     */
    public AppDriver leaveAndReturn() {
        // The same order as a device: onPause, onStop, onRestart, onStart, onResume.
        controller.pause().stop().restart().start().resume();
        idle();
        return this;
    }

    public View view(int id) {
        View view = current.findViewById(id);
        // getResourceEntryName throws for an id that is not a resource, before the assertion.
        assertNotNull("view " + current.getResources().getResourceEntryName(id), view);
        return view;
    }

    /**
     * On Home: scrolls down to the task card (the function grid above it may still be growing
     * with the server's answer) and returns the card's list once it shows its tasks.
     */
    public RecyclerView homeTasks() {
        RecyclerView home = (RecyclerView) view(R.id.rv_home);
        waitFor(() -> {
            // Repeated on every poll, because rows added above can move the card out of the
            // laid-out range.
            home.scrollToPosition(2);
            idle();
            RecyclerView tasks = current.findViewById(R.id.rv_home_task);
            // Child count is laid-out rows, so it waits for exactly three. Any other count waits
            // until the 10 s assertion fails.
            return tasks != null && tasks.getChildCount() == 3;
        });
        return (RecyclerView) view(R.id.rv_home_task);
    }

    /**
     * On Home: taps the function grid's entry with this title, once the server's list has put it
     * there, and follows to the screen it opens.
     */
    public Activity openFunction(String title) {
        View[] entry = new View[1];
        waitFor(() -> {
            RecyclerView grid = current.findViewById(R.id.rv_home_inner_function);
            // Only laid-out children are searched, so an entry scrolled off the grid is never
            // found. With no break, the last match wins.
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                // A grid row without tv_function_name throws here.
                TextView name = grid.getChildAt(i).findViewById(R.id.tv_function_name);
                if (title.contentEquals(name.getText())) {
                    entry[0] = grid.getChildAt(i);
                }
            }
            return entry[0] != null;
        });
        entry[0].performClick();
        return follow();
    }

    /** 教务中心 → the tab with this title, once its list shows its first page (ten rows). */
    public <T extends BaseListFragment<?>> T educationTab(String title, Class<T> type) {
        openFunction("教务中心");
        ViewGroup tabs = (ViewGroup) view(R.id.education_center_tab_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every tab child must be a TextView, or the cast throws. A title that matches no tab
            // clicks nothing.
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        EducationCenterActivity centre = (EducationCenterActivity) current;
        // Ten rows is the first page; a shorter or longer first page keeps this waiting until the
        // assertion fails.
        waitFor(() -> type.isInstance(centre.pagerAdapter.getCurrentFragment())
                && type.cast(centre.pagerAdapter.getCurrentFragment()).dataList.size() == 10);
        return type.cast(centre.pagerAdapter.getCurrentFragment());
    }

    /** The member search this field opens: types the keyword, searches and picks the one member found. */
    public void pickMember(int field, String keyword) {
        click(field);
        pickFound(keyword);
    }

    /** On the search screen just started: types the keyword, searches and picks the one result. */
    public void pickFound(String keyword) {
        follow();
        ((EditText) view(R.id.et_input_search)).setText(keyword);
        click(R.id.tv_search);
        RecyclerView found = (RecyclerView) view(R.id.rv_search_result);
        // Waits for exactly one laid-out result.
        waitFor(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        // The pick is expected to finish the search screen; back() then hands its result to the
        // caller.
        back();
    }

    /** The routes the app navigates to from now on, whether or not the program holds their screens. */
    public static List<Postcard> routes() {
        List<Postcard> routes = new ArrayList<>();
        // Replaces any earlier callback, so only the list from the latest call keeps growing.
        RouterNavigator.getInstance().navCallback = new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                routes.add(postcard);
            }

            @Override
            public void onLost(Postcard postcard) {
                // onLost is recorded too, so a route without a screen in this program still shows
                // up.
                routes.add(postcard);
            }
        };
        return routes;
    }

    public AppDriver click(int id) {
        view(id).performClick();
        idle();
        return this;
    }

    /**
     * Runs the main thread's pending work until the condition holds; the server answers on
     * background threads, so this polls for up to ten seconds.
     */
    public void waitFor(BooleanSupplier condition) {
        // About 500 polls at most: 10000 ms, 20 ms apart, plus the time idle() takes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before checking, so work posted by answers already back is seen at once.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that first holds at the deadline still
            // passes. The toast text is null when none was shown.
            assertTrue("condition not met within 10 s on " + current.getClass().getSimpleName() + ", last toast: "
                    + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            try {
                // Lets the background threads run between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void idle() {
        // Runs only the tasks due at the looper's current time; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of every shown TextView on the current screen, in drawing order.
     */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(current.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The text of every shown TextView under this view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    public static void collectTexts(View view, List<String> texts) {
        // A hidden or gone group skips its whole subtree, visible children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Child index order; elevation and z are not considered.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The row of a list under root that shows this text, once the list shows it.
     */
    public View rowWith(View root, String text) {
        View[] row = new View[1];
        waitFor(() -> (row[0] = findRow(root, text)) != null);
        return row[0];
    }

    private static View findRow(View view, String text) {
        // Compares the full text exactly. Visibility is not checked.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                // Returns the ancestor that is a direct child of a RecyclerView. A match outside
                // any list gives null and the search goes on.
                if (row.getParent() instanceof RecyclerView) {
                    return row;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = findRow(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The window of the dialog fragment shown under this tag, once it is up. */
    public View shownDialog(FragmentManager manager, String tag) {
        DialogFragment[] shown = new DialogFragment[1];
        // A fragment under this tag that is not a DialogFragment throws ClassCastException.
        waitFor(() -> (shown[0] = (DialogFragment) manager.findFragmentByTag(tag)) != null && shown[0].getDialog() != null);
        return shown[0].getDialog().getWindow().getDecorView();
    }

    /** The dialog fragment the current screen shows under this tag, once it is up. */
    public View shown(String tag) {
        DialogFragment[] shown = new DialogFragment[1];
        waitFor(() -> (shown[0] = (DialogFragment) ((FragmentActivity) current).getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && shown[0].getDialog() != null && shown[0].isResumed());
        return shown[0].getDialog().getWindow().getDecorView();
    }

    /** Takes the picker's row as it opens (the wheel's default) and returns the rows it offered. */
    public List<?> pickDefault(String tag) {
        View picker = shown(tag);
        // Read before confirming, while the dialog is still up.
        List<?> rows = ((WheelPicker) picker.findViewById(R.id.single_picker)).getData();
        picker.findViewById(R.id.btn_confirm_single_picker).performClick();
        idle();
        return rows;
    }

    /** Swipes the wheel of the picker this manager shows under this tag to its last row and takes it. */
    public void pickLast(FragmentManager manager, String tag) {
        View picker = shownDialog(manager, tag);
        swipeToLast(picker, picker.findViewById(R.id.single_picker));
        picker.findViewById(R.id.btn_confirm_single_picker).performClick();
        idle();
    }

    /** The user swipes the wheel up to its last row; then the dialog draws the settling frames. */
    public void swipeToLast(View dialog, WheelPicker wheel) {
        long t = SystemClock.uptimeMillis();
        // An upward swipe by the wheel's whole height: bottom, middle, top, all at x = 10.
        int[] ys = {wheel.getHeight(), wheel.getHeight() / 2, 0};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All three share downTime t; event times are t, t+10 and t+20.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 10, ys[i], 0));
        }
        // The dialog must be laid out, because createBitmap rejects a width or height of 0. The
        // pixels drawn are never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(dialog.getWidth(), dialog.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 2; frame++) {
            // Moves the main looper's clock 1 s before each draw, 2 s in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            dialog.draw(canvas);
        }
    }
}
