/*
 * Confirmation step opened by the addon screen when the selection differs from the manager's
 * enabled list. It holds the chosen ids, and its restart button asks the manager to stage them and
 * then calls method_1592 on the client. Escape and the back button both return to the same addon
 * screen, which keeps its edits. A staging failure keeps the player here and shows the exception
 * message in red below the text.
 */
package com.allatix.modpackutilities.client.gui;

import com.allatix.modpackutilities.addon.AddonManager;

import java.io.IOException;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

final class RestartRequiredScreen extends class_437 {
    private final AddonScreen back;
    private final AddonManager manager;
    /**
     * Ordered copy of the selection, made by the addon screen with List.copyOf.
     */
    private final List<String> selected;
    private String error;

    RestartRequiredScreen(AddonScreen back, AddonManager manager, List<String> selected) {
        super(class_2561.method_43471("nirslands_modpack_utilities.restart.title"));
        this.back = back;
        this.manager = manager;
        this.selected = selected;
    }

    @Override
    protected void method_25426() {
        this.method_37063(class_4185.method_46430(class_2561.method_43471("nirslands_modpack_utilities.restart"), button -> restart())
                .method_46434(field_22789 / 2 - 154, field_22790 / 2 + 24, 150, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("nirslands_modpack_utilities.back"), button -> field_22787.method_1507(back))
                .method_46434(field_22789 / 2 + 4, field_22790 / 2 + 24, 150, 20).method_46431());
    }

    private void restart() {
        try {
            // method_1592 is reached only after stage returns, so a staging exception never
            // triggers it.
            manager.stage(selected);
            field_22787.method_1592();
        } catch (IOException exception) {
            error = exception.getMessage();
        }
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(back);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        context.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 35, 0xffffff);
        context.method_27534(field_22793, class_2561.method_43471("nirslands_modpack_utilities.restart.message"), field_22789 / 2, field_22790 / 2 - 12, 0xa0a0a0);
        if (error != null) {
            context.method_27534(field_22793, class_2561.method_43470(error), field_22789 / 2, field_22790 / 2 + 5, 0xff5555);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
