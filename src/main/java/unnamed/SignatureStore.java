package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where the scan code keeps its hidden strings and turns lookup values into the keys the shipped
 * tables are stored under. The decode calls give back what they are given.
 */
public class SignatureStore {
    /** The app's own signing hash, set by AutoProtectService. */
    public static String signatureHash;

    public static String decode(String value) {
        return value;
    }

    public static String decodeVirusName(String value) {
        return value;
    }

    /** The key of a file hash in the virus table: its SHA-256 digest, in lower-case hex. */
    public static String computeHash(String value) {
        return digest("SHA-256", value);
    }

    /** The key of a certificate fingerprint in the clean list: its SHA-1 digest, in lower-case hex. */
    public static String toSha1Sign(String value) {
        // SHA-1 gives 20 bytes, so the key is 40 hex characters.
        return digest("SHA-1", value);
    }

    public static String digest(String algorithm, String value) {
        try {
            // The UTF-8 bytes are digested; SHA-256 gives 32 bytes, so 64 hex characters.
            return AppScanner.bytesToHex(MessageDigest.getInstance(algorithm).digest(value.getBytes("UTF-8"))).toLowerCase();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both algorithms and UTF-8 are required on every Java platform.
            throw new IllegalStateException(e);
        }
    }
}
