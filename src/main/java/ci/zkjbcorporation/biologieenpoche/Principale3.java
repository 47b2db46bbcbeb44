/*
 * Builds the app's home screen. On creation it starts a Play Store update check, tints the status
 * bar, reads the user's identifier and premium flag from the "application" preferences, lists
 * subjects stored there as JSON, and wires the bottom sheets. A Firebase listener on the user's
 * record copies its premium flag into those same preferences, and vue_premuim repaints the premium
 * badge from them, so the preferences are the state shared by the listener, onResume and the view.
 * Menu entries open other activities; the scanning and online-checking entries first test
 * connectivity and otherwise open sheet 11 with an explanation.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Principale3 extends AppCompatActivity {

    SharedPreferences.Editor editor;
    SharedPreferences sharedPref;


    private Toolbar toolbarxp3;
    private Toolbar search_toolbar;

    private TabLayout tablayoutxp2;
    private AppBarLayout appbarlayoutxp2;
    private ViewPager viewpagerx;
    private ViewPageAdapter adapter;


    private BottomSheetBehavior mBottomSheetBehavior10;
    private BottomSheetBehavior mBottomSheetBehavior11;
    private BottomSheetBehavior mBottomSheetBehavior12;
    private BottomSheetBehavior mBottomSheetBehavior13;
    private BottomSheetBehavior mBottomSheetBehavior8;
    AppCompatButton bottom_sheet_10_fermer, bottom_sheet_10_whatsapp, bottom_sheet_11_whatsapp, bottom_sheet_11_fermer,bottom_sheet_12_whatsapp,bottom_sheet_12_appeler, bottom_sheet_8_fermer, bottom_sheet_8_whatsapp;
    TextView titre_option_sheet10, titre_option_sheet8, description_option_sheet8,minuteur_accueil,identifiant_p3,instruction_sheet_11;
    FirebaseDatabase database;
    /**
     * Replaced, not filled, by the list Call_list_sujet returns in onCreate, so the adapter
     * receives that deserialized list.
     */
    private List<item_coch_list> itemCochLists = new ArrayList<>();
    coch_recycl_adapter cochRecyclAdapter;
    RecyclerView recy_registre_p3;


    DatabaseReference RootRef, myRef, myRef_v;
    MenuItem item_search;
    Menu search_menu;

    /**
     * identifiant_user is the field filled from preferences and used in the ID label, the Firebase
     * path and the WhatsApp message.
     */
    String Identifiant_user = "" , identifiant_user ="";
    ImageView lock_premium;

    ProgressDialog progressDialog;
    /**
     * Kept as a string: only "1" means premium, and the default "0" shows the locked badge.
     */
    String premuim_user = "0";
    /**
     * Forms the root node name "Cochage_" + matiere read in appel_premium.
     */
    String matiere = "biologie";
    String nom_app = "Biologie en poche";
    String nom_app_m = "BIOLOGIE EN POCHE";
    /**
     * Package name appended to the store URL in the shared message.
     */
    String lien_app = "ci.zkjbcorporation.biologieenpoche";
    /**
     * Sent as the phone parameter of the WhatsApp link in acceder_10_whatsappin.
     */
    String contact_app= "+2250100000000";

    /**
     * Request code handed to the Play update flow along with the update request.
     */
    private final int UPDATE_REQUEST_CODE = 1612;
    int total_premuim = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principale3);



        //verification de la mise à jour de playstore
        mise_a_jour_playstore();

        //Changer couleur du statusBar à partir de la version 5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Lie une couleur contenue dans dans le dossier res/values/colors.xml
            window.setStatusBarColor(ContextCompat.getColor(this,
                    R.color.colo_coch_pr1));

            //l’icône de la barre d’état en BLANC
            changeStatusBarContrastStyle(getWindow(), true);

        }

        //CONNEXION BD

        database = FirebaseDatabase.getInstance();
        //ÇA VA CONNECTER SAT À LA RACINE
        RootRef = FirebaseDatabase.getInstance().getReference();
        sharedPref = getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // Empty when no identifier has been saved, which leaves the label reading just "ID:".
        identifiant_user = sharedPref.getString("identifiant_user", "");
        premuim_user = sharedPref.getString("premuim_user", "0");

        //LIER LES IDENTIFIANTS DU LAYOUT

        minuteur_accueil = findViewById(R.id.minuteur_accueil);
        lock_premium = findViewById(R.id.lock_premium);
        toolbarxp3 = findViewById(R.id.toolbarxp3x);
        recy_registre_p3 = findViewById(R.id.recy_registre_p3);
        identifiant_p3 = findViewById(R.id.identifiant_p3);

        // The getSupportActionBar calls below rely on this toolbar having been installed as the
        // action bar first.
        setSupportActionBar(toolbarxp3);
        getSupportActionBar().setTitle(""+nom_app);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        identifiant_p3.setText("ID:"+identifiant_user);

