/*
 * Writes MediaFrameworkAssetEntity objects into an ObjectBox store. put reads each field through
 * the entity's getters and sends the values to the native cursor in a series of collect calls. It
 * takes the ID returned by the last call and stores it on the entity, then attaches the store and
 * writes the entity's five to-many lists. Property IDs come from MediaFrameworkAssetEntity_ and
 * are cached in static fields, and Factory is how the store builds a cursor for a transaction.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor class for entity MediaFrameworkAssetEntity.
 */
public final class MediaFrameworkAssetEntityCursor extends Cursor<MediaFrameworkAssetEntity> {

    /**
     * Shared ID getter from MediaFrameworkAssetEntity_, so getId reads the key the same way the
     * metadata class does.
     */
    private static final MediaFrameworkAssetEntity_.MediaFrameworkAssetEntityIdGetter ID_GETTER = MediaFrameworkAssetEntity_.__ID_GETTER;

    /**
     * An instance field, so each cursor has its own converter. put uses it to turn the categories
     * list into a string before writing it.
     */
    private final StringListConverter categoriesConverter = new StringListConverter();

    /**
     * Property IDs copied once from MediaFrameworkAssetEntity_. put passes them to the collect
     * calls to mark which property each value belongs to.
     */
    private static final int __ID_uuid = MediaFrameworkAssetEntity_.uuid.id;
    private static final int __ID_elasticId = MediaFrameworkAssetEntity_.elasticId.id;
    private static final int __ID_brightcoveTestUrl = MediaFrameworkAssetEntity_.brightcoveTestUrl.id;
    private static final int __ID_previewUrl = MediaFrameworkAssetEntity_.previewUrl.id;
    private static final int __ID_mimeType = MediaFrameworkAssetEntity_.mimeType.id;
    private static final int __ID_lastModifiedDate = MediaFrameworkAssetEntity_.lastModifiedDate.id;
    private static final int __ID_mediaType = MediaFrameworkAssetEntity_.mediaType.id;
    private static final int __ID_originalUrl = MediaFrameworkAssetEntity_.originalUrl.id;
    private static final int __ID_brightcoveEmbedCodeWebPageLink = MediaFrameworkAssetEntity_.brightcoveEmbedCodeWebPageLink.id;
    private static final int __ID_brightcoveVideoId = MediaFrameworkAssetEntity_.brightcoveVideoId.id;
    private static final int __ID_security = MediaFrameworkAssetEntity_.security.id;
    private static final int __ID_originalUrlSecure = MediaFrameworkAssetEntity_.originalUrlSecure.id;
    private static final int __ID_brightcoveVideoName = MediaFrameworkAssetEntity_.brightcoveVideoName.id;
    private static final int __ID_fileExtension = MediaFrameworkAssetEntity_.fileExtension.id;
    private static final int __ID_thumbnailUrl = MediaFrameworkAssetEntity_.thumbnailUrl.id;
    private static final int __ID_imageJpg1024x1024Url = MediaFrameworkAssetEntity_.imageJpg1024x1024Url.id;
    private static final int __ID_categories = MediaFrameworkAssetEntity_.categories.id;
    private static final int __ID_searchFilterLocale = MediaFrameworkAssetEntity_.searchFilterLocale.id;
    private static final int __ID_isDeleted = MediaFrameworkAssetEntity_.isDeleted.id;
    private static final int __ID_isNew = MediaFrameworkAssetEntity_.isNew.id;

