/*
 * Decrypts and encrypts short strings with one embedded RSA public key, using
 * RSA/ECB/PKCS1Padding. Ciphertext travels as NO_WRAP base64 and plaintext as UTF-8.
 */
package com.telteria.servicemanager.utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key: the salt arrives encrypted with its private key.
 */
public class RSAUtils {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCiIf6fmdVyRSxdpavtg+ZMQHPitishcR2W+/TSGnBN70+0/+zdPCpqBlZ51qw4aQvSphqhBopoUrhRkyTKK8iYTJNtJ2fIC1HbefYsi/XWmnPEzxr2AfDMU508Nsjgsxdw+SPOEwEy0uCL4N9TJPsVMa1+rm2hQPvVTGUuUKSriwIDAQAB";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static PublicKey getPublicKey() throws Exception {
        // The key text is base64 of an X.509 SubjectPublicKeyInfo structure and is decoded again
        // on every call.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Utils.decode(PUBLIC_KEY));
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    /**
     * 公钥解密
     */
    public static String publicKeyDecrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getPublicKey());
        // Decrypting with the public key recovers data the server encrypted with its private key;
        // bad padding or bad base64 throws.
        return new String(cipher.doFinal(Base64Utils.decode(data)), StandardCharsets.UTF_8);
    }

    /**
     * 公钥加密
     */
    public static String encryptPublicKey(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
        // PKCS#1 padding limits the plaintext to the key size minus 11 bytes per call; longer data
        // throws.
        return Base64Utils.encode(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