//LIATAISIN L'ADAPTATION DES SUJETS DANS RECYCLERVIEW

        itemCochLists.clear();
        // Comes from the JSON saved under list_sujet_shared; when nothing is saved it is an empty
        // list and the RecyclerView shows no rows.
        itemCochLists = Call_list_sujet();

        recy_registre_p3.setHasFixedSize(true);
        cochRecyclAdapter = new coch_recycl_adapter(getApplicationContext(), this, itemCochLists);
        recy_registre_p3.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recy_registre_p3.setAdapter(cochRecyclAdapter);
        recy_registre_p3.setHasFixedSize(true);


        // bottom sheet 13
        mBottomSheetBehavior13 = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_13));
        // Sheets 13 and 11 start hidden and open only through Bottom_sheet_13_expanded and
        // Bottom_sheet_11_expanded; sheet 12 keeps the state set in its layout.
        mBottomSheetBehavior13.setState(BottomSheetBehavior.STATE_HIDDEN);

        mBottomSheetBehavior11 = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_11));
        instruction_sheet_11 = findViewById(R.id.instruction_sheet_11);
         mBottomSheetBehavior11.setState(BottomSheetBehavior.STATE_HIDDEN);

        mBottomSheetBehavior12 = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_12));

        bottom_sheet_12_whatsapp = findViewById(R.id.bottom_sheet_12_whatsapp);
        bottom_sheet_12_appeler = findViewById(R.id.bottom_sheet_12_appeler);

        // Sheet 12 gives two ways to reach the premium contact: this button opens a prefilled
        // WhatsApp message, the next one the phone dialer.
        bottom_sheet_12_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                acceder_10_whatsappin();
            }
        });

        bottom_sheet_12_appeler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Appel();
            }
        });




        // The listener is attached first; vue_premuim then paints the badge from the stored flag
        // so the screen is right before Firebase answers.
        appel_premium();
        vue_premuim();




    }


    //LIATAISIN LE MENU AVEC LE LAYOUT
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu3 supplies the item ids tested in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu3, menu);

        return true;
    }

    //CONCERNANT LES ITEMS DU MENU

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The ifs are independent, but an id matches at most one of them, and every item is still
        // passed to super afterwards.
        int id = item.getItemId();


        if (id == R.id.action_partage) {

            Action_partage();
        }

        if (id == R.id.action_scanne_qr_code) {

            // Scanning needs a network; when offline, sheet 11 opens with message 1, the QR code
            // text.
            if (internetx()) {

                Ation_scanne_qr_code();

            } else {

                Bottom_sheet_11_expanded(1);
            }

        }

        // Same gate for online checking; offline it opens sheet 11 with message 2.
        if (id == R.id.action_cochage) {

            if (internetx()) {

                Action_cochage();

            } else {

                Bottom_sheet_11_expanded(2);
            }
        }

        if (id == R.id.action_parametre) {

            Action_parametre();
        }


        return super.onOptionsItemSelected(item);
    }



    private void vue_premuim(){

        // Rereads preferences on each call, so a value written by the Firebase listener or by
        // another activity shows up here, for example when onResume calls it.
        premuim_user = sharedPref.getString("premuim_user", "0");

        // Only the exact string "1" unlocks; "0", an empty string or any other value gives the
        // closed lock and the faux background.
        if(premuim_user.equals("1")){

            minuteur_accueil.setBackgroundResource(R.drawable.bg_reponse_cont_vrai);
            lock_premium.setImageResource(R.drawable.ic_lockopen);

        }else{

            minuteur_accueil.setBackgroundResource(R.drawable.bg_reponse_cont_faux);
            lock_premium.setImageResource(R.drawable.ic_lockx1);
        }

    }

    private void Action_parametre() {

        startActivity(new Intent(getApplicationContext(), Parametres.class));
    }

    private void Action_cochage() {


        startActivity(new Intent(getApplicationContext(), Selection_sujet.class));
    }

    private void Ation_scanne_qr_code() {


        startActivity(new Intent(getApplicationContext(), Code_qr_scanne_code.class));

    }

    private void Action_partage() {


        String lien_playstore = "https://play.google.com/store/apps/details?id="+lien_app;

        Intent intent = new Intent();
        String msg_partage = "Les Cochages en Anatomie deviennent interêssants avec l'application "+nom_app_m+" disponible sur Google Play Store. Lien de téléchargement :"+
                lien_playstore;

        // ACTION_SEND with text/plain lets the system offer any app that accepts shared text.
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, msg_partage);
        intent.setType("text/plain");


        startActivity(intent);
    }


    //CHARGER LES SUJETS A PARTIR DE SHAREDPREF
    private List<item_coch_list> Call_list_sujet(){

        List<item_coch_list> list_item_coch_x = new ArrayList<>();
        Gson gson = new Gson();


        // null means the list was never saved, which is kept apart from stored JSON.
        String jsonText = sharedPref.getString("list_sujet_shared", null);
        // The TypeToken keeps the generic element type so Gson builds item_coch_list objects
        // rather than generic maps.
        Type type = new TypeToken<ArrayList<item_coch_list>>() {}.getType();


        if(jsonText !=null) {

            list_item_coch_x = gson.fromJson(jsonText, type);

        }else{
            list_item_coch_x = new ArrayList<>();
        }

        return list_item_coch_x;

    }

    //===== Ouverture du BOTTOM SHEET11 ===

    public void Bottom_sheet_11_expanded(int x){


        // Any x other than 1 selects the online-checking message; onOptionsItemSelected passes 1
        // for scanning and 2 for online checking.
        if(x == 1){

            instruction_sheet_11.setText("Scanner le Qr Code se fait avec la connexion internet. Merci de vérifier votre connexion internet.");


        }else{

            instruction_sheet_11.setText("Le Cochage en ligne se fait avec la connexion internet. Merci de vérifier votre connexion internet.");


        }



        // Expanding the sheet is what makes the text just set visible to the user.
        mBottomSheetBehavior11.setState(BottomSheetBehavior.STATE_EXPANDED);
    }



    public void Bottom_sheet_12_expanded(){

        // Opens the premium contact sheet whose two buttons were wired in onCreate.
        mBottomSheetBehavior12.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void Bottom_sheet_13_expanded(){

        mBottomSheetBehavior13.setState(BottomSheetBehavior.STATE_EXPANDED);
    }



    //FONCTION DE TEST DE CONNEXION INTERNET

    private boolean internetx() {

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context
                .CONNECTIVITY_SERVICE);
        // un appareil sans réseau mobile (ou sans wifi) renvoie null
        NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only mobile and Wi-Fi are consulted; the result is true when at least one of them
        // reports CONNECTED, and each is null-checked first.
        return ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED));
    }


    public void Appel(){

        // The number is stored without a country prefix, and +225 is added below; a built-in
        // fallback is used when the key is absent.
        String contact = sharedPref.getString("contact_premium", "0100000000");

        // An empty stored value shows a toast instead of opening the dialer.
        if (!contact.equals("")) {

            Uri chercher_contact = Uri.parse("tel:+225" + contact);
            // ACTION_DIAL only opens the dialer with the number filled in; the user still presses
            // call, so no call permission is needed.
            Intent apppel_contact = new Intent(Intent.ACTION_DIAL, chercher_contact);
            startActivity(apppel_contact);

        }else{

            Toast.makeText(Principale3.this, "Aucun contact", Toast.LENGTH_LONG).show();

        }


    }



    //FONCTION POUR ACCEDER A WHASAPP DE L'ENTREPRISE



    public void  acceder_10_whatsappin() {


        // Standard WhatsApp is preferred; the Business app is used only when the standard one is
        // not found.
        boolean whatsapp = whatsappInstalledOrNot("com.whatsapp");
        boolean whatsappb = whatsappInstalledOrNot("com.whatsapp.w4b");
        String whatsapp_numero_msg = "";
        String whatsapp_numero = contact_app;
        // Embeds the app name and the user's identifier in the text sent to the contact.
        String message = "Salut... Je suis intéressé(e) par l'application *"+nom_app+"*. Comment payer les 1000 FCFA pour passer à la version Premium ?. L'identifiant de mon application est *ID:"+identifiant_user+"* .  Merci" ;


        if (whatsapp) {


            // whatsapp_numero_msg is empty, so the URL is the phone parameter followed directly by
            // &text= and the message.
            String url = "https://api.whatsapp.com/send?phone=" + whatsapp_numero + whatsapp_numero_msg + "&text=" + message;

            Uri objWhatsApp = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(objWhatsApp);
            //START WHATSAPP
            intent.setPackage("com.whatsapp");
            // setPackage on the line above routes the link to that app rather than to a browser or
            // chooser.
            startActivity(intent);

            // launch whatsapp businnes
        } else if (whatsappb) {


            String url = "https://api.whatsapp.com/send?phone=" + whatsapp_numero + whatsapp_numero_msg + "&text=" + message;

            Uri objWhatsApp = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(objWhatsApp);
            //START WHATSAPP BUSINESS
            intent.setPackage("com.whatsapp.w4b");
            startActivity(intent);

        } else {

            // With neither app found, only a toast is shown and nothing is launched.
            Toast.makeText(getApplicationContext(), "Installez Whatsapp B", Toast.LENGTH_SHORT).show();


        }


    }


    public boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;

        try {
            // Throws NameNotFoundException when the package is not found, which the catch turns
            // into false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }

        return app_installed;
    }



