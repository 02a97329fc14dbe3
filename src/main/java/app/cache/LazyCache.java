package app.cache;

import c.e.h;

public class LazyCache<T>{
	public h<T> values;
	public Factory<T> factory;

	public LazyCache(Factory<T> factory) {
		this.factory = factory;
		values = new h<T>();
	}

	public T getOrCreate(int id) {
		// A null stored value counts as absent, so the factory runs again for that id.
		T v = values.e(id);
		if(v == null) {
			v = factory.create();
			values.i(id, v);
		}
		return v;
	}

	public static interface Factory<T> {

		T create();
	}
}
