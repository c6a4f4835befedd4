/*
 * Holds a PIV key's type, PIN and touch policies, a pin-required flag and raw key bytes, and turns
 * the type and bytes into a PublicKey on request.
 */
package app.piv;

import com.yubico.yubikit.piv.KeyType;
import com.yubico.yubikit.piv.PinPolicy;
import com.yubico.yubikit.piv.TouchPolicy;

import java.security.PublicKey;
import java.util.Arrays;

public class PivKeyParameters {

    public final KeyType keyType;
    public final PinPolicy pinPolicy;
    public final TouchPolicy touchPolicy;
    public final boolean pinRequired;
    public final byte[] keyBytes;

    public PivKeyParameters(KeyType keyType, PinPolicy pinPolicy, TouchPolicy touchPolicy, boolean pinRequired, byte[] keyBytes) {
        this.keyType = keyType;
        this.pinPolicy = pinPolicy;
        this.touchPolicy = touchPolicy;
        this.pinRequired = pinRequired;
        // Copying the array means later writes to the caller's array leave these parameters
        // unchanged; a null array fails here with NullPointerException.
        this.keyBytes = Arrays.copyOf(keyBytes, keyBytes.length
        );
    }

    public PinPolicy getPinPolicy() {
        return pinPolicy;
    }

    public PublicKey getPublicKey() {
        // Nothing is cached: each call passes the key type and the copied bytes to the library
        // helper again.
        return com.yubico.yubikit.piv.a_2.D(keyType, keyBytes);
    }

    public TouchPolicy getTouchPolicy() {
        return touchPolicy;
    }
}
