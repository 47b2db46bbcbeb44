/*
 * Shows a loading screen that copies quiz data from the Firebase Realtime Database into the app's
 * SharedPreferences while a 20-second timer fills a progress bar, then opens Principale3 and
 * closes itself. onCreate registers persistent value listeners: one for the subject list, one for
 * each of thirty subject-content nodes and one for the current user's record, then starts the
 * timer. Each content listener empties its own list and rebuilds it from the snapshot. It keeps
 * only entries whose p_valide is "1" and whose a_id has not yet appeared in that delivery, and a
 * matching save method stores the list as Gson JSON under sujet_N_shared. The subject list and the
 * user's e_premium value go to list_sujet_shared and premuim_user in the same preferences file.
 * The timer and the listeners are independent: navigation happens after 20 seconds whatever has or
 * has not arrived.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * All fields are touched only from onCreate, the timer and the database callbacks. On Android,
 * CountDownTimer and the database client both deliver on the main thread, so the lists are filled
 * and saved one callback at a time without any locking.
 */
public class Demarrage extends AppCompatActivity {

    /**
     * Assigned by temps_attente, the one call that starts the timer, and cancelled in onDestroy.
     * The timer is the only path from this screen to Principale3.
     */
    private CountDownTimer countdowntime;
    /**
     * Driven only by determine_niveau, one step per timer tick. None of the database callbacks
     * touches it, so it shows elapsed time rather than loading progress.
     */
    ProgressBar bar_progession_dem;
    /**
     * affiche_progress only ever receives the literal CHARGEMENT... from the callbacks, so after
     * the first delivery every later one sets the same text again.
     */
    TextView affiche_progress, identifiant_p3;

    /**
     * Both point at the private preferences file named application. The single editor is shared by
     * every save path in the class, and each of those paths puts one key and applies at once.
     */
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    /**
     * Obtained in onCreate. RootRef must be set before any appel_ method runs, because each of
     * them starts its path from it.
     */
    FirebaseDatabase database;
    DatabaseReference RootRef;
    DatabaseReference myRef;
    DatabaseReference myRef_v;

    /**
     * matiere appears twice in each content path: in the top node Cochage_biologie and in the key
     * prefix biologie_sujet_. Changing it therefore moves every listener together. premuim_user
     * keeps the value read in onCreate; appel_premium updates only the stored preference, not this
     * field.
     */
    String identifiant_user = "", premuim_user = "0", matiere = "biologie";

    /**
     * Filled by appel_list_sujet and saved as list_sujet_shared. Each delivery empties it, then adds
     * entries in the snapshot's child order.
     */
    private List<item_coch_list> listSujet = new ArrayList<>();

    /**
     * List N is filled only by appel_sujet_N, emptied at each of its deliveries, and stored only by
     * sauve_sujet_N under the key sujet_N_shared. The three numbers must stay paired.
     */
    private List<coch_exo_list> coch_exo_lists1 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists2 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists3 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists4 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists5 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists6 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists7 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists8 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists9 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists10 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists11 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists12 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists13 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists14 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists15 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists16 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists17 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists18 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists19 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists20 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists21 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists22 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists23 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists24 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists25 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists26 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists27 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists28 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists29 = new ArrayList<>();
    private List<coch_exo_list> coch_exo_lists30 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Otherwise they would return
        // null and every callback's setText would throw.
        setContentView(R.layout.activity_demarrage);

