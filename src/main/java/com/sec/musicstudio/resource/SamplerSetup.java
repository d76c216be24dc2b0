/*
 * Adds one sampler font to FontManager for each LibraryResource value, in enum order, all in
 * category 5000 with the sampler icon.
 */
package com.sec.musicstudio.resource;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.resource2.FontBuilder;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;

public class SamplerSetup implements Installer {
    @Override // com.sec.musicstudio.resource.Installer
    public void load() {
        FontBuilder fontBuilder = new FontBuilder().setCategoryId(5000).setIcon(GlobalResources.getContext().getDrawable(R.drawable.sc_ic_sampler_69x69));
        // Every sampler entry keeps font id -1; the preset path set here is replaced inside the
        // loop before any build().
        fontBuilder.setFontId(-1).setPresetPath("");
        for (LibraryResource libraryResource : LibraryResource.values()) {
            // Spaces become underscores only in the preset path; setName gets the file name with
            // its spaces kept.
            fontBuilder.setPresetPath(Config.getExInsSamplerDirectory() + libraryResource.fileName.replace(' ', '_')).setName(FileUtils.removeExtension(libraryResource.fileName)).setFolder(Config.getExInsSamplerDirectory());
            FontManager.getInstance().addFont(fontBuilder.build());
        }
    }
}
