/*
 * Filters recipe lists, loot drops and villager trade offers against the stacks shown in the
 * creative tabs, and swaps items according to the configured item-for-item replacements. The
 * creative stacks are collected lazily on the client, from an optional tab registry reached
 * through reflection or else from the built-in tab list, and they are cached together with a
 * derived item set and per-item variant lists until invalidateCreativeItems clears them.
 * filterAndRemember keeps the unfiltered recipe list so that refreshRecipes can run filter again
 * with fresh caches and push the result into the client recipe manager and recipe book. All state
 * lives in static fields shared by every caller.
 */
package com.allatix.modpackutilities;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_1124;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1867;
import net.minecraft.class_1869;
import net.minecraft.class_1874;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2960;
import net.minecraft.class_299;
import net.minecraft.class_310;
import net.minecraft.class_3859;
import net.minecraft.class_3861;
import net.minecraft.class_3862;
import net.minecraft.class_3920;
import net.minecraft.class_3975;
import net.minecraft.class_5455;
import net.minecraft.class_7699;
import net.minecraft.class_7701;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8060;
import net.minecraft.server.MinecraftServer;

/**
 * Removes recipes whose inputs or outputs are not items present in the creative inventory, and
 * applies the configured item replacements.
 *
 * <p>The synchronized recipe snapshot is kept so that the recipes can be filtered again when the
 * recipes are refreshed.
 */
public final class CreativeRecipeFilter {
    /**
     * Looked up by name through reflection; when the class cannot be loaded the lookup throws,
     * collectMoreCreativeTabsItems returns false, and collection falls back to the built-in tabs.
     */
    private static final String MORE_CREATIVE_TABS_REGISTRY = "me.hypherionmc.morecreativetabs.client.tabs.CustomCreativeTabRegistry";
    /**
     * For these items, isCreativeStack requires an exact NBT match against one of the collected
     * creative variants, while every other item matches by item alone.
     */
    private static final Set<class_1792> VANILLA_CREATIVE_NBT_VARIANT_ITEMS = Set.of(
            class_1802.field_8598,
            class_1802.field_8574,
            class_1802.field_8436,
            class_1802.field_8150,
            class_1802.field_8087,
            class_1802.field_8766,
            class_1802.field_8639,
            class_1802.field_39057,
            class_1802.field_8892,
            class_1802.field_30904
    );

    /**
     * Last unfiltered recipe list given to filterAndRemember; while it is still empty,
     * refreshRecipesInternal skips replacing the manager's recipes.
     */
    private static List<class_1860<?>> synchronizedRecipes = List.of();
    private static List<class_1799> creativeStackCache = List.of();
    private static Set<class_1792> creativeItemSet = Set.of();
    private static Map<class_1792, List<class_1799>> creativeVariantsByItem = Map.of();
    /**
     * Set only after a non-empty collection has filled the three caches above;
     * invalidateCreativeItems clears it.
     */
    private static boolean creativeItemCacheValid;
    /**
     * Null means not built yet; getConfiguredReplacements rebuilds it from the config on its next
     * call.
     */
    private static Map<class_1792, class_1792> configuredReplacementCache;
    /**
     * Re-entrancy guard for refreshRecipes.
     */
    private static boolean refreshingRecipes;

    private CreativeRecipeFilter() {
    }

    /**
     * The recipes are drained into a new list, so the stored snapshot does not rely on the
     * caller's iterable being iterable twice. It is stored before filtering, so a later refresh
     * can filter the full set again.
     */
    public static Iterable<class_1860<?>> filterAndRemember(Iterable<class_1860<?>> recipes, class_5455 registryManager) {
        List<class_1860<?>> snapshot = new ArrayList<>();
        recipes.forEach(snapshot::add);
        synchronizedRecipes = snapshot;
        return filter(snapshot, registryManager);
    }

