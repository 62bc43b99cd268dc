package com.ralvidex.guohao.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameter map of a request: ParamsBuilder.create(n).put(k, v).build().
 */
public class ParamsBuilder {

    public static <K, V> Builder<K, V> create(int size) {
        return new Builder<>(size);
    }

    public static <K, V> Builder<K, V> newBuilder(int size) {
        return create(size);
    }

    public static class Builder<K, V> {
        private final Map<K, V> params;

        public Builder(int size) {
            params = new HashMap<>(Math.max(size, 1) * 2);
        }

        /** A null value leaves the key out (a query map may not hold nulls). */
        public Builder<K, V> put(K key, V value) {
            if (value != null) params.put(key, value);
            return this;
        }

        public Builder<K, V> param(K key, V value) {
            return put(key, value);
        }

        public Builder<K, V> add(K key, V value) {
            return put(key, value);
        }

        public <KK, VV> Map<KK, VV> toMap() {
            return build();
        }

        /** The map, typed as the caller's request method takes it. */
        @SuppressWarnings("unchecked")
        public <KK, VV> Map<KK, VV> build() {
            return (Map<KK, VV>) params;
        }
    }
}
