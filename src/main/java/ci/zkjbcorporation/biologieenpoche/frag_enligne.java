/*
 * Inflates the frag_enligne layout and returns it, without finding views, loading data or keeping
 * any state beyond the inflated view.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class frag_enligne extends Fragment {
    View v;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        v = inflater.inflate(R.layout.frag_enligne, viewGroup, false);

        return v;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }

}
