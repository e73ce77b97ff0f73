/*
 * Supplies a Chip view's outline by having the chip's d field fill it through its own getOutline;
 * when d is null the outline is made fully transparent instead.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

/**
 * Provides the correct outline for the underlying chip background drawables.
 */
public class ChipOutlineProvider extends ViewOutlineProvider {

  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    if (chip.d != null) {
      chip.d.getOutline(outline);
    } else {
      outline.setAlpha(0);
    }
  }
}
