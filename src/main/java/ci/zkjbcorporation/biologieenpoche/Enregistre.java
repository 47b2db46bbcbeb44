/*
 * Registers a student in a Firebase Realtime Database and copies quiz content into the app's
 * private SharedPreferences file named application, then moves on to Principale3. At creation the
 * screen reads the stored identity, asks Play for an immediate update, and attaches thirty live
 * listeners, one per subject node under CONTENU_DES_SUJETS, each of which filters its entries,
 * serialises them with Gson and stores them under its own key. Pressing the register button checks
 * connectivity and then the pseudonym field, merges a twelve-key profile into the student's node,
 * reads LISTE_DES_SUJETS once, stores the valid subjects, marks the user registered and starts
 * Principale3. The preferences editor, the root reference and the list fields are shared by all
 * these callbacks, which the database client delivers on the main thread. A help label and a
 * bottom sheet open a WhatsApp chat, and onDestroy detaches every subject listener.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every value the screen works from is read back from the preferences file in onCreate rather than
 * from the saved-instance Bundle, so a recreated instance starts again from the stored identifier
 * and pseudonym.
 */
public class Enregistre extends AppCompatActivity {
    /**
     * Spinner shown by signIn and kept up through the profile write and the subject list read;
     * hideProgressBar takes it down in each failure callback and in appel_sujets just before
     * navigation.
     */
    ProgressDialog progressDialog;
    /**
     * Pseudonym field; validateForm copies its text into identifiant_pseudo, which signIn sends as
     * b_pseudo and appel_sujets stores back under the same preference key.
     */
    EditText edit_nompr;
    /**
     * btn_enreg_val starts registration, b_aide_e opens WhatsApp directly, and
     * instruction_sheet_11 receives the offline message just before its sheet expands.
     */
    TextView b_aide_e, btn_enreg_val, identifiant_p3, instruction_sheet_11;
    /**
     * The initial values equal the defaults given to getString in onCreate, so they only hold
     * until onCreate reads the preferences. identifiant_user is used as the student's node key,
     * and identifiant_pseudo is replaced by the typed text on every validateForm call.
     */
    String identifiant_user = "", premuim_user = "0", nom_prenomx = "", inscription_user = "0", identifiant_pseudo = "---", identifiant_photo = "vide";
    SharedPreferences sharedPref;
    /**
     * One editor serves the whole activity. Each put in this class is followed by its own apply,
     * which commits what was put through the editor since the previous apply, so every save and
     * every registration flag goes out as its own commit.
     */
    SharedPreferences.Editor editor;
    FirebaseDatabase database;
    /**
     * RootRef points at the database root; every path in this screen is built from it, with
     * matiere in the first segment and in each subject node name.
     */
    DatabaseReference RootRef, myRef, myRef_v;
    /**
     * Only the two bottom_sheet_1 buttons are wired, in onCreate: one opens WhatsApp and the other
     * hides sheet 1 again.
     */
    AppCompatButton bottom_sheet_1_whatsapp, bottom_sheet_1_fermer, bottom_sheet_11_fermer, bottom_sheet_11_whatsapp;
    TextView titre_option_sheet1;
    /**
     * Both behaviors are set to STATE_HIDDEN in onCreate; sheet 11 is expanded only when
     * enregistrer finds no mobile or Wi-Fi connection.
     */
    private BottomSheetBehavior mBottomSheetBehavior1, mBottomSheetBehavior11;
    /**
     * Passed as the request code when the immediate Play update flow is started from
     * mise_a_jour_playstore.
     */
    private final int UPDATE_REQUEST_CODE = 1612;
    /**
     * Subjects from LISTE_DES_SUJETS that passed the h_valide filter and the duplicate check, in
     * snapshot order; this list is what sauve_list_sujet stores as list_sujet_shared.
     */
    private List<item_coch_list> listSujet = new ArrayList<>();
    /**
     * coch_exo_listsN belongs to appel_sujet_N alone: its listener clears and refills the same
     * list object on every delivery and hands it to sauve_sujet_N, which stores it as
     * sujet_N_shared. The thirty lists are created here once and never reallocated.
     */
    private List<coch_exo_list> coch_exo_lists1 = new ArrayList<>(), coch_exo_lists2 = new ArrayList<>(), coch_exo_lists3 = new ArrayList<>(), coch_exo_lists4 = new ArrayList<>(), coch_exo_lists5 = new ArrayList<>(), coch_exo_lists6 = new ArrayList<>(), coch_exo_lists7 = new ArrayList<>(), coch_exo_lists8 = new ArrayList<>(), coch_exo_lists9 = new ArrayList<>(), coch_exo_lists10 = new ArrayList<>(), coch_exo_lists11 = new ArrayList<>(), coch_exo_lists12 = new ArrayList<>(), coch_exo_lists13 = new ArrayList<>(), coch_exo_lists14 = new ArrayList<>(), coch_exo_lists15 = new ArrayList<>(), coch_exo_lists16 = new ArrayList<>(), coch_exo_lists17 = new ArrayList<>(), coch_exo_lists18 = new ArrayList<>(), coch_exo_lists19 = new ArrayList<>(), coch_exo_lists20 = new ArrayList<>(), coch_exo_lists21 = new ArrayList<>(), coch_exo_lists22 = new ArrayList<>(), coch_exo_lists23 = new ArrayList<>(), coch_exo_lists24 = new ArrayList<>(), coch_exo_lists25 = new ArrayList<>(), coch_exo_lists26 = new ArrayList<>(), coch_exo_lists27 = new ArrayList<>(), coch_exo_lists28 = new ArrayList<>(), coch_exo_lists29 = new ArrayList<>(), coch_exo_lists30 = new ArrayList<>();
    /**
     * The listeners of appel_sujet_1 to appel_sujet_30, by location, removed in onDestroy.
     */
    private final Map<DatabaseReference, ValueEventListener> ecouteurs_sujets = new HashMap<>();
    /**
     * matiere fills two places in each path: the root child, Cochage_ followed by matiere, and
     * each subject node name, matiere followed by _sujet_ and a number. Changing it moves every
     * read and write of this screen to another tree.
     */
    String matiere = "biologie";
    /**
     * Inserted into the prefilled WhatsApp message between asterisks, after the greeting text.
     */
    String nom_app = "Biologie en poche";
    String nom_app_m = "BIOLOGIE EN POCHE";
    String lien_app = "ci.zkjbcorporation.biologieenpoche";
    /**
     * Phone number placed in the WhatsApp send URL that acceder_1_whatsappin builds for both
     * WhatsApp packages.
     */
    String contact_app = "+2250000000000";


