/*
 * Drives the app screen by screen. Each pass launches an intent, drains the main looper and prints
 * the screen's texts. It then waits for the screen to start another Activity or show a toast, and
 * presses a button or types the login when nothing happens by itself. Each pass ends with a PNG of
 * the decor view, and the intent found feeds the next pass until none is started or MAX_SCREENS is
 * reached. System properties carry the host, start Activity, extras and login into the setup,
 * firstIntent() and press(); Robolectric's toast counter, read before waiting, marks which toasts
 * are new.
 */
package com.dravanex.brabelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import appserver.AppServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: runs the app as Android would, under Robolectric. Starts the launcher (or the
 * Activity named by -Dstart.activity, with -Dstart.extras=key=value,...), follows the screens each
 * one opens, prints each screen's visible texts and writes it as a PNG under target/screens/.
 * It starts the server's stand-in (stubs/appserver) and points the app's host setting at it. A screen
 * that opens nothing by itself gets its button pressed; on the login screen, -Dstart.login=account:password
 * first signs that account up on the stand-in and types it in (-Dstart.typed=PASSWORD types another
 * password, to see the app's error).
 * Run: mvn -q test -Dtest=AppStart [-Dstart.activity=FQCN] [-Dstart.extras=k=v,k2=v2]
 *      [-Dstart.login=account:password [-Dstart.typed=password]]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Upper bound on passes, so screens that keep opening one another cannot run forever.
     */
    private static final int MAX_SCREENS = 12;

    @BeforeClass
    public static void startServer() throws Exception {
        // An already set host, from the command line or an earlier test class in this JVM, is
        // kept.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
        String login = System.getProperty("start.login", "");
        if (login.contains(":")) {
            String[] parts = login.split(":", 2);
            post("users/sign_up.json", "account=" + URLEncoder.encode(parts[0], "UTF-8")
                    + "&email=" + URLEncoder.encode(parts[0], "UTF-8")
                    + "&password=" + URLEncoder.encode(parts[1], "UTF-8") + "&nick_name=Start");
        }
    }

    private static void post(String path, String form) throws Exception {
        // setDoOutput(true) turns the request into a POST; getResponseCode() is what sends it and
        // waits for the answer, whose status is not checked.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("brabelix.api.host") + "/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        connection.getResponseCode();
        connection.disconnect();
    }

    @Test
    public void start() throws Exception {
        Intent intent = firstIntent();
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 1; intent != null && i <= MAX_SCREENS; i++) {
            ActivityController<? extends Activity> controller = launch(intent);
            Activity activity = controller.get();
            settle();
            String name = activity.getClass().getSimpleName();
            System.out.println("== screen " + i + ": " + activity.getClass().getName());
            for (String text : visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            // Counted before waiting, so next() and the toast line below only see toasts this
            // screen shows.
            int toasts = ShadowToast.shownToastCount();
            intent = next(activity, toasts);
            // Pressing happens only when the wait found no started Activity; after a toast the
            // second wait returns at once, because the count is already above the baseline.
            if (intent == null && press(activity)) {
                intent = next(activity, toasts);
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Drawn after any press so typed fields show; screen 3 of LoginActivity becomes
            // "03-LoginActivity.png".
            write(activity, new File(dir, String.format("%02d-%s.png", i, name)));
            if (intent != null) {
                System.out.println("   -> opens " + intent.getComponent());
            }
        }
    }

    private static Intent firstIntent() {
        String name = System.getProperty("start.activity", "");
        Intent intent;
        // A named class is launched as is; otherwise the first Activity resolving the launcher
        // intent of this package is used.
        if (!name.isEmpty()) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("no launcher Activity in the manifest");
            }
            intent = main.setComponent(new ComponentName(found.get(0).activityInfo.packageName,
                    found.get(0).activityInfo.name));
        }
        String extras = System.getProperty("start.extras", "");
        // Extras become String values, split on commas and on the first '='; "id=7,q=a=b" gives id
        // "7" and q "a=b". Pairs with no key, such as "=x", and the empty default are skipped by
        // eq > 0.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    /** Waits a few seconds for the screen to open the next one (work on other threads included). */
    private static Intent next(Activity activity, int toasts) throws InterruptedException {
        // Up to 50 rounds of settling and 100 ms sleeps, about five seconds, so work on other
        // threads can post back. It returns early on a started Activity or on a toast beyond the
        // baseline, the latter possibly with a null intent.
        for (int i = 0; i < 50; i++) {
            settle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null || ShadowToast.shownToastCount() > toasts) {
                return intent;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Types the account on a screen with text fields, then presses its first plain button. */
    private static boolean press(Activity activity) {
        List<View> views = new ArrayList<>();
        all(activity.getWindow().getDecorView(), views);
        List<EditText> fields = new ArrayList<>();
        Button button = null;
        for (View view : views) {
            // Every visible EditText is collected; the button is the first visible Button in
            // depth-first order that is not a CompoundButton, so check boxes and switches are
            // passed over.
            if (view instanceof EditText) {
                fields.add((EditText) view);
            } else if (button == null && view instanceof Button && !(view instanceof CompoundButton)) {
                button = (Button) view;
            }
        }
        String login = System.getProperty("start.login", "");
        if (!fields.isEmpty()) {
            // A form is left untouched without a login holding a colon or with fewer than two
            // fields; the first field gets the account, the second start.typed or else the signup
            // password.
            if (!login.contains(":") || fields.size() < 2) {
                return false;
            }
            String[] parts = login.split(":", 2);
            fields.get(0).setText(parts[0]);
            fields.get(1).setText(System.getProperty("start.typed", parts[1]));
            System.out.println("   types " + parts[0] + " and a password");
        }
        View messageTab = activity.findViewById(R.id.tabMessage);
        // The message tab is tried only when the screen has no plain button, and its
        // performClick() result, whether a click listener ran, becomes the return value.
        if (button == null && messageTab != null) {
            // the main screen: its message tab opens the message centre
            System.out.println("   presses the message tab");
            return messageTab.performClick();
        }
        if (button == null) {
            return false;
        }
        System.out.println("   presses \"" + button.getText() + "\"");
        button.performClick();
        return true;
    }

    private static void all(View view, List<View> out) {
        // Hidden or gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the new Activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void settle() {
        // Several idle passes let tasks that arrive between passes, such as results posted from
        // background threads, run as well.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones dropped; buttons and edit fields print too, being
            // TextViews.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void write(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has size 0, so a 1080 x 1920 canvas is used; the
        // white fill keeps transparent areas white in the PNG.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + file.getPath());
    }
}
