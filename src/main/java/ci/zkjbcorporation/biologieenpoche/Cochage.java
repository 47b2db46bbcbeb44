/*
 * Shows a 25-second countdown screen: onCreate applies a white status bar with dark icons, binds a
 * progress bar and a text view, then starts the timer. Each tick of the CountDownTimer writes the
 * remaining whole seconds to the text view and passes the elapsed seconds to determine_niveau,
 * which turns them into a percentage. The timer is held in countdowntime, which onDestroy cancels.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

public class Cochage extends AppCompatActivity{
    ProgressBar bar_progession_coch;
    TextView affiche_temps_coch;
    private CountDownTimer countdowntime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cochage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.blanc));
            changeStatusBarContrastStyle(getWindow(), false);
        }
        bar_progession_coch=findViewById(R.id.bar_progession_coch);
        affiche_temps_coch=findViewById(R.id.affiche_temps_coch);

        // The 25 here must match the 25 hard-coded in onTick and determine_niveau, or the
        // percentage stops matching the elapsed time.
        temps_attente(25);

    }


    /**
     * Leaving before the end stops the countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdowntime.cancel();
    }

    public static void changeStatusBarContrastStyle(Window window, Boolean isLight) {
        View view = window.getDecorView();
        if (isLight) {
            // Light status bar icons
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Dark status bar icons
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void determine_niveau(long nn) {
        // The cast applies to nn alone, then the rest is int arithmetic: 5 elapsed seconds give
        // 5*100/25 = 20.
        int progress = (int) nn*100/25;//simplement les pourcentage;
        bar_progession_coch.setProgress(progress);
    }




    public void temps_attente(int time_out)
    {
        // The duration is built as int milliseconds, with one tick per second.
        countdowntime=new CountDownTimer(time_out*1000, 1000)
        {
            public void onTick(long millisUntilFinished) {
                int hours = (int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // Seconds are truncated, so 24,999 ms left reads as 24, giving 1 elapsed second
                // and 4 percent.
                determine_niveau(25-seconds);

                affiche_temps_coch.setText(""+seconds);

            }

            public void onFinish() {

            }
        }.start();
    }


}
