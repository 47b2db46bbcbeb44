/*
 * Tests the group session from the creator's side, the joining side and the status screen,
 * checking the database tree, preferences and screen texts. Several tests write straight into the
 * tree (a participant, encours, k_date_debut) and then run the looper. This proves that an open
 * screen follows the live data, or that a closed one no longer does. A session's code is
 * bot_coche_code_qr_ followed by a six-digit link.
 */
package ci.zkjbcorporation.biologieenpoche;

import static ci.zkjbcorporation.biologieenpoche.Ecran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void creerUneSessionLaPartagerEtLaCommencer() throws Exception {
        Generer_qr_code generer = creerSession("5555555555");
        String lien = prefs().getString("dernier_code_qr_link", "");
        String code = "bot_coche_code_qr_" + lien;
        // The link is six digits, and the QR image decodes to the prefixed code while the label
        // shows only the link.
        assertTrue(lien.matches("\\d{6}"));
        assertEquals(code, lireQr(generer.findViewById(R.id.imageCode)));
        assertEquals("CODE: " + lien, texte(generer, R.id.aff_invite_via_lien));
        assertEquals("Biologie cellulaire", ((Map<?, ?>) valeur(session(code))).get("b_titrez"));
        assertEquals("pseudo5555555555", ((Map<?, ?>) valeur(participant(code, "5555555555"))).get("f_pseudo"));
        assertEquals("1 Participant(s)", texte(generer, R.id.v_nombre_participant));
        // Adding a participant directly in the tree and idling must raise the count on the open
        // screen, so the screen listens rather than reading once.
        participant(code, "6666666666").child("c_id_participant").setValue("6666666666");
        idle();
        assertEquals("2 Participant(s)", texte(generer, R.id.v_nombre_participant));

        clic(generer, R.id.invite_via_lien);
        Intent partage = intentSuivant();
        assertEquals(Intent.ACTION_SEND, partage.getAction());
        // The shared text has CODE: without the space that the on-screen label has.
        assertTrue(partage.getStringExtra(Intent.EXTRA_TEXT).contains("CODE:" + lien));

        // A second generator screen must show the same link, not a new one.
        assertEquals("CODE: " + lien, texte(ouvrir(Generer_qr_code.class), R.id.aff_invite_via_lien));

        // Starting marks the session as running, stamps k_date_debut with a value other than 0,
        // and keeps the code under dernier_code_qr_stock.
        clic(generer, R.id.btn_commencer_groupe);
        Map<?, ?> menu = (Map<?, ?>) valeur(session(code));
        assertEquals("1", menu.get("encours"));
        assertNotEquals("0", menu.get("k_date_debut"));
        suivant(Sujet_group.class);
        assertEquals(code, prefs().getString("dernier_code_qr_stock", ""));
    }

    @Test
    public void retourOublieLeCode() {
        Generer_qr_code generer = creerSession("5555555555");
        generer.onBackPressed();
        // The default x tells a key holding an empty string apart from a removed key; going back
        // must leave an empty string.
        assertEquals("", prefs().getString("dernier_code_qr", "x"));
        assertTrue(generer.isFinishing());
    }

    @Test
    public void laSelectionOuvreLaFeuilleQuiExpliqueLeRefus() {
        utilisateur("5555555555", "0");
        charger();
        Selection_sujet selection = ouvrir(Selection_sujet.class);
        // Three lines of the list start with Concours; which sheet a touch expands depends on the
        // premium flag, the row and being online.
        assertEquals(3, textes(selection.findViewById(R.id.recy_registre_sel)).stream().filter(t -> t.startsWith("Concours")).count());
        toucher(ligne(selection, R.id.recy_registre_sel, 0));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, etat(selection, R.id.bottom_sheet_12));

        utilisateur("5555555555", "1");
        selection = ouvrir(Selection_sujet.class);
        toucher(ligne(selection, R.id.recy_registre_sel, 2));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, etat(selection, R.id.bottom_sheet_13));
        horsLigne();
        toucher(ligne(selection, R.id.recy_registre_sel, 0));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, etat(selection, R.id.bottom_sheet_11));
        assertTrue(texte(selection, R.id.instruction_sheet_11).startsWith("Le Cochage en ligne"));
        assertNull(intentSuivant());
    }

    @Test
    public void rejoindreParCode() {
        creerSession("5555555555");
        String lien = prefs().getString("dernier_code_qr_link", "");
        intentSuivant();
        utilisateur("6666666666", "1");

        // Five digits fail the format check; a six-digit code that is not the session's fails the
        // lookup instead.
        saisirCode("12345");
        assertEquals("Veuillez entrer un code valide", ShadowToast.getTextOfLatestToast());
        // Choosing between two fixed codes ensures the wrong one always differs from the real
        // link, whatever its six digits are.
        String faux = lien.equals("000000") ? "111111" : "000000";
        saisirCode(faux);
        assertEquals("Code invalide !!!", ShadowToast.getTextOfLatestToast());
        // Creating the wrong code's session after the failed attempt must not make the screen join
        // it late.
        session("bot_coche_code_qr_" + faux).child("encours").setValue("0");
        idle();
        assertNull(intentSuivant());
        Code_qr_scanne_code ecran = saisirCode(lien);
        assertTrue(ecran.isFinishing());
        assertEquals("bot_coche_code_qr_" + lien, prefs().getString("dernier_code_qr", ""));
        suivant(Resultat_scanne.class);
    }

    @Test
    public void lEcranQuitteNeSuitPlusLaPartie() {
        String code = sessionDUnAutre("1");
        Resultat_scanne ecran = statut(code);
        ecran.onBackPressed();
        controleur(ecran).pause().stop().destroy();
        participant(code, "6666666666").setValue(null);
        session(code).child("k_date_debut").setValue("" + System.currentTimeMillis());
        idle();
        // The participant removed above stays removed, so nothing the closed screen left behind
        // registers the player again when the start time changes.
        assertNull(valeur(participant(code, "6666666666")));
    }

    /** A session created by another user, then a second user with the given premium flag; returns its code. */
    private static String sessionDUnAutre(String premium) {
        creerSession("5555555555");
        String code = prefs().getString("dernier_code_qr", "");
        intentSuivant();
        utilisateur("6666666666", premium);
        return code;
    }

    private Resultat_scanne statut(String code) {
        prefs().edit().putString("dernier_code_qr", code).apply();
        return ouvrir(Resultat_scanne.class);
    }

    private static boolean visible(Resultat_scanne ecran, int id) {
        return ecran.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void lEtatDeLaSessionSelonLeJoueurEtLeTemps() {
        String code = sessionDUnAutre("0");
        Resultat_scanne ecran = statut(code);
        // A non-premium player is refused and shown the WhatsApp button instead.
        assertEquals("Désolé, vous n'etes pas premium", texte(ecran, R.id.v_nombre_participant));
        assertTrue(visible(ecran, R.id.btn_whatsapp_groupe));

        utilisateur("6666666666", "1");
        ecran = statut(code);
        assertEquals("Participation Acceptée", texte(ecran, R.id.v_nombre_participant));
        Map<?, ?> inscrit = (Map<?, ?>) valeur(participant(code, "6666666666"));
        assertEquals("pseudo6666666666", inscrit.get("f_pseudo"));
        // Compared as text because the tree keeps numbers as Long; the same duration is copied
        // into i_duree_sz.
        assertEquals("600", "" + inscrit.get("w_temps_s"));
        assertEquals(600, prefs().getInt("i_duree_sz", 0));
        // The start button stays hidden until the session's k_date_debut is written.
        assertTrue(!visible(ecran, R.id.btn_commencer_groupe));

        session(code).child("k_date_debut").setValue("" + System.currentTimeMillis());
        idle();
        assertTrue(visible(ecran, R.id.btn_commencer_groupe));
        clic(ecran, R.id.btn_commencer_groupe);
        suivant(Sujet_group.class);
        // Once the session has started, the stored duration must be above 590, a little under the
        // full 600.
        assertTrue(prefs().getInt("i_duree_sz", 0) > 590);

        participant(code, "6666666666").child("p_terminer").setValue("1");
        // A player who has finished still reads a running game while the 600 seconds are not over.
        assertEquals("Partie en cours", texte(statut(code), R.id.v_nombre_participant));

        // 601 seconds ago is past the 600-second duration, so the game counts as over.
        session(code).child("k_date_debut").setValue("" + (System.currentTimeMillis() - 601_000));
        ecran = statut(code);
        assertEquals("La partie est terminée", texte(ecran, R.id.v_nombre_participant));
        assertTrue(visible(ecran, R.id.btn_resultat_groupe));
        assertEquals(R.drawable.ic_stop, org.robolectric.Shadows.shadowOf(((ImageView) ecran.findViewById(R.id.imageCode)).getDrawable()).getCreatedFromResId());
        assertEquals("La partie n'existe pas", texte(statut("bot_coche_code_qr_999999"), R.id.v_nombre_participant));
    }
}
