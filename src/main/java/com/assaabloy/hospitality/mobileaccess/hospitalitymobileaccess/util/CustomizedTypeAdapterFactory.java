package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Customized TypeAdapter factory that lets subclasses modify the JSON tree of {@code C} before it
 * is read and after it is written.
 * <p>
 * Override in your implementation:</p>
 * <pre> {@code
 *    @Override
 *    protected void preRead(JsonElement element) {
 *         // modify the element parsed from JSON before it is converted to
 *         // an instance of C
 *    }
 *    @Override
 *    protected void postWrite(MyGsonType type, JsonElement element) {
 *         // modify the element converted from the instance before it is
 *         // written. You can modify the incoming element instead
 *         // of creating a new one.
 *    }
 *  }</pre>
 * @param <C> the customized type
 */
public class CustomizedTypeAdapterFactory<C> implements TypeAdapterFactory {
    private final Class<C> customizedClass;

    /**
     * getDelegateAdapter skips this factory, so the delegate does the plain conversion instead of
     * calling back into this adapter.
     */
    private TypeAdapter<C> createAdapter(final Gson gson, TypeToken<C> type) {
        final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<C>() {
            @Override
            public void write(JsonWriter out, C value) throws IOException {
                // The value is turned into a tree first so postWrite can edit it before anything
                // reaches the writer.
                JsonElement tree = delegate.toJsonTree(value);
                postWrite(value, tree);
                elementAdapter.write(out, tree);
            }
            @Override
            public C read(JsonReader in) throws IOException {
                // The whole element is read before conversion so preRead can change fields the
                // delegate will then see.
                JsonElement tree = elementAdapter.read(in);
                preRead(tree);
                return delegate.fromJsonTree(tree);
            }
        };
    }

    public CustomizedTypeAdapterFactory(Class<C> customizedClass) {
        this.customizedClass = customizedClass;
    }

    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'C' and 'T' are equal
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only an exact raw-class match is handled. Subclasses of C get null, so Gson falls
        // through to its other factories.
        return type.getRawType() == customizedClass
                ? (TypeAdapter<T>) createAdapter(gson, (TypeToken<C>) type)
                : null;
    }

    /**
     * The default hooks do nothing, so the JSON passes through unchanged.
     */
    protected void preRead(JsonElement element) {
        // modify the element here before it is converted to an instance of C
    }

    protected void postWrite(C value, JsonElement jsonElement) {
        // modify the element converted from value here before it is written
    }
}
