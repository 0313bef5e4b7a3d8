package app.ui2;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.e0_2;

import h9.a_2;

import java.util.Map;

public class ViewModelFactory implements e0_2.b_2 {
    private final Map<Class<? extends c0_2>, a_2<c0_2>> creators;

    public ViewModelFactory(Map<Class<? extends c0_2>, a_2<c0_2>> creators) {
        this.creators = creators;
    }

    /**
     * Tries an exact class match first. Otherwise it uses the first registered subtype of
     * modelClass, in map iteration order. Unknown classes throw IllegalArgumentException, and
     * creator failures are wrapped in a RuntimeException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends c0_2> T a(Class<T> modelClass) {
        a_2<c0_2> creator = creators.get(modelClass);
        if (creator == null) {
            for (Map.Entry<Class<? extends c0_2>, a_2<c0_2>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            return (T)creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
