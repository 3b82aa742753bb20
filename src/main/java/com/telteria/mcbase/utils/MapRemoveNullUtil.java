/*
 * Removes map entries whose key or value counts as empty, in place through the key-set iterator.
 * Keys are checked first, then values. A key or value counts as empty when it is null, a
 * zero-length String, an empty Collection or Map, or a zero-length Object array. Any other object
 * is kept.
 */
package com.telteria.mcbase.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapRemoveNullUtil {
    public static void removeNullEntry(Map map)
    {
        removeNullKey(map);
        removeNullValue(map);
    }
    public static void removeNullKey(Map map)
    {
        Set set = map.keySet();

        for(Iterator iter = set.iterator(); iter.hasNext(); )
        {
            Object key = iter.next();

            remove(key, iter);
        }
    }
    public static void removeNullValue(Map map)
    {
        Set set = map.keySet();

        for(Iterator iter = set.iterator(); iter.hasNext(); )
        {
            Object key = iter.next();

            Object val = map.get(key);

            remove(val, iter);
        }
    }
    /**
     * Removal goes through the iterator, so the map changes without a
     * ConcurrentModificationException. The map's key-set iterator must support remove. A null
     * argument reaches the last branch, because instanceof is false for null.
     */
    private static void remove(Object remove, Iterator iter)
    {
        if(remove instanceof String)
        {
            if(isEmpty((String)remove))
            {
                iter.remove();
            }
        }
        else if(remove instanceof Collection)
        {
            Collection cr = (Collection)remove;

            if(cr == null || cr.isEmpty())
            {
                iter.remove();
            }
        }
        else if(remove instanceof Map)
        {
            Map mr = (Map)remove;

            if(mr == null || mr.isEmpty())
            {
                iter.remove();
            }
        }
        else if(remove instanceof Object[])
        {
            Object[] or = (Object[])remove;

            if(or == null || or.length <= 0)
            {
                iter.remove();
            }
        }
        else
        {
            if(remove == null)
            {
                iter.remove();
            }
        }
    }
    public static boolean isEmpty(Object cc)
    {
        // Empty means null or a zero-length toString: "" is empty, but " " is not.
        return cc == null ? true : cc.toString().length() == 0;
    }
}