    /**
     * The steps run in a needed order: setContentView comes before every findViewById and
     * BottomSheetBehavior.from, and the preferences editor is created before the thirty listeners
     * at the end, whose callbacks write through it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enregistre);
        // Returns at once; the update lookup completes later on its own task while onCreate
        // carries on with the layout and listeners.
        mise_a_jour_playstore();
        // setStatusBarColor is available from API 21, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blanc));
            // Passing false takes the branch that sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the
            // status icons are drawn dark over the white bar set just above.
            changeStatusBarContrastStyle(this.getWindow(), false);
        }
        database = FirebaseDatabase.getInstance();
        RootRef = FirebaseDatabase.getInstance().getReference();
        // Every key this screen reads or writes lives in this private file named application,
        // which any other screen opening the same name in this app shares.
        sharedPref = getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        //preparation connexion au cloud
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Connection au Serveur");
        progressDialog.setMessage("Merci de patienter...");
        // Taps outside the dialog do not close it; the code closes it through hideProgressBar.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgress(0);
        // These five reads restore the identity kept by earlier runs; each default applies when
        // the key has never been written, so a first run starts with a pseudonym of three dashes
        // and a premium flag of 0.
        identifiant_pseudo = sharedPref.getString("b_pseudo", "---");
        identifiant_photo = sharedPref.getString("d_photo", "vide");
        // identifiant_user is not written anywhere in this screen, so it has to be in the file
        // already for signIn to write under the intended student key.
        identifiant_user = sharedPref.getString("identifiant_user", "");
        premuim_user = sharedPref.getString("premuim_user", "0");
        inscription_user = sharedPref.getString("inscription_user", "0");
        //declartation
        edit_nompr = findViewById(R.id.edit_nomprxxxx);
        btn_enreg_val = findViewById(R.id.btn_enreg_val);
        b_aide_e = findViewById(R.id.b_aide_e);
        // Each tap runs the connectivity check, then the form check, then the database write,
        // through enregistrer.
        btn_enreg_val.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enregistrer();
            }
        });
        // The help label goes straight to WhatsApp rather than expanding sheet 1 first.
        b_aide_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceder_1_whatsappin();
            }
        });

        // Both sheets are driven only through setState on their behaviors; they begin hidden so
        // nothing covers the form when the screen opens.
        mBottomSheetBehavior1 = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_1));
        bottom_sheet_1_whatsapp = findViewById(R.id.bottom_sheet_1_whatsapp);
        bottom_sheet_1_fermer = findViewById(R.id.bottom_sheet_1_fermer);
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottom_sheet_1_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceder_1_whatsappin();
            }
        });
        // The close button of sheet 1 collapses it to hidden through Bottom_sheet_1_hidden.
        bottom_sheet_1_fermer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bottom_sheet_1_hidden();
            }
        });
        mBottomSheetBehavior11 = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_11));
        instruction_sheet_11 = findViewById(R.id.instruction_sheet_11);
        mBottomSheetBehavior11.setState(BottomSheetBehavior.STATE_HIDDEN);
        // These thirty listeners are attached at creation, before and apart from registration.
        // Each writes its own sujet_N_shared preference whenever its node delivers data, and each
        // stays attached until onDestroy removes it.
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
    }

    /**
     * Queries Play for this app's update status and, when an immediate update applies, hands the
     * screen over to the full-screen update flow. Only a successful lookup is handled: if
     * getAppUpdateInfo fails, no listener here runs and the screen stays as it is.
     */
    public void mise_a_jour_playstore() {
        // Creates instance of the manager.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        // Starts an immediate update when a newer version is available and allowed.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Both conditions must hold. Example: an update that is available but allowed only as
            // flexible fails the second test, so no flow starts and registration proceeds
            // normally.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // This activity hosts the flow, and UPDATE_REQUEST_CODE identifies its result.
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    // If the update intent cannot be sent, the error is printed and logged with
                    // the MISE A JOUR GOOGLE prefix and registration carries on normally.
                    e.printStackTrace();
                    Log.d("TAG", "MISE A JOUR GOOGLE " + e.getMessage());
                }
            }
        });
    }

    /**
     * Called from the close button of sheet 1; hidden is also the state set in onCreate.
     */
    public void Bottom_sheet_1_hidden() {
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Sets the message each time before expanding, so the sheet shows the offline text whenever
     * enregistrer calls it.
     */
    public void Bottom_sheet_11_expanded() {
        instruction_sheet_11.setText("Votre enrégistrement se fait avec la connexion internet la connexion à internet");
        mBottomSheetBehavior11.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void Bottom_sheet_1_expand() {
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void besoin_aide() {
        Bottom_sheet_1_expand();
    }

    /**
     * Connectivity is tested before the form, so an offline user with an empty field sees the
     * offline sheet and no field error; only when both checks pass does signIn run.
     */
    private void enregistrer() {
        if (internetx()) {
            if (validateForm()) {
                signIn();
            }
        } else {
            Bottom_sheet_11_expanded();
        }
    }

    /**
     * Looks only at the mobile and Wi-Fi network types, through NetworkInfo; a connection of any
     * other type counts as offline here.
     */
    private boolean internetx() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a type the device does not support, which the null
        // checks below treat as not connected for that type.
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True when either network is in the CONNECTED state. Example: Wi-Fi CONNECTED with mobile
        // null gives true; Wi-Fi CONNECTING with mobile DISCONNECTED gives false.
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Shows the dialog, then merges a fixed twelve-key profile into the student's node. Success
     * moves on to appel_list_sujet with the dialog still shown; failure shows a toast and closes
     * the dialog, leaving the user on this screen to try again.
     */
    private void signIn() {
        showProgressBar();
        Map<String, Object> presencex = new HashMap<>();
        // Only these first two entries come from this screen's state: the stored identifier and
        // the pseudonym just validated.
        presencex.put("a_identifiant_user", "" + identifiant_user);
        presencex.put("b_pseudo", "" + identifiant_pseudo);
        // The remaining ten values are constants, so every registration, a repeated one included,
        // sets them back to the same text, for example e_premium to 0 and l_valide to 0.
        presencex.put("c_contact", "---");
        presencex.put("d_photo", "vide");
        presencex.put("e_premium", "0");
        presencex.put("f_pseudo", "vide");
        presencex.put("g_photo", "vide");
        presencex.put("h_code_ufr", "0");
        presencex.put("i_code_td", "0");
        presencex.put("j_code_grp", "0");
        presencex.put("k_code_grp_e", "0");
        presencex.put("l_valide", "0");
        // updateChildren merges: it replaces only the twelve keys above, under Cochage_biologie,
        // the fixed child after it, ETUDIANTS and the student key, and keeps any other children
        // that node already had.
        RootRef.child("Cochage_" + matiere).child("2022_2023").child("ETUDIANTS").child("" + identifiant_user).updateChildren(presencex).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // The write succeeded; the dialog stays up while the subject list is read.
                if (task.isSuccessful()) {
                    appel_list_sujet();
                } else {
                    // For a failed write this branch and the failure listener below both run, so
                    // two toasts can appear and hideProgressBar is called from both.
                    Toast.makeText(Enregistre.this, "Echec", Toast.LENGTH_LONG).show();
                    hideProgressBar();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Any failure of the write task reaches this listener as well as the else branch
                // above.
                Toast.makeText(Enregistre.this, "Problème de réseaux", Toast.LENGTH_LONG).show();
                hideProgressBar();
            }
        });
    }

    /**
     * Reads the subject catalogue, keeps the entries whose h_valide is 1 with no repeated a_id,
     * and passes them to sauve_list_sujet, which ends in the move to Principale3. When the node
     * has no children, neither saving nor navigation happens and the dialog opened by signIn stays
     * up.
     */
    private void appel_list_sujet() {
        // Fresh for each call; it records the a_id values already accepted so a repeated id is
        // kept once.
        List<String> identif = new ArrayList<>();
        // Read once: a later change under LISTE_DES_SUJETS does not rerun this callback, so
        // Principale3 is started once.
        RootRef.child("Cochage_" + matiere).child("LISTE_DES_SUJETS").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // listSujet is a field, emptied so that a second read does not append its
                    // entries after those already held.
                    listSujet.clear();

                    // Children arrive in the snapshot's key order, which is the order listSujet
                    // keeps and the JSON array repeats.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // getValue().toString() turns whatever type the node holds into text, so a
                        // numeric a_id 7 and a string "7" both become "7" and count as the same
                        // id.
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String titre = snapshot.child("b_titre").getValue().toString();
                        String type = snapshot.child("c_type").getValue().toString();
                        String session = snapshot.child("d_session").getValue().toString();
                        String version = snapshot.child("e_version").getValue().toString();
                        String duree = snapshot.child("f_duree").getValue().toString();
                        String dispo = snapshot.child("g_dispo").getValue().toString();
                        String valide = snapshot.child("h_valide").getValue().toString();
                        // i_duree_s and j_color are read as text and parsed as base-10 ints, so
                        // each must hold a whole number that fits in an int; a stored 90, for
                        // instance, becomes the int 90.
                        int duree_s = Integer.parseInt(snapshot.child("i_duree_s").getValue().toString());
                        int color = Integer.parseInt(snapshot.child("j_color").getValue().toString());
                        // An id is recorded only when its entry is kept. Example: children with
                        // a_id 7, 7, 9 and h_valide 0, 1, 1 keep the second 7 and then the 9.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            listSujet.add(new item_coch_list(id_live, titre, type, session, version, duree, dispo, valide, duree_s, color));
                            identif.add(id_live);
                        }
                    }
                    // The save, and with it the move to Principale3, runs whenever the node is
                    // non-empty, even when no entry passed the filter. In that case Gson stores an
                    // empty array, "[]".
                    sauve_list_sujet(listSujet);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read shows a toast and takes down the dialog shown by signIn, so the
                // user can register again. No navigation follows.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
                hideProgressBar();
            }
        });
    }

    /**
     * Stores the subject list as a JSON array under list_sujet_shared and continues the
     * registration in appel_sujets; the parameter shadows the field but is the same list object.
     */
    private void sauve_list_sujet(List<item_coch_list> listSujet) {
        Gson gson = new Gson();
        // Gson writes one JSON object per item_coch_list, keyed by the field names that class
        // declares, in list order.
        String gsonItem = gson.toJson(listSujet);
        editor.putString("list_sujet_shared", gsonItem);
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so the next steps go on without waiting for the disk.
        editor.apply();
        appel_sujets();
    }

    /**
     * Marks the user registered, stores the pseudonym, takes down the dialog and leaves for
     * Principale3; it runs only after list_sujet_shared has been put.
     */
    private void appel_sujets() {
        // inscription_user becomes 1 only here, after both the profile write and the subject list
        // read have succeeded.
        editor.putString("inscription_user", "1");
        editor.apply();
        // b_pseudo now holds the text accepted by validateForm, the same value signIn sent to the
        // database.
        editor.putString("b_pseudo", "" + identifiant_pseudo);
        editor.apply();
        // Closing the dialog before acceder_principale3 finishes this activity keeps the dialog
        // from outliving the window that owns it.
        hideProgressBar();
        acceder_principale3();
    }

    /**
     * Attaches the listener at the subject's location and keeps both for onDestroy.
     */
    private void ecouter(DatabaseReference sujet, ValueEventListener ecouteur) {
        // addValueEventListener returns the listener it was given, so the map pairs each location
        // with the exact object onDestroy must pass to removeEventListener. The thirty subject
        // paths are distinct, so each call adds one entry.
        ecouteurs_sujets.put(sujet, sujet.addValueEventListener(ecouteur));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops any further writes to the sujet keys from this screen. Because
        // acceder_principale3 calls finish, this runs soon after registration, and a subject not
        // delivered by then is not saved by this screen.
        for (Map.Entry<DatabaseReference, ValueEventListener> ecouteur : ecouteurs_sujets.entrySet()) {
            ecouteur.getKey().removeEventListener(ecouteur.getValue());
        }
    }

    /**
     * Starts Principale3 and finishes this screen, so Back from Principale3 does not return to
     * registration.
     */
    private void acceder_principale3() {
        Intent go = new Intent(this, Principale3.class);
        startActivity(go);
        finish();
    }

    /**
     * Adds or clears only the light-status-bar bit and keeps the rest of the current flags.
     * Example: with current flags 0 and lightContrast false, the result is 0 OR
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, that is 8192; with true that bit is masked off again.
     */
    public static void changeStatusBarContrastStyle(Window window, Boolean lightContrast) {
        View decorView = window.getDecorView();
        int currentFlags = decorView.getSystemUiVisibility();
        if (lightContrast) {
            decorView.setSystemUiVisibility(currentFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(currentFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Copies the field text into nom_prenomx and identifiant_pseudo before testing it, so those
     * fields change even when the check fails. Only an empty text fails: TextUtils.isEmpty is true
     * for length 0, so a single space passes and becomes the pseudonym.
     */
    private boolean validateForm() {
        boolean valid = true;
        String pseudo = edit_nompr.getText().toString();
        nom_prenomx = pseudo;
        identifiant_pseudo = pseudo;
        if (TextUtils.isEmpty(pseudo)) {
            // Shows the error on the field and moves focus to it so the user can type at once.
            edit_nompr.setError("Champ vide");
            edit_nompr.requestFocus();
            valid = false;
        } else {
            // Clears an error left on the field by an earlier failed attempt.
            edit_nompr.setError(null);
        }
        return valid;
    }

    /**
     * Called on every path that ends an attempt: both write-failure callbacks, a cancelled list
     * read, and appel_sujets before navigation.
     */
    private void hideProgressBar() {
        progressDialog.dismiss();
    }

    private void showProgressBar() {
        progressDialog.show();
    }

    /**
     * Opens a WhatsApp chat prefilled with a message naming nom_app. The standard app is tried
     * before the business app; both get the same send URL and differ only in the package set on
     * the intent. With neither installed, only a toast appears.
     */
    public void acceder_1_whatsappin() {
        boolean isWhatsappInstall = whatsappInstalledOrNot("com.whatsapp");
        boolean isWhatsappBInstall = whatsappInstalledOrNot("com.whatsapp.w4b");
        if (isWhatsappInstall) {
            String url = "https://api.whatsapp.com/send?phone=" + contact_app + "&text=" + "Salut... Je suis intéressé(e) par l'application *" + nom_app + "*. Puis-je avoir plus d'informations?  Merci";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // setPackage makes this WhatsApp package, and no browser or chooser, handle the link.
            i.setPackage("com.whatsapp");
            startActivity(i);
        } else if (isWhatsappBInstall) {
            String url = "https://api.whatsapp.com/send?phone=" + contact_app + "&text=" + "Salut... Je suis intéressé(e) par l'application *" + nom_app + "*. Puis-je avoir plus d'informations?  Merci";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.setPackage("com.whatsapp.w4b");
            startActivity(i);
        } else {
            // Reached only when both package lookups failed.
            Toast.makeText(getApplicationContext(), "Installez Whatsapp B", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports whether a package is installed by asking the PackageManager for its info: a
     * NameNotFoundException means the lookup found nothing, and the method returns false.
     */
    public boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            // Only the lookup's success matters; the returned PackageInfo is discarded.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Attaches the live listener for subject 1. Each delivery with at least one child rebuilds
     * coch_exo_lists1 from the children whose p_valide is 1, skipping repeated a_id values, and
     * stores the result as sujet_1_shared. A delivery with no children leaves both the list and
     * the stored JSON as they were.
     */
    private void appel_sujet_1() {
        // Captured by the listener, this list lives as long as the listener does; it is cleared at
        // the start of each delivery, since otherwise the ids of the previous run would reject
        // every entry of the next.
        List<String> identif = new ArrayList<>();
        // Subject 1 reads Cochage_biologie/CONTENU_DES_SUJETS/biologie_sujet_10000001. The
        // listener stays attached until the screen is destroyed and reruns on every change; each
        // run empties coch_exo_lists1 first.
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000001"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists1.clear();
                    // Children come in the snapshot's key order; with keys q1, q10 and q2 the
                    // entries are kept in the order q1, q10, q2.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        // Seventeen values are read per child by fixed keys: a_id, the question,
                        // twelve choice keys from c to n, o_note, o_img and p_valide; each child
                        // is expected to carry all of them.
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Example: a_id 4, 4 and 5 all with p_valide 1 give two entries, the first
                        // 4 and the 5; a p_valide of 0, or a boolean true, is dropped since only
                        // the exact text 1 passes.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            // The constructor receives the twelve choice values in pairs, each _s
                            // key followed by its _v key, then the note; six "0" strings sit
                            // between the note and the image, and one more between the image and
                            // valide.
                            coch_exo_lists1.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    // Saving happens inside the data branch only, so sujet_1_shared is rewritten
                    // on each non-empty delivery and never cleared here.
                    sauve_sujet_1(coch_exo_lists1);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled listener shows a toast only; coch_exo_lists1 and sujet_1_shared keep
                // what they last held, and no dialog is involved because these listeners run apart
                // from registration.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Serialises the whole list as a JSON array and puts it under sujet_1_shared; the argument is
     * the field coch_exo_lists1 itself.
     */
    private void sauve_sujet_1(List<coch_exo_list> coch_exo_lists1) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists1);
        editor.putString("sujet_1_shared", gsonItem);
        editor.apply();
    }

    /**
     * Same steps as subject 1, for the node
     * Cochage_biologie/CONTENU_DES_SUJETS/biologie_sujet_10000002 and the preference key
     * sujet_2_shared.
     */
    private void appel_sujet_2() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000002"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A snapshot of a missing or emptied node has zero children, so the previous list
                // and the stored sujet_2_shared survive a deletion on the server.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists2.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists2.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            // The id is recorded only after its entry is added, so an invalid
                            // first copy of an id does not block a valid later copy.
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_2(coch_exo_lists2);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_2(List<coch_exo_list> coch_exo_lists2) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists2);
        editor.putString("sujet_2_shared", gsonItem);
        // apply commits to memory at once and to disk in the background; readers of the same
        // preferences in this process see the new JSON immediately.
        editor.apply();
    }

    /**
     * Listener for subject 3 at biologie_sujet_10000003 under CONTENU_DES_SUJETS, saving to
     * sujet_3_shared on every non-empty delivery.
     */
    private void appel_sujet_3() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000003"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // The field list is cleared in place rather than replaced, so it is the same
                    // object that sauve_sujet_3 serialises at the end of this run.
                    coch_exo_lists3.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // Values are turned into text with toString, so a numeric a_id 12 and a
                        // string "12" are the same id for the duplicate check.
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists3.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_3(coch_exo_lists3);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_3(List<coch_exo_list> coch_exo_lists3) {
        Gson gson = new Gson();
        // With no entry passing the filter the list is empty and Gson writes [], which replaces
        // the earlier JSON under sujet_3_shared.
        String gsonItem = gson.toJson(coch_exo_lists3);
        editor.putString("sujet_3_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 4 reads biologie_sujet_10000004 and writes sujet_4_shared; registration neither
     * waits for nor checks this save.
     */
    private void appel_sujet_4() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000004"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists4.clear();
                    // Each child becomes at most one entry; the loop visits them in key order and
                    // the list keeps that order.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        // p_valide is compared as text: a stored number 1 becomes "1" and passes,
                        // while "01" or "1 " do not.
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists4.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_4(coch_exo_lists4);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Only a toast marks the failure; coch_exo_lists4 keeps its last content and no
                // retry follows.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_4(List<coch_exo_list> coch_exo_lists4) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists4);
        editor.putString("sujet_4_shared", gsonItem);
        editor.apply();
    }

    /**
     * Listener for subject 5 at biologie_sujet_10000005; its results go to coch_exo_lists5 and the
     * preference sujet_5_shared.
     */
    private void appel_sujet_5() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000005"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists5.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            // Seven entry arguments are constants rather than snapshot values: the
                            // six "0" strings after note_justify and the one after image.
                            coch_exo_lists5.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    // Called once per delivery, after the whole loop, so the stored JSON never
                    // holds a half-built list.
                    sauve_sujet_5(coch_exo_lists5);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_5(List<coch_exo_list> coch_exo_lists5) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists5);
        editor.putString("sujet_5_shared", gsonItem);
        // Each put in these save methods is followed by its own apply, so each subject save is
        // committed on its own.
        editor.apply();
    }

    /**
     * Subject 6 follows the same steps for the node biologie_sujet_10000006 and the key
     * sujet_6_shared.
     */
    private void appel_sujet_6() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000006"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The rebuild below happens only for a non-empty node; an empty node is not
                // written as [] but simply skipped.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists6.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Example: children with a_id 1, 2, 2 and p_valide 1, 1, 1 keep 1 and the
                        // first 2; the second 2 is skipped.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists6.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_6(coch_exo_lists6);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_6(List<coch_exo_list> coch_exo_lists6) {
        Gson gson = new Gson();
        // The JSON array holds one object per coch_exo_list, keyed by that class's field names.
        String gsonItem = gson.toJson(coch_exo_lists6);
        editor.putString("sujet_6_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 7 follows the same steps at biologie_sujet_10000007 and saves under sujet_7_shared.
     */
    private void appel_sujet_7() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000007"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // Emptied first so a rerun does not append the new entries after those of the
                    // previous delivery.
                    coch_exo_lists7.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // a_id is used twice: as the key of the duplicate check and as the entry's
                        // first constructor argument.
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists7.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_7(coch_exo_lists7);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The toast is the only effect of a cancel on this node.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_7(List<coch_exo_list> coch_exo_lists7) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists7);
        editor.putString("sujet_7_shared", gsonItem);
        editor.apply();
    }

    /**
     * Listener for subject 8 on biologie_sujet_10000008, feeding coch_exo_lists8 and
     * sujet_8_shared.
     */
    private void appel_sujet_8() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000008"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Zero children skips the whole rebuild, the clears included, so a node emptied on
                // the server leaves the list as it was.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists8.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            // image comes from o_img and is placed after the six "0" strings, with
                            // one more "0" before valide.
                            coch_exo_lists8.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_8(coch_exo_lists8);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_8(List<coch_exo_list> coch_exo_lists8) {
        Gson gson = new Gson();
        // Gson serialises the list as it stands at this moment; a later delivery serialises it
        // again from scratch.
        String gsonItem = gson.toJson(coch_exo_lists8);
        editor.putString("sujet_8_shared", gsonItem);
        editor.apply();
    }

    /**
     * The node name is matiere, then _sujet_1000000, then the subject number written out, so
     * subject 9 gives biologie_sujet_10000009 and subject 10 gives biologie_sujet_100000010; the
     * key here is sujet_9_shared.
     */
    private void appel_sujet_9() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_10000009"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists9.clear();
                    // Database callbacks run on the main thread, so this loop and sauve_sujet_9
                    // never overlap with another listener's run.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Both tests must pass: an id already accepted in this run is skipped, and
                        // so is any p_valide other than the text 1.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists9.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_9(coch_exo_lists9);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Puts the JSON under sujet_9_shared and applies it; nothing in this screen reads the key
     * back.
     */
    private void sauve_sujet_9(List<coch_exo_list> coch_exo_lists9) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists9);
        editor.putString("sujet_9_shared", gsonItem);
        editor.apply();
    }

    /**
     * Listener for subject 10, saving into sujet_10_shared; its listener becomes one of the thirty
     * entries of ecouteurs_sujets.
     */
    private void appel_sujet_10() {
        List<String> identif = new ArrayList<>();
        // The number 10 is appended whole, so this node is biologie_sujet_100000010, and subjects
        // 10 to 30 all end in 1000000 followed by two digits.
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000010"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // coch_exo_lists10 is touched only by this callback and by sauve_sujet_10, so
                    // clearing it here affects no other subject.
                    coch_exo_lists10.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists10.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_10(coch_exo_lists10);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_10(List<coch_exo_list> coch_exo_lists10) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists10);
        editor.putString("sujet_10_shared", gsonItem);
        // Two-digit subjects use the same key form: sujet_, then the number, then _shared.
        editor.apply();
    }

    /**
     * Subject 11 reads biologie_sujet_100000011 and stores sujet_11_shared.
     */
    private void appel_sujet_11() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000011"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // getChildrenCount counts direct children only, so one child with seventeen fields
                // counts as 1 and is enough to run the rebuild.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists11.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Example: p_valide values 1, 0, 1 on ids 3, 4, 5 keep 3 and 5.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists11.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_11(coch_exo_lists11);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancel on this node leaves the other twenty-nine listeners attached and
                // delivering.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_11(List<coch_exo_list> coch_exo_lists11) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists11);
        editor.putString("sujet_11_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 12: node biologie_sujet_100000012, list coch_exo_lists12, key sujet_12_shared.
     */
    private void appel_sujet_12() {
        List<String> identif = new ArrayList<>();
        // This listener may deliver before or after the user registers; registration does not
        // depend on it.
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000012"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists12.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // Each value is read by its fixed key under the child; o_note feeds
                        // note_justify and o_img feeds image.
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists12.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    // The list passed is the field itself, so the save sees exactly what this run
                    // built.
                    sauve_sujet_12(coch_exo_lists12);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_12(List<coch_exo_list> coch_exo_lists12) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists12);
        editor.putString("sujet_12_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 13 listens on biologie_sujet_100000013 and writes sujet_13_shared.
     */
    private void appel_sujet_13() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000013"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // Without this clear, a rerun would add the node's entries again, so three
                    // valid entries would become six after one server change.
                    coch_exo_lists13.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // identif.contains scans the list, so each child costs one pass over the
                        // ids accepted so far in this run.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists13.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_13(coch_exo_lists13);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_13(List<coch_exo_list> coch_exo_lists13) {
        Gson gson = new Gson();
        // An empty list, as when every child fails the p_valide test, is saved as [].
        String gsonItem = gson.toJson(coch_exo_lists13);
        editor.putString("sujet_13_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 14, node biologie_sujet_100000014, key sujet_14_shared.
     */
    private void appel_sujet_14() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000014"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists14.clear();
                    // getChildren yields the DataSnapshot one level down for each child key; each
                    // becomes one candidate entry.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // The duplicate check is on the a_id text only; two children with
                        // different keys but the same a_id keep only the first valid one.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists14.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_14(coch_exo_lists14);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_14(List<coch_exo_list> coch_exo_lists14) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists14);
        editor.putString("sujet_14_shared", gsonItem);
        // apply returns nothing, so no commit result is checked here.
        editor.apply();
    }

    /**
     * Listener for subject 15 at biologie_sujet_100000015; results go to sujet_15_shared.
     */
    private void appel_sujet_15() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000015"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // This test runs before any clearing, so both lists keep their contents when the
                // node is empty.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists15.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            // Every kept entry carries valide as read, which after the filter is
                            // always the text 1.
                            coch_exo_lists15.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_15(coch_exo_lists15);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_15(List<coch_exo_list> coch_exo_lists15) {
        Gson gson = new Gson();
        // toJson walks the list in order, so the JSON array keeps the snapshot's key order.
        String gsonItem = gson.toJson(coch_exo_lists15);
        editor.putString("sujet_15_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 16: node biologie_sujet_100000016, list coch_exo_lists16, key sujet_16_shared.
     */
    private void appel_sujet_16() {
        List<String> identif = new ArrayList<>();
        // The listener is an anonymous class capturing identif and this activity, so both stay
        // reachable while it is attached.
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000016"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists16.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Example: ids 8, 9, 8 all with p_valide 1 give two entries, 8 then 9.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists16.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_16(coch_exo_lists16);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_16(List<coch_exo_list> coch_exo_lists16) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists16);
        editor.putString("sujet_16_shared", gsonItem);
        // Each subject has its own key, so saving subject 16 leaves the other subjects' JSON
        // untouched.
        editor.apply();
    }

    /**
     * Subject 17 copies biologie_sujet_100000017 into sujet_17_shared.
     */
    private void appel_sujet_17() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000017"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // The clear is what makes each run start from nothing, even though the list
                    // object outlives the callback.
                    coch_exo_lists17.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        // p_valide decides inclusion and is also stored in the entry as its last
                        // argument.
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists17.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_17(coch_exo_lists17);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_17(List<coch_exo_list> coch_exo_lists17) {
        Gson gson = new Gson();
        // A later change to the node produces a new string here, replacing the whole previous JSON
        // rather than patching it.
        String gsonItem = gson.toJson(coch_exo_lists17);
        editor.putString("sujet_17_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 18 listens at biologie_sujet_100000018 and saves to sujet_18_shared.
     */
    private void appel_sujet_18() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000018"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // An empty node triggers neither a save nor a toast; the callback simply returns.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists18.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            // Arguments in order: id, question, the twelve pair values, the note,
                            // six "0", image, one "0", valide, twenty-four in all.
                            coch_exo_lists18.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_18(coch_exo_lists18);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The toast names no subject, so a cancel here looks the same as one on any other
                // node.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_18(List<coch_exo_list> coch_exo_lists18) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists18);
        editor.putString("sujet_18_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 19: biologie_sujet_100000019, stored as sujet_19_shared.
     */
    private void appel_sujet_19() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000019"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists19.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // Example: a child whose a_id is the number 19 gives the text 19 here.
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // The filter drops an entry before its id is recorded, so later children
                        // with that id are still considered.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists19.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_19(coch_exo_lists19);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_19(List<coch_exo_list> coch_exo_lists19) {
        Gson gson = new Gson();
        // A new Gson instance is created on each call and builds a fresh string; none is kept
        // between calls.
        String gsonItem = gson.toJson(coch_exo_lists19);
        editor.putString("sujet_19_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 20 reads biologie_sujet_100000020 and writes sujet_20_shared.
     */
    private void appel_sujet_20() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000020"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A delivery for this node reruns only this callback; the other subjects are
                // rebuilt only by their own listeners.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists20.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Example: five children with distinct ids and p_valide 1, 1, 0, 1, 1 keep
                        // four entries.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists20.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_20(coch_exo_lists20);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_20(List<coch_exo_list> coch_exo_lists20) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists20);
        editor.putString("sujet_20_shared", gsonItem);
        // After apply, getString on sujet_20_shared in this process returns the new JSON right
        // away.
        editor.apply();
    }

    /**
     * Subject 21: node biologie_sujet_100000021, key sujet_21_shared.
     */
    private void appel_sujet_21() {
        List<String> identif = new ArrayList<>();
        // The path is built once, when onCreate calls this method, from RootRef and matiere.
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000021"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists21.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Both conditions are checked per child in snapshot order, so which copy
                        // of a repeated id survives depends on key order.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists21.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_21(coch_exo_lists21);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_21(List<coch_exo_list> coch_exo_lists21) {
        Gson gson = new Gson();
        // Zero valid entries yield [], one yields an array with a single object, and so on.
        String gsonItem = gson.toJson(coch_exo_lists21);
        editor.putString("sujet_21_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 22 copies biologie_sujet_100000022 into sujet_22_shared.
     */
    private void appel_sujet_22() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000022"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // coch_exo_lists22 now holds nothing; the loop below refills it with this
                    // delivery's valid entries only.
                    coch_exo_lists22.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            // The six "0" strings sit at argument positions 16 to 21, counting the
                            // id as 1; image is 22, another "0" is 23 and valide is 24.
                            coch_exo_lists22.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_22(coch_exo_lists22);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_22(List<coch_exo_list> coch_exo_lists22) {
        Gson gson = new Gson();
        // The JSON string is built in memory before anything is put on the editor.
        String gsonItem = gson.toJson(coch_exo_lists22);
        editor.putString("sujet_22_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 23: biologie_sujet_100000023, list coch_exo_lists23, preference sujet_23_shared.
     */
    private void appel_sujet_23() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000023"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A node with one child runs the full rebuild; one with none leaves the last saved
                // result in place.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists23.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Example: ids 2 and 3 with p_valide "1" and "yes" keep only 2.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists23.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_23(coch_exo_lists23);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_23(List<coch_exo_list> coch_exo_lists23) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists23);
        editor.putString("sujet_23_shared", gsonItem);
        // Committed through the activity's single editor, right after the put above.
        editor.apply();
    }

    /**
     * Subject 24 listens at biologie_sujet_100000024 and stores sujet_24_shared.
     */
    private void appel_sujet_24() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000024"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists24.clear();
                    // Each pass reads one child and adds at most one entry, so the list never
                    // holds more entries than the node has children.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // identif and the list grow together: an id joins identif exactly when its
                        // entry joins the list.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists24.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_24(coch_exo_lists24);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_24(List<coch_exo_list> coch_exo_lists24) {
        Gson gson = new Gson();
        // The stored text is the list as this run built it; no earlier version is merged in.
        String gsonItem = gson.toJson(coch_exo_lists24);
        editor.putString("sujet_24_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 25: node biologie_sujet_100000025, key sujet_25_shared.
     */
    private void appel_sujet_25() {
        List<String> identif = new ArrayList<>();
        // The reference is rebuilt from RootRef here; matiere supplies both Cochage_biologie and
        // the biologie prefix of the node name.
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000025"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists25.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Example: a node whose three children all have p_valide 0 yields an empty
                        // list, which is still saved.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists25.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_25(coch_exo_lists25);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_25(List<coch_exo_list> coch_exo_lists25) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists25);
        editor.putString("sujet_25_shared", gsonItem);
        // Written under its own key; list_sujet_shared and the other subjects' keys stay as they
        // are.
        editor.apply();
    }

    /**
     * Subject 26 copies biologie_sujet_100000026 into sujet_26_shared.
     */
    private void appel_sujet_26() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000026"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    // Clearing here rather than in sauve_sujet_26 keeps the list holding the last
                    // complete result between runs.
                    coch_exo_lists26.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Example: ids a, b, a with p_valide 0, 1, 1 keep b, then the second a.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists26.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_26(coch_exo_lists26);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores subject 26's JSON; the parameter is the same list object as the field.
     */
    private void sauve_sujet_26(List<coch_exo_list> coch_exo_lists26) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists26);
        editor.putString("sujet_26_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 27, at biologie_sujet_100000027, saved to sujet_27_shared.
     */
    private void appel_sujet_27() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000027"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The first call comes as soon as the client has the node's current data, not only
                // after a later edit.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists27.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            // Only the snapshot values vary between entries; the seven "0"
                            // arguments are the same for all of them.
                            coch_exo_lists27.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_27(coch_exo_lists27);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_27(List<coch_exo_list> coch_exo_lists27) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists27);
        editor.putString("sujet_27_shared", gsonItem);
        // This apply is the only commit a delivery for subject 27 makes.
        editor.apply();
    }

    /**
     * Subject 28: biologie_sujet_100000028, coch_exo_lists28, sujet_28_shared.
     */
    private void appel_sujet_28() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000028"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists28.clear();
                    // Key order decides both the list order and, for a repeated a_id, which copy
                    // is kept.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Example: a single child with p_valide 1 gives a one-entry list and a
                        // one-element JSON array.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists28.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_28(coch_exo_lists28);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancel leaves sujet_28_shared as the last successful run wrote it, or absent
                // if none did.
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_28(List<coch_exo_list> coch_exo_lists28) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists28);
        editor.putString("sujet_28_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 29 listens at biologie_sujet_100000029 and stores sujet_29_shared.
     */
    private void appel_sujet_29() {
        List<String> identif = new ArrayList<>();
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000029"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The id list is cleared only when there are children to read; for an empty node
                // nothing in this branch runs.
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists29.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // Example: ids 10 and 11 with p_valide 1 and 1 both pass, giving two
                        // entries in key order.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists29.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_29(coch_exo_lists29);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_29(List<coch_exo_list> coch_exo_lists29) {
        Gson gson = new Gson();
        // The serialised array replaces whatever sujet_29_shared held before.
        String gsonItem = gson.toJson(coch_exo_lists29);
        editor.putString("sujet_29_shared", gsonItem);
        editor.apply();
    }

    /**
     * Subject 30, the last listener onCreate attaches: node biologie_sujet_100000030, key
     * sujet_30_shared.
     */
    private void appel_sujet_30() {
        List<String> identif = new ArrayList<>();
        // With this call ecouteurs_sujets receives its thirtieth and last entry.
        ecouter(RootRef.child("Cochage_" + matiere).child("CONTENU_DES_SUJETS").child(matiere + "_sujet_100000030"), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() != 0) {
                    if (identif != null) {
                        identif.clear();
                    }
                    coch_exo_lists30.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id_live = snapshot.child("a_id").getValue().toString();
                        String question = snapshot.child("b_question_pos").getValue().toString();
                        String a = snapshot.child("c_tchoix_as").getValue().toString();
                        String ap = snapshot.child("d_tchoix_av").getValue().toString();
                        String b = snapshot.child("e_tchoix_bs").getValue().toString();
                        String bp = snapshot.child("f_tchoix_bv").getValue().toString();
                        String c = snapshot.child("g_tchoix_cs").getValue().toString();
                        String cp = snapshot.child("h_tchoix_cv").getValue().toString();
                        String d = snapshot.child("i_tchoix_ds").getValue().toString();
                        String dp = snapshot.child("j_tchoix_dv").getValue().toString();
                        String e = snapshot.child("k_tchoix_es").getValue().toString();
                        String ep = snapshot.child("l_tchoix_ev").getValue().toString();
                        String f = snapshot.child("m_tchoix_fs").getValue().toString();
                        String fp = snapshot.child("n_tchoix_fv").getValue().toString();
                        String note_justify = snapshot.child("o_note").getValue().toString();
                        String image = snapshot.child("o_img").getValue().toString();
                        String valide = snapshot.child("p_valide").getValue().toString();
                        // As in the other subjects, the first valid copy of each a_id wins and
                        // every p_valide other than the text 1 is dropped.
                        if (!identif.contains(id_live) && valide.equals("1")) {
                            coch_exo_lists30.add(new coch_exo_list(id_live, question, a, ap, b, bp, c, cp, d, dp, e, ep, f, fp, note_justify, "0", "0", "0", "0", "0", "0", image, "0", valide));
                            identif.add(id_live);
                        }
                    }
                    sauve_sujet_30(coch_exo_lists30);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sauve_sujet_30(List<coch_exo_list> coch_exo_lists30) {
        Gson gson = new Gson();
        String gsonItem = gson.toJson(coch_exo_lists30);
        editor.putString("sujet_30_shared", gsonItem);
        // The last of the thirty subject saves; none of the sujet keys is read back by this
        // screen.
        editor.apply();
    }
}
