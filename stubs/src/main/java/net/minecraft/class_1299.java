// Stand-in for Minecraft 1.20.1 EntityType (intermediary class_1299): a registered kind of entity, summonable or not.
package net.minecraft;

public class class_1299<T> {
	public static final class_1299<?> field_6093 = new class_1299<>(true);
	public static final class_1299<?> field_6051 = new class_1299<>(true);
	public static final class_1299<class_1542> field_6052 = new class_1299<>(true);
	public static final class_1299<class_1657> field_6097 = new class_1299<>(false);
	private final boolean summonable;

	static {
		// Registered after all fields are set, so spawn eggs made while this registers see their types.
		String[] ids = {"pig", "zombie", "item", "player"};
		class_1299<?>[] types = {field_6093, field_6051, field_6052, field_6097};
		for (int i = 0; i < ids.length; i++) class_2378.method_10230(class_7923.field_41177, new class_2960(ids[i]), types[i]);
	}

	public class_1299(boolean summonable) {
		this.summonable = summonable;
	}

	public boolean method_5896() {
		return summonable;
	}

	public static class_2960 method_5890(class_1299<?> type) {
		return class_7923.field_41177.method_10221(type);
	}

	public String method_5882() {
		class_2960 id = method_5890(this);
		return "entity." + id.method_12836() + "." + id.method_12832();
	}
}
