/*
 * Shows the result of a group quiz. The score header is built exactly as on the solo result
 * screen, but the list below ranks participants instead of showing answered items. In onCreate,
 * the stored counts, percentage and subject fields are loaded first. The percentage then chooses
 * the colours and the background. Finally, a participant list is decoded from a JSON entry in the
 * same "application" preferences and bound to the RecyclerView through classement_recycl_adapter.
 * The activity only reads preferences and ends through its close button.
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

public class Resultat_group extends AppCompatActivity {
    RelativeLayout bg_resultat_coch;
    TextView identifiant_cours;
    BottomNavigationView bottom_view_sujet;
    private RecyclerView resultat_registre;
    coch_exo_resul_recycl_adapter cochExoResulRecyclAdapter;
    classement_recycl_adapter classementRecyclAdapter;
    private List<coch_exo_list> cochExoLists = new ArrayList<>();
    /**
     * Holds the ranking rows, which are replaced in onCreate by the list decoded from
     * shared_sauve_participant.
     */
    private List<ParticipantList> participantLists = new ArrayList<>();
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
     * This stored percentage feeds the ring and its label, and it also selects pass or fail
     * styling at the 50 mark.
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
        setContentView(R.layout.activity_resultat_group);
        bg_resultat_coch = findViewById(R.id.bg_resultat_coch);

        database = FirebaseDatabase.getInstance();
        RootRef = FirebaseDatabase.getInstance().getReference();
        sharedPref = getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // Missing keys fall back to "0", to empty text, or to 0 for the percentage, so a group
        // finished without saved scores still opens and shows the fail style.
        total_point_negatif = sharedPref.getString("total_point_negatif","0");
        total_point_positif = sharedPref.getString("total_point_positif","0");
        total_point_neutre = sharedPref.getString("total_point_neutre","0");
        total_point_total = sharedPref.getString("total_point_total","0");
        total_point_cumule = sharedPref.getString("total_point_cumule","0");
        text_examenx = sharedPref.getString("text_examenx","");
        text_concoursx = sharedPref.getString("text_concoursx","");
        message_resultatx = sharedPref.getString("message_resultatx","");
        progession_circlex = sharedPref.getInt("progession_circlex",0);

        // Subject fallbacks apply when no subject was saved; the title and session are shown, and
        // the rest are kept in fields.
        a_idz = sharedPref.getString("a_idz","botanique_sujet_10000001");
        b_titrez = sharedPref.getString("b_titrez","Examen de Botanique");
        c_typez = sharedPref.getString("c_typez","1");
        d_sessionz = sharedPref.getString("d_sessionz","Concours EPSS 2022");
        e_versionz = sharedPref.getString("e_versionz","Version A");
        f_dureez = sharedPref.getString("f_dureez","1H");
        g_dispoz = sharedPref.getString("g_dispoz","1");
        h_validez = sharedPref.getString("h_validez","1");
        i_duree_sz = sharedPref.getInt("i_duree_sz",3600);


        // A percentage of 50 or more selects colo_coch_pr2 with bg_resultat_ok; for example, 75
        // passes, while 40 selects colorItem6Startt with bg_resultat_no.
        if (progession_circlex >= 50) {
            // The status bar colour can only be set from API 21; below that, the background still
            // follows the same rule.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(Resultat_group.this, R.color.colo_coch_pr2));
                // Passing true removes the light-status-bar flag, so the icons are drawn light on
                // either coloured bar.
                changeStatusBarContrastStyle(getWindow(), true);
            }
            bg_resultat_coch.setBackgroundResource(R.drawable.bg_resultat_ok);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(Resultat_group.this, R.color.colorItem6Startt));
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

        text_examen.setText(""+b_titrez);
        text_concours.setText(""+d_sessionz);
        message_resultat.setText(""+message_resultatx);

        reponse_correcte = findViewById(R.id.reponse_correcte);
        reponse_incorrecte = findViewById(R.id.reponse_incorrecte);
        score_resultat_quiz = findViewById(R.id.score_resultat_quiz);
        total_score_resultat = findViewById(R.id.total_score_resultat);

        // Each count appears exactly as stored; the total gets a " / " prefix so that it reads
        // next to the score, for example "14" and " / 20".
        reponse_correcte.setText(""+total_point_positif);
        reponse_incorrecte.setText(""+total_point_negatif);
        score_resultat_quiz.setText(""+total_point_cumule);
        total_score_resultat.setText(" / "+total_point_total);

        // The label and the ring share the same int, so 45 shows "45%" with a ring at 45 and the
        // fail styling.
        text_progession_circle.setText(progession_circlex+"%");
        progession_circle.setProgress(progession_circlex);

        resultat_registre = findViewById(R.id.resultat_registre);
        resultat_registre.setHasFixedSize(true);

        // The decoded list replaces the field; with no saved participants it is an empty list, and
        // the ranking shows no rows.
        participantLists.clear();
        participantLists = Call_quiz_participant_shared();
        // The adapter receives both the application context and this activity, along with the list
        // it will display.
        classementRecyclAdapter = new classement_recycl_adapter(getApplicationContext(), Resultat_group.this, participantLists);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        resultat_registre.setLayoutManager(layoutManager);
        resultat_registre.setAdapter(classementRecyclAdapter);
        resultat_registre.setHasFixedSize(true);

        fermer_resultat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving light icons, and false sets it, giving
     * dark icons. Because the current flags are masked, no other system UI flag changes.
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
     * Decodes the answered-item list saved under shared_sauve_cochage_courant into coch_exo_list
     * objects, or returns an empty list when that key is absent.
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

    /**
     * Builds the ranking from the JSON text under shared_sauve_participant. The TypeToken keeps
     * the ArrayList<ParticipantList> element type, which Gson would otherwise lose to erasure. If
     * the key is missing, the empty list made first is returned.
     */
    private List<ParticipantList> Call_quiz_participant_shared() {
        List<ParticipantList> arrayList = new ArrayList<>();
        Gson gson = new Gson();
        String json = sharedPref.getString("shared_sauve_participant", null);
        Type type = new TypeToken<ArrayList<ParticipantList>>() {}.getType();
        if (json != null) {
            arrayList = gson.fromJson(json, type);
        }
        return arrayList;
    }
}
