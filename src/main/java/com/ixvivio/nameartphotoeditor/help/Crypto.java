/*
 * Decrypt and Encrypt both use key(ctx), which is derived again on each call, so both ends must
 * use the same package name. Encrypt draws a fresh random IV and puts it in front of the cipher
 * text. Decrypt splits the decoded bytes at offset 16.
 */
package com.ixvivio.nameartphotoeditor.help;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encoding of the server's bodies: Base64 of a 16-byte IV followed by AES/CBC/PKCS5 cipher
 * text, keyed by the first 16 bytes of SHA-256 of the app's package name.
 */
public class Crypto {

    public static String Decrypt(Context ctx, String data) throws Exception {
        byte[] all = Base64.decode(data, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Decoded input shorter than 16 bytes makes IvParameterSpec throw. A wrong key or a
        // damaged body usually fails padding with BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, key(ctx), new IvParameterSpec(all, 0, 16));
        return new String(cipher.doFinal(all, 16, all.length - 16), "UTF-8");
    }

    public static String Encrypt(Context ctx, String data) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(ctx), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(data.getBytes("UTF-8"));
        // copyOf zero-pads the array to the full length, then the cipher text is copied in after
        // the IV. For example, a 5-byte message pads to one 16-byte block, giving 32 bytes.
        byte[] all = Arrays.copyOf(iv, 16 + body.length);
        System.arraycopy(body, 0, all, 16, body.length);
        // NO_WRAP keeps the output on one line, and Decrypt's DEFAULT decoding accepts it.
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    static SecretKeySpec key(Context ctx) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(ctx.getPackageName().getBytes("UTF-8"));
        // Keeps the first 16 of the 32 hash bytes, which gives an AES-128 key.
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }
}
