/*
 * GROUPS is the value the launcher sends when any group row is tapped.
 */
package com.jalsavik.archigenie.ameliorez_francais;

/** What the article list was asked to show, passed as its status_what_show extra. */
public enum ListMode {
    GROUPS
}