    /**
     * When removal is off (or no creative stacks are known) and no replacements are configured,
     * the input is returned untouched. Otherwise each recipe is hidden by its output, dropped when
     * an ingredient loses every option, kept when its ingredients are unchanged, or rebuilt with
     * new ingredients.
     */
    public static Iterable<class_1860<?>> filter(Iterable<class_1860<?>> recipes, class_5455 registryManager) {
        List<class_1799> creativeStacks = getCreativeStacks();
        // An empty collection means the creative tabs are not known yet, so nothing is removed
        // rather than everything.
        boolean removeMissingCreativeItems = ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()
                && !creativeStacks.isEmpty();
        if (!removeMissingCreativeItems && ModpackUtilitiesConfig.itemReplacements().isEmpty()) {
            return recipes;
        }

        List<class_1860<?>> filtered = new ArrayList<>();
        for (class_1860<?> recipe : recipes) {
            try {
                // Computed once and reused, both for the visibility check and as the output of a
                // rebuilt recipe.
                class_1799 output = recipe.method_8110(registryManager);
                if (!isOutputVisible(output, removeMissingCreativeItems)) continue;
                List<class_1856> replacementIngredients = transformIngredients(recipe, removeMissingCreativeItems);
                // Null means some ingredient has no usable option left, so the recipe could never
                // be crafted.
                if (replacementIngredients == null) continue;
                // An unchanged list holds the very same ingredient instances and a changed one a new
                // ingredient, so comparing contents also fits recipes that build the list per call.
                if (replacementIngredients.equals(recipe.method_8117())) {
                    // Unchanged recipes are kept as they are.
                    filtered.add(recipe);
                    continue;
                }
                class_1860<?> replacedRecipe = copyRecipe(recipe, replacementIngredients, output);
                // copyRecipe returns null for types it cannot rebuild, so a changed recipe of such
                // a type is dropped rather than kept with its old ingredients.
                if (replacedRecipe != null) filtered.add(replacedRecipe);
            } catch (RuntimeException ignored) {
                // Keep the recipe if it throws while being inspected or copied.
                filtered.add(recipe);
            }
        }
        return filtered;
    }

    /**
     * Empty outputs are always kept. A replaced item is hidden even when it is in the creative
     * tabs; when removal is on, any other output must itself be a creative stack.
     */
    private static boolean isOutputVisible(class_1799 output, boolean removeMissingCreativeItems) {
        if (output.method_7960()) return true;
        // Recipes producing a replaced item are hidden.
        if (getConfiguredReplacements().containsKey(output.method_7909())) return false;
        return !removeMissingCreativeItems || isCreativeStack(output);
    }

    /**
     * Returns the original list when nothing changed, a new list with one entry per original
     * ingredient when something did, and null as soon as any ingredient has no options left.
     * Example: matching stacks [A, B] with A replaced by C, removal on, C creative and B not,
     * gives options [C] and a new ingredient; if C were not creative either, the result is null.
     */
    private static List<class_1856> transformIngredients(class_1860<?> recipe, boolean removeMissingCreativeItems) {
        List<class_1856> originalIngredients = recipe.method_8117();
        List<class_1856> transformedIngredients = new ArrayList<>(originalIngredients.size());
        boolean changed = false;
        for (class_1856 ingredient : originalIngredients) {
            // Ingredients passing this check are passed through unchanged and skip the
            // empty-options check below.
            if (ingredient.method_8103()) {
                transformedIngredients.add(ingredient);
                continue;
            }
            List<class_1799> options = new ArrayList<>();
            boolean ingredientChanged = false;
            for (class_1799 matchingStack : ingredient.method_8105()) {
                if (matchingStack.method_7960()) continue;
                class_1792 configuredReplacement = getConfiguredReplacements().get(matchingStack.method_7909());
                if (configuredReplacement != null) {
                    ingredientChanged = true;
                    changed = true;
                    if (!removeMissingCreativeItems || isCreativeItem(configuredReplacement)) {
                        // The replacement keeps the matching stack's count.
                        options.add(new class_1799(configuredReplacement, matchingStack.method_7947()));
                    }
                } else if (!removeMissingCreativeItems || isCreativeStack(matchingStack)) {
                    options.add(matchingStack);
                } else {
                    ingredientChanged = true;
                    changed = true;
                }
            }
            // This also holds when every matching stack of the ingredient was empty.
            if (options.isEmpty()) return null;
            // An untouched ingredient is reused as the same instance, so the equality check in
            // filter still sees it as unchanged.
            transformedIngredients.add(ingredientChanged
                    ? class_1856.method_8101(options.toArray(class_1799[]::new))
                    : ingredient);
        }
        return changed ? transformedIngredients : originalIngredients;
    }

