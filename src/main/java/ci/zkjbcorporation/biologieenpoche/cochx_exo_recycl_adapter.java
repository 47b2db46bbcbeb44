/*
 * Shows a list of multiple-choice questions as RecyclerView rows, each with up to six choices and
 * an optional image, and records taps on the choices. onCreateViewHolder inflates a row and reads
 * a preference. onBindViewHolder copies the item's strings into the cached views and hides each
 * choice, and the image, whose value is "vide". It then paints each choice neutral or selected
 * from its mark string. A tap marks the choice "1" in the list item and passes the list and
 * position to the hosting Sujet_group activity. The constructor keeps the caller's list object
 * itself, so both sides see the same marks.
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

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class cochx_exo_recycl_adapter extends RecyclerView.Adapter<cochx_exo_recycl_adapter.MyViewHolder> {
    /**
     * Used to inflate rows, open preferences, start activities and reach system services.
     */
    Context mContext;
    /**
     * Kept apart from mContext because the click handlers cast it to Sujet_group.
     */
    Activity activity;
    /**
     * Read on every bind and written by every tap; it is the very list passed to the constructor,
     * not a copy.
     */
    private List<coch_exo_list> cochExoLists;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    /**
     * Refreshed from the "affiche_regarder" preference, default 0, each time a row holder is
     * created.
     */
    int affiche_regarder = 0;

    public cochx_exo_recycl_adapter(Context mContext, Activity activity, List<coch_exo_list> cochExoLists ) {
        this.mContext = mContext;
        this.activity = activity;
        this.cochExoLists = cochExoLists;
    }
    @Override
    public cochx_exo_recycl_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Preferences are reopened for every new holder; "application" is the same file the
        // fragments read.
        sharedPref = this.mContext.getSharedPreferences( "application", Context.MODE_PRIVATE );
        editor = sharedPref.edit();
        affiche_regarder = sharedPref.getInt("affiche_regarder", 0);
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coch_exo, parent, false);
        return new cochx_exo_recycl_adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final cochx_exo_recycl_adapter.MyViewHolder holder, final int position) {


        // Every field comes from the item at the bound position; the choice labels, the marks and
        // img must be non-null, since they are compared with equals below.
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
        final String img = cochExoLists.get(position).img;
        final String total = cochExoLists.get(position).total;
        final String valide = cochExoLists.get(position).valide;


        // Prefixing "" turns a null question into the text "null" instead of throwing.
        holder.question_pos.setText(""+question_pos);
        holder.tchoix_a.setText(""+tchoix_as);
        holder.tchoix_b.setText(""+tchoix_bs);
        holder.tchoix_c.setText(""+tchoix_cs);
        holder.tchoix_d.setText(""+tchoix_ds);
        holder.tchoix_e.setText(""+tchoix_es);
        holder.tchoix_f.setText(""+tchoix_fs);

        // "vide" marks an absent choice or image
        if (!img.equals("vide")) {
            // Picasso loads asynchronously into the ImageView; when img is "vide" no load starts
            // and its container is hidden just below.
            Picasso.get().load(img).into(holder.contenu_image);
        }
        // Each choice sets both GONE and VISIBLE because holders are reused, so a row hidden for
        // one item would otherwise stay hidden for the next.
        if (tchoix_as.equals("vide")) {holder.choix_a.setVisibility(View.GONE);}
            else {holder.choix_a.setVisibility(View.VISIBLE);}
        if (tchoix_bs.equals("vide")) {holder.choix_b.setVisibility(View.GONE);}
            else {holder.choix_b.setVisibility(View.VISIBLE);}
        if (tchoix_cs.equals("vide")) {holder.choix_c.setVisibility(View.GONE);}
            else {holder.choix_c.setVisibility(View.VISIBLE);}
        if (tchoix_ds.equals("vide")) {holder.choix_d.setVisibility(View.GONE);}
            else {holder.choix_d.setVisibility(View.VISIBLE);}
        if (tchoix_es.equals("vide")) {holder.choix_e.setVisibility(View.GONE);}
            else {holder.choix_e.setVisibility(View.VISIBLE);}
        if (tchoix_fs.equals("vide")) {holder.choix_f.setVisibility(View.GONE);}
            else {holder.choix_f.setVisibility(View.VISIBLE);}
        if (img.equals("vide")) {holder.choix_img.setVisibility(View.GONE);}
            else {holder.choix_img.setVisibility(View.VISIBLE);}

        // A mark of "0" gives the neutral background and any other value the selected one; for
        // example, tchoix_axx "1" paints choix_a as selected. Both branches always run, for the
        // same reuse reason as visibility.
        if (tchoix_axx.equals("0")) {
            holder.choix_a.setBackgroundResource(R.drawable.custom_progress_neutre);
        } else {
            holder.choix_a.setBackgroundResource(R.drawable.custom_progress_select);
        }
        if (tchoix_bxx.equals("0")) {
            holder.choix_b.setBackgroundResource(R.drawable.custom_progress_neutre);
        } else {
            holder.choix_b.setBackgroundResource(R.drawable.custom_progress_select);
        }
        if (tchoix_cxx.equals("0")) {
            holder.choix_c.setBackgroundResource(R.drawable.custom_progress_neutre);
        } else {
            holder.choix_c.setBackgroundResource(R.drawable.custom_progress_select);
        }
        if (tchoix_dxx.equals("0")) {
            holder.choix_d.setBackgroundResource(R.drawable.custom_progress_neutre);
        } else {
            holder.choix_d.setBackgroundResource(R.drawable.custom_progress_select);
        }
        if (tchoix_exx.equals("0")) {
            holder.choix_e.setBackgroundResource(R.drawable.custom_progress_neutre);
        } else {
            holder.choix_e.setBackgroundResource(R.drawable.custom_progress_select);
        }
        if (tchoix_fxx.equals("0")) {
            holder.choix_f.setBackgroundResource(R.drawable.custom_progress_neutre);
        } else {
            holder.choix_f.setBackgroundResource(R.drawable.custom_progress_select);
        }

        // Taps only ever set a mark to "1"; nothing here clears it, so tapping a selected choice
        // again leaves it selected.
        holder.choix_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The background is changed directly so the row shows the selection at once,
                // without waiting for a rebind.
                holder.choix_a.setBackgroundResource(R.drawable.custom_progress_select);

                // Storing the mark in the item lets a later bind, after scrolling reuses the
                // holder, repaint the choice from the data.
                cochExoLists.get(position).setTchoix_axx("1");

                // The cast throws ClassCastException if the adapter is hosted by anything other
                // than Sujet_group.
                // The whole list is passed, not just the item, so the activity sees every mark
                // made so far.
                ((Sujet_group) activity).sauve_cochage_courant_calcul(cochExoLists, position);

            }
        });
        // Choices b to f repeat the choice a handler, each with its own view and mark setter.
        holder.choix_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                holder.choix_b.setBackgroundResource(R.drawable.custom_progress_select);
                cochExoLists.get(position).setTchoix_bxx("1");

                ((Sujet_group) activity).sauve_cochage_courant_calcul(cochExoLists, position);
            }
        });
        holder.choix_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                holder.choix_c.setBackgroundResource(R.drawable.custom_progress_select);
                cochExoLists.get(position).setTchoix_cxx("1");

                ((Sujet_group) activity).sauve_cochage_courant_calcul(cochExoLists, position);
            }
        });
        holder.choix_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                holder.choix_d.setBackgroundResource(R.drawable.custom_progress_select);
                cochExoLists.get(position).setTchoix_dxx("1");

                ((Sujet_group) activity).sauve_cochage_courant_calcul(cochExoLists, position);
            }
        });
        holder.choix_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                holder.choix_e.setBackgroundResource(R.drawable.custom_progress_select);
                cochExoLists.get(position).setTchoix_exx("1");

                ((Sujet_group) activity).sauve_cochage_courant_calcul(cochExoLists, position);
            }
        });
        holder.choix_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                holder.choix_f.setBackgroundResource(R.drawable.custom_progress_select);
                cochExoLists.get(position).setTchoix_fxx("1");
                ((Sujet_group) activity).sauve_cochage_courant_calcul(cochExoLists, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The rows shown follow the list size at the moment RecyclerView asks; changes to the list
        // appear only after the adapter is notified.
        return cochExoLists.size();
    }

    /**
     * Opens the Cochage screen with an Intent that carries no extras, started from the stored
     * context.
     */
    public void Acceder_cours() {
        Intent intent = new Intent(mContext, Cochage.class);
        mContext.startActivity(intent);
    }

    /**
     * True when the mobile or the Wi-Fi network reports CONNECTED; the Wi-Fi state is queried only
     * when mobile is not connected.
     */
    private boolean internetx() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }


    /**
     * Looks up each row's views once, when the row is inflated, so binds reuse them without
     * searching the view tree.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView question_pos, tchoix_a, tchoix_b, tchoix_c, tchoix_d, tchoix_e, tchoix_f;
        /**
         * The choice containers are the tap targets whose visibility and background the adapter
         * switches; choix_img wraps contenu_image.
         */
        LinearLayout choix_a, choix_b, choix_c, choix_d, choix_e, choix_f, choix_img;
        ImageView contenu_image;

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
            choix_img = view.findViewById(R.id.choix_img);

            contenu_image = view.findViewById(R.id.contenu_image);
        }
    }
}
