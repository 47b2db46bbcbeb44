/*
 * Hosts a two-tab QR code screen. onCreate sets a white status bar with dark icons, opens the
 * Firebase Realtime Database root reference and reads the stored user identifier from private
 * preferences. It then installs the toolbar and wires a ViewPageAdapter holding two fragments to a
 * ViewPager and a TabLayout. Resultat_scanne leaves for the result screen, and back simply
 * finishes the activity.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Code_qr_scanne_code extends AppCompatActivity
{


    FirebaseDatabase database;
    DatabaseReference RootRef;
    DatabaseReference myRef_v,myRef;
    private ViewPageAdapter adapter;
    private AppBarLayout appbarlayoutxp2;
    private TabLayout tablayoutxp2;
    private ViewPager viewpagerx;
    private Toolbar toolbarxp2;

    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;

    String Identifiant_user="";

    private final int UPDATE_REQUEST_CODE = 1612;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_qr_scanne_code);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.blanc));
            changeStatusBarContrastStyle(getWindow(), false);
        }

        database = FirebaseDatabase.getInstance();
        RootRef = FirebaseDatabase.getInstance().getReference();

        sharedPref = getSharedPreferences("application",MODE_PRIVATE);
        editor = sharedPref.edit();

        // Falls back to an empty identifier when the key was never stored.
        Identifiant_user = sharedPref.getString("identifiant_user","");

        appbarlayoutxp2=findViewById(R.id.appbarlayoutxp2x);
        toolbarxp2 =findViewById(R.id.toolbarxp2x);
        tablayoutxp2=findViewById(R.id.tablayoutxp2x);
        viewpagerx =findViewById(R.id.viewpagerx);

        setSupportActionBar(toolbarxp2);
        // Comes after setSupportActionBar so the title lands on the toolbar from this layout.
        getSupportActionBar().setTitle("Code QR");
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        adapter = new ViewPageAdapter(getSupportFragmentManager());

        // Insertion order fixes tab positions: index 0 validates, index 1 scans, and each title
        // becomes its tab label.
        adapter.AddFragment(new frag_moncode(),"Valider le code");
        adapter.AddFragment(new frag_scannecode(),"Scanner le code");
        viewpagerx.setAdapter(adapter);
        // Tabs are built from the adapter's pages and titles, so this must follow setAdapter.
        tablayoutxp2.setupWithViewPager(viewpagerx);

        viewpagerx.setCurrentItem(0);

    }

    public static void changeStatusBarContrastStyle(Window window, Boolean isLight) {
        View view = window.getDecorView();
        // Passing false, as onCreate does, sets the flag so icons stay readable on the white bar;
        // a null Boolean would throw on unboxing.
        if (isLight) {
            // Light status bar icons
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Dark status bar icons
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Opens the result screen and finishes this one, so back from the result does not return to
     * the tabs.
     */
    public void Resultat_scanne() {

        Intent intent=new Intent(getApplicationContext(),Resultat_scanne.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
    }

    @Override
    public void onBackPressed() {

        finish();

    }


}
