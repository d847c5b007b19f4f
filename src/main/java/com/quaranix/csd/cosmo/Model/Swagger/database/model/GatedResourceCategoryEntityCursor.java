/*
 * Writes GatedResourceCategoryEntity objects into the ObjectBox store. put splits the fields over
 * two native calls on the same cursor. The first call is flagged as the start of a put and carries
 * the four strings. The second is flagged as its end and carries the converted content UUID list,
 * sortOrder, isGlobal and isNew, then returns the assigned ID. The entity has no relations, so
 * nothing else is written after the ID is set.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class GatedResourceCategoryEntityCursor extends Cursor<GatedResourceCategoryEntity> {
    private static final GatedResourceCategoryEntity_.GatedResourceCategoryEntityIdGetter ID_GETTER = GatedResourceCategoryEntity_.__ID_GETTER;

    /**
     * Property IDs come from GatedResourceCategoryEntity_ and must match its declarations.
     */
    private static final int __ID_uuid = GatedResourceCategoryEntity_.uuid.id;
    private static final int __ID_name = GatedResourceCategoryEntity_.name.id;
    private static final int __ID_locale = GatedResourceCategoryEntity_.locale.id;
    private static final int __ID_categoryType = GatedResourceCategoryEntity_.categoryType.id;
    private static final int __ID_sortOrder = GatedResourceCategoryEntity_.sortOrder.id;
    private static final int __ID_isGlobal = GatedResourceCategoryEntity_.isGlobal.id;
    private static final int __ID_isNew = GatedResourceCategoryEntity_.isNew.id;
    private static final int __ID_contentUUIDs = GatedResourceCategoryEntity_.contentUUIDs.id;

    /**
     * Converts the contentUUIDs list into the single string stored in the contentUUIDs column.
     */
    private final StringListConverter contentUUIDsConverter = new StringListConverter();

    public GatedResourceCategoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GatedResourceCategoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GatedResourceCategoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and ensures its ID property.
     *
     * @return The ID of the object within its database table.
     */
    @Override
    public final long put(GatedResourceCategoryEntity entity) {
        // A null string gets property ID 0, which the native call skips, so that column is left
        // unset for this object.
        String uuid = entity.getUuid();
        int __id1 = uuid != null ? __ID_uuid : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String locale = entity.getLocale();
        int __id3 = locale != null ? __ID_locale : 0;
        String categoryType = entity.getCategoryType();
        int __id4 = categoryType != null ? __ID_categoryType : 0;
        // Flag 1: first call of a multi-part put
        collect400000(cursor, 0, 1, __id1, uuid, __id2, name, __id3, locale, __id4, categoryType);

        // The wide call has slots for three strings, one byte array, three longs, three ints, one
        // float and one double. Unused slots get ID 0.
        List<String> contentUUIDs = entity.getContentUUIDs();
        int __id5 = contentUUIDs != null ? __ID_contentUUIDs : 0;
        // sortOrder goes into a long slot, so 7 is stored as 7, and a null sortOrder is skipped.
        Integer sortOrder = entity.getSortOrder();
        int __id6 = sortOrder != null ? __ID_sortOrder : 0;
        // isGlobal is stored as 1 for true and 0 for false, and null is skipped through ID 0.
        // isNew is a primitive, so its ID is always passed.
        Boolean isGlobal = entity.isGlobal();
        int __id7 = isGlobal != null ? __ID_isGlobal : 0;

        // Flag 2: completing call of a multi-part put
        long __assignedId = collect313311(cursor, entity.getId(), 2, __id5, __id5 != 0 ? contentUUIDsConverter.convertToDatabaseValue(contentUUIDs) : null, 0, null, 0, null, 0, null, __id6, __id6 != 0 ? sortOrder : 0, __id7, __id7 != 0 ? (isGlobal ? 1 : 0) : 0, __ID_isNew, entity.isNew() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Only this completing call receives the entity's ID; a 0 ID creates a new object, and the
        // returned ID is copied back.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<GatedResourceCategoryEntity> {
        @Override
        public Cursor<GatedResourceCategoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GatedResourceCategoryEntityCursor(tx, cursor, boxStore);
        }
    }

}
