package com.melnofen.android.core.util;

/**
 * Decode-only codec for the standard alphabet with '+' and '/'.
 */
public class Base64Codec 
{
  // Mapping table from 6-bit nibbles to Base64 characters.
  private static char[] encodeTable = new char[64];
  static {
    int i = 0;
    for (char c = 'A'; c <= 'Z'; c++)
      encodeTable[i++] = c;
    for (char c = 'a'; c <= 'z'; c++)
      encodeTable[i++] = c;
    for (char c = '0'; c <= '9'; c++)
      encodeTable[i++] = c;
    encodeTable[i++] = '+';
    encodeTable[i++] = '/';
  };

  // Mapping table from Base64 characters to 6-bit nibbles.
  private static byte[] decodeTable = new byte[128];
  static 
  {
    // ASCII characters outside the alphabet keep -1, and that value is rejected during decoding.
    for (int i = 0; i < decodeTable.length; i++)
      decodeTable[i] = -1;
    for (int i = 0; i < encodeTable.length; i++)
      decodeTable[encodeTable[i]] = (byte) i;
  }

  /**
   * Decodes a Base64 encoded character array into an array of bytes.
   */

  public static byte[] decode(char[] base64Array) throws IllegalArgumentException
  {
    // Compute the length of the output data.
    int base64Length = base64Array.length;
    // The input length must be a multiple of 4, counting padding.
    if (base64Length % 4 != 0)
    {
      throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
    }
    while ((base64Length > 0) && (base64Array[base64Length - 1] == '='))
      base64Length--;
    // Trailing '=' characters are removed first. For example, "TWE=" leaves 3 characters, giving 2
    // bytes, and "TQ==" leaves 2, giving 1 byte.
    int rawLength = (base64Length * 3) / 4;
    byte[] rawData = new byte[rawLength];

    // Decode each block of 4 characters into 3 output bytes.
    int rawIndex = 0;
    for (int i = 0; i < base64Length; )
    {
      // Collect 4 character quanta from the input stream.
      int read = i++;
      char quant1 = base64Array[read];
      read = i++;
      char quant2 = base64Array[read];
      char quant3;
      // Characters missing after padding stand in as 'A' (value 0) so the block can be decoded.
      // The extra octets are dropped further down.
      if (i < base64Length)
      {
        read = i++;
        quant3 = base64Array[read];
      }
      else
      {
        quant3 = 'A';
      }
      char quant4;
      if (i < base64Length)
      {
        read = i++;
        quant4 = base64Array[read];
      }
      else
      {
        quant4 = 'A';
      }

      // The four quants should map to four useful sextets.
      if ( quant1 > 127 || quant2 > 127 || quant3 > 127 || quant4 > 127 )
      {
        throw new IllegalArgumentException("Illegal character in Base64 encoded data.");    
      }

      // Characters above 127 were rejected just above, which keeps every index inside the
      // 128-entry table.
      byte b1 = decodeTable[quant1];
      byte b2 = decodeTable[quant2];
      byte b3 = decodeTable[quant3];
      byte b4 = decodeTable[quant4];
      // An '=' anywhere other than the end maps to -1 and is rejected.
      if ((b1 < 0) || (b2 < 0) || (b3 < 0) || (b4 < 0))
      {
        throw new IllegalArgumentException("Illegal character in Base64 encoded data.");  
      }
      else
      {
        // Convert 4 sextets to 3 octets.
        byte octet1 = (byte)((b1 << 2) | (b2 >>> 4));
        byte octet2 = (byte)(((b2 & 15) << 4) | (b3 >>> 2));
        byte octet3 = (byte)(((b3 & 3) << 6) | b4);

        // Write octets based on how many quants were skipped.
        rawData[rawIndex++] = octet1;
        if (rawIndex < rawLength)
          rawData[rawIndex++] = octet2;
        if (rawIndex < rawLength)
          rawData[rawIndex++] = octet3;
      }
    }
    return rawData;
  }
}
