/*
 * Encrypts and decrypts with DES/CBC/PKCS5Padding, and with a one-byte XOR. Instance() lazily
 * builds the singleton and the shared SecretKeyFactory. The String-key overloads turn a key string
 * into a DES key through that factory, always use defaultIv, and delegate to the SecretKey
 * overloads, which create a new Cipher on each call. The synchronized String helpers add Base64
 * conversion, and most failures come back as null.
 */
package com.renratro;

import android.annotation.SuppressLint;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESCipher {

	private final static String Algorithm = "DES/CBC/PKCS5Padding";
	private static DESCipher instance = null;
	/**
	 * Only Instance() sets this field, and the String-key overloads dereference it. On an instance
	 * not obtained through Instance(), or if the DES factory lookup failed, those overloads return
	 * null.
	 */
	private static SecretKeyFactory keyFactory = null;

	private static final byte[] defaultIv = { 0x12, 0x34, 0x56, 0x78, (byte) 0x90, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF };

	public static synchronized DESCipher Instance() {
		if (instance == null) {
			instance = new DESCipher();

			try {
				keyFactory = SecretKeyFactory.getInstance("DES");
			} catch (Exception ex) {
			}
		}
		return instance;
	}

	public byte[] encryptToDES(SecretKey key, String info, IvParameterSpec iv) {
		byte[] cipherByte = null;
		try {
			Cipher cipher = Cipher.getInstance(Algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			// getBytes() uses the platform default charset. PKCS5 padding rounds the output up to
			// the next 8-byte block, so 5 bytes give 8 and 8 bytes give 16.
			cipherByte = cipher.doFinal(info.getBytes());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cipherByte;
	}

	public byte[] encryptToDES(String key, String info) {
		byte[] result = null;
		try {
			// DESKeySpec uses the first 8 bytes of the key. A key shorter than 8 bytes throws,
			// which leaves result null.
			DESKeySpec keySpec = new DESKeySpec(key.getBytes());
			SecretKey secretKey = keyFactory.generateSecret(keySpec);

			IvParameterSpec iv = new IvParameterSpec(defaultIv);

			result = encryptToDES(secretKey, info, iv);
		} catch (Exception ex) {
		}
		return result;
	}

	public byte[] decryptByDES(SecretKey key, byte[] info, IvParameterSpec iv) {
		byte[] cipherByte = null;
		try {
			Cipher cipher = Cipher.getInstance(Algorithm);
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			cipherByte = cipher.doFinal(info);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cipherByte;
	}

	public byte[] decryptByDES(String key, byte[] info) {
		byte[] result = null;
		try {
			DESKeySpec keySpec = new DESKeySpec(key.getBytes());
			SecretKey secretKey = keyFactory.generateSecret(keySpec);

			IvParameterSpec iv = new IvParameterSpec(defaultIv);

			result = decryptByDES(secretKey, info, iv);
		} catch (Exception e) {
		}
		return result;
	}
	
	public synchronized String MP7EnAndDecrypt(int k, String strEncrypt){
		String s = null;
		try{
			byte[] tmp = encryptDecryptByte(Base64.decode(strEncrypt), k);
			s = new String(tmp, "UTF-8");
		}catch(Exception ex){
		}
		return s;
		
	}

	// XORs every byte with the key; the same call both encrypts and decrypts
	public synchronized byte[] encryptDecryptByte(byte[] byBuffer, int k){
		byte[] Buf = new byte[byBuffer.length];
		try{
			for(int i = 0; i< byBuffer.length; i++){
				// The cast keeps only the low 8 bits, so only the low byte of k matters. With k =
				// 0x141, 0x20 ^ 0x141 = 0x161, which is stored as 0x61, the same result as k =
				// 0x41.
				Buf[i] = (byte)(byBuffer[i]^k);
			}
		}catch(Exception ex){
		}
		return Buf;
	}
	
	
	public synchronized String decryptRequest(String key1, String strEncrypt) {
		String result = null;
		try {
			if (key1.length() >= 13) {
				// Characters 6 to 11 plus "ky" make an 8-character key, so key1 "abcdef123456X"
				// gives "123456ky". A key1 shorter than 13 characters returns null.
				String key = key1.substring(6, 12) + "ky";
				byte[] info = Base64.decode(strEncrypt);
				result = new String(DESCipher.Instance().decryptByDES(key, info));
			}
		} catch (Exception ex) {
		}
		return result;
	}

	public synchronized String encryptData(String key, String info) {
		String result = null;
		try {
			byte[] temp = DESCipher.Instance().encryptToDES(key, info);
			result = Base64.encode(temp);
		} catch (Exception ex) {
		}
		return result;
	}

	@SuppressLint("NewApi")
	public synchronized String decryptData(String key, String strEncrypt) {
		String result = null;
		// An empty key or input returns "" instead of null. A null argument throws here, outside
		// the try.
		if (!strEncrypt.isEmpty() && !key.isEmpty()) {
			try {
				byte[] info = Base64.decode(strEncrypt);
				byte[] temp = DESCipher.Instance().decryptByDES(key, info);
				result = new String(temp);
			} catch (Exception ex) {
			} 
		}else{
			result = "";
		}
		return result;
	}
}
