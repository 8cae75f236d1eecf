// Stand-in for JEI's FocusGroup (the focused ingredients a layout is built for; EMPTY means none).
package mezz.jei.library.focus;

public final class FocusGroup {
	public static final FocusGroup EMPTY = new FocusGroup();

	private FocusGroup() {
	}
}
