/*
 * Rebuilds a string one character at a time, XORing each int minus 48 with a key character chosen
 * by index modulo key length minus one.
 */
package com.telvorix.solitairesdk.iab;

/**
 * Decodes XOR-encoded strings.
 */
class XorCrypt {
    public XorCrypt(){}
    public static String decrypt(int[] data, String key) {
        String out = "";
        for(int i = 0; i < data.length; i++ ) {
            out += (char) (data[i]-48 ^ key.charAt(i % (key.length()-1)));
        }
        return out;
    }
}
