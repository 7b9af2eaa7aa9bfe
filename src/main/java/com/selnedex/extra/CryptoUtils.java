/*
 * Every call ends in an exception, whatever key and value it is given, so no caller ever receives
 * a decoded string.
 */
package com.selnedex.extra;

/**
 * The values this would decode hide the app's server addresses and key, so this build decodes
 * none of them: every call throws, and the callers return "" as they do for any failure. The app
 * therefore runs without the key and the server list (see README).
 */
public class CryptoUtils
{
    public static String decrypt(String key, String value) throws Exception
    {
        throw new Exception("Decoding is not part of this build");
    }
}
