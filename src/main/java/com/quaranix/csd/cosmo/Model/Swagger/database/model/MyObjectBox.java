/*
 * Declares the ObjectBox schema for twelve entities and hands it to a store builder. getModel
 * first records the highest entity, index and relation ids on a ModelBuilder. It then runs one
 * private method per entity, which declares the entity's id/UID pair, its properties with their
 * type codes, flags and optional index ids, and any standalone relations, before build serializes
 * the whole model into bytes. builder wraps those bytes in a BoxStoreBuilder and registers the
 * matching entity metadata objects. Nothing here opens a store; the returned builder still has to
 * be built.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static members, so the schema is rebuilt from scratch each time builder is called
 * rather than cached.
 */
public class MyObjectBox {

    /**
     * Returns a fresh BoxStoreBuilder on every call; the caller still has to configure it and call
     * build to open the store.
     */
    public static io.objectbox.BoxStoreBuilder builder() {
        // The model bytes go into the constructor, so the schema is fixed before any entity is
        // registered.
        BoxStoreBuilder builder = new io.objectbox.BoxStoreBuilder(getModel());
        // Registers the same twelve entities that getModel declares, in the same order; an entity
        // added to one list but not the other leaves the schema bytes and the registered metadata
        // out of step.
        builder.entity(ProductEntity_.__INSTANCE);
        builder.entity(ResourceCategoryEntity_.__INSTANCE);
        builder.entity(GatedResourceCategoryEntity_.__INSTANCE);
        builder.entity(ResourceEntity_.__INSTANCE);
        builder.entity(MediaFrameworkAssetEntity_.__INSTANCE);
        builder.entity(DecisionTreeNodeEntity_.__INSTANCE);
        builder.entity(SavedItemFolderEntity_.__INSTANCE);
        builder.entity(ProductAssignmentEntity_.__INSTANCE);
        builder.entity(DescriptionEntity_.__INSTANCE);
        builder.entity(GatedResourceEntity_.__INSTANCE);
        builder.entity(SavedItemEntity_.__INSTANCE);
        builder.entity(CategoryNodeEntity_.__INSTANCE);
        // Each call to builder works on its own builder instance, so nothing is shared between
        // callers.
        return builder;
    }

