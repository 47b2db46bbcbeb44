/*
 * Binds chapter entries to item_chapitre rows and decides what tapping a row's access icon does.
 * Per-course access flags are read from the "application" preferences each time a view holder is
 * created. They are kept in adapter fields that all rows share. Binding maps positions 0 to 9 onto
 * accesss_cours1 to accesss_cours10. A flag of 1 calls Acceder_cours; any other value stores the
 * 1-based row number under "premium_select". Only the number, chapter and label strings appear on
 * screen.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class chap_recycl_adapter extends RecyclerView.Adapter<chap_recycl_adapter.MyViewHolder> {
    Context mContext ;
    private List<chapitre_item_list> chapitreItemLists;
    Activity activity;

    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;

    /**
     * All flags default to 0 and get their values in onCreateViewHolder; 1 is the only value that
     * grants access on click.
     */
    int accesss_cours1 = 0,accesss_cours2 = 0,accesss_cours3 = 0,accesss_cours4 = 0,
            accesss_cours5 = 0,accesss_cours6 = 0,accesss_cours7 = 0,accesss_cours8 = 0,
            accesss_cours9 = 0,accesss_cours10 = 0,accesss_cours11 = 0,accesss_cours12 = 0,
            affiche_regarder = 0;


    public chap_recycl_adapter (Context mContext, Activity activity, List<chapitre_item_list> chapitreItemLists){
        this.mContext = mContext;
        this.activity = activity;
        this.chapitreItemLists = chapitreItemLists;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reading here rather than in the constructor refreshes the flags whenever RecyclerView
        // inflates a new row; recycled rows use the values from the last read.
        sharedPref  = mContext.getSharedPreferences( "application", Context.MODE_PRIVATE );
        editor      = sharedPref.edit();

        accesss_cours1  = sharedPref.getInt( "accesss_cours1", 0 );
        accesss_cours2  = sharedPref.getInt( "accesss_cours2", 0 );
        accesss_cours3  = sharedPref.getInt( "accesss_cours3", 0 );
        accesss_cours4  = sharedPref.getInt( "accesss_cours4", 0 );
        accesss_cours5  = sharedPref.getInt( "accesss_cours5", 0 );
        accesss_cours6  = sharedPref.getInt( "accesss_cours6", 0 );
        accesss_cours7  = sharedPref.getInt( "accesss_cours7", 0 );
        accesss_cours8  = sharedPref.getInt( "accesss_cours8", 0 );
        accesss_cours9    = sharedPref.getInt( "accesss_cours9", 0 );
        accesss_cours10    = sharedPref.getInt( "accesss_cours10", 0 );
        affiche_regarder = sharedPref.getInt( "affiche_regarder", 0 );


        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_chapitre, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        String a_num        = chapitreItemLists.get(position).a_num;
        String  b_chap      = chapitreItemLists.get(position).b_chap;
        String  c_chap_lib  = chapitreItemLists.get(position).c_chap_lib;
        String  d_dispo     = chapitreItemLists.get(position).d_dispo;
        String  e_debut     = chapitreItemLists.get(position).e_debut;
        String  f_finir     = chapitreItemLists.get(position).f_finir;
        String  g_valide    = chapitreItemLists.get(position).g_valide;

        int premium_cours = 0, premiumi = 1;

        // Example: position 3 takes accesss_cours4 and premiumi 4. Positions 10 and above match no
        // branch, keeping premium_cours 0 and premiumi 1, so tapping them stores premium_select 1.
        if (position == 0){premium_cours = accesss_cours1; premiumi=1;}
        if (position == 1){premium_cours = accesss_cours2; premiumi=2;}
        if (position == 2){premium_cours = accesss_cours3; premiumi=3;}
        if (position == 3){premium_cours = accesss_cours4; premiumi=4;}
        if (position == 4){premium_cours = accesss_cours5; premiumi=5;}
        if (position == 5){premium_cours = accesss_cours6; premiumi=6;}
        if (position == 6){premium_cours = accesss_cours7; premiumi=7;}
        if (position == 7){premium_cours = accesss_cours8; premiumi=8;}
        if (position == 8){premium_cours = accesss_cours9; premiumi=9;}
        if (position == 9){premium_cours = accesss_cours10; premiumi=10;}

        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        holder.cours_chapitre_numero.setText(""+a_num);
        holder.cours_chapitre.setText(""+b_chap);
        holder.cours_chapitre_libelle.setText(""+c_chap_lib);

        // Copies into final locals because the anonymous listener can capture only effectively
        // final variables.
        int  finalPremium_cours = premium_cours;
        int finalPremiumi = premiumi;

        holder.cours_chapitre_access.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                if (finalPremium_cours == 1){
                    Acceder_cours();
                }else{
                    // Example: tapping the row at position 3 with accesss_cours4 not equal to 1
                    // saves premium_select 4.
                    editor.putInt("premium_select", finalPremiumi);
                    editor.apply();
                }

            }
        } );

    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list reference, so the count follows changes to that
        // list once the adapter is notified.
        return chapitreItemLists.size();
    }

    /**
     * Looks up the four row views once per holder, so binding does not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView cours_chapitre_numero,
                cours_chapitre,
                cours_chapitre_libelle
                ;
        ImageView   cours_chapitre_access;

        public MyViewHolder( View itemView ) {
            super(itemView);
            cours_chapitre_numero  = itemView.findViewById(R.id.cours_chapitre_numero);
            cours_chapitre        = itemView.findViewById(R.id.cours_chapitre);
            cours_chapitre_libelle= itemView.findViewById(R.id.cours_chapitre_libelle);
            cours_chapitre_access  = itemView.findViewById(R.id.cours_chapitre_access);

        }
    }

    public void Acceder_cours(){

    }

    /**
     * True when either the mobile or the Wi-Fi network reports CONNECTED.
     */
    private boolean internetx() {

        ConnectivityManager connectivityManager = (ConnectivityManager)mContext.getSystemService( Context.CONNECTIVITY_SERVICE );
        return connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE ).getState() == NetworkInfo.State.CONNECTED ||
                connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI ).getState() == NetworkInfo.State.CONNECTED;
    }
}
