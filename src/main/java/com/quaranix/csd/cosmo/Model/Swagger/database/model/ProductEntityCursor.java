/*
 * Writes ProductEntity objects into an ObjectBox store. A Factory builds one cursor per
 * transaction and native cursor handle. put sends the entity's nullable string properties to the
 * native cursor in batches of four, then sends a final batch with the two remaining URL fields and
 * the deleted flag. The batches must run in order: the first carries PUT_FLAG_FIRST, the middle
 * ones no flag, and the last PUT_FLAG_COMPLETE together with the entity's ID, which finishes the
 * write and returns the stored ID. put then writes that ID back, attaches the store to the entity
 * and applies pending ToMany changes for its assignment and resource-category relations.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link ProductEntity}.
 */
@SuppressWarnings("unused")
public final class ProductEntityCursor extends Cursor<ProductEntity> {
    /**
     * Gives ObjectBox a way to make a ProductEntityCursor for a given transaction and native
     * cursor handle; createCursor holds no state, so each call yields a new cursor.
     */
    static final class Factory implements CursorFactory<ProductEntity> {
        @Override
        public Cursor<ProductEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new ProductEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Reads an entity's ID through the ProductEntity_ metadata; getId delegates to it.
     */
    private static final ProductEntity_.ProductEntityIdGetter ID_GETTER = ProductEntity_.__ID_GETTER;

    /**
     * Property IDs are read once from the ProductEntity_ metadata. put passes one of these next to
     * each value so the native side knows which property the value belongs to, or passes 0 to skip
     * that slot.
     */
    private final static int __ID_uuid = ProductEntity_.uuid.id;
    private final static int __ID_mmmIdSku = ProductEntity_.mmmIdSku.id;
    private final static int __ID_displayMarkdown = ProductEntity_.displayMarkdown.id;
    private final static int __ID_displayHtml = ProductEntity_.displayHtml.id;
    private final static int __ID_shortName = ProductEntity_.shortName.id;
    private final static int __ID_marketplaceFormalName = ProductEntity_.marketplaceFormalName.id;
    private final static int __ID_marketplaceDescription = ProductEntity_.marketplaceDescription.id;
    private final static int __ID_adhesiveColor = ProductEntity_.adhesiveColor.id;
    private final static int __ID_adhesiveFeatures = ProductEntity_.adhesiveFeatures.id;
    private final static int __ID_adhesiveType = ProductEntity_.adhesiveType.id;
    private final static int __ID_applications = ProductEntity_.applications.id;
    private final static int __ID_applicationMethod = ProductEntity_.applicationMethod.id;
    private final static int __ID_applicationSurface = ProductEntity_.applicationSurface.id;
    private final static int __ID_applicationTemperature = ProductEntity_.applicationTemperature.id;
    private final static int __ID_brand = ProductEntity_.brand.id;
    private final static int __ID_colorName = ProductEntity_.colorName.id;
    private final static int __ID_colorPalette = ProductEntity_.colorPalette.id;
    private final static int __ID_coreSize = ProductEntity_.coreSize.id;
    private final static int __ID_fileType = ProductEntity_.fileType.id;
    private final static int __ID_maxDurability = ProductEntity_.maxDurability.id;
    private final static int __ID_opacity = ProductEntity_.opacity.id;
    private final static int __ID_performanceLevel = ProductEntity_.performanceLevel.id;
    private final static int __ID_printCompatibility = ProductEntity_.printCompatibility.id;
    private final static int __ID_productUsage = ProductEntity_.productUsage.id;
    private final static int __ID_removability = ProductEntity_.removability.id;
    private final static int __ID_serviceTemperature = ProductEntity_.serviceTemperature.id;
    private final static int __ID_surfaceFinish = ProductEntity_.surfaceFinish.id;
    private final static int __ID_surfaceType = ProductEntity_.surfaceType.id;
    private final static int __ID_vehicleType = ProductEntity_.vehicleType.id;
    private final static int __ID_warranty = ProductEntity_.warranty.id;
    private final static int __ID_imagePrimaryUrl = ProductEntity_.imagePrimaryUrl.id;
    private final static int __ID_webUrl = ProductEntity_.webUrl.id;
    private final static int __ID_whereToPurchaseUrl = ProductEntity_.whereToPurchaseUrl.id;
    private final static int __ID_requestSampleUrl = ProductEntity_.requestSampleUrl.id;
    private final static int __ID_isDeleted = ProductEntity_.isDeleted.id;

