@file:JvmName("ImageTypeKt")

package com.quaranix.csd.cosmo.Model

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.quaranix.csd.cosmo.R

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
