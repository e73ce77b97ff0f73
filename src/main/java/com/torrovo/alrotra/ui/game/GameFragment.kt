package com.torrovo.alrotra.ui.game

import androidx.fragment.app.Fragment

/** Games tab (its issue completes it). */
class GameFragment : Fragment()
