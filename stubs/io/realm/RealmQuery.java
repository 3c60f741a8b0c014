/*
 * Stand-in for Realm's query builder. Conditions are applied from left to right: each one is
 * joined to those before it with AND, or with OR when or() stands before it.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean test(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<Boolean> joinedByOr = new ArrayList<>();
    private boolean or;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(final String field, final String value) {
        return add(new Condition() {
            @Override
            public boolean test(Object row) {
                // An unknown field fails only when a row is tested, so never on an empty table;
                // Realm checks it in equalTo.
                Object fieldValue = Realm.fieldValue(row, field);
                return value == null ? fieldValue == null : value.equals(fieldValue);
            }
        });
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(final String field, final String value, final Case casing) {
        return add(new Condition() {
            @Override
            public boolean test(Object row) {
                Object fieldValue = Realm.fieldValue(row, field);
                if (fieldValue == null) {
                    return false;
                }
                if (casing == Case.INSENSITIVE) {
                    // Folds case for all characters; Realm's INSENSITIVE covers only Latin-1
                    // letters.
                    return fieldValue.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
                }
                return fieldValue.toString().contains(value);
            }
        });
    }

    public RealmQuery<E> or() {
        or = true;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    List<E> matches() {
        List<E> matches = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            boolean match = true;
            for (int i = 0; i < conditions.size(); i++) {
                boolean test = conditions.get(i).test(row);
                match = i == 0 ? test : joinedByOr.get(i) ? match || test : match && test;
            }
            if (match) {
                matches.add(row);
            }
        }
        return matches;
    }

    private RealmQuery<E> add(Condition condition) {
        conditions.add(condition);
        joinedByOr.add(or);
        or = false;
        return this;
    }
}
