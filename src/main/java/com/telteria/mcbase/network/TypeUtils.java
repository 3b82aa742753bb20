/*
 * Reads one type argument of a parameterized type by position, resolving a wildcard to its bound.
 */
package com.telteria.mcbase.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public class TypeUtils {

    /**
     * The index-th type argument of type; for a wildcard, its upper bound.
     */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        // An index outside the argument count fails fast: for Map<K,V>, index 2 throws.
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            // The first upper bound: List<? extends Number> gives Number, while ? and ? super T
            // give Object.
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }
}
