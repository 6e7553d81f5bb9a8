/*
 * Maps entity objects to model objects; subclasses supply convert and inherit list mapping.
 */
package com.torravel.foreign.base.converter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseConverter<M, E> {
    public abstract M convert(E entity);

    /**
     * Null input returns null; otherwise the output keeps the input's order and size, and null
     * elements are passed to convert.
     */
    public List<M> convertList(List<E> entities) {
        if (entities == null) return null;

        List<M> models = new ArrayList<>(entities.size());
        for (E entity : entities) {
            models.add(convert(entity));
        }

        return models;
    }
}
