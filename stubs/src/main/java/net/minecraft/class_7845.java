// Stand-in for Minecraft 1.20.1 GridWidget (intermediary class_7845) with its Adder (class_7939): widgets laid out in rows and columns.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_7845 implements class_8021 {
	private final List<class_8021> cells = new ArrayList<>();
	private final int columnGap;
	private final int rowGap;
	private int columns = 1;
	private int x;
	private int y;
	private int width;
	private int height;

	public class_7845(int columnGap, int rowGap) {
		this.columnGap = columnGap;
		this.rowGap = rowGap;
	}

	public class_7939 method_47610(int columns) {
		this.columns = columns;
		return new class_7939();
	}

	// Each column is as wide as its widest cell and each row as tall as its tallest.
	public void method_48222() {
		// Cells have no margins, alignment or spans: each cell sits at the top-left corner of its
		// column and row, where the game's GridWidget places it by the cell's positioner.
		int[] columnWidths = new int[columns];
		int[] rowHeights = new int[(cells.size() + columns - 1) / columns];
		for (int i = 0; i < cells.size(); i++) {
			columnWidths[i % columns] = Math.max(columnWidths[i % columns], cells.get(i).method_25368());
			rowHeights[i / columns] = Math.max(rowHeights[i / columns], cells.get(i).method_25364());
		}
		int cellY = y;
		for (int row = 0; row < rowHeights.length; row++) {
			int cellX = x;
			for (int column = 0; column < columns && row * columns + column < cells.size(); column++) {
				class_8021 cell = cells.get(row * columns + column);
				cell.method_46421(cellX);
				cell.method_46419(cellY);
				if (cell instanceof class_7845 grid) grid.method_48222();
				cellX += columnWidths[column] + columnGap;
			}
			cellY += rowHeights[row] + rowGap;
		}
		width = 0;
		for (int columnWidth : columnWidths) width += columnWidth;
		width += columnGap * Math.max(0, columns - 1);
		height = cellY - y - (rowHeights.length > 0 ? rowGap : 0);
	}

	@Override
	public void method_46421(int x) {
		this.x = x;
	}

	@Override
	public void method_46419(int y) {
		this.y = y;
	}

	@Override
	public int method_46426() {
		return x;
	}

	@Override
	public int method_46427() {
		return y;
	}

	@Override
	public int method_25368() {
		return width;
	}

	@Override
	public int method_25364() {
		return height;
	}

	@Override
	public void method_48206(Consumer<class_339> consumer) {
		cells.forEach(cell -> cell.method_48206(consumer));
	}

	public class class_7939 {
		public <T extends class_8021> T method_47612(T widget) {
			cells.add(widget);
			return widget;
		}
	}
}
