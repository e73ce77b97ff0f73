package com.torrovo.alrotra.uilt

import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps a horizontal row of cards to the nearest card. */
class ListSnapHelper : LinearSnapHelper()
