/*
 * Reads only the image bounds first, picks a sample size from the width, and then decodes the
 * pixels at that reduced size.
 */
package com.evvelix.pubviewerandconverter.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.evvelix.pubviewerandconverter.R
import kotlin.math.max

/**
 * Shows the image at the save_image_path extra, scaled down to the screen's width.
 */
class ImagePreviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra(resources.getString(R.string.save_image_path))
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        // This is integer division: a 4000-pixel-wide image on a 1080-pixel screen gives 3. Any
        // image narrower than the screen gives 0, which max raises to 1, meaning no reduction.
        options.inSampleSize = max(1, options.outWidth / resources.displayMetrics.widthPixels)
        options.inJustDecodeBounds = false
        val image = ImageView(this)
        image.setImageBitmap(BitmapFactory.decodeFile(path, options))
        setContentView(image)
    }
}
