// Stands in for ObjectBox on machines without its native library (in-memory store, see Box/BoxStore).
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BoxStoreBuilder {
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    final Set<String> noArgConstructorEntities;
    Object context;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) throw new IllegalArgumentException("Model may not be null");
        noArgConstructorEntities = new HashSet<>(Arrays.asList(new String(model, StandardCharsets.UTF_8).split("\n")));
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) throw new NullPointerException("Context may not be null");
        this.context = context;
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }

    /**
     * Unlike ObjectBox, whose buildDefault also registers the built store as the default store,
     * this stub only builds it.
     */
    public BoxStore buildDefault() {
        return build();
    }
}
