/*
 * Lists selectable items from item_coch_list entries in a RecyclerView, each showing a 1-based
 * number, title and session, themed by a colour code. onCreateViewHolder reads the "premuim_user"
 * string preference into a field, and onBindViewHolder captures that value for the row's click
 * handler. A click by a user whose flag is "1" on an item whose g_dispo is "1" stores the item's
 * fields under keys ending in z and then starts Sujet. Otherwise the hosting activity, which must
 * be a Principale3, expands one of two bottom sheets.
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

public class coch_recycl_adapter extends RecyclerView.Adapter<coch_recycl_adapter.MyViewHolder> {

    Context mContext;
    Activity activity;
    private List<item_coch_list> itemCochLists;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    /**
     * Defaults to "0", which the click handler treats as not premium until onCreateViewHolder
     * loads the stored value.
     */
    String premuim_user = "0";

    public coch_recycl_adapter(Context mContext, Activity activity, List<item_coch_list> itemCochLists) {
        this.mContext = mContext;
        this.activity = activity;
        this.itemCochLists = itemCochLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Reloaded for every new holder, so a change to the stored flag reaches rows bound after
        // the next inflation, not rows whose click handler already captured the old value.
        sharedPref = mContext.getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        premuim_user = sharedPref.getString("premuim_user","0");

        View view = LayoutInflater.from(mContext).inflate(R.layout.items_selx, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final String a_id = itemCochLists.get(position).a_id;
        final String b_titre = itemCochLists.get(position).b_titre;
        final String c_type = itemCochLists.get(position).c_type;
        final String d_session = itemCochLists.get(position).d_session;
        final String e_version = itemCochLists.get(position).e_version;
        final String f_duree = itemCochLists.get(position).f_duree;
        final String g_dispo = itemCochLists.get(position).g_dispo;
        final String h_valide = itemCochLists.get(position).h_valide;
        final int i_duree_s = itemCochLists.get(position).i_duree_s;

        final int j_color = itemCochLists.get(position).j_color;

        // Copied into a final local so the anonymous listener below sees the value current at bind
        // time.
        final String finalPremium_user = premuim_user;

        // Positions start at 0, so the first row displays 1.
        holder.sel_num.setText("" + (position + 1));
        holder.b_titrex.setText("" + b_titre);
        holder.d_sessionx.setText("" + d_session);

        // j_color picks one of six matching drawable pairs and number colours. A value outside 1
        // to 6 matches no branch and leaves the backgrounds from the layout or a previous binding.
        if (j_color == 1) {
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_1);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_1);
            holder.sel_num.setTextColor(Color.parseColor("#9c8de4"));
        } else if (j_color == 2) {
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_2);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_2);
            holder.sel_num.setTextColor(Color.parseColor("#91daf2"));
        } else if (j_color == 3) {
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_3);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_3);
            holder.sel_num.setTextColor(Color.parseColor("#8dcd75"));
        } else if (j_color == 4) {
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_4);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_4);
            holder.sel_num.setTextColor(Color.parseColor("#afcbfd"));
        } else if (j_color == 5) {
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_5);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_5);
            holder.sel_num.setTextColor(Color.parseColor("#fb6049"));
        } else if (j_color == 6) {
            holder.bg_img_sel.setBackgroundResource(R.drawable.rounder_sel_6);
            holder.sel_num.setBackgroundResource(R.drawable.rounder_back_sel_6);
            holder.sel_num.setTextColor(Color.parseColor("#f4ba43"));
        }

        holder.cont_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Non-premium users get bottom sheet 12, and premium users on an item whose
                // g_dispo is not "1" get bottom sheet 13. Both casts throw ClassCastException if
                // activity is not a Principale3.
                if (finalPremium_user.equals("1")) {

                    if (g_dispo.equals("1")) {
                        // All nine values are written to the shared "application" preferences
                        // before Acceder_cours runs, so they are in place when Sujet starts. Each
                        // apply commits the in-memory change and queues an asynchronous disk
                        // write.
                        editor.putString("a_idz", "" + a_id);
                        editor.apply();

                        editor.putString("b_titrez", "" + b_titre);
                        editor.apply();

                        editor.putString("c_typez", "" + c_type);
                        editor.apply();

                        editor.putString("d_sessionz", "" + d_session);
                        editor.apply();

                        editor.putString("e_versionz", "" + e_version);
                        editor.apply();

                        editor.putString("f_dureez", "" + f_duree);
                        editor.apply();

                        editor.putString("g_dispoz", "" + g_dispo);
                        editor.apply();

                        editor.putString("h_validez", "" + h_valide);
                        editor.apply();

                        editor.putInt("i_duree_sz", i_duree_s);
                        editor.apply();

                        Acceder_cours();

                    } else {
                        ((Principale3) activity).Bottom_sheet_13_expanded();
                    }

                } else {
                    ((Principale3) activity).Bottom_sheet_12_expanded();
                }

            }
        });

    }


    /**
     * Finds the row's views once per inflation. cont_sel receives the click listener, and
     * bg_img_sel and sel_num receive the colour theme.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout cont_sel;
        LinearLayout bg_img_sel;
        TextView sel_num;
        TextView b_titrex;
        TextView d_sessionx;
        TextView img_sel;

        public MyViewHolder(View view) {
            super(view);

            cont_sel = view.findViewById(R.id.cont_sel);

            sel_num = view.findViewById(R.id.sel_num);
            b_titrex = view.findViewById(R.id.b_titrex);
            d_sessionx = view.findViewById(R.id.d_sessionx);
            img_sel = view.findViewById(R.id.img_sel);
            bg_img_sel = view.findViewById(R.id.bg_img_sel);

        }
    }

    @Override
    public int getItemCount() {
        return itemCochLists.size();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity.
     */
    public void Acceder_cours() {
        Intent intent = new Intent(mContext, Sujet.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Opens Generer_qr_code with the same new-task flag.
     */
    public void Acceder_genere() {
        Intent intent = new Intent(mContext, Generer_qr_code.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }

    /**
     * Reports true if the mobile or Wi-Fi network info is CONNECTED, checking mobile first.
     */
    private boolean internetx() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||

                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }

}
