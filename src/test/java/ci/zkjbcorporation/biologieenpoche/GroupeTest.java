/*
 * Plays a two-player group quiz and checks what each player's record holds in the database tree
 * and what the ranking screen shows. jouerUneSession has the creator start and answer the quiz. It
 * then switches the current user to a second player, who joins with the stored code and answers
 * differently. Both tests start from that play and steer the session's timing by writing
 * k_date_debut straight into the tree.
 */
package ci.zkjbcorporation.biologieenpoche;

import static ci.zkjbcorporation.biologieenpoche.Ecran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GroupeTest {

    /**
     * Touches each listed choice in the given question's row of the quiz list, so passing two ids
     * gives two touches on that row.
     */
    private static void cocher(Activity quiz, int question, int... choix) {
        for (int c : choix) toucher(ligne(quiz, R.id.sujet_recy_registre, question).findViewById(c));
    }

    /** The creator and a second user play one session; returns its code. */
    private String jouerUneSession() {
        Generer_qr_code generer = creerSession("5555555555");
        String code = prefs().getString("dernier_code_qr", "");
        clic(generer, R.id.btn_commencer_groupe);
        Sujet_group quiz = suivant(Sujet_group.class);
        cocher(quiz, 0, R.id.choix_a, R.id.choix_c);
        cocher(quiz, 1, R.id.choix_a, R.id.choix_c);
        // The countdown reads 595 here, and the next check makes sure the timer view is really on
        // screen, not only set.
        assertEquals("595", texte(quiz, R.id.affiche_temps_coch));
        assertTrue(quiz.findViewById(R.id.affiche_temps_coch).getGlobalVisibleRect(new Rect()));
        clic(quiz, R.id.valide_fiche_cochage);
        assertTrue(quiz.isFinishing());

        utilisateur("6666666666", "1");
        // Puts the creator's code where a scan would have stored it, so the status screen opened
        // next joins that same session.
        prefs().edit().putString("dernier_code_qr", code).apply();
        clic(ouvrir(Resultat_scanne.class), R.id.btn_commencer_groupe);
        quiz = suivant(Sujet_group.class);
        cocher(quiz, 0, R.id.choix_b);
        cocher(quiz, 1, R.id.choix_a, R.id.choix_c);
        clic(quiz, R.id.valide_fiche_cochage);
        return code;
    }

    @Test
    public void deuxJoueursTerminentLaPartie() {
        String code = jouerUneSession();
        Map<?, ?> createur = (Map<?, ?>) valeur(participant(code, "5555555555"));
        assertEquals("1", createur.get("p_terminer"));
        assertEquals("2", createur.get("i_correct"));
        assertEquals("2", createur.get("k_total_cumul"));
        assertEquals("3", createur.get("k_total"));
        // 2 correct out of a total of 3, with the fraction dropped: 200 / 3 gives 66.
        assertEquals("66", createur.get("m_pourcentage"));
        assertEquals("Bien", createur.get("h_appreciation"));
        Map<?, ?> second = (Map<?, ?>) valeur(participant(code, "6666666666"));
        assertEquals("1", second.get("p_terminer"));
        assertEquals("1", second.get("j_incorrect"));
        assertEquals("0", second.get("n_rang"));
        assertEquals("Mauvais", second.get("h_appreciation"));
        // No looper time is advanced while the second player answers, so nearly all the time is
        // left.
        assertTrue(Integer.parseInt((String) second.get("l_temps_restant")) > 590);

        // Joining by the six-digit part still reports a game in progress, because its time has not
        // run out even though both players finished.
        saisirCode(code.replace("bot_coche_code_qr_", ""));
        assertEquals("Partie en cours", texte(suivant(Resultat_scanne.class), R.id.v_nombre_participant));
    }

    @Test
    public void leClassementApresLaPartie() {
        String code = jouerUneSession();
        // Sets the start 601 seconds in the past, beyond the 600 seconds SessionTest shows as the
        // duration, so the result button leads to the ranking.
        session(code).child("k_date_debut").setValue("" + (System.currentTimeMillis() - 601_000));
        prefs().edit().putString("dernier_code_qr", code).apply();
        clic(ouvrir(Resultat_scanne.class), R.id.btn_resultat_groupe);
        Resultat_group classement = suivant(Resultat_group.class);
        // Marking the second player as having quit after the ranking opened must start no screen
        // and leave two saved participants.
        participant(code, "6666666666").child("o_abandon").setValue("1");
        idle();
        assertNull(intentSuivant());
        assertEquals(2, taille("shared_sauve_participant"));

        List<String> premier = textes(ligne(classement, R.id.resultat_registre, 0));
        assertEquals(List.of("1", "pseudo5555555555", "Bien", "2"), premier);
        assertEquals(List.of("2", "pseudo6666666666", "Mauvais", "0"), textes(ligne(classement, R.id.resultat_registre, 1)));
        // These totals belong to the current user, the second player: one correct, one incorrect,
        // 0%.
        assertEquals("+1", texte(classement, R.id.reponse_correcte));
        assertEquals("-1", texte(classement, R.id.reponse_incorrecte));
        assertEquals(" / 3", texte(classement, R.id.total_score_resultat));
        assertEquals("0%", texte(classement, R.id.text_progession_circle));
    }
}
