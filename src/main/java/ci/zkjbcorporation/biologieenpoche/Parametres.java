/*
 * Sets up the window of a settings screen and loads two preference values; it inflates the layout
 * but binds no views and does no database reads or writes. It shares the "application" preferences
 * file with the session screens. The status bar gets the colo_coch_pr1 colour, and its
 * light-status-bar flag is cleared.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Parametres extends AppCompatActivity {
    ProgressBar progession_circle_p,progession_circle_uncontreun;
    TextView identifiant_p3,text_bas;
    LinearLayout cont_centrale;
    ImageView invite_via_lien;
    LinearLayout cont_invite_via_lien;
    FirebaseDatabase database;
    DatabaseReference RootRef;
    DatabaseReference myRef;
    DatabaseReference myRef_v;
    /* matricule utilisateur locale */
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    String identifiant_user="";
    String premuim_user="0";
    String dernier_code_qr="";
    String dernier_code_qr_link="";

    String a_idzx="";
    String b_titrezx="";
    String c_typezx="";
    String d_sessionzx="";
    String e_versionzx="";
    String f_dureezx="";
    String g_dispozx="";
    String h_validezx="";
    int i_duree_szx=0;
    TextView v_examen,v_concours,v_version_duree,v_nombre_participant;
    ImageView imageCode;
    TextView btn_commencer_groupe,btn_whatsapp_groupe;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parametres);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ContextCompat.getColor(Parametres.this,R.color.colo_coch_pr1));
            // Passing true clears the light-status-bar flag, so the status icons are drawn light
            // on the coloured bar.
            changeStatusBarContrastStyle(getWindow(),true);
        }
        database = FirebaseDatabase.getInstance();
        RootRef = FirebaseDatabase.getInstance().getReference();
        sharedPref =getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        // If the user id or the premium flag has never been stored, it reads as the fixed string
        // default, not as empty.
        identifiant_user=""+sharedPref.getString("identifiant_user","1234567890");premuim_user=""+sharedPref.getString("premuim_user","1");
    }
    /**
     * Same flag toggle as in Generer_qr_code: true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false
     * sets it, and the other visibility bits keep their values.
     */
    public static void changeStatusBarContrastStyle(Window window, Boolean showDarkText) {
        View view = window.getDecorView();
        if (showDarkText) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }
}
