/*
 * Checks where Splasher leads after one second. A first launch stores a ten-digit identifiant_user
 * and opens Enregistre. A registered user goes to Demarrage when online and to Principale3 once
 * horsLigne() has been called.
 */
package ci.zkjbcorporation.biologieenpoche;

import static ci.zkjbcorporation.biologieenpoche.Ecran.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LancementTest {

    @Test
    public void premierLancementDonneUnIdentifiantPuisOuvreEnregistre() {
        ouvrir(Splasher.class);
        assertTrue(prefs().getString("identifiant_user", "").matches("\\d{10}"));
        attendre(1);
        suivant(Enregistre.class);
    }

    @Test
    public void inscritVaAuChargementEnLigneEtALAccueilHorsLigne() {
        utilisateur("1234567890", "0");
        ouvrir(Splasher.class);
        attendre(1);
        suivant(Demarrage.class);

        horsLigne();
        ouvrir(Splasher.class);
        attendre(1);
        suivant(Principale3.class);
    }
}