    @SuppressWarnings("unused")
    public MediaFrameworkAssetEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds this cursor to the entity's metadata singleton, so the base Cursor knows which
        // entity type it serves.
        super(tx, cursor, MediaFrameworkAssetEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MediaFrameworkAssetEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(MediaFrameworkAssetEntity entity) {
        // Fields go out four strings at a time. A property ID of 0 marks a slot as empty, so a
        // null getter result is not written: if getUuid() returns null, __id1 is 0 and the uuid
        // slot is skipped. Only this first call passes flag 1, and it passes a key of 0.
        String uuid = entity.getUuid();
        int __id1 = uuid != null ? __ID_uuid : 0;
        String elasticId = entity.getElasticId();
        int __id2 = elasticId != null ? __ID_elasticId : 0;
        String brightcoveTestUrl = entity.getBrightcoveTestUrl();
        int __id3 = brightcoveTestUrl != null ? __ID_brightcoveTestUrl : 0;
        String previewUrl = entity.getPreviewUrl();
        int __id4 = previewUrl != null ? __ID_previewUrl : 0;

        collect400000(cursor, 0, 1, __id1, uuid, __id2, elasticId, __id3,
                brightcoveTestUrl, __id4, previewUrl);

        String mimeType = entity.getMimeType();
        int __id5 = mimeType != null ? __ID_mimeType : 0;
        String lastModifiedDate = entity.getLastModifiedDate();
        int __id6 = lastModifiedDate != null ? __ID_lastModifiedDate : 0;
        String mediaType = entity.getMediaType();
        int __id7 = mediaType != null ? __ID_mediaType : 0;
        String originalUrl = entity.getOriginalUrl();
        int __id8 = originalUrl != null ? __ID_originalUrl : 0;

        // Middle batches pass flag 0 and add their values to the record the first call started.
        collect400000(cursor, 0, 0, __id5, mimeType, __id6, lastModifiedDate, __id7,
                mediaType, __id8, originalUrl);

        String brightcoveEmbedCodeWebPageLink = entity.getBrightcoveEmbedCodeWebPageLink();
        int __id9 = brightcoveEmbedCodeWebPageLink != null ? __ID_brightcoveEmbedCodeWebPageLink : 0;
        String brightcoveVideoId = entity.getBrightcoveVideoId();
        int __id10 = brightcoveVideoId != null ? __ID_brightcoveVideoId : 0;
        String security = entity.getSecurity();
        int __id11 = security != null ? __ID_security : 0;
        String originalUrlSecure = entity.getOriginalUrlSecure();
        int __id12 = originalUrlSecure != null ? __ID_originalUrlSecure : 0;

        collect400000(cursor, 0, 0, __id9, brightcoveEmbedCodeWebPageLink, __id10, brightcoveVideoId, __id11,
                security, __id12, originalUrlSecure);

        String brightcoveVideoName = entity.getBrightcoveVideoName();
        int __id13 = brightcoveVideoName != null ? __ID_brightcoveVideoName : 0;
        String fileExtension = entity.getFileExtension();
        int __id14 = fileExtension != null ? __ID_fileExtension : 0;
        String thumbnailUrl = entity.getThumbnailUrl();
        int __id15 = thumbnailUrl != null ? __ID_thumbnailUrl : 0;
        String imageJpg1024x1024Url = entity.getImageJpg1024x1024Url();
        int __id16 = imageJpg1024x1024Url != null ? __ID_imageJpg1024x1024Url : 0;

        collect400000(cursor, 0, 0, __id13, brightcoveVideoName, __id14, fileExtension, __id15,
                thumbnailUrl, __id16, imageJpg1024x1024Url);

        List<String> categories = entity.getCategories();
        int __id17 = categories != null ? __ID_categories : 0;
        String searchFilterLocale = entity.getSearchFilterLocale();
        int __id18 = searchFilterLocale != null ? __ID_searchFilterLocale : 0;
        // isDeleted is a nullable Boolean. A null value gives ID 0, while true and false are
        // written as 1 and 0.
        Boolean isDeleted = entity.isDeleted();
        int __id19 = isDeleted != null ? __ID_isDeleted : 0;

        // The closing call passes flag 2 and the entity's current ID, and returns the ID the
        // object was stored under. It carries the converted categories, the locale and both flags
        // as long values, with unused slots set to ID 0. The __id19 != 0 test runs first, so a
        // null isDeleted is never unboxed, which would throw. isNew is primitive and always goes
        // in under its real ID.
        long id = collect313311(cursor, entity.getId(), 2, __id17, __id17 != 0 ? categoriesConverter.convertToDatabaseValue(categories) : null, __id18, searchFilterLocale, 0, null, 0, null,
                __id19, __id19 != 0 && isDeleted ? 1 : 0, __ID_isNew,  entity.isNew() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0);
        // For an object passed in with ID 0, this replaces the 0 with the returned value. It runs
        // before the to-many lists are applied, which refer to this object by its ID.
        entity.setId(id);

        // Sets the entity's __boxStore to this cursor's store, so its relation lists can reach the
        // store.
        attachEntity(entity);
        // Each call writes the pending changes of one ToMany list. descriptions and
        // marketplaceNames both hold DescriptionEntity objects but are handled as separate lists.
        checkApplyToManyToDb(entity.descriptions, DescriptionEntity.class);
        checkApplyToManyToDb(entity.marketplaceNames, DescriptionEntity.class);
        checkApplyToManyToDb(entity.categoryNodes, CategoryNodeEntity.class);
        checkApplyToManyToDb(entity.resources, ResourceEntity.class);
        checkApplyToManyToDb(entity.savedItems, SavedItemEntity.class);
        return id;
    }

    private void attachEntity(MediaFrameworkAssetEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Creates cursors for MediaFrameworkAssetEntity.
     */
    static final class Factory implements CursorFactory<MediaFrameworkAssetEntity> {
        /**
         * The store calls this for each cursor it opens on a transaction, and the native cursor
         * handle is passed through unchanged.
         */
        @Override
        public Cursor<MediaFrameworkAssetEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MediaFrameworkAssetEntityCursor(tx, cursor, boxStore);
        }
    }
}
