/*
 * Caches one value per int id, creating it through the factory on first request.
 */
package app.cache;

import androidx.collection.SparseArrayCompat;

public class LazyCache<T>{
	public SparseArrayCompat<T> values;
	public Factory<T> factory;

	public LazyCache(Factory<T> factory) {
		this.factory = factory;
		values = new SparseArrayCompat<T>();
	}

	public T getOrCreate(int id) {
		T v = values.get(id);
		// A stored null counts as absent, so the factory runs again on that id's next lookup.
		if(v == null) {
			v = factory.create();
			values.put(id, v);
		}
		return v;
	}

	public static interface Factory<T> {

		T create();
	}
}
