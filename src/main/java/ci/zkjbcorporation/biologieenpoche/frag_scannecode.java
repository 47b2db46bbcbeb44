/*
 * Scans QR codes with the camera through an embedded ZXing DecoratedBarcodeView, with Dexter
 * requesting CAMERA and WRITE_EXTERNAL_STORAGE. SC_QR registers continuous decoding and starts the
 * camera once both permissions are granted. On each decoded code, it hides and pauses the view. It
 * then stores a code containing "bot_coche_code_qr_" as "dernier_code_qr" and notifies the host
 * activity once per view, using deja_validex. SC_QR runs from onCreateView and again from
 * onResume, while onPause releases the camera.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class frag_scannecode extends Fragment {
    View v;

    FirebaseDatabase database;
    DatabaseReference RootRef,myRef,myRef_v;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    String identifiant_user = "";
    TextView identifiant_cours;

    private DecoratedBarcodeView qr_view;
    DecoratedBarcodeView barcodeView;
    /**
     * 0 until a valid code has been handed to the activity, then 1. It is reset in onCreateView.
     */
    int deja_validex =0;


    public frag_scannecode() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frag_scannecode, container, false);

        database = FirebaseDatabase.getInstance();
        RootRef= FirebaseDatabase.getInstance().getReference();
        sharedPref = getContext().getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        identifiant_user = sharedPref.getString("identifiant_user", "");

        qr_view = v.findViewById(R.id.qr_view);
        // onResume also calls SC_QR, and it follows onCreateView, so the callback and the
        // permission check run twice on first display.
        SC_QR();
        deja_validex=0;
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    public void SC_QR(){
        qr_view.setBackgroundResource(R.color.gris);
        qr_view.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
             String code_scanne = result.getText();
              // Hiding and pausing come first, so no further results fire. After a wrong code, the
              // camera stays off until the next SC_QR run restarts it.
              qr_view.setVisibility(View.GONE);
                qr_view.pause();
              // This is a substring test, not a prefix test, so "xbot_coche_code_qr_9" also
              // passes, and the whole scanned text is stored.
              if(code_scanne.contains("bot_coche_code_qr_")){
                  Resultat(code_scanne);
              }
              else {
                  Toast.makeText(getContext(), "Mauvais Qr Code !!!", Toast.LENGTH_LONG).show();
              }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });


        // withActivity needs getActivity() to be non-null, which holds while the fragment is
        // attached.
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Both permissions must be granted. If either is refused, the camera is
                        // not resumed and only the toast appears.
                        if (report.areAllPermissionsGranted()){
                            qr_view.setVisibility(View.VISIBLE);
                            qr_view.resume();
                        }else {
                            Toast.makeText(getContext(), "Permission are denied.", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Toast.makeText(getContext(), "Permission denied, please goto App settings and grant the permissions." , Toast.LENGTH_LONG).show();
                        // Lets the system permission dialog go ahead after the toast instead of
                        // dropping the request.
                        token.continuePermissionRequest();

                    }
                }).check();
    }
    /**
     * Same once-only handoff as in the manual-code fragment. The flag is set before the activity
     * cast and call, which throws ClassCastException if the host is not a Code_qr_scanne_code.
     */
    public void Resultat(String donner){
        if (deja_validex==0){
            editor.putString("dernier_code_qr",""+donner);
            editor.apply();
            deja_validex=1;
            ((Code_qr_scanne_code) getActivity()).Resultat_scanne();

        }
    }

    /**
     * Releases the camera while the scanner is not shown; onResume takes it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        qr_view.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SC_QR();
    }
}
