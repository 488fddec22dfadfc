/*
 * Exposes the Cloth Config screen to Mod Menu, building a fresh one each time with Mod Menu's
 * parent screen.
 */
package com.dalteren.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> ClothConfigScreenFactory.createScreen(parent);
    }
}
