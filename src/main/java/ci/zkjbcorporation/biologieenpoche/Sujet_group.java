package ci.zkjbcorporation.biologieenpoche;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Group quiz: the solo quiz's screen and scoring for the session saved under dernier_code_qr_stock.
 * Ending the attempt writes the player's result into the session's participants, where
 * Resultat_scanne reads it back, and closes the screen.
 */
public class Sujet_group extends Sujet {

    /**
     * Only the screen and the adapter change here. Timing and scoring stay Sujet's.
     */
    @Override
    int layout() {
        return R.layout.activity_sujet_group;
    }

    @Override
    RecyclerView.Adapter<?> adapter() {
        return new cochx_exo_recycl_adapter(getApplicationContext(), this, cochExoLists);
    }

    /**
     * Every value is written as a string. n_rang holds the cumulative score, and l_temps_restant
     * is 0 when time ran out.
     */
    @Override
    void enregistrer_resultat(int positif, int negatif, int neutre, int cumule, int total, int pourcentage, String appreciation) {
        Map<String, Object> resultat = new HashMap<>();
        resultat.put("i_correct", "" + positif);
        resultat.put("j_incorrect", "" + negatif);
        resultat.put("k_total_cumul", "" + cumule);
        resultat.put("k_total", "" + total);
        resultat.put("m_pourcentage", "" + pourcentage);
        resultat.put("h_appreciation", appreciation);
        resultat.put("n_rang", "" + cumule);
        resultat.put("l_temps_restant", "" + temps_restant);
        // "1" marks this player's attempt as ended.
        resultat.put("p_terminer", "1");
        // updateChildren merges these keys into the participant's record and leaves its other
        // fields as they are. The path must match the one Resultat_scanne and the tests read,
        // PARICIPANTS included.
        FirebaseDatabase.getInstance().getReference().child("Cochage_" + matiere).child("2022_2023").child("PARICIPANTS")
                .child(sharedPref.getString("dernier_code_qr_stock", "")).child(sharedPref.getString("identifiant_user", ""))
                .updateChildren(resultat);
        // Unlike Sujet, no result screen is opened, so the player returns to the screen below.
        finish();
    }
}
