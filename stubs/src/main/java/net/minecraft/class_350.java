// Stand-in for Minecraft 1.20.1 EntryListWidget (intermediary class_350) with its Entry (class_351): rows placed from top, item height and scroll.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> implements class_4068, class_364 {
	protected final class_310 field_22740;
	protected final int field_22741;
	protected int field_22742;
	protected int field_22743;
	protected int field_19085;
	protected int field_19086;
	protected int field_19087;
	protected int field_19088;
	protected int field_22748;
	private boolean renderHeader;
	private final List<E> children = new ArrayList<>();
	private double scrollAmount;
	private E selected;
	private class_364 focused;

	public class_350(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
		this.field_22740 = client;
		this.field_22742 = width;
		this.field_22743 = height;
		this.field_19085 = top;
		this.field_19086 = bottom;
		this.field_22741 = itemHeight;
		this.field_19088 = 0;
		this.field_19087 = width;
	}

	public void method_25333(int left) {
		field_19088 = left;
		field_19087 = left + field_22742;
	}

	protected void method_25315(boolean renderHeader, int headerHeight) {
		this.renderHeader = renderHeader;
		this.field_22748 = renderHeader ? headerHeight : 0;
	}

	public List<E> method_25396() {
		return children;
	}

	protected void method_25339() {
		children.clear();
		selected = null;
	}

	protected int method_25321(E entry) {
		children.add(entry);
		return children.size() - 1;
	}

	public E method_25334() {
		return selected;
	}

	public void method_25313(E entry) {
		selected = entry;
	}

	public int method_25322() {
		return 220;
	}

	public int method_25342() {
		return field_19088 + field_22742 / 2 - method_25322() / 2 + 2;
	}

	protected int method_25337(int index) {
		return field_19085 + 4 - (int) scrollAmount + index * field_22741 + field_22748;
	}

	protected int method_25329() {
		return field_22742 / 2 + 124;
	}

	public double method_25341() {
		return scrollAmount;
	}

	public int method_25331() {
		return Math.max(0, children.size() * field_22741 + field_22748 - (field_19086 - field_19085 - 4));
	}

	public void method_25307(double amount) {
		scrollAmount = Math.max(0, Math.min(amount, method_25331()));
	}

	// The row under the mouse, or null between, above or below the rows or on the scrollbar.
	protected final E method_25308(double x, double y) {
		int center = field_19088 + field_22742 / 2;
		int offset = (int) Math.floor(y - field_19085) - field_22748 + (int) scrollAmount - 4;
		int index = offset / field_22741;
		return x < method_25329() && x >= center - method_25322() / 2 && x <= center + method_25322() / 2 && index >= 0 && offset >= 0 && index < children.size() ? children.get(index) : null;
	}

	@Override
	public boolean method_25405(double x, double y) {
		return y >= field_19085 && y <= field_19086 && x >= field_19088 && x <= field_19087;
	}

	protected void method_25312(class_332 context, int x, int y) {
	}

	// Draws the header and the visible rows; the selected row gets an outline.
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// No background, scrollbar or clipping is drawn here, so rows that reach past the top or
		// bottom are drawn whole.
		E hovered = method_25405(mouseX, mouseY) ? method_25308(mouseX, mouseY) : null;
		int rowLeft = method_25342();
		if (renderHeader) method_25312(context, rowLeft, field_19085 + 4 - (int) scrollAmount);
		int rowWidth = method_25322();
		for (int index = 0; index < children.size(); index++) {
			int top = method_25337(index);
			if (top + field_22741 < field_19085 || top > field_19086) continue;
			E entry = children.get(index);
			// Only a gray rectangle is recorded for the selected row; the real list uses white
			// when the list is focused and fills the inside of the row black.
			if (entry == selected) context.method_25294(rowLeft - 2, top - 2, rowLeft + rowWidth - 2, top + field_22741 - 2, 0xff808080);
			entry.method_25343(context, index, top, rowLeft, rowWidth, field_22741 - 4, mouseX, mouseY, entry == hovered, delta);
		}
	}

	// A click the row under the mouse takes focuses and selects that row.
	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Clicks on the scrollbar are not handled, so the list cannot be dragged, while the real
		// list starts scrolling there.
		if (!method_25405(mouseX, mouseY)) return false;
		E entry = method_25308(mouseX, mouseY);
		if (entry == null || !entry.method_25402(mouseX, mouseY, button)) return false;
		method_25395(entry);
		return true;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double amount) {
		method_25307(scrollAmount - amount * field_22741 / 2.0);
		return true;
	}

	// Up and Down select the previous or next row and scroll it into view.
	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if ((keyCode != 264 && keyCode != 265) || children.isEmpty()) return false;
		int index = children.indexOf(selected) + (keyCode == 264 ? 1 : -1);
		if (selected == null) index = keyCode == 264 ? 0 : children.size() - 1;
		E entry = children.get(Math.max(0, Math.min(index, children.size() - 1)));
		method_25395(entry);
		int top = method_25337(children.indexOf(entry));
		if (top < field_19085 + field_22748) method_25307(scrollAmount - (field_19085 + field_22748 - top));
		else if (top + field_22741 > field_19086) method_25307(scrollAmount + top + field_22741 - field_19086);
		return true;
	}

	public class_364 method_25399() {
		return focused;
	}

	public E method_25336() {
		return children.contains(focused) ? (E) focused : null;
	}

	public void method_25395(class_364 element) {
		// Only selects the entry; the real list also scrolls an entry into view when it gets
		// keyboard focus.
		focused = element;
		if (children.contains(element)) selected = (E) element;
	}

	public abstract static class class_351<E extends class_351<E>> implements class_364 {
		public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);
	}
}
