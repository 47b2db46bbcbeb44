/*
 * Checks a six-box code entered by hand against the Firebase Realtime Database and hands a match
 * to the host activity. Each box moves focus to the next once it holds text. The verify click
 * joins the six boxes, adds the "bot_coche_code_qr_" prefix and reads that key once under
 * Cochage_biologie/2022_2023/MENU. If the key exists, the full key is stored in shared preferences
 * as "dernier_code_qr" and the activity's Resultat_scanne() is called. The progress bar stands in
 * for the button while the read is pending, and every outcome puts the button back.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class frag_moncode extends Fragment {
    View v;

    private TextView textMobile;
    private EditText inputCode1, inputCode2, inputCode3, inputCode4, inputCode5,inputCode6;
    private TextView buttonVerify;
    /**
     * Full database key built on each verify click, for example "bot_coche_code_qr_123456" for the
     * digits 1 to 6. verifie_menu_cochage reads it, and Acceder_resultat_scanner stores it.
     */
    private String verificationId;
    private ProgressBar progressBar;

    FirebaseDatabase database;
    DatabaseReference RootRef,myRef,myRef_v;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    String identifiant_user = "";
    private final int UPDATE_REQUEST_CODE = 1612;
    /**
     * 0 until a matched code has been handed to the activity, then 1. It is reset in onCreateView,
     * so each new view allows one more handoff.
     */
    int deja_valide = 0;
    /**
     * Forms the top-level node name, here "Cochage_biologie".
     */
    String matiere = "biologie";

    public frag_moncode() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frag_moncode, container, false);

        database = FirebaseDatabase.getInstance();
        RootRef= FirebaseDatabase.getInstance().getReference();
        sharedPref = getContext().getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        identifiant_user = sharedPref.getString("identifiant_user", "");
        inputCode1 = v.findViewById(R.id.inputCode1);
        inputCode2= v.findViewById(R.id.inputCode2);
        inputCode3 = v.findViewById(R.id.inputCode3);
        inputCode4 = v.findViewById(R.id.inputCode4);
        inputCode5 = v.findViewById(R.id.inputCode5);
        inputCode6 = v.findViewById(R.id.inputCode6);
        textMobile = v.findViewById(R.id.textMobile);
        buttonVerify = v.findViewById(R.id.buttonVerify);
        progressBar = v.findViewById(R.id.progressBar);
        // Must run after all six fields are bound, because each watcher refers to the next field.
        setupOTPInputs();
        setListener();
        deja_valide = 0;

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setListener(){
        buttonVerify.setOnClickListener(v->{
          // A blank or spaces-only box stops the check before any database read.
          if (inputCode1.getText().toString().trim().isEmpty() || inputCode2.getText().toString().trim().isEmpty()
                  ||inputCode3.getText().toString().trim().isEmpty() ||inputCode4.getText().toString().trim().isEmpty()
                  ||inputCode5.getText().toString().trim().isEmpty() ||inputCode6.getText().toString().trim().isEmpty()
          ){
              Toast.makeText(getContext(), "Veuillez entrer un code valide", Toast.LENGTH_SHORT).show();
              return;
          }
            // The join uses each box's raw text, so a box holding more than one character adds all
            // of it to the code.
            String code =inputCode1.getText().toString()+ inputCode2.getText().toString()
                            +inputCode3.getText().toString()
                            +inputCode4.getText().toString()+inputCode5.getText().toString()
                    +inputCode6.getText().toString();
            if (!code.equals("")){
                verificationId="bot_coche_code_qr_"+code;
                // The Firebase callback is delivered later on the main thread, so the button and
                // progress swap below happens before onDataChange or onCancelled can run.
                verifie_menu_cochage();
                progressBar.setVisibility(View.VISIBLE);
                buttonVerify.setVisibility(View.INVISIBLE);

            }
        });
    }


    /**
     * Only checks whether the node exists; its value is never read. Any verificationId, including
     * one with characters not allowed in Firebase keys, goes straight into the path.
     */
    public void verifie_menu_cochage() {


        // Each click reads the node once; nothing stays attached, so a later change to it (or to a
        // code checked earlier) does not run the check again.
        RootRef.child("Cochage_"+matiere).child("2022_2023").child("MENU").child(""+verificationId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // exists() is true for any non-null value at the key, whatever its type.
                        if (dataSnapshot.exists()) {

                            progressBar.setVisibility(View.INVISIBLE);
                            buttonVerify.setVisibility(View.VISIBLE);
                            // The UI is restored before the handoff, so the button is usable again
                            // if the activity keeps this fragment shown.
                            Acceder_resultat_scanner();
                        }
                        else {
                            progressBar.setVisibility(View.INVISIBLE);
                            buttonVerify.setVisibility(View.VISIBLE);
                            Toast.makeText(getContext(), "Code invalide !!!", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // Reached when the read fails or is refused, for example when database
                        // rules deny access to the path.
                        progressBar.setVisibility(View.INVISIBLE);
                        buttonVerify.setVisibility(View.VISIBLE);
                        Toast.makeText(getContext(), "Erreur signalée", Toast.LENGTH_SHORT).show();
                    }


                });

    }

    /**
     * Stores the matched key and then notifies the activity, only while deja_valide is 0. The flag
     * is set before the call, so a second match in the same view is ignored. The cast throws
     * ClassCastException if the host activity is not a Code_qr_scanne_code.
     */
    private void Acceder_resultat_scanner(){
        if (deja_valide==0){
            editor.putString("dernier_code_qr",""+verificationId);
            // apply() writes asynchronously, but the in-memory preferences already hold the new
            // value, so the activity can read it right away.
            editor.apply();
            deja_valide=1;
            ((Code_qr_scanne_code) getActivity()).Resultat_scanne();

        }

    }

    /**
     * Wires forward-only focus moves from box 1 to box 6. Box 6 has no watcher, and deleting text
     * never moves focus back.
     */
    private void setupOTPInputs(){
        inputCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-blank content moves focus on; typing "7" in box 1 puts the cursor in box
                // 2. A single space does not.
                if (!charSequence.toString().trim().isEmpty()){
                    inputCode2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        inputCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().trim().isEmpty()){
                    inputCode3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        inputCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().trim().isEmpty()){
                    inputCode4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        inputCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().trim().isEmpty()){
                    inputCode5.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        inputCode5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().trim().isEmpty()){
                    inputCode6.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



    }
}
