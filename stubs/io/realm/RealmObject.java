/*
 * Stand-in for Realm's base class of stored models. Rows are kept as serialized copies, so a
 * model only needs to be Serializable here.
 */
package io.realm;

import java.io.Serializable;

/**
 * Not Serializable in Realm.
 */
public abstract class RealmObject implements Serializable {
}