    public ProductEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        // ProductEntity_.__INSTANCE ties this cursor to the ProductEntity schema; the store passed
        // here is the one attachEntity later assigns to each written entity.
        super(tx, cursor, ProductEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(ProductEntity entity) {
        // Returns the entity's current ID through ID_GETTER, whereas put reads getId() directly.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ProductEntity entity) {
        // A null property gets ID 0, so its slot is skipped rather than written. For example, with
        // getUuid() null, this first batch writes only mmmIdSku, displayMarkdown and displayHtml.
        int __id400000 = entity.getUuid() != null ? __ID_uuid : 0;
        int __id145287 = entity.getMmmIdSku() != null ? __ID_mmmIdSku : 0;
        int __id997215 = entity.getDisplayMarkdown() != null ? __ID_displayMarkdown : 0;
        int __id272489 = entity.getDisplayHtml() != null ? __ID_displayHtml : 0;
        // PUT_FLAG_FIRST opens the multi-call put, so this batch must stay the first collect call;
        // the object ID is 0 here because the real ID is only given with the closing batch.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id400000, entity.getUuid(),
                __id145287, entity.getMmmIdSku(),
                __id997215, entity.getDisplayMarkdown(),
                __id272489, entity.getDisplayHtml());

        int __id457007 = entity.getShortName() != null ? __ID_shortName : 0;
        int __id34009 = entity.getMarketplaceFormalName() != null ? __ID_marketplaceFormalName : 0;
        int __id650297 = entity.getMarketplaceDescription() != null ? __ID_marketplaceDescription : 0;
        int __id4108 = entity.getAdhesiveColor() != null ? __ID_adhesiveColor : 0;
        // Middle batches pass flag 0, adding four more properties to the put opened above without
        // opening or closing it; a new string field would go into a batch like these, in the same
        // ID/value pairs.
        collect400000(cursor, 0, 0,
                __id457007, entity.getShortName(),
                __id34009, entity.getMarketplaceFormalName(),
                __id650297, entity.getMarketplaceDescription(),
                __id4108, entity.getAdhesiveColor());

        int __id808589 = entity.getAdhesiveFeatures() != null ? __ID_adhesiveFeatures : 0;
        int __id294616 = entity.getAdhesiveType() != null ? __ID_adhesiveType : 0;
        int __id99840 = entity.getApplications() != null ? __ID_applications : 0;
        int __id192441 = entity.getApplicationMethod() != null ? __ID_applicationMethod : 0;
        collect400000(cursor, 0, 0,
                __id808589, entity.getAdhesiveFeatures(),
                __id294616, entity.getAdhesiveType(),
                __id99840, entity.getApplications(),
                __id192441, entity.getApplicationMethod());

        int __id617052 = entity.getApplicationSurface() != null ? __ID_applicationSurface : 0;
        int __id983100 = entity.getApplicationTemperature() != null ? __ID_applicationTemperature : 0;
        int __id802951 = entity.getBrand() != null ? __ID_brand : 0;
        int __id1573 = entity.getColorName() != null ? __ID_colorName : 0;
        collect400000(cursor, 0, 0,
                __id617052, entity.getApplicationSurface(),
                __id983100, entity.getApplicationTemperature(),
                __id802951, entity.getBrand(),
                __id1573, entity.getColorName());

        int __id375266 = entity.getColorPalette() != null ? __ID_colorPalette : 0;
        int __id236952 = entity.getCoreSize() != null ? __ID_coreSize : 0;
        int __id926679 = entity.getFileType() != null ? __ID_fileType : 0;
        int __id999603 = entity.getMaxDurability() != null ? __ID_maxDurability : 0;
        collect400000(cursor, 0, 0,
                __id375266, entity.getColorPalette(),
                __id236952, entity.getCoreSize(),
                __id926679, entity.getFileType(),
                __id999603, entity.getMaxDurability());

        int __id984956 = entity.getOpacity() != null ? __ID_opacity : 0;
        int __id733400 = entity.getPerformanceLevel() != null ? __ID_performanceLevel : 0;
        int __id51998 = entity.getPrintCompatibility() != null ? __ID_printCompatibility : 0;
        int __id331725 = entity.getProductUsage() != null ? __ID_productUsage : 0;
        collect400000(cursor, 0, 0,
                __id984956, entity.getOpacity(),
                __id733400, entity.getPerformanceLevel(),
                __id51998, entity.getPrintCompatibility(),
                __id331725, entity.getProductUsage());

        int __id5420 = entity.getRemovability() != null ? __ID_removability : 0;
        int __id471148 = entity.getServiceTemperature() != null ? __ID_serviceTemperature : 0;
        int __id871034 = entity.getSurfaceFinish() != null ? __ID_surfaceFinish : 0;
        int __id488942 = entity.getSurfaceType() != null ? __ID_surfaceType : 0;
        collect400000(cursor, 0, 0,
                __id5420, entity.getRemovability(),
                __id471148, entity.getServiceTemperature(),
                __id871034, entity.getSurfaceFinish(),
                __id488942, entity.getSurfaceType());

        int __id917076 = entity.getVehicleType() != null ? __ID_vehicleType : 0;
        int __id664093 = entity.getWarranty() != null ? __ID_warranty : 0;
        int __id770686 = entity.getImagePrimaryUrl() != null ? __ID_imagePrimaryUrl : 0;
        int __id327584 = entity.getWebUrl() != null ? __ID_webUrl : 0;
        collect400000(cursor, 0, 0,
                __id917076, entity.getVehicleType(),
                __id664093, entity.getWarranty(),
                __id770686, entity.getImagePrimaryUrl(),
                __id327584, entity.getWebUrl());

        int __id593913 = entity.getWhereToPurchaseUrl() != null ? __ID_whereToPurchaseUrl : 0;
        int __id620801 = entity.getRequestSampleUrl() != null ? __ID_requestSampleUrl : 0;
        // isDeleted returns a nullable Boolean; a null value gets ID 0 here, and below the &&
        // short-circuits before unboxing, so null is skipped instead of throwing.
        int __id854130 = entity.isDeleted() != null ? __ID_isDeleted : 0;
        // Closing batch: PUT_FLAG_COMPLETE ends the put, and the entity's current ID tells the
        // store which object to write; an ID of 0 makes it assign a new one, which is returned.
        // Unused slots are filled with ID 0 and zero or null values. The deleted flag is sent as a
        // number: 1 for true, 0 for false or null.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id593913, entity.getWhereToPurchaseUrl(),
                __id620801, entity.getRequestSampleUrl(),
                0, null, 0, null,
                __id854130, __id854130 != 0 && entity.isDeleted() ? 1 : 0,
                0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0.0f, 0, 0);
        // Writing the returned ID back means a later put of the same object updates it rather than
        // inserting it again.
        entity.setId(__assignedId);

