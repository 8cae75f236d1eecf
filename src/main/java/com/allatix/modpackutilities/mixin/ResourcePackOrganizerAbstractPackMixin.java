/*
 * When hideBuiltInDatapack is on, replaces the two can-move checks and the two moves of a pack
 * entry so they step over packs that ModResourcePackFilter hides. Each hook reads the raw list
 * from method_29666, finds this pack's index, and asks a helper for the nearest visible neighbour.
 * It then either answers the query or calls method_29665 with the signed distance to that
 * neighbour. The checks and the moves apply the same index and neighbour tests. With the config
 * off, every hook returns early and the original logic runs.
 */
package com.allatix.modpackutilities.mixin;

import com.allatix.modpackutilities.ModpackUtilitiesConfig;
import com.allatix.modpackutilities.client.ModResourcePackFilter;

import java.util.List;

import net.minecraft.class_3288;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Patches resource pack reordering logic to account for hidden packs.
 * Hidden packs still occupy indices in the raw list, so moving by one step would only
 * swap with an invisible neighbour; instead the pack is moved to the next visible slot.
 */
@Mixin(targets = "net.minecraft.client.gui.screen.pack.ResourcePackOrganizer$AbstractPack")
public abstract class ResourcePackOrganizerAbstractPackMixin {

	/**
	 * The pack this entry wraps; each hook finds it again by equals-based indexOf, so no index is
	 * cached between calls.
	 */
	@Shadow @Final private class_3288 field_25461;

	@Shadow protected abstract List<class_3288> method_29666();
	@Shadow protected abstract void method_29665(int offset);

	@Inject(method = "canMoveTowardStart", at = @At("HEAD"), cancellable = true)
	private void allatix$customCanMoveTowardStart(CallbackInfoReturnable<Boolean> cir) {
		if (!ModpackUtilitiesConfig.hideBuiltInDatapack()) return;
		List<class_3288> list = method_29666();
		// indexOf gives -1 when the pack is absent and 0 at the first slot; both mean no move
		// toward the start.
		int currentIndex = list.indexOf(this.field_25461);
		if (currentIndex <= 0) {
			cir.setReturnValue(false);
			return;
		}
		int prevVisibleIndex = allatix$getPreviousVisibleIndex(list, currentIndex);
		if (prevVisibleIndex == -1) {
			cir.setReturnValue(false);
			return;
		}
		class_3288 prev = list.get(prevVisibleIndex);
		// The move is refused both when no visible neighbour exists and when the neighbour's
		// method_14465 is true.
		cir.setReturnValue(!prev.method_14465());
	}

	@Inject(method = "canMoveTowardEnd", at = @At("HEAD"), cancellable = true)
	private void allatix$customCanMoveTowardEnd(CallbackInfoReturnable<Boolean> cir) {
		if (!ModpackUtilitiesConfig.hideBuiltInDatapack()) return;
		List<class_3288> list = method_29666();
		int currentIndex = list.indexOf(this.field_25461);
		// An absent pack, or one already in the last slot, cannot move toward the end.
		if (currentIndex < 0 || currentIndex >= list.size() - 1) {
			cir.setReturnValue(false);
			return;
		}
		int nextVisibleIndex = allatix$getNextVisibleIndex(list, currentIndex);
		if (nextVisibleIndex == -1) {
			cir.setReturnValue(false);
			return;
		}
		class_3288 next = list.get(nextVisibleIndex);
		cir.setReturnValue(!next.method_14465());
	}

	@Inject(method = "moveTowardStart", at = @At("HEAD"), cancellable = true)
	private void allatix$customMoveTowardStart(CallbackInfo ci) {
		if (!ModpackUtilitiesConfig.hideBuiltInDatapack()) return;
		List<class_3288> list = method_29666();
		int currentIndex = list.indexOf(this.field_25461);
		if (currentIndex > 0) {
			int prevVisibleIndex = allatix$getPreviousVisibleIndex(list, currentIndex);
			if (prevVisibleIndex != -1 && !list.get(prevVisibleIndex).method_14465()) {
				// The offset is negative. For example, current 5, hidden packs at 4 and 3, and a
				// visible one at 2 give method_29665(-3), jumping both hidden packs in one step.
				method_29665(prevVisibleIndex - currentIndex);
				// Cancel happens only after the custom move; when no eligible neighbour exists,
				// the original method still runs.
				ci.cancel();
			}
		}
	}

	@Inject(method = "moveTowardEnd", at = @At("HEAD"), cancellable = true)
	private void allatix$customMoveTowardEnd(CallbackInfo ci) {
		if (!ModpackUtilitiesConfig.hideBuiltInDatapack()) return;
		List<class_3288> list = method_29666();
		int currentIndex = list.indexOf(this.field_25461);
		if (currentIndex >= 0 && currentIndex < list.size() - 1) {
			int nextVisibleIndex = allatix$getNextVisibleIndex(list, currentIndex);
			if (nextVisibleIndex != -1 && !list.get(nextVisibleIndex).method_14465()) {
				// The offset is positive. For example, current 1 with the next visible pack at 4
				// gives +3.
				method_29665(nextVisibleIndex - currentIndex);
				ci.cancel();
			}
		}
	}

	/**
	 * Scans backward from just before currentIndex; -1 means every earlier pack is hidden.
	 */
	private static int allatix$getPreviousVisibleIndex(List<class_3288> list, int currentIndex) {
		for (int i = currentIndex - 1; i >= 0; --i) {
			if (!ModResourcePackFilter.isHidden(list.get(i))) return i;
		}
		return -1;
	}

	/**
	 * Scans forward from just after currentIndex; -1 means every later pack is hidden.
	 */
	private static int allatix$getNextVisibleIndex(List<class_3288> list, int currentIndex) {
		for (int i = currentIndex + 1; i < list.size(); ++i) {
			if (!ModResourcePackFilter.isHidden(list.get(i))) return i;
		}
		return -1;
	}
}
