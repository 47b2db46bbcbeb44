/*
 * Runs the host side of an online group quiz session: it loads the chosen exam's details from
 * shared preferences, shows a QR code and a short code that others use to join, and starts the
 * session on the Realtime Database. When no code is stored, genered_code_qr builds a new one and
 * starts a chain: verifie_menu_cochage, then Creer_menu_cochage, then verifie_participant_cochage,
 * then Creer_participant_cochage. Each step runs only after the previous read or write succeeds.
 * When a code is already stored, appel_code_qr only draws it again. The stored code in preferences
 * is shared state: going back or starting the session clears it, so the next visit makes a fresh
 * one, and a value listener keeps the participant count live until onDestroy detaches it.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Generer_qr_code extends AppCompatActivity {
    ImageView imageCode;
    TextView v_examen,v_concours,v_version_duree,v_nombre_participant,aff_invite_via_lien,identifiant_cours;
    LinearLayout cont_invite_via_lien;
    ImageView invite_via_lien;
    TextView btn_commencer_groupe;
    ProgressBar progession_circle_uncontreun;


    /* matricule utilisateur locale */
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    /**
     * Key of the host's own entry under PARICIPANTS, and written as both initiator and participant
     * id.
     */
    String identifiant_user="";
    String identifiant_pseudo="---";
    String identifiant_photo="vide";


    /**
     * The exam descriptors from a_idz through i_duree_sz are read from preferences in onCreate and
     * copied into the MENU node; some are also copied into the host's participant entry.
     */
    String a_idz="";


    String b_titrez="";
    String c_typez="";
    String d_sessionz="";
    String e_versionz="";
    String f_dureez="";
    String g_dispoz="";
    String h_validez="";
    int i_duree_sz=0;
    /**
     * Full string encoded in the QR image and used as the session key under both MENU and
     * PARICIPANTS; empty means a new session must be generated.
     */
    String dernier_code_qr="";
    /**
     * Short numeric code shown under the QR and shared; it is the part of dernier_code_qr after
     * the fixed prefix.
     */
    String dernier_code_qr_link="";


    /* firebase */
    FirebaseDatabase database;
    DatabaseReference RootRef;
    DatabaseReference myRef;
    DatabaseReference myRef_v;
    /**
     * Handle kept so onDestroy can detach the live participant-count listener from myRef.
     */
    ValueEventListener ecoute_participants;

    /**
     * Wall-clock milliseconds recorded when the host starts the session.
     */
    long date_debut=0;
    long date_fin=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generer_qr_code);
        // Passing false sets the light-status-bar flag, so the icons are drawn dark against the
        // white bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ContextCompat.getColor(Generer_qr_code.this,R.color.blanc));
            changeStatusBarContrastStyle(getWindow(),false);
        }
        database = FirebaseDatabase.getInstance();
        RootRef = FirebaseDatabase.getInstance().getReference();
        sharedPref =getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        // Each default applies only when the key has never been stored in the "application"
        // preferences file.
        a_idz=""+sharedPref.getString("a_idz","botanique_sujet_10000001");
        b_titrez=""+sharedPref.getString("b_titrez","Examen de Botanique");
        c_typez=""+sharedPref.getString("c_typez","1");
        d_sessionz=""+sharedPref.getString("d_sessionz","Concours EPSS 2022");
        e_versionz=""+sharedPref.getString("e_versionz","Version A");
        f_dureez=""+sharedPref.getString("f_dureez","1H");
        g_dispoz=""+sharedPref.getString("g_dispoz","1");
        h_validez=""+sharedPref.getString("h_validez","1");
        i_duree_sz=sharedPref.getInt("i_duree_sz",0);
        identifiant_pseudo=""+sharedPref.getString("b_pseudo","---");
        identifiant_photo=""+sharedPref.getString("d_photo","vide");
        identifiant_user=""+sharedPref.getString("identifiant_user","");
        dernier_code_qr=""+sharedPref.getString("dernier_code_qr","");
        dernier_code_qr_link=""+sharedPref.getString("dernier_code_qr_link","");

        // Views must be bound before visible_nok and verification_genered_code_qr run, because
        // both touch them.
        imageCode = findViewById(R.id.imageCode);
        v_examen = findViewById(R.id.v_examen);
        v_concours = findViewById(R.id.v_concours);
        v_version_duree = findViewById(R.id.v_version_duree);
        v_nombre_participant = findViewById(R.id.v_nombre_participant);
        cont_invite_via_lien = findViewById(R.id.cont_invite_via_lien);
        invite_via_lien = findViewById(R.id.invite_via_lien);
        btn_commencer_groupe = findViewById(R.id.btn_commencer_groupe);
        progession_circle_uncontreun = findViewById(R.id.progession_circle_uncontreun);
        aff_invite_via_lien = findViewById(R.id.aff_invite_via_lien);

        v_examen.setText(""+b_titrez);
        v_concours.setText(""+d_sessionz);
        v_version_duree.setText(e_versionz+" | "+f_dureez);

        // Starts in the loading state: the spinner is shown, and the QR, invite row and start
        // button stay hidden until the code is ready.
        visible_nok();
        invite_via_lien.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLink();

            }
        });

        btn_commencer_groupe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Acceder_sujet_group();
            }
        });

        verification_genered_code_qr();

    }
    /**
     * Marks the session as started on the server, then opens Sujet_group. The start time is
     * written without waiting, and only a successful write to "encours" gates navigation.
     */
    public void Acceder_sujet_group() {
        // Stored as a string of milliseconds under k_date_debut.
        date_debut = System.currentTimeMillis();

        // This write is not awaited or checked; only the encours write below decides whether
        // navigation happens.
        RootRef.child("Cochage_biologie").child("2022_2023").child("MENU").child(""+dernier_code_qr).child("k_date_debut").setValue(""+date_debut );
        RootRef.child("Cochage_biologie").child("2022_2023").child("MENU").child(""+dernier_code_qr).child("encours").setValue("1" ).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Intent serviceIntent=new Intent(getApplicationContext(), Sujet_group.class);
                    serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(serviceIntent);
                    // Clearing the stored code makes a later visit to this screen generate a new
                    // session instead of redrawing this one.
                    editor.putString("dernier_code_qr","");
                    editor.apply();
                    finish();
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(Generer_qr_code.this, "Problème de connexion!!!", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Redraws a code restored from preferences. No database writes happen here: it only attaches
     * the participant-count listener and encodes the stored full string again at 400x400.
     */
    private void appel_code_qr() {
        String code_qr = ""+dernier_code_qr;
        nombre_participant_cochage();
        aff_invite_via_lien.setText("CODE: "+dernier_code_qr_link);

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try{
            // The QR carries the full prefixed string, while the label shows only the short code.
            BitMatrix bitMatrix = multiFormatWriter.encode(code_qr, BarcodeFormat.QR_CODE,400,400);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            imageCode.setImageBitmap(bitmap);
            visible_ok();

        }catch(WriterException e){
            // On an encoding failure visible_ok is skipped, so the spinner stays and the QR stays
            // hidden.
            e.printStackTrace();
        }

    }
    /**
     * The reverse of visible_nok: it hides the spinner and shows the QR, the invite row and the
     * start button.
     */
    private void visible_ok() {
        progession_circle_uncontreun.setVisibility(View.GONE);
        cont_invite_via_lien.setVisibility(View.VISIBLE);
        btn_commencer_groupe.setVisibility(View.VISIBLE);
        imageCode.setVisibility(View.VISIBLE);
    }
    private void visible_nok() {
        cont_invite_via_lien.setVisibility(View.GONE);
        progession_circle_uncontreun.setVisibility(View.VISIBLE);
        btn_commencer_groupe.setVisibility(View.GONE);
        imageCode.setVisibility(View.GONE);
    }
    /**
     * An empty stored code leads to a new session; otherwise the same code is shown again, so the
     * session key stays stable when this screen is recreated.
     */
    private void verification_genered_code_qr() {
        if(dernier_code_qr.equals("")){
            genered_code_qr();
        }else{
            appel_code_qr();
        }
    }
    /**
     * Builds a six-digit numeric code: two digits from x, then four digits taken from the clock.
     * Example: x = 42 and longi = 5000 give 5000 % 2248 = 504, and 504 + 2248 = 2752, so the
     * result is "422752".
     */
    private String code_qr_auto() {
        // generer un nombre random entre 10 et 98
        Random r = new Random();
        int x = r.nextInt(99-10)+10;

        //On veut 10 digits, les valeurs sont entre Integer.MIN_VALUE to Integer.MAX_VALUE
        DecimalFormat df = new DecimalFormat("0000000000");

        // The cast keeps only the low 32 bits of the millisecond clock, and adding 1000000000 can
        // wrap past Integer.MAX_VALUE; a negative result is flipped to positive before formatting.
        int lon_temp=(int) System.currentTimeMillis()+1000000000;
        if(lon_temp<0){
            lon_temp=-lon_temp;
        }
        // Padding to ten digits and then parsing back with Long.valueOf returns the same number;
        // only its value matters below.
        String identifiant_user_temp=df.format(lon_temp);
        DecimalFormat df2 = new DecimalFormat("0000");
        long longi = Long.valueOf(identifiant_user_temp);
        // For a non-negative longi, longi % 2248 lies in 0..2247, so adding 2248 gives 2248..4495,
        // which always has four digits. This local identifiant_user shadows the field, and the
        // field is left unchanged.
        String identifiant_user= ""+x+df2.format(( (int)(longi%2248))+2248);
        return ""+identifiant_user;
    }
    /**
     * Creates and saves a new session code, then starts the server-side setup chain.
     */
    public void genered_code_qr(){
        String code_qr_alea=code_qr_auto();
        // The fixed prefix plus the short code form both the QR payload and the database key.
        String code_qr = "bot_coche_code_qr_"+code_qr_alea;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try{
            BitMatrix bitMatrix = multiFormatWriter.encode(code_qr, BarcodeFormat.QR_CODE,400,400);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            imageCode.setImageBitmap(bitmap);
            // Both values are saved before any network call, so reopening the screen after this
            // point redraws the same code through appel_code_qr.
            editor.putString("dernier_code_qr",""+code_qr);editor.apply();
            dernier_code_qr = code_qr;
            editor.putString("dernier_code_qr_link",""+code_qr_alea);editor.apply();
            aff_invite_via_lien.setText("CODE: "+code_qr_alea);
            // Reads dernier_code_qr, so it must come after the assignment just above.
            sauvegarder_dernier_code_qr_stock();
            // Set before the chain starts, because Creer_menu_cochage later stores this value as
            // j_link.
            dernier_code_qr_link=code_qr_alea+"";
            Toast.makeText(Generer_qr_code.this, "Succes!!!"
                    , Toast.LENGTH_LONG).show();
            // The loading state ends only when the last write of the chain, the host's participant
            // entry, succeeds.
            verifie_menu_cochage();
        }catch(WriterException e){
            e.printStackTrace();
        }

    }

    /**
     * Reads the MENU node once and creates it when it is absent.
     */
    public void verifie_menu_cochage() {
        RootRef.child("Cochage_biologie").child("2022_2023").child("MENU").child(""+dernier_code_qr).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // When the node already exists nothing further runs, so no host entry is written
                // and the loading view stays.
                if (dataSnapshot.exists()) {
                }else{
                    Creer_menu_cochage();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(Generer_qr_code.this, "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The count is the number of children under this session in PARICIPANTS. The listener keeps it
     * current as people join, until onDestroy removes it.
     */
    public void nombre_participant_cochage() {
        myRef = RootRef.child("Cochage_biologie").child("2022_2023").child("PARICIPANTS").child(""+dernier_code_qr);
        ecoute_participants = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Counts direct children, one per participant id; this includes the host once
                // Creer_participant_cochage has written its entry.
                long ds= dataSnapshot.getChildrenCount();
                 v_nombre_participant.setText(ds+" Participant(s)");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * Reads the host's own entry for this session once and creates it only if it is absent, so
     * running this again does not reset its scores.
     */
    public void verifie_participant_cochage() {
        RootRef.child("Cochage_biologie").child("2022_2023").child("PARICIPANTS").child(""+dernier_code_qr).child(""+identifiant_user).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                }else{
                    Creer_participant_cochage();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(Generer_qr_code.this, "Erreur signalée", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Writes the session descriptor under MENU/<code> with updateChildren, which merges these keys
     * into the node instead of replacing it. Here encours, finir and the two dates all start at
     * "0"; Acceder_sujet_group later sets encours to "1" and fills in k_date_debut. It moves on to
     * the participant check only on success; a failure shows a toast and leaves the loading view.
     */
    public void Creer_menu_cochage() {

        Map<String, Object> questionMap = new HashMap<>();
        questionMap.put("id_coche_botanique", ""+ dernier_code_qr);
        questionMap.put("id_initiateur",""+identifiant_user );
        questionMap.put("code_scanner",dernier_code_qr);
        questionMap.put("tps_restant","3600");
        questionMap.put("finir","0");
        questionMap.put("encours","0");
        questionMap.put("a_idz", a_idz );

        questionMap.put("b_titrez", b_titrez );
        questionMap.put("c_typez", c_typez );
        questionMap.put("d_sessionz", d_sessionz );
        questionMap.put("e_versionz", e_versionz );
        questionMap.put("f_dureez", f_dureez );
        questionMap.put("g_dispoz", g_dispoz );
        questionMap.put("h_validez", h_validez );
        // The only numeric value in this map; every other value is a string.
        questionMap.put("i_duree_sz", i_duree_sz );
        questionMap.put("j_link", dernier_code_qr_link );
        questionMap.put("k_date_debut", "0" );
        questionMap.put("l_date_fin", "0" );



        RootRef.child("Cochage_biologie").child("2022_2023").child("MENU").child(""+dernier_code_qr).updateChildren(questionMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    verifie_participant_cochage();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(Generer_qr_code.this, "Problème de connexion!!!", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Registers the host as the first participant, using the same id for initiator and participant
     * and setting every score counter to "0". On success it attaches the live count listener and
     * leaves the loading state, which ends the generation chain.
     */
    public void Creer_participant_cochage() {

        Map<String, Object> questionMap = new HashMap<>();
        questionMap.put("a_id_coche_botanique", ""+ dernier_code_qr);
        questionMap.put("b_id_initiateur",""+identifiant_user );
        questionMap.put("c_id_participant", ""+identifiant_user );
        questionMap.put("d_code_scanner",dernier_code_qr);
        questionMap.put("e_link",dernier_code_qr_link);
        questionMap.put("f_pseudo",""+identifiant_pseudo);
        questionMap.put("g_photo",""+identifiant_photo);
        questionMap.put("h_appreciation","Mauvais");
        questionMap.put("i_correct","0");
        questionMap.put("j_incorrect","0");
        questionMap.put("k_total_cumul","0");
        questionMap.put("k_total","0");
        questionMap.put("l_temps_restant","0");
        questionMap.put("m_pourcentage","0");
        questionMap.put("n_rang","0");
        questionMap.put("o_abandon","0");
        questionMap.put("p_terminer","0");
        questionMap.put("q_encours","0");
        questionMap.put("r_titrez", b_titrez );
        questionMap.put("s_typez", c_typez );
        questionMap.put("t_sessionz", d_sessionz );
        questionMap.put("u_versionz", e_versionz );
        questionMap.put("v_dureez", f_dureez );
        questionMap.put("w_temps_s", "3600" );

        RootRef.child("Cochage_biologie").child("2022_2023").child("PARICIPANTS").child(""+dernier_code_qr).child(""+identifiant_user).updateChildren(questionMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    nombre_participant_cochage();
                    visible_ok();
                    Toast.makeText(Generer_qr_code.this, "Succes!!!"
                            , Toast.LENGTH_LONG).show();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(Generer_qr_code.this, "Problème de connexion!!!", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Changes only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view and keeps the other flags:
     * true clears it, false sets it, and while it is set the status bar icons are drawn dark.
     */
    public static void changeStatusBarContrastStyle(Window window, Boolean showDarkText) {
        View view = window.getDecorView();
        if (showDarkText) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }
    /**
     * Sends only the short code as plain text to an app that handles ACTION_SEND; the message asks
     * the reader to enter that code.
     */
    public void shareLink(){
        Intent sendIntent = new Intent();
        String msg = "*BOTANIQUE EN POCHE* \nCochage en ligne. \nVeuillez renseigner le code suivant:\n *CODE:"+dernier_code_qr_link+"* pour participer à la partie ou pour les consulter à la fin de la partie." ;
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_TEXT,msg);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    public void onBackPressed() {

    // Clears the stored code so the next visit generates a new session; the database nodes for
    // this code stay in place.
    editor.putString("dernier_code_qr","");
    editor.apply();
    finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no listener was ever attached, for example when the screen closed before the
        // generation chain finished.
        if (ecoute_participants != null) {
            myRef.removeEventListener(ecoute_participants);
        }
    }
    private void sauvegarder_dernier_code_qr_stock() {
        // Keeps a separate copy under dernier_code_qr_stock, which neither the back action nor the
        // start action clears.
        editor.putString("dernier_code_qr_stock",""+dernier_code_qr);
        editor.apply();
    }

    /**
     * Formats the current time as day/month/year with a 24-hour clock, using the default locale
     * and time zone; the empty check swaps in a fixed literal.
     */
    private String genered_date_debut() {
        long date = System.currentTimeMillis();
        final String pattern_date = "dd/MM/yyyy HH:mm:ss";
// format the date
        String date_value = new SimpleDateFormat(pattern_date)
                .format(new Date(date));
        if(date_value.equals("")){date_value="10/03/2023 08:31:48";}

        return date_value;
    }
}
