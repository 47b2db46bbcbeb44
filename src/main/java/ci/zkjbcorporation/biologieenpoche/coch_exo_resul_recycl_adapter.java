/*
 * Renders the result rows of a multiple-choice exercise in a RecyclerView, one row per
 * coch_exo_list entry from the list given at construction. onCreateViewHolder inflates
 * item_coch_exo_result and reloads several integer preferences into fields each time a row view is
 * built. MyViewHolder looks up the row's views once. onBindViewHolder then writes the question
 * label, up to six choice texts and the total, colours the total by its sign, hides choices marked
 * "vide" and picks each choice background from two "0"/"1" flags. Acceder_cours opens Cochage, and
 * internetx reports whether mobile or Wi-Fi is connected.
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

public class coch_exo_resul_recycl_adapter extends RecyclerView.Adapter<coch_exo_resul_recycl_adapter.MyViewHolder> {

    Context mContext;
    Activity activity;
    private List<coch_exo_list> cochExoLists;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    /**
     * Copies of integer preferences with the same keys. onCreateViewHolder reloads the first ten
     * from the "application" store every time a row view is created, while accesss_cours11 and
     * accesss_cours12 keep their initial 0 because no call here writes them.
     */
    int accesss_cours1 = 0;
    int accesss_cours2 = 0;
    int accesss_cours3 = 0;
    int accesss_cours4 = 0;
    int accesss_cours5 = 0;
    int accesss_cours6 = 0;
    int accesss_cours7 = 0;
    int accesss_cours8 = 0;
    int accesss_cours9 = 0;
    int accesss_cours10 = 0;
    int accesss_cours11 = 0;
    int accesss_cours12 = 0;
    /**
     * Reloaded alongside the course flags, and 0 when the key is absent from the store.
     */
    int affiche_regarder = 0;

    /**
     * Keeps the list by reference, so later changes to it appear only once the adapter is notified
     * and rows rebind.
     */
    public coch_exo_resul_recycl_adapter(Context mContext, Activity activity, List<coch_exo_list> cochExoLists) {
        this.mContext = mContext;
        this.activity = activity;
        this.cochExoLists = cochExoLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Runs on every holder creation, so the fields hold the stored values from when the latest
        // row view was inflated rather than from construction.
        sharedPref = mContext.getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        accesss_cours1 = sharedPref.getInt("accesss_cours1", 0);
        accesss_cours2 = sharedPref.getInt("accesss_cours2", 0);
        accesss_cours3 = sharedPref.getInt("accesss_cours3", 0);
        accesss_cours4 = sharedPref.getInt("accesss_cours4", 0);
        accesss_cours5 = sharedPref.getInt("accesss_cours5", 0);
        accesss_cours6 = sharedPref.getInt("accesss_cours6", 0);
        accesss_cours7 = sharedPref.getInt("accesss_cours7", 0);
        accesss_cours8 = sharedPref.getInt("accesss_cours8", 0);
        accesss_cours9 = sharedPref.getInt("accesss_cours9", 0);
        accesss_cours10 = sharedPref.getInt("accesss_cours10", 0);
        affiche_regarder = sharedPref.getInt("affiche_regarder", 0);


        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coch_exo_result, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Every choice text and flag read below must be non-null, because later branches call
        // equals on them and a null would throw during binding.
        final String id = cochExoLists.get(position).id;
        final String question_pos = cochExoLists.get(position).question_pos;

        final String tchoix_as = cochExoLists.get(position).tchoix_as;
        final String tchoix_av = cochExoLists.get(position).tchoix_av;

        final String tchoix_bs = cochExoLists.get(position).tchoix_bs;
        final String tchoix_bv = cochExoLists.get(position).tchoix_bv;

        final String tchoix_cs = cochExoLists.get(position).tchoix_cs;
        final String tchoix_cv = cochExoLists.get(position).tchoix_cv;

        final String tchoix_ds = cochExoLists.get(position).tchoix_ds;
        final String tchoix_dv = cochExoLists.get(position).tchoix_dv;

        final String tchoix_es = cochExoLists.get(position).tchoix_es;
        final String tchoix_ev = cochExoLists.get(position).tchoix_ev;

        final String tchoix_fs = cochExoLists.get(position).tchoix_fs;
        final String tchoix_fv = cochExoLists.get(position).tchoix_fv;

        final String tchoix_axx = cochExoLists.get(position).tchoix_axx;

        final String tchoix_bxx = cochExoLists.get(position).tchoix_bxx;

        final String tchoix_cxx = cochExoLists.get(position).tchoix_cxx;

        final String tchoix_dxx = cochExoLists.get(position).tchoix_dxx;

        final String tchoix_exx = cochExoLists.get(position).tchoix_exx;
        final String tchoix_fxx = cochExoLists.get(position).tchoix_fxx;

        final String total = cochExoLists.get(position).total;
        final String valide = cochExoLists.get(position).valide;

        // Concatenating with an empty string turns any value into text, so a null question label
        // shows as "null" instead of failing here.
        holder.question_pos.setText("" + question_pos);

        holder.tchoix_a.setText("" + tchoix_as);
        holder.tchoix_b.setText("" + tchoix_bs);
        holder.tchoix_c.setText("" + tchoix_cs);
        holder.tchoix_d.setText("" + tchoix_ds);
        holder.tchoix_e.setText("" + tchoix_es);
        holder.tchoix_f.setText("" + tchoix_fs);

        // The total string is shown as-is in tquestion_pos, while the question_pos view holds the
        // question label.
        holder.tquestion_pos.setText("" + total);

        // The minus test comes first, so a total containing both signs takes the minus colour. For
        // example, "-2" gets the first colour, "+3" the second, and "0" the third.
        if(total.contains("-")){
            holder.tquestion_pos.setTextColor(Color.parseColor("#EF4754"));
        }else if(total.contains("+")){
            holder.tquestion_pos.setTextColor(Color.parseColor("#23e19f"));
        }else{
            holder.tquestion_pos.setTextColor(Color.parseColor("#4B4C4C"));
        }

        // Each choice row is hidden when its text is exactly "vide" and shown otherwise. Setting
        // VISIBLE explicitly matters because a recycled holder may still carry GONE from an
        // earlier row.
        if(tchoix_as.equals("vide")){
            holder.choix_a.setVisibility(View.GONE);
        }else{
            holder.choix_a.setVisibility(View.VISIBLE);
        }

        if(tchoix_bs.equals("vide")){
            holder.choix_b.setVisibility(View.GONE);
        }else{
            holder.choix_b.setVisibility(View.VISIBLE);
        }

        if(tchoix_cs.equals("vide")){
            holder.choix_c.setVisibility(View.GONE);
        }else{
            holder.choix_c.setVisibility(View.VISIBLE);
        }

        if(tchoix_ds.equals("vide")){
            holder.choix_d.setVisibility(View.GONE);
        }else{
            holder.choix_d.setVisibility(View.VISIBLE);
        }

        if(tchoix_es.equals("vide")){
            holder.choix_e.setVisibility(View.GONE);
        }else{
            holder.choix_e.setVisibility(View.VISIBLE);
        }

        if(tchoix_fs.equals("vide")){
            holder.choix_f.setVisibility(View.GONE);
        }else{
            holder.choix_f.setVisibility(View.VISIBLE);
        }

        // The two flags select the background. An av of "1" gives the select drawable whatever axx
        // holds, av "0" with axx "1" gives echec, and both "0" give neutre. Any other pair matches
        // no branch and keeps whatever background the recycled view already had. The same table
        // repeats for choices b to f with their own flag pairs.
        if(tchoix_av.equals("1") && tchoix_axx.equals("1")){
            holder.choix_a.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_av.equals("0") && tchoix_axx.equals("1")){
            holder.choix_a.setBackgroundResource(R.drawable.custom_progress_echec);
        }else if(tchoix_av.equals("1") && tchoix_axx.equals("0")){
            holder.choix_a.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_av.equals("0") && tchoix_axx.equals("0")){
            holder.choix_a.setBackgroundResource(R.drawable.custom_progress_neutre);
        }

        if(tchoix_bv.equals("1") && tchoix_bxx.equals("1")){
            holder.choix_b.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_bv.equals("0") && tchoix_bxx.equals("1")){
            holder.choix_b.setBackgroundResource(R.drawable.custom_progress_echec);
        }else if(tchoix_bv.equals("1") && tchoix_bxx.equals("0")){
            holder.choix_b.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_bv.equals("0") && tchoix_bxx.equals("0")){
            holder.choix_b.setBackgroundResource(R.drawable.custom_progress_neutre);
        }

        if(tchoix_cv.equals("1") && tchoix_cxx.equals("1")){
            holder.choix_c.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_cv.equals("0") && tchoix_cxx.equals("1")){
            holder.choix_c.setBackgroundResource(R.drawable.custom_progress_echec);
        }else if(tchoix_cv.equals("1") && tchoix_cxx.equals("0")){
            holder.choix_c.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_cv.equals("0") && tchoix_cxx.equals("0")){
            holder.choix_c.setBackgroundResource(R.drawable.custom_progress_neutre);
        }

        if(tchoix_dv.equals("1") && tchoix_dxx.equals("1")){
            holder.choix_d.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_dv.equals("0") && tchoix_dxx.equals("1")){
            holder.choix_d.setBackgroundResource(R.drawable.custom_progress_echec);
        }else if(tchoix_dv.equals("1") && tchoix_dxx.equals("0")){
            holder.choix_d.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_dv.equals("0") && tchoix_dxx.equals("0")){
            holder.choix_d.setBackgroundResource(R.drawable.custom_progress_neutre);
        }

        if(tchoix_ev.equals("1") && tchoix_exx.equals("1")){
            holder.choix_e.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_ev.equals("0") && tchoix_exx.equals("1")){
            holder.choix_e.setBackgroundResource(R.drawable.custom_progress_echec);
        }else if(tchoix_ev.equals("1") && tchoix_exx.equals("0")){
            holder.choix_e.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_ev.equals("0") && tchoix_exx.equals("0")){
            holder.choix_e.setBackgroundResource(R.drawable.custom_progress_neutre);
        }

        if(tchoix_fv.equals("1") && tchoix_fxx.equals("1")){
            holder.choix_f.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_fv.equals("0") && tchoix_fxx.equals("1")){
            holder.choix_f.setBackgroundResource(R.drawable.custom_progress_echec);
        }else if(tchoix_fv.equals("1") && tchoix_fxx.equals("0")){
            holder.choix_f.setBackgroundResource(R.drawable.custom_progress_select);
        }else if(tchoix_fv.equals("0") && tchoix_fxx.equals("0")){
            holder.choix_f.setBackgroundResource(R.drawable.custom_progress_neutre);
        }

    }

    /**
     * Holds references to the row's views, found once at inflation, so binding never searches the
     * view hierarchy. tquestion_pos shows the total, and each choix_ layout wraps the matching
     * tchoix_ text and is the view hidden or re-backgrounded per choice.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView question_pos;
        TextView tchoix_a;
        TextView tchoix_b;
        TextView tchoix_c;
        TextView tchoix_d;
        TextView tchoix_e;
        TextView tchoix_f;
        TextView tquestion_pos;

        LinearLayout choix_a;
        LinearLayout choix_b;
        LinearLayout choix_c;
        LinearLayout choix_d;
        LinearLayout choix_e;
        LinearLayout choix_f;

        public MyViewHolder(View view) {
            super(view);

            question_pos = view.findViewById(R.id.question_pos);

            tchoix_a = view.findViewById(R.id.tchoix_a);
            tchoix_b = view.findViewById(R.id.tchoix_b);
            tchoix_c = view.findViewById(R.id.tchoix_c);
            tchoix_d = view.findViewById(R.id.tchoix_d);
            tchoix_e = view.findViewById(R.id.tchoix_e);
            tchoix_f = view.findViewById(R.id.tchoix_f);

            choix_a = view.findViewById(R.id.choix_a);
            choix_b = view.findViewById(R.id.choix_b);
            choix_c = view.findViewById(R.id.choix_c);
            choix_d = view.findViewById(R.id.choix_d);
            choix_e = view.findViewById(R.id.choix_e);
            choix_f = view.findViewById(R.id.choix_f);

            tquestion_pos = view.findViewById(R.id.tquestion_pos);
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so the list must not be null once the RecyclerView
        // asks for items.
        return cochExoLists.size();
    }

    /**
     * Starts Cochage from mContext with no intent flags or extras.
     */
    public void Acceder_cours() {
        Intent intent = new Intent(mContext, Cochage.class);
        mContext.startActivity(intent);
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network info reports State.CONNECTED. The
     * mobile check runs first, and when it is connected the Wi-Fi lookup is skipped by
     * short-circuit evaluation.
     */
    private boolean internetx() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);

        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||

                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }

}