        // setStatusBarColor exists from API 21, hence the guard. Older devices keep the theme's
        // bar colour and also skip the contrast change.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ContextCompat.getColor(Demarrage.this, R.color.blanc));
            // false selects dark status bar icons so they stay readable on the white colour just
            // set.
            changeStatusBarContrastStyle(getWindow(), false);
        }

        // Default database instance. RootRef is the root that every path in this class hangs from.
        database = FirebaseDatabase.getInstance();
        RootRef = database.getReference();

        // MODE_PRIVATE keeps the file to this app. Every key written by the callbacks lands in
        // this same file.
        sharedPref = getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // Both defaults match the field initialisers. A first launch with nothing stored therefore
        // leaves identifiant_user empty and premuim_user at "0".
        identifiant_user = sharedPref.getString("identifiant_user", "");
        premuim_user = sharedPref.getString("premuim_user", "0");

        // Views are bound before any listener is added because every callback writes to
        // affiche_progress.
        affiche_progress = findViewById(R.id.affiche_progress);
        bar_progession_dem = findViewById(R.id.bar_progession_dem);

        // Listeners are added in this order, but answers arrive in whatever order the database
        // returns them. No callback may assume another has already saved.
        appel_list_sujet();

        // Each call registers one persistent listener on one fixed content node; the thirty calls
        // are independent of one another.
        appel_sujet_1();
        appel_sujet_2();
        appel_sujet_3();
        appel_sujet_4();
        appel_sujet_5();
        appel_sujet_6();
        appel_sujet_7();
        appel_sujet_8();
        appel_sujet_9();
        appel_sujet_10();

        appel_sujet_11();
        appel_sujet_12();
        appel_sujet_13();
        appel_sujet_14();
        appel_sujet_15();

        appel_sujet_16();
        appel_sujet_17();
        appel_sujet_18();
        appel_sujet_19();
        appel_sujet_20();

        appel_sujet_21();
        appel_sujet_22();
        appel_sujet_23();
        appel_sujet_24();
        appel_sujet_25();

        appel_sujet_26();
        appel_sujet_27();
        appel_sujet_28();
        appel_sujet_29();
        appel_sujet_30();

        // Must follow the preference read above, since it builds its path from identifiant_user.
        appel_premium();

        // Started last and not linked to the listeners. After 20 seconds the next screen opens
        // whether or not any delivery has arrived. Keys not yet written still hold whatever an
        // earlier run stored, or are absent.
        temps_attente(20);

    }

    /**
     * temps * 1000 is computed in int before widening, so 20 gives 20000 ms, and inputs above
     * 2147483 seconds would overflow. The tick interval is fixed at 1000 ms.
     */
    public void temps_attente(int temps) {
        countdowntime = new CountDownTimer(temps * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long heure_restant = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minute_restant = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                // toSeconds truncates. With 14500 ms left it returns 14, the elapsed value below
                // becomes 6, and the bar is set to 30.
                long seconde_restant = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // secondes écoulées, comptées sur 20 secondes
                long seconde_restant_valuer = 20 - seconde_restant;

                // The first tick fires right after start with about 20000 ms left, giving position
                // 0 or 1. The bar reaches 100 only on a tick with less than 1000 ms left. If the
                // last tick comes at 1000 ms or more, the bar stays at 95 when onFinish fires.
                determine_niveau(seconde_restant_valuer);

            }

            @Override
            public void onFinish() {
                // onFinish leaves the bar where the last tick put it and goes straight to the next
                // screen.
                acceder_principale();
            }
        }.start();
    }

    private void determine_niveau(long position) {
        // The cast applies to position alone, so the rest is int arithmetic with truncation. Position
        // 5 gives 5 * 100 / 20 = 25, position 7 gives 35, and position 20 gives 100. The divisor
        // 20 must match the 20 subtracted in onTick and the seconds passed to temps_attente, or
        // the bar never reaches 100 or overshoots it.
        int pourcentage = (int) position * 100 / 20;
        // Assumes the bar's maximum is 100, which is the ProgressBar default unless the layout
        // sets another.
        bar_progession_dem.setProgress(pourcentage);
    }

    public void acceder_principale() {
        // finish right after startActivity removes this screen from the back stack, so Back on
        // Principale3 does not return here. It also leads to onDestroy, where cancelling the
        // already finished timer has no effect.
        startActivity(new Intent(Demarrage.this, Principale3.class));
        finish();
    }

    /**
     * Leaving before the countdown ends (Back, for example) stops it, so the main screen is not
     * opened from a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdowntime is assigned during onCreate, so it is set whenever onCreate completed
        // before this runs.
        countdowntime.cancel();
    }

    /**
     * Static helper usable on any window. isDark is a boxed Boolean that is unboxed in the test,
     * so passing null throws NullPointerException.
     */
    public static void changeStatusBarContrastStyle(Window window, Boolean isDark) {
        View decorView = window.getDecorView();

        // Only the LIGHT_STATUS_BAR bit changes: & ~ clears it and | sets it. Every other system
        // UI flag already on the decor view is kept.
        if (isDark) {
            //Light Text to show up on your dark status bar
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            //Dark Text to show up on your light status bar
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Keeps list_sujet_shared in step with Cochage_biologie/LISTE_DES_SUJETS. Every child of that
     * node must carry the ten fields read below, two of which are parsed as integers.
     */
    private void appel_list_sujet() {
        // Captured by the listener and reused across deliveries. It is emptied at the start of
        // each one, so duplicates are only detected within a single snapshot.
        List<String> identif = new ArrayList<>();

        // addValueEventListener fires with the current contents and again on every later change
        // below the node. Each time, the whole list is rebuilt and rewritten.
        RootRef.child("Cochage_" + matiere).child("LISTE_DES_SUJETS").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // An absent or empty node has zero children. listSujet and list_sujet_shared then
                // keep what they held, and only the label changes.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // Emptied before refilling so each delivery replaces the previous entries
                    // rather than appending to them.
                    listSujet.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        // Each read needs its child to exist. getValue() returns null when it does
                        // not, toString() then throws, and the save below is never reached for
                        // that delivery.
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_titre = ds.child("b_titre").getValue().toString();
                        String c_type = ds.child("c_type").getValue().toString();
                        String d_session = ds.child("d_session").getValue().toString();
                        String e_version = ds.child("e_version").getValue().toString();
                        String f_duree = ds.child("f_duree").getValue().toString();
                        String g_dispo = ds.child("g_dispo").getValue().toString();
                        String h_valide = ds.child("h_valide").getValue().toString();
                        // Integer.parseInt works on the text form. A stored integer 90 arrives as
                        // a Long and becomes "90", parsing to 90. A stored 1.5 becomes "1.5" and
                        // throws NumberFormatException, ending the delivery before the save.
                        int i_duree_s = Integer.parseInt(ds.child("i_duree_s").getValue().toString());
                        int j_color = Integer.parseInt(ds.child("j_color").getValue().toString());

                        // Worked case: children s1 (h_valide 1), s1 again (h_valide 1) and s2
                        // (h_valide 0) give a one-entry list holding the first s1. s2 is dropped
                        // and its id is not recorded.
                        if (!identif.contains(a_id) && h_valide.equals("1")) {
                            // Arguments go to item_coch_list by position, in the same a_ to j_
                            // order as the reads above; i_duree_s and j_color arrive as ints.
                            listSujet.add(new item_coch_list(a_id, b_titre, c_type, d_session, e_version, f_duree, g_dispo, h_valide, i_duree_s, j_color));
                            identif.add(a_id);
                        }
                    }
                    // Called even when every child was filtered out, so an all-invalid node stores
                    // an empty JSON array.
                    sauve_list_sujet(listSujet);
                }
                // Set after the guard, so empty deliveries set it as well; a throw inside the loop
                // skips it.
                affiche_progress.setText("CHARGEMENT...");

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On cancellation only a toast is shown. The stored list keeps its last value and
                // the timer still leads on to the next screen.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * By default Gson writes each field of item_coch_list under its field name. Renaming those
     * fields changes the JSON stored under list_sujet_shared.
     */
    private void sauve_list_sujet(List<item_coch_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("list_sujet_shared", json);
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a read later in the same process sees the new value immediately.
        editor.apply();
    }

    /**
     * Copies the current user's e_premium value into the premuim_user preference, and does so
     * again on every later change to that user's record.
     */
    private void appel_premium() {

        // The path ends with the identifiant_user read in onCreate, under a fixed intermediate
        // node. The path is fixed when the listener is added, so a stored id changed later during
        // this screen is not followed.
        RootRef.child("Cochage_" + matiere).child("2022_2023").child("ETUDIANTS").child("" + identifiant_user).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A record that does not exist leaves the stored premuim_user untouched, so an
                // earlier value or nothing remains in the file.
                if (dataSnapshot.exists()) {
                    // This read still requires a_identifiant_user to be present. If it is absent,
                    // toString() on null throws before e_premium is stored.
                    String b_identifiant_user = dataSnapshot.child("a_identifiant_user").getValue().toString();
                    // Stored as text: a numeric 1 becomes "1" and a boolean true becomes "true".
                    // The value is not checked against any set of allowed values.
                    String e_premium = dataSnapshot.child("e_premium").getValue().toString();

                    editor.putString("premuim_user", e_premium);
                    editor.apply();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A failure only shows the toast; the stored premium value keeps its previous
                // content.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps coch_exo_lists1 and the sujet_1_shared preference in step with content node one.
     * appel_sujet_2 to appel_sujet_30 repeat this body with only the node key, the list and the
     * save method changed.
     */
    private void appel_sujet_1() {
        // Created once per call and captured by the listener, so it outlives this method. It is
        // emptied at each delivery, which limits the duplicate check to a single snapshot.
        List<String> identif = new ArrayList<>();

        // Listens at Cochage_biologie/CONTENU_DES_SUJETS/biologie_sujet_10000001. The value
        // listener fires with the current contents and again after every change below that node,
        // rebuilding the list each time.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000001").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing or empty node has zero children. coch_exo_lists1 and sujet_1_shared
                // then keep what an earlier delivery or run left, and only the label is set.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists1.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        // Each of these seventeen reads needs its child to exist. getValue()
                        // returns null when it does not and toString() then throws. The delivery
                        // then ends with coch_exo_lists1 cleared and partly filled, and nothing is
                        // saved.
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // Worked case: children q1 (p_valide 1), q2 (p_valide 0) and q1 again
                        // (p_valide 1) give [q1], the first one. q2 is dropped without entering
                        // identif, so a later q2 with p_valide 1 in the same snapshot would still
                        // be kept.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            // Arguments are positional: o_note is followed by six literal "0"
                            // strings, then o_img, one more "0" and p_valide. Every entry receives
                            // these same literals whatever the snapshot holds.
                            coch_exo_lists1.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Saved after the loop even when no child passed the filter; in that case an
                    // empty JSON array replaces the earlier sujet_1_shared.
                    sauve_sujet_1(coch_exo_lists1);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Cancellation only shows a short toast; coch_exo_lists1, sujet_1_shared and the
                // timer are unaffected.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same loader for content node two, feeding coch_exo_lists2 and sujet_2_shared.
     */
    private void appel_sujet_2() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_10000002. The listener stays registered and reruns this callback
        // on each change under it.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000002").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists2.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // p_valide is compared as text. An integer 1 stored in the database
                        // arrives as a Long and prints as "1", so it passes. A stored 1.0 prints
                        // as "1.0", and the entry is dropped.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists2.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Overwrites sujet_2_shared with the whole rebuilt list; no merge with the
                    // previously stored JSON takes place.
                    sauve_sujet_2(coch_exo_lists2);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node three into coch_exo_lists3 and sujet_3_shared.
     */
    private void appel_sujet_3() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_10000003. If the key matches no node, the snapshot has no
        // children and the guard below leaves the stored content alone, so a wrong key shows no
        // error.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000003").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // Cleared before refilling so each delivery replaces the previous entries.
                    // Without it, every change under the node would append a second copy of each
                    // question.
                    coch_exo_lists3.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // With valid children x7, x7 and x8, the list becomes [x7, x8] in snapshot
                        // order, and the second x7 is rejected by identif.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists3.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    sauve_sujet_3(coch_exo_lists3);
                }
                // The label is set after the guard, so empty deliveries still set it, but a
                // throwing read in the loop above prevents it.
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node four into coch_exo_lists4 and sujet_4_shared.
     */
    private void appel_sujet_4() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_10000004, under the same Cochage_biologie/CONTENU_DES_SUJETS
        // parent as every other content listener.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000004").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists4.clear();
                    // Entries are added in the order the snapshot iterates its children, and the
                    // saved JSON keeps that order. The order of keys in the database therefore
                    // sets the order of the stored questions.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists4.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // toJson runs at once on the list as it stands, so the stored text reflects
                    // exactly this delivery's filtered entries.
                    sauve_sujet_4(coch_exo_lists4);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node five into coch_exo_lists5 and sujet_5_shared.
     */
    private void appel_sujet_5() {
        // This identif belongs to appel_sujet_5 alone. An a_id that also appears in another
        // subject's node is not treated as a duplicate here.
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_10000005, registered from onCreate together with the twenty-nine
        // other content listeners.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000005").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists5.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // && short-circuits from left to right, so an a_id already taken in this
                        // snapshot is rejected without looking at p_valide.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists5.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    sauve_sujet_5(coch_exo_lists5);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Only a toast on cancellation; the progress bar and timer keep running.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node six into coch_exo_lists6 and sujet_6_shared.
     */
    private void appel_sujet_6() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_10000006. Each child under it becomes one entry built from the
        // seventeen fields read below.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000006").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists6.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // An entry needs p_valide exactly equal to "1". Values such as " 1", "01"
                        // or "true" fail the comparison, and the entry is left out.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists6.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_6_shared through the editor shared with all
                    // other saves.
                    sauve_sujet_6(coch_exo_lists6);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On cancellation coch_exo_lists6 and sujet_6_shared keep their last values;
                // nothing in this class retries the read.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node seven into coch_exo_lists7 and sujet_7_shared.
     */
    private void appel_sujet_7() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_10000007. The snapshot holds the whole node, so every delivery
        // rereads all of its children, not only the one that changed.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000007").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists7.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            // b_question_pos and the twelve choice strings c_ to n_ are passed
                            // through as text unchanged; nothing here parses or validates them.
                            coch_exo_lists7.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Only reached when the loop finished without throwing, so sujet_7_shared
                    // never receives a half-built list.
                    sauve_sujet_7(coch_exo_lists7);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node eight into coch_exo_lists8 and sujet_8_shared.
     */
    private void appel_sujet_8() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_10000008.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000008").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // Only list eight is cleared here; the other twenty-nine lists are untouched
                    // by this callback.
                    coch_exo_lists8.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        // o_note and o_img share the o_ prefix but sit apart in the constructor
                        // call: o_note comes before the six literal "0" strings and o_img after
                        // them.
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists8.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Rewrites sujet_8_shared, replacing the earlier JSON under that key rather
                    // than merging with it.
                    sauve_sujet_8(coch_exo_lists8);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node nine into coch_exo_lists9 and sujet_9_shared.
     */
    private void appel_sujet_9() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_10000009, the last key built as the literal 1000000 followed by
        // a single digit.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000009").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists9.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // Duplicate example: valid a_ids p1, p2, p1 and p3 give [p1, p2, p3]. The
                        // entry kept for p1 is the first one met, so the fields of the later p1
                        // are ignored.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists9.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the filtered list under sujet_9_shared.
                    sauve_sujet_9(coch_exo_lists9);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node ten into coch_exo_lists10 and sujet_10_shared.
     */
    private void appel_sujet_10() {
        List<String> identif = new ArrayList<>();

        // The key here is matiere plus _sujet_ plus the literal 1000000 followed by 10, giving
        // biologie_sujet_100000010. Methods 11 to 30 follow the same pattern, so node 30 is
        // biologie_sujet_100000030.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000010").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists10.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists10.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // The preference key uses the plain number, sujet_10_shared, not the node
                    // suffix.
                    sauve_sujet_10(coch_exo_lists10);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Cancellation leaves list ten and its stored JSON as they were.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node eleven into coch_exo_lists11 and sujet_11_shared.
     */
    private void appel_sujet_11() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000011.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000011").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // The list is cleared inside the guard rather than before it, so a zero-child
                    // delivery keeps the previous entries in memory as well as in preferences.
                    coch_exo_lists11.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists11.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    sauve_sujet_11(coch_exo_lists11);
                }
                // Every delivery shows the same text, so the label cannot tell which subjects have
                // loaded.
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node twelve into coch_exo_lists12 and sujet_12_shared.
     */
    private void appel_sujet_12() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000012.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000012").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists12.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        // a_id is taken as text. A numeric id 5 becomes "5", so a numeric 5 and a
                        // text "5" count as the same id in identif.
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists12.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_12_shared.
                    sauve_sujet_12(coch_exo_lists12);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node thirteen into coch_exo_lists13 and sujet_13_shared.
     */
    private void appel_sujet_13() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000013.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000013").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists13.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // If every child has p_valide other than "1", the loop adds nothing,
                        // identif stays empty and the empty list is still saved below.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists13.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_13_shared, possibly as an empty JSON array.
                    sauve_sujet_13(coch_exo_lists13);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node fourteen into coch_exo_lists14 and sujet_14_shared.
     */
    private void appel_sujet_14() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000014.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000014").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // Because this callback runs on the main thread, no other callback can read or
                    // write this list between the clear and the save.
                    coch_exo_lists14.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists14.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_14_shared.
                    sauve_sujet_14(coch_exo_lists14);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node fifteen into coch_exo_lists15 and sujet_15_shared.
     */
    private void appel_sujet_15() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000015.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000015").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists15.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        // If a child lacks o_img, the read throws after earlier children were
                        // already added. The list then holds a partial set until the next
                        // successful delivery, and sujet_15_shared keeps its older value.
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists15.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_15_shared.
                    sauve_sujet_15(coch_exo_lists15);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node sixteen into coch_exo_lists16 and sujet_16_shared.
     */
    private void appel_sujet_16() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000016.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000016").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists16.clear();
                    // Iterates the children in the snapshot's order; a child added in the database
                    // later in that order appears later in the saved JSON.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists16.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_16_shared.
                    sauve_sujet_16(coch_exo_lists16);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node seventeen into coch_exo_lists17 and sujet_17_shared.
     */
    private void appel_sujet_17() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000017. Changing one child under it causes a full reread,
        // refilter and resave of the node.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000017").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists17.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // Worked case: r1 valid, r1 valid with a different o_note, r2 valid. The
                        // result is [r1, r2], and r1 keeps the o_note of the first child.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists17.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_17_shared.
                    sauve_sujet_17(coch_exo_lists17);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node eighteen into coch_exo_lists18 and sujet_18_shared.
     */
    private void appel_sujet_18() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000018.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000018").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists18.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        // If a field holds an object rather than a plain value, getValue() returns
                        // a Map. Its toString text, such as {k=v}, is then kept as the field's
                        // string.
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists18.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_18_shared.
                    sauve_sujet_18(coch_exo_lists18);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node nineteen into coch_exo_lists19 and sujet_19_shared.
     */
    private void appel_sujet_19() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000019.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000019").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists19.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // The check is two-sided: the id must be new in this snapshot and p_valide
                        // must be "1"; failing either leaves identif unchanged.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists19.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_19_shared.
                    sauve_sujet_19(coch_exo_lists19);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node twenty into coch_exo_lists20 and sujet_20_shared.
     */
    private void appel_sujet_20() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000020.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000020").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists20.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        // A p_valide stored as a number prints through its Java type. Long 1 gives
                        // "1" and is kept, while Double 1.0 gives "1.0" and is skipped.
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists20.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_20_shared.
                    sauve_sujet_20(coch_exo_lists20);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node twenty-one into coch_exo_lists21 and sujet_21_shared.
     */
    private void appel_sujet_21() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000021. The listener is attached to the database reference,
        // not to the view, so it keeps receiving changes for as long as it stays registered.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000021").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists21.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists21.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_21_shared.
                    sauve_sujet_21(coch_exo_lists21);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node twenty-two into coch_exo_lists22 and sujet_22_shared.
     */
    private void appel_sujet_22() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000022.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000022").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists22.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists22.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    sauve_sujet_22(coch_exo_lists22);
                }
                // Reached on empty deliveries too. The text is the same as the one set by every
                // other listener, so it confirms only that at least one answer arrived.
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node twenty-three into coch_exo_lists23 and sujet_23_shared.
     */
    private void appel_sujet_23() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000023.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000023").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A node holding a plain value instead of children also has zero children and is
                // skipped in the same way as a missing node.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists23.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists23.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_23_shared.
                    sauve_sujet_23(coch_exo_lists23);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node twenty-four into coch_exo_lists24 and sujet_24_shared.
     */
    private void appel_sujet_24() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000024.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000024").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists24.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists24.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // The field list itself is passed and serialised at once. Later deliveries
                    // clear and refill the same object, which does not touch JSON already stored.
                    sauve_sujet_24(coch_exo_lists24);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node twenty-five into coch_exo_lists25 and sujet_25_shared.
     */
    private void appel_sujet_25() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000025.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000025").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists25.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            // The seven literal "0" strings are identical for every entry of every
                            // subject. Only the seventeen values read above differ from entry to
                            // entry.
                            coch_exo_lists25.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }
                    // Stores the list under sujet_25_shared.
                    sauve_sujet_25(coch_exo_lists25);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node twenty-six into coch_exo_lists26 and sujet_26_shared.
     */
    private void appel_sujet_26() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000026.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000026").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists26.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // identif.contains scans the list, so a node with n valid children costs
                        // about n²/2 comparisons. For 200 children that is roughly 20000 string
                        // comparisons per delivery.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists26.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }

                    // Stores the list under sujet_26_shared.
                    sauve_sujet_26(coch_exo_lists26);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node twenty-seven into coch_exo_lists27 and sujet_27_shared.
     */
    private void appel_sujet_27() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000027.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000027").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists27.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // The p_valide comparison is exact and case-sensitive; surrounding spaces
                        // or another spelling of one make the entry fail.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists27.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }

                    // Stores the list under sujet_27_shared.
                    sauve_sujet_27(coch_exo_lists27);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node twenty-eight into coch_exo_lists28 and sujet_28_shared.
     */
    private void appel_sujet_28() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000028.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000028").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists28.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists28.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }

                    // Stores the list under sujet_28_shared.
                    sauve_sujet_28(coch_exo_lists28);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // All thirty-two listeners show this same text, so the toast does not say which
                // node failed.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node twenty-nine into coch_exo_lists29 and sujet_29_shared.
     */
    private void appel_sujet_29() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000029.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000029").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists29.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            // b_question_pos is passed as the second argument exactly as read; any
                            // ordering it implies is not applied here, since entries stay in
                            // snapshot order.
                            coch_exo_lists29.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }

                    // Stores the list under sujet_29_shared.
                    sauve_sujet_29(coch_exo_lists29);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loader for content node thirty, the highest one loaded, into coch_exo_lists30 and
     * sujet_30_shared. Another subject would need its own list field, listener method, save method
     * and call in onCreate.
     */
    private void appel_sujet_30() {
        List<String> identif = new ArrayList<>();

        // Node key biologie_sujet_100000030.
        RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000030").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists30.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        String a_id = ds.child("a_id").getValue().toString();
                        String b_question_pos = ds.child("b_question_pos").getValue().toString();
                        String c_tchoix_as = ds.child("c_tchoix_as").getValue().toString();
                        String d_tchoix_av = ds.child("d_tchoix_av").getValue().toString();
                        String e_tchoix_bs = ds.child("e_tchoix_bs").getValue().toString();
                        String f_tchoix_bv = ds.child("f_tchoix_bv").getValue().toString();
                        String g_tchoix_cs = ds.child("g_tchoix_cs").getValue().toString();
                        String h_tchoix_cv = ds.child("h_tchoix_cv").getValue().toString();
                        String i_tchoix_ds = ds.child("i_tchoix_ds").getValue().toString();
                        String j_tchoix_dv = ds.child("j_tchoix_dv").getValue().toString();
                        String k_tchoix_es = ds.child("k_tchoix_es").getValue().toString();
                        String l_tchoix_ev = ds.child("l_tchoix_ev").getValue().toString();
                        String m_tchoix_fs = ds.child("m_tchoix_fs").getValue().toString();
                        String n_tchoix_fv = ds.child("n_tchoix_fv").getValue().toString();
                        String o_note = ds.child("o_note").getValue().toString();
                        String o_img = ds.child("o_img").getValue().toString();
                        String p_valide = ds.child("p_valide").getValue().toString();

                        // Same rule as the other subjects: a new a_id with p_valide "1" is kept
                        // and recorded, and anything else is passed over.
                        if (!identif.contains(a_id) && p_valide.equals("1")) {
                            coch_exo_lists30.add(new coch_exo_list(a_id, b_question_pos, c_tchoix_as, d_tchoix_av, e_tchoix_bs, f_tchoix_bv, g_tchoix_cs, h_tchoix_cv, i_tchoix_ds, j_tchoix_dv, k_tchoix_es, l_tchoix_ev, m_tchoix_fs, n_tchoix_fv, o_note, "0", "0", "0", "0", "0", "0", o_img, "0", p_valide));
                            identif.add(a_id);
                        }
                    }

                    // Stores the list under sujet_30_shared.
                    sauve_sujet_30(coch_exo_lists30);
                }
                affiche_progress.setText("CHARGEMENT...");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Serialises the given list with a new Gson instance and puts it under sujet_1_shared. apply
     * writes the file in the background, so the value is readable in this process at once.
     */
    private void sauve_sujet_1(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_1_shared", json);
        editor.apply();
    }

    /**
     * Stores subject two under sujet_2_shared. The JSON array replaces whatever the key held, and
     * an empty list is stored as [].
     */
    private void sauve_sujet_2(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_2_shared", json);
        editor.apply();
    }

    /**
     * Stores subject three under sujet_3_shared. By default Gson names each JSON property after
     * the matching coch_exo_list field, so renaming a field changes what this key holds.
     */
    private void sauve_sujet_3(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_3_shared", json);
        editor.apply();
    }

    /**
     * Stores subject four under sujet_4_shared, through the one editor shared with every other
     * save.
     */
    private void sauve_sujet_4(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_4_shared", json);
        editor.apply();
    }

    /**
     * Stores subject five under sujet_5_shared; its only caller is appel_sujet_5, which passes
     * coch_exo_lists5.
     */
    private void sauve_sujet_5(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_5_shared", json);
        editor.apply();
    }

    /**
     * Stores subject six under sujet_6_shared. The whole list is written on each delivery, so the
     * size of the write grows with the number of valid entries in node six.
     */
    private void sauve_sujet_6(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_6_shared", json);
        editor.apply();
    }

    /**
     * Stores subject seven under sujet_7_shared. The parameter is serialised as passed, and its
     * only caller passes coch_exo_lists7.
     */
    private void sauve_sujet_7(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_7_shared", json);
        editor.apply();
    }

    /**
     * Stores subject eight under sujet_8_shared. A fresh Gson per call carries no state from one
     * save to the next.
     */
    private void sauve_sujet_8(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_8_shared", json);
        editor.apply();
    }

    /**
     * Stores subject nine under sujet_9_shared, including the literal "0" values appel_sujet_9 put
     * in each entry.
     */
    private void sauve_sujet_9(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_9_shared", json);
        editor.apply();
    }

    /**
     * Stores subject ten under sujet_10_shared; the key uses the plain number 10, not the node
     * suffix 100000010.
     */
    private void sauve_sujet_10(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_10_shared", json);
        editor.apply();
    }

    /**
     * Stores subject eleven under sujet_11_shared. Putting the same key again later simply
     * replaces the earlier string.
     */
    private void sauve_sujet_11(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_11_shared", json);
        editor.apply();
    }

    /**
     * Stores subject twelve under sujet_12_shared; called only after a loop that finished without
     * throwing.
     */
    private void sauve_sujet_12(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_12_shared", json);
        editor.apply();
    }

    /**
     * Stores subject thirteen under sujet_13_shared; the JSON is one array with an object per kept
     * entry, in list order.
     */
    private void sauve_sujet_13(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_13_shared", json);
        editor.apply();
    }

    /**
     * Stores subject fourteen under sujet_14_shared; each apply commits just this one put, since
     * every save path applies right after putting.
     */
    private void sauve_sujet_14(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_14_shared", json);
        editor.apply();
    }

    /**
     * Stores subject fifteen under sujet_15_shared; a delivery that threw earlier never reaches
     * this method, so the key keeps its previous JSON.
     */
    private void sauve_sujet_15(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_15_shared", json);
        editor.apply();
    }

    /**
     * Stores subject sixteen under sujet_16_shared; the key number must match the caller's list
     * number, as the field comment requires.
     */
    private void sauve_sujet_16(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_16_shared", json);
        editor.apply();
    }

    /**
     * Stores subject seventeen under sujet_17_shared, overwriting the previous value each time
     * node seventeen changes.
     */
    private void sauve_sujet_17(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_17_shared", json);
        editor.apply();
    }

    /**
     * Stores subject eighteen under sujet_18_shared; strings built from Map values upstream are
     * stored as plain JSON strings.
     */
    private void sauve_sujet_18(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_18_shared", json);
        editor.apply();
    }

    /**
     * Stores subject nineteen under sujet_19_shared; Gson is created per call, as in every other
     * save method here.
     */
    private void sauve_sujet_19(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_19_shared", json);
        editor.apply();
    }

    /**
     * Stores subject twenty under sujet_20_shared; an all-invalid node twenty produces the text []
     * here.
     */
    private void sauve_sujet_20(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_20_shared", json);
        editor.apply();
    }

    /**
     * Stores subject twenty-one under sujet_21_shared, in the same preferences file as every other
     * key.
     */
    private void sauve_sujet_21(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_21_shared", json);
        editor.apply();
    }

    /**
     * Stores subject twenty-two under sujet_22_shared; the write to disk happens after this method
     * returns, as apply does not wait.
     */
    private void sauve_sujet_22(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_22_shared", json);
        editor.apply();
    }

    /**
     * Stores subject twenty-three under sujet_23_shared; skipped entirely when node twenty-three
     * has no children.
     */
    private void sauve_sujet_23(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_23_shared", json);
        editor.apply();
    }

    /**
     * Stores subject twenty-four under sujet_24_shared; the JSON is produced before apply, so
     * later clearing of the list does not alter it.
     */
    private void sauve_sujet_24(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_24_shared", json);
        editor.apply();
    }

    /**
     * Stores subject twenty-five under sujet_25_shared, carrying the seven literal "0" fields of
     * each entry.
     */
    private void sauve_sujet_25(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_25_shared", json);
        editor.apply();
    }

    /**
     * Stores subject twenty-six under sujet_26_shared; the whole array is rebuilt as text on each
     * call.
     */
    private void sauve_sujet_26(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_26_shared", json);
        editor.apply();
    }

    /**
     * Stores subject twenty-seven under sujet_27_shared; only appel_sujet_27 calls it.
     */
    private void sauve_sujet_27(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_27_shared", json);
        editor.apply();
    }

    /**
     * Stores subject twenty-eight under sujet_28_shared; the order of objects in the array follows
     * the order entries were added.
     */
    private void sauve_sujet_28(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_28_shared", json);
        editor.apply();
    }

    /**
     * Stores subject twenty-nine under sujet_29_shared, replacing any earlier string for that key.
     */
    private void sauve_sujet_29(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_29_shared", json);
        editor.apply();
    }

    /**
     * Stores subject thirty under sujet_30_shared, the last of the thirty content keys written by
     * this screen.
     */
    private void sauve_sujet_30(List<coch_exo_list> ene_cochage_exo_lists) {
        Gson gson = new Gson();
        String json = gson.toJson(ene_cochage_exo_lists);
        editor.putString("sujet_30_shared", json);
        editor.apply();
    }

}