    /**
     * Every constructor argument other than the ingredients and the output is taken from the
     * original recipe. The ingredients list has one entry per original ingredient, so the fixed
     * indices used for single-input and smithing recipes line up with the original layout.
     */
    private static class_1860<?> copyRecipe(class_1860<?> recipe, List<class_1856> ingredients, class_1799 output) {
        // Resolve the matching stacks of the original ingredients before copying.
        for (class_1856 ingredient : recipe.method_8117()) ingredient.method_8105();
        if (recipe instanceof class_1869 shaped) {
            return new class_1869(shaped.method_8114(), shaped.method_8112(), shaped.method_45441(),
                    shaped.method_8150(), shaped.method_8158(),
                    class_2371.method_10212(class_1856.field_9017, ingredients.toArray(class_1856[]::new)),
                    output, shaped.method_49188());
        }
        if (recipe instanceof class_1867 shapeless) {
            return new class_1867(shapeless.method_8114(), shapeless.method_8112(),
                    shapeless.method_45441(), output,
                    class_2371.method_10212(class_1856.field_9017, ingredients.toArray(class_1856[]::new)));
        }
        if (recipe instanceof class_3975 stonecutting) {
            return new class_3975(stonecutting.method_8114(), stonecutting.method_8112(),
                    ingredients.get(0), output);
        }
        if (recipe instanceof class_8060 smithing) {
            return new class_8060(smithing.method_8114(), ingredients.get(0), ingredients.get(1),
                    ingredients.get(2), output);
        }
        // A cooking recipe whose class matches none of the four checks falls through to null.
        if (recipe instanceof class_1874 cooking) {
            class_1856 input = ingredients.get(0);
            if (cooking instanceof class_3861) {
                return new class_3861(cooking.method_8114(), cooking.method_8112(), cooking.method_45438(), input,
                        output, cooking.method_8171(), cooking.method_8167());
            }
            if (cooking instanceof class_3859) {
                return new class_3859(cooking.method_8114(), cooking.method_8112(), cooking.method_45438(), input,
                        output, cooking.method_8171(), cooking.method_8167());
            }
            if (cooking instanceof class_3862) {
                return new class_3862(cooking.method_8114(), cooking.method_8112(), cooking.method_45438(), input,
                        output, cooking.method_8171(), cooking.method_8167());
            }
            if (cooking instanceof class_3920) {
                return new class_3920(cooking.method_8114(), cooking.method_8112(), cooking.method_45438(), input,
                        output, cooking.method_8171(), cooking.method_8167());
            }
        }

        // Other recipe types cannot be copied; the caller drops them.
        return null;
    }

    /**
     * The flag makes nested calls return at once, and the finally block clears it even when the
     * refresh throws, so later refreshes still run.
     */
    public static void refreshRecipes() {
        if (refreshingRecipes) return;

        refreshingRecipes = true;
        try {
            refreshRecipesInternal();
        } finally {
            refreshingRecipes = false;
        }
    }

    /**
     * The caches are cleared first so filter recollects the tabs and rereads the replacements;
     * they stay cleared even when the early return below is taken.
     */
    private static void refreshRecipesInternal() {
        invalidateCreativeItems();
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.method_1562() == null) return;

        class_1863 recipeManager = client.method_1562().method_2877();
        class_5455 registryManager = client.method_1562().method_29091();
        if (!synchronizedRecipes.isEmpty()) {
            // The stored unfiltered snapshot is used instead of the manager's current, already
            // filtered recipes, so a recipe removed earlier can return if its items are now
            // visible.
            recipeManager.method_20702(filter(synchronizedRecipes, registryManager));
        }

