/*
 * Signs a string with an RSA private key using SHA1WithRSA and returns the signature as Base64
 * text.
 */
package com.ralvidex.guohao.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
    private static final String CHARSET = "UTF-8";

    public static String sign(String content, String privateKey){
        try {
            // The key string is Base64 of a PKCS#8 private key. Malformed Base64 decodes to null,
            // so the spec cannot be built and control goes to the catch.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey priKey = keyFactory.generatePrivate(keySpec);

            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(priKey);
            // Content is signed as UTF-8 bytes, so the verifier must encode the same string the
            // same way.
            signature.update(content.getBytes(CHARSET));

            return Base64Codec.encode(signature.sign());
        } catch (Exception e) {
            // Any failure, such as a bad key or an unknown algorithm, is printed and the method
            // returns null.
            e.printStackTrace();
        }
        return null;
    }

}
