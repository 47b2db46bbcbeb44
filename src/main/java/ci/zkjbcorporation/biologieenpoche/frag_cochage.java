/*
 * Shows the user's ID and a fixed list of exam entries in a RecyclerView. onCreateView inflates
 * the layout, opens the "application" preferences, reads the stored ID, finds the views and writes
 * the ID label. It then refills itemCochLists with hard-coded entries and hands that list to
 * coch_recycl_adapter. initialisation_valeur and initialisation_lien must both run before
 * initialisation_interface, which needs both the ID string and the label view.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class frag_cochage extends Fragment  {
    private RecyclerView coch_recy_registre;
    FirebaseDatabase database;
    DatabaseReference RootRef, myRef, myRef_v;
    View v;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    /**
     * Created with the fragment, so it outlives a destroyed view; onCreateView clears it before
     * refilling.
     */
    private List<item_coch_list> itemCochLists = new ArrayList<>();
    coch_recycl_adapter cochRecyclAdapter;

    TextView identifiant_coch;
    String identifiant_user = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        v = inflater.inflate(R.layout.frag_cochage, viewGroup, false);

        database = FirebaseDatabase.getInstance();
        RootRef = FirebaseDatabase.getInstance().getReference();

        // getContext is non-null here because onCreateView runs while the fragment is attached.
        sharedPref = this.getContext().getSharedPreferences( "application", Context.MODE_PRIVATE );
        editor = sharedPref.edit();

        initialisation_valeur();
        initialisation_lien();
        coch_recy_registre = v.findViewById(R.id.coch_recy_registre);
        // A fixed size lets RecyclerView skip measuring itself again when its items change.
        coch_recy_registre.setHasFixedSize(true);

        initialisation_interface();
        // Without this clear, recreating the view on the same fragment instance, for instance on
        // returning from the back stack, would append the eleven entries a second time.
        itemCochLists.clear();


        // Filled before the adapter is built, so the first layout already shows every entry; the
        // adapter receives this same list object.
        Call_cours_sharedxxx();
        cochRecyclAdapter = new coch_recycl_adapter(this.getContext(), getActivity(), itemCochLists);
        coch_recy_registre.setLayoutManager(new LinearLayoutManager(this.getContext()));
        coch_recy_registre.setAdapter(cochRecyclAdapter);
        coch_recy_registre.setHasFixedSize(true);

        return v;
    }

    /**
     * Reads a JSON array stored under "cours_lists_shared" and turns it into chapitre_item_list
     * objects with Gson; with no stored value it returns an empty list, and malformed JSON makes
     * Gson throw.
     */
    private List<chapitre_item_list> Call_cours_shared() {
        List<chapitre_item_list> cours_itemLists = new ArrayList<>();
        Gson gsonx = new Gson();
        String json = sharedPref.getString( "cours_lists_shared", null );
        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // ArrayList.class would lose to erasure.
        Type type = new TypeToken < ArrayList < chapitre_item_list >> () {}.getType();
        if (json != null) {
            cours_itemLists = gsonx.fromJson( json, type );
        }

        return cours_itemLists;
    }

    private void Call_cours_sharedxxx() {
        // Eleven fixed entries, shown in this order, each with a distinct id from bot_s_100001 to
        // bot_s_100011.
        itemCochLists.add(new item_coch_list("bot_s_100001","Examen de Botanique","1","Concours EPSS 2022","Version D","Durée: 1H","1","1", 60, 1));

        itemCochLists.add(new item_coch_list("bot_s_100002","Généralité, Bryophyte, Pteridophyte","1","EPSS 2022","Version D","Durée: 1H","1","1", 200, 2));
        itemCochLists.add(new item_coch_list("bot_s_100003","EXAMEN DE BOTANIQUE","1","EPSS 2022","Version D","Durée: 1H","1","1", 200, 3));
        itemCochLists.add(new item_coch_list("bot_s_100004","EXAMEN DE BOTANIQUE","1","EPSS 2022","Version D","Durée: 1H","1","1", 200, 4));
        itemCochLists.add(new item_coch_list("bot_s_100005","EXAMEN DE BOTANIQUE","1","EPSS 2022","Version D","Durée: 1H","1","1", 200, 1));
        itemCochLists.add(new item_coch_list("bot_s_100006","EXAMEN DE BOTANIQUE","1","EPSS 2022","Version D","Durée: 1H","1","1", 200, 2));
        itemCochLists.add(new item_coch_list("bot_s_100007","EXAMEN DE BOTANIQUE","1","EPSS 2022","Version D ","Durée: 1H","1","1", 200, 3));
        itemCochLists.add(new item_coch_list("bot_s_100008","EXAMEN DE BOTANIQUE","1","EPSS 2022","Version D","Durée: 1H","1","1", 200, 4));
        itemCochLists.add(new item_coch_list("bot_s_100009","EXAMEN DE BOTANIQUE","1","EPSS 2022","Version D","Durée: 1H","1","1", 200, 1));
        itemCochLists.add(new item_coch_list("bot_s_100010","EXAMEN DE BOTANIQUE","1","EPSS 2022","Version D","Durée: 1H","1","1", 200, 2));
        itemCochLists.add(new item_coch_list("bot_s_100011","EXAMEN DE BOTANIQUE","1","EPSS 2022","Version D","Durée: 1H","1","1", 200, 3));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Declares that this fragment contributes to the host's options menu.
        setHasOptionsMenu( true );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initialisation_valeur() {
        // With no stored ID, the label falls back to "1234567890".
        identifiant_user = sharedPref.getString( "identifiant_user", "1234567890" );
    }

    public void initialisation_interface() {
        // Throws NullPointerException if initialisation_lien has not yet set identifiant_coch.
        identifiant_coch.setText("ID: " + identifiant_user);
    }

    public void initialisation_lien() {
        // Needs v, so it can only run after the layout is inflated in onCreateView.
        identifiant_coch = v.findViewById(R.id.identifiant_coch);
    }


}
