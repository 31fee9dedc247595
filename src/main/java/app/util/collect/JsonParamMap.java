/*
 * Map view of call arguments keyed by parameter, built on AbstractMap so that keySet, size and
 * values all derive from entrySet, which pairs parameters with arguments by position.
 */
package app.util.collect;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core2.AmountFormatter;

import kotlin.reflect.KParameter;

import markers.MapMarker;

import sentinels.ArgumentSentinels;

public abstract class JsonParamMap<K, V> extends AbstractMap<K, V> implements MapMarker {

    // Pairs each parameter with its argument and leaves out the absent ones
    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // Every concrete instance must be this adapter subclass, or the cast throws
        // ClassCastException.
        KotlinJsonAdapter.b_2 adapter = (KotlinJsonAdapter.b_2) this;
        Iterable parameters = adapter.a;
        Object[] args = adapter.b;
        int i = 0;
        List<AbstractMap.SimpleEntry<KParameter, Object>> argsList = new ArrayList<>(CollectionExtensions.sizeOrDefault(parameters, 10));
        for (Object next : parameters) {
            int i2 = i + 1;
            // Guards the running index against overflow past Integer.MAX_VALUE.
            if (i < 0) {
                AmountFormatter.throwIndexOverflow();
                throw null;
            }
            KParameter param = (KParameter) next;
            // args must be at least as long as parameters.
            Object arg = args[i];
            argsList.add(new AbstractMap.SimpleEntry<>(param, arg));
            i = i2;
        }
        Iterable entries = argsList;
        Collection destination = new LinkedHashSet();
        for (Object element : entries) {
            AbstractMap.SimpleEntry entry = (AbstractMap.SimpleEntry) element;
            // Identity check against the sentinel, so a null argument is kept. Example: parameters
            // a, b, c with args 1, ABSENT, null give a=1 and c=null.
            if (entry.getValue() != ArgumentSentinels.ABSENT) {
                destination.add(element);
            }
        }
        return (Set) destination;
    }

    @Override
    public final Set<K> keySet() {
        return super.keySet();
    }

    @Override
    public final int size() {
        // Rebuilds the entry set on each call, counting only present arguments.
        return super.size();
    }

    @Override
    public final Collection<V> values() {
        return super.values();
    }
}
