package app.yubikey2;

import com.yubico.yubikit.core.Version;

/**
 * Defines a feature for which support is dependent on a YubiKey's firmware version.
 */
public abstract class YubiKeyFeature {
    public final String name;

    public YubiKeyFeature(String name) {
        this.name = name;
    }

    /**
     * Tests whether the feature is supported by the YubiKey.
     * @param version The YubiKey firmware version.
     * @return return true iff the feature is supported.
     */
    public abstract boolean isSupportedBy(Version version);

    /**
     * Returns a suitable error message for the case the feature is not supported by the YubiKey.
     */
    public String getErrorMessage() {
        // The base message uses only the name. A null name prints as "null".
        return String.format("%s is not supported by this YubiKey", name);
    }

    /**
     * Defines a feature that requires a minimum firmware version.
     */
    public static class VersionRequirement extends YubiKeyFeature {
        public final Version minVersion;

        /**
         * Creates a new feature defined by the firmware version required to support it.
         * @param name    The name of the feature.
         * @param major   The major firmware version number for the required version.
         * @param minor   The minor firmware version number for the required version.
         * @param subMinor The subMinor firmware version number for the required version.
         */
        public VersionRequirement(String name, int major, int minor, int subMinor) {
            super(name);
            // The three numbers are stored as given, with no range check here.
            minVersion = new Version(major, minor, subMinor);
        }

        /**
         * @see YubiKeyFeature#isSupportedBy(Version)
         */
        @Override
        public boolean isSupportedBy(Version version) {
            // A version with major 0 passes every requirement. Any other version must compare
            // equal to or greater than minVersion.
            return version.major == 0 || version.compareTo(minVersion) >= 0;
        }

        /**
         * @see YubiKeyFeature#getErrorMessage()
         */
        @Override
        public String getErrorMessage() {
            // Names the minimum version, so the caller sees which firmware is needed instead of
            // the base message.
            return String.format("%s requires YubiKey %s or later", name, minVersion);
        }
    }
}
