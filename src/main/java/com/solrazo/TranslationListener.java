package com.solrazo;

/**
 * Marker interface implemented by the translation controller.
 */
public interface TranslationListener {

}
