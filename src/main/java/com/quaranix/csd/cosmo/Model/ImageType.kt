package com.quaranix.csd.cosmo.Model

import android.os.Parcelable
import com.quaranix.csd.cosmo.R
import kotlinx.parcelize.Parcelize
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * An image type that either describes a drawable resource id, or a URL string which can be
 * loaded with Glide.
 *
 * Use the companion's `orDefault` functions to fall back to the default image.
 */
sealed class ImageType : Parcelable {
    @Parcelize
    data class URLStringImage(
            override val content: String
    ) : ImageType() {

        companion object {
            // Used to identify which class to initialize when recreating from parcel.
            val internalClassDescription = "URLStringImage"
        }
    }

    @Parcelize
    data class ResourceIntImage(
            override val content: Int
    ) : ImageType() {

        companion object {
            // Used to identify which class to initialize when recreating from parcel.
            val internalClassDescription = "ResourceIntImage"
        }
    }

    /**
     * String for URLStringImage, Int for ResourceIntImage; check the subclass before casting.
     */
    abstract val content: Any

    companion object {
        val default: ImageType = ResourceIntImage(R.drawable.ic_image_grey_32dp)

        /**
         * Only null falls back to default; any non-null value is wrapped unchecked.
         */
        fun orDefault(content: String?) = fromNullable(content) ?: default
        fun orDefault(content: Int?) = fromNullable(content) ?: default

        /**
         * Returns null instead of default, so callers can choose their own fallback.
         */
        fun fromNullable(content: String?) = if (content != null) { from(content) } else null
        fun fromNullable(content: Int?) = if (content != null) { from(content) } else null

        fun from(content: String) = URLStringImage(content)
        fun from(content: Int) = ResourceIntImage(content)
    }
}

fun ImageView.loadImage(imageType: ImageType?, @DrawableRes placeholder: Int? = R.drawable.ic_image_grey_32dp) {
    // A null imageType leaves the view with no drawable.
    if (imageType == null) {
        setImageResource(R.drawable.ic_image_grey_32dp)
        setImageDrawable(null)
        return
    }

    when (imageType) {
        is ImageType.URLStringImage -> try {
            Glide.with(this@loadImage)
                    .load(imageType.content)
                    .placeholder(placeholder ?: 0)
                    .fallback(R.drawable.ic_image_grey_32dp)
                    .into(this)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        is ImageType.ResourceIntImage -> setImageResource(imageType.content)
    }
}
