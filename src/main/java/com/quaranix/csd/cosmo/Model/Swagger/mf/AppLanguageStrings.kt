/*
 * Holds one language's user-facing texts, filled by Gson from a JSON object whose keys match the
 * serialized names, and moves between Android components as a Parcel. Every property is an
 * optional string, so the parcel records each one by position, nulls included, and the secondary
 * constructor reads them back by position. The write list and the read list each have 61 entries
 * and must keep the length and order of the primary constructor; inserting a property anywhere but
 * at the end of all three shifts every later value into the wrong property. The object is also
 * Serializable.
 */
package com.quaranix.csd.cosmo.Model.Swagger.mf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One language's copy, one property per LocalizedString key. A key missing from the JSON stays
 * null, and LocalizationManager then falls back to the next language or the default text.
 */
data class AppLanguageStrings (
    @SerializedName("homeTabTitle")
    val homeTabTitle: String? = null,
    @SerializedName("favoritesTabTitle")
    val favoritesTabTitle: String? = null,
    @SerializedName("moreTabTitle")
    val moreTabTitle: String? = null,
    @SerializedName("searchTabTitle")
    val searchTabTitle: String? = null,
    @SerializedName("homeSplash")
    val homeSplash: String? = null,
    @SerializedName("emptySearchPrompt")
    val emptySearchPrompt: String? = null,
    @SerializedName("searchPlaceholder")
    val searchPlaceholder: String? = null,
    @SerializedName("refreshButton")
    val refreshButton: String? = null,
    @SerializedName("copyright")
    val copyright: String? = null,
    @SerializedName("savedItemsTitle")
    val savedItemsTitle: String? = null,
    @SerializedName("recentItemsTitle")
    val recentItemsTitle: String? = null,
    @SerializedName("shareTitle")
    val shareTitle: String? = null,
    @SerializedName("shareAsLink")
    val shareAsLink: String? = null,
    @SerializedName("shareFileAndPrint")
    val shareFileAndPrint: String? = null,
    @SerializedName("removeSavedAssetTitle")
    val removeSavedAssetTitle: String? = null,
    @SerializedName("removeSavedAsset")
    val removeSavedAsset: String? = null,
    @SerializedName("cancel")
    val cancel: String? = null,
    @SerializedName("delete")
    val delete: String? = null,
    @SerializedName("download")
    val download: String? = null,
    @SerializedName("noInternetDetected")
    val noInternetDetected: String? = null,
    @SerializedName("errorTitle")
    val errorTitle: String? = null,
    @SerializedName("willLoadData")
    val willLoadData: String? = null,
    @SerializedName("back")
    val back: String? = null,
    @SerializedName("noResults")
    val noResults: String? = null,
    @SerializedName("alertTitle")
    val alertTitle: String? = null,
    @SerializedName("couldNotFindSettings")
    val couldNotFindSettings: String? = null,
    @SerializedName("couldNotUpdate")
    val couldNotUpdate: String? = null,
    @SerializedName("updatingData")
    val updatingData: String? = null,
    @SerializedName("updatingAssets")
    val updatingAssets: String? = null,
    @SerializedName("pleaseWait")
    val pleaseWait: String? = null,
    @SerializedName("downloading")
    val downloading: String? = null,
    @SerializedName("complete")
    val complete: String? = null,
    @SerializedName("notAvailable")
    val notAvailable: String? = null,
    @SerializedName("sharePlainTextInApp")
    val sharePlainTextInApp: String? = null,
    @SerializedName("sharePlainTextInBrowser")
    val sharePlainTextInBrowser: String? = null,
    @SerializedName("shareLinkInApp")
    val shareLinkInApp: String? = null,
    @SerializedName("shareLinkWeb")
    val shareLinkWeb: String? = null,
    @SerializedName("emailSubject")
    val emailSubject: String? = null,
    @SerializedName("emailWindowTitle")
    val emailWindowTitle: String? = null,
    @SerializedName("emailHeader")
    val emailHeader: String? = null,
    @SerializedName("emailFooter")
    val emailFooter: String? = null,
    @SerializedName("productSelectors")
    val productSelectors: String? = null,
    @SerializedName("browseByCategory")
    val browseByCategory: String? = null,
    @SerializedName("browseByMediaType")
    val browseByMediaType: String? = null,
    @SerializedName("cosmoPro")
    val cosmoPro: String? = null,
    @SerializedName("onlineTools")
    val onlineTools: String? = null,
    @SerializedName("whereToPurchase")
    val whereToPurchase: String? = null,
    @SerializedName("files")
    val files: String? = null,
    @SerializedName("specs")
    val specs: String? = null,
    @SerializedName("overlams")
    val overlams: String? = null,
    @SerializedName("purchase")
    val purchase: String? = null,
    @SerializedName("durable")
    val durable: String? = null,
    @SerializedName("gloss")
    val gloss: String? = null,
    @SerializedName("luster")
    val luster: String? = null,
    @SerializedName("matte")
    val matte: String? = null,
    @SerializedName("opticallyClear")
    val opticallyClear: String? = null,
    @SerializedName("textured")
    val textured: String? = null,
    @SerializedName("ultraMatte")
    val ultraMatte: String? = null,
    @SerializedName("requestASample")
    val requestASample: String? = null,
    @SerializedName("workspace")
    val workspace: String? = null,
    @SerializedName("languages")
    val languages: String? = null

) : Serializable, Parcelable {

    // Android rebuilds this type from a parcel through a static CREATOR field; @JvmField makes
    // this companion property that field rather than a getter.
    companion object {

        /**
         * An anonymous Creator whose createFromParcel only delegates, since the secondary
         * constructor does all the reading.
         */
        @JvmField val CREATOR: Parcelable.Creator<AppLanguageStrings> = object : Parcelable.Creator<AppLanguageStrings> {
            override fun createFromParcel(source: Parcel): AppLanguageStrings = AppLanguageStrings(source)
            // Returns size slots, all null, as the Creator contract requires for typed arrays.
            override fun newArray(size: Int): Array<AppLanguageStrings?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the strings in the order writeToParcel writes them.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    // 0 because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    // with(dest) sends each writeString call to dest. writeString accepts null, and a null written
    // here comes back as null from readString, so a key missing from the JSON is still missing
    // after the round trip.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Position 1 of 61, taken by the constructor's first readString(); the writes below follow
        // the primary constructor property by property.
        writeString(homeTabTitle)
        writeString(favoritesTabTitle)
        writeString(moreTabTitle)
        writeString(searchTabTitle)
        writeString(homeSplash)
        writeString(emptySearchPrompt)
        writeString(searchPlaceholder)
        writeString(refreshButton)
        writeString(copyright)
        writeString(savedItemsTitle)
        writeString(recentItemsTitle)
        writeString(shareTitle)
        writeString(shareAsLink)
        writeString(shareFileAndPrint)
        writeString(removeSavedAssetTitle)
        writeString(removeSavedAsset)
        writeString(cancel)
        writeString(delete)
        writeString(download)
        writeString(noInternetDetected)
        // Position 21: errorTitle is also the 21st readString() in the constructor, and each write
        // pairs with its read this way.
        writeString(errorTitle)
        writeString(willLoadData)
        writeString(back)
        writeString(noResults)
        writeString(alertTitle)
        writeString(couldNotFindSettings)
        writeString(couldNotUpdate)
        writeString(updatingData)
        writeString(updatingAssets)
        writeString(pleaseWait)
        writeString(downloading)
        writeString(complete)
        writeString(notAvailable)
        writeString(sharePlainTextInApp)
        writeString(sharePlainTextInBrowser)
        writeString(shareLinkInApp)
        writeString(shareLinkWeb)
        writeString(emailSubject)
        writeString(emailWindowTitle)
        writeString(emailHeader)
        writeString(emailFooter)
        // Position 42; the writes from here to the end match the last 20 constructor parameters,
        // in the same order.
        writeString(productSelectors)
        writeString(browseByCategory)
        writeString(browseByMediaType)
        writeString(cosmoPro)
        writeString(onlineTools)
        writeString(whereToPurchase)
        writeString(files)
        writeString(specs)
        writeString(overlams)
        writeString(purchase)
        writeString(durable)
        // Position 53, so gloss is the 53rd value read back.
        writeString(gloss)
        writeString(luster)
        writeString(matte)
        writeString(opticallyClear)
        writeString(textured)
        writeString(ultraMatte)
        writeString(requestASample)
        writeString(workspace)
        // Position 61, the last value; a property appended to the primary constructor needs a
        // write after this line and one more readString() at the end of the constructor's list.
        writeString(languages)
    }
}
