/*
 * Lists every text key the app shows, each with a built-in default text, and maps a key to the
 * matching field of an AppLanguageStrings so that a loaded language supplies its own wording. The
 * enum and the when in value() must stay in step: each constant has exactly one branch, and that
 * branch names the AppLanguageStrings property with the same identifier. value() can yield null,
 * while default is always a non-null string held in the enum itself.
 */
package com.quaranix.csd.cosmo.Model.Swagger.mf

/**
 * Keys of the app's localized strings, each with its default text
 */
enum class LocalizedString(val default: String) {
    /**
     * Each constant's name is the same identifier as its AppLanguageStrings property, so a new key
     * needs a new property there and a new branch in value() as well.
     */
    homeTabTitle("Media"),
    favoritesTabTitle("Favorites"),
    moreTabTitle("More"),
    searchTabTitle("Search"),
    homeSplash("Example Media Framework"),
    emptySearchPrompt("Start typing to begin searching"),
    searchPlaceholder("Search"),
    refreshButton("Refresh"),
    copyright("© Copyright 2022, Example Corp"),
    savedItemsTitle("Saved"),
    recentItemsTitle("Recent"),
    shareTitle("Choose Action"),
    shareAsLink("Share Link"),
    shareFileAndPrint("Share File/Print"),
    removeSavedAssetTitle("Remove Saved Asset"),
    removeSavedAsset("Are you sure you want to remove the download for this asset?"),
    cancel("Cancel"),
    delete("Delete"),
    /**
     * The key is download but its default text reads Save, so a key's name and its shown wording
     * need not agree.
     */
    download("Save"),
    noInternetDetected("No internet connection available"),
    errorTitle("Error"),
    willLoadData("Will load data"),
    back("Back"),
    noResults("No Results Found"),
    alertTitle("Alert"),
    couldNotFindSettings("Could not find settings"),
    couldNotUpdate("Could not update data. Using saved version"),
    updatingData("Updating data"),
    updatingAssets("Updating assets"),
    pleaseWait("Please wait"),
    downloading("Downloading"),
    complete("Complete"),
    notAvailable("Not available"),
    /**
     * Like sharePlainTextInBrowser, this default ends in a colon that is part of the text itself.
     */
    sharePlainTextInApp("Open in iOS app (Copy and paste link into Safari):"),
    sharePlainTextInBrowser("Web Link:"),
    shareLinkInApp("View in App"),
    shareLinkWeb("Web Link"),
    emailSubject("Email Subject"),
    emailWindowTitle("Window Title"),
    emailHeader("Text Header"),
    emailFooter("Email Footer"),
    /**
     * No default holds a format placeholder, so none of them needs arguments filled in before use.
     */
    productSelectors("Product Selectors"),
    browseByCategory("Browse by Product Category"),
    browseByMediaType("Browse By Media Type"),
    cosmoPro("COSMO Pro"),
    onlineTools("Online Tools"),
    whereToPurchase("Where to Purchase"),
    files("Files"),
    specs("Specs"),
    overlams("Overlams"),
    purchase("Purchase"),
    durable("Durable"),
    gloss("Gloss"),
    luster("Luster"),
    matte("Matte"),
    opticallyClear("Optically Clear"),
    textured("Textured"),
    ultraMatte("Ultra Matte"),
    requestASample("Request A Sample"),
    workspace("Workspace"),
    languages("Languages")

}

/**
 * Returns this language's text for the given localized string key
 */
fun AppLanguageStrings.value(localizedString: LocalizedString): String? {
    // The when lists every constant and has no else branch, so the compiler checks it as
    // exhaustive: adding an enum constant without a branch here stops the build instead of falling
    // through.
    return when (localizedString) {
        // Each branch returns the receiver's property of the same name unchanged; the result is
        // nullable by the String? return type, and the enum's default is never substituted here.
        LocalizedString.homeTabTitle -> this.homeTabTitle
        LocalizedString.favoritesTabTitle -> this.favoritesTabTitle
        LocalizedString.moreTabTitle -> this.moreTabTitle
        LocalizedString.searchTabTitle -> this.searchTabTitle
        LocalizedString.homeSplash -> this.homeSplash
        LocalizedString.emptySearchPrompt -> this.emptySearchPrompt
        LocalizedString.searchPlaceholder -> this.searchPlaceholder
        LocalizedString.refreshButton -> this.refreshButton
        LocalizedString.copyright -> this.copyright
        LocalizedString.savedItemsTitle -> this.savedItemsTitle
        LocalizedString.recentItemsTitle -> this.recentItemsTitle
        LocalizedString.shareTitle -> this.shareTitle
        LocalizedString.shareAsLink -> this.shareAsLink
        LocalizedString.shareFileAndPrint -> this.shareFileAndPrint
        LocalizedString.removeSavedAssetTitle -> this.removeSavedAssetTitle
        LocalizedString.removeSavedAsset -> this.removeSavedAsset
        LocalizedString.cancel -> this.cancel
        LocalizedString.delete -> this.delete
        LocalizedString.download -> this.download
        LocalizedString.noInternetDetected -> this.noInternetDetected
        LocalizedString.errorTitle -> this.errorTitle
        LocalizedString.willLoadData -> this.willLoadData
        LocalizedString.back -> this.back
        LocalizedString.noResults -> this.noResults
        LocalizedString.alertTitle -> this.alertTitle
        LocalizedString.couldNotFindSettings -> this.couldNotFindSettings
        LocalizedString.couldNotUpdate -> this.couldNotUpdate
        LocalizedString.updatingData -> this.updatingData
        LocalizedString.updatingAssets -> this.updatingAssets
        LocalizedString.pleaseWait -> this.pleaseWait
        LocalizedString.downloading -> this.downloading
        LocalizedString.complete -> this.complete
        LocalizedString.notAvailable -> this.notAvailable
        LocalizedString.sharePlainTextInApp -> this.sharePlainTextInApp
        LocalizedString.sharePlainTextInBrowser -> this.sharePlainTextInBrowser
        LocalizedString.shareLinkInApp -> this.shareLinkInApp
        LocalizedString.shareLinkWeb -> this.shareLinkWeb
        LocalizedString.emailSubject -> this.emailSubject
        LocalizedString.emailWindowTitle -> this.emailWindowTitle
        LocalizedString.emailHeader -> this.emailHeader
        LocalizedString.emailFooter -> this.emailFooter
        LocalizedString.productSelectors -> this.productSelectors
        LocalizedString.browseByCategory -> this.browseByCategory
        LocalizedString.browseByMediaType -> this.browseByMediaType
        LocalizedString.cosmoPro -> this.cosmoPro
        LocalizedString.onlineTools -> this.onlineTools
        LocalizedString.whereToPurchase -> this.whereToPurchase
        LocalizedString.files -> this.files
        LocalizedString.specs -> this.specs
        LocalizedString.overlams -> this.overlams
        LocalizedString.purchase -> this.purchase
        LocalizedString.durable -> this.durable
        LocalizedString.gloss -> this.gloss
        LocalizedString.luster -> this.luster
        LocalizedString.matte -> this.matte
        LocalizedString.opticallyClear -> this.opticallyClear
        LocalizedString.textured -> this.textured
        LocalizedString.ultraMatte -> this.ultraMatte
        LocalizedString.requestASample -> this.requestASample
        LocalizedString.workspace -> this.workspace
        // No branch reads default, so when a field is null the caller gets null and chooses what
        // to show.
        LocalizedString.languages -> this.languages
    }
}
