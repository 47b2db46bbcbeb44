package ci.zkjbcorporation.biologieenpoche;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Hosts one fragment at a time in R.id.parent_content, swapped by the bottom navigation; it starts
 * on frag_cochage.
 */
public class Principale extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {





BottomNavigationView bottom_view;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principale);

        //Changer couleur du statusBar à partir de la version 5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Lie une couleur contenue dans dans le dossier res/values/colors.xml
            window.setStatusBarColor(ContextCompat.getColor(this,
                    R.color.blanc));

            //l’icône de la barre d’état en noir
            changeStatusBarContrastStyle(getWindow(), false);

        }


        //DEFINITION DU FRAGMENT PAR DEFAUT
        // Kept off the back stack, so Back on it leaves the activity, and added on a first creation
        // only: after a rotation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.parent_content, new frag_cochage()).commit();
        }

        //BOTTOM MENU
        bottom_view = findViewById(R.id.bottom_view);

        // Registers this activity as the listener, so every tap goes through
        // onNavigationItemSelected and then loadFragments.
        bottom_view
                .setOnNavigationItemSelectedListener(this);


    }
//COULEUR DES ICONES DU STATUS BAR (true : claires, false : sombres)
   public static void changeStatusBarContrastStyle(Window window, Boolean mode) {

        View view = window.getDecorView();

        // true clears the light-status-bar flag, which gives light icons; false sets it, which
        // gives dark icons. Other system UI flags are kept because the change is a bitwise update
        // of the current value.
        if (mode) {

            //retire le drapeau "light status bar" : icônes du status bar en blanc
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {

            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
         // Stays null for an item id not matched below, and loadFragments then does nothing.
         Fragment fragment = null;

        // menu choix
        switch (item.getItemId()) {

            case R.id.homeid:
                fragment = new frag_cochage();
                break;

            case R.id.enligneid:
                fragment = new frag_enligne();
                break;

            case R.id.settingid:
                fragment = new fragment_profile();
                break;

        }


        // Always reports the item as handled, even when no fragment was matched, so the bottom
        // view still marks the tapped item as selected.
        return loadFragments(fragment);
    }


    /**
     * Each call builds a new fragment instance and pushes it on the back stack, so Back first
     * steps through the earlier tabs before it leaves the activity. A null fragment is ignored and
     * the method still returns true.
     */
    public boolean loadFragments(Fragment fragment) {
        if (fragment != null) {



            getSupportFragmentManager()
                    .beginTransaction().replace(R.id.parent_content, fragment)
                    .addToBackStack(null).commit();


        }

        return true;

    }


}
