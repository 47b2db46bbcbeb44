/*
 * Robolectric tests of the loading screen Demarrage. On opening, it fills the subject cache and
 * keeps following server edits while it lives, refreshes the local premium flag, and opens
 * Principale3 only after a 20-second progress bar. A second test leaves during loading and checks
 * that no screen opens later.
 */
package ci.zkjbcorporation.biologieenpoche;

import static ci.zkjbcorporation.biologieenpoche.Ecran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemarrageTest {

    @Test
    public void rafraichitLeCacheEtLePremiumPuisOuvreLAccueilApres20Secondes() {
        utilisateur("3333333333", "1");
        Demarrage demarrage = ouvrir(Demarrage.class);
        // The cache is already filled when the screen first settles, before any time passes.
        assertTrue(prefs().getString("list_sujet_shared", "").contains("Génétique"));
        assertTrue(prefs().getString("sujet_1_shared", "").contains("La mitochondrie"));
        // Server edits made after opening must reach the cache; the counts stay at 3 because
        // existing entries are changed, not added.
        db().child("Cochage_biologie/LISTE_DES_SUJETS/sujet_1/f_duree").setValue("Durée: 12 min");
        db().child("Cochage_biologie/CONTENU_DES_SUJETS/biologie_sujet_10000001/question_1/o_note").setValue("Revue");
        idle();
        assertEquals(3, taille("list_sujet_shared"));
        assertEquals(3, taille("sujet_1_shared"));
        assertTrue(prefs().getString("sujet_1_shared", "").contains("Revue"));
        // The local premium flag takes the server value "1" that utilisateur wrote.
        assertEquals("1", prefs().getString("premuim_user", "0"));
        assertEquals("CHARGEMENT...", texte(demarrage, R.id.affiche_progress));

        attendre(10);
        int progression = ((ProgressBar) demarrage.findViewById(R.id.bar_progession_dem)).getProgress();
        // At 10 of the 20 seconds the bar is near half, and the range allows for tick timing.
        assertTrue("" + progression, progression >= 45 && progression <= 55);
        assertNull(intentSuivant());
        // 21 seconds in total passes the 20-second mark, so the home screen opens.
        attendre(11);
        suivant(Principale3.class);
    }

    @Test
    public void quitterPendantLeChargementNOuvrePasLAccueil() {
        utilisateur("3333333333", "1");
        Demarrage demarrage = ouvrir(Demarrage.class);
        attendre(5);
        // Back and then destroy during loading; even 20 more seconds must not start the home
        // screen.
        demarrage.onBackPressed();
        controleur(demarrage).pause().stop().destroy();
        attendre(20);
        assertNull(intentSuivant());
    }
}
