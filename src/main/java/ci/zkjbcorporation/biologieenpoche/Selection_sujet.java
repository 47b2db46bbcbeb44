/*
 * Shows a list of subjects the user can pick from, rebuilt from a JSON array stored in the
 * "application" preferences, and offers bottom sheets with help for upgrading. onCreate styles the
 * status bar and reads the user id and premium flag. It then deserializes the saved list with Gson
 * and hands it, together with this activity, to selection_recycl_adapter. Sheets 11 and 13 start
 * hidden and are opened through the public Bottom_sheet_*_expanded methods. Sheet 12 has two
 * buttons: one opens the phone dialer with a stored contact, the other prepares a WhatsApp message
 * that contains the user id.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Selection_sujet extends AppCompatActivity {
    private Toolbar toolbarxpselx;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    FirebaseDatabase database;
    DatabaseReference RootRef, myRef,myRef_v ;
    AppCompatButton bottom_sheet_8_whatsapp,bottom_sheet_8_fermer;
    AppCompatButton bottom_sheet_10_whatsapp,bottom_sheet_10_fermer;
    AppCompatButton bottom_sheet_12_whatsapp,bottom_sheet_12_appeler;
    TextView identifiant_p3,titre_option_sheet8,description_option_sheet8;
    private BottomSheetBehavior  mBottomSheetBehavior8;

    private BottomSheetBehavior  mBottomSheetBehavior10;
    TextView titre_option_sheet10;

    /**
     * mBottomSheetBehavior11, 12 and 13 are bound in onCreate to the layout views with the
     * matching bottom_sheet_ id, so the expand methods below must not run before onCreate.
     */
    private BottomSheetBehavior  mBottomSheetBehavior11;
    TextView instruction_sheet_11;

    private BottomSheetBehavior  mBottomSheetBehavior12;

    private BottomSheetBehavior  mBottomSheetBehavior13;

    String Identifiant_user = "" ;

    /**
     * Starts as an empty list, but onCreate swaps the reference for the list read from
     * preferences, so Call_cours_sharedxxx appends to whichever list is held when it runs.
     */
    private List<item_coch_list>    itemCochLists = new ArrayList<>();

    coch_recycl_adapter cochRecyclAdapter;
    selection_recycl_adapter selectionRecyclAdapter;

    RecyclerView    recy_registre_sel;
/**
 * Filled from preferences in onCreate; this lowercase field, not Identifiant_user above, is the
 * one acceder_10_whatsappin writes into the message.
 */
