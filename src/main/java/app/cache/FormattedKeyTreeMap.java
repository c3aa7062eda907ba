package app.cache;

import java.util.TreeMap;

public class FormattedKeyTreeMap<K, V> extends TreeMap<K, V> {
    private String keyFormat;

    public FormattedKeyTreeMap(String keyFormat) {
        this.keyFormat = keyFormat;
    }

    // Rejects duplicate keys, formatting the offending key into the error message.
    @Override
    public V put(K key, V value) {
        // Duplicates are judged by the map's ordering, so any key comparing equal to an existing
        // one is rejected.
        if (this.containsKey(key)) {
            // The key is the pattern's only argument.
            throw new RuntimeException(String.format(keyFormat, key));
        }
        return super.put(key, value);
    }
}
