/*
 * Wraps one key and value in a new raw-typed HashMap and returns it.
 */
package app.util;

import java.util.HashMap;

public final class MapUtils {

    public static HashMap newSingletonMap(String key, String value){
        HashMap hashMap = new HashMap<>();
        hashMap.put(key,value);

        return hashMap;
    }

}
