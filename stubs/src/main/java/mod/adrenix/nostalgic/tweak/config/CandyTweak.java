// Stand-in for Nostalgic Tweaks' CandyTweak (the inventory tweaks whose values the mod reads).
package mod.adrenix.nostalgic.tweak.config;

public final class CandyTweak {
	public static final Tweak<Boolean> OLD_INVENTORY = new Tweak<>(false);
	public static final Tweak<String> INVENTORY_SHIELD = new Tweak<>("MODERN");

	private CandyTweak() {
	}

	public static final class Tweak<T> {
		private T value;

		Tweak(T value) {
			this.value = value;
		}

		public T get() {
			return value;
		}

		public void set(T value) {
			this.value = value;
		}
	}
}
