/*
 * Shows the user's ID and a fixed list of ten course chapters, and opens the QR-code scanning
 * screen when the minuteur_accueil view is tapped. onCreateView inflates the layout, reads the
 * stored ID from the "application" preferences, finds the two views and sets the ID label. It then
 * refills chapitreItemLists with hard-coded chapters and hands the list to chap_recycl_adapter.
 * The ID must be read and the views found before initialisation_interface and the click
 * registration run.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.Intent;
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

public class frag_cours extends Fragment  {
    private RecyclerView cours_recy_registre;
    FirebaseDatabase database;
    DatabaseReference RootRef, myRef, myRef_v;
    View v;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;

    /**
     * Lives as long as the fragment rather than its view, so it is cleared before each refill in
     * onCreateView.
     */
    private List<chapitre_item_list> chapitreItemLists = new ArrayList<>();
    chap_recycl_adapter chapRecyclAdapter;

    TextView identifiant_cours;
    TextView minuteur_accueil;
    String identifiant_user = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        v = inflater.inflate(R.layout.frag_cours, viewGroup, false);

        database = FirebaseDatabase.getInstance();
        RootRef = FirebaseDatabase.getInstance().getReference();

        // The same "application" preferences file is read by the other screens, so the stored ID
        // is shared with them.
        sharedPref = this.getContext().getSharedPreferences( "application", Context.MODE_PRIVATE );
        editor = sharedPref.edit();

        initialisation_valeur();
        initialisation_lien();
        cours_recy_registre = v.findViewById(R.id.cours_recy_registre);
        cours_recy_registre.setHasFixedSize(true);

        initialisation_interface();
        // Clearing first keeps a recreated view from listing each chapter twice.
        chapitreItemLists.clear();


        // Filled before the adapter is built, so its first layout shows all ten chapters;
        // chap_recycl_adapter receives this same list object.
        Call_cours_sharedxxx();
        chapRecyclAdapter = new chap_recycl_adapter(this.getContext(), getActivity(), chapitreItemLists);
        cours_recy_registre.setLayoutManager(new LinearLayoutManager(this.getContext()));
        cours_recy_registre.setAdapter(chapRecyclAdapter);
        cours_recy_registre.setHasFixedSize(true);

        // Registered after initialisation_lien has found minuteur_accueil; a tap leaves this
        // fragment for Scanne_code_qr.
        minuteur_accueil.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Acceder_scanne_qr_code();
            }
        } );

        return v;
    }

    /**
     * Returns the chapters saved as JSON under "cours_lists_shared", or an empty list when nothing
     * is saved.
     */
    private List<chapitre_item_list> Call_cours_shared() {
        List<chapitre_item_list> cours_itemLists = new ArrayList<>();
        Gson gsonx = new Gson();
        String json = sharedPref.getString( "cours_lists_shared", null );
        Type type = new TypeToken < ArrayList < chapitre_item_list >> () {}.getType();
        if (json != null) {
            cours_itemLists = gsonx.fromJson( json, type );
        }

        return cours_itemLists;
    }

    private void Call_cours_sharedxxx() {
        // Chapter numbers 1 to 10 appear in list order; the last four string arguments are the
        // same for every chapter.
        chapitreItemLists.add(new chapitre_item_list("1","Chapitre 1","Taxonomie","1","1","0","1"));
        chapitreItemLists.add(new chapitre_item_list("2","Chapitre 2","Plantes","1","1","0","1"));
        chapitreItemLists.add(new chapitre_item_list("3","Chapitre 3","Classification des angiospermes","1","1","0","1"));
        chapitreItemLists.add(new chapitre_item_list("4","Chapitre 4","Bryophytes","1","1","0","1"));
        chapitreItemLists.add(new chapitre_item_list("5","Chapitre 5","Ptéridophytes","1","1","0","1"));
        chapitreItemLists.add(new chapitre_item_list("6","Chapitre 6","Structures des plantes vasculaires","1","1","0","1"));
        chapitreItemLists.add(new chapitre_item_list("7","Chapitre 7","Organographie des Cormophytes","1","1","0","1"));
        chapitreItemLists.add(new chapitre_item_list("8","Chapitre 8","Etude de l'appareil reproducteur des Angiospermes","1","1","0","1"));
        chapitreItemLists.add(new chapitre_item_list("9","Chapitre 9","Inflorescences","1","1","0","1"));
        chapitreItemLists.add(new chapitre_item_list("10","Chapitre 10","Graines et fruits Angiospermes","1","1","0","1"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setHasOptionsMenu( true );
    }

    private void Acceder_scanne_qr_code() {
        // Started with no extras, so Scanne_code_qr receives nothing from this fragment.
        Intent main = new Intent(getContext(), Scanne_code_qr.class);
        startActivity(main);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initialisation_valeur() {
        // Falls back to "1234567890" when no ID is saved.
        identifiant_user = sharedPref.getString( "identifiant_user", "1234567890" );
    }

    public void initialisation_interface() {
        identifiant_cours.setText("ID: " + identifiant_user);
    }

    public void initialisation_lien() {
        // Must run after inflation, and before initialisation_interface and the click
        // registration, which both use these views.
        identifiant_cours = v.findViewById(R.id.identifiant_cours);
        minuteur_accueil = v.findViewById(R.id.minuteur_accueil);
    }
}
