package app.yubikey2;

import java.io.Closeable;

import com.yubico.yubikit.core.Version;

/**
 * An interface wrapper with support for getting device-specific information about a YubiKey.
 */
public abstract class YubiKeyDevice implements Closeable {
    /**
     * @return the firmware version for the YubiKey.
     */
    public abstract Version getFirmwareVersion();

    /**
     * Throws an exception if the feature is not supported by the YubiKey firmware.
     * @param feature The feature to be checked.
     * @throws UnsupportedOperationException if the feature is not supported by the firmware.
     */
    public void requireFeature(YubiKeyFeature feature) {
        // This goes through supportsFeature, so overriding that method also changes what is
        // required here.
        if (!supportsFeature(feature)) {
            throw new UnsupportedOperationException(feature.getErrorMessage());
        }
    }

    /**
     * @param feature The feature to be checked.
     * @return true if and only if the feature is supported by the firmware running on the YubiKey.
     */
    public boolean supportsFeature(YubiKeyFeature feature) {
        // getFirmwareVersion is called on every check. The feature alone decides support.
        return feature.isSupportedBy(getFirmwareVersion());
    }
}
