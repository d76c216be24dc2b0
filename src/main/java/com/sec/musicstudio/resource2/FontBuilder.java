/*
 * Collects a kit item's settings through chained setters and turns them into a KitItem in build().
 * The defaults are font id 1, an empty name, enabled, hidden from the list and no patch file.
 * build() creates a new KitItem on each call and leaves the builder's fields as they are, so one
 * builder can be reused with only some fields changed, as FontManager does for its available
 * fonts.
 */
package com.sec.musicstudio.resource2;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.sec.musicstudio.instrument.analogsynthesizer.PresetLoader;
import com.sec.soloist.doc.FileUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class FontBuilder
{
    private int categoryId;
    /**
     * Stays 1 unless setFontId is called; FontManager sets -1 for available fonts.
     */
    private int fontId = 1;
    private String presetPath = null;
    /**
     * No setter writes this; only build() does, and the value is kept between builds.
     */
    private HashMap parameters = null;
    private int bank = 0;
    private int preset = 0;
    private int type = 0;
    private String name = "";
    private Drawable icon = null;
    private String folder = null;
    private String packageName = null;
    /**
     * Only when true does build() read a patch file derived from the preset path.
     */
    private boolean usePatchFile = false;
    private boolean showInList = false;
    private boolean enabled = true;

    public FontBuilder setCategoryId(int categoryId)
    {
        this.categoryId = categoryId;
        return this;
    }

    public FontBuilder setFontId(int fontId)
    {
        this.fontId = fontId;
        return this;
    }

    public FontBuilder setPresetPath(String presetPath)
    {
        this.presetPath = presetPath;
        return this;
    }

    public FontBuilder setBank(int bank)
    {
        this.bank = bank;
        return this;
    }

    public FontBuilder setPreset(int preset)
    {
        this.preset = preset;
        return this;
    }

    public FontBuilder setType(int type)
    {
        this.type = type;
        return this;
    }

    public FontBuilder setName(String name)
    {
        this.name = name;
        return this;
    }

    public FontBuilder setIcon(Drawable icon)
    {
        this.icon = icon;
        return this;
    }

    public FontBuilder setFolder(String folder)
    {
        this.folder = folder;
        return this;
    }

    public FontBuilder setPackageName(String packageName)
    {
        this.packageName = packageName;
        return this;
    }

    public FontBuilder setUsePatchFile(boolean usePatchFile)
    {
        this.usePatchFile = usePatchFile;
        return this;
    }

    public FontBuilder setShowInList(boolean showInList)
    {
        this.showInList = showInList;
        return this;
    }

    public FontBuilder setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    public KitItem build()
    {
        if (usePatchFile)
        {
            // The patch path is the preset path run through removeExtension with ".pat" appended.
            // If the file is missing, this only logs and parameters stay null.
            parameters = null;
            // For example, if removeExtension turns the preset path into /x/a, the file read is
            // /x/a.pat.
            String pathPreset2Patch = FileUtils.removeExtension(presetPath) + ".pat";
            FileInputStream stream = null;
            try
            {
                stream = new FileInputStream(pathPreset2Patch);
                parameters = PresetLoader.parseStream(stream);
            }
            catch (FileNotFoundException e)
            {
                Log.i("FontManager", "Default patch is not exist.");
            }
            finally
            {
                // The stream is closed whether parsing worked or not; a failed close is only
                // printed.
                if (stream != null)
                {
                    try
                    {
                        stream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        // usePatchFile is not passed on, because it only decides whether parameters were loaded; a
        // builder reused after a patch-reading build still passes those parameters.
        return new KitItem(categoryId, fontId, presetPath, parameters, bank, preset, type, name, icon, folder, packageName, showInList,
                enabled);
    }
}
