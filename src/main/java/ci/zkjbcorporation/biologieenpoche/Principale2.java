package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

/**
 * Screen with a tab bar over a ViewPager; each tab selection recolours the tabs, the action bar
 * and the status bar.
 */
public class Principale2 extends AppCompatActivity {

    SharedPreferences.Editor editor;
    SharedPreferences sharedPref;

    private Toolbar toolbarxp2;
    private Toolbar search_toolbar;

    private TabLayout tablayoutxp2;
    private AppBarLayout appbarlayoutxp2;
    private ViewPager viewpagerx;

    private BottomSheetBehavior mBottomSheetBehavior10;
    private BottomSheetBehavior mBottomSheetBehavior11;
    private BottomSheetBehavior mBottomSheetBehavior8;
    AppCompatButton  bottom_sheet_10_fermer,bottom_sheet_10_whatsapp,bottom_sheet_11_whatsapp, bottom_sheet_11_fermer, bottom_sheet_8_fermer, bottom_sheet_8_whatsapp;
    TextView titre_option_sheet10,titre_option_sheet11,titre_option_sheet8, description_option_sheet8;
    FirebaseDatabase database;
    private ViewPageAdapter adapter;

    DatabaseReference RootRef, myRef, myRef_v;
    MenuItem item_search;
    Menu search_menu;

    String Identifiant_user = "";

    /**
     * Request code passed to the Play update flow; a result handler has to match this same value.
     */
    private final int UPDATE_REQUEST_CODE = 1612;
    int total_premuim = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principale2);

        //verification de la mise à jour de playstore
        mise_a_jour_playstore();

        //Changer couleur du statusBar à partir de la version 5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Lie une couleur contenue dans dans le dossier res/values/colors.xml
            window.setStatusBarColor(ContextCompat.getColor(this,
                    R.color.whatsapp_bar));

            //l’icône de la barre d’état en blanc
            changeStatusBarContrastStyle(getWindow(), true);

        }

        //CONNEXION BD

        database = FirebaseDatabase.getInstance();
        //ÇA VA CONNECTER SAT À LA RACINE
        RootRef = FirebaseDatabase.getInstance().getReference();
        sharedPref = getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // Empty string when the user identifier has never been stored.
        Identifiant_user = sharedPref.getString("identifiant_user", "");




        //LIER LES IDENTIFIANTS DU LAYOUT


        appbarlayoutxp2 = findViewById(R.id.appbarlayoutxp2x);
        toolbarxp2 = findViewById(R.id.toolbarxp2x);
        tablayoutxp2 = findViewById(R.id.tablayoutxp2x);
        viewpagerx = findViewById(R.id.viewpagerx);







        //TITRE DE L'ACTIVITE


        setSupportActionBar(toolbarxp2);
        getSupportActionBar().setTitle("Botanique en poche");
        getSupportActionBar().setDisplayShowCustomEnabled(true);




        //DESIGN DE L'ACTIVITE ICI +++
        //ADAPTER  POUR LES VIEWS
        adapter = new ViewPageAdapter(getSupportFragmentManager());
        //ADAPTEATION DE FRAGMENT
        adapter.AddFragment(new frag_cours(), "Cours");

        //LIEN ADAPTE AU VIEW
        viewpagerx.setAdapter(adapter);

        // setupWithViewPager builds the tabs from the adapter's pages, so only one tab, "Cours",
        // exists here. The colour branches for positions 1 and 2 only run once the adapter gets
        // more pages.
        tablayoutxp2.setupWithViewPager(viewpagerx);
        viewpagerx.setCurrentItem(0);


        tablayoutxp2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The listener is added after setupWithViewPager, so it is not called for the tab
                // that is selected at setup; the initial colours are the ones set before it.
                viewpagerx.setCurrentItem(tab.getPosition());

                if (tab.getPosition() == 0) {

                    // Selecting the tab that is already selected triggers onTabReselected, not
                    // onTabSelected, so this does not loop back into this listener.
                    tablayoutxp2.getTabAt(0).select();

                    tablayoutxp2.setBackgroundColor(ContextCompat.getColor(Principale2.this,
                            R.color.primary));

                    // Mettre la couleur de la action bar
                    Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(
                            new ColorDrawable(getResources().getColor(R.color.secondary)));

                    // Changer couleur du statusBar à partir de la version 5.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        // Lie une couleur contenue dans dans le dossier res/values/colors.xml
                        window.setStatusBarColor(ContextCompat.getColor(Principale2.this,
                                R.color.secondary));


                    }

                } else {


                    if (tab.getPosition() == 1) {

                        tablayoutxp2.getTabAt(1).select();
                        tablayoutxp2.setBackgroundColor(ContextCompat.getColor(Principale2.this,
                                R.color.annalecolor));

                        // Mettre la couleur de la action bar
                        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(
                                new ColorDrawable(getResources().getColor(R.color.annalecolor)));

                        // Changer couleur du statusBar à partir de la version 5.0
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            // Lie une couleur contenue dans dans le dossier res/values/colors.xml
                            window.setStatusBarColor(ContextCompat.getColor(Principale2.this,
                                    R.color.annalecolor));
                        }

                    } else if (tab.getPosition() == 2) {

                        tablayoutxp2.getTabAt(2).select();
                        tablayoutxp2.setBackgroundColor(ContextCompat.getColor(Principale2.this,
                                R.color.annalecolorcor));

                        // Mettre la couleur de la action bar
                        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(
                                new ColorDrawable(getResources().getColor(R.color.annalecolorcor)));

                        // Changer couleur du statusBar à partir de la version 5.0
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            // Lie une couleur contenue dans dans le dossier res/values/colors.xml
                            window.setStatusBarColor(ContextCompat.getColor(Principale2.this,
                                    R.color.annalecolorcor));

                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });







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
                // Only an immediate (blocking) update is requested. A flexible update, or no
                // update, leaves the screen unchanged. A failed info task has no listener and so
                // fails silently.
                if (appUpdateInfo.updateAvailability()
                        == UpdateAvailability.UPDATE_AVAILABLE
                        // For a flexible update, use AppUpdateType.FLEXIBLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Request the update.

                    try {
                        // Opens the Play update screen. Its result comes back to this activity
                        // with UPDATE_REQUEST_CODE.
                        appUpdateManager.startUpdateFlowForResult(
                                // Pass the intent that is returned by 'getAppUpdateInfo()'.
                                appUpdateInfo,
                                // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                                AppUpdateType.IMMEDIATE,
                                // The current activity making the update request.
                                Principale2.this,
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

        if (mode) {

            //retire le drapeau "light status bar" : icônes du status bar en blanc
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {

            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

}
