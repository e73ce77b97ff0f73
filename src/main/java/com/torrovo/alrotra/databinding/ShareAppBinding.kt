/*
 * Inflates activity_share_app with no parent and returns one object holding its root and the title
 * input, link input, share button and back view, looked up by id.
 */
package com.torrovo.alrotra.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.torrovo.alrotra.studiotech.R

/** View binding of activity_share_app. */
class ShareAppBinding private constructor(
    @JvmField val root: View,
    @JvmField val titleInput: EditText,
    @JvmField val linkInput: EditText,
    @JvmField val shareButton: Button,
    @JvmField val backButton: View
) {
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ShareAppBinding {
            // No parent is passed, so the caller must attach root itself, usually with
            // setContentView.
            val root = inflater.inflate(R.layout.activity_share_app, null, false)
            return ShareAppBinding(root, root.findViewById(R.id.title_input), root.findViewById(R.id.link_input),
                root.findViewById(R.id.share_button), root.findViewById(R.id.share_back))
        }
    }
}
