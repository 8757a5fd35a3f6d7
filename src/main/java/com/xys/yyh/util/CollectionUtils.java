/*
 * Emptiness check for maps where a null map also counts as empty.
 */
package com.xys.yyh.util;

import java.util.Map;

public class CollectionUtils {
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
