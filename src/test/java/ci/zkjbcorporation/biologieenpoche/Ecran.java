package ci.zkjbcorporation.biologieenpoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the tests do as a user would: start screens, follow the ones they open, read their texts. */
final class Ecran {
    /**
     * Each shown screen's controller is kept so tests can later pause, resume or destroy that same
     * instance.
     */
    private static final Map<Activity, ActivityController<?>> controleurs = new HashMap<>();

    private Ecran() {
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // This uses the same name and mode as the app's preferences, so tests read and write what
        // the app does.
        return app().getSharedPreferences("application", Context.MODE_PRIVATE);
    }

    static DatabaseReference db() {
        return FirebaseDatabase.getInstance().getReference();
    }

    static DatabaseReference etudiant(String id) {
        return db().child("Cochage_biologie/2022_2023/ETUDIANTS").child(id);
    }

    /** A registered user with the given id whose server record holds the premium flag. */
    static void utilisateur(String id, String premium) {
        // A user counts as registered only with inscription_user "1". The premium flag is set both
        // locally and on the server.
        prefs().edit().putString("identifiant_user", id).putString("inscription_user", "1").putString("premuim_user", premium).putString("b_pseudo", "pseudo" + id).apply();
        etudiant(id).child("a_identifiant_user").setValue(id);
        etudiant(id).child("e_premium").setValue(premium);
    }

    /** The value at a path, as a listener of the app would get it. */
    static Object valeur(DatabaseReference ref) {
        // A one-element array lets the anonymous listener hand back the value. idle() runs its
        // callback before the read, and an empty path gives null.
        Object[] valeur = new Object[1];
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                valeur[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return valeur[0];
    }

    /** The number of entries of a list that the app stored as JSON in its preferences. */
    static int taille(String cle) {
        // The "[]" default makes a missing key count as 0.
        return new Gson().fromJson(prefs().getString(cle, "[]"), List.class).size();
    }

    /** Loads the subjects and their questions into the cache as the loading screen does. */
    static void charger() {
        // Waiting 21 s passes the 20 s loading screen. The Principale3 intent is then taken off
        // the queue, so later checks see only screens the test opened.
        ouvrir(Demarrage.class);
        attendre(21);
        intentSuivant();
    }

    /** The row at a position of a shown list. */
    static View ligne(Activity activity, int liste, int position) {
        RecyclerView rv = activity.findViewById(liste);
        // A 5000 px height lays out rows beyond the visible area, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int etat(Activity activity, int feuille) {
        // One second lets the bottom sheet settle in its final state.
        attendre(1);
        return BottomSheetBehavior.from(activity.findViewById(feuille)).getState();
    }

    /** The text of the QR code an ImageView shows, read as a camera would. */
    static String lireQr(ImageView image) throws Exception {
        return decoderQr(image).getText();
    }

    static Result decoderQr(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE fits an image that holds only the code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
    }

    static DatabaseReference session(String code) {
        return db().child("Cochage_biologie/2022_2023/MENU").child(code);
    }

    static DatabaseReference participant(String code, String id) {
        return db().child("Cochage_biologie/2022_2023/PARICIPANTS").child(code).child(id);
    }

    /** A premium user creates a group session on the first subject; returns its screen. */
    static Generer_qr_code creerSession(String createur) {
        utilisateur(createur, "1");
        charger();
        Selection_sujet selection = ouvrir(Selection_sujet.class);
        toucher(ligne(selection, R.id.recy_registre_sel, 0));
        return suivant(Generer_qr_code.class);
    }

    /** A back camera, and the camera and storage permissions that Dexter asks for, granted. */
    static void permissions() {
        // Camera 0 gives camera-opening code a camera to find.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Types a session code in the code tab of Code_qr_scanne_code and validates it. */
    static Code_qr_scanne_code saisirCode(String chiffres) {
        permissions();
        Code_qr_scanne_code ecran = ouvrir(Code_qr_scanne_code.class);
        TabLayout onglets = ecran.findViewById(R.id.tablayoutxp2x);
        assertEquals("Valider le code", onglets.getTabAt(0).getText().toString());
        assertEquals("Scanner le code", onglets.getTabAt(1).getText().toString());
        int[] cases = {R.id.inputCode1, R.id.inputCode2, R.id.inputCode3, R.id.inputCode4, R.id.inputCode5, R.id.inputCode6};
        // One digit goes in each box. A code longer than six digits runs past the array.
        for (int i = 0; i < chiffres.length(); i++) ((EditText) ecran.findViewById(cases[i])).setText(chiffres.substring(i, i + 1));
        clic(ecran, R.id.buttonVerify);
        return ecran;
    }

    static void idle() {
        // idle() runs only what is due now, while attendre advances the clock so timers fire.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void attendre(int secondes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secondes));
    }

    static <T extends Activity> T ouvrir(Class<T> type) {
        return montrer(Robolectric.buildActivity(type));
    }

    private static <T extends Activity> T montrer(ActivityController<T> controleur) {
        // setup() runs create, start and resume, as for a shown screen.
        controleur.setup();
        controleurs.put(controleur.get(), controleur);
        idle();
        return controleur.get();
    }

    /** Drives a shown screen's lifecycle as the system does: pause and resume, or destroy once it is left. */
    static ActivityController<?> controleur(Activity activity) {
        return controleurs.get(activity);
    }

    /** The activity the app started last, created and shown, after checking its class. */
    static <T extends Activity> T suivant(Class<T> type) {
        // Each started screen is returned once, and null is returned when no screen was started.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built with the app's intent, so it gets the extras the app passed.
        return montrer(Robolectric.buildActivity(type, intent));
    }

    static Intent intentSuivant() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static void horsLigne() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Mobile and Wi-Fi are both reported disconnected, so the app's connectivity checks
            // see no network.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    static void clic(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void toucher(View view) {
        view.performClick();
        // Waiting one second lets work the click delayed by up to a second run.
        attendre(1);
    }

    static String texte(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews, in layout order. */
    static List<String> textes(View view) {
        List<String> textes = new ArrayList<>();
        // Hidden or off-screen views are skipped along with their children, and empty texts are
        // left out.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return textes;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) textes.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textes.addAll(textes(((ViewGroup) view).getChildAt(i)));
        }
        return textes;
    }
}
