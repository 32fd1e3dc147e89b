/*
 * Creates rows×columns ImageViews of 64dp each, adds them to the parent in row-major order and
 * tracks which ones are drawn, meaning touched. A cell is addressed either by row and column, or
 * by its view, which a linear search maps back to a row-major index. Both ways go through draw,
 * which sets the flag and the matching image together, so the two stay in step.
 */
package com.elravex.WAPro.lock.patternlock.patternview.cells;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.elravex.WAPro.lock.patternlock.mylibrary.R;

/**
 * The cells of a pattern grid, as views added to the given parent, row by row.
 */
public class CellGrid implements Manager<ImageView> {

    /**
     * Row-major; cells[r][c] and drawn[r][c] describe the same cell.
     */
    private final ImageView[][] cells;
    private final boolean[][] drawn;

    public CellGrid(ViewGroup parent, int rows, int columns) {
        cells = new ImageView[rows][columns];
        drawn = new boolean[rows][columns];
        // 64dp in pixels: on a density-3 screen that is 192px, and size / 8 gives 24px of padding
        // on each side.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                ImageView cell = new ImageView(parent.getContext());
                cell.setPadding(size / 8, size / 8, size / 8, size / 8);
                cell.setImageResource(R.drawable.pattern_button_untouched);
                // The parent's own layout places the cells; they are only added in row order.
                parent.addView(cell, new ViewGroup.LayoutParams(size, size));
                cells[row][column] = cell;
            }
        }
    }

    @Override
    public void clear() {
        // Same effect as clearDrawing.
        clearDrawing();
    }

    @Override
    public void clearDrawing() {
        for (int row = 0; row < getRowCount(); row++) {
            for (int column = 0; column < getColumnCount(); column++) {
                draw(row, column, false);
            }
        }
    }

    @Override
    public void draw(int row, int column, boolean isDrawn) {
        drawn[row][column] = isDrawn;
        cells[row][column].setImageResource(isDrawn ? R.drawable.pattern_btn_touched : R.drawable.pattern_button_untouched);
    }

    @Override
    public void draw(ImageView cell, boolean isDrawn) {
        int index = indexOf(cell);
        // Turns the row-major index back into a position: with 3 columns, index 7 gives row 2,
        // column 1.
        draw(index / getColumnCount(), index % getColumnCount(), isDrawn);
    }

    @Override
    public ImageView get(int row, int column) {
        return cells[row][column];
    }

    @Override
    public int getColumnCount() {
        // Needs at least one row; with zero rows, cells[0] throws ArrayIndexOutOfBoundsException.
        return cells[0].length;
    }

    @Override
    public int getRowCount() {
        return cells.length;
    }

    @Override
    public int getSize() {
        return getRowCount() * getColumnCount();
    }

    @Override
    public boolean isDrawn(int row, int column) {
        return drawn[row][column];
    }

    @Override
    public boolean isDrawn(ImageView cell) {
        int index = indexOf(cell);
        return isDrawn(index / getColumnCount(), index % getColumnCount());
    }

    /**
     * Compares views by identity across all cells, so each lookup costs up to rows×columns steps.
     */
    private int indexOf(ImageView cell) {
        for (int i = 0; i < getSize(); i++) {
            if (cells[i / getColumnCount()][i % getColumnCount()] == cell) {
                return i;
            }
        }
        // A view from outside the grid is rejected instead of being mapped to a wrong cell.
        throw new IllegalArgumentException("not a cell of this grid");
    }
}
