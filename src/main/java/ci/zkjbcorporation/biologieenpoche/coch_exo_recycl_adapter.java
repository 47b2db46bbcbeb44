/*
 * Fills one item_coch_exo row per coch_exo_list question: the question text, up to six choice
 * slots a to f, and an optional picture. Slots and the picture whose value is "vide" are hidden,
 * and each slot's background comes from its xx flag: neutral for "0" and selected otherwise. A tap
 * on a slot highlights it, writes "1" into that flag in the shared list, then passes the list and
 * position to the hosting Sujet activity through sauve_cochage_courant_calcul. The adapter must
 * therefore be built with a Sujet. Two helpers start the Cochage activity and test for a mobile or
 * Wi-Fi connection.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Typed on its own MyViewHolder so binding can reach the cached choice views without casts.
 */
public class coch_exo_recycl_adapter extends RecyclerView.Adapter<coch_exo_recycl_adapter.MyViewHolder>{

    Context mContext;
    /**
     * Must be a Sujet at run time: every choice tap casts it and calls
     * sauve_cochage_courant_calcul, and any other Activity fails there with ClassCastException.
     */
    Activity activity;

    //declaration pour les preferences
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;

    /**
     * Reloaded from the "application" preferences each time a row is inflated; it is 0 when the
     * key is absent.
     */
    int affiche_regarder=0;



    /**
     * The caller's list itself. Taps write selection flags into its entries, so the caller and
     * Sujet see the changes without any copy back.
     */
    private List<coch_exo_list> cochExoLists;

