/*
 * Tests the two QR scanning screens without a camera. scanner pulls the decoding callback out of
 * the BarcodeView by reflection and feeds it a Result, and refuser answers Dexter's permission
 * screen with denials. Valid codes come from decoding the QR image on a creator's screen, after
 * which the current user becomes a premium second player. Each test checks the stored code, the
 * next screen or the toast, and that the scanner frees the camera while paused.
 */
package ci.zkjbcorporation.biologieenpoche;

import static ci.zkjbcorporation.biologieenpoche.Ecran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** Plays the camera: hands the scanner's callback what it would decode from a frame. */
    private static void scanner(Activity ecran, Result lu) throws Exception {
        DecoratedBarcodeView vue = ecran.findViewById(R.id.qr_view);
        // A result is only fed to a scanner the screen is showing; the check fails otherwise.
        assertEquals(View.VISIBLE, vue.getVisibility());
        // callback is a private field of BarcodeView, read by reflection so the test calls
        // barcodeResult as a decoded frame would, with a null source frame.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(vue.getBarcodeView())).barcodeResult(new BarcodeResult(lu, null));
        // Runs what the callback posted to the main looper before the caller checks the outcome.
        idle();
    }

    /** The user refuses both permissions in Dexter's request, which ends it. */
    private static void refuser(DexterActivity dexter) {
        String[] demandees = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        dexter.onRequestPermissionsResult(42, demandees, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
    }

    /** The screen's scanner holds the camera, gives it back when the screen pauses and takes it again when it resumes. */
    private static void cameraRelacheeEnPause(Activity ecran) {
        BarcodeView camera = ((DecoratedBarcodeView) ecran.findViewById(R.id.qr_view)).getBarcodeView();
        assertFalse(camera.isCameraClosed());
        // pause and resume go through the screen's Robolectric controller, so the screen's own
        // lifecycle callbacks run.
        controleur(ecran).pause();
        assertTrue(camera.isCameraClosed());
        controleur(ecran).resume();
        idle();
        assertFalse(camera.isCameraClosed());
    }

    /** A session created by another user, and the QR code its screen draws. */
    private static Result qrDUneSession() throws Exception {
        Result qr = decoderQr(creerSession("5555555555").findViewById(R.id.imageCode));
        // Takes the start intent the creator's screen left pending, so later intentSuivant checks
        // see only what the scanning screens start.
        intentSuivant();
        utilisateur("6666666666", "1");
        return qr;
    }

    @Test
    public void longletScannerOuvreLaSessionDuQrCode() throws Exception {
        Result qr = qrDUneSession();
        permissions();
        Code_qr_scanne_code ecran = ouvrir(Code_qr_scanne_code.class);
        cameraRelacheeEnPause(ecran);
        scanner(ecran, qr);
        assertEquals(qr.getText(), prefs().getString("dernier_code_qr", ""));
        assertTrue(ecran.isFinishing());
        suivant(Resultat_scanne.class);

        // Any text that is not a session code, here a web address, must give the error toast and
        // open nothing.
        scanner(ouvrir(Code_qr_scanne_code.class), new Result("https://exemple.ci", null, null, BarcodeFormat.QR_CODE));
        assertEquals("Mauvais Qr Code !!!", ShadowToast.getTextOfLatestToast());
        assertNull(intentSuivant());
    }

    @Test
    public void apresUnRefusLesDeuxScannersRedemandentLaCamera() {
        // Marking the camera rationale as to be shown imitates a user who refused before; each
        // screen must still send a permission request through DexterActivity.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA, true);
        ouvrir(Code_qr_scanne_code.class);
        DexterActivity dexter = suivant(DexterActivity.class);
        assertNotNull(shadowOf(dexter).getLastRequestedPermission());
        refuser(dexter);

        // Scanne_code_qr asks only when its button is clicked, whereas Code_qr_scanne_code asked
        // on opening.
        Scanne_code_qr ecran = ouvrir(Scanne_code_qr.class);
        clic(ecran, R.id.btn_conecter_qr);
        dexter = suivant(DexterActivity.class);
        assertNotNull(shadowOf(dexter).getLastRequestedPermission());
        refuser(dexter);
    }

    @Test
    public void lEcranDeScanDemandeLesPermissionsPuisLit() throws Exception {
        Result qr = qrDUneSession();
        Scanne_code_qr ecran = ouvrir(Scanne_code_qr.class);
        clic(ecran, R.id.btn_conecter_qr);
        DexterActivity dexter = suivant(DexterActivity.class);
        refuser(dexter);
        assertEquals("Permission are denied.", ShadowToast.getTextOfLatestToast());

        // With permissions granted, the same button now starts the scanner instead of Dexter.
        permissions();
        clic(ecran, R.id.btn_conecter_qr);
        cameraRelacheeEnPause(ecran);
        scanner(ecran, new Result("texte quelconque", null, null, BarcodeFormat.QR_CODE));
        assertEquals("Mauvais Qr Code !!!", ShadowToast.getTextOfLatestToast());
        // After a wrong code the scqrcot view stays visible, and the button is clicked again
        // before the next scan.
        assertEquals(View.VISIBLE, ecran.findViewById(R.id.scqrcot).getVisibility());
        clic(ecran, R.id.btn_conecter_qr);
        scanner(ecran, qr);
        assertEquals(qr.getText(), prefs().getString("dernier_code_qr", ""));
        // This screen is checked by the Resultat_scanne intent it starts rather than by finishing,
        // as checked above.
        Intent suivant = intentSuivant();
        assertEquals(Resultat_scanne.class.getName(), suivant.getComponent().getClassName());
    }
}
