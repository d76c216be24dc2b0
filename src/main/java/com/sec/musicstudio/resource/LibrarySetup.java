/*
 * Asks KitManager's single instance to reload its kits when installers run.
 */
package com.sec.musicstudio.resource;

import com.sec.musicstudio.kit.KitManager;

public class LibrarySetup implements Installer {
    @Override // com.sec.musicstudio.resource.Installer
    public void load() {
        KitManager.getInstance().reloadKits();
    }
}
