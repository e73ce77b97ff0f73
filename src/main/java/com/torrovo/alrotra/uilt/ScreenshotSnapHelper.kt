package com.torrovo.alrotra.uilt

import androidx.recyclerview.widget.PagerSnapHelper

/** Snaps the screenshot strip one screenshot at a time. */
class ScreenshotSnapHelper : PagerSnapHelper()
