/*
 * Encrypts and decrypts message strings with AES-CBC and signs requests with SHA-1, all driven by
 * static key, appId and secret that must be set before any call. The cipher runs without padding,
 * so both directions apply BlockPadding's 32-byte scheme themselves, and ciphertext travels as
 * no-wrap Base64.
 */
package app.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.AppLogger;

public abstract class AesCryptoUtils {
    /**
     * Raw AES key of 16, 24 or 32 bytes; its first 16 bytes also serve as the IV in both
     * directions.
     */
    public static byte[] key;
    public static String appId;
    public static String secret;
    public static final Charset charset = StandardCharsets.UTF_8;

    /**
     * Returns the message only if the trimmed trailing appId equals the appId field; cipher errors
     * fail in the first try, layout errors in the second, each rethrown as RuntimeException.
     */
    public static String decrypt(String msg) {
        byte[] originalData;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(Arrays.copyOfRange(key, 0, 16));
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keySpec, ivParameterSpec);
            originalData = cipher.doFinal(Base64.decode(msg, 2));
        } catch (Exception e) {
            AppLogger.INSTANCE.getLogger("AesCryptoUtils").d("Decrypt Cipher failed"+e);
            throw new RuntimeException("Decrypt failed", e);
        }

        // Layout: 16 leading bytes, 4-byte length, message of that length, then the appId
        String data;
        String appId;
        try {
            originalData = BlockPadding.removePadding(originalData);
            byte[] bytes = originalData;
            // Bytes 16 to 19 hold the message length; a length of 5 puts the message at bytes 20
            // to 24 and the appId from byte 25 onward.
            int msgLength = ByteConversion.bytesToInt(Arrays.copyOfRange(bytes, 16, 20));
            data = new String(Arrays.copyOfRange(bytes, 20, 20 + msgLength), charset);
            appId = new String(Arrays.copyOfRange(bytes, 20 + msgLength, originalData.length), charset);
        } catch (Exception e) {
            AppLogger.INSTANCE.getLogger("AesCryptoUtils").d("Decrypt failed"+e);
            throw new RuntimeException("Decrypt failed", e);
        }
        // trim also drops leftover bytes valued 1 to 32, the range BlockPadding writes.
        if (!appId.trim().equals(AesCryptoUtils.appId)) {
            throw new RuntimeException("appId equals false");
        }

        return data;
    }

    /**
     * Plaintext is msg, a 4-byte nonce length, nonce, appId, then padding; msg "ab", nonce "xyz"
     * and a 4-byte appId give 13 bytes, padded with 19 to 32.
     */
    public static String encrypt(String msg, String nonce) {
        try {
            byte[] msgData = msg.getBytes(charset);
            byte[] nonceData = nonce.getBytes(charset);
            byte[] nonceWithRoute = ByteConversion.intToBytes(nonceData.length);

            byte[] appIdData = AesCryptoUtils.appId.getBytes(charset);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            output.write(msgData);
            output.write(nonceWithRoute);
            output.write(nonceData);
            output.write(appIdData);
            byte[] padding = BlockPadding.createPadding(output.size());
            output.write(padding);
            byte[] cipherText = output.toByteArray();
            output.close();
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(key, 0, 16);
            // Mode 1 is Cipher.ENCRYPT_MODE; the 32-byte padding keeps the length a multiple of
            // the AES block, as NoPadding requires.
            cipher.init(1, keySpec, ivParameterSpec);
            cipherText = cipher.doFinal(cipherText);
            return Base64.encodeToString(cipherText, 2);
        } catch (Exception e) {
            AppLogger.INSTANCE.getLogger("AesCryptoUtils").d("Encryption failed"+e.toString());
            throw new RuntimeException("Encryption failed", e);
        }
    }

    public static String getAppId() {
        return AesCryptoUtils.appId;
    }

    /**
     * Sorting makes the result independent of argument order; the SHA-1 of the concatenation, in
     * the default charset, comes back as 40 lowercase hex digits.
     */
    public static String getSignature(String cipherMsg, String ts, String nonce) {
        try {
            String[] itemArray = new String[]{secret, cipherMsg, ts, nonce};
            Arrays.sort(itemArray);
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < itemArray.length; j++) {
                sb.append(itemArray[j]);
            }
            String signStr = sb.toString();
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(signStr.getBytes());
            byte[] hashBytes = sha.digest();
            StringBuffer sbHash = new StringBuffer();
            for (int i = 0; i < hashBytes.length; i++) {
                // Masking with 255 maps the signed byte to 0 to 255; a one-digit result such as
                // "a" for 10 gets a leading 0.
                String shaHex = Integer.toHexString(hashBytes[i] & 255);
                if (shaHex.length() < 2) {
                    sbHash.append(0);
                }
                sbHash.append(shaHex);
            }
            return sbHash.toString();
        } catch (Exception e) {
            AppLogger.INSTANCE.getLogger("AesCryptoUtils").d("GetSignature failed"+e);
            throw new RuntimeException("GetSignature failed");
        }
    }

}
