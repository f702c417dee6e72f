package utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * A map that can also be read backwards: the keys that map to a value.
 */
@SuppressWarnings("serial")
public class SurMap<K, V> extends HashMap<K, V> {

	/**
	 * @return the keys that map to the value, an empty set when none do
	 */
	public Set<K> getBackward(V value) {
		Set<K> keys = new HashSet<K>();
		for (Entry<K, V> entry : entrySet()) {
			if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
				keys.add(entry.getKey());
			}
		}
		return keys;
	}

	/**
	 * Removes the keys that map to the value.
	 * 
	 * @return the keys removed
	 */
	public Set<K> removeBackward(V value) {
		Set<K> keys = getBackward(value);
		for (K key : keys) {
			remove(key);
		}
		return keys;
	}
}
