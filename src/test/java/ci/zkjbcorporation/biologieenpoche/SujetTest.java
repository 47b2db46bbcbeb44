/*
 * Plays a premium user's solo attempt at the second subject from the home list. It checks the
 * result screen that follows: counts, percentage, verdict, per-question signs and the drawable
 * that marks each choice. One test validates by hand, another lets the countdown end the attempt.
 * A third opens the result screen directly with a stored percentage to check the failing
 * background. fond and signe read back a choice's background resource and a result line's sign.
 */
package ci.zkjbcorporation.biologieenpoche;

import static ci.zkjbcorporation.biologieenpoche.Ecran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SujetTest {

    private static int fond(View ligne, int choix) {
        return shadowOf(ligne.findViewById(choix).getBackground()).getCreatedFromResId();
    }

    private static String signe(Activity activity, int position) {
        return ((TextView) ligne(activity, R.id.resultat_registre, position).findViewById(R.id.tquestion_pos)).getText().toString();
    }

    /** A premium user opens the second subject (two questions) from the home list. */
    private Sujet ouvrirSujet() {
        utilisateur("4444444444", "1");
        charger();
        Principale3 accueil = ouvrir(Principale3.class);
        toucher(ligne(accueil, R.id.recy_registre_p3, 1));
        return suivant(Sujet.class);
    }

    @Test
    public void uneReponseJusteEtUneFausseDonnentZeroSurDeux() {
        Sujet sujet = ouvrirSujet();
        assertTrue(textes(ligne(sujet, R.id.sujet_recy_registre, 0)).contains("46 chromosomes"));
        toucher(ligne(sujet, R.id.sujet_recy_registre, 0).findViewById(R.id.choix_a));
        // The current picks are saved to preferences at once, so the saved total already reads -1
        // after the first touch.
        assertTrue(prefs().getString("shared_sauve_cochage_courant", "").contains("\"total\":\"-1\""));
        toucher(ligne(sujet, R.id.sujet_recy_registre, 0).findViewById(R.id.choix_b));
        toucher(ligne(sujet, R.id.sujet_recy_registre, 1).findViewById(R.id.choix_b));
        clic(sujet, R.id.valide_fiche_cochage);
        assertTrue(sujet.isFinishing());

        Resultat_coch_solo resultat = suivant(Resultat_coch_solo.class);
        assertEquals("+1", texte(resultat, R.id.reponse_correcte));
        assertEquals("-1", texte(resultat, R.id.reponse_incorrecte));
        // One right and one wrong answer cancel out: +1 - 1 = 0 out of 2, hence 0%.
        assertEquals("0", texte(resultat, R.id.score_resultat_quiz));
        assertEquals(" / 2", texte(resultat, R.id.total_score_resultat));
        assertEquals("0%", texte(resultat, R.id.text_progession_circle));
        assertEquals("Mauvais", texte(resultat, R.id.message_resultat));
        assertEquals("+1", signe(resultat, 0));
        assertEquals("-1", signe(resultat, 1));
        View juste = ligne(resultat, R.id.resultat_registre, 0), fausse = ligne(resultat, R.id.resultat_registre, 1);
        // On the right line the picked b is marked select and c stays neutral; on the wrong line
        // the picked b is echec and a is marked select.
        assertEquals(R.drawable.custom_progress_select, fond(juste, R.id.choix_b));
        assertEquals(R.drawable.custom_progress_neutre, fond(juste, R.id.choix_c));
        assertEquals(R.drawable.custom_progress_echec, fond(fausse, R.id.choix_b));
        assertEquals(R.drawable.custom_progress_select, fond(fausse, R.id.choix_a));
        assertEquals(View.GONE, juste.findViewById(R.id.choix_d).getVisibility());
    }

    @Test
    public void laFinDuTempsTermineLaTentative() {
        Sujet sujet = ouvrirSujet();
        toucher(ligne(sujet, R.id.sujet_recy_registre, 0).findViewById(R.id.choix_a));
        toucher(ligne(sujet, R.id.sujet_recy_registre, 0).findViewById(R.id.choix_b));
        toucher(ligne(sujet, R.id.sujet_recy_registre, 1).findViewById(R.id.choix_a));
        toucher(ligne(sujet, R.id.sujet_recy_registre, 1).findViewById(R.id.choix_c));
        // After 28 seconds the countdown shows 867 and must be on screen.
        attendre(28);
        assertEquals("867", texte(sujet, R.id.affiche_temps_coch));
        assertTrue(sujet.findViewById(R.id.affiche_temps_coch).getGlobalVisibleRect(new Rect()));
        // Waiting out the rest without validating must close the screen and still open the
        // results.
        attendre(900);
        assertTrue(sujet.isFinishing());
        Resultat_coch_solo resultat = suivant(Resultat_coch_solo.class);
        // These picks get both questions right, giving 100% and the ok background.
        assertEquals("100%", texte(resultat, R.id.text_progession_circle));
        assertEquals("Bien", texte(resultat, R.id.message_resultat));
        assertEquals(R.drawable.bg_resultat_ok, shadowOf(resultat.findViewById(R.id.bg_resultat_coch).getBackground()).getCreatedFromResId());
        clic(resultat, R.id.fermer_resultat);
        assertTrue(resultat.isFinishing());
    }

    @Test
    public void sousCinquantePourCentLeFondEstRouge() {
        // 49 is just under the 50 percent that the test name sets as the line for the red
        // background.
        prefs().edit().putInt("progession_circlex", 49).apply();
        Resultat_coch_solo resultat = ouvrir(Resultat_coch_solo.class);
        assertEquals(R.drawable.bg_resultat_no, shadowOf(resultat.findViewById(R.id.bg_resultat_coch).getBackground()).getCreatedFromResId());
    }
}
