/*
 * Checks DESCipher through one shared instance: strings encrypted to Base64 text and back, the
 * byte-array variants, decryptRequest drawing its key from a longer string, and a byte XOR that
 * undoes itself when applied twice.
 */
package com.renratro;

import static org.junit.Assert.*;

import org.junit.Test;

public class DESCipherTest {

	private final DESCipher cipher = DESCipher.Instance();

	@Test
	public void encryptsAndDecryptsData() {
		String encrypted = cipher.encryptData("12345678", "hello");
		assertEquals("6nzuR6EJ9bU=", encrypted);
		assertEquals("hello", cipher.decryptData("12345678", encrypted));
		assertEquals("hello", new String(cipher.decryptByDES("12345678", cipher.encryptToDES("12345678", "hello"))));
		// An empty key or an empty ciphertext gives an empty string, not an exception.
		assertEquals("", cipher.decryptData("", encrypted));
		assertEquals("", cipher.decryptData("12345678", ""));
	}

	@Test
	public void decryptsRequestWithPartOfTheKey() {
		String encrypted = cipher.encryptData("123456ky", "request");
		assertEquals("request", cipher.decryptRequest("abcdef123456X", encrypted));
		// The 13-character argument decrypts; dropping its last character gives null.
		assertNull(cipher.decryptRequest("abcdef123456", encrypted));
	}

	@Test
	public void xorsBytes() {
		byte[] data = { 1, 2, (byte) 0xF0 };
		byte[] once = cipher.encryptDecryptByte(data, 7);
		// Each byte is XORed with 7: 1^7=6, 2^7=5, 0xF0^7=0xF7.
		assertArrayEquals(new byte[] { 6, 5, (byte) 0xF7 }, once);
		assertArrayEquals(data, cipher.encryptDecryptByte(once, 7));
		assertEquals("上仙", cipher.MP7EnAndDecrypt(7, "47+N47ye"));
	}
}
