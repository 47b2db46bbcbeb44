/*
 * The quiz runs inside one activity, using the "application" preferences that other screens fill.
 * onCreate reads the subject id a_idz and the duration i_duree_sz from those preferences. It loads
 * that subject's cached question list into cochExoLists, hands the list to the adapter, and starts
 * the countdown. Answers are scored into the same list objects and saved after each tap. terminer
 * is reached by the button or by the timer's onFinish; it cancels the timer, totals the scores and
 * passes them to enregistrer_resultat. Sujet_group overrides layout, adapter and
 * enregistrer_resultat to reuse this flow with its own screen and destination.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Solo quiz: the chosen subject's cached questions under a countdown of its duration. Each tap
 * scores its question; ending the attempt, by the button or when time runs out, saves the totals
 * that Resultat_coch_solo shows and opens it.
 */
public class Sujet extends AppCompatActivity {
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    RecyclerView sujet_recy_registre;
    ProgressBar bar_progession_coch;
    TextView affiche_temps_coch, valide_fiche_cochage;
    List<coch_exo_list> cochExoLists = new ArrayList<>();
    private CountDownTimer countdowntime;
    /**
     * matiere is the prefix of the subject node names; a_idz holds the node name of the chosen
     * subject, for example "biologie_sujet_10000001".
     */
    String matiere = "biologie", a_idz = "";
    /**
     * Quiz length in seconds; temps_attente multiplies it by 1000 to get the timer's milliseconds.
     */
    int i_duree_sz = 0;
    /**
     * Whole seconds left; each tick updates it, and Sujet_group reads it when it reports the
     * result.
     */
    long temps_restant = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        // Setting the status bar colour needs API 21 or later, so older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blanc));
            Cochage.changeStatusBarContrastStyle(getWindow(), false);
        }
        sharedPref = getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        a_idz = sharedPref.getString("a_idz", "");
        // If no duration was saved, the value is 0.
        i_duree_sz = sharedPref.getInt("i_duree_sz", 0);

        sujet_recy_registre = findViewById(R.id.sujet_recy_registre);
        bar_progession_coch = findViewById(R.id.bar_progession_coch);
        affiche_temps_coch = findViewById(R.id.affiche_temps_coch);
        valide_fiche_cochage = findViewById(R.id.valide_fiche_cochage);

        // The list must be loaded before setAdapter, because adapter() builds the adapter around
        // the cochExoLists reference that exists at that moment.
        cochExoLists = Call_sujet_shared();
        sujet_recy_registre.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        sujet_recy_registre.setAdapter(adapter());
        valide_fiche_cochage.setOnClickListener(v -> terminer());
        // The timer is started last because onTick writes to the views found above.
        temps_attente(i_duree_sz);
    }

    /**
     * Hook overridden by Sujet_group to show its own layout with the same view ids.
     */
    int layout() {
        return R.layout.activity_sujet;
    }

    /**
     * Hook overridden by Sujet_group; the adapter receives this activity along with the shared
     * list, so both work on the same question objects.
     */
    RecyclerView.Adapter<?> adapter() {
        return new coch_exo_recycl_adapter(getApplicationContext(), this, cochExoLists);
    }

    /**
     * The questions of node biologie_sujet_1000000N, as Enregistre and Demarrage cache them under
     * sujet_N_shared.
     */
    private List<coch_exo_list> Call_sujet_shared() {
        // Stripping the prefix leaves the subject number. For example, "biologie_sujet_10000001"
        // becomes "1", which gives the key "sujet_1_shared".
        String numero = a_idz.replace(matiere + "_sujet_1000000", "");
        String json = sharedPref.getString("sujet_" + numero + "_shared", null);
        Type type = new TypeToken<ArrayList<coch_exo_list>>() {}.getType();
        // A missing key gives an empty list instead of null, so the adapter and terminer can
        // always iterate over it.
        List<coch_exo_list> list = json != null ? new Gson().fromJson(json, type) : null;
        return list != null ? list : new ArrayList<>();
    }

    public void temps_attente(int duree) {
        // Starts at the full duration so that a result saved before the first tick still has a
        // value.
        temps_restant = duree;
        // Multiplying by the long 1000L keeps large durations from overflowing an int. The timer
        // ticks once per second.
        countdowntime = new CountDownTimer(duree * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates, so 14999 ms displays as 14.
                temps_restant = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                affiche_temps_coch.setText("" + temps_restant);
                // Shows the percentage of time elapsed. For example, with duree 25 and 15 seconds
                // left, (25-15)*100/25 = 40.
                bar_progession_coch.setProgress((int) ((duree - temps_restant) * 100 / duree));
            }

            public void onFinish() {
                temps_restant = 0;
                // Running out of time ends the attempt the same way as the button does.
                terminer();
            }
        }.start();
    }

    /**
     * Scores the question at position and saves the whole list: no choice ticked is "0", ticks on
     * exactly the true choices "+1", anything else "-1". Choices whose text is "vide" do not count.
     */
    public void sauve_cochage_courant_calcul(List<coch_exo_list> list, int position) {
        coch_exo_list q = list.get(position);
        String[][] choix = {{q.tchoix_as, q.tchoix_av, q.tchoix_axx}, {q.tchoix_bs, q.tchoix_bv, q.tchoix_bxx},
                {q.tchoix_cs, q.tchoix_cv, q.tchoix_cxx}, {q.tchoix_ds, q.tchoix_dv, q.tchoix_dxx},
                {q.tchoix_es, q.tchoix_ev, q.tchoix_exx}, {q.tchoix_fs, q.tchoix_fv, q.tchoix_fxx}};
        boolean coche = false, juste = true;
        for (String[] c : choix) {
            // In each triple, c[0] is the choice text, c[1] equal to "1" marks a true choice, and
            // c[2] other than "0" marks a tick.
            if (c[0].equals("vide")) continue;
            boolean tick = !c[2].equals("0");
            coche |= tick;
            // juste stays true only if every counted choice is ticked exactly when it is true. For
            // example, A true and ticked with B false and unticked gives "+1"; also ticking B
            // gives "-1".
            juste &= tick == c[1].equals("1");
        }
        q.setTotal(!coche ? "0" : juste ? "+1" : "-1");
        // The whole list is saved on each tap, under the same key that enregistrer_resultat writes
        // at the end.
        editor.putString("shared_sauve_cochage_courant", new Gson().toJson(list));
        editor.apply();
    }

    public void terminer() {
        // Cancelling stops onFinish from calling terminer a second time after the button has ended
        // the attempt.
        countdowntime.cancel();
        int positif = 0, negatif = 0;
        // Questions whose total is neither "+1" nor "-1" count as neutral.
        for (coch_exo_list q : cochExoLists) {
            if (q.total.equals("+1")) positif++;
            if (q.total.equals("-1")) negatif++;
        }
        int total = cochExoLists.size();
        int cumule = positif - negatif;
        // Wrong answers subtract from right ones, integer division truncates, and a negative
        // result is clamped to 0. For example, 10 questions with 6 right and 2 wrong give 4*100/10
        // = 40, which is "Mauvais". An empty list gives 0.
        int pourcentage = total == 0 ? 0 : Math.max(0, cumule * 100 / total);
        enregistrer_resultat(positif, negatif, total - positif - negatif, cumule, total, pourcentage, pourcentage < 50 ? "Mauvais" : "Bien");
    }

    void enregistrer_resultat(int positif, int negatif, int neutre, int cumule, int total, int pourcentage, String appreciation) {
        // Counts are stored as text with their sign, such as "+6" and "-2"; only the percentage is
        // stored as an int.
        editor.putString("total_point_positif", "+" + positif);
        editor.putString("total_point_negatif", "-" + negatif);
        editor.putString("total_point_neutre", "" + neutre);
        editor.putString("total_point_cumule", "" + cumule);
        editor.putString("total_point_total", "" + total);
        editor.putInt("progession_circlex", pourcentage);
        editor.putString("message_resultatx", appreciation);
        editor.putString("shared_sauve_cochage_courant", new Gson().toJson(cochExoLists));
        editor.apply();
        // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application context.
        // finish() keeps Back from returning to a quiz that has already ended.
        startActivity(new Intent(getApplicationContext(), Resultat_coch_solo.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