    /**
     * Builds the schema in three steps: set the last-used ids, declare each entity, then
     * serialize. Each id is paired with a long UID, and the store uses these pairs rather than the
     * names to match stored data, so existing pairs must stay unchanged when the schema is edited.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id is 16, and its UID is the one GatedResourceEntity declares, so it
        // names the highest entity id in use; a new entity needs an id above 16 and this line
        // moved up to it.
        modelBuilder.lastEntityId(16, 8624460313242952400L);
        // Index id 34 with this UID is the index on SavedItemEntity.gatedResourceId, the highest
        // index id declared below; any new index takes 35 and this line has to follow.
        modelBuilder.lastIndexId(34, 7850451154006293357L);
        // The standalone relations declared below use ids 1 to 3, below the recorded last id 6, so
        // a new relation needs id 7 or higher.
        modelBuilder.lastRelationId(6, 372831247759133595L);

        // The declaration order of these calls is only the order entities are written into the
        // model; relation properties refer to their targets by name, so a target can appear after
        // the entity pointing to it, as DescriptionEntity does after MediaFrameworkAssetEntity.
        buildEntityProductEntity(modelBuilder);
        buildEntityResourceCategoryEntity(modelBuilder);
        buildEntityGatedResourceCategoryEntity(modelBuilder);
        buildEntityResourceEntity(modelBuilder);
        buildEntityMediaFrameworkAssetEntity(modelBuilder);
        buildEntityDecisionTreeNodeEntity(modelBuilder);
        buildEntitySavedItemFolderEntity(modelBuilder);
        buildEntityProductAssignmentEntity(modelBuilder);
        buildEntityDescriptionEntity(modelBuilder);
        buildEntityGatedResourceEntity(modelBuilder);
        buildEntitySavedItemEntity(modelBuilder);
        buildEntityCategoryNodeEntity(modelBuilder);

        // Serializes everything declared above into the byte array that builder passes to
        // BoxStoreBuilder.
        return modelBuilder.build();
    }

    /**
     * Declares the product entity: thirty-four string properties, one boolean and the id, with
     * only uuid indexed.
     */
    private static void buildEntityProductEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProductEntity");
        // lastPropertyId 45 repeats the id and UID of isDeleted below, which is the highest
        // property id here; property ids run 1 to 32 and then 42 to 45.
        entityBuilder.id(3, 4714640267973441820L).lastPropertyId(45, 4448974392456506274L);
        // uuid carries an index with index id 3; other entities index their uuid the same way with
        // their own index ids.
        entityBuilder.property("uuid", 9).id(1, 6236740623182276194L).flags(2048).indexId(3, 3791394305967640997L);
        entityBuilder.property("mmmIdSku", 9).id(2, 4929684185842302753L);
        entityBuilder.property("displayMarkdown", 9).id(3, 9094342884011253104L);
        entityBuilder.property("displayHtml", 9).id(4, 1928308460866201539L);
        entityBuilder.property("shortName", 9).id(5, 6524543446805299424L);
        entityBuilder.property("marketplaceFormalName", 9).id(6, 2136281593709077230L);
        entityBuilder.property("marketplaceDescription", 9).id(7, 9109917492868478867L);
        entityBuilder.property("adhesiveColor", 9).id(8, 4469050159815950033L);
        entityBuilder.property("adhesiveFeatures", 9).id(9, 6371100977261821600L);
        entityBuilder.property("adhesiveType", 9).id(10, 2065594782873991170L);
        entityBuilder.property("applications", 9).id(11, 1937467449567284087L);
        entityBuilder.property("applicationMethod", 9).id(12, 6283190075426398734L);
        entityBuilder.property("applicationSurface", 9).id(13, 1427840292606174832L);
        entityBuilder.property("applicationTemperature", 9).id(14, 7564643120052248551L);
        entityBuilder.property("brand", 9).id(15, 2421232550196609226L);
        entityBuilder.property("colorName", 9).id(16, 9034147935480215737L);
        entityBuilder.property("colorPalette", 9).id(17, 5032731558829298045L);
        entityBuilder.property("coreSize", 9).id(18, 6135310375252821452L);
        entityBuilder.property("fileType", 9).id(19, 3549868020589664958L);
        entityBuilder.property("maxDurability", 9).id(20, 249866500251301162L);
        entityBuilder.property("opacity", 9).id(21, 603751614019595703L);
        entityBuilder.property("performanceLevel", 9).id(22, 5403465487581543074L);
        entityBuilder.property("printCompatibility", 9).id(23, 2956396443681266194L);
        entityBuilder.property("productUsage", 9).id(24, 1844417922710582544L);
        entityBuilder.property("removability", 9).id(25, 5458569986274807992L);
        entityBuilder.property("serviceTemperature", 9).id(26, 916699004587959131L);
        entityBuilder.property("surfaceFinish", 9).id(27, 4783925809085939723L);
        entityBuilder.property("surfaceType", 9).id(28, 8250301427359867608L);
        entityBuilder.property("vehicleType", 9).id(29, 5484180096064384186L);
        entityBuilder.property("warranty", 9).id(30, 2749401477699233701L);
        entityBuilder.property("imagePrimaryUrl", 9).id(31, 5758968890736650708L);
        entityBuilder.property("webUrl", 9).id(32, 838687442264359215L);
        entityBuilder.property("whereToPurchaseUrl", 9).id(43, 3568823943717487781L);
        entityBuilder.property("requestSampleUrl", 9).id(44, 4941707973678434151L);
        // isDeleted has id 45 though it is declared near the end, which shows property ids need
        // not follow declaration order.
        entityBuilder.property("isDeleted", 1).id(45, 4448974392456506274L).flags(2);
        // Every entity in this schema declares an id property with flags 1, here property id 42.
        entityBuilder.property("id", 6).id(42, 5250540552198533913L).flags(1);

