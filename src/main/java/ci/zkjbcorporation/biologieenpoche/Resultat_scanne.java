/*
 * Shows whether the current user can join the group game whose code was last scanned, and lets
 * them join it, pay for premium, or see the results. onCreate reads the stored code and user data
 * from SharedPreferences, then Mise_QR keeps a live listener on that game's MENU node in Firebase.
 * On each update, diff_datex_encours turns the start time and duration into a state from 0 to 3.
 * verifier_participation then checks the user's participant record, creating one when absent, and
 * picks one screen layout. The results button reads every participant, sorts them and saves them
 * as JSON. It then stores the user's own scores in preferences and opens Resultat_group.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Resultat_scanne extends AppCompatActivity {

    ImageView imageCode;
    TextView v_examen, v_concours, v_version_duree, v_nombre_participant;
    LinearLayout cont_invite_via_lien, cont_centrale;
    TextView text_bas;
    ImageView invite_via_lien;

    TextView btn_commencer_groupe, btn_whatsapp_groupe,btn_resultat_groupe;
    FirebaseDatabase database;
    DatabaseReference RootRef;
    ProgressDialog progressDialog;
    DatabaseReference myRef, myRef_v;
    ValueEventListener ecoute_menu;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    ProgressBar progession_circle_uncontreun, progession_circle_p;
    /**
     * Loaded in onCreate; dernier_code_qr is the game key used in the MENU lookup and in every
     * participant read.
     */
    String identifiant_user = "",premuim_user = "0",dernier_code_qr = "";
    String dernier_code_qr_link = "";

    /**
     * Copies of the game's descriptive fields, filled by Mise_QR before any screen-state method
     * shows them. enregistre_parametre writes them back to preferences under the same names
     * without the trailing x.
     */
    String a_idzx="", b_titrezx="", c_typezx="", d_sessionzx="", e_versionzx="", f_dureezx="", g_dispozx="", h_validezx="";
    /**
     * The game duration in seconds, parsed from i_duree_sz; the duration arithmetic itself works
     * on the raw string.
     */
    int i_duree_szx=0;
    TextView identifiant_p3;
    String identifiant_pseudo = "---",identifiant_photo = "vide";
    /**
     * Reused for each results request; appel_participant clears it before refilling, so repeated
     * taps do not pile up entries.
     */
    private List<ParticipantList> participantLists=new ArrayList<>();
    /**
     * Remaining seconds of the game; 3600 until diff_datex_encours overwrites it. The new
     * participant record and the stored i_duree_sz preference both take it.
     */
    long temps_restant = 3600;

    /**
     * Identifiers from the MENU snapshot, kept so creer_participation can build the participant
     * record.
     */
    String id_coche_botaniquew="",id_initiateurw="",code_scannerw="",encoursw="0";
    /**
     * Joined into the root node name, giving "Cochage_biologie" for every database path used here.
     */
    String matiere = "biologie" ;
    String nom_app = "Biologie en poche";
    String nom_app_m = "BIOLOGIE EN POCHE";
    String lien_app = "ci.zkjbcorporation.biologieenpoche";
    /**
     * Phone number that acceder_10_whatsappin puts into the WhatsApp link.
     */
    String contact_app = "+2250000000000";

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultat_scanne);

        // setStatusBarColor exists only from API 21, hence the version guard.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.blanc));

            changeStatusBarContrastStyle(getWindow(), false); // false: dark status bar icons
        }

        database = FirebaseDatabase.getInstance();

        RootRef= FirebaseDatabase.getInstance().getReference();

        // The defaults apply when a key was never saved. A missing premuim_user reads as "0", so
        // Mise_QR treats that user as non-premium because it only accepts "1".
        sharedPref = getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        identifiant_user = sharedPref.getString("identifiant_user", "");
        premuim_user = sharedPref.getString("premuim_user", "0");
        dernier_code_qr = sharedPref.getString("dernier_code_qr", "");
        identifiant_pseudo = sharedPref.getString("b_pseudo", "---");
        identifiant_photo = sharedPref.getString("d_photo", "vide");

        // Built once and reused by the results flow. Taps outside cannot cancel it, so only
        // hideProgressBar closes it.
        progressDialog = new ProgressDialog(Resultat_scanne.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Resultat en cours");
        progressDialog.setMessage("Merci de patienter...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgress(0);

        imageCode = findViewById(R.id.imageCode);
        v_examen = findViewById(R.id.v_examen);
        v_concours = findViewById(R.id.v_concours);
        v_version_duree = findViewById(R.id.v_version_duree);
        v_nombre_participant = findViewById(R.id.v_nombre_participant);
        cont_invite_via_lien = findViewById(R.id.cont_invite_via_lien);
        invite_via_lien = findViewById(R.id.invite_via_lien);
        btn_commencer_groupe = findViewById(R.id.btn_commencer_groupe);
        btn_whatsapp_groupe = findViewById(R.id.btn_whatsapp_groupe);
        btn_resultat_groupe = findViewById(R.id.btn_resultat_groupe);
        progession_circle_uncontreun = findViewById(R.id.progession_circle_uncontreun);
        progession_circle_p = findViewById(R.id.progession_circle_p);
        cont_centrale = findViewById(R.id.cont_centrale);
        text_bas = findViewById(R.id.text_bas);

        // The loading state must be set before the lookup starts; the database callbacks later
        // reveal only the parts that fit the game's state.
        v_initialisation();
        getLinkDynamicFromFirebase();

        // Shown only by premuim_user_no, for contacting the seller about premium access.
        btn_whatsapp_groupe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceder_10_whatsappin();
            }
        });

        // Shown only by participer_a_la_partie_encours, when the game is running and the user has
        // not finished it.
        btn_commencer_groupe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Acceder_sujet_group();
            }
        });

        // Shown only by terminer_pour_moi_tout_resultat, after the game is over.
        btn_resultat_groupe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Acceder_resultat_group();
            }
        });



    }

    /**
     * The dialog stays up through three chained database reads. Each callback branch of
     * appel_participant and Appel_info_participation closes it.
     */
    private void Acceder_resultat_group() {
        showProgressBar();
        appel_participant();

    }

    private void hideProgressBar() {
        progressDialog.dismiss();
    }

    private void showProgressBar() {
        progressDialog.show();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application context
     * rather than the activity. Clearing dernier_code_qr means the stored game is not looked up
     * again once the user has moved on to play.
     */
    public void Acceder_sujet_group() {
        Intent intent = new Intent(getApplicationContext(), Sujet_group.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        //Vider le stock
        editor.putString("dernier_code_qr", "" );
        editor.apply();

        finish();
    }

    /**
     * Each key gets its own apply; all of them go through the one editor made in onCreate.
     * i_duree_sz receives the remaining time, not the full duration. For example, a 3600-second
     * game that started 600 seconds ago stores 3000.
     */
    private void enregistre_parametre() {

        editor.putString( "a_idz", ""+a_idzx);
        editor.apply();

        editor.putString( "b_titrez", ""+b_titrezx);
        editor.apply();

        editor.putString( "c_typez", ""+c_typezx );
        editor.apply();

        editor.putString( "d_sessionz", ""+d_sessionzx );
        editor.apply();

        editor.putString( "e_versionz", ""+e_versionzx );
        editor.apply();

        editor.putString( "f_dureez", ""+f_dureezx );
        editor.apply();

        editor.putString( "g_dispoz", ""+g_dispozx );
        editor.apply();

        editor.putString( "h_validez", ""+h_validezx );
        editor.apply();

        editor.putInt( "i_duree_sz", (int )temps_restant );
        editor.apply();
    }

    /**
     * Tries regular WhatsApp first, then WhatsApp Business, and otherwise only shows a toast. The
     * message carries identifiant_user so the contact can identify this install.
     */
    public  void acceder_10_whatsappin() {
        boolean isWhatsappInstall = whatsappInstalledOrNot("com.whatsapp");
        boolean isWhatsappBInstall = whatsappInstalledOrNot("com.whatsapp.w4b");


        String whatsapp_numero = "" + contact_app;
        String message = "Salut... Je suis intéressé(e) par l\'application *" + nom_app + "*. Comment payer les 1000 FCFA pour passer à la version Premium ?. L\'identifiant de mon application est *ID:" + identifiant_user + "* .  Merci";


        if (isWhatsappInstall) {

            // setPackage makes the api.whatsapp.com link open inside the detected app instead of a
            // browser chooser.
            Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + whatsapp_numero + "&text=" + message );

            Intent sendIntent = new Intent(Intent.ACTION_VIEW);

            sendIntent.setData(uri);
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);

        } else if (isWhatsappBInstall) {

            Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + whatsapp_numero + "&text=" + message );
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(uri);
            sendIntent.setPackage("com.whatsapp.w4b");

            startActivity(sendIntent);
        } else {
            Toast.makeText(getApplicationContext(), "Installez Whatsapp B", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, so reaching
     * the next line means it is present.
     */
    public  boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Starting state: only the top loading circle is visible until the MENU lookup answers.
     */
    private void v_initialisation() {
        progession_circle_uncontreun.setVisibility(View.VISIBLE);
        cont_centrale.setVisibility(View.GONE);
        btn_commencer_groupe.setVisibility(View.GONE);
        btn_whatsapp_groupe.setVisibility(View.GONE);
        btn_resultat_groupe.setVisibility(View.GONE);
        progession_circle_p.setVisibility(View.GONE);

    }

    /**
     * Used when no MENU node exists for the scanned code. The game details are hidden because none
     * were loaded.
     */
    private void cochage_nexistepas() {

        progession_circle_uncontreun.setVisibility(View.GONE);
        cont_centrale.setVisibility(View.VISIBLE);
        btn_commencer_groupe.setVisibility(View.GONE);
        btn_whatsapp_groupe.setVisibility(View.GONE);
        btn_resultat_groupe.setVisibility(View.GONE);
        v_examen.setVisibility(View.GONE);
        v_concours.setVisibility(View.GONE);
        v_version_duree.setVisibility(View.GONE);
        imageCode.setImageResource(R.drawable.ic_cancel);
        v_nombre_participant.setText("La partie n\'existe pas");
        text_bas.setText("Désolé, cette partie n\'existe plus ou bien éffacée");


    }
    /**
     * Used when writing the new participant record did not succeed. The game details are still
     * shown because Mise_QR loaded them first.
     */
    private void enregistrement_no() {

        progession_circle_uncontreun.setVisibility(View.GONE);
        cont_centrale.setVisibility(View.VISIBLE);
        btn_commencer_groupe.setVisibility(View.GONE);
        btn_whatsapp_groupe.setVisibility(View.GONE);
        btn_resultat_groupe.setVisibility(View.GONE);
        v_examen.setText(""+b_titrezx);
        v_concours.setText(""+d_sessionzx);
        v_version_duree.setText(e_versionzx+" | "+f_dureezx);
        imageCode.setImageResource(R.drawable.ic_warning);
        v_nombre_participant.setText("Impossible de particiter");
        text_bas.setText("Désolé, votre enrégistrement est impossible");


    }

    /**
     * Non-premium users see no game details, only the WhatsApp button for upgrading.
     */
    private void premuim_user_no() {
        progession_circle_uncontreun.setVisibility(View.GONE);
        cont_centrale.setVisibility(View.VISIBLE);
        btn_commencer_groupe.setVisibility(View.GONE);
        btn_whatsapp_groupe.setVisibility(View.VISIBLE);
        btn_resultat_groupe.setVisibility(View.GONE);
        v_examen.setVisibility(View.GONE);
        v_concours.setVisibility(View.GONE);
        v_version_duree.setVisibility(View.GONE);
        imageCode.setImageResource(R.drawable.ic_credit_card);
        v_nombre_participant.setText("Désolé, vous n\'etes pas premium");
        text_bas.setText("Désolé, vos n\'est pas encore activé(e) PREMIUM pour bénéficier entièrement de l\'application. Merci de contact notre service.");


    }


    /**
     * Adds or removes only the light-status-bar bit; the & ~ and | keep every other system UI flag
     * already set on the decor view.
     */
    public static void changeStatusBarContrastStyle(Window window, Boolean isDarkStyle) {
        View decorView = window.getDecorView();

        if (isDarkStyle) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The leading "" + turns the stored code into a string before it is used as a child key.
     */
    private void getLinkDynamicFromFirebase() {

        Mise_QR(""+dernier_code_qr);

    }

    /**
     * addValueEventListener fires once at once and again on every change under this node. When the
     * game's start time is written, the screen moves by itself from waiting to running. onDestroy
     * removes this listener.
     */
    public void Mise_QR(String code){

        myRef = RootRef.child("Cochage_"+matiere).child("2022_2023").child("MENU").child(""+code);
        ecoute_menu = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // A missing node means the scanned code matches no game, and cochage_nexistepas is
                // shown.
                if (dataSnapshot.exists()) {

                    // Il existe donc passer à la suite ...

                    sauvegarder_dernier_code_qr_stock();

                    // The node is expected to hold every child read here, since each value goes
                    // straight through getValue().toString(). The code is also stored in
                    // dernier_code_qr_stock just before this.
                    String id_coche_botanique_Z = dataSnapshot.child("id_coche_botanique").getValue().toString();
                    String id_initiateur_z = dataSnapshot.child("id_initiateur").getValue().toString();
                    String code_scanner_Z = dataSnapshot.child("code_scanner").getValue().toString();

                    String tps_restant_z = dataSnapshot.child("tps_restant").getValue().toString();
                    String finir_Z = dataSnapshot.child("finir").getValue().toString();
                    String encours_Z = dataSnapshot.child("encours").getValue().toString();

                    String a_idz = dataSnapshot.child("a_idz").getValue().toString();
                    String b_titrez = dataSnapshot.child("b_titrez").getValue().toString();
                    String c_typez = dataSnapshot.child("c_typez").getValue().toString();
                    String d_sessionz = dataSnapshot.child("d_sessionz").getValue().toString();
                    String e_versionz = dataSnapshot.child("e_versionz").getValue().toString();
                    String f_dureez = dataSnapshot.child("f_dureez").getValue().toString();
                    String g_dispoz = dataSnapshot.child("g_dispoz").getValue().toString();
                    String h_validez = dataSnapshot.child("h_validez").getValue().toString();
                    String i_duree_sz = dataSnapshot.child("i_duree_sz").getValue().toString();
                    String j_link = dataSnapshot.child("j_link").getValue().toString();
                    String k_date_debut = dataSnapshot.child("k_date_debut").getValue().toString();


                    id_coche_botaniquew = id_coche_botanique_Z;
                    id_initiateurw = id_initiateur_z;
                    code_scannerw = code_scanner_Z;

                    encoursw = encours_Z;

                    a_idzx = a_idz;
                    b_titrezx = b_titrez;
                    c_typezx = c_typez;
                    d_sessionzx = d_sessionz;
                    e_versionzx = e_versionz;
                    f_dureezx = f_dureez;
                    g_dispozx = g_dispoz;
                    h_validezx = h_validez;
                    // i_duree_sz must be a plain integer string, or parseInt throws.
                    i_duree_szx = Integer.parseInt(i_duree_sz);


                    // Only "1" counts as premium; any other stored value leads to the upgrade
                    // screen.
                    if(premuim_user.equals("1")){

                        // Besides the state, this call sets temps_restant. It must run before
                        // verifier_participation, whose branches store temps_restant or write it
                        // into a new record.
                        int retourz  = diff_datex_encours(k_date_debut, i_duree_sz);

                        // States: 0 not started, 1 over, 2 at exactly the end instant, 3 running.
                        // States 2 and 3 are handled the same way downstream.
                        if(retourz==0){//La partie n'a pas encore commencer

                            verifier_participation(0);

                        }else if(retourz==1){//Parie est terminée

                            verifier_participation(1);

                        }else if(retourz==2){//La partie est encours

                            verifier_participation(2);

                        }else if(retourz==3){//La partie est encours

                            verifier_participation(3);

                        }

                    }else{
                        premuim_user_no();
                    }

                    } else {
                    // Le code n\'existe pas
                    cochage_nexistepas();


                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(Resultat_scanne.this, "Erreur!!!", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * One-time read of this user's record under the game code. An existing record decides the
     * screen; a missing one is created first.
     */
    private void verifier_participation( int etat_partie){

        RootRef.child("Cochage_"+matiere).child("2022_2023").child("PARICIPANTS").child(""+dernier_code_qr).child(""+identifiant_user).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {

                    // While the game runs, p_terminer equal to "1" means this user already
                    // finished. They wait for the end instead of getting the start button again.
                    if(etat_partie==2 || etat_partie==3){

                        String p_terminer = dataSnapshot.child("p_terminer").getValue().toString();

                        if(p_terminer.equals("1")){

                            terminer_pour_moi_encours();

                        }else{

                            participer_a_la_partie_encours();

                        }

                    }else if (etat_partie==0){

                        // The user is already registered and the game has not started, so the
                        // waiting screen is shown.
                        participer_a_la_partie_en_attente();

                    }else if (etat_partie==1){

                        // The game is over, so only the results button is offered, whatever
                        // p_terminer holds.
                        terminer_pour_moi_tout_resultat();

                    }

                }else{

                    //creer_participation
                    creer_participation(etat_partie);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(Resultat_scanne.this, "Erreur!!!", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * The game has ended. Nothing is saved to preferences here, because the next step reads the
     * results from the database.
     */
    private void terminer_pour_moi_tout_resultat() {

        progession_circle_uncontreun.setVisibility(View.GONE);
        cont_centrale.setVisibility(View.VISIBLE);
        btn_commencer_groupe.setVisibility(View.GONE);
        btn_whatsapp_groupe.setVisibility(View.GONE);
        btn_resultat_groupe.setVisibility(View.VISIBLE);

        v_examen.setText(""+b_titrezx);
        v_concours.setText(""+d_sessionzx);
        v_version_duree.setText(e_versionzx+" | "+f_dureezx);

        imageCode.setImageResource(R.drawable.ic_stop);

        v_nombre_participant.setText("La partie est terminée");
        text_bas.setText("Cliquez sur le bouton ci-dessous pour consulter votre resultat. Merci");

    }

    /**
     * Waiting state: the small spinner runs until the live MENU listener sees a start time and
     * re-routes to a running state.
     */
    private void participer_a_la_partie_en_attente() {

        progession_circle_uncontreun.setVisibility(View.GONE);
        cont_centrale.setVisibility(View.VISIBLE);
        btn_commencer_groupe.setVisibility(View.GONE);
        btn_whatsapp_groupe.setVisibility(View.GONE);
        btn_resultat_groupe.setVisibility(View.GONE);
        progession_circle_p.setVisibility(View.VISIBLE);

        v_examen.setText(""+b_titrezx);
        v_concours.setText(""+d_sessionzx);
        v_version_duree.setText(e_versionzx+" | "+f_dureezx);
        v_nombre_participant.setText("Participation Acceptée");
        text_bas.setText("Merci de partienter. Un bouton apparaitra ci-dessus, pour marquer le début de la partie.");
        imageCode.setImageResource(R.drawable.ic_success);

        // Saves the game fields now so they are in preferences before the user moves on.
        enregistre_parametre();

    }
    /**
     * Running state with the start button. The fields are saved again so the stored remaining time
     * matches the current moment.
     */
    private void participer_a_la_partie_encours() {

        progession_circle_uncontreun.setVisibility(View.GONE);
        cont_centrale.setVisibility(View.VISIBLE);
        btn_commencer_groupe.setVisibility(View.VISIBLE);
        btn_whatsapp_groupe.setVisibility(View.GONE);
        btn_resultat_groupe.setVisibility(View.GONE);
        progession_circle_p.setVisibility(View.INVISIBLE);

        v_examen.setText(""+b_titrezx);
        v_concours.setText(""+d_sessionzx);
        v_version_duree.setText(e_versionzx+" | "+f_dureezx);
        v_nombre_participant.setText("Participation Acceptée");
        text_bas.setText("Cliquez sur le bouton ci-dessous pour participer à la partie.");
        imageCode.setImageResource(R.drawable.ic_success);

        enregistre_parametre();

    }

    /**
     * The user finished, but the game is still running, so neither start nor results is offered.
     */
    private void terminer_pour_moi_encours() {

        progession_circle_uncontreun.setVisibility(View.GONE);
        cont_centrale.setVisibility(View.VISIBLE);
        btn_commencer_groupe.setVisibility(View.GONE);
        btn_whatsapp_groupe.setVisibility(View.GONE);
        btn_resultat_groupe.setVisibility(View.GONE);
        progession_circle_p.setVisibility(View.INVISIBLE);

        v_examen.setText(""+b_titrezx);
        v_concours.setText(""+d_sessionzx);
        v_version_duree.setText(e_versionzx+" | "+f_dureezx);
        v_nombre_participant.setText("Partie en cours");
        text_bas.setText("La partie est toujours en cours. Attentez la fin de la partie pour consulter votre resultat.");
        imageCode.setImageResource(R.drawable.ic_loading);

        enregistre_parametre();

    }

    /**
     * Builds a fresh participant record with all scores at "0" and the appreciation "Mauvais".
     * v_dureez and w_temps_s are stored as the number temps_restant, not as strings. The path uses
     * id_coche_botaniquew from the MENU snapshot as the game key.
     */
    private void creer_participation(int etat_partie) {

        HashMap record = new HashMap();
        record.put("a_id_coche_botanique", ""+id_coche_botaniquew);
        record.put("b_id_initiateur",   id_initiateurw);
        record.put("c_id_participant", identifiant_user);
        record.put("d_code_scanner",  ""+code_scannerw);
        record.put("e_link", ""+code_scannerw);
        record.put("f_pseudo", ""+identifiant_pseudo);
        record.put("g_photo", ""+identifiant_photo);
        record.put("h_appreciation", "Mauvais");
        record.put("i_correct", "0");
        record.put("j_incorrect", "0");
        record.put("k_total_cumul", "0");
        record.put("k_total", "0");
        record.put("l_temps_restant", "0");
        record.put("m_pourcentage", "0");
        record.put("n_rang", "0");
        record.put("o_abandon", "0");
        record.put("p_terminer", "0");
        record.put("q_encours", "0");
        record.put("r_titrez", b_titrezx);
        record.put("s_typez", c_typezx);
        record.put("t_sessionz", d_sessionzx);
        record.put("u_versionz", e_versionzx);
        record.put("v_dureez",  temps_restant);
        record.put("w_temps_s", temps_restant );

        // updateChildren merges these fields into the node; children not listed are left as they
        // are.
        RootRef.child("Cochage_"+matiere).child("2022_2023").child("PARICIPANTS").child(""+id_coche_botaniquew).child(""+identifiant_user).updateChildren(record).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                if (task.isSuccessful()) {

                    // A new record has p_terminer "0", so a running game always leads to the start
                    // button here, never to terminer_pour_moi_encours.
                    if(etat_partie==2 || etat_partie==3){

                        participer_a_la_partie_encours();

                    }else if (etat_partie==0){

                        participer_a_la_partie_en_attente();

                    }else if (etat_partie==1){

                        terminer_pour_moi_tout_resultat();

                    }

                } else {
                    // An unsuccessful write shows the failure screen; the failure listener below
                    // adds a toast for the same failure.
                    enregistrement_no();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(Resultat_scanne.this, "Problème de connexion!!!", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


            //Vider le stock
            editor.putString("dernier_code_qr", "" );
            // Clearing the stored code means the next launch of this screen does not look up the
            // same game again.
            editor.apply();


        finish();

    }

    /**
     * One-time read of every participant under the game code, ordered by the inc5_user child. A
     * participant appears once in the list even if several child nodes carry the same
     * c_id_participant.
     */
    private void appel_participant(){
        List<String> identif = new ArrayList<>();

        RootRef.child("Cochage_"+matiere).child("2022_2023").child("PARICIPANTS").child(""+dernier_code_qr).orderByChild("inc5_user").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // With no participants, the dialog is closed and nothing else happens, so the
                // screen stays as it was.
                if (dataSnapshot.getChildrenCount()!=0){
                    // Il existe donc passer à la suite ...

                    if (identif!=null){
                        identif.clear();
                    }
                    participantLists.clear();

                    for (DataSnapshot ds:dataSnapshot.getChildren()){

                        String a_id_coche_botanique_Z = ds.child("a_id_coche_botanique").getValue().toString();
                        String b_id_initiateur_z = ds.child("b_id_initiateur").getValue().toString();
                        String c_id_participant_z = ds.child("c_id_participant").getValue().toString();
                        String d_code_scanner_Z = ds.child("d_code_scanner").getValue().toString();
                        String e_link_Z = ds.child("e_link").getValue().toString();
                        String f_pseudo_z = ds.child("f_pseudo").getValue().toString();
                        String g_photo_z = ds.child("g_photo").getValue().toString();
                        String h_appreciation_Z = ds.child("h_appreciation").getValue().toString();
                        String i_correct_z = ds.child("i_correct").getValue().toString();
                        String j_incorrect_z = ds.child("j_incorrect").getValue().toString();
                        String k_total_cumul_Z = ds.child("k_total_cumul").getValue().toString();
                        String k_total_z = ds.child("k_total").getValue().toString();
                        String l_temps_restant_z = ds.child("l_temps_restant").getValue().toString();
                        String m_pourcentage_Z = ds.child("m_pourcentage").getValue().toString();
                        String n_rang_z = ds.child("n_rang").getValue().toString();
                        // The rank is parsed to an int for ParticipantList; a non-integer n_rang
                        // makes parseInt throw.
                        int n_rang_S = Integer.parseInt(n_rang_z);
                        String o_abandon_Z = ds.child("o_abandon").getValue().toString();
                        String p_terminer_z = ds.child("p_terminer").getValue().toString();
                        String q_encours_Z = ds.child("q_encours").getValue().toString();

                        String r_titrez = ds.child("r_titrez").getValue().toString();
                        String s_typez = ds.child("s_typez").getValue().toString();
                        String t_sessionz = ds.child("t_sessionz").getValue().toString();
                        String u_versionz = ds.child("u_versionz").getValue().toString();
                        String v_dureez = ds.child("v_dureez").getValue().toString();
                        String w_temps_sz= ds.child("w_temps_s").getValue().toString();

                        // identif records each participant id already added; later nodes with the
                        // same id are skipped.
                        if(!identif.contains(""+c_id_participant_z)){

                            participantLists.add(new ParticipantList(a_id_coche_botanique_Z,b_id_initiateur_z,c_id_participant_z,d_code_scanner_Z,e_link_Z,f_pseudo_z,g_photo_z,h_appreciation_Z,i_correct_z,j_incorrect_z,k_total_cumul_Z,l_temps_restant_z,m_pourcentage_Z,n_rang_S,o_abandon_Z,p_terminer_z,q_encours_Z,r_titrez,s_typez, t_sessionz, u_versionz, v_dureez, w_temps_sz));
                            identif.add(c_id_participant_z);
                        }
                    }


                    // The list is ordered by the rang_participant comparator before being saved,
                    // so readers of the saved JSON get it in that order.
                    Collections.sort(participantLists, new rang_participant());
                    sauve_participant(participantLists);

                } else {
                    hideProgressBar();
                }
            }


            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
                hideProgressBar();
            }
        });

    }

    /**
     * The whole list is saved as one JSON string under shared_sauve_participant. This happens
     * before Appel_info_participation runs, so it is stored before Resultat_group can be opened.
     */
    private void sauve_participant(List<ParticipantList> participantLists) {

        Gson gson = new Gson();
        String json = gson.toJson(participantLists);
        editor.putString( "shared_sauve_participant", json);
        editor.apply();

        Appel_info_participation();
    }

    private void sauvegarder_dernier_code_qr_stock() {
        editor.putString( "dernier_code_qr_stock", ""+dernier_code_qr);
        editor.apply();
    }

    /**
     * Reads only the current user's record and turns it into the preference values the results
     * screen uses. The dialog is closed on every path.
     */
    private void Appel_info_participation() {
        RootRef.child("Cochage_"+matiere).child("2022_2023").child("PARICIPANTS").child(""+dernier_code_qr).child(""+identifiant_user).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {

                // Il existe donc passer à la suite ...
                    String a_id_coche_botanique = dataSnapshot.child("a_id_coche_botanique").getValue().toString();
                    // As in Mise_QR, every listed child is expected to exist on the record.
                    String b_id_initiateur = dataSnapshot.child("b_id_initiateur").getValue().toString();
                    String c_id_participant = dataSnapshot.child("c_id_participant").getValue().toString();
                    String d_code_scanner = dataSnapshot.child("d_code_scanner").getValue().toString();
                    String e_link = dataSnapshot.child("e_link").getValue().toString();
                    String f_pseudo = dataSnapshot.child("f_pseudo").getValue().toString();
                    String g_photo = dataSnapshot.child("g_photo").getValue().toString();
                    String h_appreciation = dataSnapshot.child("h_appreciation").getValue().toString();
                    String i_correct = dataSnapshot.child("i_correct").getValue().toString();
                    String j_incorrect = dataSnapshot.child("j_incorrect").getValue().toString();
                    String k_total_cumul = dataSnapshot.child("k_total_cumul").getValue().toString();
                    String k_total = dataSnapshot.child("k_total").getValue().toString();
                    String l_temps_restant = dataSnapshot.child("l_temps_restant").getValue().toString();
                    String m_pourcentage = dataSnapshot.child("m_pourcentage").getValue().toString();
                    String n_rang = dataSnapshot.child("n_rang").getValue().toString();
                    String o_abandon = dataSnapshot.child("o_abandon").getValue().toString();
                    String p_terminer = dataSnapshot.child("p_terminer").getValue().toString();
                    String q_encours = dataSnapshot.child("q_encours").getValue().toString();

                    String r_titrez = dataSnapshot.child("r_titrez").getValue().toString();
                    String s_typez = dataSnapshot.child("s_typez").getValue().toString();
                    String t_sessionz = dataSnapshot.child("t_sessionz").getValue().toString();
                    String u_versionz = dataSnapshot.child("u_versionz").getValue().toString();
                    String v_dureez = dataSnapshot.child("v_dureez").getValue().toString();
                    String w_temps_sz= dataSnapshot.child("w_temps_s").getValue().toString();

                    // m_pourcentage must be an integer string: "45" gives 45, while "45.5" makes
                    // parseInt throw.
                    int m_pourcentage_I = Integer.parseInt(m_pourcentage);

                    // Signs are added here as text: j_incorrect "3" is stored as "-3" and
                    // i_correct "7" as "+7".
                    editor.putString( "total_point_negatif", "-"+j_incorrect);
                    editor.apply();
                    editor.putString( "total_point_positif", "+"+i_correct);
                    editor.apply();
                    editor.putString( "total_point_cumule", ""+k_total_cumul);
                    editor.apply();
                    editor.putString( "total_point_total", ""+k_total);
                    editor.apply();
                    // The percentage is stored as an int under progession_circlex.
                    editor.putInt( "progession_circlex", m_pourcentage_I);
                    editor.apply();
                    editor.putString( "message_resultatx", ""+h_appreciation);
                    editor.apply();


                    // The dialog is closed before this activity finishes, and Resultat_group is
                    // started from the application context, hence FLAG_ACTIVITY_NEW_TASK.
                    hideProgressBar();

                    Intent intent = new Intent(getApplicationContext(), Resultat_group.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();

                } else {
                    hideProgressBar();
                }
            }


            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                hideProgressBar();
                Toast.makeText(Resultat_scanne.this, "Erreur!!!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the persistent MENU listener stops later updates from running screen code on a
        // destroyed activity. myRef is always set, because Mise_QR runs from onCreate.
        myRef.removeEventListener(ecoute_menu);
    }

    /**
     * dattx is the start time in epoch milliseconds, or "0" when the game has not started;
     * i_duree_sz is the duration in seconds. Both must parse as longs. Example: a duration of
     * "3600" gives 3,600,000 ms. A start 1,000,000 ms ago gives 2600 seconds left and state 3.
     * Exactly 3,600,000 ms ago gives 0 left and state 2. 4,000,000 ms ago gives -400 and state 1.
     * An unstarted game gives 3600 and state 0.
     */
    public  int diff_datex_encours(final String dattx, final String i_duree_sz){

        long datex = System.currentTimeMillis();
        long datex_depart = Long.parseLong(dattx);
        long i_duree_szs = Long.parseLong(i_duree_sz)*1000;

        // A game not started yet ("0") has used none of its time.
        long diff_maintenant_depart = dattx.equals("0") ? 0 : (datex) - datex_depart;
        // Integer division truncates toward zero, so 2,600,500 ms left becomes 2600 seconds.
        temps_restant = (((i_duree_szs)) - (diff_maintenant_depart))/1000;

        int etat_partie = 0;

        if(!dattx.equals("0")){
            //La partie a demarée

            if(diff_maintenant_depart> i_duree_szs){
                //Partie terminée
                etat_partie = 1;
            }

            // Only the exact end millisecond gives state 2.
            if(diff_maintenant_depart==i_duree_szs){
                //Partie en cours
                etat_partie = 2;
            }

            // The three comparisons exclude each other, so exactly one of them sets the state once
            // the game has started.
            if(diff_maintenant_depart< i_duree_szs){
                //Partie en cours
                etat_partie = 3;
            }

        }else{
            //La partie n'a pas encore commencé

            etat_partie = 0;
        }



        return etat_partie;
    }



}
