/*
 * Orders record path strings in descending locale-aware collation order for the adapter's sort;
 * the stored owner adapter is not read here.
 */
package com.cyvelor.voicerecorder;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class CollatorComparator implements Comparator {
    final RecordListAdapter owner;

    CollatorComparator(RecordListAdapter owner) {
        this.owner = owner;
    }

    public int compareNames(String object1, String object2) {
        // A null on either side compares as equal instead of throwing.
        if(object1 == null || object2 == null)
            return 0;
        // Reverse locale-aware order
        return -Collator.getInstance(Locale.getDefault()).compare(object1, object2);
    }

    @Override
    public int compare(Object object1, Object object2) {
        // An element that is not a String throws ClassCastException here.
        return compareNames((String)object1, (String)object2);
    }
}
