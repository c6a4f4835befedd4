/*
 * Derives a UUID for the device from ANDROID_ID, falling back to the telephony device id and then
 * to a random UUID, and records which source was used. Both results are held in static fields
 * written under a class-wide lock, so every instance reports the values from the most recent
 * construction.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceId
{
    public static UUID deviceUuid;
    /**
     * Source codes are "1" for ANDROID_ID, "2" for the telephony device id and "3" for a random
     * UUID; "0" remains until a constructor runs.
     */
    public static String idSource = "0";


    public DeviceId(Context context)
    {
        synchronized (DeviceId.class)
        {
            final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try
            {
                // One specific hard-coded ANDROID_ID value is handled like a missing one and sent
                // to the telephony fallback.
                if ((androidId != null) && !"9774d56d682e549c".equals(androidId))
                {
                    idSource = "1";
                    // nameUUIDFromBytes is deterministic, so the same id text always maps to the
                    // same UUID.
                    deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                }
                else
                {
                    final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    // A null id or either of the two listed placeholder ids, compared in
                    // lowercase, falls through to a random UUID.
                    if ((deviceId == null) || ("0123456789abcdef".equals(deviceId.toLowerCase())) || ("000000000000000".equals(deviceId.toLowerCase())))
                    {
                        idSource = "3";
                        // A random UUID differs on each construction, so this source does not give
                        // a stable id.
                        deviceUuid = UUID.randomUUID();
                    }
                    else
                    {
                        idSource = "2";
                        deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                    }
                }
            }
            catch (UnsupportedEncodingException e)
            {
                idSource = "3";
                deviceUuid = UUID.randomUUID();
            }
            finally
            {
                if (isValidUuid(deviceUuid.toString()))
                    deviceUuid = UUID.fromString(deviceUuid.toString());
            }
        }
    }

    public UUID getDeviceUuid()
    {
        return deviceUuid;
    }

    public boolean isValidUuid(String uuid)
    {
        try
        {
            UUID.fromString(uuid);
            return true;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }
}
