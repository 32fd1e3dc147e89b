/*
 * Describes a grid of pattern cells of type T that can be reached by row and column or by cell,
 * and that tracks which cells are drawn and can clear them.
 */
package com.elravex.WAPro.lock.patternlock.patternview.cells;

public interface Manager<T> {
    void clear();

    void clearDrawing();

    void draw(int row, int column, boolean drawn);

    void draw(T cell, boolean drawn);

    T get(int row, int column);

    int getColumnCount();

    int getRowCount();

    int getSize();

    boolean isDrawn(int row, int column);

    boolean isDrawn(T cell);
}