String identifiant_user = "",
    premuim_user  = "0"
        ;private final int UPDATE_REQUEST_CODE = 1612;
    int total_premuim = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_sujet);
        // Window.setStatusBarColor exists only from API 21, hence the guard; over the white bar,
        // passing false sets the light-status-bar flag so the icons are drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blanc));
            changeStatusBarContrastStyle(getWindow(), false);
        }
        database = FirebaseDatabase.getInstance();
        RootRef  = FirebaseDatabase.getInstance().getReference();

        // Same preferences file as Splasher and chap_recycl_adapter; Splasher generates and saves
        // "identifiant_user" on first launch.
        sharedPref  = getSharedPreferences("application", Context.MODE_PRIVATE);
        editor      = sharedPref.edit();
        identifiant_user = sharedPref.getString("identifiant_user", "");
        premuim_user    = sharedPref.getString("premuim_user", "0");

        toolbarxpselx   = findViewById(R.id.toolbarxpselx);
        recy_registre_sel   = findViewById(R.id.recy_registre_sel);

        setSupportActionBar(toolbarxpselx);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar as the action bar.
        getSupportActionBar().setTitle("Selectionner un sujet");

        getSupportActionBar().setDisplayShowCustomEnabled(true);

        itemCochLists.clear();

        // Replaces the list object rather than filling the cleared one, so the adapter built below
        // receives the list read from preferences, and the earlier list is dropped.
        itemCochLists = Call_list_sujet();

        recy_registre_sel.setHasFixedSize(true);



        // The adapter gets the same list object held in itemCochLists, so a later change to that
        // list shows only after a notify call on the adapter.
        selectionRecyclAdapter = new selection_recycl_adapter( getApplicationContext(), this, itemCochLists);

        recy_registre_sel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        recy_registre_sel.setAdapter(selectionRecyclAdapter);

        recy_registre_sel.setHasFixedSize(true);

        View bottomSheet_13 = findViewById( R.id.bottom_sheet_13 );
        mBottomSheetBehavior13 = BottomSheetBehavior.from( bottomSheet_13 );
        // Starts hidden; Bottom_sheet_13_expanded is the only place in this class that opens it.
        mBottomSheetBehavior13.setState( BottomSheetBehavior.STATE_HIDDEN );


        View bottomSheet_11 = findViewById( R.id.bottom_sheet_11 );
        mBottomSheetBehavior11 = BottomSheetBehavior.from( bottomSheet_11 );
        // Its text is chosen by Bottom_sheet_11_expanded just before the sheet is opened.
        instruction_sheet_11 = findViewById(R.id.instruction_sheet_11);

        mBottomSheetBehavior11.setState( BottomSheetBehavior.STATE_HIDDEN );


        View bottomSheet_12 = findViewById( R.id.bottom_sheet_12 );
        mBottomSheetBehavior12 = BottomSheetBehavior.from( bottomSheet_12 );

        bottom_sheet_12_whatsapp    = findViewById(R.id.bottom_sheet_12_whatsapp);
        bottom_sheet_12_appeler     = findViewById(R.id.bottom_sheet_12_appeler);

        // Sends the premium request through WhatsApp, falling back as described in
        // acceder_10_whatsappin.
        bottom_sheet_12_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceder_10_whatsappin();
            }
        });
        // Opens the dialer prefilled with the stored contact number.
        bottom_sheet_12_appeler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Appel();
            }
        });

    }

    /**
     * Reads the decor view's current system UI flags and toggles only
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, keeping every other bit. true clears the flag so icons stay
     * light; false sets it so icons are dark. The Boolean is unboxed, so a null argument throws
     * NullPointerException.
     */
    public static void changeStatusBarContrastStyle(
            Window window,
            Boolean lightStatusBar
    ) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        if(lightStatusBar){
            systemUiVisibility  &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }else {
            systemUiVisibility  |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * Appends eleven fixed entries, with ids bot_s_100001 to bot_s_100011, to whichever list
     * itemCochLists holds at call time. The list is not cleared first, so calling this twice gives
     * each entry twice.
     */
    private void Call_cours_sharedxxx(){
        itemCochLists.add(
                new item_coch_list("bot_s_100001","Examen de Botanique",  "1",
                        "Concours EPSS 2022", "Version D",
                        "Durée: 1H", "1", "1", 60, 1
                )
        );
        itemCochLists.add(
                new item_coch_list("bot_s_100002","Généralité, Bryophyte, Pteridophyte",  "1",
                        "EPSS 2022", "Version D",
                        "Durée: 1H", "1", "1", 200, 2
                )
        );
        itemCochLists.add(
                new item_coch_list("bot_s_100003","EXAMEN DE BOTANIQUE",  "1",
                        "EPSS 2022", "Version D",
                        "Durée: 1H", "1", "1", 200, 3
                )
        );

        itemCochLists.add(
                new item_coch_list("bot_s_100004","EXAMEN DE BOTANIQUE",  "1",
                        "EPSS 2022", "Version D",
                        "Durée: 1H", "1", "1", 200, 4
                )
        );

        itemCochLists.add(
                new item_coch_list("bot_s_100005","EXAMEN DE BOTANIQUE",  "1",
                        "EPSS 2022", "Version D",
                        "Durée: 1H", "1", "1", 200, 5
                )
        );
        itemCochLists.add(
                new item_coch_list("bot_s_100006","EXAMEN DE BOTANIQUE",  "1",
                        "EPSS 2022", "Version D",
                        "Durée: 1H", "1", "1", 200, 6
                )
        );

        itemCochLists.add(
                new item_coch_list("bot_s_100007","EXAMEN DE BOTANIQUE",  "1",
                        "EPSS 2022", "Version D",
                        "Durée: 1H", "1", "1", 200, 1
                )
        );

        itemCochLists.add(
                new item_coch_list("bot_s_100008","EXAMEN DE BOTANIQUE",  "1",
                        "EPSS 2022", "Version D",
                        "Durée: 1H", "1", "1", 200, 2
                )
        );

        itemCochLists.add(
                new item_coch_list("bot_s_100009","EXAMEN DE BOTANIQUE",  "1",
                        "EPSS 2022", "Version D",
                        "Durée: 1H", "1", "1", 200, 3
                )
        );

        itemCochLists.add(
                new item_coch_list("bot_s_100010","EXAMEN DE BOTANIQUE",  "1",
                        "EPSS 2022", "Version D",
                        "Durée: 1H", "1", "1", 200, 4
                )
        );
        itemCochLists.add(
                new item_coch_list("bot_s_100011","EXAMEN DE BOTANIQUE",  "1",
                        "EPSS 2022", "Version D",
                        "Durée: 1H", "1", "1", 200, 5
                )
        );

    }

    /**
     * Rebuilds the subject list from the JSON string stored under "list_sujet_shared". The
     * TypeToken keeps the element type item_coch_list, which erasure would lose with a plain
     * ArrayList class. When nothing was saved, the new empty list is returned, so the RecyclerView
     * simply shows no rows.
     */
    private List<item_coch_list> Call_list_sujet(){


        List<item_coch_list> chapt_sh = new ArrayList<>();

        Gson gson = new Gson();
        String json = sharedPref.getString("list_sujet_shared", null);
        Type type = new TypeToken<ArrayList<item_coch_list>>() {
        }.getType();
        if(json != null) chapt_sh = gson.fromJson(json, type);
        return chapt_sh;

    }

    /**
     * Opens the dialer with +225 placed before the number stored under "contact_premium": a stored
     * value X becomes tel:+225X. ACTION_DIAL only fills in the number and needs no call
     * permission. A missing key falls back to the built-in default, so the toast appears only when
     * an empty string was stored.
     */
    public void Appel() {
        String  tel_premium =   sharedPref.getString("contact_premium", "0700000000");


        if ( !tel_premium.equals( "" ) )
        {
            Uri number = Uri.parse( "tel:+225"+tel_premium);
            Intent callIntent = new Intent( Intent.ACTION_DIAL, number );
            startActivity( callIntent );
        }
        else
        {
            Toast.makeText( this, "Aucun contact", Toast.LENGTH_LONG ).show();
        }

    }
    /**
     * Builds a message asking how to pay for the premium version, with the user id embedded. It
     * opens the send link in the standard WhatsApp package if installed, otherwise in
     * com.whatsapp.w4b, otherwise it shows a toast. setPackage makes that app handle the link
     * instead of a browser or a chooser.
     */
    public void acceder_10_whatsappin(){

        boolean isWhatsappInstall  = whatsappInstalledOrNot("com.whatsapp");
        boolean isWhatsappBInstall  = whatsappInstalledOrNot("com.whatsapp.w4b");
        // identifiant_user was read in onCreate; if it is empty, the message carries *ID:* with
        // nothing after it.
        String contenu = "Salut... Je suis intéressé(e) par l'application *Botanique en Poche*. Comment payer les 2000 FCFA pour passer à la version Premium ?. L'identifiant de mon application est *ID:"
                +identifiant_user+"* .  Merci";
        if (isWhatsappInstall){

            Uri uri = Uri.parse("https://api.whatsapp.com/send?" + "phone=" + "+2250700000000" + "&text=" + contenu);

            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(uri);
            sendIntent.setPackage("com.whatsapp");

            startActivity(sendIntent);


        }else {
            if (isWhatsappBInstall){
                Uri uri = Uri.parse("https://api.whatsapp.com/send?" + "phone=" + "+2250700000000" + "&text=" + contenu);

                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(uri);
                sendIntent.setPackage("com.whatsapp.w4b");

                startActivity(sendIntent);
            }else {
                Toast.makeText(getApplicationContext(),"Installez Whatsapp B", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * uri holds a package name such as com.whatsapp. getPackageInfo throws NameNotFoundException
     * when that package is not found, and the catch turns this into false.
     */
    public boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = this.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * mettre 1 selects the QR-code scanning wording and any other value the online-checking
     * wording. The text is set before the sheet expands, so the previous message is never shown.
     */
    public void Bottom_sheet_11_expanded(int mettre){
        if (mettre == 1 ){
            instruction_sheet_11.setText("Scanner le Qr Code se fait avec la connexion internet. Merci de vérifier votre connexion internet.");

        }else{
            instruction_sheet_11.setText("Le Cochage en ligne se fait avec la connexion internet. Merci de vérifier votre connexion internet.");

        }
        mBottomSheetBehavior11.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Opens the sheet whose WhatsApp and call buttons were wired in onCreate.
     */
    public void Bottom_sheet_12_expanded(){mBottomSheetBehavior12.setState(BottomSheetBehavior.STATE_EXPANDED);}

    /**
     * Sheet 13 gets no listeners in this class; this call only makes it visible.
     */
    public void Bottom_sheet_13_expanded(){mBottomSheetBehavior13.setState(BottomSheetBehavior.STATE_EXPANDED);}

}
