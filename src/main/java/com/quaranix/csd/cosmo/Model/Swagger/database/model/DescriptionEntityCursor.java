/*
 * Writes DescriptionEntity objects into the ObjectBox store through a native cursor. put reads the
 * two string fields and the two string lists, and each non-null list becomes one string through
 * its own StringListConverter. All four values go out in a single native call, which returns the
 * object's ID. After that ID is set, the cursor gives the entity the store and saves pending
 * changes in its two to-many lists of MediaFrameworkAssetEntity.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor implementation for {@link io.objectbox.Cursor} of DescriptionEntity.
 */
public final class DescriptionEntityCursor extends Cursor<DescriptionEntity> {

    /**
     * One converter per list property, used only in put and only when the matching list is
     * non-null.
     */
    private final StringListConverter descriptionProductsConverter =
            new StringListConverter();

    private final StringListConverter marketplaceNameProductsConverter =
            new StringListConverter();

    /**
     * The entity info passed to the base class tells the cursor which entity and properties it
     * writes.
     */
    public DescriptionEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DescriptionEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DescriptionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and ensures its ID property.
     *
     * @return The ID of the object within its database table.
     */
    @Override
    public final long put(DescriptionEntity entity) {
        // A property ID of 0 tells the native call to skip that slot, so a null field is left out
        // rather than stored; for example a null value gives __id2 = 0 and only the other three
        // fields are written.
        String locale = entity.getLocale();
        int __id1 = locale != null ? __ID_locale : 0;
        String value = entity.getValue();
        int __id2 = value != null ? __ID_value : 0;
        List<String> descriptionProducts = entity.getDescriptionProducts();
        int __id3 = descriptionProducts != null ? __ID_descriptionProducts : 0;
        List<String> marketplaceNameProducts = entity.getMarketplaceNameProducts();
        int __id4 = marketplaceNameProducts != null ? __ID_marketplaceNameProducts : 0;

        // Flags 3: first and complete put in a single call
        long __assignedId = collect400000(cursor, entity.getId(), 3, __id1,
                locale, __id2, value, __id3, __id3 != 0 ? descriptionProductsConverter.convertToDatabaseValue(
                        descriptionProducts) : null, __id4, __id4 != 0 ? marketplaceNameProductsConverter
                        .convertToDatabaseValue(marketplaceNameProducts) : null);
        // The store returns a new ID when entity.getId() was 0, or the same ID otherwise; it is
        // copied back so the object now counts as stored.
        entity.setId(__assignedId);

        attachEntity(entity);
        // These calls run after setId because the relation changes are saved against this object's
        // ID.
        checkApplyToManyToDb(entity.descriptionProduct, MediaFrameworkAssetEntity.class);
        checkApplyToManyToDb(entity.marketplaceNameProduct, MediaFrameworkAssetEntity.class);
        return __assignedId;
    }

    private void attachEntity(DescriptionEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * DescriptionEntity_.__CURSOR_FACTORY holds an instance, and the store builds this cursor
     * through it for each transaction.
     */
    static final class Factory implements CursorFactory<DescriptionEntity> {
        @Override
        public Cursor<DescriptionEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DescriptionEntityCursor(tx, cursor, boxStore);
        }
    }

    private static final DescriptionEntity_.DescriptionEntityIdGetter ID_GETTER = DescriptionEntity_.__ID_GETTER;

    /**
     * Property IDs are read once from DescriptionEntity_; if they did not match its Property
     * declarations, put would write values into the wrong columns.
     */
    private static final int __ID_locale = DescriptionEntity_.locale.id;
    private static final int __ID_value = DescriptionEntity_.value.id;
    private static final int __ID_descriptionProducts = DescriptionEntity_.descriptionProducts.id;
    private static final int __ID_marketplaceNameProducts = DescriptionEntity_.marketplaceNameProducts.id;

}
