/*
 * Drives the app's activities one screen at a time under Robolectric, as system properties direct.
 * start() builds the first intent. open() builds each activity, pushes it on the screens stack and
 * follows any activity it hands off to. tap() acts on the top screen or on a dialog over it, then
 * pops finished screens, passes on their results and opens whatever was started. After most steps,
 * show() prints the visible texts, any dialog and toast, and draws the top screen into a numbered
 * 480x800 PNG. Taps and show() act on the stack's head, so open() must have run before any of
 * them.
 */
package com.android.mobile.diandao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs an activity under Robolectric, the app's host here, prints
 * the texts that each screen shows and saves a PNG of it under target/screens/.
 *   -Dactivity=ui.GuidanceActivity   the activity (default: the manifest's launcher)
 *   -Dextra=key=value                a String extra for that activity
 *   -Dtaps="id;text:Beijing;edit_id=value;swipe:id"   taps a view by id name or by its text,
 *                                    types into an EditText, or turns a ViewPager to its next
 *                                    page; a screen that a tap starts is followed.
 *                                    edit_id=code:13900000001 types the code the backend "sent";
 *                                    back presses the back key.
 * It is run by name (-Dtest=StartScreen); the test suite leaves it out.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    /**
     * Head is the current screen: push, peek and pop all work on it. A screen leaves the stack
     * only in tap()'s unwinding loop, when it is on top and finishing.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Number of PNGs written so far. It is incremented before each file name is built, so the
     * first file is 01-<Activity>.png and the twelfth 12-<Activity>.png; names sort in order up to
     * 99.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Started before the first activity is built, since activities are set up inside open().
        Backend.start();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            // A short name is taken as relative to the app package, so ui.GuidanceActivity becomes
            // com.android.mobile.diandao.ui.GuidanceActivity; a name starting with com. is used as
            // it stands.
            String cls = name.startsWith("com.") ? name : "com.android.mobile.diandao." + name;
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(cls));
            String extra = System.getProperty("extra", "");
            // Only the first '=' splits key from value: -Dextra=url=a=b gives key url and value
            // a=b. An extra with no '=' is dropped.
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        open(intent);
        // a first screen that moves on by itself after a while (the splash) is followed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity removes the intent from Robolectric's queue, so a later read
        // after a tap won't open the same start twice.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            open(next);
        }
        // Taps run in order. Blank entries, such as the empty default or a trailing ';', are
        // skipped, and each tap is trimmed first.
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (!tap.trim().isEmpty()) {
                tap(tap.trim());
            }
        }
    }

    /**
     * Builds the activity named by the intent's component and runs it through setup(), which
     * creates, starts and resumes it. It then pushes the activity as the current screen and shows
     * it. If the activity finished during setup and started another, that one is opened in turn,
     * so a chain of hand-offs ends with the last screen on top. The finished screens stay beneath
     * it on the stack.
     */
    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(Robolectric.buildActivity(cls, intent).setup().get());
        show();
        // a screen that hands on to another as it opens (and closes) is followed
        Intent next = screens.peek().isFinishing() ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : null;
        if (next != null) {
            open(next);
        }
    }

    /**
     * Handles one tap: 'swipe:id', typing with 'id=value' or 'id=code:number', 'back',
     * 'text:label', or a bare id name. After a click or back it settles the backend, unwinds
     * finished screens and their results, then opens the next started activity of this app or
     * shows the current screen again.
     */
    private void tap(String tap) throws Exception {
        System.out.println("== tap " + tap);
        Activity current = screens.peek();
        Dialog dialog = dialog();
        // A showing dialog takes the tap first, so its decor view is searched instead of the
        // screen's.
        View root = dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        if (tap.startsWith("swipe:")) {
            // turns a ViewPager to its next page, as a swipe to the left would
            ViewPager pager = (ViewPager) find(root, tap.substring(6));
            // Passing false skips the smooth scroll, so the page changes at once and show() draws
            // the new page rather than a frame of the scroll.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            show();
            return;
        }
        int eq = tap.indexOf('=');
        // An '=' after the first character means typing, unless the tap is by text, so text:a=b
        // still clicks a label reading a=b. A value of code:13900000001 types whatever
        // Backend.server().lastCode gives for that number. Typing returns without show(), so no
        // PNG is made until the next tap.
        if (eq > 0 && !tap.startsWith("text:")) {
            String value = tap.substring(eq + 1);
            ((EditText) find(root, tap.substring(0, eq))).setText(
                    value.startsWith("code:") ? Backend.server().lastCode(value.substring(5)) : value);
            Backend.settle(); // what the text asks for (a search) arrives before the next tap
            return;
        }
        // For back the root is used only to get past the null check below; the key itself goes to
        // the activity.
        View view = tap.equals("back") ? root : find(root, tap);
        // When a dialog is showing but holds no match, the screen beneath it is searched as well.
        if (view == null && root != current.getWindow().getDecorView()) {
            view = find(current.getWindow().getDecorView(), tap);
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing to tap: " + tap);
        }
        if (tap.equals("back")) {
            // Both the down and the up event are sent, because an activity acts on the back key at
            // its up event, after the down event was seen.
            current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            click(view);
        }
        Backend.settle();
        // Unwinds from the top while the top is finishing. If the screen below has a pending
        // start-for-result, the finished screen's result code and data are delivered to it, as a
        // return from that screen would.
        while (!screens.isEmpty() && screens.peek().isFinishing()) {
            Activity done = screens.pop();
            Activity back = screens.peek();
            if (back != null) {
                // Peeking first keeps the code from reading .intent on a missing request, because
                // getNextStartedActivityForResult returns null when nothing is pending.
                Intent forResult = shadowOf(back).peekNextStartedActivityForResult() == null ? null
                        : shadowOf(back).getNextStartedActivityForResult().intent;
                if (forResult != null) {
                    shadowOf(back).receiveResult(forResult, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
        }
        // after the results: a screen that a result starts (log-in -> new user's city) is followed too
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The app's queue is read first; if it is empty, the current screen's own queue is tried.
        if (next == null) {
            next = shadowOf(current).getNextStartedActivity();
        }
        // Only activities in this app's package are opened. A start of anything else, including an
        // implicit intent with no component such as a dial intent, is printed and the current
        // screen shown again.
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            open(next);
        } else if (next != null) {
            System.out.println("   started " + next);
            show();
        } else {
            show();
        }
    }

    /**
     * Walks up from the view and clicks the first clickable one found, so a tap on a label inside
     * a clickable row reaches the row. If an AdapterView parent comes first, it runs that list's
     * item click at the child's position and id, as a touch on a list row would. The walk stops
     * below the root, whose parent is not a View; if nothing qualifies, the view itself is
     * clicked.
     */
    private static void click(View view) {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.isClickable()) {
                child.performClick();
                return;
            }
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    /**
     * Searches depth-first in child order and returns the first match, or null. A view that is not
     * VISIBLE hides its whole subtree. With text:, a TextView matches when its trimmed text equals
     * the label exactly. Otherwise the name is resolved to an id in the app's package and
     * compared; an unknown name gives 0 from getIdentifier.
     */
    private static View find(View view, String what) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (what.startsWith("text:")) {
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(what.substring(5))) {
                return view;
            }
        } else if (view.getId() != View.NO_ID && view.getId() == view.getResources()
                .getIdentifier(what, "id", RuntimeEnvironment.getApplication().getPackageName())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show() throws Exception {
        // Settles first so that pending backend answers have filled the screen before it is
        // printed and drawn.
        Backend.settle();
        Activity activity = screens.peek();
        System.out.println("== screen " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "   ");
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("   dialog:");
            print(dialog.getWindow().getDecorView(), "     ");
        }
        // A toast is printed once and then reset, so the next show() doesn't print it again.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the window to 480x800 whatever its own layout asks for, matching the
        // bitmap size. A dialog is printed but is not drawn into the PNG.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Drawing happens without running animations, so drawables are jumped to their end state
        // first.
        root.jumpDrawablesToCurrentState(); // a check box shows its state, not its animation's first frame
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        // mkdirs creates target/screens on the first shot. FileOutputStream overwrites any file of
        // the same name left by an earlier run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    /** The dialog showing over a screen that is still open, if any. */
    private static Dialog dialog() {
        // ShadowDialog tracks only the latest dialog, so an older one still showing behind it is
        // not found. The dialog's context is unwrapped through ContextWrapper layers until an
        // Activity or a plain context is reached. A dialog whose activity is finishing is ignored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return dialog != null && dialog.isShowing() && !(owner instanceof Activity && ((Activity) owner).isFinishing()) ? dialog : null;
    }

    /**
     * Prints depth-first, at the same indent for every depth. Each visible TextView with text gets
     * a line, prefixed with its id's entry name when it has one. A checked CompoundButton also
     * gets a (checked) line, so a labelled checked box appears twice. Children of a group that is
     * not VISIBLE are skipped.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
            System.out.println(indent + id + ((TextView) view).getText());
        }
        if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
            System.out.println(indent + "(checked) " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
