/*
 * Pattern variant of the PIN screen. It fills the lock_grid view with a 3x3 CellGrid and records
 * the index of each tapped cell. When OK is tapped, it hands that string to the base class's
 * onCode, stored under wassem_pattern instead of wassem_pin.
 */
package com.elravex.WAPro.lock;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elravex.WAPro.ProRes;
import com.elravex.WAPro.lock.patternlock.patternview.cells.CellGrid;

/**
 * Sets the app's pattern on a 3x3 grid: the pattern is the order of the cells tapped.
 */
public class PassCodeSettings$patternC extends PassCodeSettingsC {

    /**
     * Cell indexes in tap order; the top row left to right, then the centre, gives "0124".
     */
    protected final StringBuilder pattern = new StringBuilder();
    protected CellGrid grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super sets the content view, so lock_grid can only be found after this call.
        super.onCreate(savedInstanceState);
        grid = new CellGrid((ViewGroup) findViewById(ProRes.intId("lock_grid")), 3, 3);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Indexes run from 0 to 8, one digit each, so the string needs no separator.
                int cell = row * 3 + column;
                ImageView view = grid.get(row, column);
                view.setOnClickListener(v -> {
                    // Each cell counts once per attempt; tapping a marked cell again adds nothing.
                    if (!grid.isDrawn(view)) {
                        grid.draw(view, true);
                        pattern.append(cell);
                    }
                });
            }
        }
    }

    @Override
    protected String layoutName() {
        return "wassem_lock_pattern";
    }

    @Override
    protected String codeKey() {
        return "wassem_pattern";
    }

    @Override
    protected String enteredCode() {
        return pattern.toString();
    }

    @Override
    protected void onCode(String code) {
        // The base class stores or checks the code first; the reset after it lets a wrong attempt
        // start again from an empty pattern.
        super.onCode(code);
        pattern.setLength(0);
        grid.clearDrawing();
    }
}
