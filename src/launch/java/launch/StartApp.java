/*
 * Builds an Intent from system properties, announces the service of `AndroidTv.fromSettings()`
 * through the `NsdServices` shadow, and then creates, starts and resumes the activity in
 * Robolectric with the `IrEmitter` and `NsdServices` shadows installed. The announcement comes
 * before setup, so it is already in place when the activity's lifecycle methods run. After setup
 * it delivers a connected Wi-Fi sticky broadcast and calls every registered network callback. It
 * then idles the main looper for the `-Dwait` milliseconds so queued work runs. Finally it walks
 * the decor view for visible texts and draws it into a bitmap written as a PNG.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;

import standin.AndroidTv;
import standin.IrEmitter;
import standin.NsdServices;

/**
 * The start command: opens an activity the way Android does, in Robolectric, with the IR emitter
 * stand-in installed and the Android TV stand-in of the androidtv.* settings announced on the
 * network. With no -Dactivity it launches the manifest's launcher activity; otherwise
 * the named class with the extras of -Dextras=key=value,key=value and the data of -Ddata=uri, as
 * `am start` would. It prints the texts the screen shows and saves a PNG of the screen as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IrEmitter.class, NsdServices.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An absent or empty `-Dactivity` selects the package's launch intent; any other value
        // becomes an explicit component in this package.
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        // Splitting an absent property gives one empty string, which has no "=" and is skipped.
        // Each pair splits at its first "=", so "q=a=b" gives `indexOf` 1, key "q" and value
        // "a=b".
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        if (!System.getProperty("data", "").isEmpty()) {
            intent.setData(Uri.parse(System.getProperty("data")));
        }
        // The component's class is loaded in this JVM; `asSubclass` throws `ClassCastException`
        // when it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        AndroidTv tv = AndroidTv.fromSettings();
        NsdServices.announce(AndroidTv.NAME, tv.serviceType(), tv.host, tv.port);
        // `setup()` drives create, start, post-create, resume and visible, so the screen is laid
        // out before the broadcasts below reach it.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The phone's Wi-Fi is connected, as its sticky state tells the screens that ask.
        context.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED)));
        // A connected default network is announced to the callbacks registered for it, as Android does.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only callbacks registered by the time setup returned are reached.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        // Milliseconds, default 0.
        long wait = Long.parseLong(System.getProperty("wait", "0"));
        // The looper is always idled at least once, even for wait 0, and then again every 50 ms
        // until the deadline passes; with `-Dwait=200` that is about five idles.
        for (long end = System.currentTimeMillis() + wait; ; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() >= end) {
                break;
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + type.getName() + " \"" + activity.getTitle() + "\"");
        printTexts(root);
        // `Math.max(1, …)` keeps the bitmap at least 1x1, since `createBitmap` rejects zero sizes
        // when the decor view has no measured size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and `FileOutputStream` throws if no
        // target directory exists there.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    // Walks the tree depth-first in child order and prints each non-empty `TextView` text (buttons
    // and edit fields included) indented by two spaces. A view that is not `VISIBLE` returns at
    // once, so nothing inside a hidden group is printed.
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
