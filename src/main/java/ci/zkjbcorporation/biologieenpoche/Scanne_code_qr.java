/*
 * Reads QR codes with the camera and, when a code's text contains a set marker, saves it to
 * preferences and opens Resultat_scanne. The start button calls SC_QR, which shows the scanner,
 * attaches a continuous decode callback and asks Dexter for the camera and storage permissions.
 * The camera starts only after both permissions are granted. The first matching read pauses the
 * scanner and passes the text to Resultat, which stores it under dernier_code_qr before opening
 * the next screen and finishing this one. camera_en_marche carries the camera's state from onPause
 * to onResume.
 */
package ci.zkjbcorporation.biologieenpoche;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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

public class Scanne_code_qr extends AppCompatActivity {
    TextView identifiant_cours;
    private DecoratedBarcodeView qr_view;
    Button btn_conecter_qr;
    LinearLayout scqrcot;
    DecoratedBarcodeView barcodeView;
    FirebaseDatabase database;
    DatabaseReference RootRef;
    DatabaseReference myRef;
    DatabaseReference myRef_v;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    String identifiant_user = "";
    /**
     * Set in onPause to whether the camera was open; onResume reopens the camera only when it is
     * true. It stays false until the first pause.
     */
    boolean camera_en_marche = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanne_code_qr);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(Scanne_code_qr.this,R.color.blanc));
            // Passing false adds the light-status-bar flag, so dark icons stay visible on the
            // blanc bar.
            changeStatusBarContrastStyle(getWindow(), false);
        }


        database = FirebaseDatabase.getInstance();
        RootRef = FirebaseDatabase.getInstance().getReference();
        sharedPref = getSharedPreferences("application", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        // A fallback id is used when no user id has been saved yet.
        identifiant_user = sharedPref.getString("identifiant_user","1234567890");

        qr_view = findViewById(R.id.qr_view);
        btn_conecter_qr = findViewById(R.id.btn_conecter_qr);
        scqrcot = findViewById(R.id.scqrcot);

        // The screen starts with the scanner hidden and the start panel shown; SC_QR and the scan
        // callback swap the two.
        qr_view.setVisibility(View.GONE);
        scqrcot.setVisibility(View.VISIBLE);

        btn_conecter_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SC_QR();
            }
        });
    }
    /**
     * The camera is released while the screen is not shown, and taken again on return when it was
     * running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // This must be read before pause(), because pause() closes the camera and the check would
        // then always report it closed.
        camera_en_marche = !qr_view.getBarcodeView().isCameraClosed();
        qr_view.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without this check, returning before any scan, or after a read has paused the view,
        // would switch the camera on with no scan requested.
        if (camera_en_marche) {
            qr_view.resume();
        }
    }

    public static void changeStatusBarContrastStyle(Window window, Boolean light) {
        View decorView = window.getDecorView();
        if (light) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    public void SC_QR(){
        // The scanner view becomes visible right away, even before the permission check has
        // finished.
        qr_view.setVisibility(View.VISIBLE);
        scqrcot.setVisibility(View.GONE);

        qr_view.setBackgroundResource(R.color.gris);
        // decodeContinuous fires for every read while the view is running; pausing inside the
        // callback stops further reads after the first.
        qr_view.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                String code_scanne = result.getText();
                qr_view.setVisibility(View.GONE);
                qr_view.pause();
                scqrcot.setVisibility(View.VISIBLE);


                // contains matches the marker anywhere in the text, so a text such as
                // "xbot_coche_code_qr_7" passes. Any other code only shows a toast and leaves the
                // start panel up for another try.
                if (code_scanne.contains("bot_coche_code_qr_")){
                    Resultat(code_scanne);
                }else {
                    Toast.makeText(Scanne_code_qr.this,"Mauvais Qr Code !!!",Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });

        // Decoding is set up before the permission check, but frames arrive only after resume() in
        // the granted branch.
        Dexter.withActivity(Scanne_code_qr.this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        // If any permission is refused, the camera is never started, and the user
                        // must press the start button again after granting.
                        if (!multiplePermissionsReport.areAllPermissionsGranted()) {
                            Toast.makeText(Scanne_code_qr.this, "Permission are denied.", Toast.LENGTH_LONG).show();
                        } else {
                            scqrcot.setVisibility(View.GONE);
                            qr_view.setVisibility(View.VISIBLE);
                            qr_view.resume();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        Toast.makeText(Scanne_code_qr.this, "Permission denied, please goto App settings and grant the permissions.", Toast.LENGTH_LONG).show();
                        // This lets the pending permission request carry on after the toast
                        // instead of being cancelled.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }
    public void Resultat(String donner){

                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the next screen can read the code from the same file.
                editor.putString("dernier_code_qr", ""+donner);
                editor.apply();
                Intent i = new Intent(getApplicationContext(),Resultat_scanne.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                // Finishing removes the scanner from the back stack, so going back from the result
                // does not reopen it.
                finish();
    }

}