    /**
     * Six text views and six containers for the choices, plus a container and an ImageView for the
     * picture, found once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView question_pos,tchoix_a,tchoix_b,tchoix_c,tchoix_d,tchoix_e,tchoix_f;
        LinearLayout choix_a,choix_b,choix_c,choix_d,choix_e,choix_f,choix_img;
        ImageView contenu_image;

        public MyViewHolder(View view){
            super(view);

            question_pos=view.findViewById(R.id.question_pos);
            tchoix_a=view.findViewById(R.id.tchoix_a);
            tchoix_b=view.findViewById(R.id.tchoix_b);
            tchoix_c=view.findViewById(R.id.tchoix_c);
            tchoix_d=view.findViewById(R.id.tchoix_d);
            tchoix_e=view.findViewById(R.id.tchoix_e);
            tchoix_f=view.findViewById(R.id.tchoix_f);

            choix_a=view.findViewById(R.id.choix_a);
            choix_b=view.findViewById(R.id.choix_b);
            choix_c=view.findViewById(R.id.choix_c);
            choix_d=view.findViewById(R.id.choix_d);
            choix_e=view.findViewById(R.id.choix_e);
            choix_f=view.findViewById(R.id.choix_f);
            choix_img=view.findViewById(R.id.choix_img);

            contenu_image=view.findViewById(R.id.contenu_image);


        }
    }

    public coch_exo_recycl_adapter(Context context, Activity activity, List<coch_exo_list> cochExoLists){
        this.mContext=context;//rends le mememe context actuel
        this.activity=activity;//rends la mememe activité

        this.cochExoLists=cochExoLists;
    }

    /**
     * Runs only when RecyclerView needs a fresh row, so preference values are read at inflation
     * time, not on each bind.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //preference
        sharedPref = mContext.getSharedPreferences("application",Context.MODE_PRIVATE);//Mode privé
        editor = sharedPref.edit();


        affiche_regarder = sharedPref.getInt("affiche_regarder",0);

        //liaison de la vue
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_coch_exo, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull coch_exo_recycl_adapter.MyViewHolder holder, int position) {

        String id=cochExoLists.get(position).id;

        String question_pos=cochExoLists.get(position).question_pos;

        String tchoix_as=cochExoLists.get(position).tchoix_as;
        String tchoix_av=cochExoLists.get(position).tchoix_av;

        String tchoix_bs=cochExoLists.get(position).tchoix_bs;
        String tchoix_bv=cochExoLists.get(position).tchoix_bv;

        String tchoix_cs=cochExoLists.get(position).tchoix_cs;
        String tchoix_cv=cochExoLists.get(position).tchoix_cv;

        String tchoix_ds=cochExoLists.get(position).tchoix_ds;
        String tchoix_dv=cochExoLists.get(position).tchoix_dv;

        String tchoix_es=cochExoLists.get(position).tchoix_es;
        String tchoix_ev=cochExoLists.get(position).tchoix_ev;

        String tchoix_fs=cochExoLists.get(position).tchoix_fs;
        String tchoix_fv=cochExoLists.get(position).tchoix_fv;

        String tchoix_axx=cochExoLists.get(position).tchoix_axx;
        String tchoix_bxx=cochExoLists.get(position).tchoix_bxx;
        String tchoix_cxx=cochExoLists.get(position).tchoix_cxx;
        String tchoix_dxx=cochExoLists.get(position).tchoix_dxx;
        String tchoix_exx=cochExoLists.get(position).tchoix_exx;
        String tchoix_fxx=cochExoLists.get(position).tchoix_fxx;

        String img=cochExoLists.get(position).img;

        String total=cochExoLists.get(position).total;

        String valide=cochExoLists.get(position).valide;

        // Concatenation with "" prints a null value as "null" rather than throwing.
        holder.question_pos.setText(""+question_pos);

        holder.tchoix_a.setText(""+tchoix_as);
        holder.tchoix_b.setText(""+tchoix_bs);
        holder.tchoix_c.setText(""+tchoix_cs);
        holder.tchoix_d.setText(""+tchoix_ds);
        holder.tchoix_e.setText(""+tchoix_es);
        holder.tchoix_f.setText(""+tchoix_fs);


        // Only a real image value is loaded. For "vide" the ImageView keeps whatever it last
        // showed, but its container is hidden further down, so the old picture is not visible.
        if (!img.equals("vide")){
            Picasso.get().load(img).into(holder.contenu_image);
        }


        // Each slot is set to GONE or VISIBLE explicitly because rows are recycled: a row that hid
        // slot a for one question must show it again for the next. For example, a question with
        // four choices has e and f set to "vide", so only a to d appear.
        if(tchoix_as.equals("vide")){
            holder.choix_a.setVisibility(View.GONE);
        }else {
            holder.choix_a.setVisibility(View.VISIBLE);
        }

        if(tchoix_bs.equals("vide")){
            holder.choix_b.setVisibility(View.GONE);
        }else {
            holder.choix_b.setVisibility(View.VISIBLE);
        }

        if(tchoix_cs.equals("vide")){
            holder.choix_c.setVisibility(View.GONE);
        }else {
            holder.choix_c.setVisibility(View.VISIBLE);
        }

        if(tchoix_ds.equals("vide")){
            holder.choix_d.setVisibility(View.GONE);
        }else {
            holder.choix_d.setVisibility(View.VISIBLE);
        }

        if(tchoix_es.equals("vide")){
            holder.choix_e.setVisibility(View.GONE);
        }else {
            holder.choix_e.setVisibility(View.VISIBLE);
        }

        if(tchoix_fs.equals("vide")){
            holder.choix_f.setVisibility(View.GONE);
        }else {
            holder.choix_f.setVisibility(View.VISIBLE);
        }

        if(img.equals("vide")){
            holder.choix_img.setVisibility(View.GONE);
        }else {
            holder.choix_img.setVisibility(View.VISIBLE);
        }

        // The background is recomputed from the stored flag on every bind, so a recycled row does
        // not keep another question's highlight. "0" gives the neutral drawable; "1" or any other
        // non-null value gives the selected one.
        if(tchoix_axx.equals("0")){
            holder.choix_a.setBackgroundResource(R.drawable.custom_progress_neutre);
        }else{
            holder.choix_a.setBackgroundResource(R.drawable.custom_progress_select);
        }
        if(tchoix_bxx.equals("0")){
            holder.choix_b.setBackgroundResource(R.drawable.custom_progress_neutre);
        }else{
            holder.choix_b.setBackgroundResource(R.drawable.custom_progress_select);
        }
        if(tchoix_cxx.equals("0")){
            holder.choix_c.setBackgroundResource(R.drawable.custom_progress_neutre);
        }else{
            holder.choix_c.setBackgroundResource(R.drawable.custom_progress_select);
        }
        if(tchoix_dxx.equals("0")){
            holder.choix_d.setBackgroundResource(R.drawable.custom_progress_neutre);
        }else{
            holder.choix_d.setBackgroundResource(R.drawable.custom_progress_select);
        }
        if(tchoix_exx.equals("0")){
            holder.choix_e.setBackgroundResource(R.drawable.custom_progress_neutre);
        }else{
            holder.choix_e.setBackgroundResource(R.drawable.custom_progress_select);
        }
        if(tchoix_fxx.equals("0")){
            holder.choix_f.setBackgroundResource(R.drawable.custom_progress_neutre);
        }else{
            holder.choix_f.setBackgroundResource(R.drawable.custom_progress_select);
        }






        //salle de reponse A
        holder.choix_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the choice at once, without waiting for a rebind. The listener uses
                // the holder and position captured at this bind.
                holder.choix_a.setBackgroundResource(R.drawable.custom_progress_select);
                // The flag is set to "1" before the activity is called, so
                // sauve_cochage_courant_calcul already sees the new choice in the list it
                // receives. No branch sets it back to "0": tapping a selected choice again leaves
                // it selected and still calls the activity.
                cochExoLists.get(position).setTchoix_axx("1");

                ((Sujet) activity).sauve_cochage_courant_calcul(cochExoLists,position);
            }
        });


        //salle de reponse B
        holder.choix_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as choice A for slot B: highlight, set the flag to "1", then
                // notify Sujet.
                holder.choix_b.setBackgroundResource(R.drawable.custom_progress_select);
                cochExoLists.get(position).setTchoix_bxx("1");

                ((Sujet) activity).sauve_cochage_courant_calcul(cochExoLists,position);
            }
        });

        //salle de reponse C
        holder.choix_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.choix_c.setBackgroundResource(R.drawable.custom_progress_select);
                cochExoLists.get(position).setTchoix_cxx("1");

                ((Sujet) activity).sauve_cochage_courant_calcul(cochExoLists,position);
            }
        });

        //salle de reponse D
        holder.choix_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.choix_d.setBackgroundResource(R.drawable.custom_progress_select);
                cochExoLists.get(position).setTchoix_dxx("1");

                ((Sujet) activity).sauve_cochage_courant_calcul(cochExoLists,position);
            }
        });

        //salle de reponse E
        holder.choix_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.choix_e.setBackgroundResource(R.drawable.custom_progress_select);
                cochExoLists.get(position).setTchoix_exx("1");

                ((Sujet) activity).sauve_cochage_courant_calcul(cochExoLists,position);
            }
        });

        //salle de reponse F
        holder.choix_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as choice A for slot F.
                holder.choix_f.setBackgroundResource(R.drawable.custom_progress_select);
                cochExoLists.get(position).setTchoix_fxx("1");

                ((Sujet) activity).sauve_cochage_courant_calcul(cochExoLists,position);
            }
        });

    }

    /**
     * One row per question in the shared list.
     */
    @Override
    public int getItemCount() {
        return cochExoLists.size();
    }

    /**
     * Starts the Cochage activity from the stored context rather than the stored activity.
     */
    public void Acceder_cours(){
        Intent intent = new Intent(mContext, Cochage.class);
        mContext.startActivity(intent);
    }

    /**
     * True when either the mobile or the Wi-Fi network, each looked up by type through
     * getNetworkInfo, reports CONNECTED; either one alone is enough.
     */
    private boolean internetx(){
        ConnectivityManager connectivite= (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return  connectivite.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()== NetworkInfo.State.CONNECTED
                || connectivite.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()== NetworkInfo.State.CONNECTED;
    }

}
