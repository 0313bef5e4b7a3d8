/*
 * ViewModelProvider.Factory that builds ViewModels from a map of class-keyed providers. The exact
 * class is looked up first, then the first registered subclass. Unknown classes throw
 * IllegalArgumentException, and provider failures are wrapped in RuntimeException.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;


import java.util.Map;

public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        javax.inject.Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            for (Map.Entry<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> entry : creators.entrySet()) {
                // Asking for a base class takes the first registered subclass in the map's
                // iteration order, so with several subclasses the choice depends on that order.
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
            // The cast is unchecked; it is right only as long as each map key matches the type its
            // provider returns.
            return (T)creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