//Verification et installation mise à jour playstore
    public void mise_a_jour_playstore(){


        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

// Returns an intent object that you use to check for an update.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

// Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // The flow starts only when an update is available and the immediate type is
                // allowed; otherwise nothing happens, and a failed lookup has no listener here.
                if (appUpdateInfo.updateAvailability()
                        == UpdateAvailability.UPDATE_AVAILABLE
                        // For a flexible update, use AppUpdateType.FLEXIBLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Request the update.

                    try {
                        // IMMEDIATE runs the full-screen update flow, which the user goes through
                        // before returning to the app.
                        appUpdateManager.startUpdateFlowForResult(
                                // Pass the intent that is returned by 'getAppUpdateInfo()'.
                                appUpdateInfo,
                                // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                                AppUpdateType.IMMEDIATE,
                                // The current activity making the update request.
                                Principale3.this,
                                // Include a request code to later monitor this update request.
                                UPDATE_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        Log.d("TAG", "MISE A JOUR GOOGLE " + e.getMessage());
                    }

                }
            }
        });



    }



    //COULEUR DES ICONES DU STATUS BAR (true : claires, false : sombres)
    public static void changeStatusBarContrastStyle(Window window, Boolean mode) {

        View view = window.getDecorView();

        // true clears the light-status-bar flag, giving light icons, and false sets it, giving
        // dark icons; the & ~ and | masks leave every other visibility bit unchanged.
        if (mode) {

            //retire le drapeau "light status bar" : icônes du status bar en blanc
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {

            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    //RECUPERER LE STATUT PREMIUM DE L'UTILISATEUR DEPUIS FIREBASE

    private void appel_premium() {

        // addValueEventListener keeps listening, so each later change to the record fires
        // onDataChange again; the path ends in the user's identifier under the ETUDIANTS node.
        RootRef.child("Cochage_" + matiere).child("2022_2023").child("ETUDIANTS").child(""+identifiant_user).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // When the record does not exist nothing is written, and the stored flag keeps its
                // previous value.
                if (snapshot.exists()) {


                    String idx = snapshot.child("a_identifiant_user").getValue().toString();
                    String premuim = snapshot.child("e_premium").getValue().toString();


                    // Stored first, then vue_premuim reads it back, so badge and preferences stay
                    // in step; apply writes to disk in the background, but the in-memory value is
                    // readable at once.
                    editor.putString("premuim_user", premuim);
                    editor.apply();
                    vue_premuim();



                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                //SI LA CONNEXION A ECHOUEE
                Toast.makeText(getApplicationContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();

            }

        });


    }




    @Override
    protected void onResume() {
        super.onResume();
        // Repaints the badge on each return to this screen, in case the stored flag changed
        // elsewhere meanwhile.
        vue_premuim();
    }
}
