/*
 * Shows a numbered, colour-coded list of topics and decides what a tap on each one does. Each time
 * a row view is created, the adapter reloads affiche_regarder and premuim_user from the
 * "application" SharedPreferences. Binding fills in the number, title and session, and applies one
 * of six colour themes chosen by j_color. A tap checks, in order, the premium flag, the network
 * connection and the row's g_dispo value. If all three pass, the row's fields are saved to
 * preferences and Generer_qr_code is started; otherwise a different bottom sheet of the host
 * Selection_sujet activity is opened for each failed check.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class selection_recycl_adapter extends RecyclerView.Adapter<selection_recycl_adapter.MyViewHolder> {

    /**
     * Held by reference from the constructor; getItemCount and every bind read this list directly.
     */
    private List<item_coch_list> itemCochLists;
    Context mContext;

    /**
     * Must be a Selection_sujet, because the click handler casts it to that type; any other
     * Activity throws ClassCastException at the first tap that reaches a bottom sheet.
     */
    Activity activity;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;

    int affiche_regarder =0;
    /**
     * Premium state is kept as a string, and only the exact value "1" counts as premium.
     */
    String premuim_user = "0";

    public selection_recycl_adapter(Context mContext, Activity activity, List<item_coch_list> itemCochLists) {
        this.mContext = mContext;
        this.activity = activity;
        this.itemCochLists = itemCochLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Reloaded on each holder creation; a missing "premuim_user" key gives "0", so every tap
        // opens bottom sheet 12.
        sharedPref = mContext.getSharedPreferences("application",Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        affiche_regarder = sharedPref.getInt("affiche_regarder" , 0);
        premuim_user = sharedPref.getString("premuim_user" , "0");

        view = LayoutInflater.from(mContext).inflate(R.layout.items_sel, parent , false);

        return new selection_recycl_adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final String a_id;
        final String b_titre;
        final String c_type;
        final String d_session;
        final String  e_version;
        final String f_duree;
        final String g_dispo;
        final String h_valide;
        final int i_duree_s;
        final int j_color;

        a_id = itemCochLists.get(position).a_id;
        b_titre = itemCochLists.get(position).b_titre;
        c_type = itemCochLists.get(position).c_type;
        d_session = itemCochLists.get(position).d_session;
        e_version = itemCochLists.get(position).e_version;
        f_duree  = itemCochLists.get(position).f_duree;
        g_dispo = itemCochLists.get(position).g_dispo;
        h_valide = itemCochLists.get(position).h_valide;
        i_duree_s = itemCochLists.get(position).i_duree_s;
        j_color = itemCochLists.get(position).j_color;

        // A tap uses the value loaded at the most recent holder creation, not the value in
        // preferences at the moment of the tap.
        final String finalPremium_user = premuim_user;

        // Shown 1-based, so position 0 displays "1".
        holder.sel_num.setText(""+(position+1));
        holder.b_titrex.setText(""+b_titre);

        holder.d_sessionx.setText(""+d_session);



        // j_color values 1 to 6 each pick a matching pair of drawables and a number colour; any
        // other value leaves the backgrounds and colour the holder already had.
        if (j_color==1){
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_1);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_1);
            holder.sel_num.setTextColor(Color.parseColor("#9c8de4"));
        }else if(j_color==2){
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_2);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_2);
            holder.sel_num.setTextColor(Color.parseColor("#91daf2"));
        }else if(j_color==3){
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_3);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_3);
            holder.sel_num.setTextColor(Color.parseColor("#8dcd75"));
        }else if(j_color==4){
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_4);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_4);
            holder.sel_num.setTextColor(Color.parseColor("#afcbfd"));
        }else if(j_color==5){
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_5);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_5);
            holder.sel_num.setTextColor(Color.parseColor("#fb6049"));
        }else if(j_color==6){
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_6);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_6);
            holder.sel_num.setTextColor(Color.parseColor("#f4ba43"));
        }





        holder.cont_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in a fixed order, and the first one that fails picks the bottom
                // sheet: not premium opens sheet 12, offline opens sheet 11 with argument 2, and
                // g_dispo other than "1" opens sheet 13. For example, a premium user who is online
                // and taps a row with g_dispo "0" gets sheet 13.
                if (finalPremium_user.equals("1")){

                    if (internetx()){
                        // equals is called on g_dispo itself, so this row value has to be non-null
                        // here.
                        if (g_dispo.equals("1")){

                            // apply updates the in-memory preferences at once, so every value
                            // below can already be read from the same preferences file in this
                            // process when Acceder_genere runs.
                            editor.putString("a_idz" , ""+a_id);
                            editor.apply();

                            editor.putString("b_titrez" , ""+b_titre);
                            editor.apply();

                            editor.putString("c_typez" , ""+c_type);
                            editor.apply();

                            editor.putString("d_sessionz" , ""+d_session);
                            editor.apply();

                            editor.putString("e_versionz" , ""+e_version);
                            editor.apply();

                            editor.putString("f_dureez" , ""+f_duree);
                            editor.apply();

                            editor.putString("g_dispoz" , ""+g_dispo);
                            editor.apply();

                            editor.putString("h_validez" , ""+h_valide);
                            editor.apply();

                            // Stored as an int, while the other fields are stored as strings,
                            // where a null becomes "null" through the concatenation.
                            editor.putInt("i_duree_sz" , i_duree_s);
                            editor.apply();



                            // Runs only after every field above has been put into the editor.
                            Acceder_genere();

                        }else{
                            ((Selection_sujet) activity).Bottom_sheet_13_expanded();
                        }
                    }else{
                        ((Selection_sujet) activity).Bottom_sheet_11_expanded(2);
                    }
                }else{
                    ((Selection_sujet) activity).Bottom_sheet_12_expanded();
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return itemCochLists.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView img_sel;
        TextView sel_num;
        TextView b_titrex;
        TextView d_sessionx;

        LinearLayout bg_img_sel;
        LinearLayout cont_sel;

        public MyViewHolder(View itemView) {
            super(itemView);
            cont_sel = itemView.findViewById(R.id.cont_sel);
            sel_num = itemView.findViewById(R.id.sel_num);
            b_titrex = itemView.findViewById(R.id.b_titrex);
            d_sessionx = itemView.findViewById(R.id.d_sessionx);
            img_sel = itemView.findViewById(R.id.img_sel);
            bg_img_sel = itemView.findViewById(R.id.bg_img_sel);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the start even when mContext is not an Activity context.
     */
    public  void  Acceder_cours(){
        Intent intent = new Intent(mContext , Sujet.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }



    /**
     * Starts Generer_qr_code with FLAG_ACTIVITY_NEW_TASK, which allows the start even when
     * mContext is not an Activity context.
     */
    public  void  Acceder_genere(){
        Intent intent = new Intent(mContext , Generer_qr_code.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }



    /**
     * Only the mobile and Wi-Fi network types are checked; either one reporting CONNECTED is
     * enough, and a null NetworkInfo counts as offline.
     */
    private boolean internetx(){
        ConnectivityManager connectivityManager = ( ConnectivityManager ) mContext.getSystemService( Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo ( ConnectivityManager.TYPE_MOBILE );
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo ( ConnectivityManager.TYPE_WIFI );
        return (mobileInfo != null && mobileInfo.getState () == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState () == NetworkInfo.State.CONNECTED);

    }

}
