package com.allatix.modpackutilities;

import static com.allatix.modpackutilities.CreativeRecipeFilter.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import me.hypherionmc.morecreativetabs.client.FabricResourceLoader;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** CreativeRecipeFilter's rules and the trade rebuild; the creative tabs come from More Creative Tabs. */
class CreativeRecipeFilterTest {
    static final class_1792 STONE = class_1802.field_20391, DIRT = class_1802.field_8831, EGG = class_1802.field_8803,
            STICK = class_1802.field_8600, DIAMOND = class_1802.field_8477, IRON = class_1802.field_8620, POTION = class_1802.field_8574;

    @BeforeAll
    static void launch() throws Exception {
        TestClient.launch("{\"removeItemsNotInCreativeTabs\":true,\"itemReplacements\":{\"minecraft:dirt\":\"minecraft:egg\",\"minecraft:egg\":\"minecraft:stick\"}}");
    }

    static void tabs(class_1799... stacks) {
        class_1761 tab = new class_1761(class_1761.class_7916.field_41052, (c, e) -> {});
        FabricResourceLoader.reloadTabs(List.of(tab), Map.of(tab, List.of(stacks)));
    }

    static class_1799 potion(String potion, String extraKey) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Potion", potion);
        if (extraKey != null) nbt.method_10569(extraKey, 1);
        class_1799 stack = new class_1799(POTION);
        stack.method_7980(nbt);
        return stack;
    }

    static class_1856 ingredient(class_1792... items) {
        return class_1856.method_8101(List.of(items).stream().map(class_1799::new).toArray(class_1799[]::new));
    }

    static class_1860<?> shapeless(class_1792 output, class_1856... ingredients) {
        return new class_1867(new class_2960("test:r" + ingredients.length), "", class_7710.field_40251, new class_1799(output),
                class_2371.method_10212(class_1856.field_9017, ingredients));
    }

    static List<class_1860<?>> filtered(class_1860<?>... recipes) {
        return (List<class_1860<?>>) filter(List.of(recipes), null);
    }

    @Test
    void nbtVariantsMatchByNbtAndOtherStacksByItem() {
        tabs(potion("minecraft:water", null), new class_1799(STONE));
        assertTrue(isCreativeStack(potion("minecraft:water", "Extra")));
        assertFalse(isCreativeStack(potion("minecraft:healing", null)));
        assertFalse(isCreativeStack(new class_1799(POTION)));
        class_1799 taggedStone = new class_1799(STONE);
        taggedStone.method_7980(new class_2487());
        assertTrue(isCreativeStack(taggedStone));
        assertFalse(isCreativeStack(new class_1799(class_1802.field_8802)));
        assertFalse(isCreativeStack(new class_1799(DIAMOND)));
    }

    @Test
    void replacementsAreCappedAndNotChained() {
        tabs(new class_1799(EGG), new class_1799(STICK), new class_1799(STONE));
        assertEquals("16 minecraft:egg", replaceOrRemoveStack(new class_1799(DIRT, 64)).toString());
        assertEquals("5 minecraft:stick", replaceOrRemoveStack(new class_1799(EGG, 5)).toString());
        class_1799 stone = new class_1799(STONE, 64);
        assertSame(stone, replaceOrRemoveStack(stone));
        tabs(new class_1799(STICK));
        assertTrue(replaceOrRemoveStack(new class_1799(DIRT)).method_7960());
    }

    @Test
    void recipesLoseRemovedOptionsAndAreDroppedWhenNoneIsLeft() {
        tabs(new class_1799(STONE), new class_1799(STICK), new class_1799(DIAMOND), new class_1799(EGG));
        class_1860<?> unchanged = shapeless(STICK, ingredient(DIAMOND), ingredient(STONE));
        class_1860<?> narrowed = shapeless(STONE, ingredient(IRON, DIAMOND));
        class_3861 smelting = new class_3861(new class_2960("test:smelt"), "g", class_7709.field_40244, ingredient(DIRT), new class_1799(STONE), 0.5f, 100);
        List<class_1860<?>> kept = filtered(unchanged, narrowed, shapeless(STONE, ingredient(IRON)), smelting);
        assertEquals(3, kept.size());
        assertSame(unchanged, kept.get(0));
        assertEquals("[1 minecraft:diamond]", kept.get(1).method_8117().get(0).toString());
        class_3861 copy = assertInstanceOf(class_3861.class, kept.get(2));
        assertEquals("[1 minecraft:egg]", copy.method_8117().get(0).toString());
        assertEquals(List.of("g", 0.5f, 100), List.of(copy.method_8112(), copy.method_8171(), copy.method_8167()));

        // A recipe type the filter cannot copy is kept while unchanged and dropped once it changed.
        assertEquals(List.of(STONE), filtered(CreativeItemsTest.perCall("custom", new class_1799(STICK), STONE), CreativeItemsTest.perCall("custom", new class_1799(STICK), DIRT)).stream().map(r -> r.method_8117().get(0).method_8105()[0].method_7909()).toList());
    }

    @Test
    void nothingIsRemovedWhileNoCreativeStacksWereCollected() {
        tabs();
        assertTrue(getCreativeStacks().isEmpty());
        class_1860<?> iron = shapeless(STONE, ingredient(IRON));
        assertSame(iron, filtered(iron).get(0));
        assertFalse(isBanned(new class_1799(IRON)));
        assertEquals("1 minecraft:egg", replaceOrRemoveStack(new class_1799(DIRT)).toString());
    }

    @Test
    void tradeOffersAreRebuiltOrRemoved() {
        tabs(new class_1799(STONE), new class_1799(DIAMOND), new class_1799(EGG));
        class_1914 plain = new class_1914(new class_1799(DIAMOND), class_1799.field_8037, new class_1799(STONE), 12, 1, 0.05f);
        class_1916 offers = new class_1916();
        offers.addAll(List.of(
                new class_1914(new class_1799(DIRT, 64), new class_1799(DIAMOND), new class_1799(STONE), 7, 1, 0.05f),
                new class_1914(new class_1799(DIAMOND), class_1799.field_8037, new class_1799(IRON), 12, 1, 0.05f),
                new class_1914(new class_1799(DIAMOND), new class_1799(IRON), new class_1799(STONE), 12, 1, 0.05f),
                plain));
        filterTradeOffers(offers);
        assertEquals("[16 minecraft:egg + 1 minecraft:diamond -> 1 minecraft:stone, 1 minecraft:diamond -> 1 minecraft:stone]", offers.toString());
        assertEquals(7, offers.get(0).method_8248());
        assertSame(plain, offers.get(1));
    }
}
