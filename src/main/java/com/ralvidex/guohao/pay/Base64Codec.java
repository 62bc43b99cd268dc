package com.ralvidex.guohao.pay;

public final class Base64Codec {
	private final static int SIXTET_COUNT = 64;
	private final static int ASCII_LIMIT = 128;
	private final static int BITS_PER_GROUP = 24;
	private final static int NIBBLE_BITS = 4;
	private final static int HALF_GROUP_BITS = 16;
	private final static int BYTE_BITS = 8;
	private final static int SIGN_MASK = -128;

	private static char PAD_CHAR = '=';
	private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
	private static char[] ENCODE_TABLE = new char[SIXTET_COUNT];

	static {
		int i;
		for (i = 0; i < ASCII_LIMIT; i++) {
			DECODE_TABLE[i] = (byte) -1;
		}
		for (i = 90; i >= 65; i--) {
			DECODE_TABLE[i] = (byte) (i - 65);
		}
		for (i = 122; i >= 97; i--) {
			DECODE_TABLE[i] = (byte) ((i - 97) + 26);
		}
		for (i = 57; i >= 48; i--) {
			DECODE_TABLE[i] = (byte) ((i - 48) + 52);
		}
		DECODE_TABLE[43] = (byte) 62;
		DECODE_TABLE[47] = (byte) 63;
		for (i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) (i + 65);
		}
		i = 0;
		for (int j = 26; j <= 51; j++) {
			ENCODE_TABLE[j] = (char) (i + 97);
			i++;
		}
		i = 0;
		for (int j = 52; j <= 61; j++) {
			ENCODE_TABLE[j] = (char) (i + 48);
			i++;
		}
		ENCODE_TABLE[62] = (char) 43;
		ENCODE_TABLE[63] = (char) 47;
	}

	private static boolean isWhitespace(char c) {
		return c == ' ' || c == '\r' || c == '\n' || c == '\t';
	}

	private static boolean isPadChar(char c) {
		return c == PAD_CHAR;
	}

	private static boolean isBase64Char(char c) {
		return c < ASCII_LIMIT && DECODE_TABLE[c] != (byte) -1;
	}

	private static int removeWhitespace(char[] data) {
		if (data == null) {
			return 0;
		}
		int i = 0;
		int length = data.length;
		for (int j = 0; j < length; j++) {
			if (!isWhitespace(data[j])) {
				data[i] = data[j];
				i++;
			}
		}
		return i;
	}

	public static String encode(byte[] raw) {
		if (raw == null) {
			return null;
		}
		int bits = raw.length * 8;
		if (bits == 0) {
			return "";
		}
		int bitPosition = bits % 24;
		int groupCount = bits / 24;
		char[] base64Chars = new char[((bitPosition != 0 ? groupCount + 1 : groupCount) * 4)];
		int rawIndex = 0;
		int base64Index = 0;
		for (int i = 0; i < groupCount; i++) {
			byte octet = raw[rawIndex];
			rawIndex++;
			byte b = raw[rawIndex];
			rawIndex++;
			byte octet3 = raw[rawIndex];
			rawIndex++;
			byte nibble = (byte) (b & 15);
			byte bits2 = (byte) (octet & 3);
			// 负数右移后清除符号扩展出的高位
			byte msb1 = (byte) ((octet & SIGN_MASK) != 0 ? (octet >> 2) ^ 0xc0
					: octet >> 2);
			byte msn = (byte) ((b & SIGN_MASK) != 0 ? (b >> 4) ^ 0xf0 : b >> 4);
			byte msb2 = (byte) ((octet3 & SIGN_MASK) != 0 ? (octet3 >> 6) ^ 0xfc
					: octet3 >> 6);
			base64Chars[base64Index] = ENCODE_TABLE[msb1];
			base64Index++;
			base64Chars[base64Index] = ENCODE_TABLE[(bits2 << 4) | msn];
			base64Index++;
			base64Chars[base64Index] = ENCODE_TABLE[(nibble << 2) | msb2];
			base64Index++;
			base64Chars[base64Index] = ENCODE_TABLE[octet3 & 63];
			base64Index++;
		}
		if (bitPosition == 8) {
			byte b = raw[rawIndex];
			byte bits2 = (byte) (b & 3);
			byte msb1 = (byte) ((b & SIGN_MASK) != 0 ? (b >> 2) ^ 0xc0 : b >> 2);
			base64Chars[base64Index] = ENCODE_TABLE[msb1];
			base64Index++;
			base64Chars[base64Index] = ENCODE_TABLE[bits2 << 4];
			base64Index++;
			base64Chars[base64Index] = PAD_CHAR;
			base64Index++;
			base64Chars[base64Index] = PAD_CHAR;
		} else if (bitPosition == 16) {
			byte b1 = raw[rawIndex];
			rawIndex++;
			byte b2 = raw[rawIndex];
			byte nibble = (byte) (b2 & 15);
			byte bits2 = (byte) (b1 & 3);
			byte msb1 = (byte) ((b1 & SIGN_MASK) != 0 ? (b1 >> 2) ^ 0xc0 : b1 >> 2);
			byte msn = (byte) ((b2 & SIGN_MASK) != 0 ? (b2 >> 4) ^ 0xf0 : b2 >> 4);
			base64Chars[base64Index] = ENCODE_TABLE[msb1];
			base64Index++;
			base64Chars[base64Index] = ENCODE_TABLE[(bits2 << 4) | msn];
			base64Index++;
			base64Chars[base64Index] = ENCODE_TABLE[nibble << 2];
			base64Index++;
			base64Chars[base64Index] = PAD_CHAR;
		}
		return new String(base64Chars);
	}

	public static byte[] decode(String ebase64String) {
		if (ebase64String == null) {
			return null;
		}
		char[] base64Data = ebase64String.toCharArray();
		int length = removeWhitespace(base64Data);
		if (length % 4 != 0) {
			return null;
		}
		int numberQuadruple = length / 4;
		if (numberQuadruple == 0) {
			return new byte[0];
		}
		byte[] decodedData = new byte[(numberQuadruple * 3)];
		char d3 = '\u0000';
		char d4 = '\u0000';
		char d5 = '\u0000';
		char d6 = '\u0000';
		int encodedIndex = 0;
		int dataIndex = 0;
		for (int i2 = 0; i2 < numberQuadruple - 1; i2++) {
			d3 = base64Data[dataIndex];
			d4 = base64Data[dataIndex + 1];
			d5 = base64Data[dataIndex + 2];
			d6 = base64Data[dataIndex + 3];
			if (isBase64Char(d3) && isBase64Char(d4) && isBase64Char(d5)
					&& isBase64Char(d6)) {
				d3 = (char) DECODE_TABLE[d3];
				d4 = (char) DECODE_TABLE[d4];
				d5 = (char) DECODE_TABLE[d5];
				d6 = (char) DECODE_TABLE[d6];
				int i3 = encodedIndex + 1;
				decodedData[encodedIndex] = (byte) ((d3 << 2) | (d4 >> 4));
				int i4 = i3 + 1;
				decodedData[i3] = (byte) ((((d4 & 15) << 4) | ((d5 >> 2) & 15)) & 255);
				encodedIndex = i4 + 1;
				decodedData[i4] = (byte) ((d5 << 6) | d6);
				dataIndex += 4;
			} else {
				return null;
			}
		}
		// 最后一组可能带有填充字符
		d3 = base64Data[dataIndex];
		dataIndex++;
		if (isBase64Char(d3)) {
			d4 = base64Data[dataIndex];
			dataIndex++;
			if (isBase64Char(d4)) {
				d3 = (char) DECODE_TABLE[d3];
				d4 = (char) DECODE_TABLE[d4];
				d5 = base64Data[dataIndex];
				d6 = base64Data[dataIndex + 1];
				if (isBase64Char(d5) && isBase64Char(d6)) {
					d5 = (char) DECODE_TABLE[d5];
					d6 = (char) DECODE_TABLE[d6];
					decodedData[encodedIndex] = (byte) ((d3 << 2) | (d4 >> 4));
					decodedData[encodedIndex + 1] = (byte) ((((d4 & 15) << 4) | ((d5 >> 2) & 15)) & 255);
					decodedData[encodedIndex + 2] = (byte) (d6 | (d5 << 6));
					return decodedData;
				} else if (isPadChar(d5) && isPadChar(d6)) {
					if ((d4 & 15) != 0) {
						return null;
					}
					byte[] tmp = new byte[(encodedIndex + 1)];
					System.arraycopy(decodedData, 0, tmp, 0,
							encodedIndex);
					tmp[encodedIndex] = (byte) ((d3 << 2) | (d4 >> 4));
					return tmp;
				} else if (!isPadChar(d5) && isPadChar(d6)) {
					byte value = DECODE_TABLE[d5];
					if ((value & 3) != 0) {
						return null;
					}
					byte[] tmp = new byte[(encodedIndex + 2)];
					System.arraycopy(decodedData, 0, tmp, 0,
							encodedIndex);
					tmp[encodedIndex] = (byte) ((d3 << 2) | (d4 >> 4));
					tmp[encodedIndex + 1] = (byte) (((value >> 2) & 15) | ((d4 & 15) << 4));
					return tmp;
				}
			}
		}
		return null;
	}
}
