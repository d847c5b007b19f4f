package com.quaranix.csd.cosmo.Model.Swagger.mf

/**
 * Keys of the app's localized strings, each with its default text
 */
enum class LocalizedString(val default: String) {
    /**
     * Every constant needs a matching branch in AppLanguageStrings.value. That when has no else,
     * so adding a constant here fails compilation until a branch is added there.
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
     * The key is download but its default text is "Save". Look strings up by constant, never by
     * their wording.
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
    sharePlainTextInApp("Open in iOS app (Copy and paste link into Safari):"),
    sharePlainTextInBrowser("Web Link:"),
    shareLinkInApp("View in App"),
    shareLinkWeb("Web Link"),
    emailSubject("Email Subject"),
    emailWindowTitle("Window Title"),
    emailHeader("Text Header"),
    emailFooter("Email Footer"),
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
    /**
     * The last entry has no trailing semicolon because the enum declares no members after its
     * constants.
     */
    languages("Languages")

}
