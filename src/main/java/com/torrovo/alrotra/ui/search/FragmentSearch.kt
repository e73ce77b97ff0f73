package com.torrovo.alrotra.ui.search

import androidx.fragment.app.Fragment

/** Search tab (its issue completes it). */
class FragmentSearch : Fragment()
