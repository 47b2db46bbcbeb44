/*
 * Robolectric tests of the registration screen Enregistre. A pseudo entered with a saved
 * identifier creates the student record on the server with premium "0". It also caches the
 * subjects and opens Principale3. The tests check that the screen stops following server edits
 * once it is destroyed, that an empty field or no network writes nothing, and how the help button
 * behaves with and without WhatsApp.
 */
package ci.zkjbcorporation.biologieenpoche;

import static ci.zkjbcorporation.biologieenpoche.Ecran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EnregistreTest {

    /**
     * The identifier is saved before opening because registration writes the student under that
     * id.
     */
    private Enregistre saisir(String pseudo) {
        prefs().edit().putString("identifiant_user", "1111111111").apply();
        return saisir(ouvrir(Enregistre.class), pseudo);
    }

    private static Enregistre saisir(Enregistre enregistre, String pseudo) {
        ((EditText) enregistre.findViewById(R.id.edit_nomprxxxx)).setText(pseudo);
        clic(enregistre, R.id.btn_enreg_val);
        return enregistre;
    }

    @Test
    public void unPseudoEnregistreLEtudiantMetLesSujetsEnCacheEtOuvreLAccueil() {
        saisir("Awa");
        // valeur reads the record the way an app listener would, after the looper settles.
        Map<?, ?> etudiant = (Map<?, ?>) valeur(etudiant("1111111111"));
        assertEquals("Awa", etudiant.get("b_pseudo"));
        assertEquals("0", etudiant.get("e_premium"));
        assertTrue(prefs().getString("list_sujet_shared", "").contains("Biologie cellulaire"));
        assertTrue(prefs().getString("sujet_2_shared", "").contains("La méiose"));
        assertEquals("1", prefs().getString("inscription_user", "0"));
        assertEquals("Awa", prefs().getString("b_pseudo", ""));
        suivant(Principale3.class);
    }

    @Test
    public void lesSujetsSuiventLeServeurTantQueLEcranVit() {
        // Edits to the first question of subject 1 must reach sujet_1_shared only while the screen
        // exists.
        DatabaseReference question = db().child("Cochage_biologie/CONTENU_DES_SUJETS/biologie_sujet_10000001/question_1/o_note");
        prefs().edit().putString("identifiant_user", "1111111111").apply();
        Enregistre enregistre = ouvrir(Enregistre.class);
        question.setValue("Revue");
        idle();
        assertEquals(3, taille("sujet_1_shared"));
        assertTrue(prefs().getString("sujet_1_shared", "").contains("Revue"));
        saisir(enregistre, "Awa");
        suivant(Principale3.class);

        // After destroy, the list duration and question change on the server, but the cache keeps
        // "Revue" and no screen is opened.
        controleur(enregistre).pause().stop().destroy();
        db().child("Cochage_biologie/LISTE_DES_SUJETS/sujet_1/f_duree").setValue("Durée: 12 min");
        question.setValue("Encore");
        idle();
        assertNull(intentSuivant());
        assertTrue(prefs().getString("sujet_1_shared", "").contains("Revue"));
    }

    @Test
    public void unChampVideNEnregistreRien() {
        Enregistre enregistre = saisir("");
        // An empty pseudo sets the field's error and leaves the server record absent.
        assertEquals("Champ vide", ((EditText) enregistre.findViewById(R.id.edit_nomprxxxx)).getError().toString());
        assertNull(valeur(etudiant("1111111111")));
        assertNull(intentSuivant());
    }

    @Test
    public void horsLigneLaFeuille11Explique() {
        // Offline, registering expands bottom sheet 11 with an explanation and writes nothing on
        // the server.
        horsLigne();
        Enregistre enregistre = saisir("Awa");
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, etat(enregistre, R.id.bottom_sheet_11));
        assertTrue(texte(enregistre, R.id.instruction_sheet_11).startsWith("Votre enrégistrement se fait avec la connexion internet"));
        assertNull(valeur(etudiant("1111111111")));
    }

    @Test
    public void lAideOuvreWhatsappSinonUnMessage() {
        Enregistre enregistre = ouvrir(Enregistre.class);
        clic(enregistre, R.id.b_aide_e);
        // Without a WhatsApp package, the help button only shows a toast.
        assertEquals("Installez Whatsapp B", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once a package named com.whatsapp is installed, the same button starts a view intent
        // aimed at that package.
        shadowOf(app().getPackageManager()).installPackage(whatsapp);
        clic(enregistre, R.id.b_aide_e);
        Intent intent = intentSuivant();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
    }
}
