/*
 * Entry screen that makes sure a user id exists, waits half a second, then routes the user by
 * registration state and connectivity. On first run it builds a ten-digit id from the clock and
 * saves it as "identifiant_user" in the "application" preferences. When the timer ends, an
 * unregistered user (inscription_user "0") goes to Enregistre. A registered user goes to Demarrage
 * if mobile or Wi-Fi is connected, otherwise to Principale3. Each branch calls finish, so Back
 * does not return here.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.DecimalFormat;

public class Splasher extends AppCompatActivity {
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    FirebaseDatabase database;
    DatabaseReference RootRef, myRef, myRef_v;
    TextView identifiant_p3;
    String identifiant_user = "",
            premuim_user    = "0",
            inscription_user    = "0",
            nom_prenomx         = ""
            ;
    EditText edit_nompr;
    TextView btn_enreg_val,
        b_aide_e
            ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splasher);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blanc));
            changeStatusBarContrastStyle(getWindow(), false);
        }
        database = FirebaseDatabase.getInstance();
        RootRef  = FirebaseDatabase.getInstance().getReference();
        sharedPref  = getSharedPreferences("application", Context.MODE_PRIVATE);

        editor      = sharedPref.edit();
        identifiant_user = sharedPref.getString("identifiant_user", "");
        premuim_user        = sharedPref.getString("premuim_user", "0");

        inscription_user    = sharedPref.getString("inscription_user", "0");

        // Pads to exactly ten digits with leading zeros, so ids under ten digits still have a
        // fixed width.
        DecimalFormat formatter = new DecimalFormat( "0000000000" );
        // The cast keeps only the low 32 bits of the clock, and adding 1000000000 can wrap. For
        // example, 1500000000 + 1000000000 wraps to -1794967296, which the next line turns into
        // "1794967296"; a low part of 123 gives "1000000123".
        int min = (int) System.currentTimeMillis() + 1000000000;
        String  generate_id_string_final = formatter.format( min >= 0 ? min : -min );

        // Only an empty stored id is replaced, so the id survives later launches; the
        // identifiant_user field itself stays "" for the rest of this run.
        if (identifiant_user.equals("")){
            // id utilisateur
            editor.putString("identifiant_user", generate_id_string_final);
            editor.apply();
        }


        // The 1000 ms interval exceeds the 500 ms total, so onTick does nothing useful and only
        // onFinish matters; both run on the main thread, so starting activities there is allowed.
        new CountDownTimer( 500,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // inscription_user was read before the timer started, with "0" as the default when
                // the key was never written.
                if (inscription_user.equals("0")) {
                    Intent in_ = new Intent(Splasher.this, Enregistre.class);
                    startActivity(in_);

                    finish();
                }else {

                    if ( internetx() ) {
                        Intent in_ = new Intent(Splasher.this, Demarrage.class);
                        startActivity(in_);
                        finish();
                    }else{
                        Intent in_ = new Intent(Splasher.this, Principale3.class);
                        startActivity(in_);
                        finish();
                    }

                }}
        }.start();
    }

    /**
     * Same helper as in Selection_sujet: false sets the light-status-bar flag for dark icons, true
     * clears it; other system UI bits are kept.
     */
    public static void changeStatusBarContrastStyle(Window window,
                                                    Boolean lightStatusBar) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        if(lightStatusBar){
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }else {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    private boolean internetx() {

        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService( Context.CONNECTIVITY_SERVICE );
        // a network type the device lacks (e.g. mobile on a Wi-Fi-only tablet) gives null
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
        // States such as CONNECTING or DISCONNECTED count as offline, which sends a registered
        // user to Principale3.
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

}
