/*
 * Gives one emptiness test covering null, text, collections, maps, SparseArray and arrays of any
 * element type.
 */
package com.lansanex.education.util.general;

import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ObjectisEmpty {

    /** null、空字符序列、空集合、map、数组或 SparseArray 时返回 true */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        if (obj instanceof SparseArray) return ((SparseArray<?>) obj).size() == 0;
        // Array.getLength also handles primitive arrays, which a cast to Object[] would not. Any
        // other kind of object counts as not empty.
        if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        return false;
    }
}
