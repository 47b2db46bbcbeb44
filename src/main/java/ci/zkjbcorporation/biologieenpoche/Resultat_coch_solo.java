/*
 * Shows the result of a solo quiz using only values that an earlier screen left in the
 * "application" SharedPreferences: score counts, a percentage, titles and a JSON-saved list of
 * answered items. onCreate reads all of these first, uses the percentage to choose the status bar
 * colour and the background, and fills the text views and the progress ring. It then decodes the
 * saved list with Gson and gives it to a RecyclerView adapter. Nothing is written back, and the
 * close button only finishes the activity, so the stored values remain for any later reader.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Resultat_coch_solo extends AppCompatActivity {
    RelativeLayout bg_resultat_coch;
    TextView identifiant_cours;
    BottomNavigationView bottom_view_sujet;
    private RecyclerView resultat_registre;
    coch_exo_resul_recycl_adapter cochExoResulRecyclAdapter;
    private List<coch_exo_list> cochExoLists = new ArrayList<>();
    private CountDownTimer countdowntime;
    ProgressBar bar_progession_coch;
    TextView affiche_temps_coch;
    FirebaseDatabase database;
    DatabaseReference RootRef;
    DatabaseReference myRef;
    DatabaseReference myRef_v;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    String identifiant_user ="";
    TextView text_progession_circle,score_resultat_quiz,total_score_resultat,reponse_correcte,reponse_incorrecte,message_resultat,text_examen,text_concours,fermer_resultat;
    ProgressBar progession_circle;
    /**
     * Scores stay as the strings found in preferences and are shown exactly as stored; none of
     * them is parsed into a number here.
     */
    String total_point_negatif = "0";
    String total_point_positif = "0";
    String total_point_neutre = "0";
    String total_point_total = "0";
    String total_point_cumule = "0";
    String text_examenx = "";
    String text_concoursx = "";
    String message_resultatx = "";
    String fermer_resultatx = "";
    /**
     * This percentage is shown both as text and on the ring, and it also decides between pass and
     * fail styling.
     */
    int progession_circlex = 0;

    String a_idz = "";
    String b_titrez = "";
    String c_typez = "";
    String d_sessionz = "";
    String e_versionz = "";
    String f_dureez = "";
    String g_dispoz = "";
    String h_validez = "";
    int i_duree_sz = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultat_coch_solo);
        bg_resultat_coch = findViewById(R.id.bg_resultat_coch);

        database = FirebaseDatabase.getInstance();
        RootRef = FirebaseDatabase.getInstance().getReference();
        sharedPref = getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // Each key has a fallback, so the screen still opens when nothing was saved: the scores
        // show "0", the texts are empty and the percentage is 0, which gives the fail styling.
        total_point_negatif = sharedPref.getString("total_point_negatif","0");
        total_point_positif = sharedPref.getString("total_point_positif","0");
        total_point_neutre = sharedPref.getString("total_point_neutre","0");
        total_point_total = sharedPref.getString("total_point_total","0");
        total_point_cumule = sharedPref.getString("total_point_cumule","0");
        text_examenx = sharedPref.getString("text_examenx","");
        text_concoursx = sharedPref.getString("text_concoursx","");
        message_resultatx = sharedPref.getString("message_resultatx","");
        progession_circlex = sharedPref.getInt("progession_circlex",0);

        // Fallback subject details apply when the keys are missing; of these, b_titrez and
        // d_sessionz are displayed below.
        a_idz = sharedPref.getString("a_idz","botanique_sujet_10000001");
        b_titrez = sharedPref.getString("b_titrez","Examen de Botanique");
        c_typez = sharedPref.getString("c_typez","1");
        d_sessionz = sharedPref.getString("d_sessionz","Concours EPSS 2022");
        e_versionz = sharedPref.getString("e_versionz","Version A");
        f_dureez = sharedPref.getString("f_dureez","1H");
        g_dispoz = sharedPref.getString("g_dispoz","1");
        h_validez = sharedPref.getString("h_validez","1");
        i_duree_sz = sharedPref.getInt("i_duree_sz",3600);


        // 50 is the pass threshold: a value of 50 selects colo_coch_pr2 and bg_resultat_ok, while
        // 49 selects colorItem6Startt and bg_resultat_no.
        if (progession_circlex >= 50) {
            // setStatusBarColor exists only from API 21, so on older devices only the background
            // changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(Resultat_coch_solo.this, R.color.colo_coch_pr2));
                // Passing true clears the light-status-bar flag, so the icons are drawn light over
                // the coloured bar.
                changeStatusBarContrastStyle(getWindow(), true);
            }
            bg_resultat_coch.setBackgroundResource(R.drawable.bg_resultat_ok);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(Resultat_coch_solo.this, R.color.colorItem6Startt));
                changeStatusBarContrastStyle(getWindow(), true);
            }
            bg_resultat_coch.setBackgroundResource(R.drawable.bg_resultat_no);
        }
        text_progession_circle = findViewById(R.id.text_progession_circle);
        progession_circle = findViewById(R.id.progession_circle);
        text_examen = findViewById(R.id.text_examen);
        text_concours = findViewById(R.id.text_concours);
        message_resultat = findViewById(R.id.message_resultat);
        fermer_resultat = findViewById(R.id.fermer_resultat);

        // The "" prefix turns each stored value into the String that setText receives.
        text_examen.setText(""+b_titrez);
        text_concours.setText(""+d_sessionz);
        message_resultat.setText(""+message_resultatx);

        reponse_correcte = findViewById(R.id.reponse_correcte);
        reponse_incorrecte = findViewById(R.id.reponse_incorrecte);
        score_resultat_quiz = findViewById(R.id.score_resultat_quiz);
        total_score_resultat = findViewById(R.id.total_score_resultat);

        // For example, a stored positif "12", negatif "8", cumule "12" and total "20" display as
        // 12, 8, 12 and " / 20".
        reponse_correcte.setText(""+total_point_positif);
        reponse_incorrecte.setText(""+total_point_negatif);
        score_resultat_quiz.setText(""+total_point_cumule);
        total_score_resultat.setText(" / "+total_point_total);

        // One int drives both views; for example, 60 shows "60%" and sets the ring's progress to
        // 60.
        text_progession_circle.setText(progession_circlex+"%");
        progession_circle.setProgress(progession_circlex);

        resultat_registre = findViewById(R.id.resultat_registre);
        resultat_registre.setHasFixedSize(true);

        // The field is replaced by the decoded list, and the adapter holds that list; when nothing
        // was saved the list is empty and the RecyclerView shows no rows.
        cochExoLists.clear();
        cochExoLists = Call_quiz_categorie_0001_shared();
        cochExoResulRecyclAdapter = new coch_exo_resul_recycl_adapter(getApplicationContext(), Resultat_coch_solo.this, cochExoLists);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        resultat_registre.setLayoutManager(layoutManager);
        resultat_registre.setAdapter(cochExoResulRecyclAdapter);
        resultat_registre.setHasFixedSize(true);

        fermer_resultat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whatever screen lies beneath in the back stack.
                finish();
            }
        });
    }


    /**
     * With light true, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is masked out, giving light icons for a
     * dark bar; with false it is ORed in, giving dark icons. The other visibility flags keep their
     * current values in both cases.
     */
    public static void changeStatusBarContrastStyle(Window window, Boolean light) {
        View decorView = window.getDecorView();
        if (light) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    /**
     * Reads the answered-item list stored under shared_sauve_cochage_courant. The TypeToken
     * supplies the generic ArrayList<coch_exo_list> type that Gson needs to build elements of that
     * class. If the key is absent, the empty list created above is returned; otherwise Gson's
     * result is returned unchanged.
     */
    private List<coch_exo_list> Call_quiz_categorie_0001_shared() {
        List<coch_exo_list> arrayList = new ArrayList<>();
        Gson gson = new Gson();
        String json = sharedPref.getString("shared_sauve_cochage_courant", null);
        Type type = new TypeToken<ArrayList<coch_exo_list>>() {}.getType();
        if (json != null) {
            arrayList = gson.fromJson(json, type);
        }
        return arrayList;
    }
}
