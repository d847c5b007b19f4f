/*
 * Writes GatedResourceEntity objects into the ObjectBox store through four native calls in a fixed
 * order on one cursor. The first three calls each carry four of the twelve string fields. The
 * first of these is flagged as the start of the put and the next two as middle parts. The last
 * call is flagged as the end; it carries sortOrder, helpfulCount, isDeleted, isNew and isLiked and
 * returns the assigned ID. After that ID is set, the entity gets the store and pending changes in
 * its savedItems list are saved.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GatedResourceEntityCursor extends Cursor<GatedResourceEntity> {
    private static final GatedResourceEntity_.GatedResourceEntityIdGetter ID_GETTER = GatedResourceEntity_.__ID_GETTER;

    /**
     * Property IDs come from GatedResourceEntity_; a wrong ID would write a value into another
     * column.
     */
    private static final int __ID_uuid = GatedResourceEntity_.uuid.id;
    private static final int __ID_isDeleted = GatedResourceEntity_.isDeleted.id;
    private static final int __ID_locale = GatedResourceEntity_.locale.id;
    private static final int __ID_title = GatedResourceEntity_.title.id;
    private static final int __ID_sortOrder = GatedResourceEntity_.sortOrder.id;
    private static final int __ID_helpfulCount = GatedResourceEntity_.helpfulCount.id;
    private static final int __ID_url = GatedResourceEntity_.url.id;
    private static final int __ID_mimeType = GatedResourceEntity_.mimeType.id;
    private static final int __ID_thumbnailImageUrl = GatedResourceEntity_.thumbnailImageUrl.id;
    private static final int __ID_updatedAt = GatedResourceEntity_.updatedAt.id;
    private static final int __ID_questionSubmissionUrl = GatedResourceEntity_.questionSubmissionUrl.id;
    private static final int __ID_commentSubmissionUrl = GatedResourceEntity_.commentSubmissionUrl.id;
    private static final int __ID_gatedContentCategoryUuid = GatedResourceEntity_.gatedContentCategoryUuid.id;
    private static final int __ID_isNew = GatedResourceEntity_.isNew.id;
    private static final int __ID_jsonComments = GatedResourceEntity_.jsonComments.id;
    private static final int __ID_jsonQuestionSubmissions = GatedResourceEntity_.jsonQuestionSubmissions.id;

    /**
     * Used directly in put, because isLiked is read as a primitive and is always written.
     */
    private static final int __ID_isLiked = GatedResourceEntity_.isLiked.id;

    public GatedResourceEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GatedResourceEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GatedResourceEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and ensures its ID property.
     *
     * @return The ID of the object within its database table.
     */
    @Override
    public final long put(GatedResourceEntity entity) {
        // A null string gets property ID 0 and is skipped by the native call, so that column stays
        // unset.
        String uuid = entity.getUuid();
        int __id1 = uuid != null ? __ID_uuid : 0;
        String locale = entity.getLocale();
        int __id2 = locale != null ? __ID_locale : 0;
        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;
        String url = entity.getUrl();
        int __id4 = url != null ? __ID_url : 0;
        // Flag 1: first call of a multi-part put
        collect400000(cursor, 0, 1, __id1, uuid, __id2, locale, __id3, title, __id4, url);

        // Second batch of four strings, sent in a middle part with flag 0.
        String mimeType = entity.getMimeType();
        int __id5 = mimeType != null ? __ID_mimeType : 0;
        String thumbnailImageUrl = entity.getThumbnailImageUrl();
        int __id6 = thumbnailImageUrl != null ? __ID_thumbnailImageUrl : 0;
        String updatedAt = entity.getUpdatedAt();
        int __id7 = updatedAt != null ? __ID_updatedAt : 0;
        String questionSubmissionUrl = entity.getQuestionSubmissionUrl();
        int __id8 = questionSubmissionUrl != null ? __ID_questionSubmissionUrl : 0;
        // The key stays 0 in the first three calls, because only the completing call takes the
        // entity's ID.
        collect400000(cursor, 0, 0, __id5, mimeType, __id6, thumbnailImageUrl, __id7, updatedAt, __id8, questionSubmissionUrl);

        String commentSubmissionUrl = entity.getCommentSubmissionUrl();
        int __id9 = commentSubmissionUrl != null ? __ID_commentSubmissionUrl : 0;
        String gatedContentCategoryUuid = entity.getGatedContentCategoryUuid();
        int __id10 = gatedContentCategoryUuid != null ? __ID_gatedContentCategoryUuid : 0;

        String jsonComments = entity.getJsonComments();
        int __id11 = jsonComments != null ? __ID_jsonComments : 0;

        String jsonQuestionSubmissions = entity.getJsonQuestionSubmissions();
        int __id12 = jsonQuestionSubmissions != null ? __ID_jsonQuestionSubmissions : 0;

        // This third call completes the twelve strings. The final call still has three unused
        // string slots.
        collect400000(cursor, 0, 0, __id9, commentSubmissionUrl, __id10, gatedContentCategoryUuid, __id11, jsonComments, __id12, jsonQuestionSubmissions);
        // Counts go to long slots: a sortOrder of 5 is stored as 5, and null is skipped through ID
        // 0.
        Integer sortOrder = entity.getSortOrder();
        int __id13 = sortOrder != null ? __ID_sortOrder : 0;
        Integer helpfulCount = entity.getHelpfulCount();
        int __id14 = helpfulCount != null ? __ID_helpfulCount : 0;
        // isDeleted is stored as 1 or 0, or skipped when null. isNew and isLiked use the int slots
        // and are always written as 1 or 0.
        Boolean isDeleted = entity.isDeleted();
        int __id15 = isDeleted != null ? __ID_isDeleted : 0;

        // Flag 2: completing call of a multi-part put
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __id13, __id13 != 0 ? sortOrder : 0, __id14, __id14 != 0 ? helpfulCount : 0, __id15, __id15 != 0 ? (isDeleted ? 1 : 0) : 0, __ID_isNew, entity.isNew() ? 1 : 0, __ID_isLiked, entity.isLiked() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The ID returned by the completing call is copied back, and it is new when entity.getId()
        // was 0.
        entity.setId(__assignedId);

        // Gives the entity the store before its to-many list is touched.
        attachEntity(entity);
        // This call runs after setId because the savedItems changes are saved against this
        // object's ID.
        checkApplyToManyToDb(entity.savedItems, SavedItemEntity.class);
        return __assignedId;
    }

    private void attachEntity(GatedResourceEntity entity) {
        entity.__boxStore = boxStoreForEntities;

    }

    /**
     * The store builds this cursor through the factory for each transaction.
     */
    static final class Factory implements CursorFactory<GatedResourceEntity> {
        @Override
        public Cursor<GatedResourceEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GatedResourceEntityCursor(tx, cursor, boxStore);
        }
    }
}
