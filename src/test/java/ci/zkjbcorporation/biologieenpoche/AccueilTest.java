/*
 * Robolectric tests of the home screen Principale3, driven through the Ecran helpers. Each test
 * first sets up a user with a premium flag and usually fills the subject cache by running the
 * loading screen. It then checks the shown rows, menus and bottom sheets. Changing the user's
 * server record while the screen is open shows that the lock state follows the server without
 * reopening the screen.
 */
package ci.zkjbcorporation.biologieenpoche;

import static ci.zkjbcorporation.biologieenpoche.Ecran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccueilTest {

    /**
     * Returns the resource id that the premium lock icon's drawable was created from, so the tests
     * can tell the locked icon from the open one.
     */
    private int image(Principale3 accueil) {
        return shadowOf(((ImageView) accueil.findViewById(R.id.lock_premium)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listeLesSujetsEtSuitLePremiumDuServeur() {
        utilisateur("2222222222", "0");
        // Runs Demarrage so the subject list and questions are cached before the home screen reads
        // them.
        charger();
        Principale3 accueil = ouvrir(Principale3.class);
        assertEquals("ID:2222222222", texte(accueil, R.id.identifiant_p3));
        assertEquals(3, ((RecyclerView) accueil.findViewById(R.id.recy_registre_p3)).getAdapter().getItemCount());
        assertTrue(textes(ligne(accueil, R.id.recy_registre_p3, 0)).contains("Biologie cellulaire"));
        assertEquals(R.drawable.ic_lockx1, image(accueil));

        // Only the server flag changes here; the local "premuim_user" stays "0", yet the icon and
        // timer background must still update.
        etudiant("2222222222").child("e_premium").setValue("1");
        idle();
        assertEquals(R.drawable.ic_lockopen, image(accueil));
        assertEquals(R.drawable.bg_reponse_cont_vrai, shadowOf(accueil.findViewById(R.id.minuteur_accueil).getBackground()).getCreatedFromResId());
    }

    @Test
    public void leMenuPartageEtOuvreLesEcransEnLigne() {
        utilisateur("2222222222", "0");
        // The scanner screen needs a camera and its permissions before it can be opened.
        permissions();
        Principale3 accueil = ouvrir(Principale3.class);
        shadowOf(accueil).clickMenuItem(R.id.action_partage);
        Intent partage = intentSuivant();
        assertEquals(Intent.ACTION_SEND, partage.getAction());
        assertTrue(partage.getStringExtra(Intent.EXTRA_TEXT).contains("id=ci.zkjbcorporation.biologieenpoche"));
        shadowOf(accueil).clickMenuItem(R.id.action_parametre);
        suivant(Parametres.class);
        shadowOf(accueil).clickMenuItem(R.id.action_scanne_qr_code);
        suivant(Code_qr_scanne_code.class);
        shadowOf(accueil).clickMenuItem(R.id.action_cochage);
        suivant(Selection_sujet.class);

        // While offline, the scanner and online-quiz menu items explain the problem in bottom
        // sheet 11 instead of opening a screen.
        horsLigne();
        shadowOf(accueil).clickMenuItem(R.id.action_scanne_qr_code);
        assertTrue(texte(accueil, R.id.instruction_sheet_11).startsWith("Scanner le Qr Code"));
        shadowOf(accueil).clickMenuItem(R.id.action_cochage);
        assertTrue(texte(accueil, R.id.instruction_sheet_11).startsWith("Le Cochage en ligne"));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, etat(accueil, R.id.bottom_sheet_11));
    }

    @Test
    public void unSujetTouchéSuitLePremiumEtLaDisponibilite() {
        utilisateur("2222222222", "0");
        charger();
        Principale3 accueil = ouvrir(Principale3.class);
        // A non-premium user who touches a subject gets bottom sheet 12, which offers contact by
        // WhatsApp or by phone.
        toucher(ligne(accueil, R.id.recy_registre_p3, 0));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, etat(accueil, R.id.bottom_sheet_12));
        clic(accueil, R.id.bottom_sheet_12_whatsapp);
        // No WhatsApp package is installed in the test, so a toast is shown instead.
        assertEquals("Installez Whatsapp B", ShadowToast.getTextOfLatestToast());
        clic(accueil, R.id.bottom_sheet_12_appeler);
        Intent appel = intentSuivant();
        assertEquals(Intent.ACTION_DIAL, appel.getAction());
        assertEquals("tel:+2250100000000", appel.getDataString());

        etudiant("2222222222").child("e_premium").setValue("1");
        // The screen is reopened after the server flag becomes "1", so the rows are bound as
        // premium.
        accueil = ouvrir(Principale3.class);
        // Even for a premium user, the third subject expands sheet 13 instead of opening the quiz.
        toucher(ligne(accueil, R.id.recy_registre_p3, 2));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, etat(accueil, R.id.bottom_sheet_13));
        toucher(ligne(accueil, R.id.recy_registre_p3, 0));
        // The first subject opens Sujet after saving its node name and duration, which
        // Sujet.onCreate reads back: 600 s, which is 10 min.
        suivant(Sujet.class);
        assertEquals("biologie_sujet_10000001", prefs().getString("a_idz", ""));
        assertEquals(600, prefs().getInt("i_duree_sz", 0));
    }
}
