/*
 * Runs one Robolectric pass that walks from the launcher screen through each screen the app starts
 * by itself.
 */
package ci.zkjbcorporation.biologieenpoche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as a launcher would (README: "Start"), lets its timers run, follows the screens it
 * opens and prints the screen reached with its visible texts. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Ecran.app().getPackageName());
        // The first launcher activity the package manager resolves is the start; get(0) throws if
        // the manifest declares none.
        ResolveInfo launcher = Ecran.app().getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity screen = null;
        // Stops after 120 passes, or when no screen is started within 30 seconds of looper time;
        // an intent without a component, such as a share, is only waited past.
        for (int second = 0; intent != null && second < 120; second++) {
            if (intent.getComponent() != null) {
                // setup() takes the screen through create, start and resume, so its timers and
                // listeners are running.
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                System.out.println("opened: " + screen.getClass().getSimpleName());
            }
            for (int wait = 0; wait < 30 && (intent = Ecran.intentSuivant()) == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        System.out.println("screen reached: " + screen.getClass().getSimpleName());
        for (String texte : Ecran.textes(screen.getWindow().getDecorView())) System.out.println("  " + texte);
    }
}