        // entityDone closes this entity on the shared ModelBuilder; each build method ends with it
        // before the next entity starts.
        entityBuilder.entityDone();
    }

    /**
     * Declares a category that points to one product through productId and also keeps the
     * product's uuid as a plain string.
     */
    private static void buildEntityResourceCategoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ResourceCategoryEntity");
        entityBuilder.id(4, 7086811358047858706L).lastPropertyId(11, 4850443578301543841L);
        entityBuilder.property("uuid", 9).id(1, 6681922406178224559L).flags(2048).indexId(4, 8597162434914806364L);
        entityBuilder.property("name", 9).id(2, 1842151257899774116L);
        entityBuilder.property("locale", 9).id(3, 6539921080551798233L);
        entityBuilder.property("categoryType", 9).id(4, 389705052133323190L);
        entityBuilder.property("sortOrder", 5).id(5, 9214290084609002799L).flags(2);
        entityBuilder.property("isGlobal", 1).id(6, 5182628276833763874L).flags(2);
        entityBuilder.property("productUuid", 9).id(7, 5409698931249386293L);
        entityBuilder.property("isDeleted", 1).id(11, 4850443578301543841L).flags(2);
        // A relation property: besides its own id it names the target entity, ProductEntity, and
        // gets its own index, here index id 5.
        entityBuilder.property("productId", "ProductEntity", 11).id(9, 4180449142816775022L).flags(524).indexId(5, 8741014989502875939L);
        entityBuilder.property("id", 6).id(10, 2216828310431171070L).flags(1);

        entityBuilder.entityDone();
    }

    /**
     * Declares the gated category entity with id 15; unlike most others it lists id first and has
     * neither an isDeleted field nor a relation property.
     */
    private static void buildEntityGatedResourceCategoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GatedResourceCategoryEntity");
        // lastPropertyId 10 matches contentUUIDs below; property id 9 is not declared here.
        entityBuilder.id(15, 6095565795863206284L).lastPropertyId(10, 2404073264883006554L);
        entityBuilder.property("id", 6).id(1, 7750626688006292673L).flags(1);
        entityBuilder.property("uuid", 9).id(2, 2089837250486597496L).flags(2048).indexId(32, 5681013983037661849L);
        entityBuilder.property("name", 9).id(3, 575063823993452172L);
        entityBuilder.property("locale", 9).id(4, 6655296077023404748L);
        entityBuilder.property("categoryType", 9).id(5, 8156475638199919499L);
        entityBuilder.property("sortOrder", 5).id(6, 1331761836160157501L).flags(2);
        entityBuilder.property("isGlobal", 1).id(7, 5352486266965992986L).flags(2);
        // isNew uses flags 4, while the booleans isGlobal and isDeleted in this schema use flags
        // 2.
        entityBuilder.property("isNew", 1).id(8, 2455848421960977671L).flags(4);
        entityBuilder.property("contentUUIDs", 9).id(10, 2404073264883006554L);

        entityBuilder.entityDone();
    }

    /**
     * Declares a resource that links to both a resource category and a media asset through two
     * relation properties, while also keeping their uuids as strings.
     */
    private static void buildEntityResourceEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ResourceEntity");
        entityBuilder.id(5, 9042217419101589433L).lastPropertyId(17, 5614153867851488729L);
        entityBuilder.property("uuid", 9).id(1, 76340495838239356L).flags(2048).indexId(6, 6242518520145778183L);
        entityBuilder.property("locale", 9).id(2, 872775557051918561L);
        entityBuilder.property("title", 9).id(3, 8923308858927057592L);
        entityBuilder.property("sortOrder", 5).id(4, 957477063098801963L).flags(2);
        entityBuilder.property("helpfulCount", 5).id(5, 6853043466207212900L).flags(2);
        entityBuilder.property("url", 9).id(6, 3586078458119347210L);
        entityBuilder.property("mimeType", 9).id(7, 2605694055313734774L);
        entityBuilder.property("thumbnailImageUrl", 9).id(8, 142505182214634739L);
        entityBuilder.property("updatedAt", 9).id(9, 4442244956366540601L);
        entityBuilder.property("productResourceCategoryUuid", 9).id(10, 3532566083559896200L);
        entityBuilder.property("mediaFrameworkAssetUuid", 9).id(11, 3567361497373173362L);
        // Points at ResourceCategoryEntity, indexed with index id 7; index id 8 on the next line
        // serves the media asset link.
        entityBuilder.property("resourceCategoryId", "ResourceCategoryEntity", 11).id(13, 3625351677061190313L).flags(524).indexId(7, 579393843600817855L);
        entityBuilder.property("mediaFrameworkAssetId", "MediaFrameworkAssetEntity", 11).id(14, 4505918250806262069L).flags(524).indexId(8, 6154844960711366370L);
        entityBuilder.property("isDeleted", 1).id(16, 2981397125985332256L).flags(2);
        entityBuilder.property("isNew", 1).id(17, 5614153867851488729L).flags(4);
        entityBuilder.property("id", 6).id(15, 2338153698609838285L).flags(1);

        entityBuilder.entityDone();
    }

    /**
     * Declares the media asset entity, the only one here with standalone relations, declared after
     * its properties.
     */
    private static void buildEntityMediaFrameworkAssetEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MediaFrameworkAssetEntity");
        entityBuilder.id(6, 3088285399081999491L).lastPropertyId(21, 466432445969152658L);
        entityBuilder.property("uuid", 9).id(1, 7674758295713671181L).flags(2048).indexId(9, 7530949359514275868L);
        entityBuilder.property("elasticId", 9).id(2, 741622803419664293L);
        entityBuilder.property("brightcoveTestUrl", 9).id(3, 4137317477771114438L);
        entityBuilder.property("previewUrl", 9).id(4, 1385075786927878409L);
        entityBuilder.property("mimeType", 9).id(5, 3077651521395689522L);
        entityBuilder.property("lastModifiedDate", 9).id(6, 8908735780015119831L);
        entityBuilder.property("mediaType", 9).id(7, 8850384361737828735L);
        entityBuilder.property("originalUrl", 9).id(8, 2997588703880352420L);
        entityBuilder.property("brightcoveEmbedCodeWebPageLink", 9).id(9, 2130800590782940242L);
        entityBuilder.property("brightcoveVideoId", 9).id(10, 7982671599873899522L);
        entityBuilder.property("security", 9).id(11, 9170570362388257419L);
        entityBuilder.property("originalUrlSecure", 9).id(12, 8039989337967705706L);
        entityBuilder.property("brightcoveVideoName", 9).id(13, 4424149984567300915L);
        entityBuilder.property("fileExtension", 9).id(14, 6973764333282490244L);
        entityBuilder.property("thumbnailUrl", 9).id(15, 7551281761228647373L);
        entityBuilder.property("imageJpg1024x1024Url", 9).id(16, 6301625226336155812L);
        entityBuilder.property("categories", 9).id(17, 5029568136952653795L);
        entityBuilder.property("searchFilterLocale", 9).id(19, 7342638663621306864L);
        entityBuilder.property("isDeleted", 1).id(20, 2631717456940671859L).flags(2);
        entityBuilder.property("isNew", 1).id(21, 466432445969152658L).flags(4);
        entityBuilder.property("id", 6).id(18, 4392585953659277765L).flags(1);

        // relation takes a name, relation id and UID, then the target entity id and UID; here
        // target 10 with this UID is DescriptionEntity.
        entityBuilder.relation("descriptions", 1, 3571535304846599991L, 10, 3074285461315512690L);

        // marketplaceNames targets the same DescriptionEntity as descriptions, but with its own
        // relation id 2 and UID, so the two lists are stored separately.
        entityBuilder.relation("marketplaceNames", 2, 202429426974170366L, 10, 3074285461315512690L);

        // Target entity 12 with this UID is CategoryNodeEntity, so an asset can hold many category
        // nodes.
        entityBuilder.relation("categoryNodes", 3, 8640787869422250433L, 12, 4028922688149744553L);

        entityBuilder.entityDone();
    }

    /**
     * Declares a tree node that keeps its children as a uuid string and its parent both as a uuid
     * and as a relation to its own entity type.
     */
    private static void buildEntityDecisionTreeNodeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DecisionTreeNodeEntity");
        entityBuilder.id(7, 1884615510203525672L).lastPropertyId(12, 6996345426510013255L);
        entityBuilder.property("uuid", 9).id(1, 8983391567577080435L).flags(2048).indexId(10, 2577014820748639159L);
        entityBuilder.property("locale", 9).id(2, 52363299866820926L);
        entityBuilder.property("title", 9).id(3, 6870408648290462152L);
        entityBuilder.property("sortOrder", 5).id(4, 8717940473101738667L).flags(2);
        entityBuilder.property("iconImageUrl", 9).id(5, 7418710638806809732L);
        entityBuilder.property("bannerImageUrl", 9).id(6, 1628382189812324484L);
        entityBuilder.property("childNodeUuids", 9).id(7, 4540595473925288389L);
        entityBuilder.property("parentNodeUuid", 9).id(8, 7577672163557657766L);
        // parentNodeId targets DecisionTreeNodeEntity itself, so parent links stay inside one
        // entity type.
        entityBuilder.property("parentNodeId", "DecisionTreeNodeEntity", 11).id(10, 6081255256918366550L).flags(524).indexId(11, 2602877445187644617L);
        entityBuilder.property("isDeleted", 1).id(12, 6996345426510013255L).flags(2);
        entityBuilder.property("id", 6).id(11, 603774614397876144L).flags(1);

        entityBuilder.entityDone();
    }

    /**
     * Declares a folder that can nest inside another folder of the same type.
     */
    private static void buildEntitySavedItemFolderEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SavedItemFolderEntity");
        entityBuilder.id(8, 6168670884625420047L).lastPropertyId(6, 5925746064419339475L);
        // The only entity in this schema that sets entity-level flags.
        entityBuilder.flags(1);
        entityBuilder.property("name", 9).id(1, 2174180798859276371L);
        entityBuilder.property("id", 6).id(6, 5925746064419339475L).flags(1);
        // This is the one relation property that passes an extra name, parentFolder, and its flags
        // differ from the 524 the other relation properties use.
        entityBuilder.property("parentFolderId", "SavedItemFolderEntity", "parentFolder", 11).id(5, 2154403349643497666L).flags(1548).indexId(12, 2017327814824293006L);

        entityBuilder.entityDone();
    }

    /**
     * Declares a product assignment that links one product, one decision tree node and seven
     * overlaminate products, each overlaminate kept both as a uuid string and as a relation.
     */
    private static void buildEntityProductAssignmentEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProductAssignmentEntity");
        entityBuilder.id(9, 2433335119365077145L).lastPropertyId(29, 4639860537312667400L);
        entityBuilder.property("uuid", 9).id(1, 3482677679468150133L).flags(2048).indexId(13, 1860885109845931590L);
        entityBuilder.property("productUuid", 9).id(2, 1531946218103802921L);
        entityBuilder.property("decisionTreeNodeUuid", 9).id(3, 6821513390668682976L);
        entityBuilder.property("sortOrder", 5).id(4, 8293601998372567573L).flags(2);
        entityBuilder.property("tag", 9).id(5, 1681702875537763636L);
        entityBuilder.property("keyFeatures", 9).id(6, 8180963411754715324L);
        entityBuilder.property("isGeneralUse", 1).id(7, 1026171401032988931L).flags(2);
        entityBuilder.property("removability", 9).id(8, 1922324452462574638L);
        entityBuilder.property("isMcsWarrantable", 1).id(9, 3159076182110075941L).flags(2);
        entityBuilder.property("filmType", 9).id(10, 2972245303491780373L);
        entityBuilder.property("webUrl", 9).id(11, 5573123131803654363L);
        entityBuilder.property("isDeleted", 1).id(29, 4639860537312667400L).flags(2);
        entityBuilder.property("overlaminateGlossUuid", 9).id(12, 2617407195000002037L);
        entityBuilder.property("overlaminateLusterUuid", 9).id(13, 381475343159112880L);
        entityBuilder.property("overlaminateMatteUuid", 9).id(14, 6187893325708268286L);
        entityBuilder.property("overlaminateUltraMatteUuid", 9).id(15, 8257562951320000231L);
        entityBuilder.property("overlaminateTexturedUuid", 9).id(16, 3614020478036099451L);
        entityBuilder.property("overlaminateDurableUuid", 9).id(17, 8598649845481740826L);
        entityBuilder.property("overlaminateOpticallyClearUuid", 9).id(18, 2793343840132131219L);
        // The nine relation properties here take index ids 14 to 22 in order, one per relation.
        entityBuilder.property("productId", "ProductEntity", 11).id(19, 4305470998766969944L).flags(524).indexId(14, 5486537205989796309L);
        // decisionTreeNodesId links to one DecisionTreeNodeEntity even though the name is plural,
        // since it is a single relation property.
        entityBuilder.property("decisionTreeNodesId", "DecisionTreeNodeEntity", 11).id(20, 4516292231452510390L).flags(524).indexId(15, 1669416591340495974L);
        entityBuilder.property("overlaminateGlossProductId", "ProductEntity", 11).id(21, 7836265337412920509L).flags(524).indexId(16, 5396030818015199779L);
        entityBuilder.property("overlaminateLusterProductId", "ProductEntity", 11).id(22, 3967264498110455532L).flags(524).indexId(17, 1086605112995763769L);
        entityBuilder.property("overlaminateMatteProductId", "ProductEntity", 11).id(23, 2769183907377558309L).flags(524).indexId(18, 7652886708316856737L);
        entityBuilder.property("overlaminateUltraMatteProductId", "ProductEntity", 11).id(24, 7850633102318864630L).flags(524).indexId(19, 2412493192175677005L);
        entityBuilder.property("overlaminateTexturedProductId", "ProductEntity", 11).id(25, 1727140045339501197L).flags(524).indexId(20, 3532918900184437800L);
        entityBuilder.property("overlaminateDurableProductId", "ProductEntity", 11).id(26, 1568942622938678405L).flags(524).indexId(21, 4884376477478045992L);
        entityBuilder.property("overlaminateOpticallyClearProductId", "ProductEntity", 11).id(27, 6419865481286788447L).flags(524).indexId(22, 6188194600781594861L);
        entityBuilder.property("id", 6).id(28, 3480626813309403018L).flags(1);

        entityBuilder.entityDone();
    }

    /**
     * Declares a locale-and-value entity that MediaFrameworkAssetEntity reaches through its
     * descriptions and marketplaceNames relations.
     */
    private static void buildEntityDescriptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DescriptionEntity");
        // Entity id 10 and this UID are the target values those two relations pass.
        entityBuilder.id(10, 3074285461315512690L).lastPropertyId(6, 5792295126467178947L);
        entityBuilder.property("locale", 9).id(1, 5201229097057401214L);
        // Here the indexed string is value, index id 23, since this entity has no uuid property.
        entityBuilder.property("value", 9).id(2, 3575753898380254446L).flags(2048).indexId(23, 2459482672195366676L);
        entityBuilder.property("descriptionProducts", 9).id(3, 851626841873311216L);
        entityBuilder.property("marketplaceNameProducts", 9).id(4, 4059268405175494298L);
        entityBuilder.property("id", 6).id(5, 3896229507733881660L).flags(1);

        entityBuilder.entityDone();
    }

    /**
     * Declares the gated resource entity, id 16, which is the last entity id recorded in getModel.
     */
    private static void buildEntityGatedResourceEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GatedResourceEntity");
        // lastPropertyId 18 matches isLiked, the highest property id declared below.
        entityBuilder.id(16, 8624460313242952400L).lastPropertyId(18, 1766340323453519440L);
        entityBuilder.property("id", 6).id(1, 3425113865837793875L).flags(1);
        entityBuilder.property("uuid", 9).id(2, 17206336020656787L).flags(2048).indexId(33, 5359608606021638297L);
        entityBuilder.property("isDeleted", 1).id(3, 8020430901889462919L).flags(2);
        entityBuilder.property("locale", 9).id(4, 2983934568925188736L);
        entityBuilder.property("title", 9).id(5, 4145419049201385808L);
        entityBuilder.property("sortOrder", 5).id(6, 596952683166426809L).flags(2);
        entityBuilder.property("helpfulCount", 5).id(7, 5872791838235581383L).flags(2);
        entityBuilder.property("url", 9).id(8, 1712626239133469183L);
        entityBuilder.property("mimeType", 9).id(9, 8644308478941492506L);
        entityBuilder.property("thumbnailImageUrl", 9).id(10, 8978965371098995064L);
        entityBuilder.property("updatedAt", 9).id(11, 1863636530011160034L);
        entityBuilder.property("questionSubmissionUrl", 9).id(12, 3818878611456066511L);
        entityBuilder.property("commentSubmissionUrl", 9).id(13, 4067524823994988828L);
        entityBuilder.property("gatedContentCategoryUuid", 9).id(14, 4769744631543182288L);
        entityBuilder.property("isNew", 1).id(15, 2851856267800909289L).flags(4);
        entityBuilder.property("jsonComments", 9).id(16, 7237106844433570093L);
        entityBuilder.property("jsonQuestionSubmissions", 9).id(17, 1492955691261160697L);
        entityBuilder.property("isLiked", 1).id(18, 1766340323453519440L).flags(4);

        entityBuilder.entityDone();
    }

    /**
     * Declares a saved item that holds only a date plus links to a folder and to the kinds of
     * content it can point at.
     */
    private static void buildEntitySavedItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SavedItemEntity");
        entityBuilder.id(11, 777403885583096805L).lastPropertyId(11, 3425996551788699808L);
        // addedDate is the one property in this schema with type code 8.
        entityBuilder.property("addedDate", 8).id(1, 9038576347944092068L).flags(2);
        entityBuilder.property("folderId", "SavedItemFolderEntity", 11).id(6, 919255952751494626L).flags(524).indexId(24, 1074691752314415812L);
        entityBuilder.property("mediaFrameworkAssetId", "MediaFrameworkAssetEntity", 11).id(7, 4912174887986683472L).flags(524).indexId(25, 461788371284079744L);
        entityBuilder.property("resourceId", "ResourceEntity", 11).id(8, 8934169579789454357L).flags(524).indexId(26, 7929662525670995494L);
        entityBuilder.property("productAssignmentId", "ProductAssignmentEntity", 11).id(9, 8029986739148200415L).flags(524).indexId(27, 3284612843424081334L);
        // Property id 11 and index id 34 are the highest in this entity and in the whole model,
        // matching lastPropertyId above and lastIndexId in getModel.
        entityBuilder.property("gatedResourceId", "GatedResourceEntity", 11).id(11, 3425996551788699808L).flags(524).indexId(34, 7850451154006293357L);
        entityBuilder.property("id", 6).id(10, 2601130264800853043L).flags(1);

        entityBuilder.entityDone();
    }

    /**
     * Declares a category tree node that keeps its media asset uuids as one string and its parent
     * both as a uuid and as a relation.
     */
    private static void buildEntityCategoryNodeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CategoryNodeEntity");
        entityBuilder.id(12, 4028922688149744553L).lastPropertyId(10, 4395391891249160937L);
        entityBuilder.property("uuid", 9).id(1, 829390842651555891L).flags(2048).indexId(28, 2292042706367165656L);
        entityBuilder.property("locale", 9).id(2, 8840436252571674746L);
        entityBuilder.property("parentCategoryUuid", 9).id(3, 3313448597631544566L);
        entityBuilder.property("sortOrder", 5).id(4, 6086053555084804194L).flags(2);
        entityBuilder.property("name", 9).id(5, 4827301882636104871L);
        entityBuilder.property("coverImageUrl", 9).id(6, 2171581319521287689L);
        entityBuilder.property("mediaFrameworkAssetUuids", 9).id(7, 7448215816525216970L);
        // parentCategoryId targets CategoryNodeEntity itself, with index id 29.
        entityBuilder.property("parentCategoryId", "CategoryNodeEntity", 11).id(8, 3481884707927043496L).flags(524).indexId(29, 7500192764038584319L);
        entityBuilder.property("isDeleted", 1).id(10, 4395391891249160937L).flags(2);
        entityBuilder.property("id", 6).id(9, 5039012169079102477L).flags(1);

        entityBuilder.entityDone();
    }
}
