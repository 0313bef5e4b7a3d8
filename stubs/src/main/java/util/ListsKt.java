package util;

import java.util.ArrayList;
import java.util.List;

import functions.FunctionOne;

/** Stand-in: list helpers. */
public final class ListsKt {

    private ListsKt() {
    }

    /** The items for which the predicate is true, in order. */
    public static <T> List<T> filter(List<T> items, FunctionOne<T, Boolean> predicate) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                result.add(item);
            }
        }
        return result;
    }
}
