package add.Native.com.admodule;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MCrypt {
    private String iv = "gotohelltohackn1";// the same IV is needed for encryption and decryption
    private String key = "YOUR_16_BYTE_KEY";
    private IvParameterSpec ivSpec;
    private SecretKeySpec keySpec;
    private Cipher cipher;

    static private char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public MCrypt()
    {
        ivSpec = new IvParameterSpec(iv.getBytes());
        keySpec = new SecretKeySpec(key.getBytes(), "AES");
        try
        {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
    }

    private static String zeroPad(String plainText)
    {
        int blockSize = 16;
        int padding = blockSize - plainText.getBytes().length%blockSize;

        for (int i = 0; i < padding; i++)
        {
            plainText += '\0';
        }
        return plainText;
    }

    public static String bytesToHex(byte[] bytes)
    {
        char[] hexChars = new char [bytes.length * 2];
        for (int j=0; j < bytes.length; j++)
        {
            hexChars[j * 2] = hexDigits[(bytes[j] & 0xF0) >>> 4];
            hexChars[j * 2 + 1] = hexDigits[bytes[j] & 0x0F];
        }

        return new String(hexChars);
    }

    public static byte[] hexToBytes(String str)
    {
        if (str == null || str.length() < 2)
        {
            return null;
        }
        else
        {
            int len = str.length() / 2;
            byte[] buffer = new byte[len];

            for (int i=0; i<len; i++)
            {
                buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
            }
            return buffer;
        }
    }

    public byte[] decrypt(String encrypted) throws Exception
    {

        if (encrypted == null || encrypted.length() == 0)
            throw new Exception("Empty string");
        else
        {
            try
            {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                byte[] raw = hexToBytes(encrypted);
                byte[] decrypted = cipher.doFinal(raw);

                byte[] retVal;
                if (decrypted.length > 0)
                {
                    int trim = 0;
                    for (int i=decrypted.length-1; i >= 0; i--)
                        if (decrypted[i] == 0)
                            trim++;
                        else
                            break;

                    if (trim > 0)
                    {
                        retVal = new byte[decrypted.length-trim];
                        System.arraycopy(decrypted, 0, retVal, 0, decrypted.length-trim);
                        return retVal;
                    }
                    else
                        retVal = decrypted;

                }
                else
                {
                    retVal = decrypted;
                }
                return retVal;
            }
            catch (Exception e)
            {
                throw new Exception("[decrypt] " + e.getMessage());
            }
        }
    }

    public byte[] encrypt(String text) throws Exception
    {
        if (text == null || text.length() == 0)
            throw new Exception("Empty string");
        else
            try
            {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                byte[] encrypted = cipher.doFinal(zeroPad(text).getBytes());
                return encrypted;
            }
            catch (Exception e)
            {
                throw new Exception("[encrypt] " + e.getMessage());
            }
    }
}
