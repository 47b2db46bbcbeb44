/*
 * Shows a list of glossary-style entries in a RecyclerView, with the user's identifier above it.
 * onCreateView reads preferences, binds the views, fills itemReches with twelve fixed entries
 * built in code and then hands that same list to rech_recycl_adapter. The search field's listener
 * handles neither submit nor text change; both return false, so the SearchView keeps its default
 * behaviour and the list is not touched. Call_cours_shared can rebuild a list of
 * chapitre_item_list from JSON saved in preferences.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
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

public class frag_rech extends Fragment {
    View v;
private RecyclerView cours_recy_registre;
    /**
     * Created with the fragment, not the view. The adapter keeps this same reference, so any later
     * change to it needs an adapter notify call to appear.
     */
    private List<item_rech> itemReches = new ArrayList<>();

    rech_recycl_adapter rechRecyclAdapter;
    FirebaseDatabase database;
    DatabaseReference RootRef,myRef,myRef_v;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    SearchView rech_recherche;
    TextView identifiant_cours;
    /**
     * Filled by initialisation_valeur, which falls back to "1234567890" when nothing is stored.
     */
    String identifiant_user = "";

    public frag_rech() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frag_rech, container, false);

        database = FirebaseDatabase.getInstance();
        RootRef= FirebaseDatabase.getInstance().getReference();
        sharedPref = getContext().getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        rech_recherche = v.findViewById(R.id.rech_recherche);

        // Order matters: initialisation_valeur needs sharedPref from above, and
        // initialisation_interface needs identifiant_cours bound by initialisation_lien, or
        // setText throws NullPointerException.
        initialisation_valeur();
        initialisation_lien();
        cours_recy_registre = v.findViewById(R.id.rech_recy_registre);
        cours_recy_registre.setHasFixedSize(true);
        initialisation_interface();
        // The fragment object, and so this list, outlives its view. Clearing before refilling
        // stops a recreated view, for example after a back-stack return, from showing each entry
        // twice.
        itemReches.clear();
        Call_cours_sharedxxx();

        // The adapter is built after the list is filled, so the first layout already shows all
        // twelve entries.
        rechRecyclAdapter = new rech_recycl_adapter(getContext(),getActivity(), itemReches);
        cours_recy_registre.setLayoutManager(new LinearLayoutManager(getContext()));
        cours_recy_registre.setAdapter(rechRecyclAdapter);
        cours_recy_registre.setHasFixedSize(true);
        rech_recherche.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets the SearchView run its default submit action, since this
                // fragment does not consume the query.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });



        return v;
    }

    /**
     * Reads the "cours_lists_shared" JSON string and parses it with Gson. The TypeToken keeps the
     * element type that generics erase at runtime. With no stored string, it returns an empty
     * list.
     */
    private List<chapitre_item_list> Call_cours_shared(){
        List<chapitre_item_list> cours_list_x = new ArrayList<>();
        Gson gson = new Gson();
        String json = sharedPref.getString("cours_lists_shared",null);
        Type type = new TypeToken<ArrayList<chapitre_item_list>>(){}.getType();
        if (json!=null){
            cours_list_x  = gson.fromJson(json,type);
        }
        return cours_list_x;

    }

    /**
     * Appends twelve hard-coded entries. Each has id "1", image "vide" and last field "1"; the
     * same description is shared by all, and nine repeat the title "abaxiam(adj)".
     */
    private void Call_cours_sharedxxx(){


                itemReches.add(
                        new item_rech(
                                "1",
                                "abaxial (adj)",
                                "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                                "vide",
                                "1"
                        )
                );


        itemReches.add(
                new item_rech(
                        "1",
                        "acaule (adj)",
                        "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                        "vide",
                        "1"
                )
        );
        itemReches.add(
                new item_rech(
                        "1",
                        "abaxiam(adj)",
                        "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                        "vide",
                        "1"
                )
        );

        itemReches.add(
                new item_rech(
                        "1",
                        "abaxiam(adj)",
                        "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                        "vide",
                        "1"
                )
        );
        itemReches.add(
                new item_rech(
                        "1",
                        "abaxiam(adj)",
                        "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                        "vide",
                        "1"
                )
        );
        itemReches.add(
                new item_rech(
                        "1",
                        "abaxiam(adj)",
                        "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                        "vide",
                        "1"
                )
        );
        itemReches.add(
                new item_rech(
                        "1",
                        "abaxiam(adj)",
                        "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                        "vide",
                        "1"
                )
        );
        itemReches.add(
                new item_rech(
                        "1",
                        "abaxiam(adj)",
                        "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                        "vide",
                        "1"
                )
        );
        itemReches.add(
                new item_rech(
                        "1",
                        "abaxiam(adj)",
                        "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                        "vide",
                        "1"
                )
        );
        itemReches.add(
                new item_rech(
                        "1",
                        "abaxiam(adj)",
                        "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                        "vide",
                        "1"
                )
        );
        itemReches.add(
                new item_rech(
                        "1",
                        "abaxiam(adj)",
                        "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                        "vide",
                        "1"
                )
        );
        itemReches.add(
                new item_rech(
                        "1",
                        "abaxiam(adj)",
                        "Qualifie la partie d'un organe la plus éloignée de l'axe de l'axe qui le porte",
                        "vide",
                        "1"
                )
        );




    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// Lets this fragment take part in the activity's options-menu callbacks.
setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initialisation_valeur(){
        identifiant_user = sharedPref.getString("identifiant_user","1234567890");
    }
    public void initialisation_interface(){
        // Shows, for example, "ID: 1234567890" when no identifier is stored.
        identifiant_cours.setText("ID: "+identifiant_user);

    }
    public void initialisation_lien(){
        identifiant_cours = v.findViewById(R.id.identifiant_rech);

    }
}
