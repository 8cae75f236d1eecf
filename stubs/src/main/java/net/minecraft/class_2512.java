// Stand-in for Minecraft 1.20.1 NbtHelper (intermediary class_2512): NBT matching (lists are not modelled here).
package net.minecraft;

public final class class_2512 {
	private class_2512() {
	}

	// True when every value of standard is in subject: compounds key by key, other values by equality.
	public static boolean method_10687(class_2520 standard, class_2520 subject, boolean partial) {
		if (standard == subject || standard == null) return true;
		if (!(standard instanceof class_2487 compound)) return standard.equals(subject);
		if (!(subject instanceof class_2487 other)) return false;
		for (String key : compound.method_10541()) {
			if (!method_10687(compound.method_10580(key), other.method_10580(key), partial)) return false;
		}
		return true;
	}
}
