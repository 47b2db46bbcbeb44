/*
 * Robolectric tests of the screens outside the home and registration flow. They cover the main
 * screen's bottom navigation, the course chapter list of Principale2, the countdown of Cochage,
 * and each fragment loaded on its own into a Principale host. Visible texts are read from
 * parent_content, so the checks see only what is on screen, in layout order.
 */
package ci.zkjbcorporation.biologieenpoche;

import static ci.zkjbcorporation.biologieenpoche.Ecran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutresEcransTest {

    /**
     * Returns only the visible texts, so a fragment that has been swapped out drops out of the
     * result.
     */
    private static List<String> contenu(AppCompatActivity ecran) {
        return textes(ecran.findViewById(R.id.parent_content));
    }

    @Test
    public void principaleChangeDeFragmentAvecLaNavigation() {
        prefs().edit().putString("identifiant_user", "7777777777").apply();
        Principale quittee = ouvrir(Principale.class);
        // Back on the first instance finishes it; a fresh instance is opened for the navigation
        // checks.
        quittee.onBackPressed();
        assertTrue(quittee.isFinishing());
        Principale principale = ouvrir(Principale.class);
        assertTrue(contenu(principale).contains("ID: 7777777777"));
        assertEquals(11, ((RecyclerView) principale.findViewById(R.id.coch_recy_registre)).getAdapter().getItemCount());
        BottomNavigationView navigation = principale.findViewById(R.id.bottom_view);
        navigation.setSelectedItemId(R.id.enligneid);
        idle();
        // The online tab replaces the whole content, so its title is the only visible text.
        assertEquals(List.of("Cochage en ligne"), contenu(principale));
        navigation.setSelectedItemId(R.id.settingid);
        idle();
        assertEquals(List.of("Profil"), contenu(principale));
        navigation.setSelectedItemId(R.id.homeid);
        idle();
        assertTrue(contenu(principale).contains("ID: 7777777777"));
    }

    @Test
    public void principale2MontreLesChapitresDuCours() {
        // Access level 1 limits the pager to the single "Cours" tab.
        prefs().edit().putInt("accesss_cours2", 1).apply();
        Principale2 principale2 = ouvrir(Principale2.class);
        assertEquals("Botanique en poche", principale2.getSupportActionBar().getTitle().toString());
        TabLayout onglets = principale2.findViewById(R.id.tablayoutxp2x);
        assertEquals(1, onglets.getTabCount());
        assertEquals("Cours", onglets.getTabAt(0).getText().toString());
        assertEquals(10, ((RecyclerView) principale2.findViewById(R.id.cours_recy_registre)).getAdapter().getItemCount());
        assertEquals(List.of("3", "Chapitre 3", "Classification des angiospermes"), textes(ligne(principale2, R.id.cours_recy_registre, 2)));

        // Touching chapter 3 stores 3 as the selection; touching chapter 2 afterwards leaves it at
        // 3.
        ligne(principale2, R.id.cours_recy_registre, 2).findViewById(R.id.cours_chapitre_access).performClick();
        assertEquals(3, prefs().getInt("premium_select", 0));
        ligne(principale2, R.id.cours_recy_registre, 1).findViewById(R.id.cours_chapitre_access).performClick();
        assertEquals(3, prefs().getInt("premium_select", 0));

        clic(principale2, R.id.minuteur_accueil);
        suivant(Scanne_code_qr.class);
    }

    @Test
    public void cochageDecompte25Secondes() {
        Cochage cochage = ouvrir(Cochage.class);
        // After 10 of the 25 seconds, the display shows 14 or 15, depending on tick timing and the
        // truncation to whole seconds.
        attendre(10);
        int restant = Integer.parseInt(texte(cochage, R.id.affiche_temps_coch));
        assertTrue("" + restant, restant >= 14 && restant <= 15);
        // The progress must match the elapsed-percent formula applied to the remaining seconds
        // shown; for example, 15 left gives 40.
        assertEquals((25 - restant) * 100 / 25, ((ProgressBar) cochage.findViewById(R.id.bar_progession_coch)).getProgress());
    }

    @Test
    public void lesFragmentsSeulsMontrentLeurEcran() {
        prefs().edit().putString("identifiant_user", "7777777777").apply();
        Principale hote = ouvrir(Principale.class);
        Fragment[] fragments = {new frag_rech(), new fragment_home(), new fragment_search(), new fragment_setting()};
        String[] attendus = {"ID: 7777777777", "Accueil", "Recherche", "Réglages"};
        for (int i = 0; i < fragments.length; i++) {
            // Each fragment is loaded into the same host in turn, and its own title or identifier
            // must then be visible.
            hote.loadFragments(fragments[i]);
            idle();
            assertTrue(contenu(hote).contains(attendus[i]));
            // Only the search-list fragment is checked for its 12 rows, and touching row 10 stores
            // 11 as the selection.
            if (i == 0) {
                assertEquals(12, ((RecyclerView) hote.findViewById(R.id.rech_recy_registre)).getAdapter().getItemCount());
                ligne(hote, R.id.rech_recy_registre, 10).findViewById(R.id.item_rech_cont).performClick();
                assertEquals(11, prefs().getInt("premium_select", 0));
            }
        }
    }
}
