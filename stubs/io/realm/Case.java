/*
 * Stand-in for Realm's choice of case sensitivity in string conditions.
 */
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