        class_299 recipeBook = client.field_1724.method_3130();
        // The recipe book is rebuilt from the recipe manager after the filtered recipes are
        // installed, so it sees the new list.
        recipeBook.method_1401(recipeManager.method_8126(), registryManager);
        // Rebuild the recipe search index from the refreshed recipe book.
        client.method_43759(class_1124.field_5496, recipeBook.method_1393());
    }

    public static Set<class_1792> getCreativeItems() {
        // The set is populated together with the stack list, so collect the stacks first.
        if (!creativeItemCacheValid) getCreativeStacks();
        return creativeItemSet;
    }

    /**
     * Fills the stack list, the item set and the variant map together and sets the valid flag only
     * afterwards. A failed, empty collection leaves the previous caches in place, which after
     * invalidateCreativeItems are empty.
     */
    public static List<class_1799> getCreativeStacks() {
        if (!creativeItemCacheValid) {
            List<class_1799> collectedStacks = collectCreativeStacks();
            // An empty result is not cached, so collection is retried on the next call.
            if (!collectedStacks.isEmpty()) {
                creativeStackCache = collectedStacks;
                Set<class_1792> items = new HashSet<>();
                Map<class_1792, List<class_1799>> variants = new HashMap<>();
                for (class_1799 stack : collectedStacks) {
                    class_1792 item = stack.method_7909();
                    items.add(item);
                    // Keep the exact stacks of NBT-variant items for variant matching.
                    if (VANILLA_CREATIVE_NBT_VARIANT_ITEMS.contains(item)) {
                        variants.computeIfAbsent(item, ignored -> new ArrayList<>()).add(stack);
                    }
                }
                // The caches are stored as immutable copies, so callers of getCreativeItems and
                // getCreativeStacks cannot change them.
                creativeItemSet = Set.copyOf(items);
                variants.replaceAll((ignored, stacks) -> List.copyOf(stacks));
                creativeVariantsByItem = Map.copyOf(variants);
                creativeItemCacheValid = true;
            }
        }
        return creativeStackCache;
    }

    /**
     * Collects the stacks lazily on first use, like the other cache readers.
     */
    public static boolean isCreativeItem(class_1792 item) {
        if (!creativeItemCacheValid) getCreativeStacks();
        return creativeItemSet.contains(item);
    }

    /** Returns true when the stack is available from a creative-inventory tab. */
    public static boolean isCreativeStack(class_1799 candidate) {
        // Empty stacks never count as creative, so filterRemovedStack and isBanned treat them
        // separately.
        if (candidate.method_7960()) return false;
        // Damageable stacks are matched by item alone, whatever their damage or other NBT.
        if (candidate.method_7963()) return isCreativeItem(candidate.method_7909());
        if (!creativeItemCacheValid) getCreativeStacks();

        class_1792 item = candidate.method_7909();
        // A stack whose item is absent from the collected set fails here, before any NBT is
        // compared.
        if (!creativeItemSet.contains(item)) return false;
        // Only the listed items are matched against their exact NBT variants.
        if (!VANILLA_CREATIVE_NBT_VARIANT_ITEMS.contains(item)) return true;
        List<class_1799> variants = creativeVariantsByItem.get(item);
        if (variants == null || variants.isEmpty()) return false;
        for (class_1799 variant : variants) {
            if (matchesCreativeVariant(candidate, variant)) return true;
        }
        return false;
    }

    /** Returns an empty stack when the stack's variant is not in the creative tabs. */
    public static class_1799 filterRemovedStack(class_1799 stack) {
        // Stacks are returned unchanged when removal is off or no creative stacks have been
        // collected.
        if (stack.method_7960() || !ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()) return stack;
        List<class_1799> creativeStacks = getCreativeStacks();
        // Without collected creative stacks nothing is dropped.
        if (creativeStacks.isEmpty() || isCreativeStack(stack)) return stack;
        return class_1799.field_8037;
    }

    /**
     * Applies the configured item replacement, then drops the result if it is not in the creative
     * tabs.
     */
    public static class_1799 replaceOrRemoveStack(class_1799 stack) {
        // The replacement count is capped by the replacement item's method_7882 value; for example
        // 64 of an item replaced by one whose value is 16 gives 16. The result then goes through
        // the same removal check as an unreplaced stack.
        if (stack.method_7960()) return stack;
        class_1792 replacement = getConfiguredReplacements().get(stack.method_7909());
        class_1799 result = replacement == null
                ? stack
                : new class_1799(replacement, Math.min(stack.method_7947(), replacement.method_7882()));
        return filterRemovedStack(result);
    }

    /**
     * Built once and cached until invalidateCreativeItems. Entries whose ids fail to parse or name
     * no registered item are skipped with a warning. If two config keys resolve to the same item,
     * the later one in the config map's iteration order wins.
     */
    private static Map<class_1792, class_1792> getConfiguredReplacements() {
        if (configuredReplacementCache != null) return configuredReplacementCache;
        Map<class_1792, class_1792> replacements = new HashMap<>();
        for (Map.Entry<String, String> entry : ModpackUtilitiesConfig.itemReplacements().entrySet()) {
            class_2960 removedId = entry.getKey() == null ? null : class_2960.method_12829(entry.getKey());
            class_2960 replacementId = entry.getValue() == null ? null : class_2960.method_12829(entry.getValue());
            class_1792 removed = removedId == null ? null
                    : class_7923.field_41178.method_17966(removedId).orElse(null);
            class_1792 replacement = replacementId == null ? null
                    : class_7923.field_41178.method_17966(replacementId).orElse(null);
            if (removed == null) {
                ModpackUtilitiesCore.LOGGER.warn("Ignoring replacement for unknown item '{}'", entry.getKey());
                continue;
            }
            if (replacement == null) {
                ModpackUtilitiesCore.LOGGER.warn("Ignoring unknown replacement item '{}'", entry.getValue());
                continue;
            }
            replacements.put(removed, replacement);
        }
        configuredReplacementCache = Collections.unmodifiableMap(replacements);
        return configuredReplacementCache;
    }

    /**
     * Clears every cache, including the parsed replacements, so the next access collects the tabs
     * again and rereads the config.
     */
    public static void invalidateCreativeItems() {
        creativeItemCacheValid = false;
        creativeStackCache = List.of();
        creativeItemSet = Set.of();
        creativeVariantsByItem = Map.of();
        configuredReplacementCache = null;
    }

    /** Wraps a loot consumer so that stacks are replaced or dropped before they are passed on. */
    public static Consumer<class_1799> filterLootConsumer(Consumer<class_1799> lootConsumer) {
        // With nothing to filter, the original consumer is returned so loot skips the per-stack
        // work.
        if (!ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()
                && ModpackUtilitiesConfig.itemReplacements().isEmpty()) return lootConsumer;
        return stack -> {
            class_1799 filtered = replaceOrRemoveStack(stack);
            // Stacks that end up empty are swallowed instead of being passed on.
            if (!filtered.method_7960()) lootConsumer.accept(filtered);
        };
    }

    /** Whether removal is enabled and the stack is not in the collected creative tabs. */
    public static boolean isBanned(class_1799 stack) {
        // Returns false whenever removal is off or no creative stacks are known, so nothing is
        // banned before collection succeeds.
        if (!ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()) return false;
        List<class_1799> creativeStacks = getCreativeStacks();
        return !creativeStacks.isEmpty() && !isCreativeStack(stack);
    }

    /** Whether the stack is neither banned nor a replaced item. */
    public static boolean isRecipeOutputAllowed(class_1799 stack) {
        // Replaced items are refused as outputs even when they appear in the creative tabs.
        return !isBanned(stack) && !getConfiguredReplacements().containsKey(stack.method_7909());
    }

    /** Applies replacements to villager trade offers and removes offers with dropped stacks. */
    public static void filterTradeOffers(class_1916 offers) {
        if (!ModpackUtilitiesConfig.removeItemsNotInCreativeTabs()
                && ModpackUtilitiesConfig.itemReplacements().isEmpty()) return;
        // Changed offers are rebuilt from their NBT instead of modifying the stacks in place.
        for (int i = offers.size() - 1; i >= 0; i--) {
            class_1914 offer = offers.get(i);
            class_1799 firstBuy = replaceOrRemoveStack(offer.method_8246());
            class_1799 originalSecondBuy = offer.method_8247();
            class_1799 secondBuy = replaceOrRemoveStack(originalSecondBuy);
            class_1799 sell = replaceOrRemoveStack(offer.method_8250());
            // An empty second buy is normal, so the offer is dropped only when a non-empty second
            // buy became empty.
            if (firstBuy.method_7960() || (!originalSecondBuy.method_7960() && secondBuy.method_7960())
                    || sell.method_7960()) {
                offers.remove(i);
                continue;
            }
            // A reference comparison is enough, because replaceOrRemoveStack returns the very same
            // instance when it changes nothing.
            if (firstBuy != offer.method_8246() || secondBuy != originalSecondBuy || sell != offer.method_8250()) {
                // The offer's NBT form is kept, so its other saved fields survive, and only the
                // three stacks are overwritten before a new offer is built from it.
                class_2487 nbt = offer.method_8251();
                nbt.method_10566("buy", firstBuy.method_7953(new class_2487()));
                nbt.method_10566("buyB", secondBuy.method_7953(new class_2487()));
                nbt.method_10566("sell", sell.method_7953(new class_2487()));
                offers.set(i, new class_1914(nbt));
            }
        }
    }

    public static List<class_1799> collectCreativeStacks() {
        class_310 client = class_310.method_1551();
        // Returns an empty list without a client or when method_18854 is false, and
        // getCreativeStacks does not cache an empty list.
        if (client == null || !client.method_18854()) return List.of();

        List<class_1799> stacks = new ArrayList<>();
        collectItemsFromTabs(stacks);

        // The tabs can be empty before their display context is built; force an update and retry once.
        if (stacks.isEmpty() && client.method_1562() != null) {
            ModpackUtilitiesCore.LOGGER.warn("No creative tab items found, forcing display context update");
            forceDisplayContextUpdate();
            collectItemsFromTabs(stacks);
        }

        ModpackUtilitiesCore.LOGGER.info("Collected {} creative-visible item variants", stacks.size());
        // Logged before the immutable copy is made; the count holds stacks that differ by item or
        // NBT, not just distinct items.
        return List.copyOf(stacks);
    }

    private static void collectItemsFromTabs(List<class_1799> stacks) {
        // When the reflective registry reports success, the built-in tabs are not read at all.
        if (collectMoreCreativeTabsItems(stacks)) return;

        for (class_1761 group : class_7706.method_47341()) {
            // Only tabs of type field_41052 are collected; tabs of any other type are skipped.
            if (group.method_47312() != class_1761.class_7916.field_41052) continue;
            collectStacks(group.method_47313(), stacks);
        }
    }

    private static void forceDisplayContextUpdate() {
        class_310 client = class_310.method_1551();
        if (client == null || client.method_1562() == null) {
            ModpackUtilitiesCore.LOGGER.warn("Cannot force display context update; no client connection");
            return;
        }

        MinecraftServer server = client.method_1576();
        // Uses the integrated server's feature set when one runs, otherwise
        // class_7701.field_40183.
        class_7699 features = server != null
                ? server.method_30002().method_45162()
                : class_7701.field_40183;
        class_7706.method_47330(features, true, client.method_1562().method_29091());
    }

    /**
     * Returns false when the class, its INSTANCE field or a usable displayedTabs result is
     * missing, or when no displayed tab is of type field_41052. It returns true otherwise, even if
     * no stacks were added.
     */
    private static boolean collectMoreCreativeTabsItems(List<class_1799> stacks) {
        try {
            Class<?> registryClass = Class.forName(MORE_CREATIVE_TABS_REGISTRY);
            Field instanceField = registryClass.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            Object registry = instanceField.get(null);

            Object displayedTabs = invokeNoArg(registry, "displayedTabs");
            if (!(displayedTabs instanceof Iterable<?> tabs)) return false;

            Set<class_1761> displayedGroups = new HashSet<>();
            for (Object value : tabs) {
                if (value instanceof class_1761 group
                        && group.method_47312() == class_1761.class_7916.field_41052) {
                    displayedGroups.add(group);
                }
            }
            if (displayedGroups.isEmpty()) return false;

            Object tabItems = invokeNoArg(registry, "getTabItems");
            // A group found in the getTabItems map uses that map entry instead of its own display
            // items; a non-map result behaves like an empty map.
            Map<?, ?> replacementItems = tabItems instanceof Map<?, ?> map ? map : Map.of();

            for (class_1761 group : displayedGroups) {
                if (replacementItems.containsKey(group)) {
                    collectStacks(replacementItems.get(group), stacks);
                } else {
                    collectStacks(group.method_47313(), stacks);
                }
            }
            return true;
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return false;
        }
    }

    /**
     * Values that are not iterable add nothing, and entries that are not stacks or are empty are
     * skipped.
     */
    private static void collectStacks(Object value, List<class_1799> stacks) {
        if (!(value instanceof Iterable<?> iterable)) return;
        for (Object entry : iterable) {
            if (entry instanceof class_1799 stack && !stack.method_7960()) addUniqueStack(stacks, stack);
        }
    }

    private static boolean matchesCreativeVariant(class_1799 candidate, class_1799 creativeStack) {
        // A stack of a different item never matches.
        if (!creativeStack.method_31574(candidate.method_7909())) return false;

        class_2487 creativeNbt = creativeStack.method_7969();
        class_2487 candidateNbt = candidate.method_7969();
        // A stack without NBT matches only a candidate without NBT; otherwise the comparison is
        // left to class_2512.method_10687 with its flag set to true.
        if (creativeNbt == null) return candidateNbt == null;
        return candidateNbt != null && class_2512.method_10687(creativeNbt, candidateNbt, true);
    }

    private static void addUniqueStack(List<class_1799> stacks, class_1799 stack) {
        if (stack.method_7960()) return;
        // Duplicates are found by item plus exact NBT equality through a linear scan of the list,
        // so collection time grows with the square of the number of stacks.
        boolean exists = stacks.stream().anyMatch(existing ->
                existing.method_31574(stack.method_7909())
                        && Objects.equals(existing.method_7969(), stack.method_7969()));
        if (!exists) stacks.add(stack.method_7972());
    }

    private static Object invokeNoArg(Object target, String methodName) {
        if (target == null) return null;
        try {
            // getMethod finds only public methods, and any failure, including an exception thrown
            // inside the called method, yields null, which the callers treat as a missing result.
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return null;
        }
    }
}
