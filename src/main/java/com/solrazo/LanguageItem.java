/*
 * Pairs a language's display name with its key; the controller sets both fields directly.
 */
package com.solrazo;

public class LanguageItem {
    String name;
    String key;
    public String getKey(){
        return  key;
    }
    public String getName(){
        return  name;
    }
}
