/*
 * Checks that the installed package's first signing certificate matches one expected fingerprint:
 * it hashes the certificate bytes with SHA, Base64-encodes the digest and compares the text with a
 * constant. It returns false when they differ, when there are no signatures, or on any exception,
 * which is reported to the crash log.
 */
package app.fun.batteryutility.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;

import java.security.MessageDigest;

/**
 * 1. Validate Application Signature
 *
 */

public class SignatureUtil {
    private static final String TAG = "i";

    public static boolean validateAppSignature2(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // trim() is needed because Base64.DEFAULT ends the output with a newline, which
                // would make the equals check below fail.
                final String currentSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim();
                //compare signatures
                final String releaseSignature = "GjMlYZYcAFXC2DfKHuAt5YBdg8c=";
                if (releaseSignature.equals(currentSignature)) {
                    return true;
                }
            }
        } catch (Exception e) {

            Crashlytics.logException(new Exception(TAG + "validateAppSignature() error", e));
        }
        return false;
    }
}
