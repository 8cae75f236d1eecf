// Stand-in for Minecraft 1.20.1 DefaultedList (intermediary class_2371): a list, growable or of fixed size.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
	private final List<E> delegate;

	private class_2371(List<E> delegate) {
		this.delegate = delegate;
	}

	/**
	 * Neither add nor remove is overridden, so they throw here even on this list, which grows in
	 * the game.
	 */
	public static <E> class_2371<E> method_10211() {
		return new class_2371<>(new ArrayList<>());
	}

	@SuppressWarnings("unchecked")
	public static <E> class_2371<E> method_10213(int size, E defaultValue) {
		Object[] values = new Object[size];
		Arrays.fill(values, defaultValue);
		return new class_2371<>(Arrays.asList((E[]) values));
	}

	@SafeVarargs
	public static <E> class_2371<E> method_10212(E defaultValue, E... values) {
		return new class_2371<>(Arrays.asList(values));
	}

	@Override
	public E get(int index) {
		return delegate.get(index);
	}

	@Override
	public E set(int index, E element) {
		return delegate.set(index, element);
	}

	@Override
	public int size() {
		return delegate.size();
	}
}
