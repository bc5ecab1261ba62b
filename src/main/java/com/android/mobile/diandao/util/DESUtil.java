/*
 * Encrypts with single DES in ECB mode with PKCS5 padding, keyed by the first 8 bytes of the key
 * string in the platform charset; a key shorter than 8 bytes makes DESKeySpec throw.
 */
package com.android.mobile.diandao.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 
 * DES加密 (登录凭证的编码)
 * 
 */
public class DESUtil {

	public static byte[] encrypt(byte[] data, String key) throws Exception {
		SecretKey mSecretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes()));
		Cipher mCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		mCipher.init(Cipher.ENCRYPT_MODE, mSecretKey);
		return mCipher.doFinal(data);
	}

}
