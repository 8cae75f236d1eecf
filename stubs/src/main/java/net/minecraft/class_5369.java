// Stand-in for Minecraft 1.20.1 ResourcePackOrganizer (intermediary class_5369): enabled and disabled pack lists, Pack class_5371, AbstractPack class_5374.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class class_5369 {
	public final List<class_3288> field_25626;
	public final List<class_3288> field_25627;
	private final Runnable updateCallback;

	public class_5369(List<class_3288> enabled, List<class_3288> disabled, Runnable updateCallback) {
		// Keeps the enabled order as given; Minecraft reverses the manager's enabled packs so the
		// top pack comes first.
		this.field_25626 = new ArrayList<>(enabled);
		this.field_25627 = new ArrayList<>(disabled);
		this.updateCallback = updateCallback;
	}

	public Stream<class_5371> method_29639() {
		return field_25627.stream().map(profile -> new class_5373(profile));
	}

	public Stream<class_5371> method_29643() {
		return field_25626.stream().map(profile -> new class_5372(profile));
	}

	/**
	 * Has no enable or disable, unlike Minecraft's pack, so packs here only move within their own
	 * list.
	 */
	public interface class_5371 {
		String method_48276();

		class_5352 method_29652();

		boolean method_29660();

		boolean method_29661();

		void method_29658();

		void method_29659();
	}

	abstract class class_5374 implements class_5371 {
		private final class_3288 field_25461;

		class_5374(class_3288 profile) {
			this.field_25461 = profile;
		}

		protected abstract List<class_3288> method_29666();

		@Override
		public String method_48276() {
			return field_25461.method_14463();
		}

		@Override
		public class_5352 method_29652() {
			return field_25461.method_29483();
		}

		protected void method_29665(int offset) {
			List<class_3288> list = method_29666();
			int index = list.indexOf(field_25461);
			list.remove(index);
			list.add(index + offset, field_25461);
			updateCallback.run();
		}

		@Override
		public boolean method_29660() {
			List<class_3288> list = method_29666();
			int index = list.indexOf(field_25461);
			return index > 0 && !list.get(index - 1).method_14465();
		}

		@Override
		public boolean method_29661() {
			List<class_3288> list = method_29666();
			int index = list.indexOf(field_25461);
			return index >= 0 && index < list.size() - 1 && !list.get(index + 1).method_14465();
		}

		@Override
		public void method_29658() {
			method_29665(-1);
		}

		@Override
		public void method_29659() {
			method_29665(1);
		}
	}

	class class_5372 extends class_5374 {
		class_5372(class_3288 profile) {
			super(profile);
		}

		@Override
		protected List<class_3288> method_29666() {
			return field_25626;
		}
	}

	class class_5373 extends class_5374 {
		class_5373(class_3288 profile) {
			super(profile);
		}

		@Override
		protected List<class_3288> method_29666() {
			return field_25627;
		}
	}
}