        // Done after the ID is set, so the entity and the relations it holds can reach the store
        // that now contains it.
        attachEntity(entity);

        // Apply any pending ToMany relations to reach the database
        checkApplyToManyToDb(entity.productAssignments, ProductAssignmentEntity.class);
        // Like productAssignments above, these seven overlaminate relations all link to
        // ProductAssignmentEntity and are applied only now that the entity has an ID for the links
        // to refer to.
        checkApplyToManyToDb(entity.overlaminateGlossProductAssignments, ProductAssignmentEntity.class);
        checkApplyToManyToDb(entity.overlaminateLusterProductAssignments, ProductAssignmentEntity.class);
        checkApplyToManyToDb(entity.overlaminateMatteProductAssignments, ProductAssignmentEntity.class);
        checkApplyToManyToDb(entity.overlaminateUltraMatteProductAssignments, ProductAssignmentEntity.class);
        checkApplyToManyToDb(entity.overlaminateTexturedProductAssignments, ProductAssignmentEntity.class);
        checkApplyToManyToDb(entity.overlaminateDurableProductAssignments, ProductAssignmentEntity.class);
        checkApplyToManyToDb(entity.overlaminateOpticallyClearProductAssignments, ProductAssignmentEntity.class);
        // resourceCategories is the only relation here that targets ResourceCategoryEntity.
        checkApplyToManyToDb(entity.resourceCategories, ResourceCategoryEntity.class);
        // This is the same ID that was just set on the entity.
        return __assignedId;
    }

    /**
     * Gives the entity the store this cursor was built with, through its __boxStore field.
     */
    private void attachEntity(ProductEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
