/*
 * Shows search results as a list of tappable titles and, on a tap, either calls Acceder_cours or
 * records which course was picked. Each time a row view is created, the adapter reloads the
 * per-course access flags and affiche_regarder from the "application" SharedPreferences into its
 * fields. onBindViewHolder then reads those cached fields, so a row uses the values loaded at the
 * most recent view creation. A tap on a row whose flag is 1 calls Acceder_cours; any other tap
 * stores the row's 1-based course number under "premium_select".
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class rech_recycl_adapter extends RecyclerView.Adapter<rech_recycl_adapter.MyViewHolder> {

    /**
     * Replaced by the caller's list in the constructor; getItemCount and every bind read that same
     * list.
     */
    private List<item_rech> itemReches = new ArrayList<>();
    Context mContext;
    Activity activity;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;


    /**
     * Cached access flags, refreshed in onCreateViewHolder; a value of exactly 1 makes the
     * matching row call Acceder_cours instead of recording a selection.
     */
    int accesss_cours1=0;
    int accesss_cours2=0;
    int accesss_cours3=0;
    int accesss_cours4=0;
    int accesss_cours5=0;
    int accesss_cours6=0;
    int accesss_cours7=0;
    int accesss_cours8=0;
    int accesss_cours9=0;
    int accesss_cours10=0;
    int accesss_cours11=0;
    int accesss_cours12=0;


    int affiche_regarder =0;


    public rech_recycl_adapter(Context mContext, Activity activity, List<item_rech> itemReches) {
        this.mContext = mContext;
        this.activity = activity;
        this.itemReches = itemReches;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Preferences and editor are created here rather than in the constructor, and the click
        // listeners use editor; this works because listeners are only attached in
        // onBindViewHolder, which runs after a holder has been created.
        sharedPref = mContext.getSharedPreferences("application",Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // Read again on each holder creation, so rows created later see changed flags; a missing
        // key gives 0, which makes a tap record a selection.
        accesss_cours1 = sharedPref.getInt("accesss_cours1" , 0);
        accesss_cours2 = sharedPref.getInt("accesss_cours2" , 0);
        accesss_cours3 = sharedPref.getInt("accesss_cours3" , 0);
        accesss_cours4 = sharedPref.getInt("accesss_cours4" , 0);
        accesss_cours5 = sharedPref.getInt("accesss_cours5" , 0);
        accesss_cours6 = sharedPref.getInt("accesss_cours6" , 0);
        accesss_cours7 = sharedPref.getInt("accesss_cours7" , 0);
        accesss_cours8 = sharedPref.getInt("accesss_cours8" , 0);
        accesss_cours9 = sharedPref.getInt("accesss_cours9" , 0);
        accesss_cours10 = sharedPref.getInt("accesss_cours10" , 0);


        affiche_regarder = sharedPref.getInt("affiche_regarder" , 0);

        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout parameters resolve against it.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_rech, parent , false);

        return new rech_recycl_adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final String a_id;
        final String b_titre;
        final String c_desc;
        final String d_img;
        final String  e_valide;


        a_id = itemReches.get(position).a_id;
        b_titre = itemReches.get(position).b_titre;
        c_desc = itemReches.get(position).c_desc;
        d_img = itemReches.get(position).d_img;
        e_valide = itemReches.get(position).e_valide;


        // Positions 0-9 map to the stored access flags of courses 1-10
        int premium_cours=0;
        // Rows at position 10 or beyond keep premium_cours 0, and premiumi is their 1-based
        // position, so tapping them records their own course.
        int premiumi=position+1;

        // For example, position 3 gives premium_cours = accesss_cours4 and premiumi = 4.
        if (position==0){
            premium_cours = accesss_cours1;
            premiumi=1;
        }

        if (position==1){
            premium_cours = accesss_cours2;
            premiumi=2;
        }

        if (position==2){
            premium_cours = accesss_cours3;
            premiumi=3;
        }

        if (position==3){
            premium_cours = accesss_cours4;
            premiumi=4;
        }

        if (position==4){
            premium_cours = accesss_cours5;
            premiumi=5;
        }

        if (position==5){
            premium_cours = accesss_cours6;
            premiumi=6;
        }

        if (position==6){
            premium_cours = accesss_cours7;
            premiumi=7;
        }

        if (position==7){
            premium_cours = accesss_cours8;
            premiumi=8;
        }

        if (position==8){
            premium_cours = accesss_cours9;
            premiumi=9;
        }

        if (position==9){
            premium_cours = accesss_cours10;
            premiumi=10;
        }


        // Concatenating with an empty string shows a null title as the text "null" instead of
        // throwing.
        holder.rech_titre.setText(""+b_titre);


        // Anonymous listeners can only capture effectively final locals, hence these copies; each
        // bind sets a new listener, so a recycled row never keeps the values of the row it showed
        // before.
        final int finalPremium_cours = premium_cours;
        final int finalPremiumi = premiumi;
        holder.item_rech_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalPremium_cours ==1){
                    Acceder_cours();
                }else{

                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background; tapping the row at position 6 stores 7.
                    editor.putInt("premium_select" , finalPremiumi);
                    editor.apply();

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return itemReches.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView rech_titre;
        LinearLayout item_rech_cont;

        public MyViewHolder(View itemView) {
            super(itemView);
            rech_titre = itemView.findViewById(R.id.rech_titre);
            item_rech_cont = itemView.findViewById(R.id.item_rech_cont);
        }
    }

    /**
     * True when either the mobile or the Wi-Fi network reports CONNECTED; a network type with no
     * NetworkInfo counts as not connected.
     */
    private boolean internetx(){
        ConnectivityManager connectivityManager = ( ConnectivityManager ) mContext.getSystemService ( Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo ( ConnectivityManager.TYPE_MOBILE );
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo ( ConnectivityManager.TYPE_WIFI );
        return (mobileInfo != null && mobileInfo.getState () == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState () == NetworkInfo.State.CONNECTED);
    }

    /**
     * Called from a row tap when that row's access flag is 1.
     */
    public  void  Acceder_cours(){

    }

}
