package com.allatix.modpackutilities;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import me.hypherionmc.morecreativetabs.client.FabricResourceLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

/** J10: with removal and a replacement set, the woven game drops and replaces items wherever they show up. */
class CreativeItemsTest {
    static final class_1792 STONE = class_1802.field_20391, DIRT = class_1802.field_8831, DIAMOND = class_1802.field_8477;
    class_310 client;
    class_634 handler;

    @Test
    void removedAndReplacedItemsDisappear() throws Exception {
        TestClient.launch("{\"removeItemsNotInCreativeTabs\":true,\"itemReplacements\":{\"minecraft:dirt\":\"minecraft:stone\"}}");
        // A mod's item and entity whose spawn egg are in no creative tab.
        class_1792 relic = class_2378.method_10230(class_7923.field_41178, new class_2960("test:relic"), new class_1792(64, 0));
        class_1299<?> ghost = class_2378.method_10230(class_7923.field_41177, new class_2960("test:ghost"), new class_1299<>(true));
        class_2378.method_10230(class_7923.field_41178, new class_2960("test:ghost_spawn_egg"), new class_1826(ghost));
        client = class_310.method_1551();
        class_5455 registries = new class_5455();
        handler = new class_634(client, registries);
        handler.method_11120(new class_2678(registries, class_1937.field_25179));

        // Recipes arrive before the tabs were ever filled: the filter fills them (operator items included).
        class_1860<?> kept = recipe("kept", class_1802.field_8600, DIAMOND);
        // A special recipe (no ingredients, empty output) and a mod's type: both build their ingredient list per call.
        class_1860<?> firework = perCall("firework", class_1799.field_8037), cutting = perCall("cutting", new class_1799(DIAMOND), STONE);
        handler.method_11106(new class_2788(List.of(kept, recipe("relic", relic, DIAMOND), recipe("from_dirt", class_1802.field_8600, DIRT),
                recipe("dirt", DIRT, DIAMOND), recipe("light", class_1802.field_30904, DIAMOND), firework, cutting)));
        assertEquals(List.of("kept", "from_dirt", "light", "firework", "cutting"), recipeIds());
        assertTrue(handler.method_2877().method_8126().containsAll(List.of(firework, cutting)));
        assertSame(kept, handler.method_2877().method_8126().iterator().next());
        assertTrue(handler.method_2877().method_8126().stream().toList().get(1).method_8117().get(0).method_8105()[0].method_31574(STONE));
        assertEquals(5, client.field_1724.method_3130().method_1393().size());

        // The tabs update without operator items: the light recipe goes, in the manager and the recipe book.
        assertTrue(class_7706.method_47330(class_7701.field_40183, false, registries));
        assertEquals(List.of("kept", "from_dirt", "firework", "cutting"), recipeIds());
        assertEquals(4, client.method_1484(class_1124.field_5496).size());

        class_3218 world = new class_3218(new MinecraftServer(registries), class_1937.field_25179, new class_2794(new class_1966(Set.of())), List.of());
        class_1542 relicDrop = new class_1542(world, new class_1799(relic)), dirtDrop = new class_1542(world, new class_1799(DIRT, 5));
        relicDrop.method_5773();
        dirtDrop.method_5773();
        assertTrue(relicDrop.method_31481());
        assertEquals("5 minecraft:stone", dirtDrop.method_6983().toString());

        class_1657 player = new class_1657(world);
        player.method_31548().method_5447(0, new class_1799(relic));
        player.method_31548().method_5447(1, new class_1799(DIRT, 3));
        player.method_5773();
        assertTrue(player.method_31548().method_5438(0).method_7960());
        assertEquals("3 minecraft:stone", player.method_31548().method_5438(1).toString());

        class_1916 offers = new class_1646(world, List.of(offer(DIAMOND, relic), offer(DIRT, DIAMOND))).method_8264();
        assertEquals("[1 minecraft:stone -> 1 minecraft:diamond]", offers.toString());

        List<String> items = texts(new class_2287(class_7923.field_41178).listSuggestions(null, new SuggestionsBuilder("", 0)));
        assertTrue(items.contains("minecraft:stone"));
        assertFalse(items.contains("test:relic"));
        List<String> summonable = texts(class_2321.method_10028(null, new SuggestionsBuilder("", 0)));
        class_7733<class_1299<?>> entityType = new class_7733<>(class_7923.field_41177, class_7924.field_41266);
        List<String> types = texts(entityType.listSuggestions(null, new SuggestionsBuilder("", 0)));
        assertTrue(summonable.contains("minecraft:pig") && types.contains("minecraft:pig"));
        assertFalse(summonable.contains("test:ghost") || types.contains("test:ghost"));
        assertSame(class_1299.field_6093, entityType.parse(new StringReader("pig")).comp_349());
        assertEquals("Unknown entity type 'test:ghost'",
                assertThrows(CommandSyntaxException.class, () -> entityType.parse(new StringReader("test:ghost"))).getMessage());

        // More Creative Tabs reloads a layout that holds the relic and the diamond but no stone.
        class_1761 tab = new class_1761(class_1761.class_7916.field_41052, (c, e) -> {});
        FabricResourceLoader.reloadTabs(List.of(tab), Map.of(tab, List.of(new class_1799(relic), new class_1799(DIAMOND), new class_1799(class_1802.field_8600))));
        assertEquals(List.of("kept", "relic", "firework"), recipeIds());
    }

    private List<String> recipeIds() {
        return handler.method_2877().method_8126().stream().map(r -> r.method_8114().method_12832()).toList();
    }

    static class_1860<?> recipe(String id, class_1792 output, class_1792 input) {
        return new class_1867(new class_2960("test", id), "", class_7710.field_40251, new class_1799(output),
                class_2371.method_10212(class_1856.field_9017, class_1856.method_8101(new class_1799(input))));
    }

    /** A recipe of a type the filter does not copy, whose ingredient list is new on each call. */
    static class_1860<?> perCall(String id, class_1799 output, class_1792... inputs) {
        class_1856[] ingredients = List.of(inputs).stream().map(item -> class_1856.method_8101(new class_1799(item))).toArray(class_1856[]::new);
        return new class_1860<>() {
            public class_2960 method_8114() { return new class_2960("test", id); }
            public String method_8112() { return ""; }
            public class_1799 method_8110(class_5455 registries) { return output; }
            public class_2371<class_1856> method_8117() { return class_2371.method_10212(class_1856.field_9017, ingredients); }
        };
    }

    static class_1914 offer(class_1792 buy, class_1792 sell) {
        return new class_1914(new class_1799(buy), class_1799.field_8037, new class_1799(sell), 12, 1, 0.05f);
    }

    static List<String> texts(CompletableFuture<Suggestions> suggestions) {
        return suggestions.join().getList().stream().map(Suggestion::getText).toList();
    }
}
