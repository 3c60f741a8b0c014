/*
 * Stand-in for Realm's ordered collection of rows, as the adapters read it.
 */
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
