/*
 * Shows a ranking of participants in a RecyclerView, one item_classement row per ParticipantList
 * entry. The constructor keeps the caller's list itself. onCreateViewHolder inflates a row and
 * opens the "application" preferences, and onBindViewHolder fills that row for one position. The
 * rank shown is the position plus one, so the list must already be in ranking order; the adapter
 * sorts nothing. The photo is loaded by Picasso unless the entry holds "vide", which shows a
 * bundled drawable instead.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class classement_recycl_adapter extends RecyclerView.Adapter<classement_recycl_adapter.MyViewHolder>{

    Context mContext;
    Activity activity;
    //declaration pour les preferences
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;



    /**
     * The caller's list object itself, so edits the caller makes to it appear on the next bind.
     */
    private List<ParticipantList> participantLists;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        CircleImageView liste_photo_classe;
        TextView rang_liste_classe, liste_pseudo_classe, liste_points_classe, liste_niveau_classe;

        public MyViewHolder(View view){
            super(view);
            liste_photo_classe=view.findViewById(R.id.liste_photo_classe);
            rang_liste_classe=view.findViewById(R.id.rang_liste_classe);
            liste_pseudo_classe=view.findViewById(R.id.liste_pseudo_classe);
            liste_points_classe=view.findViewById(R.id.liste_points_classe);
            liste_niveau_classe=view.findViewById(R.id.liste_niveau_classe);

        }
    }
    /**
     * The Context is used for inflation and preferences; the Activity is only stored.
     */
    public classement_recycl_adapter(Context context, Activity activity, List<ParticipantList> participanList){
        this.mContext=context;//rends le mememe context actuel
        this.activity=activity;//rends la mememe activité

        this.participantLists=participanList;
    }

    /**
     * Runs only when RecyclerView needs a new row, so the preference handle is reassigned per
     * inflation, not per bind. Passing false for attachToRoot leaves attaching the row to
     * RecyclerView.
     */
    @NonNull
    @Override
    public classement_recycl_adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //preference
        sharedPref = mContext.getSharedPreferences("application",Context.MODE_PRIVATE);//Mode privé
        editor = sharedPref.edit();

        //liaison de la vue
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_classement, parent, false);
        return new classement_recycl_adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull classement_recycl_adapter.MyViewHolder holder, int position) {
        String a_id_coche_botanique = participantLists.get(position).getA_id_coche_botanique();
        String c_id_participant = participantLists.get(position).getC_id_participant();
        String f_pseudo = participantLists.get(position).getF_pseudo();
        String g_photo = participantLists.get(position).getG_photo();
        String h_appreciation = participantLists.get(position).getH_appreciation();
        String i_correct = participantLists.get(position).getI_correct();
        String j_incorrect = participantLists.get(position).getJ_incorrect();
        String k_total_cumul = participantLists.get(position).getK_total_cumul();
        String l_temps_restant = participantLists.get(position).getL_temps_restant();
        String m_pourcentage = participantLists.get(position).getM_pourcentage();
        String o_abandon = participantLists.get(position).getO_abandon();
        String p_terminer = participantLists.get(position).getP_terminer();
        String q_encours = participantLists.get(position).getQ_encours();

        // Concatenation with "" turns a null value into the text "null" instead of throwing.
        holder.liste_pseudo_classe.setText(""+f_pseudo);
        // Rank comes only from position: position 0 shows "1", position 4 shows "5".
        holder.rang_liste_classe.setText(""+(position+1));
        // The points column shows the appreciation value, and the level column shows the
        // cumulative total.
        holder.liste_points_classe.setText(""+h_appreciation);
        holder.liste_niveau_classe.setText(""+k_total_cumul);

        // The photo value must not be null, since equals is called on it; "vide" marks an entry
        // with no photo.
        if (!g_photo.equals("vide")){
            Picasso.get().load(g_photo).into(holder.liste_photo_classe);
        } else {
            // A recycled row may still show another participant's photo.
            holder.liste_photo_classe.setImageResource(R.drawable.ic_img_user);
        }
    }

    @Override
    public int getItemCount() {
        return participantLists.size();
    }



}
