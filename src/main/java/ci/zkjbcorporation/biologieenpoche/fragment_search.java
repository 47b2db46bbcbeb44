/*
 * Inflates the search layout and returns it as the view. It holds no other state and adds no
 * listeners or data loading.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class fragment_search extends Fragment {
    View v;



    public fragment_search() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is also kept in v, so later code in the fragment can look up child
        // views.
        v =  inflater.inflate(R.layout.fragment_search, container, false);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
