// Stand-in for DataFixerUpper's DynamicOps: how a codec builds and reads maps of strings and ints in some format.
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
    T createMap(Map<String, Object> map);

    /** The string or int under the key, or null. */
    Object get(T input, String key);
}
